/*
 * Shows one paged list inside the cabinet, where the TYPE argument chooses goods (non-zero) or
 * boxes (0). initUrl asks the presenter for page pagerNumber, and setBoxPage or setGoodsPage
 * passes the rows to the base list's callBack. Item taps from StockAdapter are handled by type
 * code: a free-extract check, opening a box, or a bottom sell dialog. A confirmed sale comes back
 * in onSellGoodsOk, which updates or removes the row locally and asks the parent, through
 * Listener, to reload counts. Tab counts from the presenter are also sent to the parent through
 * Listener.
 */
package com.telvito.qyyz

import android.animation.Animator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.telvito.activity.MainNewActivity
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.StockContract
import com.telvito.qyyz.entity.BoxEntity
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.StockPresenter
import com.telvito.qyyz.ui.adapter.StockAdapter
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader

import me.jessyan.autosize.utils.AutoSizeUtils

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.utils.AnimatorHelper

class BoxChildFragment : BaseListFragment<StockEntity.DataBean, StockPresenter>(), StockContract.View {

    override fun getLayoutId() = R.layout.fragment_box_child

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun initView(view: View?) {
        super.initView(view)

        initUrl()
    }

    /**
     * A non-zero TYPE uses the shop empty text, and 0 uses the box empty text.
     */
    override fun getEmptyText() = if (arguments!!.getInt(TYPE, 0)!= 0) R.string.text_empty_shop else R.string.text_empty_box
    override fun onEmptyClick() {
        super.onEmptyClick()
        (requireActivity() as MainNewActivity).setTab(0)
    }

    override fun getNextText(): String {
        return if (arguments!!.getInt(TYPE, 0)!= 0) "返回首页" else "去开盒"
    }

    override fun getEmptyImage()= R.drawable.image_empty

    /**
     * The adapter mode is inverted from TYPE: goods pages pass 0 and box pages pass 1. Taps while
     * logged out only open login.
     */
    override fun getListAdapter() = StockAdapter(if(arguments!!.getInt(TYPE, 0)!= 0)0 else 1) { item, type ->
        if (!UserManager.getInstance().isLogin) {
            Navigator.openLogin(requireActivity())
            return@StockAdapter
        }
        // Type codes: -2 checks free extraction, -1 opens the box, and any other value opens the
        // sell dialog with that value used as the row position.
        when (type) {
            -2 -> {
                // Shares the 2000 ms window kept in time. Example: a tap 1500 ms after the last
                // accepted one fails the test and does nothing.
                val ct = System.currentTimeMillis()
                if (ct - time > 2000) {
                    time = ct
                    mPresenter.getCanFreeExtract(item)
                }
            }

            -1 -> {
                val ct = System.currentTimeMillis()
                if (ct - time > 2000) {
                    time = ct
                }
                // This branch opens the box whatever the window says; it only moves time forward.
                UserManager.getInstance().setNewUserGuide()
                Navigator.openBox(requireActivity(), item.id, -1, false, false)
            }
            else -> {
                val ct = System.currentTimeMillis()
                // A tap less than 2000 ms after the last accepted tap is dropped before the dialog
                // opens.
                if (ct - time < 2000) {
                    return@StockAdapter
                }
                time = ct

                showButtomDialog(item, type)
            }
        }
    }

    /**
     * position goes to sellGoods unchanged and comes back in onSellGoodsOk to find the row.
     */
    fun  showButtomDialog(item: StockEntity.DataBean,position: Int) {
        AnyLayer.dialog(requireActivity())
                .contentView(R.layout.dialog_sell_goods)
                .backgroundDimDefault()
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createBottomOutAnim(target)
                    }
                })
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .bindData { layer ->
                    layer.getView<View>(com.xm.cxmkj.R.id.close).setOnClickListener {
                        layer.dismiss()
                    }

                    ImageLoader.loadCrossFade(context, layer.getView<ImageView>(R.id.logo), item.icon, R.drawable.zhanweifu_5, AutoSizeUtils.dp2px(App.getInstance(), 95.0f), AutoSizeUtils.dp2px(App.getInstance(), 95.0f))
                    val mtitle = layer.getView<TextView>(com.xm.cxmkj.R.id.mtitle)
                    val allPrice = layer.getView<TextView>(com.xm.cxmkj.R.id.allPrice)
                    val number = layer.getView<TextView>(com.xm.cxmkj.R.id.number)
                    val del = layer.getView<TextView>(com.xm.cxmkj.R.id.del)
                    val add = layer.getView<TextView>(com.xm.cxmkj.R.id.add)

                    mtitle.text = item.name
                    // The quantity starts at 1 and the two buttons keep it within 1..item.count.
                    var mNumber = 1

                    // The total is mNumber * csFb. The selected flags show whether minus or plus
                    // can still act, for example count 3 with mNumber 3 leaves add unselected.
                    fun updateNumber() {
                        allPrice.text = (mNumber * item.csFb).toString()
                        number.text = mNumber.toString()
                        del.isSelected = mNumber > 1
                        add.isSelected = item.count > mNumber
                    }
                    updateNumber()

                    del.setOnClickListener {
                        if (mNumber > 1) mNumber--
                        updateNumber()
                    }
                    add.setOnClickListener {
                        if (mNumber < item.count) mNumber++
                        updateNumber()
                    }

                    // Dismisses first, then sells the chosen quantity together with the box id.
                    layer.getView<View>(com.xm.cxmkj.R.id.enter).setOnClickListener {
                        layer.dismiss()
                        mPresenter.sellGoods(item.id, mNumber.toString(), position,item.boxId)
                    }
                }
                .show()
    }

    /**
     * When logged out, resets to page 1 and pushes an empty list so earlier rows are not left on
     * screen.
     */
    override fun onResume() {
        super.onResume()

        if (!UserManager.getInstance().isLogin) {
            pagerNumber = 1
            callBack.onNext(arrayListOf())
        }
    }

    fun setListData(){
        if (mPresenter != null) {
            callBack.onNext(arrayListOf())
        }
    }

    /**
     * The result comes back through setGoodsPage or setBoxPage, depending on TYPE.
     */
    override fun initUrl() {
        val pos = arguments!!.getInt(TYPE, 0)
        if (pos != 0) {
            mPresenter.getGoodsPage1(pagerNumber.toString())
        } else {
            mPresenter.getBoxPage1(pagerNumber.toString())
        }
    }

    /**
     * Expects non-null data and casts it to ArrayList before giving it to the list.
     */
    override fun setBoxPage(data: MutableList<StockEntity.DataBean>?) {
        LogUtils.d(" ----------------" + data!!.size)
        callBack.onNext(data as ArrayList)
    }

    override fun setGoodsPage(data: MutableList<StockEntity.DataBean>?) {
        callBack.onNext(data as ArrayList<StockEntity.DataBean>?)
    }

    /**
     * The message variant only dismisses loading, and the no-argument variant reports an error to
     * the list callback.
     */
    override fun onErrors(msg: String?) {
        dismiss()
    }

    override fun onErrors() {
        callBack.onError(Throwable(""))
    }

    /**
     * Boxes on sale open the product page built from the case fields; any other box shows the
     * offline toast.
     */
    override fun loadTargetBox(data: CaseEntity?) {
        if (data!!.isOnSale == 1){
            val child = BoxEntity(data.id, data.name, data.icon, data.price, data.levelList)
            Navigator.openProduct(mActivity,child)
        }else toast(getString(R.string.text_box_offline))
    }

    /**
     * Resets to the first page and reloads, but only once the presenter is injected.
     */
    fun autoRefreshs(){
        pagerNumber = 1
        if(mPresenter != null) initUrl()
    }

    /**
     * Example: a row with count 5 and number "2" drops to 3 and is redrawn, while "5" drops it to
     * 0 and removes the row. An empty list then triggers autoRefresh.
     */
    override fun onSellGoodsOk(position: Int, number: String?) {
        toast("兑换成功")
        if (listener != null) {
            listener!!.onRefreshTab()
        }

        val ds = listAdapter.data[position] as StockEntity.DataBean
        ds.count = ds.count - number!!.toInt()
        if (ds.count > 0) {
            listAdapter.notifyItemChanged(position)
        } else {
            listAdapter.data.remove(ds)
            listAdapter.notifyItemRemoved(position)
        }

        if(listAdapter.data.size == 0) {
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Index 0 shows the box dialog, which opens the box. Any other index shows the goods dialog,
     * which opens the sell dialog with position 0.
     */
    override fun onShowDialog(dataBean: StockEntity.DataBean?, index: Int) {
        if (index == 0) DialogUtils().getNewGifBox(requireActivity(), dataBean!!) { Navigator.openBox(requireActivity(), dataBean.id, -1, false, false) }.show()
        else DialogUtils().getNewGifGoods(requireActivity(), dataBean!!) { showButtomDialog(dataBean, 0) }.show()
    }

    /**
     * When extraction is allowed, a choice dialog is shown first; otherwise the preview opens
     * directly.
     */
    override fun setCanFreeExtract(dataBean: StockEntity.DataBean, item: FreeExtractEntity) {
        if(item.canOpen) {
            DialogUtils().showSellGoods(requireActivity(), item.msg, item.sendOutFullReturnImage, item.link1SendOutDialogImage) {
                when (it) {
                    1 ->
                        //进入背包
                        Navigator.openMain(requireActivity(), 9)

                    5 ->
                        //去购买盲盒
                        mPresenter.getTargetBox(item.fullReturnBoxId)

                    else ->
                        //继续开盒
                        Navigator.openPreview(requireActivity(), dataBean.id.toInt(), 1)
                }
            }
        } else {
            Navigator.openPreview(context as Activity?, dataBean.id.toInt(), 1)
        }
    }

    /**
     * The parent puts this count into its box tab label.
     */
    override fun setLeftText(count: Int) {
        if (listener != null) {
            listener!!.setLeftText(count)
        }
    }

    override fun setRightText(count: Int) {
        if (listener != null) {
            listener!!.setRightText(count)
        }

    }

    /**
     * Time of the last accepted tap in milliseconds; it starts at 0, so the first tap always
     * passes.
     */
    var time = 0L

    fun setOnClickListener (listener: Listener) {
        this.listener = listener
    }

    /**
     * Set through setOnClickListener and null-checked before every use.
     */
    var listener : Listener ?= null

    interface Listener {
        fun setLeftText(count: Int)
        fun setRightText(count: Int)
        fun onRefreshTab()
    }

    companion object {
        /**
         * Argument key; when it is absent, the value is 0 and the page shows boxes.
         */
        const val TYPE = "TYPE"
    }
}
