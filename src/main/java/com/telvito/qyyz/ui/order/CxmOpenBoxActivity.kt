/*
 * Runs a horizontally auto-scrolling reel of gifts and stops it on the prize the presenter
 * supplies. initEvents builds the reel and gives the presenter the CxmOpenBoxData passed under
 * DATA; showListData fills the reel and starts the scroll and timers. Tapping imageStop disables
 * it and asks the presenter to open the box; the presenter answers through stopScroll(data), which
 * writes the prize into a slot and stops the reel there. When the reel goes idle, the scroll
 * listener reports back to the presenter. Back presses are ignored while isFinish is false, which
 * is its starting value, and onError stops the ticks and closes the screen.
 */
package com.telvito.qyyz.ui.order

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.CxmOpenBoxContract
import com.telvito.qyyz.entity.CxmOpenBoxData
import com.telvito.qyyz.entity.CxmOpenBoxEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.entity.response.GiftEntity
import com.telvito.qyyz.presenter.CxmOpenBoxPresenter
import com.telvito.qyyz.ui.adapter.AutoPollRecyclerViewAdapter
import com.telvito.qyyz.widget.AutoPollRecyclerView
import com.telvito.qyyz.widget.plus.StatusBarPlus

class CxmOpenBoxActivity : BaseActivity<CxmOpenBoxPresenter>(), CxmOpenBoxContract.View {
    /**
     * Number of slots past the first visible item where the prize is placed; with width / 4 in
     * stopScroll this picks where the reel comes to rest.
     */
    var open_box_size=4

    var looperLayoutManager: LinearLayoutManager? = null

    var autoPollRecyclerViewAdapter: AutoPollRecyclerViewAdapter? = null

    var position = 0

    var isFinish = false

    override fun initStatusBar() {
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, false)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_cxm_open_box
    }

    override fun initEvents() {
        findViewById<TextView>(R.id.autoStop).setOnClickListener {
        }
        initRecycle()
        findViewById<ImageView>(R.id.imageStop).setEnabled(true)
        // Disabling the view blocks repeat taps until starScroll enables it again.
        findViewById<ImageView>(R.id.imageStop).setOnClickListener(View.OnClickListener {
            it.setEnabled(false)
            mPresenter.openBox()
            mPresenter.stopTime()
        })
        mPresenter.getBoxList(intent.getSerializableExtra(DATA) as CxmOpenBoxData,this)
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun stopScroll(data: CxmOpenBoxEntity.GoodsListDTO?) {
        val findFirstVisibleItemPosition: Int =
            looperLayoutManager!!.findFirstVisibleItemPosition()
        // E.g. a first visible item of 10 gives position 14; that index must exist in the
        // adapter's list.
        position =findFirstVisibleItemPosition + open_box_size
        val vosBean = GiftEntity.GoodsVosBean()
        vosBean.name=data!!.goodsName
        vosBean.icon=data.icon
        vosBean.priceCash= data.priceCash.toString()
        vosBean.setPrizeRankIcon(data.rankIcon)

        // Replacing the item at that index makes the reel land on the prize the presenter returned
        // instead of whatever was there.
        autoPollRecyclerViewAdapter!!.data[position]=vosBean
        // A quarter of the display width is passed to stop, e.g. 270 px on a 1080 px display.
        val width: Int = window.decorView.getDisplay().getWidth()
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).stop(position,
            looperLayoutManager,width / 4)

        findViewById<ImageView>(R.id.imageStop).setEnabled(false)
        // Ends one presenter tick and starts the other; starScroll restarts the first tick again.
        mPresenter.tickLongStop()
        mPresenter.tickLowStar()
    }

    override fun stopScroll() {
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).stop()
        mPresenter.stopTime()
        mPresenter.tickLongStop()
        // Stops the reel, the timer and both ticks in one go.
        mPresenter.tickLowStop()
    }

    override fun starScroll() {
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).start()
        mPresenter.starTime()
        findViewById<ImageView>(R.id.imageStop).setEnabled(true)
        mPresenter.tickLongStar()
    }

    override fun back() {
        super.onBackPressed()
    }

    override fun setImage(image: Int) {
        Glide.with(this).load(image).into(findViewById<ImageView>(R.id.imageCountDown))
    }

    override fun onError(s: String) {
        toast(s)
        // Both ticks are stopped before finishing so nothing keeps running for a closed screen.
        mPresenter.tickLongStop()
        mPresenter.tickLowStop()
        finish()
    }

    override fun showListData(data: MutableList<GiftEntity.GoodsVosBean>?) {
        autoPollRecyclerViewAdapter!!.setNewInstance(data)
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).start()
        mPresenter.starTime()
        mPresenter.tickLongStar()
    }

    override fun loadTargetBox(data: CaseEntity?, cont: Int) {
        // data must not be null here; the screen closes after navigation.
        Navigator.openBoxDetail(
            this, data!!.id)
        finish()
    }

    override fun onBackPressed() {
        if (isFinish) {
            super.onBackPressed()
        }
    }

    fun initRecycle() {
        looperLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).setLayoutManager(looperLayoutManager)
        autoPollRecyclerViewAdapter = AutoPollRecyclerViewAdapter()
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).setAdapter(autoPollRecyclerViewAdapter)
        // Every change to the idle state is reported to the presenter, including the stop after
        // the prize lands.
        findViewById<AutoPollRecyclerView>(R.id.autoPollRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mPresenter.stopScroll()
                }
            }
        })
    }

    companion object{
        /**
         * Key of the intent extra that initEvents casts to CxmOpenBoxData; a missing extra makes
         * that non-null cast throw.
         */
        const val DATA="DATA_DATA"
    }

}
