/*
 * Runs a search screen that lists hot-search tags and saved search history, and opens a book
 * search through Navigator when text is submitted or a tag is tapped. initEvents wires the input,
 * the clear-text button and the history adapter, then asks the presenter for list data. The
 * presenter answers through setListData, setHistory and onEmpty. History is requested again in
 * onActivityResult. Clearing history needs confirmation in a dialog before the presenter is
 * called.
 */
package com.telvito.qyyz.ui.mall

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.SearchContract
import com.telvito.qyyz.db.HistorySql
import com.telvito.qyyz.entity.HotSearchEntity
import com.telvito.qyyz.presenter.SearchPresenter
import com.telvito.qyyz.ui.adapter.Search1HistoryAdapter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlinx.android.synthetic.main.activity_history.*

import per.goweii.anylayer.AnyLayer

class HistoryActivity : BaseActivity<SearchPresenter>(),SearchContract.View{
    /**
     * Created in initEvents; setHistory dereferences it with !!, so history must not arrive before
     * initEvents has run.
     */
    var searchHistoryAdapter: Search1HistoryAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_history
    }

    override fun initEvents() {
        search_input.setOnEditorActionListener(TextView.OnEditorActionListener { view, actionId, _ ->
            // 3 = IME search action
            if (actionId == 3) {
                // Blank input opens nothing, but the keyboard is still hidden.
                if (!TextUtils.isEmpty(search_input.text.toString())) {
                    Navigator.openBook(this,"",search_input.text.toString())
                }
                KeyboardUtils.hideSoftInput(view!!)
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs.
            return@OnEditorActionListener false
        })


        searchHistoryAdapter = Search1HistoryAdapter(this, windowManager.defaultDisplay.width)
        jdlayout.setAdapter(searchHistoryAdapter!!)
        jdlayout.setListener {  }
        search_input.addTextChangedListener(object: TextWatcher { override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        } override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // The clear-text button is visible only while the input holds text; charSequence is
            // assumed non-null.
            close.visibility = if (charSequence!!.isNotEmpty()){
                View.VISIBLE }else {
                View.GONE
            }
        } override fun afterTextChanged(edit: Editable?) {
        } })

        // setText("") would also hide the button through onTextChanged; hiding it here does the
        // same directly.
        close.setOnClickListener {
            it.visibility=View.GONE
            search_input.setText("")
        }
        mPresenter.getListData()
    }

    override fun onReload() {
        super.onReload()
        mPresenter.getListData()
    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    /**
     * Shared click handler told apart by view identity: clear asks for confirmation, search
     * submits the input, and any other view does nothing.
     */
    fun search(view: View) {
        if (view == clear) {
            AnyLayer.dialog(this).contentView(R.layout.dialog_cancel).backgroundDimDefault().gravity(Gravity.CENTER)
                .bindData { layer ->
                    layer.getView<View>(R.id.cancel)!!.setOnClickListener { layer.dismiss() }
                    // Only the confirm button clears history; cancel just dismisses the dialog.
                    layer.getView<View>(com.xm.cxmkj.R.id.enter)!!.setOnClickListener { layer.dismiss(); mPresenter.clearHistory() }
                }.show()
        } else if (view == search) {
            if (!TextUtils.isEmpty(search_input.text.toString())) {
                Navigator.openBook(this,"",search_input.text.toString())
            }
            KeyboardUtils.hideSoftInput(view)
        }


    }

    override fun setListData(data: MutableList<HotSearchEntity>) {
        // An empty list shows the popularEmpty placeholder, but the tag adapter is still rebound
        // with the empty list.
        popularEmpty.visibility= if (data.size==0){View.VISIBLE }else{View.GONE}

        hotList.adapter = object : TagAdapter<HotSearchEntity>(data) {
            override fun getView(parent: FlowLayout, position: Int, s: HotSearchEntity): View {
                val tv = layoutInflater.inflate(
                    R.layout.table_layout,
                    parent, false
                        )
                val tv2 = tv.findViewById<TextView>(com.xm.cxmkj.R.id.name)
                tv2.text = s.content
                return tv
            }
        }
        // position indexes the same data list the adapter was built from, giving the entry's id
        // and text; returning true marks the tap consumed.
        hotList.setOnTagClickListener { view, position, parent ->
            Navigator.openBook(this,data[position].id.toString(),data[position].content)
            true
        }
    }

    override fun setHistory(data: MutableList<HistorySql>) {
        // If addlayout is null, no views are touched and the data is dropped.
        if (addlayout==null){return  }
         historyEmpty.visibility=View.GONE
         addlayout.visibility=View.VISIBLE
         clear.visibility=View.VISIBLE
        searchHistoryAdapter!!.setNewData(data)


    }
    override fun onErrors() {

    }

     /**
      * Undoes setHistory: the placeholder is shown and the list and clear button are hidden.
      */
     override fun onEmpty() {
         historyEmpty.visibility=View.VISIBLE
         addlayout.visibility=View.GONE
         clear.visibility=View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // History is refreshed after any started activity returns, whatever the request or result
        // code.
        if (mPresenter != null) {
            mPresenter.getHistory()
        }
    }
}
