/*
 * Shows one page of the user's group-buy list for the type passed in at creation, loading rows
 * through GroupPresenter and handing them to the base list through callBack. getInstance stores
 * the type in the fragment arguments. On first display, change animations are turned off, a
 * one-second ticker starts, and then the first page is requested. Each tick marks every row as
 * changed so the adapter rebinds them. The ticker's Disposable is kept in timer so startTimer and
 * onDestroy can cancel it.
 */
package com.telvito.qyyz.ui.setting

import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.GroupContract
import com.telvito.qyyz.core.http.DefaultObserver
import com.telvito.qyyz.entity.GroupAwardListEntity
import com.telvito.qyyz.entity.MhGroupActivityVo
import com.telvito.qyyz.entity.local.CombinationEntity
import com.telvito.qyyz.presenter.GroupPresenter
import com.telvito.qyyz.ui.adapter.GroupListAdapter
import com.telvito.qyyz.ui.home.GroupChildFragment

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 *  我的拼团
 */
class GroupFragment : BaseListFragment<MhGroupActivityVo, GroupPresenter>(), GroupContract.View {
    companion object {
        var TYPE: String = "TYPE"

        fun getInstance(type: String): GroupFragment {
            val groupChildFragment = GroupFragment()
            val mBundle = Bundle()
            mBundle.putString(TYPE, type)
            groupChildFragment.arguments = mBundle
            return groupChildFragment
        }
    }

    /**
     * Holds the current ticker subscription; it stays null until onSubscribe sets it.
     */
    var timer: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_group
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun onFragmentFirst() {
        super.onFragmentFirst()
        (list.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        startTimer()
        initUrl()
    }

    override fun initUrl() {
        // Sends the current page number and the string stored in the arguments under
        // GroupChildFragment.TYPE.
        mPresenter.getMyGroupListData(pagerNumber, requireArguments().getString(GroupChildFragment.TYPE))
    }

    override fun getNextText(): String {
        return "去拼团"
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        Navigator.openMain(requireActivity(), 5)
    }

    override fun getEmptyText(): Int {
        return R.string.text_empty_group
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        return GroupListAdapter()
    }

    override fun setGroupListData(data: List<MhGroupActivityVo>?) {
        callBack.onNext(data as ArrayList<MhGroupActivityVo>)
    }

    override fun loadBoxList(data: CombinationEntity?) {
    }

    override fun awardList(data: ArrayList<GroupAwardListEntity>?, d: MhGroupActivityVo?, types: Boolean) {
    }


    private fun startTimer() {
        // Disposes any running ticker first, so calling this again does not leave two intervals
        // updating the list.
        stopTimer()
        // Emits at once and then every second on the computation scheduler, with results delivered
        // on the main thread where adapter calls must run; the stream is composed with the base
        // class's bindToLife.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLife())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<Long>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        timer = d

                    }

                    override fun onSuccess(data: Long) {
                        // Refresh every row once per tick
                        listAdapter?.let {
                            if (it.data.size > 0){

                                // With 8 rows, each tick issues 8 notifyItemChanged calls, for
                                // indices 0 to 7.
                                for (index in it.data.indices) {
                                    it.notifyItemChanged(index)
                                }
                            }
                        }

                    }
                })
    }

    private fun stopTimer() {
        if (timer != null && !timer!!.isDisposed) {
            timer!!.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the ticker so no further ticks reach the adapter after destruction.
        stopTimer()
    }

}
