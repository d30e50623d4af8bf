/*
 * Lists the user's wishes page by page through WishPresenter and switches between two modes held
 * in isSelect. In browse mode the enter button opens a dialog that sends a new wish to addItem; in
 * manage mode it sends the checked items to delItem. tvPlus switches modes, and refresh relabels
 * both buttons and pushes the mode onto each item. The presenter reports back through setListData,
 * onAddOk and onDelOk; onDelOk drops the checked rows from the adapter.
 */
package com.telvito.qyyz.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseListActivity
import com.telvito.qyyz.contract.WishContract
import com.telvito.qyyz.entity.WishEntity
import com.telvito.qyyz.presenter.WishPresenter
import com.telvito.qyyz.ui.adapter.WishAdapter
import com.telvito.qyyz.widget.plus.StatusBarPlus

import per.goweii.anylayer.AnyLayer

class WishActivity : BaseListActivity<WishEntity, WishPresenter>(),
    WishContract.View {
    companion object{
        const val box="1"
        const val other="2"
        /**
         * Intent extra keys whose string values are passed unchanged to addItem; getStringExtra
         * yields null when the launching intent lacks them.
         */
        const val BOX_ID="BOX_ID"
        const val INDEX="INDEX"
    }


    override fun initStatusBar() {
        StatusBarPlus.setTransparent(this)
        StatusBarPlus.setStatusBarMode(this, true)
        // Sizes the bar view to the status bar height so content starts below the transparent
        // status bar.
        val layoutParams=findViewById<TextView>(R.id.bar).layoutParams
        layoutParams.height=BarUtils.getStatusBarHeight()
        findViewById<TextView>(R.id.bar).layoutParams=layoutParams

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wish
    }
    /**
     * true is browse mode, where enter adds a wish and paging and pull-to-refresh work; false is
     * manage mode, where enter deletes checked items. refresh copies the value onto every item.
     */
    var isSelect=true
    override fun initEvents() {
        super.initEvents()
        findViewById<TextView>(R.id.tvPlus).text=getString(R.string.text_administration)
        findViewById<TextView>(R.id.enter).text=getString(R.string.text_wish_1)
        findViewById<TextView>(R.id.enter).isSelected=isSelect
        initUrl()
    }

    override fun onClicks(view: View) {
        super.onClicks(view)
        if (view==findViewById<TextView>(R.id.tvPlus)){
            // Only entering manage mode needs items; leaving it is always allowed, even with an
            // empty list.
            if (isSelect&&listAdapter.data.size==0){
                toast("请先添加心愿！")
                return
            }
            isSelect=!isSelect
            refresh()
        }else if (view==findViewById<TextView>(R.id.enter)){
            if (isSelect){
                AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_add_wish)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .gravity(Gravity.CENTER).bindData { layer ->
                        layer.getView<View>(com.xm.cxmkj.R.id.close).setOnClickListener {
                            layer.dismiss()
                        }
                        val etBrand=layer.getView<EditText>(R.id.etBrand)
                        val etGoodName=layer.getView<EditText>(R.id.etGoodName)
                        layer.getView<View>(com.xm.cxmkj.R.id.enter).setOnClickListener {
                            val name=etGoodName.text.toString()
                            if (TextUtils.isEmpty(name)){
                                toast(R.string.text_input_goodname);
                                return@setOnClickListener
                            }
                            // Disabling the button stops a second tap from sending another addItem
                            // before the dialog closes.
                            it.isEnabled=false
                            val brand=etBrand.text.toString()
                            mPresenter.addItem(intent.getStringExtra(BOX_ID),brand,name,intent.getStringExtra(INDEX))
                            layer.dismiss()
                        }
                    }
                    .show()
            }else{
                val data=listAdapter.data as ArrayList<WishEntity>
                val list=ArrayList<WishEntity>()
                // Checked items are those whose isOnClick flag is set; with none checked, a toast
                // is shown and no request goes out.
                for (a in data){
                    if (a.isOnClick){
                        list.add(a)
                    }
                }
                if (list.size==0){
                    toast(R.string.text_empty_select)
                    return
                }
                mPresenter.delItem(list)
            }
        }
    }

    fun refresh(){
        findViewById<TextView>(R.id.tvPlus).text=getString(if (isSelect)R.string.text_administration else R.string.text_enter)
        findViewById<TextView>(R.id.enter).text=getString(if (isSelect)R.string.text_wish_1 else R.string.text_remove)
        val data=listAdapter.data as ArrayList<WishEntity>
        for (a in data){
            a.isSelect=isSelect
        }
        listAdapter.notifyDataSetChanged()
        // Load-more and pull-to-refresh follow the mode, so they are enabled only while isSelect
        // is true.
        setEnableLoadMore(isSelect)
        refreshLayout.setEnableRefresh(isSelect)
        findViewById<TextView>(R.id.enter).isSelected=isSelect
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_wish
    }

    override fun getEmptyImage(): Int {
        return R.drawable.icon_empty_wish
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
       return WishAdapter{}
    }

    override fun initUrl() {
        mPresenter.getListData(pagerNumber)
    }
    override fun setListData(data: MutableList<WishEntity>) {
        callBack.onNext(data as ArrayList<WishEntity>)
    }

    override fun onDelOk() {
         // Finds the rows to remove again from the adapter's current isOnClick flags, not from the
         // list given to delItem, keyed by position. For example, with checked items at positions
         // 1 and 3 of 5, position 3 is removed first and then 1, leaving the former rows 0, 2 and
         // 4.
         val data=listAdapter.data as ArrayList<WishEntity>
         var index=0
         val hashMap=HashMap<Int,WishEntity>()
         for (a in data){
             if (a.isOnClick){
               hashMap[index]=a
             }
             index++
         }
       // remove from the highest position down so earlier positions stay valid
       for (a in hashMap.keys.sortedDescending()){
           listAdapter.removeAt(a)
       }
        // When nothing is left, the screen returns to browse mode and fetches page 1 again.
        if (listAdapter.data.size==0){
            pagerNumber=1
            isSelect=true
            refresh()
            mPresenter.getListData(pagerNumber)
        }
    }

    override fun onAddOk() {
        // Adding a wish restarts loading from page 1.
        pagerNumber=1
        initUrl()
    }
}
