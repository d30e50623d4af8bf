/*
 * Runs the order confirmation screen for a box purchase. It reads a NotePostEntity from the
 * launching intent, asks the presenter for the order summary rows, and lets the user pick a coupon
 * or payment method before handing the order to the presenter. The presenter answers through the
 * contract callbacks, which start an Alipay SDK payment, a WeChat or bank payment page in the
 * WebView, or a WeChat mini program. External payments are checked again in onResume through
 * tempBusiness and the two pay-state flags, and a confirmed payment leads through getFirstLevel
 * and setFirstLevel to an open-box screen. postData is the shared request that each step reads and
 * mutates, and finish() is intercepted to show a goods dialog while isNewPeople is true.
 */
package com.telvito.qyyz.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.App
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.NewNoteContract
import com.telvito.qyyz.core.http.DefaultObserver
import com.telvito.qyyz.entity.BoxDetailsEntity
import com.telvito.qyyz.entity.BusinessEntity
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.entity.CxmOpenBoxData
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.FreeExtractEntity
import com.telvito.qyyz.entity.NoteEntity
import com.telvito.qyyz.entity.NotePostEntity
import com.telvito.qyyz.entity.OpenBoxShowGoods
import com.telvito.qyyz.entity.VerificationEntity
import com.telvito.qyyz.entity.ZSPayEntity
import com.telvito.qyyz.entity.event.HomeEvent
import com.telvito.qyyz.presenter.NewNotePresenter
import com.telvito.qyyz.ui.adapter.NoteListAdapter
import com.telvito.qyyz.ui.login.CashierActivity
import com.telvito.qyyz.ui.setting.SelectorCouponActivity
import com.telvito.qyyz.utils.AppUtil
import com.telvito.qyyz.utils.DialogUtils
import com.telvito.qyyz.utils.flow.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.reyun.tracking.sdk.Tracking
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.math.BigDecimal
import java.util.HashMap

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

import org.greenrobot.eventbus.EventBus

/**
 * Presenter replies arrive in the override callbacks below, so the activity keeps all order and
 * payment state in its own fields between those calls.
 */
class NewNoteActivity : BaseActivity<NewNotePresenter>(), NewNoteContract.View {
    /**
     * Order request read from the intent. The coupon choice, payment method and price are written
     * into it as the user edits the order, and it is then sent as is to createOrder or
     * getCheckLinkBox.
     */
    var postData: NotePostEntity? = null
    var noteListAdapter: NoteListAdapter? = null
    /**
     * Summary item from the last setData call. Its price and count drive the coupon recalculation,
     * and its isCashBackOrder decides which open-box screen follows payment.
     */
    var data: NoteEntity? = null
    /**
     * Rows shown by the adapter. onActivityResult walks them by position, so the loop index
     * matches the adapter position.
     */
    var listData: ArrayList<NoteEntity>? = null
    var isWePayState: Boolean = false
    /**
     * Set when a bank payment page or mini program is launched, and again by loadQueryResult.
     * onResume clears it and queries the payment.
     */
    var isCmbPayState: Boolean = false
    /**
     * Passed unchanged into getFirstLevel and the open-box screens.
     */
    var isNew: Boolean = false
    /**
     * Last order reply from wechatPayResult or cmbPayResult. onResume does nothing until this is
     * set.
     */
    private var tempBusiness: BusinessEntity? = null
    /**
     * While true, finish() shows the goods dialog instead of closing. openSingBox, setStarOrder,
     * onErrors and the dialog's cancel button set it to false before the page really closes.
     */
    var isNewPeople: Boolean = false
    /**
     * Second condition for intercepting finish(). It starts true.
     */
    var isFinsh: Boolean = true
    override fun getLayoutId(): Int {
        return R.layout.activity_note_new
    }

    override fun initEvents() {
        // A missing extra closes the page at once. isNewPeople is cleared first so that finish()
        // does not try to load the goods dialog with a null postData.
        postData = intent.getSerializableExtra(POST_DATA) as NotePostEntity?
        if (null == postData) {
            isNewPeople = false
            finish()
            return
        }
        isNewPeople = true
        // Row callback. Index 1 opens the coupon picker for that row's box and count, and the
        // result is handled in onActivityResult. Index 2 stores the picked payment label as
        // postData.payMethod. Any other index is ignored.
        noteListAdapter = NoteListAdapter { index: Int, data: NoteEntity ->
            when (index) {
                1 -> Navigator.openSelectCoupon(
                    this,
                    data.boxId.toInt(),
                    data.count.toInt(),
                    REQUEST_CODE
                )

                2 -> postData!!.payMethod = data.payData.dictLabel
            }
        }
        val noteList = findViewById<RecyclerView>(R.id.noteList)
        noteList.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.noteList).adapter = noteListAdapter
        // The reply arrives in setData, which fills the rows and shows the pay button layout.
        mPresenter!!.getData(postData)
    }

    @SuppressLint("SetTextI18n")
    fun initUrl() {
        // Reloads the summary with the current postData, so any coupon or payment choice already
        // made is sent along.
        mPresenter!!.getData(postData)
    }

    @SuppressLint("SetTextI18n")
    override fun setData(
        ds: ArrayList<NoteEntity>?,
        show: Boolean,
        payMethod: Int,
        item: NoteEntity
    ) {
        // Takes the server's default payment method. If the item carries coupons, the first one
        // becomes the preselected coupon; with none, couponId keeps whatever postData already had.
        postData!!.payMethod = payMethod
        if (item.mhUserConuponVoList.size > 0) {
            postData!!.couponId = item.mhUserConuponVoList[0].id.toString()
        }
        data = item
        listData = ds
        noteListAdapter!!.setNewInstance(ds)
        // The pay button layout stays hidden until the first summary arrives.
        findViewById<View>(R.id.buttonLayout).visibility = View.VISIBLE
        val allPrice = findViewById<TextView>(R.id.allPrice)
        allPrice.text = item.discountPrice
        // The shown total and postData.price both start as the discounted price. onActivityResult
        // overwrites them when a coupon is picked.
        postData!!.price = item.discountPrice
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    public override fun onReload() {
        super.onReload()
        // A reload asks the presenter again with the current postData.
        initUrl()
    }

    override fun onClicks(view: View?) {
        super.onClicks(view)
        // Checks that the needed app is installed before any order is created. Methods 1, 5 and 7
        // need Alipay, and 2 and 4 need WeChat. Any other method goes straight on.
        if (view!!.id == com.xm.cxmkj.R.id.btnPay) {
            when (postData!!.payMethod) {
                1, 5, 7 -> if (!CashierActivity.checkAliPayInstalled(this)) {
                    toast("当前手机未安装支付宝")
                    return
                }

                2, 4 -> if (!AppUtil.isWeixinAvilible(this)) {
                    AppUtil.getInstance().showToast("当前手机未安装微信")
                    return
                }
            }
            // Back presses are ignored from here on, because onBackPressed returns early while
            // isFinish is false. A failed payment or a query error sets it back to true.
            isFinish = false
            // Type 10 orders go through getCheckLinkBox, and every other type goes through
            // createOrder.
            if (postData!!.type == 10) {
                mPresenter.getCheckLinkBox(postData)
            } else {
                mPresenter.createOrder(postData)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a returned coupon with discountType "1" and a non-empty discountVal changes
        // anything. Any other result leaves the order as it was.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            val mCoupon = data!!.getSerializableExtra(SelectorCouponActivity.ITEM_DATA) as CouponEntity
            val discountType = mCoupon.discountType
            if ("1" == discountType) {
                val discountVal = mCoupon.discountVal
                if (!TextUtils.isEmpty(discountVal)) {
                    var a = 0
                    // a counts adapter positions so notifyItemChanged refreshes each coupon row in
                    // place. Every BOX_COUPON row gets its first coupon replaced, which relies on
                    // such rows carrying at least one coupon.
                    for (b in listData!!) {
                        if (b.itemType == NoteEntity.BOX_COUPON) {
                            val mhUserConuponVoList =
                                b.mhUserConuponVoList
                            mhUserConuponVoList[0] = mCoupon
                            this.data!!.mhUserConuponVoList = mhUserConuponVoList
                            postData!!.couponId = mCoupon.id.toString()
                            noteListAdapter!!.notifyItemChanged(a)
                        }
                        a++
                    }
                    // Recomputes the total as unit price times count minus the coupon value, using
                    // BigDecimal. For example, price 19.9, count 2 and discount 5 give 39.8 − 5 =
                    // 34.8, which is shown and stored in postData.price.
                    val price = BigDecimal(this.data!!.price)
                        .multiply(BigDecimal(this.data!!.count)).subtract(BigDecimal(discountVal))
                        .toString()
                    val allPrice = findViewById<TextView>(R.id.allPrice)
                    allPrice.text = price
                    postData!!.price = price
                }
            }
        }
    }

    // New users are shown the goods dialog first instead of leaving right away
    override fun finish() {
        // The presenter answers with setOpenGoodsList. Returning here keeps the activity open
        // until the dialog's cancel button clears isNewPeople and calls finish() again.
        if (isNewPeople && isFinsh) {
            mPresenter!!.getOpenGoodsList(postData!!.boxId)
            return
        }
        super.finish()
    }

    override fun setOpenGoodsList(datas: OpenBoxShowGoods) {
        // The dialog cannot be closed by an outside touch or the back key, so only its two buttons
        // dismiss it.
        AnyLayer.dialog(this)
            .contentView(R.layout.dialog_again_coupons)
            .backgroundDimDefault()
            .cancelableOnTouchOutside(false)
            .cancelableOnClickKeyBack(false)
            .gravity(Gravity.CENTER)
            .bindData { layer: Layer ->
                layer.getView<TextView>(R.id.subtitles0).text = datas.official1
                val size = datas.goodsDetailsVoList.size
                // Fills at most three fixed slots. Extra goods are ignored, and missing ones leave
                // their slots as the layout has them.
                for (i in 0 until size) {
                    val goodsDetailsVoListDTO =
                        datas.goodsDetailsVoList[i]
                    when (i) {
                        0 -> {
                            Glide.with(this)
                                .load(goodsDetailsVoListDTO.icon)
                                .into(layer.getView<ImageView>(R.id.goods0))
                            Glide.with(this)
                                .load(goodsDetailsVoListDTO.levelIcon)
                                .into( layer.getView<ImageView>(R.id.prank0))
                            layer.getView<TextView>(R.id.titles0).text=goodsDetailsVoListDTO.name
                            layer.getView<TextView>(R.id.subtitle0).text ="￥" + goodsDetailsVoListDTO.priceCash
                        }
                        1 -> {
                            layer.getView<TextView>(R.id.titles1).text=goodsDetailsVoListDTO.name
                            layer.getView<TextView>(R.id.subtitle1).text = "￥" + goodsDetailsVoListDTO.priceCash
                            Glide.with(this)
                                .load(goodsDetailsVoListDTO.icon)
                                .into(layer.getView<ImageView>(R.id.goods1))
                            Glide.with(this)
                                .load(goodsDetailsVoListDTO.levelIcon)
                                .into(layer.getView<ImageView>(R.id.prank1))
                        }
                        2 -> {
                            layer.getView<TextView>(R.id.titles2).text=goodsDetailsVoListDTO.name
                            layer.getView<TextView>(R.id.subtitle2).text = "￥" + goodsDetailsVoListDTO.priceCash
                            Glide.with(this)
                                .load(goodsDetailsVoListDTO.icon)
                                .into(layer.getView<ImageView>(R.id.goods2))
                            Glide.with(this)
                                .load(goodsDetailsVoListDTO.levelIcon)
                                .into(layer.getView<ImageView>(R.id.prank2))
                        }
                    }
                }
                // Cancel clears isNewPeople first, so the nested finish() really closes the
                // activity instead of requesting this dialog again.
                layer.getView<View>(R.id.cancel).setOnClickListener {
                    isNewPeople = false
                    finish()
                    layer.dismiss()
                }
                // Next only closes the dialog and leaves the user on the order page.
                layer.getView<View>(R.id.next).setOnClickListener {
                    layer.dismiss()
                }
            }
            .show()
    }

    override fun onErrors() {
        // After a presenter error the goods dialog is no longer offered, so finish() closes the
        // page at once.
        isNewPeople = false
    }

    public override fun onResume() {
        super.onResume()
        // There is nothing to check until an external payment has returned an order.
        if (tempBusiness == null) return
        // On return from WeChat, the order is looked up through startTimer, and the result arrives
        // in loadBoxDetail.
        if (isWePayState) {
            isWePayState = false
            startTimer(tempBusiness!!.orderType.toString(), tempBusiness!!.orderId.toString())
        }
        if (isCmbPayState) {
            isCmbPayState = false
            val entity: ZSPayEntity = tempBusiness!!.zsPayEntity
            // Method 7 is queried by orderNo and the other bank methods by orderId. The result
            // comes back in loadQueryResult or loadQueryError.
            val orderNo = if (postData!!.payMethod == 7) entity.orderNo else entity.orderId
            mPresenter.queryForPay(orderNo, entity.orderType, postData!!.payMethod, true)
        }
    }

    private fun startTimer(orderType: String, orderId: String) {
        // Requests the order detail by orderId, which is handled in loadBoxDetail, and posts
        // EvenBusMessage(4) to other subscribers.
        mPresenter.getBoxDetail(orderId)
        EventBus.getDefault().post(EvenBusMessage(4))
    }

    override fun alipayResult(mBusiness: BusinessEntity) {
        val payLicense: String = mBusiness.payLicense
        // Without a payLicense no payment is started.
        if (!TextUtils.isEmpty(payLicense)) {
            val orderType = mBusiness.orderType
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the io scheduler and
            // the result map is read back on the main thread.
            Observable.just(payLicense)
                .subscribeOn(Schedulers.io())
                .map {
                    val alipay = PayTask(mActivity)
                    alipay.payV2(it, true)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<Map<String, String>>(this@NewNoteActivity) {
                    override fun onSubscribe(d: Disposable) {
                        // The subscription is not kept
                    }

                    override fun onSuccess(parameters: Map<String, String>) {
                        val resultStatus = parameters["resultStatus"]
                        // The SDK status alone is not taken as success. The result JSON must also
                        // carry a response code of "10000"; if either check fails, nothing further
                        // happens.
                        if ("9000" == resultStatus) {
                            val mVerification =
                                GsonUtils.fromJson<VerificationEntity>(
                                    parameters["result"],
                                    VerificationEntity::class.java
                                )
                            if (null != mVerification) {
                                val mVerificationDetail =
                                    mVerification.alipay_trade_app_pay_response
                                if (null != mVerificationDetail && "10000" == mVerificationDetail.code) {
                                    toast(R.string.text_pay_success)
                                    EventBus.getDefault().post(EvenBusMessage(4))
                                    // Only order types 2 and 3 mark the user as paid, report the
                                    // payment and go on to getFirstLevel. Other types stop after
                                    // the toast and the event.
                                    if (2 == orderType || 3 == orderType) {
                                        if (!UserManager.getInstance().isPaid) {
                                            UserManager.getInstance().setPaid()
                                        }
                                        val orderPrice: String = mBusiness.orderPrice
                                        // The price is rounded half up to two places before
                                        // tracking, so 12.345 becomes 12.35.
                                        val d = BigDecimal(orderPrice)
                                            .setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
                                        Tracking.setPayment(
                                            mBusiness.orderId.toString(),
                                            "alipay_android",
                                            "CNY",
                                            d
                                        )
                                        mPresenter.getFirstLevel(
                                            mBusiness.orderId,
                                            mBusiness.isMultipleOpen,
                                            mBusiness.count,
                                            mBusiness.boxId,
                                            isNew
                                        )
                                    }
                                }
                            }
                        } else if ("8000" == resultStatus) { // 支付结果确认中
                            // For a pending status the order is checked through startTimer rather
                            // than trusting the SDK result.
                            toast(R.string.text_pay_loading)
                            startTimer(orderType.toString(), mBusiness.orderId.toString())
                        } else {
                            // Failure statuses set isFinish back so the back key works again, and
                            // re-enable the pay button. The early return only skips the button
                            // step when the button is absent.
                            if ("4000" == resultStatus) { // 支付失败
                                isFinish = true
                                toast(R.string.text_pay_failed)
                                if (null == findViewById<View?>(R.id.btnPay)) return
                                findViewById<View>(R.id.btnPay).isEnabled = true
                            } else if ("5000" == resultStatus) { // 重复请求
                                isFinish = true
                                toast(R.string.text_pay_twice)
                                if (null == findViewById<View?>(R.id.btnPay)) return
                                findViewById<View>(R.id.btnPay).isEnabled = true
                            } else if ("6001" == resultStatus) { //用户中途取消
                                toast(R.string.text_pay_cancel)
                                if (null == findViewById<View?>(R.id.btnPay)) return
                                findViewById<View>(R.id.btnPay).isEnabled = true
                                setStarOrder()
                            } else if ("6002" == resultStatus) { //网络连接出错
                                isFinish = true
                                toast(R.string.text_pay_network)
                                if (null == findViewById<View?>(R.id.btnPay)) return
                                findViewById<View>(R.id.btnPay).isEnabled = true
                            } else if ("6004" == resultStatus) { //支付结果确认中
                                toast(R.string.text_pay_loading)
                                startTimer(orderType.toString(), mBusiness.orderId.toString())
                            } else { // 其他值就可以判断为支付失败
                                isFinish = true
                                toast(R.string.text_pay_failed)
                                if (null == findViewById<View?>(R.id.btnPay)) return
                                findViewById<View>(R.id.btnPay).isEnabled = true
                            }
                        }
                    }
                })
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun wechatPayResult(data: BusinessEntity) {
        // Kept for onResume, which checks the order once WeChat hands control back.
        tempBusiness = data


        val settings = findViewById<WebView>(R.id.webView).settings
        settings.javaScriptEnabled = true


        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    if (url.startsWith("weixin://")) {
                        isWePayState = true
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        return true
                    }
                    // These two return pages are swallowed, so the WebView stays on the payment
                    // page.
                    if (url == "http://pre-admin.payhost.example/Android/" || url == "http://admin.payhost.example/Android/") {
                        return true
                    }
                } catch (e: Exception) {
                    isFinish = true
                    toast("请先安装微信")
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        val map: MutableMap<String, String> = HashMap()

        // The payment page is loaded with an extra Referer header built here.
        map["Referer"] = "https://referer.example/"

        findViewById<WebView>(R.id.webView).loadUrl(data.payLicense, map)
        // The pay button is enabled again as soon as the page starts loading.
        findViewById<View>(R.id.btnPay).isEnabled = true
    }

    override fun cmbPayResult(data: BusinessEntity, isWeChat: Int) {
        tempBusiness = data
        // The button stays disabled while a bank payment is open. payFailed re-enables it.
        findViewById<View>(R.id.btnPay).isEnabled = false
        when (isWeChat) {
            // Methods 5 and 7 open a bank payment page in the WebView. Method 7 loads codeUrl, and
            // method 5 loads qrCode.
            5, 7 -> {
                if (!CashierActivity.checkAliPayInstalled(this)) {
                    toast("当前手机未安装支付宝")
                    return
                }
                isCmbPayState = true

                val settings = findViewById<WebView>(R.id.webView).settings
                settings.javaScriptEnabled = true
                settings.allowFileAccess = false
                settings.builtInZoomControls = true
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.domStorageEnabled = true
                settings.setGeolocationEnabled(true)
                findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        Log.e("TAG", "访问的url地址：$url")
                        // Alipay launch links are turned into an intent and started, and all other
                        // URLs are loaded in this same WebView. True is returned either way, so
                        // the WebView never navigates on its own.
                        if (parseScheme(url)) {
                            try {
                                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                intent.addCategory("android.intent.category.BROWSABLE")
                                // Clearing component and selector means the system resolves the
                                // link only by its data and BROWSABLE category, not by a class
                                // named in the link. A link that no app can handle is dropped
                                // silently.
                                intent.component = null
                                intent.selector = null
                                startActivity(intent)
                            } catch (e: Exception) {
                            }
                        } else {
                            view.loadUrl(url)
                        }
                        return true
                    }
                }
                val entity = data.zsPayEntity
                findViewById<WebView>(R.id.webView).loadUrl(if (isWeChat == 7) entity.codeUrl else entity.qrCode)
                findViewById<WebView>(R.id.webView).visibility = View.VISIBLE
            }

            // Method 4 opens the bank's WeChat mini program at its pay page, with the order's url
            // appended as the query string.
            4 -> {
                if (!AppUtil.isWeixinAvilible(this)) {
                    AppUtil.getInstance().showToast("当前手机未安装微信")
                    return
                }
                isCmbPayState = true
                val entity: ZSPayEntity = tempBusiness!!.zsPayEntity
                val path = "pages/pay/index?" + entity.url
                val wxapi: IWXAPI = WXAPIFactory.createWXAPI(App.getInstance(), "YOUR_WECHAT_APP_ID")
                val req = WXLaunchMiniProgram.Req()
                req.userName = entity.cmbMiniAppId
                req.path = path
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                wxapi.sendReq(req)
            }
        }
    }
    fun parseScheme(url: String): Boolean {
        // Only URLs containing platformapi/startapp count as an app link. The web-other case and
        // every other URL return false.
        return if (url.contains("platformapi/startapp")) {
            true
        } else if (url.contains("web-other")) {
            false
        } else {
            false
        }
    }
    override fun payFailed() {
        // Lets back navigation and the pay button work again so the user can retry.
        isFinish = true
        findViewById<View>(R.id.btnPay).isEnabled = true
    }

    override fun setFirstLevel(
        data: FreeExtractEntity?,
        orderId: Int,
        multipleOpen: Boolean,
        count: String,
        boxId: String
    ) {
        if (null != data) {
            // When the reply says a free open is available, the home dialog is shown and the box
            // opens from its callback. Otherwise, or when there is no reply data, the box opens at
            // once. Payment method 3 marks the open as a group one.
            when (data.canOpen) {
                true -> {
                    DialogUtils().showHomeDialog(
                        this, data
                    ) { openSingBox(multipleOpen, count, orderId, boxId, 3 == postData!!.payMethod, isNew) }
                }

                else -> {
                    openSingBox(multipleOpen, count, orderId, boxId, 3 == postData!!.payMethod, isNew)
                }
            }
        } else {
            openSingBox(multipleOpen, count, orderId, boxId, 3 == postData!!.payMethod, isNew)
        }
    }

    fun openSingBox(
        multipleOpen: Boolean,
        count: String,
        orderId: Int,
        boxId: String,
        isGroup: Boolean,
        isNew: Boolean
    ) {
        // Cash-back orders go to the new payment screen with the order price, and other orders go
        // to the single-box screen, flagged when postData.type is 3 or 4. Both paths clear
        // isNewPeople so that finish() really closes the page, mark the user paid and post
        // HomeEvent(11, 5).
        if (data!!.isCashBackOrder.equals("1")) {
            isNewPeople = false
            Navigator.openNewPayment(
                this, CxmOpenBoxData(
                    boxId,
                    orderId, count.toInt(), isNew, multipleOpen, isGroup, postData!!.price
                )
            )
            UserManager.getInstance().setPaid()
            EventBus.getDefault().post(HomeEvent(11, 5))
            finish()
        } else {
            isNewPeople = false
            UserManager.getInstance().setPaid()
            EventBus.getDefault().post(HomeEvent(11, 5))
            Navigator.openSingleBox(
                this,
                multipleOpen,
                count.toInt(),
                orderId,
                boxId,
                (3 == postData!!.type) || (4 == postData!!.type),
                isNew
            )
            finish()
        }
    }


    override fun loadBoxDetail(data: BoxDetailsEntity?) {
        // An order status of "1" or "2" is treated as not paid and sends the user to the order
        // list. Any other status runs the paid path.
        if ("1" != data!!.orderStatus && "2" != data.orderStatus) {
            toast(R.string.text_pay_success)
            EventBus.getDefault().post(EvenBusMessage(4))
            if (!UserManager.getInstance().isPaid) {
                UserManager.getInstance().setPaid()
            }
            var price = data.orderPrice

            // An empty price is replaced with a fixed default, so the BigDecimal constructor
            // always gets a number.
            if (TextUtils.isEmpty(price)) price = "0.11"
            val d = BigDecimal(price)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()

            // The payment channel is reported as "android_" followed by the order's payType.
            Tracking.setPayment(data.id.toString(), "android_" + data.payType, "CNY", d)
            LogUtils.d(" ------ 0219 --- " + data.id)
            mPresenter.getFirstLevel(
                data.id.toInt(),
                "1" == data.isMultiOpen,
                data.count,
                data.boxId.toString(),
                isNew
            )
        } else {
            setStarOrder()
        }
    }


    override fun onBackPressed() {
        if (!isFinish) return
        super.onBackPressed()
    }

    override fun loadQueryResult(payState: Boolean, showDialog: Boolean) {
        // Re-arms isCmbPayState, so the next onResume queries the bank payment again. A paid
        // result looks the order up through startTimer, and an unpaid one goes to the order list.
        isCmbPayState = true
        if (payState) {
            startTimer(tempBusiness!!.orderType.toString(), tempBusiness!!.orderId.toString())
        } else {
            setStarOrder()
        }
    }

    fun setStarOrder() {
        // Clears isNewPeople so that finish() closes the page instead of showing the goods dialog.
        // The order list is opened with argument 1.
        isNewPeople = false
        Navigator.openOrder(this, 1)
        finish()
    }

    /**
     * Back-navigation guard. It is false from the pay tap until a failure, a query error or a
     * WeChat launch error sets it true again.
     */
    var isFinish = true

    override fun loadQueryError() {
        // A failed query lets the user leave with the back key again.
        isFinish = true
    }

    override fun starOrderActivity() {
        // Unlike setStarOrder, this leaves isNewPeople as it is. While it is still true, finish()
        // loads the goods dialog instead of closing.
        Navigator.openOrder(this, 1)
        finish()
    }

    companion object {
        /**
         * Intent extra key for the serialized NotePostEntity read in initEvents.
         */
        const val POST_DATA: String = "POST_DATA"
        /**
         * Request code that onActivityResult matches to pick out the coupon picker's result.
         */
        private const val REQUEST_CODE = 0x3F3
    }
}
