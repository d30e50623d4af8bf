/*
 * Builds and shows modal dialogs with AnyLayer on top of a given Activity or Context. Each method
 * inflates a layout, dims the background, looks up its views in bindData and wires click listeners
 * that usually pass a small result code or the entered values to a caller-supplied callback and
 * then dismiss the layer. Most methods call show() themselves; the two gift-box builders return
 * the configured Layer unshown, so the caller decides when to show it. The class keeps no state,
 * and views are fetched with !!, so each layout must contain the ids that method dereferences or
 * binding throws.
 */
package com.telvito.qyyz.utils

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.SPManager
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.core.http.ApiException
import com.telvito.qyyz.core.http.DefaultObserver
import com.telvito.qyyz.core.http.RxUtil
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.entity.response.AttributeEntity
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity
import com.telvito.qyyz.ui.adapter.ButtomListAdapter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * Has no fields, so one instance can serve any number of dialogs; every call builds a fresh layer
 * with its own listeners.
 */
class DialogUtils {
    /**
     * Confirmation shown after goods are extracted: it fills title, icon, name, attrPath and
     * quantity from the arguments, and both buttons dismiss, finish the host activity and then
     * open another screen, main with 9 or orders with 0.
     */
    fun showExtractGoods(activity: Activity, data: AttributeEntity, title: String, mNum: String) {
        AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_extract_goods)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData {
                val titles = it.getView<TextView>(R.id.titles)
                val goodsImage = it.getView<ImageView>(R.id.goodsImage)
                val goodsName = it.getView<TextView>(R.id.goodsName)
                val tag = it.getView<TextView>(R.id.tag)
                val number = it.getView<TextView>(com.xm.cxmkj.R.id.number)
                val gobackHome = it.getView<View>(R.id.gobackHome)
                val showGoodDetails = it.getView<View>(R.id.showGoodDetails)
                titles!!.text = title
                // Unlike the other views here, the image view is null-checked, so a layout without
                // goodsImage still binds; the remaining views are force-unwrapped.
                if (goodsImage != null) {
                    Glide.with(activity).load(data.icon).into(goodsImage)
                }
                goodsName!!.text = data.goodsName
                tag!!.text = data.attrPath
                // mNum is inserted verbatim after the label, so passing "3" shows the label
                // followed by 3, with no number formatting.
                number!!.text = "数量:${mNum}"
                gobackHome!!.setOnClickListener { _ ->
                    it.dismiss()
                    // finish() runs before navigation, so pressing back from the opened screen
                    // does not return to this activity.
                    activity.finish()
                    Navigator.openMain(activity, 9)
                }
                showGoodDetails!!.setOnClickListener { _ ->
                    it.dismiss()
                    activity.finish()
                    Navigator.openOrder(activity, 0)
                }
            }.show()
    }

    /**
     * Two-button prompt that reports 0 for the reject button and 1 for accept; the close view only
     * dismisses, so the callback never fires on that path.
     */
    fun showDelDialog(activity: Activity, onClick: (Int) -> Unit) {
        AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_del)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData {
                val layoutClose = it.getView<View>(R.id.layoutClose)
                layoutClose!!.setOnClickListener { _ ->
                    it.dismiss()
                }
                val btnReject = it.getView<View>(R.id.btnReject)
                btnReject!!.setOnClickListener { _ ->
                    onClick.invoke(0)
                    it.dismiss()
                }
                val btnAccept = it.getView<View>(R.id.btnAccept)
                btnAccept!!.setOnClickListener { _ ->
                    onClick.invoke(1)
                    it.dismiss()
                }
            }.show()
    }

    /**
     * Join-by-number dialog: the input starts with roomNo; entering queries the group-booking
     * detail on the io scheduler, delivers the result on the main thread, and navigates and
     * dismisses only on success.
     */
    fun showJoinRoom(context: Context, roomNo: String) {
        // Last accepted tap time, captured by the enter listener and private to this dialog
        // instance; starting at 0 means the first tap always passes the 1500 ms check.
        var time = 0L
        AnyLayer.dialog(context)
            .contentView(R.layout.dialog_fast_join_team)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData {
                val view = it.getView<EditText>(R.id.et_input_room_no)
                view!!.setText(roomNo)
                val tvCancel = it.getView<View>(R.id.tv_cancel)
                tvCancel!!.setOnClickListener { _ ->
                    it.dismiss()
                }
                val tvEnterRoom = it.getView<View>(R.id.tv_enter_room)
                tvEnterRoom!!.setOnClickListener { _ ->
                    // ignore repeated taps within 1.5 seconds
                    if (System.currentTimeMillis() - time > 1500) {
                        // The timestamp is updated before the empty check, so even a rejected
                        // empty submit starts the window; a tap at t and another at t+1000 ms
                        // leaves the second ignored.
                        time = System.currentTimeMillis()
                        if (TextUtils.isEmpty(view.text.toString())){
                            AppUtil.getInstance().showToast("请输入团队编号")
                            return@setOnClickListener
                        }
                        // The request uses the text at tap time, while onSuccess reads the field
                        // again, so edits made during the request change the number passed to
                        // navigation.
                        App.getInstance().appComponent.dataManager.getGroupBookingDetail(view.text.toString()).compose(RxUtil.transformer())
                            .subscribeOn(
                                Schedulers.io()
                            ).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DefaultObserver<GroupBookingDetailEntity>() {
                                override fun onSuccess(data: GroupBookingDetailEntity) {
                                    // Navigation happens before dismiss(); the empty third
                                    // argument is passed as is.
                                    Navigator.openGroupBookingInfo(context, view.text.toString(),"")
                                    it.dismiss()
                                }

                                // On failure the dialog stays open, showing the server message in
                                // a toast so the user can correct the number and tap again.
                                override fun onError(e: Throwable) {
                                    val apiException = e as ApiException
                                    AppUtil.getInstance().showToast(apiException.errMsg)
                                }
                            })
                    }
                }
            }.show()
    }

    /**
     * Same 0/1 protocol as the plain variant, but title, body and both button labels come from the
     * caller; close dismisses without a callback.
     */
    fun showDelDialog(
        activity: Activity, title: String, mContent: String, cancel: String,
        enter: String, onClick: (Int) -> Unit
    ) {
        AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_del1)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData {
                val btnReject = it.getView<TextView>(R.id.btnReject)
                val btnAccept = it.getView<TextView>(R.id.btnAccept)
                val content = it.getView<TextView>(R.id.content)
                val mTitle = it.getView<TextView>(R.id.title)
                btnReject!!.text = cancel
                btnAccept!!.text = enter
                content!!.text = mContent
                mTitle!!.text = title
                val layoutClose = it.getView<View>(R.id.layoutClose)
                layoutClose!!.setOnClickListener { _ ->
                    it.dismiss()
                }
                btnReject.setOnClickListener { _ ->
                    onClick.invoke(0)
                    it.dismiss()
                }
                btnAccept.setOnClickListener { _ ->
                    onClick.invoke(1)
                    it.dismiss()
                }
            }.show()
    }

    /**
     * Variant with an optional picture: same 0/1 codes and silent close, plus linkImage shown and
     * loaded only when imageUrl is non-empty.
     */
    fun showDelDialog(
        activity: Activity,
        title: String,
        mContent: String,
        cancel: String,
        enter: String,
        imageUrl: String,
        onClick: (Int) -> Unit
    ) {
        AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_tixing)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData {
                val btnReject = it.getView<TextView>(R.id.btnReject)
                val btnAccept = it.getView<TextView>(R.id.btnAccept)
                val content = it.getView<TextView>(R.id.content)
                val mTitle = it.getView<TextView>(R.id.title)
                val linkImage = it.getView<ImageView>(R.id.linkImage)
                // Visibility and loading test the same condition, so an empty URL never reaches
                // Glide and the view stays GONE.
                linkImage!!.visibility =
                    if (TextUtils.isEmpty(imageUrl)) View.GONE else View.VISIBLE
                btnReject!!.text = cancel
                btnAccept!!.text = enter
                content!!.text = mContent
                mTitle!!.text = title
                if (!TextUtils.isEmpty(imageUrl)) {
                    Glide.with(activity).load(imageUrl).into(linkImage)
                }
                val layoutClose = it.getView<View>(R.id.layoutClose)
                layoutClose!!.setOnClickListener { _ ->
                    it.dismiss()
                }
                btnReject.setOnClickListener { _ ->
                    onClick.invoke(0)
                    it.dismiss()
                }
                btnAccept.setOnClickListener { _ ->
                    onClick.invoke(1)
                    it.dismiss()
                }
            }.show()
    }

    /**
     * Single-button notice: reject is hidden, accept reports 1, and the dismiss listener reports 2
     * on every dismissal, whether triggered by accept, close or the default back and outside-touch
     * cancellation.
     */
    fun showDelDialog(
        activity: Activity,
        title: String,
        mContent: String,
        enter: String,
        onClick: (Int) -> Unit
    ) {
        AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_del1)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .onDismissListener(object : Layer.OnDismissListener {
                override fun onDismissing(layer: Layer) {

                }

                // Because accept calls dismiss(), a tap on it delivers 1 followed by 2; closing
                // delivers only 2, so callers must not treat 2 as exclusive.
                override fun onDismissed(layer: Layer) {
                    onClick.invoke(2)
                }

            })
            .bindData {
                val btnReject = it.getView<TextView>(R.id.btnReject)
                val btnAccept = it.getView<TextView>(R.id.btnAccept)
                val content = it.getView<TextView>(R.id.content)
                val mTitle = it.getView<TextView>(R.id.title)
                btnAccept!!.text = enter
                content!!.text = mContent
                // The reject button is GONE, so its 0 listener below cannot be triggered by a user
                // tap.
                btnReject!!.visibility = View.GONE
                mTitle!!.text = title
                val layoutClose = it.getView<View>(R.id.layoutClose)
                layoutClose!!.setOnClickListener { _ ->
                    it.dismiss()
                }
                btnReject.setOnClickListener { _ ->
                    onClick.invoke(0)
                    it.dismiss()
                }
                btnAccept.setOnClickListener { _ ->
                    onClick.invoke(1)
                    it.dismiss()
                }
            }.show()
    }

    /**
     * Level notice with icon and message; onClick takes no code and fires from onDismissed, so it
     * runs once the dialog is gone, however it was closed.
     */
    fun showHomeDialog(activity: Activity, data: FreeExtractEntity, onClick: () -> Unit) {
        AnyLayer.dialog(activity).contentView(R.layout.dialog_sign_notice1)
            .backgroundDimDefault().gravity(Gravity.CENTER).onDismissListener(object : Layer.OnDismissListener {
                override fun onDismissing(layer: Layer) {

                }

                override fun onDismissed(layer: Layer) {
                    onClick.invoke()
                }

            }).bindData {
                val gradeImage = it.getView<ImageView>(R.id.gradeImage)
                val dswProText = it.getView<TextView>(R.id.dsw_pro_text)
                val dsw_content = it.getView<TextView>(R.id.dsw_content)
                val dswCloseBtn = it.getView<TextView>(R.id.dsw_close_btn)
                // The only in-dialog control; it dismisses, which in turn triggers the dismiss
                // callback.
                dswCloseBtn!!.setOnClickListener { _ ->
                    it.dismiss()
                }
                com.telvito.qyyz.utils.ImageLoader.loadWithContext(App.getInstance(), gradeImage, data.thisLevelIcon)
                val nextLevelRate = data.nextLevelRate
                dsw_content!!.text = data.msg
            }.show()
    }

    /**
     * Sell-goods prompt with optional ad area and cashback image; codes are 5 for the ad button, 0
     * for reject and 1 for accept, and close dismisses without a callback.
     */
    fun showSellGoods(
        activity: Activity, mContent: String,
        sendOutFullReturnImage: String, cashbackUrl: String, onClick: (Int) -> Unit
    ) {
        AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_del2)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .bindData {
                val btnReject = it.getView<TextView>(R.id.btnReject)
                val btnAccept = it.getView<TextView>(R.id.btnAccept)
                val content = it.getView<TextView>(R.id.content)
                val adsLayout = it.getView<View>(R.id.adsLayout)
                val adsImage = it.getView<ImageView>(R.id.adsImage)
                val cashbackImage = it.getView<ImageView>(R.id.cashbackImage)
                content!!.text = mContent
                // The ad area is shown only when the image URL is non-empty; the image view is
                // null-checked before loading.
                adsLayout!!.visibility =
                    if (TextUtils.isEmpty(sendOutFullReturnImage)) View.GONE else View.VISIBLE
                if (adsImage != null) {
                    Glide.with(activity).load(sendOutFullReturnImage).into(adsImage)
                }
                // The cashback image is switched to VISIBLE only here, so with an empty URL it
                // keeps whatever visibility the layout declares.
                if (!TextUtils.isEmpty(cashbackUrl)) {
                    cashbackImage!!.visibility = View.VISIBLE
                    Glide.with(activity).load(cashbackUrl).into(cashbackImage)
                }
                val layoutClose = it.getView<View>(R.id.layoutClose)
                layoutClose!!.setOnClickListener { _ ->
                    it.dismiss()
                }
                cashbackImage!!.setOnClickListener {
                    // Opens the first-order-free screen without dismissing or calling onClick, so
                    // the dialog remains underneath.
                    Navigator.openFirstOrderFree(activity)
                }
                val adsButton = it.getView<View>(R.id.adsButton)
                adsButton!!.setOnClickListener { _ ->
                    onClick.invoke(5)
                    it.dismiss()
                }
                btnReject!!.setOnClickListener { _ ->
                    onClick.invoke(0)
                    it.dismiss()
                }
                btnAccept!!.setOnClickListener { _ ->
                    onClick.invoke(1)
                    it.dismiss()
                }
                btnAccept.setOnClickListener { _ ->
                    onClick.invoke(1)
                    it.dismiss()
                }
            }.show()
    }

    /**
     * Form dialog that cannot be cancelled by back or outside touch; it closes only through the
     * close view or a successful submit that passes name, phone and remark to the callback.
     */
    fun showSliver(activity: Activity, onClick: (String, String, String) -> Unit) {
        AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_sliver)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .cancelableOnClickKeyBack(false)
            .cancelableOnTouchOutside(false)
            .bindData {
                val tvContent = it.getView<EditText>(R.id.tvContent)
                val tvPhone = it.getView<EditText>(R.id.tvPhone)
                val tvName = it.getView<EditText>(R.id.tvName)
                val textHint = it.getView<TextView>(R.id.textHint)
                tvContent!!.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Shows the current length over 50, e.g. 12 characters gives "12/50"; this
                        // listener only displays the count and does not cut input.
                        textHint!!.text="${charSequence.toString().length}/50"
                    }

                    override fun afterTextChanged(editable: Editable?) {}
                })
                val layoutClose = it.getView<View>(R.id.layoutClose)
                layoutClose!!.setOnClickListener { _ ->
                    it.dismiss()
                }
                val enterButton = it.getView<View>(com.xm.cxmkj.R.id.enter)
                enterButton!!.setOnClickListener { _ ->
                    val mName = tvName!!.text.toString()
                    if (TextUtils.isEmpty(mName)) {
                        AppUtil.getInstance().showToast("请填写您的姓名")
                        return@setOnClickListener
                    }
                    val mPhone = tvPhone!!.text.toString()
                    if (TextUtils.isEmpty(mPhone)) {
                        AppUtil.getInstance().showToast("请填写您正确的手机号码")
                        return@setOnClickListener
                    }
                    // RegexUtils.isMobileSimple checks the phone format; empty and malformed
                    // numbers share the same toast.
                    if (!RegexUtils.isMobileSimple(mPhone)) {
                        AppUtil.getInstance().showToast("请填写您正确的手机号码")
                        return@setOnClickListener
                    }
                    // The remark is not validated, so an empty remark is passed as an empty
                    // string.
                    onClick.invoke(mName, mPhone, tvContent.text.toString())
                    it.dismiss()
                }
            }.show()
    }

    /**
     * Returns the layer without calling show(); it cannot be cancelled by back or outside touch,
     * so only btnPick, which invokes onClick first, or iamgeEnter, which just dismisses, closes
     * it.
     */
    fun getNewGifBox(
        activity: Activity,
        mdata: StockEntity.DataBean,
        onClick: () -> Unit
    ): Layer {
        return AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_new_gif_box)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .cancelableOnClickKeyBack(false)
            .cancelableOnTouchOutside(false)
            .bindData {
                val btnPick = it.getView<TextView>(R.id.btnPick)
                val ivThumb = it.getView<ImageView>(com.xm.cxmkj.R.id.ivThumb)
                val title = it.getView<TextView>(R.id.title)
                val tvDescription = it.getView<TextView>(com.xm.cxmkj.R.id.tvDescription)
                val tvAmount = it.getView<TextView>(R.id.tvAmount)
                btnPick!!.setOnClickListener { _ ->
                    onClick.invoke()
                    it.dismiss()
                }
                val iamgeEnter = it.getView<View>(R.id.iamgeEnter)
                iamgeEnter!!.setOnClickListener { _ ->
                    it.dismiss()
                }
                // Set in code after binding, so this label replaces any text the layout defines.
                btnPick.text = "开盒"
                title!!.text = mdata.name
                // Fills the string resource with the stock count, e.g. count 4 is passed as "4".
                tvDescription!!.text =
                    activity.getString(R.string.text_order_number, mdata.count.toString())
                // Loads the icon into a 68 dp square with zhanweifu_5 as placeholder; dp2px
                // converts to pixels for the current screen density.
                com.telvito.qyyz.utils.ImageLoader.loadCrossFade(
                    activity,
                    ivThumb,
                    mdata.icon, R.drawable.zhanweifu_5,
                    SizeUtils.dp2px(68.0f),
                    SizeUtils.dp2px(68.0f)
                )
            }
    }

    /**
     * Unshown, non-cancelable variant for goods: like the box builder, but it reveals btnSell,
     * relabels both buttons and records an SPManager flag when leaving.
     */
    fun getNewGifGoods(
        activity: Activity,
        mdata: StockEntity.DataBean,
        onClick: () -> Unit
    ): Layer {
        return AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_new_gif_box1)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .cancelableOnClickKeyBack(false)
            .cancelableOnTouchOutside(false)
            .bindData {
                val btnPick = it.getView<TextView>(R.id.btnPick)
                val btnSell = it.getView<TextView>(R.id.btnSell)
                val ivThumb = it.getView<ImageView>(com.xm.cxmkj.R.id.ivThumb)
                val title = it.getView<TextView>(R.id.title)
                val tvDescription = it.getView<TextView>(com.xm.cxmkj.R.id.tvDescription)
                val tvAmount = it.getView<TextView>(R.id.tvAmount)
                // setShowFBDialog is called before onClick, so the flag is already stored when the
                // caller reacts.
                btnPick!!.setOnClickListener { _ ->
                    SPManager.setShowFBDialog()
                    onClick.invoke()
                    it.dismiss()
                }
                val iamgeEnter = it.getView<View>(R.id.iamgeEnter)
                // Closing also stores the flag, so both exits wired here record it.
                iamgeEnter!!.setOnClickListener { _ ->
                    SPManager.setShowFBDialog()
                    it.dismiss()
                }
                btnPick.text = "兑换奇豆"
                btnSell!!.text = "提取"
                btnSell.visibility = View.VISIBLE
                title!!.text = mdata.name
                tvDescription!!.text =
                    activity.getString(R.string.text_order_number, mdata.count.toString())
                com.telvito.qyyz.utils.ImageLoader.loadCrossFade(
                    activity,
                    ivThumb,
                    mdata.icon, R.drawable.zhanweifu_5,
                    SizeUtils.dp2px(68.0f),
                    SizeUtils.dp2px(68.0f)
                )

            }
    }

    /**
     * Bottom sheet listing the selectTab string array; the adapter receives mConten and reports a
     * selection through onClick with an Int and a String before dismissing.
     */
    fun showButtomList(activity: Activity, mConten: String, onClick: (Int, String) -> Unit) {
        AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_bottom_list)
            .backgroundDimDefault()
            .gravity(Gravity.BOTTOM)
            .contentAnimator(object : Layer.AnimatorCreator {
                override fun createInAnimator(target: View): Animator {
                    return AnimatorHelper.createBottomInAnim(target)
                }

                override fun createOutAnimator(target: View): Animator {
                    return AnimatorHelper.createBottomOutAnim(target)
                }
            })
            .onDismissListener(object : Layer.OnDismissListener {
                override fun onDismissing(layer: Layer) {

                }

                // Reports (-1, "") on every dismissal, so a list selection delivers its pair and
                // then (-1, ""), and the close view delivers (-1, "") twice; callers must tolerate
                // repeats.
                override fun onDismissed(layer: Layer) {
                    onClick.invoke(-1, "")
                    layer.dismiss()
                }

            })
            .bindData {
                val view = it.getView<View>(R.id.layoutClose)
                view!!.setOnClickListener { _ ->
                    onClick.invoke(-1, "")
                    it.dismiss()
                }
                val rvlist = it.getView<RecyclerView>(com.xm.cxmkj.R.id.rvlist)
                rvlist!!.layoutManager = LinearLayoutManager(activity)
                // Copied into an ArrayList, the list type passed to ButtomListAdapter.
                val stringArray = activity.resources.getStringArray(R.array.selectTab)
                val arrayList = ArrayList<String>()
                for (a in stringArray) {
                    arrayList.add(a)
                }
                rvlist.adapter = ButtomListAdapter(mConten, { a: Int, b: String ->
                    onClick.invoke(a, b)
                    it.dismiss()
                }, arrayList)
            }
            .show()
    }

    /**
     * Informational dialog whose whole content view dismisses on tap; it takes no callback, so the
     * caller is not told when it closes.
     */
    fun showFullRefundDialog(activity: Activity) {
        AnyLayer.dialog(activity)
            .contentView(R.layout.dialog_full_refund)
            .backgroundDimDefault()
            .gravity(Gravity.CENTER)
            .onDismissListener(object : Layer.OnDismissListener {
                override fun onDismissing(layer: Layer) {}
                override fun onDismissed(layer: Layer) {
                    layer.dismiss()
                }
            })
            .bindData {
                val view = it.getView<View>(com.xm.cxmkj.R.id.layout)
                view!!.setOnClickListener { _ ->
                    it.dismiss()
                }
            }
            .show()
    }

}
