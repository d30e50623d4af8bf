/*
 * Shows a paged list of cards for the one state read from the arguments under STATE. On first
 * display it turns off change animations, starts a one-second tick that rebinds every row when the
 * state is "1", and loads the first page. Rows come back from the presenter through setListData
 * into the base list's callback. Tapping a card either opens the main screen or requests the
 * card's box, and getTargetBox then opens the product page or shows a toast.
 */
package com.telvito.qyyz.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseListFragment
import com.telvito.qyyz.contract.MyCardContract
import com.telvito.qyyz.core.http.DefaultObserver
import com.telvito.qyyz.entity.BoxEntity
import com.telvito.qyyz.entity.MyCardEntity
import com.telvito.qyyz.entity.response.CaseEntity
import com.telvito.qyyz.presenter.MyCardPresenter
import com.telvito.qyyz.ui.adapter.CardAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MyCardFragment : BaseListFragment<MyCardEntity, MyCardPresenter>(), MyCardContract.View {
    override fun onFragmentFirst() {
        super.onFragmentFirst()
        (list.getItemAnimator() as? DefaultItemAnimator)?.setSupportsChangeAnimations(false)
        if (requireArguments().getString(STATE) == "1") {
            // Only state "1" ticks; rows of the other states are bound once per load.
            startTimer()
        }
        initUrl()
    }
    /**
     * Holds the running interval subscription, captured in onSubscribe, so that stopTimer can
     * dispose it.
     */
    var timer: Disposable? = null
    private fun startTimer() {
        // Disposing any earlier subscription first keeps a repeated call from leaving two
        // intervals running.
        stopTimer()
        // The first tick comes at once (delay 0), then one every second on the computation
        // scheduler; results are observed on the main thread because the handler touches the
        // adapter.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .compose(bindToLife())
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<Long>() {
                override fun onSuccess(data: Long) {
                    if (listAdapter != null) {
                        val list = listAdapter.data
                        if (list.size > 0) {
                            for ((index, _) in list.withIndex()) {
                                // Every row is rebound on each tick, so CardAdapter recomputes
                                // each row's content every second; 20 rows mean 20 change
                                // notifications per tick.
                                listAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    timer = d
                }
            })
    }
    private fun stopTimer() {
        if (timer != null) {
            if (!timer!!.isDisposed) {
                timer!!.dispose()
            }
        }
    }

    /**
     * The interval is also tied to the lifecycle through bindToLife; disposing here ends it if it
     * is still running when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    override fun getEmptyText(): Int {
        val state = requireArguments().getString(STATE)
        // The empty text depends on the state: "0", "1", or any other value, which includes "2"
        // and a missing argument.
        return if (state == "0") {
            R.string.text_empty_card
        } else if (state == "1") {
            R.string.error_card_empty
        } else {
            R.string.text_empty_card1
        }
    }

    override fun getEmptyImage(): Int {
        return R.drawable.image_empty
    }

    override fun getNextText(): String {
        return getString(R.string.text_back_home)
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        Navigator.openMain(requireActivity(),9)
    }
    override fun getListAdapter(): BaseQuickAdapter<*, *> {
        // The state can be null; toString then gives "null" instead of throwing. Clicks on cards
        // come back through the lambda.
        return CardAdapter(requireArguments().getString(STATE).toString()) {
            // cardType 2 opens the main screen with the same argument the empty button uses; any
            // other type fetches the box by boxId.
            if (it.cardType == 2) {
                Navigator.openMain(requireActivity(),9)
            }else{
                mPresenter.getTargetBox(it.boxId)
            }
        }
    }
    override fun initUrl() {
        val state=requireArguments().getString(STATE)
        // Requests the page given by the base list's pagerNumber for this fragment's state.
        mPresenter.getListData(pagerNumber.toString(),state)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_card
    }

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    override fun onError(msg: String) {
        callBack.onError(Throwable(msg))
    }

    override fun setListData(data: List<MyCardEntity>) {
        // The cast expects the presenter to deliver an ArrayList; any other List implementation
        // throws ClassCastException here.
        callBack.onNext(data as ArrayList<MyCardEntity>)
    }
    override fun getTargetBox(data: CaseEntity) {
        // Only isOnSale == 1 goes further. There, canOpen false opens the product page built from
        // the case's fields, and canOpen true toasts levelReturnMsg.
        if (data.isOnSale==1){
            if (!data.canOpen) {
                Navigator.openProduct(mActivity,BoxEntity(data.id,data.name,data.icon,data.price,data.levelList))
            }else{
                toast(data.levelReturnMsg)
            }
        }else{
            toast(getString(R.string.text_box_offline))
        }
    }



    companion object {
        /**
         * Argument key, also used by MyCardActivity.getCardFragment when it builds each page.
         */
        val STATE = "STATE"
    }
}
