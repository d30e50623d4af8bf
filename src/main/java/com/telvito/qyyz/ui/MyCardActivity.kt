/*
 * Hosts three MyCardFragment pages in a ViewPager2 linked to a TabLayout, each page created with
 * its own state argument. Tab titles come from a string array indexed by position, while the pages
 * are built in state order 1, 0, 2. A click that reaches onClicks asks the presenter for the rule
 * text, which comes back through setCardRelu and is shown in a dialog.
 */
package com.telvito.qyyz.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.telvito.qyyz.R
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.CardActivityContract
import com.telvito.qyyz.presenter.CardActivityPresenter
import com.telvito.qyyz.ui.adapter.CardPageAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.activity_my_card.*
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class MyCardActivity: BaseActivity<CardActivityPresenter>(), CardActivityContract.View{
    override fun getLayoutId(): Int {
        return R.layout.activity_my_card
    }

    override fun initEvents() {
        // The title for position i is tabList[i], so the array needs at least three entries to
        // match the three pages; a shorter array fails with an index exception in the mediator
        // callback.
        val tabList = resources.getStringArray(R.array.arrayOfType)
        vpCard.adapter = CardPageAdapter(this, getListCard())
        //连接起来 绑定手势滑动联动
        TabLayoutMediator(tabCard, vpCard, true, true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabList[position]
        }.attach()
        tvPlus.text = "规则"

    }

    override fun onClicks(v: View) {
        super.onClicks(v)
        // After the base handling, every click that reaches here requests the rules; no view id is
        // checked.
        mPresenter.getCardRelu()
    }
    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    /**
     * Position 0 holds state 1, position 1 state 0 and position 2 state 2, and this order must
     * match the order of the tab titles in the string array.
     */
    fun getListCard(): ArrayList<MyCardFragment> {
        val list = ArrayList<MyCardFragment>()
        list.add(getCardFragment(1))
        list.add(getCardFragment(0))
        list.add(getCardFragment(2))
        return list
    }


    fun getCardFragment(state: Int): MyCardFragment {
        val orderFragment = MyCardFragment()
        val bundle = Bundle()
        // The state is stored as a string, and MyCardFragment compares it against "0", "1" or any
        // other value.
        bundle.putString(MyCardFragment.Companion.STATE, state.toString())
        orderFragment.arguments = bundle
        return orderFragment
    }

    override fun setCardRelu(relu: String) {
        // Touching outside does not dismiss this dialog; it is closed through the click listener
        // on the close view.
        AnyLayer.dialog(this).contentView(R.layout.dialog_rule)
            .backgroundDimDefault()
            .cancelableOnTouchOutside(false)
            .gravity(Gravity.CENTER)
            .bindData({ layer: Layer ->
                val tvContent = layer.getView<TextView>(R.id.tvContent)!!
                tvContent.text = relu
                val close = layer.getView<View>(com.xm.cxmkj.R.id.close)!!
                close.setOnClickListener { layer.dismiss() }
            })
            .show()
    }
}
