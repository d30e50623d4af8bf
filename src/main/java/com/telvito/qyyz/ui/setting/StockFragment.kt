/*
 * Shows a paged stock list, either goods or boxes depending on the "INDEX" argument, inside a
 * StockActivity host. initUrl asks the presenter for a page, and the presenter answers through
 * setGoodsPage or setBoxPage, which feed the base list callback. Item actions from StockAdapter
 * either open a box, check free extraction, or open a bottom sell dialog. A successful sale lowers
 * the row's count locally and removes the row when the count reaches zero. EventBus messages 1, 3
 * and 4 refresh the list.
 */
package com.telvito.qyyz.ui.setting

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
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
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.StockContract
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.StockPresenter
import com.telvito.qyyz.ui.adapter.StockAdapter
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader

import java.util.ArrayList

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class StockFragment : BaseListFragment<StockEntity.DataBean, StockPresenter>(), StockContract.View {

    /**
     * Set in onAttach. initUrl and onSellGoodsOk dereference it with !!, so the fragment must be
     * attached to a StockActivity.
     */
    var mAc: StockActivity? = null
    /**
     * Time in milliseconds of the last accepted adapter click, shared by every action branch in
     * getListAdapter to throttle repeats within 2000 ms.
     */
    var time: Long = 0

    /**
     * An "INDEX" of 0 selects the goods list; any other value selects the box list, and the same
     * check recurs across the fragment.
     */
    protected override fun getEmptyText(): Int {
        return if (requireArguments().getInt("INDEX", 0) == 0) {
            R.string.text_empty_shop
        } else R.string.text_empty_box
    }

    protected override fun getEmptyImage(): Int {
        return if (requireArguments().getInt("INDEX", 0) == 0) {
            R.drawable.image_empty
        } else R.drawable.image_empty
    }

    /**
     * The goods list returns an empty string here, while the box list shows text_next_box.
     */
    protected override fun getNextText(): String {
        return if (requireArguments().getInt("INDEX", 0) == 0) {
            ""
        } else getString(R.string.text_next_box)
    }

    /**
     * Runs once for each page load. On the first page (pagerNumber 1) it makes the host re-run
     * initTreasure before the page request is sent.
     */
    protected override fun initUrl() {
        val index = requireArguments().getInt("INDEX", 0)
        if (pagerNumber == 1) {
            this.mAc!!.initTreasure()
        }
        if (index == 0) {
            mPresenter.getGoodsPage(pagerNumber.toString())
        } else {
            mPresenter.getBoxPage(pagerNumber.toString())
        }
    }

    protected override fun getListAdapter(): BaseQuickAdapter<*, *>? {
        // The adapter callback's index selects the action: -1 opens the box, -2 checks free
        // extraction, and any other value is a list position that opens the sell dialog.
        return StockAdapter(requireArguments().getInt("INDEX", 0)) { dataBean, index ->
            when (index) {
                -1 -> {
                    val mDoubleClick = System.currentTimeMillis()
                    if (mDoubleClick - time > 2000) {
                        time = mDoubleClick
                    }

                    UserManager.getInstance().setNewUserGuide()
                    Navigator.openBox(requireActivity(), dataBean.id, -1, false, false)
                }
                -2 -> {
                    // The request goes out only if more than 2000 ms have passed since the last
                    // accepted click; with time 10000 and a click at 11500 it is ignored and time
                    // stays 10000.
                    val mDoubleClick1 = System.currentTimeMillis()
                    if (mDoubleClick1 - time > 2000) {
                        time = mDoubleClick1
                        mPresenter.getCanFreeExtract(dataBean)
                    }
                }
                else -> {
                    val mDoubleClick2 = System.currentTimeMillis()
                    // A click within 2000 ms of the last accepted one is dropped; otherwise time
                    // is updated before the dialog shows.
                    if (mDoubleClick2 - time < 2000) {
                        return@StockAdapter
                    }
                    time = mDoubleClick2
                    showButtomDialog(dataBean, index)
                }
            }
        }
    }

    /**
     * Builds a bottom-anchored dialog with the item's icon and name and a quantity stepper.
     * position is passed on to sellGoods so that onSellGoodsOk can update that row.
     */
    fun showButtomDialog(item: StockEntity.DataBean, position: Int) {
        AnyLayer.dialog(requireActivity())
                .contentView(R.layout.dialog_sell_goods)
                .backgroundDimDefault()
                // slides the dialog content in from the bottom edge
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        // Starts the content one full view height below its resting place and
                        // slides it up to 0.
                        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.height.toFloat(), 0f)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, target.height.toFloat())
                    }
                })
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData { layer ->
                    val view = layer.getView<View>(com.xm.cxmkj.R.id.close)
                    view.setOnClickListener {
                        layer.dismiss()
                    }
                    ImageLoader.loadCrossFade(context, layer.getView<ImageView>(R.id.logo), item.icon, R.drawable.zhanweifu_5, AutoSizeUtils.dp2px(App.getInstance(), 95f), AutoSizeUtils.dp2px(App.getInstance(), 95f))
                    val mtitle = layer.getView<TextView>(com.xm.cxmkj.R.id.mtitle)
                    val allPrice = layer.getView<TextView>(com.xm.cxmkj.R.id.allPrice)
                    val number = layer.getView<TextView>(com.xm.cxmkj.R.id.number)
                    val del = layer.getView<TextView>(com.xm.cxmkj.R.id.del)
                    val add = layer.getView<TextView>(com.xm.cxmkj.R.id.add)
                    mtitle.setText(item.name)
                    // mNumber is local to this dialog, and the del, add and enter listeners all
                    // capture it, so each opening starts again at quantity 1.
                    var mNumber = 1
                    updateButtomDialog(allPrice, mNumber, item, number, del, add)
                    del.setOnClickListener {
                        // Quantity never drops below 1; it stays capped at item.count in the add
                        // handler.
                        if (mNumber > 1) {
                            mNumber--
                        }
                        updateButtomDialog(allPrice, mNumber, item, number, del, add)
                    }
                    add.setOnClickListener {
                        // With a count of 3, two taps reach 3, and a third tap leaves it at 3 but
                        // still redraws.
                        if (mNumber < item.count) {
                            mNumber++
                        }
                        updateButtomDialog(allPrice, mNumber, item, number, del, add)
                    }
                    val enter = layer.getView<View>(com.xm.cxmkj.R.id.enter)
                    enter.setOnClickListener {
                        layer.dismiss()
                        // The dialog is dismissed first, then the sale is requested with the
                        // chosen quantity sent as a string.
                        mPresenter.sellGoods(item.id, mNumber.toString(), position, item.boxId)
                    }
                }
                .show()
    }

    /**
     * Total is quantity times csFb, so 3 × 5 shows "15". The selected state marks del active above
     * 1 and add active below item.count.
     */
    private fun updateButtomDialog(allPrice: TextView, mNumber: Int, item: StockEntity.DataBean, number: TextView, del: TextView, add: TextView) {
        allPrice.text = (mNumber * item.csFb).toString()
        number.text = mNumber.toString()
        del.isSelected = mNumber > 1
        add.isSelected = item.count > mNumber
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_stock
    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        // The guard keeps repeated first-show calls from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        val itemAnimator = list.itemAnimator as DefaultItemAnimator?
        itemAnimator!!.setSupportsChangeAnimations(false)
        initUrl()
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    /**
     * The cast requires the presenter to deliver an ArrayList.
     */
    override fun setBoxPage(data: List<StockEntity.DataBean>) {
        callBack.onNext(data as ArrayList<StockEntity.DataBean>)
    }

    override fun setGoodsPage(data: List<StockEntity.DataBean>) {
        callBack.onNext(data as ArrayList<StockEntity.DataBean>)
    }

    /**
     * The variant with a message only dismisses; the no-arg variant reports the failure to the
     * list callback.
     */
    override fun onErrors(msg: String) {
        dismiss()
    }

    override fun onErrors() {
        callBack.onError(Throwable(""))
    }

    override fun loadTargetBox(data: CaseEntity) {

    }

    override fun setLeftText(count: Int) {

    }

    override fun setRightText(count: Int) {

    }

    override fun onAttach(a: Activity) {
        super.onAttach(a)
        this.mAc = a as StockActivity?
    }


    /**
     * After a sale, this refreshes the host's treasure and subtracts the sold number from the
     * row's count. A count of 5 with "2" sold becomes 3 and the row is redrawn; a count of 2 with
     * "2" sold becomes 0 and the row is removed.
     */
    override fun onSellGoodsOk(position: Int, number: String) {
        this.mAc!!.initTreasure()
        toast("兑换成功")
        val ds = listAdapter!!.data[position] as StockEntity.DataBean
        ds.count = ds.count - number.toInt()
        if (ds.count > 0)
            listAdapter!!.notifyItemChanged(position)
        else {
            listAdapter!!.data.remove(ds)
            listAdapter!!.notifyItemRemoved(position)
        }
        // Once the last row is gone, autoRefresh reloads the list so the empty state or new data
        // appears.
        if (listAdapter!!.data.size == 0)
            refreshLayout.autoRefresh()
    }


    /**
     * Index 0 goes to the box dialog callback and other values to the goods dialog; listener must
     * be set through setOnClickListener beforehand, or the !! throws.
     */
    override fun onShowDialog(dataBean: StockEntity.DataBean, index: Int) {
        if (index == 0)
            listener!!.onShowBoxDialog(dataBean)
        else
            listener!!.onShowGoodsDialog(dataBean)
    }

    /**
     * When canOpen is true, a dialog shows the server message. Choice 1 opens the main screen with
     * 9, and the other choice opens the preview using the item id converted to Int. When canOpen
     * is false, the preview opens directly.
     */
    override fun setCanFreeExtract(dataBean: StockEntity.DataBean, item: FreeExtractEntity) {
        if (item.canOpen) {
            DialogUtils().showDelDialog(requireActivity() as Activity, "温馨提醒", item.msg, "继续提取", "立即开启") {
                if (it == 1) {
                    Navigator.openMain(requireActivity() as Activity, 9)
                } else {
                    Navigator.openPreview(context as Activity, dataBean.id.toInt(), 1)
                }
            }
        } else {
            Navigator.openPreview(context as Activity, dataBean.id.toInt(), 1)
        }
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        // In the box list, an empty-state click also opens the main screen with 2; the goods list
        // keeps only the base behaviour.
        if (requireArguments().getInt("INDEX", 0) != 0) {
            Navigator.openMain(requireActivity(), 2)
        }
    }

    /**
     * Delivered on the main thread. Ids 1, 3 and 4 refresh only while refreshLayout is non-null,
     * and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        when (message.id) {
            1, 3, 4 -> if (refreshLayout != null) {
                refreshLayout.autoRefresh()
            }
        }
    }

    override fun onDestroy() {
        // Registration happens only in onFragmentFirst, so the check avoids unregistering a
        // subscriber that never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    var listener: Listener? = null
    fun setOnClickListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Returns the first loaded row, or null when there is no adapter or the list is empty.
     */
    fun getShowDaialog(): StockEntity.DataBean? {
        if (listAdapter != null) {
            val data = listAdapter!!.data as ArrayList<StockEntity.DataBean>
            if (data.size > 0) {
                return data[0]
            }
        }
        return null
    }

    interface Listener {
        fun onShowBoxDialog(dataBean: StockEntity.DataBean)
        fun onShowGoodsDialog(dataBean: StockEntity.DataBean)
    }

    /**
     * Index 0 opens the sell dialog for dataBean with position 0; any other index opens the box
     * directly.
     */
    fun next(dataBean: StockEntity.DataBean, index: Int) {
        if (index == 0) {
            showButtomDialog(dataBean, 0)
        } else {
            Navigator.openBox(requireActivity(), dataBean.id, -1, false, false)
        }
    }

}
