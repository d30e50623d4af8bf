/*
 * Lists device and system values as title/value rows, and tapping a row copies its value to the
 * clipboard. onCreate builds the whole list once from the tracking SDK and android.os.Build and
 * hands it to a single adapter; nothing refreshes it afterwards.
 */
package com.telvito.qyyz.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.utils.AppUtil
import com.reyun.tracking.sdk.Tracking
import kotlinx.android.synthetic.main.activity_phone_state.*
import java.util.Locale

class PhoneStateActivity :AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_state)
        rvlist.layoutManager=LinearLayoutManager(this)
        val adapter=Adapter()
        rvlist.adapter=adapter
        val list= arrayListOf<Models>()
        // Models takes non-null Strings, so a null returned by Tracking would throw when the row
        // is built.
        list.add(Models("OAID", Tracking.getDeviceId()))

        list.add(Models("IMEI2", Tracking.getImei2()))

        list.add(Models("厂商", Build.MANUFACTURER))
        list.add(Models("产品名", Build.PRODUCT))
        list.add(Models("手机品牌",Build.BRAND))
        list.add(Models("手机型号",Build.MODEL))
        list.add(Models("设备名",Build.DEVICE))
        list.add(Models("硬件名",Build.HARDWARE))
        list.add(Models("主机",Build.HOST))
        list.add(Models("显示ID",Build.DISPLAY))
        list.add(Models("手机用户名",Build.USER))
        list.add(Models("硬件序列号",Build.SERIAL))
        // SDK_INT is an Int, so it is converted for the String field.
        list.add(Models("系统SDK",Build.VERSION.SDK_INT.toString()))
        list.add(Models("版本",Build.VERSION.RELEASE))
        list.add(Models("系统语言", Locale.getDefault().language))
        adapter.setNewData(list)
    }

    /**
     * Created with null data; onCreate supplies the rows through setNewData.
     */
    class Adapter :BaseQuickAdapter<Models,BaseViewHolder>(R.layout.item_phonestate_layout,null){
        override fun convert(helper: BaseViewHolder, item: Models) {
            helper.setText(R.id.title,item.t)
            helper.setText(R.id.subtitle,item.s)
            // Tapping the clikc view copies the value s and shows a toast that names the title t.
            helper.getView<View>(R.id.clikc).setOnClickListener {
                ClipboardUtils.copyText(item.s)
                AppUtil.getInstance().showToast( "已经复制${item.t}到粘贴板")
            }
        }

    }
    /**
     * t is the row title, and s is the value that is shown and copied.
     */
    class Models(var t:String,var s:String){
    }
}
