/*
 * Supplies a two-page pager with BoxChildFragment pages, each told its page index through the
 * "TYPE" argument and given the shared listener. Each created fragment is kept in hashMap by
 * position so refresh and setListData can reach it later; an index with no stored fragment is
 * skipped.
 */
package com.telvito.qyyz.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.telvito.qyyz.BoxChildFragment

//大对象仓库中的fragment适配器
class BoxCabinetAdapter(
    manager: FragmentManager?,
    var listener: BoxChildFragment.Listener
) :
    FragmentPagerAdapter(manager!!) {
    var hashMap = HashMap<Int, BoxChildFragment>()

    override fun getItem(position: Int): Fragment {
        var fragment = BoxChildFragment()
        val bundle = Bundle()
        bundle.putInt("TYPE", position)
        fragment.arguments = bundle
        fragment.listener = listener
        // A later getItem for the same position replaces the stored fragment, so the map holds the
        // most recently created one.
        hashMap[position] = fragment
        return fragment
    }

    override fun getCount(): Int {
        return 2
    }

    //刷新列表
    fun refresh(index: Int) {
        hashMap[index]?.autoRefreshs()
    }

    //设置数据
    fun setListData(index: Int) {
        hashMap[index]?.setListData()
    }

}
