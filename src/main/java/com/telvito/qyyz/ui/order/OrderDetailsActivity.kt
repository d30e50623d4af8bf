/*
 * Displays one order's details and drives the actions available for it. initEvents sets up the
 * item list, registers with EventBus and requests details for the ORDERID extra. setOrderDetails
 * fills the header, price and item views, hides every optional section, and then shows again only
 * those that the orderStatus string calls for. The loaded item is kept in data so that
 * onViewClicked picks its action from the same status. ConfirmReceive and CancelOrder broadcast
 * EvenBusMessage(4), and any id 4 message received here reloads the details until onDestroy
 * unregisters the activity.
 */
package com.telvito.qyyz.ui.order

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.BoxContract
import com.telvito.qyyz.entity.BoxDetailsEntity
import com.telvito.qyyz.entity.BusinessEntity
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.BoxPresenter
import com.telvito.qyyz.ui.adapter.OrderDetails
import com.telvito.qyyz.utils.ImageLoader
import java.math.BigDecimal
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderDetailsActivity : BaseActivity<BoxPresenter>(), BoxContract.View {

    var adapter: OrderDetails? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_order_details
    }

    override fun initEvents() {
        findViewById<RecyclerView>(R.id.orderList).layoutManager= LinearLayoutManager(this)
        adapter= OrderDetails()
        findViewById<RecyclerView>(R.id.orderList).adapter= adapter
        // EventBus throws if an already registered subscriber registers again, so this check keeps
        // a repeated initEvents from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<FrameLayout>(R.id.text_server).setOnClickListener {
            Navigator.openProblem(mActivity)
        }
        mPresenter.getOrderDetails(intent.getStringExtra("ORDERID"))
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    /**
     * BoxContract.View requires this method and loadTargetBox, but this screen does nothing with
     * first-level or target box data.
     */
    override fun setFirstLevel(data: FreeExtractEntity?, orderData: BusinessEntity?) {

    }

    override fun loadTargetBox(item: CaseEntity?, data: BoxDetailsEntity?) {

    }
    /**
     * Holds the most recently loaded order. The click handlers and the orderDetails listener read
     * it with !!, so they depend on setOrderDetails having run at least once.
     */
    var data:BoxDetailsEntity?=null
    override fun setOrderDetails(item:BoxDetailsEntity, listData: MutableList<BoxDetailsEntity>) {
        // Both action buttons are hidden first, and the status cases below turn them back on as
        // needed. This way a reload never keeps buttons left over from an earlier status.
        findViewById<TextView>(R.id.noData).visibility= View.GONE
        data=item
        findViewById<TextView>(R.id.right).visibility= View.GONE
        findViewById<TextView>(R.id.left).visibility= View.GONE
        findViewById<TextView>(R.id.orderState).text= item.title
        findViewById<TextView>(R.id.orderUpDate).text= item.updateDate
        findViewById<TextView>(R.id.orderName).text= item.goodsName
        findViewById<TextView>(R.id.kdPriceName).text= item.kdPriceName
        // Order types 3 and 1 show a money price. Every other type shows a count followed by the
        // text_sub unit.
        if (item.orderType =="3" || item.orderType =="1" ){
            findViewById<TextView>(R.id.price0).visibility= View.VISIBLE
            // The price is truncated to two decimals without rounding and then split into whole
            // and fraction parts. For example, 12.349 becomes "12.34" and is shown as 12 and 34,
            // while a whole 12 becomes "12.00", so the split has a second part.
            val big= BigDecimal(java.lang.String.valueOf(item.goodsPrice)).setScale(2, BigDecimal.ROUND_DOWN).toString();
            val split = big.split(".");
            findViewById<TextView>(R.id.price).text = split[0];
            findViewById<TextView>(R.id.price1).text = getString(R.string.text_d,split[1]);
            findViewById<TextView>(R.id.allPrice).text = getString(R.string.text_rmb,item.totalPrice)
        }else{
            // Parsing and printing normalises the count, so "007" shows as 7. An empty or
            // non-numeric goodsFbCount throws NumberFormatException.
            findViewById<TextView>(R.id.price).text = java.lang.String.valueOf(
                Integer.parseInt(item.goodsFbCount)
            );
            val string = resources.getString(R.string.text_sub);
            findViewById<TextView>(R.id.price1).text =string
            findViewById<TextView>(R.id.allPrice).text = item.orderFbCount+string
        }
        findViewById<TextView>(R.id.orderNumber).text= item.skuValue
        findViewById<TextView>(R.id.ordercont).text = resources.getString(R.string.text_x,item.count.toString()
        )
        ImageLoader.loadCrossFade(this, findViewById<ImageView>(R.id.ivThumb), item.goodsIcon, R.drawable.zhanweifu_5,
            AutoSizeUtils.dp2px(this, 88f), AutoSizeUtils.dp2px(this, 88f)
        );
        adapter!!.setNewInstance(listData)
        // Every optional section starts hidden and headLayout starts unselected. Each status case
        // re-enables only its own sections, so a status not listed below leaves all of them
        // hidden.
        findViewById<LinearLayout>(R.id.yunfei).visibility= View.GONE
        findViewById<ConstraintLayout>(R.id.logisticsLayout).visibility= View.GONE
        findViewById<ConstraintLayout>(R.id.addressLayout).visibility= View.GONE
        findViewById<LinearLayout>(R.id.line_layout).visibility= View.GONE
        findViewById<LinearLayout>(R.id.headLayout).isSelected = false
        when(item.orderStatus){
            "1"->{
                findViewById<TextView>(R.id.left).visibility= View.VISIBLE
                findViewById<TextView>(R.id.right).visibility= View.VISIBLE
                // For status 1, the freight row appears only when kdPrice is non-empty. Its label
                // is then rewritten to show kdPriceName in the text_rmb format.
                if (!TextUtils.isEmpty(item.kdPrice)){
                    findViewById<LinearLayout>(R.id.yunfei).visibility= View.VISIBLE
                    findViewById<TextView>(R.id.kdPriceName).text= getString(R.string.text_rmb,item.kdPriceName)
                }
                findViewById<LinearLayout>(R.id.line_layout).visibility= View.VISIBLE
            }
            "5"->{
                findViewById<LinearLayout>(R.id.line_layout).visibility= View.VISIBLE
                findViewById<TextView>(R.id.right).text = getString(R.string.text_again)
                findViewById<TextView>(R.id.right).visibility= View.VISIBLE
                findViewById<LinearLayout>(R.id.yunfei).visibility= View.VISIBLE
            }
            "2"->{
                findViewById<TextView>(R.id.right).text= getString(R.string.text_again)
                // For status 2, an order of type 1 shows neither the right button nor the line
                // row. Only other order types get the again action here.
                if (item.orderType!="1"){
                    findViewById<TextView>(R.id.right).visibility= View.VISIBLE
                    findViewById<LinearLayout>(R.id.line_layout).visibility= View.VISIBLE
                }
                findViewById<LinearLayout>(R.id.headLayout).isSelected = true
            }
            "4"->{
                findViewById<TextView>(R.id.right).text= getString(R.string.text_confirm_receipt)
                findViewById<TextView>(R.id.left).text= getString(R.string.text_lookup)
                findViewById<TextView>(R.id.left).visibility= View.VISIBLE
                findViewById<LinearLayout>(R.id.line_layout).visibility= View.VISIBLE
                findViewById<TextView>(R.id.right).visibility= View.VISIBLE
                findViewById<ImageView>(R.id.star_logistics).visibility= View.VISIBLE
                findViewById<LinearLayout>(R.id.yunfei).visibility= View.VISIBLE
                findViewById<ConstraintLayout>(R.id.logisticsLayout).visibility= View.VISIBLE
                findViewById<ConstraintLayout>(R.id.addressLayout).visibility= View.VISIBLE
                // kdState is read without a null check, so orders with status 4 or 3 must carry
                // it.
                findViewById<TextView>(R.id.actionName).text= item.kdState.acceptTime+" "+item.kdState.acceptStation
                findViewById<TextView>(R.id.name).text= item.contacts
                findViewById<TextView>(R.id.phone).text= item.phone
                findViewById<TextView>(R.id.addressDel).text= item.addressOnly
                // This listener is installed only in the status 4 branch. Tapping the logistics
                // block opens the same screen as the left button does for that status.
                findViewById<ConstraintLayout>(R.id.logisticsLayout).setOnClickListener {
                    Navigator.openLogistic(this,intent.getStringExtra("ORDERID"))
                }
            }
            "3"->{
                findViewById<LinearLayout>(R.id.yunfei).visibility= View.VISIBLE
                findViewById<ConstraintLayout>(R.id.logisticsLayout).visibility= View.VISIBLE
                findViewById<ConstraintLayout>(R.id.addressLayout).visibility= View.VISIBLE
                // The reset above never touches star_logistics, so status 3 hides it explicitly
                // alongside the right button.
                findViewById<TextView>(R.id.right).visibility= View.GONE
                findViewById<ImageView>(R.id.star_logistics).visibility= View.GONE
                findViewById<TextView>(R.id.actionName).text= item.kdState.acceptTime+" "+item.kdState.acceptStation
                findViewById<TextView>(R.id.name).text= item.contacts
                findViewById<TextView>(R.id.phone).text= item.phone
                findViewById<TextView>(R.id.addressDel).text= item.addressOnly
            }
        }
        // The listener is reattached on each load and reads data only when tapped. It therefore
        // uses the latest goodsId, which must parse as an Int.
        findViewById<LinearLayout>(R.id.orderDetails).setOnClickListener {
            Navigator.openPreview(this,data!!.goodsId.toInt())
        }
        dismiss()
    }
    /**
     * After confirming receipt, this broadcasts id 4 to other subscribers and requests the order
     * again so the screen shows its updated state.
     */
    override fun ConfirmReceive() {
        dismiss()
        EventBus.getDefault().post(EvenBusMessage(4))
        mPresenter.getOrderDetails(intent.getStringExtra("ORDERID"))
    }

    /**
     * Cancelling only broadcasts id 4. The reload still happens through onGetMessage, because this
     * activity is itself registered on the default bus.
     */
    override fun CancelOrder() {
        dismiss()
        EventBus.getDefault().post(EvenBusMessage(4))
    }


    /**
     * Dispatches first on which button was tapped and then on the stored status, and each handled
     * case returns. Combinations not listed, such as a left tap on status 2, 3 or 5 or any tap on
     * status 3, do nothing.
     */
    fun onViewClicked(v: View) {
        if (v == findViewById<TextView>(R.id.left)){
            when(data!!.orderStatus){
                "1"->{
                    mPresenter.postCancelOrder(intent.getStringExtra("ORDERID"),"2")
                    return
                }
                "4"->{
                    Navigator.openLogistic(this,intent.getStringExtra("ORDERID"))
                    return
                }
            }
        }
        if (v == findViewById<TextView>(R.id.right)) {
            when(data!!.orderStatus){
                "1"->{
                    // When isNeedKdPrice is set, the postage payment is started; otherwise the
                    // goods payment is started.
                    if (data!!.isNeedKdPrice){
                        mPresenter.payPostage(data!!, this)
                    }else{
                        mPresenter.payGoods(data!!, this)
                    }
                    return
                }
                "5"->{
                    Navigator.openPreview(this,data!!.goodsId.toInt())
                    return
                }

                "2"->{
                    Navigator.openPreview(this,data!!.goodsId.toInt())
                    return
                }
                "4"->{
                    // Confirming receipt leads on to ConfirmReceive, which then reloads the order.
                    mPresenter.postConfirmReceive(intent.getStringExtra("ORDERID"),"2")

                    return
                }
            }
        }
    }


    /**
     * MAIN mode delivers on the UI thread, so the reload starts there whichever thread posted.
     * Messages with any id other than 4 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: EvenBusMessage) {
        if (message.id==4){
            mPresenter.getOrderDetails(intent.getStringExtra("ORDERID"))
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here balances the registration in initEvents, so the bus holds no
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
