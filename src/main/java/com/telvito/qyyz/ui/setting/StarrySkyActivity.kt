/*
 * Runs a treasure-chest lottery screen: initEvents wires the views and asks the presenter for
 * data, setListData fills the list and up to eight chest slots, and a click on bottomLayout goes
 * to the presenter, which answers through openBox. openBox disables the button, sets noFinish,
 * loops a sound and chains Handler.postDelayed steps: four rounds of group flashing (starFirst),
 * then a single-cell walk (starFirst1) that stops on the prize cell and opens the result dialog.
 * Dismissing the dialog refreshes the data and re-enables the button, while noFinish blocks back
 * and finish until showDialogs clears it.
 */
package com.telvito.qyyz.ui.setting

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.StarrySkyContract
import com.telvito.qyyz.entity.LotteryEntity
import com.telvito.qyyz.entity.RelationEntity
import com.telvito.qyyz.presenter.StarrySkyPresenter
import com.telvito.qyyz.ui.adapter.StarryAdapter
import com.telvito.qyyz.utils.BraeTheInterpolator
import com.telvito.qyyz.utils.ImageLoader
import com.telvito.qyyz.widget.plus.StatusBarPlus

import kotlinx.android.synthetic.main.activity_starry_sky.*

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * 星空宝箱
 */
class StarrySkyActivity : BaseActivity<StarrySkyPresenter>(),StarrySkyContract.View {
    var adapter: StarryAdapter? =null
    /**
     * True only from openBox until showDialogs; while set, onBackPressed and finish return early,
     * and the value is copied into adapter.isRefreshShow.
     */
    var noFinish = false
    var  position = 4
    /**
     * Prize cells split into groups, with the first group ordered 1, 2, 4, 3 so the walk in
     * starFirst1 visits them in that order.
     */
    var views: List<List<View>>? = null
    var textViews : List<TextView>? = null
    /**
     * Light overlays grouped like views; starFirstTwo toggles a whole group at once by index 0, 1
     * or 2.
     */
    var ivs: List<List<View>>? = null
    var imageViews : List<ImageView>? = null
    /**
     * Set by the adapter callback and consumed once in onResume to reload the data.
     */
    var isRefreshShow=false
    var cheer: MediaPlayer? = null
    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this,false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_starry_sky
    }

    override fun initEvents() {
        // The same params object is given to both bars, so both get the status-bar height.
        var params = tvBar.layoutParams
        params.height = BarUtils.getStatusBarHeight()
        tvBar.layoutParams = params
        tvBar1.layoutParams = params
        ImageLoader.loadCrossFade(this,imageHeads,UserManager.getInstance().getUser().headerUrl,R.drawable.icon_head_image,SizeUtils.dp2px(29f),SizeUtils.dp2px(29f))
        rvlist.layoutManager=LinearLayoutManager(this)
        adapter= StarryAdapter(){
            isRefreshShow=true
        }
        rvlist.adapter = adapter
        textViews = listOf(text1,text2,text3,text4,text5,text6,text7,text8)
        imageViews = listOf(image1,image2,image3,image4,image5,image6,image7,image8)
        views = listOf(listOf(image1, image2, image4, image3),
            listOf(image5, image7, image6),
            listOf(image8))
        ivs = listOf(listOf(iv1, iv2, iv4, iv3),
            listOf(iv5, iv7, iv6),
            listOf(iv8))
        bottomLayout.setOnClickListener {
            mPresenter.clickOnClick()
        }
        rules.setOnClickListener {
            Navigator.openWeb(this, 10)
        }
        scrollview.setListener(barLayout)
        mPresenter.getListData()
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun setListData(data: RelationEntity) {
        adapter!!.setNewInstance(data.listData)
        textNum1.text = data.user.userActivity.toString()
        textLeft.text = getString(R.string.text_starry_left,data.chestNums)
        var i=0
        // Chests past the eighth are skipped; with fewer chests the remaining slots keep their old
        // text and image.
        for (item in data.chests){
            if (i<textViews!!.size){
                textViews!![i].text = item.chestSize
                Glide.with(this).load(item.chestPicture).into(imageViews!![i])
            }
            i++
        }

    }

    /**
     * Reloads only after the adapter callback set isRefreshShow; clearing the flag first keeps
     * each callback to one reload.
     */
    override fun onResume() {
        super.onResume()
            if (isRefreshShow&&mPresenter!=null){
                isRefreshShow=false
                mPresenter.getListData()
            }
    }

    override fun setRule(data: String) {
    }

    override fun openBox(data: LotteryEntity) {
        bottomLayout.setEnabled(false)
        noFinish=true
        adapter!!.isRefreshShow = noFinish
        openCheer()
        starFirst(0) {
            // Award type "3" is treated as index 3. Other ids go to a group and a cell: 2 gives
            // views[0] cell 1 (image2), 5 gives views[1] cell 1 (image7), and 0 and 1 both give
            // image1.
            val num =if(data.awardType == "3") 3 else data.awardId
            if (num == 0) {
                starFirst1(0, views!![0], 0, true, data)
            } else if (num in 1..3) {
                starFirst1(0, views!![0], num-1, true, data)
            } else {
                starFirst1(0, views!![1], num-4, true, data)
            }
        }
    }
    /**
     * One round is six steps of 200 or 50 ms, 750 ms in all; index counts rounds from the caller's
     * start, so starting at 0 gives four rounds (3000 ms) before onClick runs.
     */
    fun starFirst(index: Int, onClick: () -> Unit) {
        starFirstTwo(0, true) {
            starFirstTwo(0, false) {
                starFirstTwo(2, true) {
                    starFirstTwo(1, false) {
                        starFirstTwo(0, true) {
                            starFirstTwo(2, false) {
                                if (index < 3) {
                                    starFirst(index + 1, onClick)
                                } else {
                                    onClick()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Alternates z: a true step selects cell index % size and waits 500 ms, a false step deselects
     * it and moves on after 50 ms. When a false step reaches position, the dialog opens and the
     * cell stays lit 500 ms more. Example for position 1: cell 0 on, off, cell 1 on, then the
     * dialog at 1050 ms.
     */
    fun starFirst1(index: Int, list: List<View>, position: Int, z: Boolean, data: LotteryEntity) {
        if (position == index && !z) {
            showDialogs(data)
            Handler().postDelayed({
                list[index % list.size].isSelected = z
            }, 500)
        } else {
            list[index % list.size].isSelected = z
            Handler().postDelayed({
                starFirst1(if (z) index else index + 1, list, position, !z, data)
            }, if (z) 500 else 50)
        }
    }
    /**
     * Sets every overlay in the group to z, then calls onClick after 200 ms when lighting or 50 ms
     * when clearing.
     */
    fun starFirstTwo(position: Int, z: Boolean, onClick: () -> Unit) {
        val list = ivs!![position]
        for (a in list) {
            //闪烁设置
            a. isSelected=z
        }
        Handler().postDelayed({
            onClick()
        }, if (z) 200 else 50)
    }
    /**
     * Same as starFirstTwo except the delay is 200 ms in both states.
     */
    fun starFirstTwo1(position: Int, z: Boolean, onClick: () -> Unit) {
        val list = ivs!![position]
        for (a in list) {
            //闪烁设置
            a. isSelected=z
        }
        Handler().postDelayed({
            onClick()
        }, 200)
    }

    fun showDialogs(data: LotteryEntity){
        // Clearing noFinish here lets back and finish work again once the result is shown.
        noFinish=false
        adapter!!.isRefreshShow = noFinish
        stopCheer()
            // The dialog can't be dismissed by touch outside or back, only by the enter button in
            // bindData.
            AnyLayer.dialog(this)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .contentView(R.layout.dialog_starry_layout)
                .onDismissListener(object : Layer.OnDismissListener {
                    // Runs as the dismissal starts, so the list reload and button re-enable begin
                    // before the layer is gone.
                    override fun onDismissing(layer: Layer) {
                        mPresenter.getListData()
                        bottomLayout.setEnabled(true)
                    }

                    override fun onDismissed(layer: Layer) {
                    }
                })
                .bindData { layer: Layer ->
                    val prizeName = layer.getView<TextView>(R.id.prizeName)
                    val prizeImage = layer.getView<ImageView>(R.id.prizeImage)
                    prizeName!!.text = data.awardName
                    ImageLoader.load(this,prizeImage,data.awardPicture)
                    val enter = layer.getView<View>(com.xm.cxmkj.R.id.enter)
                    enter!!.setOnClickListener {
                        layer.dismiss()
                    }
                }
                .show()
    }
    /**
     * Shows the empty state and makes both back buttons close the screen; finish still returns
     * early while noFinish is set.
     */
    override fun onErrors() {
        empty.visibility= View.VISIBLE
        ivBack1.setOnClickListener {
            finish()
        }
        empty_enter.setOnClickListener {
            finish()
        }
    }

    /**
     * Starts the breath animation on every view and calls onClick after 1000 ms, about the
     * animation's length.
     */
    fun starAnimationMore(list: List<View>, onClick: () -> Unit) {
        for (a in list) {
            a.startScaleBreathAnimation()
        }
        Handler().postDelayed({
            onClick()
        }, 1000)
    }

    /**
     * Animates one cell each 1000 ms, wrapping with modulo, until position equals index, then
     * opens the dialog; an index below the start position would never match.
     */
    fun starAnimationSing(list: List<View>, position: Int, index: Int,data: LotteryEntity) {
        list[position % list.size]. startScaleBreathAnimation()
        Handler().postDelayed({
            if (position == index) {
                showDialogs(data)
            } else {
                starAnimationSing(list, position + 1, index, data)
            }
        }, 1000)
    }
    private fun View.startScaleBreathAnimation() {
        // Each animator runs 500 ms and repeats once, so one call lasts about 1000 ms.
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.9f)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.9f)
        scaleX.repeatCount = 1
        scaleY.repeatCount = 1
        val set = AnimatorSet()
        set.playTogether(scaleX, scaleY)
        set.setDuration(500)
        set.interpolator = BraeTheInterpolator()
        set.start()
    }
    override fun onBackPressed() {
        if(noFinish) return
        super.onBackPressed()
    }

    override fun finish() {
        // finish is blocked too, so calls from code such as the onErrors buttons are ignored while
        // a draw runs.
        if(noFinish) return
        super.finish()
    }
    fun openCheer() {
        // MediaPlayer.create returns null when it fails, so the next check keeps the screen
        // working without sound.
        if (cheer == null) {
            cheer = MediaPlayer.create(App.getInstance(), R.raw.skymp3)
        }
        if (cheer != null) {
            // Rewinds so every draw starts the looped sound from the beginning.
            cheer!!.seekTo(0)
            cheer!!.isLooping = true
            cheer!!.start()
        }
    }
    fun stopCheer() {
        if (cheer != null) {
            cheer!!.stop()
            cheer!!.release()
            // A stopped MediaPlayer can't be restarted without prepare, so the released player is
            // replaced by a fresh one for the next open.
            cheer = MediaPlayer.create(App.getInstance(), R.raw.skymp3) //重新初始化
        }
    }
}
