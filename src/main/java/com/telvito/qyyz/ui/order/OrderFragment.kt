/*
 * Shows one order type as a paged list and sends each row action to the presenter: pay, confirm
 * receipt, view or delete. Presenter results come back through the contract view methods, which
 * close the progress dialog, navigate, or change the list. The fragment registers with EventBus on
 * first show and unregisters in onDestroy. A message with id 4, which ConfirmReceive itself posts,
 * refreshes the list. After a box payment, setFirstLevel picks which dialogs to show, and every
 * branch ends in openBox.
 */
package com.telvito.qyyz.ui.order

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.OrderContract
import com.telvito.qyyz.entity.BusinessEntity
import com.telvito.qyyz.entity.CxmOpenBoxData
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.OrderEntity
import com.telvito.qyyz.entity.event.HomeEvent
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.OrderPresenter
import com.telvito.qyyz.ui.adapter.OrderAdapter
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class OrderFragment : BaseListFragment<OrderEntity.DataBean, OrderPresenter>(), OrderContract.View {

    companion object {
        const val ORDER_TYPE = "orderType"

        @JvmStatic
        fun getInstance(type: Int): OrderFragment {
            return OrderFragment().apply {
                arguments = Bundle().apply {
                    putInt(ORDER_TYPE, type)
                }
            }
        }
    }

    override fun getEmptyText() = R.string.text_empty_order

    override fun getNextText(): String {
        return getString(R.string.text_back_home)
    }


    override fun onEmptyClick() {
        super.onEmptyClick()
        Navigator.openMain(requireActivity() as Activity, 9)
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }


    override fun initUrl() {
        // Both the order type and the current page number held by the base list are sent as
        // strings.
        mPresenter.getOrderList(requireArguments().getInt(ORDER_TYPE).toString(), pagerNumber.toString())
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // Action codes other than 1 to 4 fall through to the empty else branch and do nothing.
        return OrderAdapter { type, data ->
            when (type) {
                //支付
                1 -> if (data.isBoxOrder == "1") {
                    // Orders flagged as box orders ("1") pay through payBox. Other orders pay
                    // postage when isNeedKdPrice is set, and pay for goods otherwise.
                    mPresenter.payBox(data, requireActivity() as Activity)
                } else {

                    if (data.isNeedKdPrice) {
                        mPresenter.payPostage(data, requireActivity() as Activity)
                    } else {
                        mPresenter.payGoods(data, requireActivity() as Activity)
                    }

                }
                //确认收货
                2 -> mPresenter.postConfirmReceive(data.id, "2")
                //查看
                3 -> {
                    if (data.isBoxOrder == "1") {
                        // The progress dialog opened here is closed in loadTargetBox, which the
                        // presenter calls with the result of getTargetBox.
                        showDialog()
                        mPresenter.getTargetBox(data)
                    } else {
                        Navigator.openPreview(activity as Activity, data.goodsId.toInt())
                    }
                }
                //删除
                4 -> {
                    DialogUtils().showDelDialog(
                        requireActivity() as Activity,
                        "确认删除订单?",
                        "删除后不可恢复，请谨慎操作",
                        "取消",
                        "确定"
                    ) {
                        // Only the value 1 from the dialog deletes the order. Any other value
                        // leaves the list unchanged.
                        if (it == 1) {
                            mPresenter.postDeleteOrder(data)
                        }
                    }
                }

                else -> {

                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_order
    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice. This method can run again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Loads the first page once the fragment is shown for the first time.
        initUrl()

    }

    override fun initInjector() {
        mFragmentComponent.inject(this)

    }

    override fun setOrderList(data: List<OrderEntity.DataBean?>?) {
        // Hands the loaded page to the base list's callback, cast to ArrayList.
        callBack.onNext(data as ArrayList<OrderEntity.DataBean>)
    }

    override fun onErrors() {
        // Reports the failure to the base list callback as a Throwable with an empty message.
        callBack.onError(Throwable(""))
    }

    override fun ConfirmReceive() {
        dismiss()
        // Every registered subscriber gets id 4. This fragment then refreshes in onGetMessage, so
        // the confirmed order shows its new state.
        EventBus.getDefault().post(EvenBusMessage(4))
    }

    override fun loadTargetBox(data: CaseEntity?, databean: OrderEntity.DataBean) {
        dismiss()

        // Without an item the presenter passes null, which shows the offline text; only a box with
        // on-sale flag 1 opens, otherwise the offline text is shown.
        if (data != null && data.getIsOnSale() == 1) {
            Navigator.openBoxDetail2(requireActivity(), data.id)
        } else {
            toast(getString(R.string.text_box_offline))
        }


    }

    override fun postDeleteOrder(data: OrderEntity.DataBean?) {
        // Keeps the index of the last row whose id matches. For row ids [5, 7, 9], deleting 7
        // gives index 1. If nothing matches, the index stays 0. data must not be null, because of
        // the !! on the next lines.
        var or = 0
        for ((index, b) in (listAdapter.data as ArrayList<OrderEntity.DataBean>).withIndex()) {
            if (b.id == data!!.id) {
                or = index
            }
        }

        listAdapter.data.remove(data)
        listAdapter.notifyItemRemoved(or)
        // When the last row is removed, autoRefresh reloads, so the list shows either fresh data
        // or the empty state.
        if (listAdapter.data.size == 0) {
            refreshLayout.autoRefresh()
        }

    }

    override fun setFirstLevel(data: FreeExtractEntity?, orderData: BusinessEntity) {
        // With no extract data, the box opens at once and no dialog is shown.
        if (data == null) {
            openBox(orderData)
            return
        }
        if (data.isCanFullReturn) {
            // This dialog can't be closed by touching outside it or by pressing back. Only its
            // enter button closes it, and that button then carries on to the canOpen check.
            AnyLayer.dialog(requireActivity())
                .contentView(R.layout.dialog_receive_coupons)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData { b: Layer? ->
                    ImageLoader.load(
                        requireContext(),
                        b!!.getView<ImageView>(R.id.ivDayDayImage),
                        data.getImage())
                    val receive: View =
                        b.getView<View>(com.xm.cxmkj.R.id.enter)!!
                    receive.setOnClickListener(View.OnClickListener { v: View? ->
                        b.dismiss()

                        // When canOpen is true, the home dialog appears first and openBox runs
                        // from its callback. Otherwise openBox runs right away.
                        if (data.canOpen) {
                            DialogUtils().showHomeDialog(
                                requireActivity() as Activity,
                                data
                            ) {
                                openBox(orderData)
                            }
                        } else {
                            openBox(orderData)
                        }


                    })
                }.show()
        } else {
            // Without the full-return dialog, the same canOpen rule decides whether the home
            // dialog comes before openBox.
            if (data.canOpen) {
                DialogUtils().showHomeDialog(
                    requireActivity() as Activity,
                    data
                ) {
                    openBox(orderData)
                }
            } else {
                openBox(orderData)
            }


        }

    }


    fun openBox(orderData: BusinessEntity) {
        // Cash-back orders ("1") go to the new payment screen with the box data and mark the user
        // as paid. Other orders open the single-box screen. Both paths post HomeEvent(11, 5).
        // getCount is converted to Int for both screens.
        if (orderData.getIsCashBackOrder() == "1") {
            Navigator.openNewPayment(
                requireActivity() as Activity,
                CxmOpenBoxData(
                    orderData.getBoxId(),
                    orderData.getOrderId(),
                    orderData.getCount().toInt(),
                    orderData.isNew,
                    orderData.isMultipleOpen,
                    orderData.isGroup,
                    orderData.getPrice()
                )
            )

            UserManager.getInstance().setPaid()
            EventBus.getDefault().post(HomeEvent(11, 5))
        } else {
            // In this branch the event is posted before navigation. In the cash-back branch it is
            // posted after.
            EventBus.getDefault().post(HomeEvent(11, 5))
            Navigator.openSingleBox(
                requireActivity() as Activity,
                orderData.isMultipleOpen,
                orderData.getCount().toInt(),
                orderData.getOrderId(),
                orderData.getBoxId(),
                orderData.isGroup,
                orderData.isNew
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onFragmentFirst.
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        when (message.id) {
            // The null check skips the refresh when a message arrives while refreshLayout holds no
            // reference.
            4 -> if (refreshLayout != null) {
                refreshLayout.autoRefresh()
            }
        }
    }

}
