/*
 * Wraps the app's DataManager requests as static calls that deliver results through a Callback.
 * Most methods take an Rx source from App's DataManager and apply RxUtil.transformer(). They
 * usually subscribe on the io scheduler, and some reshape the result in a map step before handing
 * it to a MyObserver on the Android main thread. MyObserver sends non-null results to
 * Callback.onSuccess, null results to onEmptyData, and errors to Callback.onError with a code and
 * message. Several map steps filter by price when either SPManager flag is on, or preload award
 * images with Glide so the UI receives ready bitmaps.
 */
package com.telvito.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telvito.bean.FlipCardInfoBean;
import com.telvito.bean.GetFlipCardAwardBean;
import com.telvito.bean.GetLine2And3CouponBean;
import com.telvito.bean.GetLink5InfoByBoxIdBean;
import com.telvito.bean.HomeAutoDialogListBean;
import com.telvito.bean.HomeFloatWinBean;
import com.telvito.bean.NewPlayerBoxAfterNextBean;
import com.telvito.bean.OpenBoxDataBean;
import com.telvito.bean.WithdrawBean;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.http.ApiException;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.ConfigEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class ApiHttpUtil {

    /**
     * 网络是否可用
     */
    public static boolean isNetworkConnected() {
        // With no current activity there is no ConnectivityManager to query, so the method reports
        // connected rather than offline; MyObserver.onError then picks the maintenance message
        // over the network one.
        if (AppUtil.getActivity() == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) AppUtil.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // All three checks must pass: no active network, or a network that is not in the
            // CONNECTED state, falls through to false.
            if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * @Purpose 请求配置信息
     */
    public static void getConfigInfo() {
        // Only the success path is customised here: the config is saved through SPManager, and
        // failures fall back to the default Callback.onError toast.
        App.getInstance().getAppComponent().getDataManager().getConfig()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(new Callback<ConfigEntity>() {
                    @Override
                    public void onSuccess(ConfigEntity data) {
                        SPManager.saveSystemConfigInfo(App.getInstance(), data);
                    }
                }));
    }

    /**
     * @Purpose 获取盲盒列表
     */
    public static void getBoxList(int type, Callback<List<BoxEntity>> callback) {
        // The int type is sent as its decimal string, e.g. 3 becomes "3".
        App.getInstance().getAppComponent().getDataManager().getBox(type + "")
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * @Purpose 获取盲盒列表
     */
    public static void getHomeBoxList(int type, Callback<List<BoxEntity>> callback) {
        App.getInstance().getAppComponent().getDataManager().getBox(type + "")
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(boxEntities -> {

                    // Caps each box's icon list at its first four entries: 6 icons keep indices 0
                    // to 3, and 2 icons stay as both; subList returns a view over the original
                    // list.
                    for (BoxEntity boxEntity : boxEntities) {
                        List<String> goodsIcons = boxEntity.getGoodsIcons();
                        int min = Math.min(4, boxEntity.getGoodsIcons().size());
                        List<String> strings = goodsIcons.subList(0, min);
                        boxEntity.setGoodsIcons(strings);
                    }

                    for (int i = 0; i < boxEntities.size(); i++) {
                        BoxEntity boxEntity = boxEntities.get(i);
                        // Item type is 1 when getLinkFiveLimit is non-empty according to
                        // BaseUtil.isEmpty, otherwise 0.
                        if (BaseUtil.isEmpty(boxEntity.getLinkFiveLimit())) {
                            boxEntity.setItemType(0);
                        } else {
                            boxEntity.setItemType(1);
                        }
                    }

                    // When either SPManager flag is set, the response is replaced by a new list
                    // holding only boxes priced strictly below 200, e.g. "199.9" is kept and "200"
                    // is dropped. A price Double.parseDouble cannot read throws, and RxJava's map
                    // turns that into an error for MyObserver.onError.
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {

                        ArrayList<BoxEntity> objects = new ArrayList<>();

                        for (BoxEntity box : boxEntities) {
                            if (Double.parseDouble(box.getPrice()) < 200) {
                                // Only under the first flag does a box swap its product image for
                                // the iOS icon, and only when that icon is non-empty.
                                if (SPManager.isOppoOpen()) {
                                    if (!TextUtils.isEmpty(box.getIconIos())) {
                                        box.setProductImg(box.getIconIos());
                                    }
                                }
                                objects.add(box);
                            }
                        }
                        return objects;
                    }

                    return boxEntities;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * @Purpose 获取开箱数据
     */
    public static void getOpenBoxData(int boxId, Callback<List<OpenBoxDataBean>> callback) {
        App.getInstance().getAppComponent().getDataManager().getOpenBoxData(boxId)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));

    }

    /**
     * @Purpose 查可用优惠券数
     */
    public static void getCouponCount(Callback<Integer> callback) {
        App.getInstance().getAppComponent().getDataManager().getCouponCount()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * @Purpose 查询卡包数量
     */
    public static void getCardCount(Callback<Integer> callback) {
        App.getInstance().getAppComponent().getDataManager().getCardCount()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * @Purpose 判断盲盒是否在售
     */
    public static void checkBoxIsSale(int boxId, Callback<Boolean> callback) {
        App.getInstance().getAppComponent().getDataManager().checkBoxIsSale(boxId)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(new Callback<BoxEntity>() {
                    @Override
                    public void onSuccess(BoxEntity data) {
                        // A box that is not on sale is reported through the base Callback.onError
                        // with code 1, which only toasts the message; the caller's callback is not
                        // notified in that case.
                        if (data.isSale()) {
                            if (callback != null) {
                                callback.onSuccess(data.isSale());
                            }
                        } else {
                            super.onError(1, "该盲盒已下架");
                        }
                    }
                }));
    }

    /**
     * @Purpose 查下一个新手盲盒数据
     */
    public static void getNewPlayerBoxAfterNext(Callback<NewPlayerBoxAfterNextBean> callback) {
        App.getInstance().getAppComponent().getDataManager().getNewPlayerBoxAfterNext()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * @Purpose 获取弹窗广告
     */
    public static void getHomeAutoDialogList(Callback<List<HomeAutoDialogListBean>> callback) {
        App.getInstance().getAppComponent().getDataManager().getHomeAutoDialogList()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(new Callback<List<HomeAutoDialogListBean>>() {
                    @Override
                    public void onSuccess(List<HomeAutoDialogListBean> data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        // Failures are absorbed here: the default toast is replaced, the caller's
                        // callback is not told, and a HomeEvent(9, 1) is posted on the default
                        // EventBus instead.
                        EventBus.getDefault().post(new HomeEvent(9, 1));
                    }
                }));
    }

    /**
     * @Purpose 获取幸运大转盘数据
     */
    public static void getHomeLuckyRouletteData(Callback<LuckyRouletteInfoEntity> callback) {
        App.getInstance().getAppComponent().getDataManager().getHomeLuckyRouletteData()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(lucky -> {
                    ArrayList<Bitmap> awardIconList = new ArrayList<>();
                    ArrayList<String> awardNameList = new ArrayList<>();
                    // This runs on the io thread because Glide's submit().get() blocks until each
                    // icon is decoded; icons load one after another, so the wait grows with the
                    // number of awards.
                    for (LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean mhBigWheelAwardVo : lucky.getMhBigWheelAwardVoList()) {
                        awardNameList.add(mhBigWheelAwardVo.getAwardName());

                        try {
                            Bitmap bitmap = Glide.with(App.getInstance()).asBitmap().load(mhBigWheelAwardVo.getAwardIcon()).submit().get();
                            awardIconList.add(bitmap);
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                            bitmap.setHasAlpha(true);
                            awardIconList.add(bitmap);
                        }
                    }

                    // Both lists are attached before the entity is returned, so the main-thread
                    // callback receives images already in memory.
                    lucky.setAwardIconList(awardIconList);
                    lucky.setAwardNameList(awardNameList);
                    return lucky;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * @Purpose 获取幸运大转盘开奖数据
     */
    public static void getHomeLuckyRouletteAward(final Callback<LuckyRouletteAwardEntity> callback) {
        App.getInstance().getAppComponent().getDataManager().getHomeLuckyRouletteAward()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * 获取媒介数据
     *
     * @param media 当前媒介
     */
    public static void getMediaData(String media, Callback<String> callback) {
        App.getInstance().getAppComponent().getDataManager().getMediaData(media)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * 获取翻牌抽奖的信息
     */
    public static void getFlipCardInfo(Callback<FlipCardInfoBean> callback) {
        App.getInstance().getAppComponent().getDataManager().getFlipCardInfo()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(flipCardInfoBean -> {
                    ArrayList<Bitmap> awardIconList = new ArrayList<>();
                    ArrayList<String> awardNameList = new ArrayList<>();
                    // This follows the roulette loader's pattern: one name and one blocking Glide
                    // load per card, with a 1x1 transparent placeholder on failure so the names
                    // and bitmaps stay index-aligned.
                    for (FlipCardInfoBean.ListMhPokerCardBean mhBigWheelAwardVo : flipCardInfoBean.getListMhPokerCard()) {
                        awardNameList.add(mhBigWheelAwardVo.getPrizeName());

                        try {
                            Bitmap bitmap = Glide.with(App.getInstance()).asBitmap().load(mhBigWheelAwardVo.getPrizeImg()).submit().get();
                            awardIconList.add(bitmap);
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                            bitmap.setHasAlpha(true);
                            awardIconList.add(bitmap);
                        }
                    }

                    flipCardInfoBean.setPrizeBmpList(awardIconList);
                    flipCardInfoBean.setPrizeNameList(awardNameList);
                    return flipCardInfoBean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));

    }

    /**
     * 获取翻牌抽奖的奖励
     *
     * @param id       活动的id
     * @param sortNum  奖励的索引
     */
    public static void getFlipCardAward(int id, int sortNum, Callback<GetFlipCardAwardBean> callback) {
        // The request body is a map, e.g. id 7 and sortNum 2 give {activityId=7, sortNum=2}.
        Map<String, Integer> map = new HashMap<>();
        map.put("activityId", id);
        map.put("sortNum", sortNum);

        App.getInstance().getAppComponent().getDataManager().getFlipCardAward(map)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(bean -> {
                    // The single prize image is loaded before delivery; on failure the bean gets a
                    // 1x1 transparent bitmap, so getBmpPrize is non-null whenever the callback's
                    // onSuccess runs.
                    try {
                        Bitmap bitmap = Glide.with(App.getInstance()).asBitmap().load(bean.getPrizeImg()).submit().get();
                        bean.setBmpPrize(bitmap);
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                        bitmap.setHasAlpha(true);
                        bean.setBmpPrize(bitmap);
                    }
                    return bean;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));


    }


    public static void getCouponList(int boxId, Callback<Paging<DiscountEntity>> callback) {
        // This passes the fixed arguments 1, 500 and "1" together with boxId, and no further pages
        // are requested.
        App.getInstance().getAppComponent().getDataManager().getDiscountList(1, 500, "1", boxId)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(discountEntityPaging -> {
                    // Under either SPManager flag, the page's data is replaced by only those
                    // coupons whose box price is below 200; the other Paging fields stay as
                    // returned.
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        List<DiscountEntity> data = discountEntityPaging.getData();
                        ArrayList<DiscountEntity> discountEntities = new ArrayList<>();
                        for (DiscountEntity discount : data) {
                            if (discount.getBoxPrice() < 200) {
                                discountEntities.add(discount);
                            }
                        }
                        discountEntityPaging.setData(discountEntities);
                    }
                    return discountEntityPaging;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    public static void getHomeFloatWinData(Callback<HomeFloatWinBean> callback) {
        // Unlike most calls here there is no subscribeOn, so the request subscribes on the calling
        // thread unless RxUtil.transformer() or the DataManager source sets a scheduler.
        App.getInstance().getAppComponent().getDataManager().getHomeFloatWinData()
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * @Purpose 免费提现
     */
    public static void firstOrderFreeWithdraw(Callback<WithdrawBean> callback) {
        App.getInstance().getAppComponent().getDataManager().firstOrderFreeWithdraw()
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * @Purpose 领取邀请好友2、3层优惠券
     */
    public static void getLink2And3Coupon(boolean isLink2, Callback<GetLine2And3CouponBean> callback) {
        // isLink2 only chooses which DataManager endpoint is called; both results go to the same
        // callback type.
        if (isLink2) {
            App.getInstance().getAppComponent()
                    .getDataManager()
                    .getLink2Coupon()
                    .compose(RxUtil.transformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<>(callback));
        } else {
            App.getInstance().getAppComponent()
                    .getDataManager()
                    .getLink3Coupon()
                    .compose(RxUtil.transformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<>(callback));
        }

    }

    public static void getLink5DataByBoxId(int boxId, Callback<GetLink5InfoByBoxIdBean> callback) {
        App.getInstance().getAppComponent()
                .getDataManager()
                .getLink5DataByBoxId(boxId)
                .compose(RxUtil.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<>(callback));
    }

    /**
     * Bridges an Rx subscription to a Callback. The callback may be null, in which case successes
     * are dropped and errors only toast when the device is offline.
     */
    public static class MyObserver<DATA> extends DefaultObserver<DATA> {
        private final Callback<DATA> callback;

        public MyObserver(Callback<DATA> callback) {
            this.callback = callback;
        }

        @Override
        protected void onSuccess(DATA data) {
            if (callback != null) {
                // A null payload is treated as an empty result rather than a success, so onSuccess
                // implementations need not null-check their argument.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onEmptyData();
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // An ApiException reaches the callback with its own code and message. Any other error
            // reaches the callback with code -1, with the network message when offline and
            // ErrorHandler's maintenance message otherwise. Without a callback, a network toast is
            // shown only when the device is offline.
            if (callback != null && t instanceof ApiException) {
                ApiException exception = (ApiException) t;
                callback.onError(exception.getErrCode(), exception.getErrMsg());
            } else if (callback != null) {
                callback.onError(-1, !isNetworkConnected() ? "请检查网络" : "后台服务维护中，请耐心等候");
            } else if (!isNetworkConnected()) {
                ToastUtils.showShort("请检查网络");
            }
        }
    }

    /**
     * Subclasses must implement onSuccess. onError and onEmptyData have defaults, and an override
     * replaces them entirely unless it calls super.
     */
    public abstract static class Callback<T> {
        public abstract void onSuccess(T data);

        public void onError(int errCode, String errMsg) {
            // Code 401 opens the login screen first, and the message is then toasted for every
            // code, 401 included.
            if (errCode == 401) {
                Navigator.openLogin(App.getInstance());
            }
            ToastUtils.showShort(errMsg);
        }

        public void onEmptyData() {
        }
    }
}
