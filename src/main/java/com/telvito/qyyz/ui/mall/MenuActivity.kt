/*
 * Shows a two-pane category menu whose left list of categories and right list of content stay in
 * step. Tapping a left row scrolls the right list to the same position. Scrolling the right list
 * sends its first visible position back through initLeftAdapterPosition, which moves the highlight
 * and scrolls the left list when needed. indexPosition holds the applied selection, so a repeated
 * call with the same index does nothing. The presenter's getAllType result arrives in setAllType,
 * which fills both adapters from one list.
 */
package com.telvito.qyyz.ui.mall

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.activity.BaseActivity
import com.telvito.qyyz.contract.MenuContract
import com.telvito.qyyz.entity.MenuEntity
import com.telvito.qyyz.presenter.MenuPresenter
import com.telvito.qyyz.ui.adapter.MenuLeftAdapter
import com.telvito.qyyz.ui.adapter.MenuRightAdapter
import kotlinx.android.synthetic.main.activity_menu.*

class MenuActivity : BaseActivity<MenuPresenter>(), MenuContract.View {

    var menuLeftAdapter: MenuLeftAdapter? = null
    var rightAdapter: MenuRightAdapter? = null
    var smoothScroller: LinearSmoothScroller? = null
    var leftSmoothScroller: LinearSmoothScroller? = null
    // Starts at 0 to match setAllType preselecting row 0.
    var indexPosition = 0
    var leftScoll = true

    var leftManage: LinearLayoutManager? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_menu
    }

    override fun initEvents() {


            leftManage = LinearLayoutManager(this)
            leftList.layoutManager = leftManage


            val rightManage = LinearLayoutManager(this)


            smoothScroller =
                object : LinearSmoothScroller(this) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_ANY
                    }
                }
            smoothScroller!!.setTargetPosition(0)
            // Snaps its target row to the top of the left list, which is used when the selection
            // moves above the visible rows.
            leftSmoothScroller =
                object : LinearSmoothScroller(this) {
                    override fun getVerticalSnapPreference(): Int {
                        return SNAP_TO_START
                    }
                }
            leftSmoothScroller!!.setTargetPosition(0)

            rightList.layoutManager = rightManage
            leftList!!.layoutManager!!.startSmoothScroll(leftSmoothScroller)

            menuLeftAdapter = MenuLeftAdapter { it ->
                initLeftAdapterPosition(it)
                smoothScroller!!.targetPosition = it

                // Offset 0 places the tapped category's item at the top of the right list, and the
                // tap handler has already applied this index to the left list.
                rightManage.scrollToPositionWithOffset(it, 0)
            }

            leftList.adapter = menuLeftAdapter
            // The layout height read here is read again in setAllType before the data is shown.
            rightAdapter = MenuRightAdapter(layout.height)
            rightList.adapter = rightAdapter
            rightList.isSelected = true
            rightList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // keep the left category list in sync with the first visible right item
                    initLeftAdapterPosition(rightManage.findFirstVisibleItemPosition())
                }

            })
            mPresenter.getAllType()
            etSearch.setOnClickListener {
                Navigator.openSearch(this)
            }

    }

    // Assumes the index lies inside the left adapter's data. The loop clears the old selection and
    // passes the new index to every entity through setSelectInt.
    fun initLeftAdapterPosition(index: Int) {
        if (indexPosition == index) {
            return
        }


        var position = 0
        for (entity: MenuEntity in menuLeftAdapter!!.data) {
            if (entity.isSelect) {
                entity.isSelect = false
                menuLeftAdapter!!.notifyItemChanged(position)
                // The neighbouring rows are refreshed along with the row itself, both for the old
                // selection here and for the new one below.
                menuLeftAdapter!!.notifyItemChanged(position + 1)
                menuLeftAdapter!!.notifyItemChanged(position - 1)
            }
            entity.setSelectInt(index)
            ++position


        }

        // Toggling yields true because the loop has just cleared every selected entity. For
        // example, moving from 2 to 5 clears 2 and refreshes 1 to 3, then selects 5 and refreshes
        // 4 to 6.
        menuLeftAdapter!!.data.get(index).isSelect = !menuLeftAdapter!!.data.get(index).isSelect

        menuLeftAdapter!!.notifyItemChanged(index + 1)
        menuLeftAdapter!!.notifyItemChanged(index - 1)
        menuLeftAdapter!!.notifyItemChanged(index)


        indexPosition = index

        // rightList stays selected only while the first category is selected, as it is at startup.
        rightList.isSelected = index == 0

        val firstVisible = leftManage!!.findFirstVisibleItemPosition()
        val lastVisible = leftManage!!.findLastVisibleItemPosition()

        // With rows 3..9 visible and index 1, the target becomes 1 and snaps to the top.
        if (firstVisible > index) {
            leftSmoothScroller!!.targetPosition = index
            leftList!!.layoutManager!!.startSmoothScroll(leftSmoothScroller)
        }
        // The index >= lastVisible test is true when the selection reaches the last visible row.
        // Targeting firstVisible + 1 then shifts the window forward by one row. For example, with
        // rows 3..9 visible and index 9, the target becomes 4.
        if (lastVisible - 1 < index) {
            leftSmoothScroller!!.targetPosition = firstVisible + 1
            leftList!!.layoutManager!!.startSmoothScroll(leftSmoothScroller)
        }


    }

    override fun initInjector() {
        mActivityComponent.inject(this)
    }

    override fun onReload() {
        mPresenter.getAllType()
    }

    // Posts the work to the UI thread, so adapter updates happen there whatever thread the
    // presenter calls from.
    override fun setAllType(data: MutableList<MenuEntity>) = runOnUiThread {
        if (data.isNotEmpty()) {
            data[0].isSelect =
                true
            data[0].setSelectInt(0)
        }
        rightAdapter!!.h = layout.height

        menuLeftAdapter!!.setNewInstance(data)
        // The extra MenuEntity(1) is appended after the left adapter receives the list and before
        // the right adapter does.
        data.add(MenuEntity(1))
        rightAdapter!!.setNewInstance(data)
    }

    override fun onErrors() {}

}
