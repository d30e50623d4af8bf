/*
 * Shows a stock list of either goods or boxes, chosen by the INDEX extra (0 means goods, any other
 * value means boxes), and handles the actions on each row. The adapter callback sends each click
 * by a position code: -2 checks free extraction, -1 opens a box, and any other value opens a
 * bottom dialog for choosing a quantity to sell. The presenter answers through the
 * StockContract.View methods. These either feed pages into the list callback or change and remove
 * rows in place. The list reloads from page 1 on every resume and also refreshes automatically on
 * EventBus messages 1, 3 and 4.
 */
package com.telvito.qyyz.ui.setting

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.StockContract
import com.telvito.qyyz.entity.BoxEntity
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.StockPresenter
import com.telvito.qyyz.ui.adapter.StockAdapter
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader
import com.telvito.qyyz.utils.Util
import java.util.ArrayList
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class NewStockActivity : BaseListActivity<StockEntity.DataBean, StockPresenter>(), StockContract.View {

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The adapter's position argument also acts as an action code: -2 and -1 are reserved
        // values, and any other value is the row index that the sell dialog later passes back
        // through sellGoods.
        return StockAdapter(intent.getIntExtra(INDEX, 0)) { item, position ->
            if (!Util.isFastClick(1000)) {
                when (position) {
                    -2 -> mPresenter.getCanFreeExtract(item)
                    -1 -> {
                        UserManager.getInstance().setNewUserGuide()
                        Navigator.openBox(this, item.id, -1, false, false)
                    }
                    else -> {
                        showButtomDialog(item, position)
                    }
                }
            }
        }
    }


    override fun initUrl() {
        // pagerNumber goes to the presenter as a string, so page 1 becomes "1" for whichever
        // endpoint INDEX selects.
        if (intent.getIntExtra(INDEX, 0) == 0) {
            mPresenter.getGoodsPage("$pagerNumber")
        } else {
            mPresenter.getBoxPage("$pagerNumber")
        }
    }

    /**
     * 实物兑换对话框
     */
    fun showButtomDialog(item: StockEntity.DataBean, position: Int) {
        AnyLayer.dialog(this).contentView(R.layout.dialog_sell_goods)
                .backgroundDimDefault()
                .contentAnimator(object : Layer.AnimatorCreator {
                    // slides the dialog in from the bottom edge
                    override fun createInAnimator(target: View): Animator {
                        return ObjectAnimator.ofFloat(target, "translationY", target.height.toFloat(), 0f)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return ObjectAnimator.ofFloat(target, "translationY", 0f, target.height.toFloat())
                    }
                })
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData {
                    val close = it.getView<View>(R.id.close)
                    close!!.setOnClickListener { _ -> it.dismiss() }
                    val logo = it.getView<ImageView>(R.id.logo)
                    val mtitle = it.getView<TextView>(R.id.mtitle)
                    val allPrice = it.getView<TextView>(R.id.allPrice)
                    val number = it.getView<TextView>(R.id.number)
                    val del = it.getView<TextView>(R.id.del)
                    val add = it.getView<TextView>(R.id.add)
                    ImageLoader.loadCrossFade(this, logo, item.icon
                            , R.drawable.zhanweifu_5,
                            AutoSizeUtils.dp2px(App.getInstance(), 95f),
                            AutoSizeUtils.dp2px(App.getInstance(), 95f))
                    mtitle!!.text = item.name
                    // mNumber is captured by the del, add and enter closures, so all three read
                    // and change the same quantity, which starts at 1.
                    var mNumber = 1
                    // Redraws the dialog from mNumber. For example, csFb 20 with mNumber 3 shows a
                    // total of "60". Minus is highlighted only above 1, and plus only while
                    // item.count is larger than the quantity.
                    val next = {
                        allPrice!!.text = "${mNumber * item.csFb}"
                        number!!.text = "$mNumber"
                        del!!.isSelected = mNumber > 1
                        add!!.isSelected = item.count > mNumber
                    }
                    next()
                    // The quantity stays between 1 and item.count. If item.count is 0 or 1,
                    // neither button changes it, and it stays at 1.
                    del!!.setOnClickListener { if (mNumber>1) mNumber -= 1
                    next() }
                    add!!.setOnClickListener { if (mNumber<item.count) mNumber += 1
                    next()}
                    val enter = it.getView<View>(R.id.enter)
                    enter!!.setOnClickListener { _ ->
                        it.dismiss()
                        // Passes the row position so that onSellGoodsOk can find the row to
                        // update, and the quantity as a string that onSellGoodsOk later parses.
                        mPresenter.sellGoods(item.id, "$mNumber", position, item.boxId)
                    }
                }.show()
    }

    override fun getTitles(): String {
        return if (intent.getIntExtra(INDEX, 0) == 0) "物品" else "礼盒"
    }

    override fun setBoxPage(data: List<StockEntity.DataBean>?) {
        // The list must be an ArrayList or null for this cast to succeed; setGoodsPage has the
        // same requirement.
        getCallBack().onNext(data as ArrayList<StockEntity.DataBean>?)
    }

    override fun setGoodsPage(data: List<StockEntity.DataBean>?) {
        getCallBack().onNext(data as ArrayList<StockEntity.DataBean>?)
    }

    /**
     * Only calls dismiss() and leaves the list alone, unlike the overload without arguments, which
     * reports the failure to the list callback.
     */
    override fun onErrors(msg: String) {
        dismiss()
    }

    override fun onErrors() {
        getCallBack().onError(Throwable(""))
    }

    /**
     * Subtracts the sold amount from the row. For example, count 5 with 2 sold leaves 3 and
     * redraws the row, while count 2 with 2 sold reaches 0 and removes it. An emptied list then
     * refreshes. number must be a non-null numeric string.
     */
    override fun onSellGoodsOk(position: Int, number: String?) {
        toast("兑换成功")
        val ds = listAdapter.data[position] as StockEntity.DataBean
        ds.count -= number!!.toInt()
        if (ds.count > 0) {
            listAdapter.notifyItemChanged(position)
        } else {
            listAdapter.data.remove(ds)
            listAdapter.notifyItemRemoved(position)
        }
        if (listAdapter.data.size == 0) refreshLayout.autoRefresh()

    }

    override fun onShowDialog(dataBean: StockEntity.DataBean, index: Int) {
        // Index 0 shows the box dialog, which confirms through next(dataBean, 1) and opens the
        // box. Any other index shows the goods dialog, which goes on to the sell dialog.
        if (index == 0) DialogUtils().getNewGifBox(this, dataBean) { next(dataBean, 1) }.show()
        else DialogUtils().getNewGifGoods(this, dataBean) { next(dataBean, 0) }.show()
    }

    /**
     * 判断是否能拆
     */
    override fun setCanFreeExtract(dataBean: StockEntity.DataBean, item: FreeExtractEntity) {
        // When canOpen is true, the dialog's result code decides the next step: 1 opens main tab
        // 9, 5 fetches fullReturnBoxId through the presenter, and anything else opens the preview.
        // When canOpen is false, the preview opens directly.
        if (item.canOpen) {
            DialogUtils().showSellGoods(this, item.msg, item.sendOutFullReturnImage
                    ,item.link1SendOutDialogImage
                    ) {
                when (it) {
                    1 -> Navigator.openMain(this, 9)
                    5 -> mPresenter.getTargetBox(item.fullReturnBoxId)
                    else -> Navigator.openPreview(this, dataBean.id.toInt(), 1)
                }
            }
        } else {
            Navigator.openPreview(this, dataBean.id.toInt(), 1)
        }
    }

    /**
     * Returns the first row of the list, or null when the adapter is absent or the list is empty.
     */
    val showDaialog: StockEntity.DataBean?
        get() {
            if (listAdapter != null) {
                val data = listAdapter.data as ArrayList<StockEntity.DataBean>
                if (data.size > 0) {
                    return data[0]
                }
            }
            return null
        }

    fun next(dataBean: StockEntity.DataBean, index: Int) {
        if (index == 0) {
            // Position 0 means a later onSellGoodsOk adjusts the first row, which matches
            // showDaialog handing out data[0].
            showButtomDialog(dataBean, 0)
        } else {
            Navigator.openBox(this, dataBean.id, -1, false, false)
        }
    }

    override fun setLeftText(count: Int) {

    }

    override fun setRightText(count: Int) {

    }

    override fun loadTargetBox(box: CaseEntity) {
        // Only a case with isOnSale equal to 1 is turned into a BoxEntity for the product screen;
        // any other value shows the offline toast.
        if (box.isOnSale == 1){
            val child = BoxEntity(box.id, box.name, box.icon, box.price, box.levelList)
            Navigator.openProduct(mActivity,child)
        }else toast(getString(R.string.text_box_offline))
    }



    override fun getEmptyText(): Int {
        return if (intent.getIntExtra(INDEX, 0) == 0) R.string.text_empty_shop else R.string.text_empty_box
    }

    override fun getEmptyImage(): Int {
        intent.getIntExtra(INDEX, 0)
        return R.drawable.image_empty
    }

    override fun getNextText(): String {
        return "返回首页"
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        // After the base handling, only the box list (INDEX not 0) goes on to main tab 2.
        if (intent.getIntExtra(INDEX, 0) != 0) Navigator.openMain(this, 2)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_stock
    }

    override fun initEvents() {
        super.initEvents()
        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val defaultItemAnimator = list.itemAnimator as DefaultItemAnimator
        // Turning off change animations keeps notifyItemChanged after a sale from cross-fading the
        // row.
        defaultItemAnimator.supportsChangeAnimations = false
        initUrl()
    }

    override fun onResume() {
        super.onResume()
        if (mPresenter != null) {
            // Resets to page 1 before reloading, so returning to the screen shows a fresh first
            // page. The null check skips this before the presenter exists.
            pagerNumber = 1
            initUrl()
        }
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    /**
     * 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        when (message.id) {
            // Only message ids 1, 3 and 4 trigger a refresh; all other ids are ignored.
            1, 3, 4 -> {
                if (refreshLayout != null) refreshLayout.autoRefresh()
            }
            else -> {
            }
        }
    }


    companion object {
        const val INDEX = "INDEX"
    }
}
