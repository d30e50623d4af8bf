/*
 * Shows the details of one box order, loaded by the id passed in the "ORDERID" intent extra, and
 * offers the next action that fits the order's status. initEvents registers with EventBus, sets up
 * the list and asks the presenter for details, and the presenter answers through setOrderDetails,
 * which stores the entity in data for the button handler. The left button asks to cancel, while
 * the right one either pays (status "1") or looks up the target box. ConfirmReceive and an
 * EvenBusMessage with id 4 both fetch the details again, and CancelOrder posts that message, so a
 * cancel ends in a reload through onGetMessage. setFirstLevel decides which dialogs come before
 * openBox, which goes either to payment or to box opening.
 */
package com.telvito.qyyz.ui.order

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.blankj.utilcode.util.SizeUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.BoxContract
import com.telvito.qyyz.entity.BoxDetailsEntity
import com.telvito.qyyz.entity.BusinessEntity
import com.telvito.qyyz.entity.CxmOpenBoxData
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.event.HomeEvent
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.BoxPresenter
import com.telvito.qyyz.ui.adapter.OrderDetails
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.ImageLoader

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class BoxDetailsActivity : BaseActivity<BoxPresenter>(), BoxContract.View {

     /**
      * Created in initEvents; setOrderDetails dereferences it with !!, so details must arrive
      * after initEvents has run.
      */
     var adapter: OrderDetails? = null
     /**
      * Filled by setOrderDetails and read by the right-button branch of onViewClicked to decide
      * between paying and looking up the box.
      */
     var data: BoxDetailsEntity?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_box_details
    }

    override fun initEvents() {
        // Guard keeps the activity from registering twice with EventBus; onDestroy removes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<RecyclerView>(R.id.orderList).layoutManager =
            LinearLayoutManager(this)
        adapter = OrderDetails()
        findViewById<RecyclerView>(R.id.orderList).adapter = adapter
        findViewById<FrameLayout>(R.id.text_server).setOnClickListener {
            Navigator.openProblem(mActivity)
        }
        // The answer comes back asynchronously through setOrderDetails; the same call is repeated
        // for every reload.
        mPresenter.getOrderBoxDetails(intent.getStringExtra("ORDERID"))
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun setOrderDetails(item: BoxDetailsEntity, listData: MutableList<BoxDetailsEntity>?) {
        data = item
        findViewById<TextView>(R.id.orderState)!!.text = item.title
        findViewById<TextView>(R.id.orderUpDate)!!.text = item.updateDate
        findViewById<TextView>(R.id.orderName)!!.text = item.name
        findViewById<View>(R.id.orderPrice0).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.allPrice).text = getString(
            R.string.text_rmb, item.orderPrice
        )
        // Splits the price into a whole part and a decimal part shown in separate views, e.g. a
        // boxPrice of 12.5 gives "12" in orderPrice and "5" formatted with text_d in orderPrice1;
        // a value with no dot fills only orderPrice.
        if (item.boxPrice.toString().contains(".")) {
            val split = item.boxPrice.toString().split(".")
            findViewById<TextView>(R.id.orderPrice)!!.text = split[0]
            findViewById<TextView>(R.id.orderPrice1)!!.text =
                getString(R.string.text_d, split[1])
        } else {
            findViewById<TextView>(R.id.orderPrice)!!.text = item.boxPrice.toString()
        }
        findViewById<TextView>(R.id.orderNumber)!!.text =
            resources.getString(R.string.text_x, item.count.toString())
        ImageLoader.loadCrossFade(
            this,
            findViewById<ImageView>(R.id.ivThumb),
            item.boxIcon,
            0,
            SizeUtils.dp2px(88f),
            SizeUtils.dp2px(88f)
        )
        adapter!!.setNewInstance(listData)
        // Both buttons are hidden first so a reload never keeps buttons from an earlier status;
        // the status switch below shows only the ones that apply.
        findViewById<TextView>(R.id.left)!!.visibility = View.GONE
        findViewById<TextView>(R.id.right)!!.visibility = View.GONE
        findViewById<TextView>(R.id.textCoupon)!!.text= item.userCouponDiscountType
        if(item.orderStatus!=null)
        {
            // Status "1" shows both buttons with the right one reading "pay now"; "2" and "5" show
            // only the right one as "again", hidden when boxType parses above 1 (e.g. "2" hides
            // it, "1" or an empty value shows it); any other status leaves both hidden.
            when(item.orderStatus)
            {
                "1"->{
                    findViewById<TextView>(R.id.left)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.right)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.right)!!.text = this.getString(R.string.text_now_pay)
                }
                "2","5"->{
                    findViewById<TextView>(R.id.right)!!.visibility = if(!TextUtils.isEmpty(item.boxType))
                        if(Integer.parseInt(item.boxType)>1)  View.GONE else View.VISIBLE
                    else View.VISIBLE
                    findViewById<TextView>(R.id.right)!!.text =
                        this.getString(R.string.text_again)
                }
            }
        }
    }

    /**
     * After a confirm, the details are fetched again so status and buttons refresh.
     */
    override fun ConfirmReceive() {
        dismiss()
        mPresenter.getOrderBoxDetails(intent.getStringExtra("ORDERID"))
    }

    override fun CancelOrder() {
        dismiss()
        // Id 4 is the message onGetMessage reacts to, so this leads to a reload of the details.
        EventBus.getDefault().post(EvenBusMessage(4))
    }

    override fun loadTargetBox(item: CaseEntity?, ds: BoxDetailsEntity) {
        dismiss()
        // A missing box or one whose isOnSale is not 1 ends in the offline toast instead of
        // navigation.
        if(item != null && item.isOnSale==1)
        {
            Navigator.openBoxDetail2(
                this, item.id
            )
        }else{
            toast(getString(R.string.text_box_offline))
        }
    }

    override fun setFirstLevel(data: FreeExtractEntity?, orderData: BusinessEntity) {
        // With no promotion data the box is opened at once; otherwise dialogs may come first and
        // openBox runs from their callbacks.
        if(data==null)
        {
            openBox(orderData)
            return
        }
        // When a full return is possible, a dialog that cannot be dismissed by touch or back is
        // shown first, and its enter button leads to the same canOpen check as the other branch.
        if(data.isCanFullReturn)
        {
            AnyLayer.dialog(this)
                .contentView(R.layout.dialog_receive_coupons)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData { layer: Layer ->
                    ImageLoader.load(this,layer.getView<ImageView>(R.id.ivDayDayImage),data.image)
                    val enter: View = layer.getView(com.xm.cxmkj.R.id.enter)
                    enter.setOnClickListener {
                        layer.dismiss()
                        // canOpen adds the home dialog before opening, and its callback calls
                        // openBox; otherwise the box opens directly.
                        if(data.canOpen)
                        {
                            DialogUtils().showHomeDialog(this, data) { openBox(orderData) }
                        }
                        else openBox(orderData)
                    }
                }.show()
        }else{
            if(data.canOpen)
            {
                DialogUtils().showHomeDialog(this,  data) { openBox(orderData) }
            }
            else openBox(orderData)
        }

    }


    fun openBox(orderData: BusinessEntity) {
        // Cash-back orders ("1") go to payment with a CxmOpenBoxData built from the order and are
        // marked paid; the others go straight to the single-box screen. Both paths post
        // HomeEvent(11, 5).
        if (orderData.isCashBackOrder == "1") {
            val item = CxmOpenBoxData(
                orderData.boxId,
                orderData.orderId,
                orderData.count.toInt(),
                orderData.isNew, orderData.isMultipleOpen, orderData.isGroup, orderData.orderPrice
            )
            Navigator.openNewPayment(
                this, item
            )
            UserManager.getInstance().setPaid()
            EventBus.getDefault().post(HomeEvent(11, 5))
        } else {
            EventBus.getDefault().post(HomeEvent(11, 5))
            Navigator.openSingleBox(
                this, orderData.isMultipleOpen,
                orderData.count.toInt(),
                orderData.orderId, orderData.boxId,
                orderData.isGroup, orderData.isNew
            )
        }
    }

    /**
     * Each button is told apart by comparing the clicked view with the views found by id.
     */
    @OnClick(R.id.left, R.id.right)
    fun onViewClicked(v: View) {
        if (v === findViewById<TextView>(R.id.left)) {
            if (mPresenter != null)
                mPresenter.postCancelOrder(intent.getStringExtra("ORDERID"),"1")
        } else if (v === findViewById<TextView>(R.id.right)) {
            // Status "1" means unpaid, so the right button pays and returns before the target-box
            // lookup.
            if(data!!.orderStatus!=null &&"1" == data!!.orderStatus){
                mPresenter.payBox(data,this)
                return
            }
            if (mPresenter != null)
                mPresenter.getTargetBox(data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initEvents.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        // Only id 4 is handled here; it triggers the same detail request as initEvents.
        if (message.id == 4) mPresenter.getOrderBoxDetails(intent.getStringExtra("ORDERID"))
    }
}
