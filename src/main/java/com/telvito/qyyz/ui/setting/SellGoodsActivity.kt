/*
 * Lets the user sell a chosen quantity of one stock item, where the item arrives as a serializable
 * extra under DATA and the activity finishes if it is absent. The quantity lives in mNumber and
 * stays between 1 and the item's count; next() redraws the total, the quantity and the enabled
 * look of the +/- buttons after every change. Confirming sends the quantity and item id to the
 * presenter, and onSuccess opens the success screen with the displayed total, posts event 3 on
 * EventBus and closes.
 */
package com.telvito.qyyz.ui.setting

import android.view.View
import android.widget.TextView

import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.SellGoodsContract
import com.telvito.qyyz.entity.EvenBusMessage
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.presenter.SellGoodsPresenter
import com.telvito.qyyz.utils.ImageLoader

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus

class SellGoodsActivity: BaseActivity<SellGoodsPresenter>(), SellGoodsContract.View {
    companion object{
        @JvmStatic
        var DATA="DATA"
    }
    //数量
    var mNumber: Int = 1

    var item: StockEntity.DataBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_sell_goods
    }


    override fun initEvents() {
        // The elvis branch calls finish() and returns from initEvents, so nothing below runs
        // without an item.
        intent.getSerializableExtra(DATA) ?: return finish()
        item= intent.getSerializableExtra(DATA) as StockEntity.DataBean
        ImageLoader.loadCrossFade(this,findViewById(R.id.ivThumb),item!!.icon,R.drawable.zhanweifu_5,AutoSizeUtils.dp2px(this,68f),AutoSizeUtils.dp2px(this,68f))
        findViewById<TextView>(R.id.mtitle).text=item!!.name
        findViewById<TextView>(R.id.tvDescription).text=item!!.csFb.toString()
        next()
    }


    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    fun onViewClicked(v: View) {
            if (v==findViewById<TextView>(R.id.add)){
                // Capped at item.count: with count 3 and mNumber 3, pressing add leaves 3.
                mNumber= if (mNumber<item!!.count) mNumber+1 else mNumber
                next()
            }else if (v==findViewById<TextView>(R.id.del)){
                mNumber= if (mNumber>1) mNumber-1 else mNumber
                next()
            }else if (v==findViewById<TextView>(R.id.enter)){
                mPresenter.upData(mNumber.toString(),item!!.id)
            }

    }

    fun  next(){
        // Total is quantity times csFb, e.g. 2 × 5 gives "10"; onSuccess later reads this text
        // back.
        findViewById<TextView>(R.id.allPrice).text="${mNumber*item!!.csFb}"
        findViewById<TextView>(R.id.number).text=mNumber.toString()
        findViewById<TextView>(R.id.del).isSelected=mNumber>1
        // Selected only while another unit can still be added.
        findViewById<TextView>(R.id.add).isSelected=item!!.count>mNumber
    }

    override fun onSuccess() {
        dismiss()
        // Passes the total as currently shown, so it depends on next() having run after the last
        // change.
        Navigator.openSellSuccess(this,findViewById<TextView>(R.id.allPrice).text.toString())
        EventBus.getDefault().post(EvenBusMessage(3))
        finish()


    }


}
