/*
 * Loads one mall tab's goods and gives them to the view as a flat list of MallListEntity items. It
 * also loads a header, a point flag and wish submissions. On page 1, getData goes to
 * getBannerListData, which builds a header entity and stores it in mallListEntity. It then passes
 * a list holding that header to the ArrayList-taking getListData, which appends page 1 of goods
 * and calls setListData once. Later pages use the page-number overload. The search/sort overload
 * returns items with no header. Every response reaches the view through mView, which most
 * callbacks null-check first.
 */
package com.telvito.qyyz.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MallChildContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.MallListEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.response.PointEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MallChildPresenter extends BasePresenter<MallChildContract.View> implements MallChildContract.Presenter {

    /**
     * Header entity, built with code 0, that each banner success or banner error replaces. The
     * page-number getListData reads it when asked for page "1", so it holds whatever the latest
     * banner call produced, or null if none has finished yet.
     */
    MallListEntity mallListEntity = null;

    @Inject
    public MallChildPresenter() {
    }

    /**
     * Loads one page of goods for a type and fb range with fixed size and sort, and gives the view
     * only that page's items. For page "1" it puts mallListEntity first, so the view gets header
     * plus goods.
     */
    @Override
    public void getListData(String goodsTypeId, final String pagerNumber, String startFb, String endFb) {
        Map<String, String> map = getMap();
        map.put("typeId", goodsTypeId);
        map.put("pageNo", pagerNumber);
        // Page size and sort are fixed strings because the request map is String to String. Every
        // call asks for 20 items in sort order 1.
        map.put("pageSize", "20");
        map.put("sort", "1");
        map.put("startFb", startFb);
        map.put("endFb", endFb);
        addObservable(dataManager.getMallList(map), new DefaultObserver<RecommendEntity>(mView, true) {
            @Override
            protected void onSuccess(RecommendEntity data) {
                ArrayList<MallListEntity> list = new ArrayList<>();
                // This is a plain string comparison, so only the exact text "1" adds the header. A
                // page number such as "01" would not.
                if (pagerNumber.equals("1")) {
                    list.add(mallListEntity);
                }
                List<RecommendEntity.DataBean> dataList = data.getData();
                for (RecommendEntity.DataBean recommendInfoEntity : dataList) {
                    // Code 1 marks a normal list item. Each field is copied one by one from the
                    // response bean, so a field added to DataBean is not carried over unless a
                    // setter line is added here.
                    MallListEntity entity = new MallListEntity(1);
                    entity.setFragmentId(recommendInfoEntity.getFragmentId());
                    entity.setFragmentIdName(recommendInfoEntity.getFragmentIdName());
                    entity.setGoodsAttrKeyVos(recommendInfoEntity.getGoodsAttrKeyVos());
                    entity.setGoodsBannerVos(recommendInfoEntity.getGoodsBannerVos());
                    entity.setIcon(recommendInfoEntity.getIcon());
                    entity.setId(recommendInfoEntity.getId());
                    entity.setIsShow(recommendInfoEntity.getIsShow());
                    entity.setName(recommendInfoEntity.getName());
                    entity.setPriceCash(recommendInfoEntity.getPriceCash());
                    entity.setPriceFb(recommendInfoEntity.getPriceFb());
                    entity.setPriceFragment(recommendInfoEntity.getPriceFragment());
                    entity.setSales(recommendInfoEntity.getSales());
                    entity.setSortNum(recommendInfoEntity.getSortNum());
                    entity.setStatus(recommendInfoEntity.getStatus());
                    entity.setUpdateDate(recommendInfoEntity.getUpdateDate());
                    entity.setUpdateUser(recommendInfoEntity.getUpdateUser());
                    entity.setCount(recommendInfoEntity.getCount());
                    entity.setCreateDate(recommendInfoEntity.getCreateDate());
                    entity.setCreateUser(recommendInfoEntity.getCreateUser());
                    entity.setCsFragment(recommendInfoEntity.getCsFragment());
                    entity.setCsFb(recommendInfoEntity.getCsFb());
                    entity.setDetails(recommendInfoEntity.getDetails());
                    entity.setShowFbDiscount(recommendInfoEntity.isShowFbDiscount());
                    list.add(entity);
                }
                // The response can arrive after the view has detached, so the list is delivered
                // only while mView is set.
                if (null != mView) {
                    mView.setListData(list, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first, then the view is told through
                // onErrors so it can end its loading or paging state.
                super.onError(e);
                if (null != mView) {
                    mView.onErrors();
                }
            }
        });
    }

    /**
     * Search or sort variant with no header entity. It is driven by a caller-chosen sort and an
     * optional goods name, and grid picks the item code.
     */
    @Override
    public void getListData(String goodsTypeId, final String pagerNumber, String sort, String goodName, boolean grid) {
        Map<String, String> map = getMap();
        // A non-empty goodName turns this into a name search and drops typeId entirely. Otherwise
        // typeId is sent only when given. For example, goodName "" and goodsTypeId "7" sends
        // typeId=7, while goodName "bag" sends goodsName=bag with no typeId.
        if (TextUtils.isEmpty(goodName)) {
            if (!TextUtils.isEmpty(goodsTypeId)) {
                map.put("typeId", goodsTypeId);
            }
        } else {
            map.put("goodsName", goodName);
        }
        map.put("pageNo", pagerNumber);
        map.put("pageSize", "20");
        map.put("sort", sort);
        addObservable(dataManager.getMallList(map), new DefaultObserver<RecommendEntity>(mView, true) {
            @Override
            protected void onSuccess(RecommendEntity data) {
                ArrayList<MallListEntity> list = new ArrayList<>();
                List<RecommendEntity.DataBean> dataList = data.getData();
                for (RecommendEntity.DataBean recommendInfoEntity : dataList) {
                    // Code 2 is used for grid layout and code 1 for list layout. A page therefore
                    // uses one code for all its items.
                    MallListEntity entity = new MallListEntity(grid ? 2 : 1);
                    entity.setFragmentId(recommendInfoEntity.getFragmentId());
                    entity.setFragmentIdName(recommendInfoEntity.getFragmentIdName());
                    entity.setGoodsAttrKeyVos(recommendInfoEntity.getGoodsAttrKeyVos());
                    entity.setGoodsBannerVos(recommendInfoEntity.getGoodsBannerVos());
                    entity.setIcon(recommendInfoEntity.getIcon());
                    entity.setId(recommendInfoEntity.getId());
                    entity.setIsShow(recommendInfoEntity.getIsShow());
                    entity.setName(recommendInfoEntity.getName());
                    entity.setPriceCash(recommendInfoEntity.getPriceCash());
                    entity.setPriceFb(recommendInfoEntity.getPriceFb());
                    entity.setPriceFragment(recommendInfoEntity.getPriceFragment());
                    entity.setSales(recommendInfoEntity.getSales());
                    entity.setSortNum(recommendInfoEntity.getSortNum());
                    entity.setStatus(recommendInfoEntity.getStatus());
                    entity.setUpdateDate(recommendInfoEntity.getUpdateDate());
                    entity.setUpdateUser(recommendInfoEntity.getUpdateUser());
                    entity.setCount(recommendInfoEntity.getCount());
                    entity.setCreateDate(recommendInfoEntity.getCreateDate());
                    entity.setCreateUser(recommendInfoEntity.getCreateUser());
                    entity.setCsFragment(recommendInfoEntity.getCsFragment());
                    entity.setCsFb(recommendInfoEntity.getCsFb());
                    entity.setDetails(recommendInfoEntity.getDetails());
                    entity.setShowFbDiscount(recommendInfoEntity.isShowFbDiscount());
                    list.add(entity);
                }
                if (null != mView) {
                    mView.setListData(list, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != mView) {
                    mView.onErrors();
                }
            }
        });
    }

    /**
     * Builds the header for the first page from the banner response, then chains into the page-1
     * list request. The view then gets header and goods in a single setListData call, not two
     * updates.
     */
    @Override
    public void getBannerListData(String goodsTypeId, int position, String starFb, String endFb) {
        Map<String, String> map = getMap();
        map.put("goodsTypeId", goodsTypeId);
        addObservable(dataManager.getMallBanner(map), new DefaultObserver<RecommendEntity>(mView) {
            @Override
            protected void onSuccess(RecommendEntity data) {
                ArrayList<MallListEntity> list = new ArrayList<>();
                // A new header object is made on each response, so items from an earlier load are
                // not reused.
                mallListEntity = new MallListEntity(0);
                // Banners go into the header only when the stored HOME_TAB flag is true. Otherwise
                // bannerList stays as the constructor left it.
                if (SPUtils.getInstance().getBoolean("HOME_TAB")){
                    mallListEntity.setBannerList(data.getBannerList());
                }
                mallListEntity.setSecondTypeList(data.getSecondTypeList());
                mallListEntity.setSliderNotifyList(data.getSliderNotifyList());
                List<RecommendEntity.SeckillBoxVoListBean> arrayList = data.getSeckillBoxList();
                // When the seckill switch is off, the boxes from the response are swapped for an
                // empty list, so the branches below work on nothing.
                if (!SPManager.getSwitchSeckill()){
                    arrayList=new ArrayList<>();
                }
                // With either store flag on, only boxes whose price string parses to less than 200
                // are kept. For example, "199.9" is kept and "200" is dropped. The filtered list
                // is always set, even when it is empty.
                if (SPManager.isOppoOpen()||SPManager.isHuaweiOpen()){
                    List<RecommendEntity.SeckillBoxVoListBean> mA = new ArrayList<>();
                    for (RecommendEntity.SeckillBoxVoListBean boxVoListBean:arrayList){
                        if (Double.parseDouble(boxVoListBean.getBoxPrice())<200){
                            mA.add(boxVoListBean);
                        }
                    }
                    mallListEntity.setSeckillBoxVoListBeans(mA);
                }else {
                    // Without the store flags, boxes are set only when HOME_TAB is true. If
                    // HOME_TAB is false, the seckill list on the header is left unset.
                    if (SPUtils.getInstance().getBoolean("HOME_TAB")){
                        mallListEntity.setSeckillBoxVoListBeans(arrayList);
                    }
                }

                list.add(mallListEntity);
                // Passes the list already holding the header, so goods are appended after it.
                getListData(goodsTypeId, list, starFb, endFb);
            }

            @Override
            public void onError(Throwable e) {
                // An empty type id with an attached view ends the load with onErrors and no list.
                // Any other case falls back to an empty header so the goods can still load.
                if (TextUtils.isEmpty(goodsTypeId) && null != mView) {
                    mView.onErrors();
                } else {
                    ArrayList<MallListEntity> list = new ArrayList<>();
                    // Fallback header whose banner, second-type and seckill lists are empty, not
                    // unset. It also replaces mallListEntity for later page "1" calls.
                    mallListEntity = new MallListEntity(0);
                    mallListEntity.setBannerList(new ArrayList<>());
                    mallListEntity.setSecondTypeList(new ArrayList<>());
                    mallListEntity.setSeckillBoxVoListBeans(new ArrayList<>());

                    list.add(mallListEntity);
                    getListData(goodsTypeId, list, starFb, endFb);
                }
            }
        });
    }


    /**
     * Page 1 always goes through the banner request so the header is rebuilt. Other pages go
     * straight to the list request with the page as text, e.g. pager 3 becomes pageNo "3".
     */
    @Override
    public void getData(String goodsTypeId, int pager, String startFb, String endFb) {
        if (pager == 1) {
            getBannerListData(goodsTypeId, pager, startFb, endFb);
        } else {
            getListData(goodsTypeId, String.valueOf(pager), startFb, endFb);
        }
    }

    /**
     * Uses its own Rx chain, not addObservable. It is bound to the view lifecycle and the RxUtil
     * transformer, subscribed on the io scheduler and observed on the Android main thread.
     */
    @Override
    public void getPointData() {
        dataManager.getPointData()
                .compose(mView.bindToLife())
                .compose(RxUtil.<List<PointEntity>>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<PointEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<PointEntity> data) {
                        if (null != mView) {
                            // The view gets true when the list is null or has no entries, e.g. []
                            // gives true and one entry gives false.
                            mView.loadPointData((null == data || data.size() == 0));
                        }
                    }
                });
    }


    /**
     * Loads page 1 of goods into a list the caller supplies, normally one already holding the
     * header. The fixed page, size and sort match the first page of the page-number overload.
     */
    public void getListData(String goodsTypeId, ArrayList<MallListEntity> mAdata, String startFb, String endFb) {
        Map<String, String> map = getMap();
        map.put("typeId", goodsTypeId);
        map.put("pageNo", "1");
        map.put("pageSize", "20");
        map.put("sort", "1");
        map.put("endFb", endFb);
        map.put("startFb", startFb);
        addObservable(dataManager.getMallList(map), new DefaultObserver<RecommendEntity>(mView) {
            @Override
            protected void onSuccess(RecommendEntity data) {
                List<RecommendEntity.DataBean> dataList = data.getData();
                for (RecommendEntity.DataBean recommendInfoEntity : dataList) {
                    MallListEntity entity = new MallListEntity(1);
                    entity.setFragmentId(recommendInfoEntity.getFragmentId());
                    entity.setFragmentIdName(recommendInfoEntity.getFragmentIdName());
                    entity.setGoodsAttrKeyVos(recommendInfoEntity.getGoodsAttrKeyVos());
                    entity.setGoodsBannerVos(recommendInfoEntity.getGoodsBannerVos());
                    entity.setIcon(recommendInfoEntity.getIcon());
                    entity.setId(recommendInfoEntity.getId());
                    entity.setIsShow(recommendInfoEntity.getIsShow());
                    entity.setName(recommendInfoEntity.getName());
                    entity.setPriceCash(recommendInfoEntity.getPriceCash());
                    entity.setPriceFb(recommendInfoEntity.getPriceFb());
                    entity.setPriceFragment(recommendInfoEntity.getPriceFragment());
                    entity.setSales(recommendInfoEntity.getSales());
                    entity.setSortNum(recommendInfoEntity.getSortNum());
                    entity.setStatus(recommendInfoEntity.getStatus());
                    entity.setUpdateDate(recommendInfoEntity.getUpdateDate());
                    entity.setUpdateUser(recommendInfoEntity.getUpdateUser());
                    entity.setCount(recommendInfoEntity.getCount());
                    entity.setCreateDate(recommendInfoEntity.getCreateDate());
                    entity.setCreateUser(recommendInfoEntity.getCreateUser());
                    entity.setCsFragment(recommendInfoEntity.getCsFragment());
                    entity.setCsFb(recommendInfoEntity.getCsFb());
                    entity.setDetails(recommendInfoEntity.getDetails());
                    entity.setShowFbDiscount(recommendInfoEntity.isShowFbDiscount());
                    // Items are appended to the caller's list, so the header at index 0 stays
                    // first and goods follow in response order.
                    mAdata.add(entity);
                }
                // An empty result still shows something. An entity built with code 5 goes after
                // the header, e.g. [header] becomes [header, code-5 item].
                if (dataList.size() == 0) {
                    mAdata.add(new MallListEntity(5));
                    if (null != mView) {
                        mView.setListData(mAdata, true);
                    }
                } else {
                    if (null != mView) {
                        mView.setListData(mAdata, true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (null != mView) {
                    mView.onErrors();
                    // After an error the view still gets the list if it has entries. When called
                    // from the banner path it holds the header, so the header shows without goods.
                    if (mAdata.size() > 0) {
                        mView.setListData(mAdata, true);
                    }
                }
            }
        });
    }

    /**
     * Sends a wish entry. boxId is optional, while brand, goodsName and type are always put into
     * the map as given.
     */
    @Override
    public void addWish(String boxId, String brand, String goodsName, String type) {
        Map<String, String> map = getMap();
        // An empty or null boxId is left out of the request rather than sent as an empty value.
        if (!TextUtils.isEmpty(boxId)) {
            map.put("boxId", boxId);
        }
        map.put("brand", brand);
        map.put("goodsName", goodsName);
        map.put("type", type);
        addObservable(dataManager.addWishPoolList(map), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String data) {
                if (null != mView) {
                    // Confirmation text shown only after the server accepts the entry. The
                    // response string itself is not used.
                    mView.toast("您的心愿我们已经收到");
                }
            }
        });
    }
}
