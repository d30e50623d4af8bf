/*
 * Renders an order-confirmation list made of typed sections: a header with the box and its price,
 * level grids, a horizontal goods strip, a coupon area, payment options and a rules page. Clicks
 * are passed to the host through onClick with a code. Code 1 means the coupon area was tapped
 * while more than one coupon exists. Code 2 means a payment option was chosen, and item.payData
 * then holds that option. The payment section's adapter is kept in a field so its selection
 * callback can refresh rows.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.NoteEntity
import com.telvito.qyyz.utils.FormatUtil
import com.telvito.qyyz.utils.ImageLoader
import com.telvito.qyyz.utils.Util
import java.math.BigDecimal
import me.jessyan.autosize.utils.AutoSizeUtils

class NoteListAdapter(var onClick: (index: Int, data: NoteEntity) -> Unit) :
    BaseMultiItemQuickAdapter<NoteEntity, BaseViewHolder>(null) {

    init {
        addItemType(NoteEntity.HEAD, R.layout.item_note_head_layout)
        addItemType(NoteEntity.BOX_STAR, R.layout.item_note_recycler)
        addItemType(NoteEntity.BOX_LIST, R.layout.item_note_box_list)
        addItemType(NoteEntity.BOX_COUPON, R.layout.item_note_box_coupon)
        addItemType(NoteEntity.BOX_PAY, R.layout.item_note_pay_recycler)
        addItemType(NoteEntity.BOX_RULE, R.layout.item_note_box_rule)
        addItemType(NoteEntity.BOX_EMPTY, R.layout.item_note_box_empty)
    }

    /**
     * This field is reassigned on every BOX_PAY bind, and the selection lambda reads it when a tap
     * happens, so it always points at the most recently created NotePayAdapter.
     */
    var cashierAdapter: NotePayAdapter? = null

    override fun convert(holder: BaseViewHolder, item: NoteEntity) {
        when (item.itemType) {
            NoteEntity.HEAD -> {
                val price = item.price
                ImageLoader.loadWithActivity(
                    context as Activity,
                    holder.getView<ImageView>(R.id.ivBox),
                    item.boxIcon,
                    AutoSizeUtils.dp2px(context,88f)
                )
                // The single-price line and the count line both use an "x" prefix.
                holder.setText(R.id.tvBox, item.boxName)
                    .setText(R.id.tvCount, "x" + item.count)
                    .setText(R.id.tvSingPrice, "x" + item.price)

                // Price is a string. The total is skipped when it is empty because BigDecimal
                // cannot parse an empty string.
                if (!TextUtils.isEmpty(price)) {
                    // BigDecimal keeps the product exact. Example: "12.50" times 3 gives "37.50",
                    // which is then rounded to two places and split by FormatUtil into the two
                    // parts shown in tvPositive and tvNegative.
                    val totalPrice = BigDecimal(price)
                        .multiply(BigDecimal(item.count))
                        .toString()
                    holder.setText(
                        R.id.tvPositive,
                        FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(totalPrice, 2))
                    )
                    holder.setText(
                        R.id.tvNegative,
                        FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(totalPrice, 2))
                    )
                }


                val rvlists = holder.getView<RecyclerView>(R.id.rvlists)

                // The span count equals the number of levels, so a grid has one column per level;
                // an empty list falls back to a span of 1, since GridLayoutManager rejects 0.
                rvlists.layoutManager = GridLayoutManager(context, item.levelVoList.size.coerceAtLeast(1))
                val adapter = NoteTypeAdapter(R.layout.item_type)
                rvlists.adapter = adapter
                // The item's levelVoList becomes the child adapter's data directly.
                adapter.setNewInstance(item.levelVoList)


            }
            NoteEntity.BOX_STAR -> {
                val recyclerview = holder.getView<RecyclerView>(R.id.itemList)
                recyclerview.layoutManager = GridLayoutManager(context, item.levelVoList.size.coerceAtLeast(1))
                val adapter = NoteTypeAdapter(R.layout.item_type)
                recyclerview.adapter = adapter
                adapter.setNewInstance(item.levelVoList)
            }

            NoteEntity.BOX_LIST -> {
                holder.setText(R.id.textTitle, item.goodsVoListTopText)

                val recyclerview = holder.getView<RecyclerView>(R.id.itemBoxList)
                // The goods strip scrolls sideways, and a new child adapter is created on every
                // bind.
                recyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val adapter = NoteListItemAdapter(item.goodsVoList)
                recyclerview.adapter = adapter
            }
            NoteEntity.BOX_COUPON -> {
                val coupons = item.mhUserConuponVoList
                val tvDiscount = holder.getView<TextView>(R.id.tvDiscount)
                val constraintCong = holder.getView<View>(R.id.constraintCong)
                val cashback = holder.getView<View>(R.id.cashback)
                // Each block in the coupon section is shown or hidden on every bind, so a recycled
                // holder never keeps the visibility it had for an earlier item.
                constraintCong.visibility = if (item.isShowCard) View.VISIBLE else View.GONE
                cashback.visibility =
                    if (TextUtils.isEmpty(item.cashBackText)) View.GONE else View.VISIBLE
                holder.setText(R.id.text2, item.cashBackText)

                holder.getView<View>(R.id.constraintLayout).visibility =
                    if (item.isShowCouponList) View.VISIBLE else View.GONE

                holder.getView<View>(R.id.constraintLimit).visibility =
                    if (!TextUtils.isEmpty(item.copywriting)) View.VISIBLE else View.GONE
                holder.setText(R.id.textLimitContent, item.copywriting)

                // With no coupons, the click listener is replaced by an empty one so a recycled
                // holder cannot keep an earlier listener that would report a coupon tap.
                if (coupons.size == 0) {
                    tvDiscount.text = "暂无优惠"
                    tvDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    holder.getView<View>(R.id.layoutDiscount).setOnClickListener { }
                } else {
                    // Only the first coupon's discount is displayed. The pointer icon and the
                    // click callback only appear when there is more than one coupon to choose
                    // from.
                    val coupon = coupons[0]
                    val discountVal = coupon.discountVal
                    tvDiscount.text = ("-￥" + FormatUtil.getStringByRound(discountVal, 2))
                    tvDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null,
                        if (coupons.size > 1) context.getDrawable(R.drawable.icon_pointer) else null, null
                    )
                    holder.getView<View>(R.id.layoutDiscount).setOnClickListener {
                        if (coupons.size > 1) {
                            onClick.invoke(1,item)
                        }
                    }
                }

            }
            NoteEntity.BOX_PAY -> {
                val itemList = holder.getView<RecyclerView>(R.id.itemPayList)
                itemList.layoutManager = LinearLayoutManager(context)
                // Single selection: every currently selected option in payList is cleared and its
                // row refreshed, then the tapped option is marked and refreshed, stored in
                // item.payData and reported with code 2.
                cashierAdapter = NotePayAdapter(item.payList){data,position->
                    for ((i, value) in item.payList.withIndex()) {
                        if (value.isSelect) {
                            value.isSelect = false
                            cashierAdapter!!.notifyItemChanged(i)
                        }
                    }
                    data.isSelect = true
                    cashierAdapter!!.notifyItemChanged(position)
                    item.payData = data
                    onClick.invoke(2,item)

                }
                itemList.adapter = cashierAdapter
            }
            NoteEntity.BOX_RULE -> {
                // The web1.html asset works as a template. Its placeholder token contentsss is
                // replaced with the buyer agreement text, and the result is loaded with a null
                // base URL as UTF-8 HTML.
                val htmlModelText = Util.getDataFromAssets(context, "web1.html")
                val webView = holder.getView<WebView>(R.id.tvRemind1)
                val buyerAgreement = item.systemCofigVo.buyerAgreement
                webView.loadDataWithBaseURL(null, htmlModelText.replace("contentsss", buyerAgreement), "text/html", "UTF-8", null)
            }


        }

    }


}
