/*
 * Lets the user pick one gallery image, crop it square, preview it and upload it as the avatar.
 * The current avatar is loaded from the user record. After a pick, the chosen media is kept in
 * localMedia, the pick button is hidden, the confirm menu appears and the cropped file is shown.
 * The menu passes the media to the presenter, and either presenter callback closes the screen.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.ChangeNameContract
import com.telvito.qyyz.presenter.ChangeNamePresenter
import com.telvito.qyyz.widget.GlideEngine
import com.telvito.qyyz.widget.plus.StatusBarPlus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_change_headerurl.*

class ChangeHeaderUrlActivity : BaseActivity<ChangeNamePresenter>(), ChangeNameContract.View {

    // Stays null until a pick succeeds. The menu click does nothing while it is null.
    var localMedia: LocalMedia? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_change_headerurl
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun initStatusBar() {
        StatusBarPlus.setColor(this, resources.getColor(R.color.black), true)
        StatusBarPlus.setStatusBarMode(this, false)
    }

    override fun initEvents() {
        Glide.with(this)
            .load(UserManager.getInstance().user.headerUrl)
            .placeholder(R.drawable.ic_logo)
            .error(R.drawable.ic_logo)
            .into(headerUrl)

        enter.setOnClickListener {
            // The picker is limited to exactly one image, compressed, with a free-style crop set
            // to 1:1 that can rotate and scale; the request code is 1.
            PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)// 最小选择数量
                .maxSelectNum(1)
                .isCompress(true)//压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .enableCrop(true)
                .withAspectRatio(1, 1)// 裁剪宽高比
                .freeStyleCropEnabled(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(1, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        // Takes the first entry, which with a minimum and maximum of one is the
                        // single picked image.
                        localMedia = result!![0]
                        tvMenu.visibility = View.VISIBLE
                        layoutAvatar.visibility = View.VISIBLE
                        headerUrl.visibility = View.GONE
                        enter.visibility = View.GONE
                        // cutPath, the cropped file, goes into both the visible preview and the
                        // now hidden avatar view.
                        Glide.with(this@ChangeHeaderUrlActivity)
                            .load(localMedia!!.cutPath)
                            .placeholder(R.drawable.ic_logo)
                            .error(R.drawable.ic_logo)
                            .into(ivAvatars)
                        Glide.with(this@ChangeHeaderUrlActivity)
                            .load(localMedia!!.cutPath)
                            .placeholder(R.drawable.ic_logo)
                            .error(R.drawable.ic_logo)
                            .into(headerUrl)
                    }

                    override fun onCancel() {

                    }

                })
        }

        tvBack.setOnClickListener { finish() }

        tvMenu.setOnClickListener {
            if (localMedia != null)
                mPresenter.postHeaderUrl(localMedia!!)
        }
    }

    // Either presenter callback ends the screen after a successful post.
    override fun setName(name: String?) {
        finish()
    }

    override fun setHeaderUrl(headerUrl: String?) {
        finish()
    }
}
