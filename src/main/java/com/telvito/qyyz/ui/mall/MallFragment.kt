/*
 * Shows a mall screen with a tab strip tied to a pager of category pages and a popup list for
 * picking a range that reloads the pages. initView finds the views and wires the listeners. It
 * builds the range options from a string array, attaches the tab listener and asks the presenter
 * for the categories. The presenter answers through getTypeList, which builds the pager adapter
 * and binds it to the tabs, or through onErrors, which shows a retry view. The fields mPosition,
 * textView and arrayList are shared between the page listener, the tab listener, the popup and the
 * pager adapter callback. initView must run before the presenter replies, since those replies
 * dereference its views with !!.
 */
package com.telvito.qyyz.ui.mall

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.telvito.qyyz.R
import com.telvito.qyyz.UserManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.contract.MallContract
import com.telvito.qyyz.entity.SelectTypeEntity
import com.telvito.qyyz.entity.response.MallListTypeEntity
import com.telvito.qyyz.presenter.MallFragmentPresenter
import com.telvito.qyyz.ui.adapter.MyPagerAdapter
import com.telvito.qyyz.ui.adapter.SelectorTabAdapter
import com.google.android.material.tabs.TabLayout
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.popup.PopupLayer

class MallFragment:BaseLazyLoadFragment<MallFragmentPresenter>(), MallContract.View {
    /**
     * Built on the first showPPDialog call and reused on every later call.
     */
    var dialog: PopupLayer? = null
    var tabChild: TabLayout? = null
    var vpPager: ViewPager? = null
    var tvLoad: View? = null
    var bar: View? = null
    var search: View? = null
    var selectMallTop: View? = null
    var selectRangeLayout:View? = null
    var selectInterval:TextView? = null
    var totalBeans:TextView? = null

    var childAdapter: MyPagerAdapter? = null

    /**
     * Custom label of the currently selected tab, replaced on each selection; stays null until a
     * tab has been selected.
     */
    var textView: TextView? = null

    /**
     * One entry per item of R.array.selector_range, in the same order, so an index here also picks
     * the matching item in selector_range_left and selector_range_right.
     */
    val arrayList:ArrayList<SelectTypeEntity> = ArrayList()

    /**
     * Last index reported by onPageSelected, 0 until the user changes page; onResume uses it to
     * refresh that page.
     */
    var mPosition:Int = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_mall
    }

    override fun initView(view: View) {
        super.initView(view)

        bar = view.findViewById(com.xm.cxmkj.R.id.bar)
        tvLoad = view.findViewById(R.id.tvLoad)
        search = view.findViewById(com.xm.cxmkj.R.id.search)
        selectMallTop = view.findViewById(R.id.select_mall_top)
        tabChild = view.findViewById(R.id.tabChild)
        selectRangeLayout = view.findViewById(R.id.select_range_layout)
        selectInterval = view.findViewById(R.id.select_interval)
        totalBeans = view.findViewById(R.id.totalBeans)

        // A click listener makes the view clickable, so taps on it are consumed here instead of
        // reaching views underneath.
        selectRangeLayout!!.setOnClickListener { }
        vpPager = view.findViewById(com.xm.cxmkj.R.id.vpPager)
        view.findViewById<View>(com.xm.cxmkj.R.id.ivOption).setOnClickListener {
            Navigator.openMenu(mActivity)
        }

        //重置布局高度防止留出空来
        val layoutParams = bar!!.layoutParams
        // Sizes the spacer to exactly the status bar height.
        layoutParams.height = BarUtils.getStatusBarHeight()
        bar!!.layoutParams = layoutParams

        search!!.setOnClickListener { Navigator.openSearch(activity as Activity)}
        vpPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mPosition = position
                // Tab and page events can arrive before getTypeList has created the adapter, so
                // nothing is styled until then.
                if (childAdapter == null || tabChild == null) return
                //滑动时字体变化
                (tabChild as TabLayout).setTabTextColors(Color.BLACK, Color.BLACK)
                //字体选择线的颜色
                (tabChild as TabLayout).setSelectedTabIndicatorColor(resources.getColor(R.color.color_1ad3a5))
                if (selectMallTop!=null){
                    (selectMallTop as View).isSelected = this@MallFragment.childAdapter!!.isVisibility(position)
                }
                if (textView!=null) textView?.setTextColor(resources.getColor(R.color.color_2e384d))
            }

        })
        val stringArray = resources.getStringArray(R.array.selector_range)
        // The balance shown comes from the user's fbCount and is read again in onResume and
        // onHiddenChanged.
        totalBeans!!.text = UserManager.getInstance().user.accountVo.fbCount.toString()
        // With three strings the entries get indices 0, 1 and 2, and only index 0 starts selected.
        stringArray.forEachIndexed { index, s ->
            val selectTypeEntity = SelectTypeEntity(s,index)
            selectTypeEntity.isSelector = index == 0
            arrayList.add(selectTypeEntity)
        }
        selectInterval!!.setOnClickListener {
            // Keeps the trigger highlighted while the popup is open; the popup's onDismissed
            // clears it.
            it.isSelected = true
            showPPDialog(it)
        }

        initTab()

        // Asynchronous request answered by getTypeList on success or onErrors on failure.
        mPresenter!!.setTypeList()
    }

    fun showPPDialog(i:View){
        if (dialog == null) {
            dialog = AnyLayer.popup(i)
                    .contentView(R.layout.popup_mall_layout)
                    .contentAnimator(object : Layer.AnimatorCreator {
                        override fun createInAnimator(target: View): Animator {
                            return ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
                        }

                        override fun createOutAnimator(target: View): Animator {
                            return ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
                        }
                    })
                    .cancelableOnTouchOutside(true)
                    .backgroundDimDefault()
                    .cancelableOnClickKeyBack(true)
                    .onDismissListener(object :Layer.OnDismissListener{
                        override fun onDismissing(layer: Layer) {

                        }

                        override fun onDismissed(layer: Layer) {
                            // The captured view is the same selectInterval on every call, since
                            // only that view's listener opens the popup.
                            i.isSelected = false
                        }

                    })
                    .bindData { layer ->
                        var adapter:SelectorTabAdapter? = null
                        val view = layer.getView<RecyclerView>(R.id.selectedList)
                        // Keeps one entry selected. Every selected entry is cleared and its row
                        // redrawn, then the clicked entry is set, and the label and the child
                        // pages are updated. For example, clicking position 2 while 0 is selected
                        // clears entry 0 and sets entry 2. The popup then closes and refresh(2,
                        // left[2], right[2]) is called. Both side arrays need at least as many
                        // items as selector_range.
                        adapter = SelectorTabAdapter(arrayList){ position ->
                            var b = 0
                            var itemEntity: SelectTypeEntity
                            for (a in adapter!!.data) {
                                if (a.isSelector) {
                                    a.isSelector = false
                                    adapter!!.notifyItemChanged(b)
                                }
                                b++
                            }
                            itemEntity = adapter!!.data[position] as SelectTypeEntity
                            itemEntity.isSelector = true
                            adapter!!.notifyItemChanged(position)
                            selectInterval!!.text = itemEntity.title
                            layer.dismiss()
                            val stringArrayLeft = resources.getStringArray(R.array.selector_range_left)
                            val stringArrayRight = resources.getStringArray(R.array.selector_range_right)
                            childAdapter?.refresh(position,stringArrayLeft[position],stringArrayRight[position])
                        }
                        view!!.layoutManager = LinearLayoutManager(activity)
                        view.adapter = adapter
                    }
        }
        dialog!!.show()
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Updates the balance and reloads the page that was showing when the user left.
        if (totalBeans!=null) totalBeans!!.text = UserManager.getInstance().user.accountVo.fbCount.toString()
        childAdapter?.refresh(mPosition)
    }

    /**
     * Show and hide transactions do not trigger onResume, so the balance is also refreshed here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (totalBeans!=null) totalBeans!!.text = UserManager.getInstance().user.accountVo.fbCount.toString()
    }

    override fun getTypeList(data: List<MallListTypeEntity>) {
        tvLoad!!.visibility = View.GONE
        // The adapter reports a selection state and a page index. On page 1 that state is copied
        // to the top selector. On any other page the range choice goes back to the first entry and
        // the default label, and the top selector is cleared.
        childAdapter = MyPagerAdapter(childFragmentManager,data){selected,position ->
            (tabChild as TabLayout).setTabTextColors(Color.BLACK, Color.BLACK)
            //字体选择线的颜色
            (tabChild as TabLayout).setSelectedTabIndicatorColor(resources.getColor(R.color.color_1ad3a5))
            // Assumes a tab has already been selected, otherwise textView is still null.
            textView!!.setTextColor(resources.getColor(R.color.color_2e384d))
            if (position == 1){
                selectMallTop!!.isSelected = selected
            }else{
                arrayList.forEachIndexed { index, selectTypeEntity ->
                    selectTypeEntity.isSelector = index == 0
                }
                selectMallTop!!.isSelected = false
                selectInterval!!.text = getString(R.string.text_qd_qj)
            }
        }
        // Keeping as many offscreen pages as there are categories keeps every page alive once
        // created.
        vpPager!!.offscreenPageLimit = data.size
        vpPager!!.adapter = childAdapter
        tabChild!!.setupWithViewPager(vpPager)
        // For example, 4 categories fill the strip in fixed mode, while 5 or more make it
        // scrollable.
        if (data.size < 5){
            tabChild!!.tabMode = TabLayout.MODE_FIXED
        }else{
            tabChild!!.tabMode = TabLayout.MODE_SCROLLABLE
        }
    }

    override fun onErrors() {
        tvLoad!!.visibility = View.VISIBLE
        // Each failure sets a new retry listener that asks the presenter again; success hides the
        // view.
        tvLoad!!.setOnClickListener {
            mPresenter!!.setTypeList()
        }
    }

    /**
     * The selected tab shows a bold custom TextView, and a tab that loses selection drops it and
     * returns to its default look.
     */
    fun initTab(){
        if (tabChild == null) return
        (tabChild as TabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // A new TextView is made for every selection, and the field keeps only the latest
                // one.
                textView = TextView(activity)
                val selectedSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18f, resources.displayMetrics)
                textView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize)
                textView!!.text = tab.text
                textView!!.gravity = Gravity.CENTER
                textView!!.setTextColor(resources.getColor(R.color.color_2e384d))
                textView!!.setTypeface(null, Typeface.BOLD)
                tab.customView = textView
            }

        })
    }

    companion object{
        @JvmStatic
        fun getInstance():MallFragment{
            // The fragment is given an empty arguments bundle.
            val args = Bundle()
            val fragment = MallFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
