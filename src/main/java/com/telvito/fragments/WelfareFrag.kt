/*
 * Shows a horizontal sign-in reward strip and a vertical daily task list, filled by the presenter
 * through setLabel and loadListData. initViews wires the adapters, buttons and rules dialog, then
 * requests both data sets. Tapping a reward or the sign button calls sign(), which depends on the
 * last ClockEntity stored by setLabel. Task taps either claim a reward through the presenter or
 * set finishType to 1 so onResume reloads; success callbacks reload too.
 */
package com.telvito.fragments

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.telvito.adapters.SignAdapter
import com.telvito.adapters.TaskAdapter
import com.telvito.contract.WelfareFragContract
import com.telvito.infos.SelectEveryDayTask
import com.telvito.presenter.WelfareFragPresenter
import com.telvito.qyyz.R
import com.telvito.qyyz.SPManager
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.base.fragment.BaseLazyLoadFragment
import com.telvito.qyyz.entity.response.ClockEntity
import com.telvito.qyyz.entity.response.PunchEntity
import com.telvito.qyyz.widget.dialog.SignWelfareDialog
import com.telvito.util.CommonDialogUtil
import com.telvito.widget.SelectorButton
import java.util.ArrayList
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

/**
 * 福利页面：签到与每日任务
 */
class WelfareFrag : BaseLazyLoadFragment<WelfareFragPresenter>(), WelfareFragContract.View {

    override fun initInjector() {
        mFragmentComponent.inject(this)
    }

    var linearLayoutManager: LinearLayoutManager? = null
    var taskAdapter: TaskAdapter? = null
    var signAdapter: SignAdapter? = null
    /**
     * Set to 1 when a task tap sends the user off to do the task; onResume reloads once and resets
     * it to 0.
     */
    var finishType = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_welfare_list
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<TextView>(R.id.bar).height = BarUtils.getStatusBarHeight()

        // Kept in a field so setLabel can scroll the reward strip.
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = linearLayoutManager
        signAdapter = SignAdapter() {
            sign()
        }
        // The sign-in block shows only when the switch from SPManager is on.
        requireView().findViewById<ConstraintLayout>(R.id.constraint).visibility =
            if (SPManager.getSwitchSign()) ConstraintLayout.VISIBLE else ConstraintLayout.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = signAdapter

        requireView().findViewById<RecyclerView>(R.id.task_list).layoutManager =
            LinearLayoutManager(requireContext())
        // A finished task (finishType "1") is claimed through postPlayChess; otherwise the reload
        // flag is set, and jumpPage "9" tasks also scroll the page back to the top.
        taskAdapter = TaskAdapter() {
            if (it.jumpPage == "9") {
                if (it.finishType == "1") {
                    mPresenter.postPlayChess(it)
                } else {
                    finishType = 1
                    requireView().findViewById<NestedScrollView>(R.id.scroll_layout).scrollTo(0, 0)
                }
            } else {
                if (it.finishType == "1") {
                    mPresenter.postPlayChess(it)
                } else finishType = 1

            }


        }
        requireView().findViewById<RecyclerView>(R.id.task_list).adapter = taskAdapter

        // Stays unselected until setLabel reports whether signing in is allowed.
        requireView().findViewById<SelectorButton>(R.id.tv_sign).isSelected = false

        requireView().findViewById<SelectorButton>(R.id.tv_sign).setOnClickListener {
            sign()
        }
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<ImageView>(R.id.tv_banner).setOnClickListener {
            Navigator.openShare(requireActivity())
        }
        // Outside taps are disabled, so only the close or enter button dismisses the rules dialog.
        requireView().findViewById<TextView>(R.id.rule).setOnClickListener { v: View? ->
            AnyLayer.dialog(requireContext())
                .contentView(R.layout.dialog_rule)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .bindData { layer: Layer ->
                    val tvContent = layer.getView<TextView>(R.id.tvContent)
                    val title = layer.getView<TextView>(butterknife.R.id.title)
                    val enter = layer.getView<TextView>(com.xm.cxmkj.R.id.enter)
                    enter!!.visibility = View.VISIBLE
                    tvContent!!.text =
                        "1.每人每天仅可签到1次，签到可获得超贝奖励\n2.每7天为一个周期，连续签到7天后，重新开启下一个签到周期\n3.若签到未满7天中间间断，系统则自动默认签到归零，重新开启下一个签到周期。\n4.签到获取的超贝不可提现，仅可用于兑换实物好礼。\n"
                    title!!.text = "签到规则"
                    val close = layer.getView<View>(com.xm.cxmkj.R.id.close)
                    close!!.setOnClickListener { layer.dismiss() }
                    enter.setOnClickListener { layer.dismiss() }
                }
                .show()
        }


        // Initial load; later reloads come from onResume and the success callbacks.
        mPresenter.getBannerData()
        mPresenter.getListData()
    }

    var data: ClockEntity? = null
    /**
     * Does nothing until setLabel has stored data. isCanOpen takes priority and shows the sign
     * dialog; otherwise a sign-in is posted only when isCanSignIn is 1.
     */
    fun sign() {
        if (data == null) return
        if (data!!.isCanOpen) {
            SignWelfareDialog.checkShow(data, requireActivity(), childFragmentManager, null)
        } else {
            if (data!!.isCanSignIn == 1) {
                mPresenter.punchTheClock()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after a task tap set the flag, e.g. on return from the stock screen.
        if (finishType == 1) {
            mPresenter.getBannerData()
            mPresenter.getListData()
            finishType = 0
        }

    }


    override fun setLabel(clockEntity: ClockEntity, label: Int, enabled: Boolean) {
        data = clockEntity
        signAdapter!!.setNewInstance(clockEntity.mhSignAwardRes)
        // label is 1-based: label 3 scrolls to index 2.
        linearLayoutManager!!.scrollToPosition(label - 1)
        requireView().findViewById<TextView>(R.id.days).text =
            clockEntity.continuousSignDays.toString() + "天"
        // Selected only while isCanSignIn is 1, the same check sign() uses.
        requireView().findViewById<SelectorButton>(R.id.tv_sign).isSelected =
            clockEntity.isCanSignIn == 1
    }

    override fun loadListData(data: ArrayList<SelectEveryDayTask>?) {
        taskAdapter!!.setNewInstance(data)
    }

    override fun punchSuccessful(data: PunchEntity?) {
        toast("签到成功")
        // Both branches reload; with a dialog, the reload runs in the dialog's callback.
        if (data!!.isDialog) {
            CommonDialogUtil.showGroupBookingAward(
                requireContext(),
                data.dialogTitle, data.dialogImage
            ) {
                mPresenter.getBannerData()
                mPresenter.getListData()
            }
        }
        else {
            mPresenter.getBannerData()
            mPresenter.getListData()
        }
    }

    /**
     * Shows the claimed task's award text and icon, then reloads only the task list in the
     * callback, leaving the sign-in section as it is.
     */
    override fun playChessSuccessful(data: SelectEveryDayTask?) {

        val context = requireContext()
        CommonDialogUtil.showGroupBookingAward(
            context,
            data!!.awardDialogText, data.awardDialogIcon
        ) {
            mPresenter.getListData()
        }


    }

}
