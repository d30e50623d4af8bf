/*
 * Fills a mixed feed of MallListEntity rows, choosing what to bind by item.index. Index 0 is the
 * page header: a looping image banner, a category grid, a grid of limited-time items and a
 * scrolling notice line. Indexes 1 and 2 are product cards that differ only in image size. Taps
 * either open screens through Navigator or are reported through onClick, and the same callback is
 * passed on to ChildGridAdapter, so those rows report through it too.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.entity.RecommendEntity
import com.telvito.qyyz.utils.ImageLoader
import com.sunfusheng.marqueeview.MarqueeView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

/**
 * onClick gets a type code and a string: this class sends 0 with an empty string for the
 * rush-purchase area, and 1 or 2 with the pop-up picture from a banner.
 */
class RecommendAdapter(var onClick: (type: Int, value: String) -> Unit)
    : BaseMultiItemQuickAdapter<MallListEntity, BaseViewHolder>(null) {
    /**
     * Layouts are registered for four view types, but convert only binds indexes 0, 1 and 2, so a
     * type 5 row shows its empty-state layout with nothing bound.
     */
    init {
        addItemType(0, R.layout.item_mall_head)
        addItemType(1, R.layout.item_recommend)
        addItemType(2, R.layout.item_recommend_grid)
        addItemType(5, R.layout.item_empty_shoping)
    }

    override fun convert(holder: BaseViewHolder, item: MallListEntity) {
        when (item.index) {
            0 -> {
                // The banner gets a new image adapter, indicator and listener every time this row
                // is bound, so rebinding replaces the earlier setup.
                val banner = holder.getView<Banner<RecommendEntity.BannerListBean, BannerImageAdapter<RecommendEntity.BannerListBean>>>(R.id.banner)
                    banner.setAdapter(object : BannerImageAdapter<RecommendEntity.BannerListBean>(item.bannerList){
                            override fun onBindView(holder: BannerImageHolder?, data: RecommendEntity.BannerListBean, position: Int, size: Int) {
                                // Each image is loaded for a target of 343×143 dp converted to
                                // pixels, with the placeholder drawable used both while loading
                                // and on error.
                                ImageLoader.loadRoundedCorners(context, holder!!.imageView, data.picture,
                                    R.drawable.zhanweifu_2,
                                    R.drawable.zhanweifu_2,
                                    10, SizeUtils.dp2px(343f), SizeUtils.dp2px(143f))
                            }
                        })
                        .setIndicator(CircleIndicator(context))
                        .setLoopTime(3000)
                        .setOnBannerListener(object : OnBannerListener<RecommendEntity.BannerListBean> {
                            override fun OnBannerClick(data: RecommendEntity.BannerListBean, position: Int) {
                                // "2" hands the pop-up picture to the callback, "3" opens the linked content
                                when (data.type) {
                                    "1" -> {}
                                    "2" -> {
                                        // A sizeType of "1" gives code 1; any other value, null
                                        // included, gives code 2.
                                        onClick.invoke(if("1".equals(data.sizeType)) 1 else 2,
                                            data.popPicture)
                                    }
                                    "3" -> {
                                        // A null or empty contentId makes the tap do nothing.
                                        if(!TextUtils.isEmpty(data.contentId)) {
                                            Navigator.openWeb(context as Activity,
                                                6, data.contentId.toString())
                                        }
                                    }
                                }
                            }
                        })

                // The adapter is still set when the list is empty; only the view is hidden.
                holder.setGone(R.id.banner, item.bannerList==null||item.bannerList.size==0)
                val recyclerView = holder.getView<RecyclerView>(R.id.itemList)
                recyclerView.layoutManager = GridLayoutManager(context, 5)
                recyclerView.adapter = SubclassAdapter(item.secondTypeList)
                val recyView = holder.getView<RecyclerView>(com.xm.cxmkj.R.id.rvlist)
                recyView.layoutManager = GridLayoutManager(context, 3)
                // Grid items get the same onClick, so their taps reach the same handler as this
                // row's.
                recyView.adapter = ChildGridAdapter(item.seckillBoxVoListBeans, onClick)
                val layout = holder.getView<View>(R.id.rushPurchase)
                // The area is hidden when there are no limited-time items, but its click listener
                // is attached either way.
                holder.setGone(R.id.rushPurchase, item.seckillBoxVoListBeans.size==0)
                layout.setOnClickListener {
                    onClick.invoke(0, "")
                }
                holder.setGone(R.id.noticeLayout, item.sliderNotifyListString.size==0)
                val marqueeView = holder.getView<MarqueeView>(R.id.imh_marqueeview)
                // The marquee shows sliderNotifyListString, while taps look up sliderNotifyList at
                // the same position, so the two lists need to line up entry for entry.
                marqueeView.startWithList(item.sliderNotifyListString)
                marqueeView.setOnItemClickListener { position, textview ->
                    if (position > item.sliderNotifyList.size) {
                        return@setOnItemClickListener
                    }
                    Navigator.openWeb(context as Activity, 7, item.sliderNotifyList[position])
                }
                holder.getView<View>(R.id.imh_detail_btn).setOnClickListener {
                    // The detail button reads the marquee's current position, so it opens
                    // whichever notice is showing at the moment of the tap.
                    val position = marqueeView.position
                    if (position > item.sliderNotifyList.size) {
                        return@setOnClickListener
                    }
                    Navigator.openWeb(context as Activity, 7, item.sliderNotifyList[position])
                }
            }
            1, 2 -> {
                // A grid card (index 2) loads a 124×124 dp image; a list card (index 1) loads
                // 343×165 dp.
                ImageLoader.loadWithContext(context, holder.getView<ImageView>(com.xm.cxmkj.R.id.ivThumb), item.icon,
                    SizeUtils.dp2px(if (2 == item.index) 124f else 343f),
                    SizeUtils.dp2px(if (2 == item.index) 124f else 165f), true)
                holder.setText(com.xm.cxmkj.R.id.tvDescription, item.name)
                    .setText(R.id.tvCoin, item.priceFb)
                    .setVisible(R.id.tvCoin, item.priceFbDouble>0)
                val listData = item.priceCash
                // priceCash needs at least two entries; the first fills money and the second
                // money1.
                holder.setText(R.id.money, listData[0])
                    .setText(R.id.money1, listData[1])
                    .setGone(R.id.shopSale, !item.isShowFbDiscount)
                val view = holder.getView<View>(com.xm.cxmkj.R.id.layout)
                view.setOnClickListener {
                    Navigator.openPreview(context as Activity, item.id)
                }
            }
        }
    }
}
