/*
 * Shows account settings as a RecyclerView list and keeps two rows in step with outside state: the
 * nickname row and the push switch row are refreshed in onResume, and the service hotline row is
 * filled in when the presenter's getConfig answers through loadConfig. The push switch writes the
 * stored push flag, and its row shows the flag only while NotificationUtils.isInitPush is true.
 * When push is being turned on but isInitPush is false, storage and phone-state permissions are
 * requested under code 1234. If both are granted, a dialog offers to open notification settings.
 * If either is denied, an app settings dialog is shown.
 */
package com.telvito.qyyz.ui.setting

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.telvito.qyyz.R
import com.telvito.qyyz.SPManager
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.NoteContract
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.entity.OpenBoxShowGoods
import com.telvito.qyyz.entity.Paging
import com.telvito.qyyz.entity.SettingEntity
import com.telvito.qyyz.entity.response.ConfigEntity
import com.telvito.qyyz.entity.response.PaymentEntity
import com.telvito.qyyz.presenter.NotePresenter
import com.telvito.qyyz.ui.adapter.SettingActivityAdapter
import com.telvito.qyyz.utils.DataCleanManager
import com.telvito.qyyz.utils.NotificationUtils

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class SettingActivity : BaseActivity<NotePresenter>(), NoteContract.View {

    var settingActivityAdapter: SettingActivityAdapter? = null


    override fun getLayoutId(): Int {
       return R.layout.activity_setting
    }

    /**
     * Permission set used both for the 1234 request and for checking its grant and deny results.
     */
    val arrayOf = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )
    override fun initEvents() {
        NotificationUtils.isInitPush(this)

        // Row order matters: the push row (id 9) must stay third, because the switch callback and
        // onResume address it as index 2.
        val list = ArrayList<SettingEntity>()
        findViewById<RecyclerView>(R.id.rv_list).layoutManager=LinearLayoutManager(this)
        list.add(
            SettingEntity(
                0, getString(R.string.text_nikename),
                if (TextUtils.isEmpty(UserManager.getInstance().user.nickName)) UserManager.getInstance().user.userName else UserManager.getInstance().user.nickName,
                true
            )
        )
        list.add(
            SettingEntity(
                1, getString(R.string.text_phoen_number),
                UserManager.getInstance().user.phone, false
            )
        )
        list.add(SettingEntity(9, getString(R.string.text_push_switch), "", false))
        list.add(SettingEntity(3, getString(R.string.text_change_pasww), "", true))
        list.add(
            SettingEntity(
                5, getString(R.string.text_clear_size),
                DataCleanManager.getTotalCacheSize(this), true
            )
        )
        list.add(
            SettingEntity(
                8, getString(R.string.text_server_phone),
                getString(R.string.text_server_number), true
            )
        )
        list.add(SettingEntity(4, getString(R.string.text_account_cancel), "", true))


        // The position argument is not used; the push row at index 2 is always the one updated.
        settingActivityAdapter = SettingActivityAdapter() { position, isChecked ->
            if (isChecked) {
                // Unchecking stores push as off, then recomputes the icon as isInitPush && stored
                // state, which gives false whenever the store took the write.
                SPManager.setPushState(false)
                var pushState = NotificationUtils.isInitPush(this)
                if (pushState) {
                    pushState = SPManager.getPushState()
                }
                settingActivityAdapter!!.data[2].isShowRightIcon = pushState
                settingActivityAdapter!!.notifyItemChanged(2)
            } else {

                 // Turning push on only stores the flag when isInitPush already reports true;
                 // otherwise the permission path below runs and nothing is stored.
                 if (NotificationUtils.isInitPush(this)) {
                     SPManager.setPushState(true)
                     var pushState = NotificationUtils.isInitPush(this)
                     if (pushState) {
                         pushState = SPManager.getPushState()
                     }
                     settingActivityAdapter!!.data[2].isShowRightIcon = pushState
                     settingActivityAdapter!!.notifyItemChanged(2)
                 }else{
                     EasyPermissions.requestPermissions(
                         PermissionRequest.Builder(this, 1234, *arrayOf)
                             .setTheme(R.style.PermissionTheme)
                             .setRationale(R.string.text_permissions_setting)
                             .setPositiveButtonText(R.string.text_permissions_apply)
                             .setNegativeButtonText(R.string.text_permissions_cancel)
                             .build()
                     )
                 }

            }
        }
        findViewById<RecyclerView>(R.id.rv_list).adapter = settingActivityAdapter
        // The adapter is set before the list is handed in, so the rows and their indices exist
        // from this point.
        settingActivityAdapter?.setNewInstance(list)
        findViewById<TextView>(R.id.version).setText(getString(R.string.text_version,"1.3.0"))

        // The hotline subtitle is replaced later in loadConfig, once the config arrives.
        mPresenter.getConfig()
    }

    override fun loadPaymentMethod(data: MutableList<PaymentEntity>?) {
    }

    override fun loadAvailableCoupon(paging: Paging<CouponEntity>?) {
    }

    override fun getCouponFailed() {
    }

    override fun setOpenGoodsList(datas: OpenBoxShowGoods?) {
    }

    /**
     * Returns false both when notifications are off and when the check throws.
     */
    private fun isNotificationEnable(context: Context): Boolean {
        var ret = false
        try {
            ret = NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }
    @OnClick(2131362458, 2131362653, 2131362016)
    fun onViewClicked(view: View) {
        when(view.id){
            // Logging out clears the stored user, opens login and closes settings.
            R.id.btnExit->{
                UserManager.getInstance().clearUserManager()
                Navigator.openLogin(this)
                finish()
            }
            R.id.ivBack->finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh until initEvents has created the adapter.
        if (settingActivityAdapter != null) {
            // Falls back to userName when nickName is empty, the same rule used when the row is
            // first built.
            settingActivityAdapter!!.data[0].subtitle=
                if (TextUtils.isEmpty(UserManager.getInstance().user.nickName)) UserManager.getInstance().user.userName else UserManager.getInstance().user.nickName
            settingActivityAdapter!!.notifyItemChanged(0)

            // Same rule as the switch callback: shown only if isInitPush is true and the stored
            // push flag is true.
            var pushState = NotificationUtils.isInitPush(this)
            if (pushState) {
                pushState = SPManager.getPushState()
            }
            settingActivityAdapter!!.data[2].isShowRightIcon = pushState
            settingActivityAdapter!!.notifyItemChanged(2)
        }
    }
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            1234 -> {
                // Acts only when this callback lists both permissions; with just one granted,
                // nothing happens.
                if (perms.containsAll(arrayOf.toList())) {
                    val notificationEnable = isNotificationEnable(this)
                    // The dialog appears only when system notifications are off, and its confirm
                    // button opens the notification settings.
                    if (!notificationEnable) {
                        AnyLayer.dialog(this)
                            .contentView(R.layout.dialog_notificationutils)
                            .backgroundDimDefault()
                            .gravity(Gravity.CENTER)
                            .bindData { layer: Layer ->
                                layer.getView<View>(R.id.cancel)!!
                                    .setOnClickListener(View.OnClickListener { layer.dismiss() })
                                layer.getView<View>(com.xm.cxmkj.R.id.enter)!!
                                    .setOnClickListener(View.OnClickListener {
                                        NotificationUtils.openSetting(this@SettingActivity)
                                        layer.dismiss()
                                    })
                            }
                            .show()
                    }

                }

            }

            else -> {
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            1234 -> {
                // The settings dialog shows when any of the two permissions is denied, permanently
                // or not.
                if (EasyPermissions.somePermissionDenied(
                        this,
                        *arrayOf
                    ) || EasyPermissions.somePermissionPermanentlyDenied(
                        this,
                        arrayOf.toList()
                    )
                ) {
                    AppSettingsDialog.Builder(this)
                        .setThemeResId(R.style.PermissionTheme)
                        .setTitle(R.string.text_permissions_preference)
                        .setRationale(R.string.text_permissions_setting)
                        .setPositiveButton(R.string.text_permissions_apply)
                        .setNegativeButton(R.string.text_permissions_cancel)
                        .setRequestCode(1234)
                        .build()
                        .show()
                }
            }

            else -> {
            }
        }
    }
    override fun loadConfig(data: ConfigEntity?) {
        if (data!=null){
            if (settingActivityAdapter!=null){
                // Finds the hotline row by id 8 rather than by position, so its place in the list
                // can change without breaking this update.
                settingActivityAdapter!!.data.forEachIndexed { index, settingEntity ->
                    if (settingEntity.id==8){
                        settingEntity.subtitle=data.hotLine
                        settingActivityAdapter!!.notifyItemChanged(index)

                    }
                }

            }
        }
    }


}
