/*
 * Supplies one ChildFragment per MallListTypeEntity to a ViewPager and keeps every fragment it
 * creates in a map keyed by position. The host's callback receives each child's click events. The
 * refresh and visibility helpers act on whichever fragments that map already holds, and a child
 * can ask for the next page to load its first data.
 */
package com.telvito.qyyz.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.telvito.qyyz.entity.response.MallListTypeEntity
import com.telvito.qyyz.ui.mall.ChildFragment

class MyPagerAdapter(
    fm: FragmentManager?,
    var data: List<MallListTypeEntity>,
    var onListener: (isLast: Boolean, select: Int) -> Unit
) :
    FragmentPagerAdapter(fm!!) {

    /**
     * Only getItem adds entries to this map, so positions that have not been created yet are
     * absent and the lookups below handle null.
     */
    var fragmentHashMap: HashMap<Int, ChildFragment> = HashMap()
    override fun getItem(position: Int): Fragment {
        val childFragment = ChildFragment.getInstance(data[position],position)
        fragmentHashMap[position] = childFragment
        childFragment.setOnClickListener(object :
            ChildFragment.Listener {


            override fun onClick(isLast: Boolean, select: Int) {
                onListener.invoke(isLast, select)
                // A selection of 0 clears the range on every cached fragment by passing empty
                // start and end strings.
                if (select == 0)
                    refresh(0,"","")
            }

            override fun onNextUpData(position: Int) {
                // Lets the current page trigger the first load of the following page, but only if
                // that page's fragment is already cached.
                fragmentHashMap[position + 1]?.onFirstRefresh()

            }
        })
        return childFragment
    }

    fun isVisibility(position: Int): Boolean {
        return fragmentHashMap[position]?.isVisibility() ?: false
    }

    fun refresh(index: Int,star:String,enter:String) {
        for (i in fragmentHashMap.keys) {
            // The !! relies on the map holding no null values, since getItem only stores a freshly
            // created fragment.
            fragmentHashMap[i]!!.setSelectRange(star,enter,index)
        }
    }

    fun refresh(position: Int) {
        fragmentHashMap[position]?.visble()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return data[position].name
    }

    override fun getCount(): Int {
        return data.size
    }


}
