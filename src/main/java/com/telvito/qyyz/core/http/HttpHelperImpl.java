/*
 * Turns the app's HttpHelper calls into DataApi calls. Each method either forwards its arguments
 * unchanged, or first packs them into a HashMap, a multipart body or a fixed flag before calling
 * exactly one DataApi method, and returns that method's Observable as it is. The injected dataApi
 * is the only shared state, so every call here is independent and no order between them is
 * required. Login and registration calls attach the WebView default user agent and the tracking
 * device id. Order-creation calls attach the device id and a fixed promotion channel. A few
 * methods choose between two DataApi endpoints from a boolean flag or a zero id.
 */
package com.telvito.qyyz.core.http;

import android.webkit.WebSettings;

import com.telvito.bean.BoxTypeListBean;
import com.telvito.bean.FirstOrderFreeBean;
import com.telvito.bean.FlipCardInfoBean;
import com.telvito.bean.GetFlipCardAwardBean;
import com.telvito.bean.GetLine2And3CouponBean;
import com.telvito.bean.GetLink5InfoByBoxIdBean;
import com.telvito.bean.HomeAutoDialogListBean;
import com.telvito.bean.HomeBannerBean;
import com.telvito.bean.HomeFloatWinBean;
import com.telvito.bean.NewPlayerBoxAfterNextBean;
import com.telvito.bean.OpenBoxDataBean;
import com.telvito.bean.ResourceFileBean;
import com.telvito.bean.WithdrawBean;
import com.telvito.infos.EveryDayTaskGetAward;
import com.telvito.infos.SelectEveryDayTask;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.entity.AllMoneyReturnEntity;
import com.telvito.qyyz.entity.BeanExchangeListEntity;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.CancelOrderEntity;
import com.telvito.qyyz.entity.CardBoxIdEntity;
import com.telvito.qyyz.entity.CardRuleEntity;
import com.telvito.qyyz.entity.ChessAwardEntity;
import com.telvito.qyyz.entity.ChoiceRepeatGoodsVoEntity;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;
import com.telvito.qyyz.entity.CxmRepeatGoodsEntity;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.DrawGroupBookingAwardEntity;
import com.telvito.qyyz.entity.FloatWinDataEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.HotSearchEntity;
import com.telvito.qyyz.entity.KdStateEntity;
import com.telvito.qyyz.entity.LoginImageEntity;
import com.telvito.qyyz.entity.LotteryEntity;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.MenuEntity;
import com.telvito.qyyz.entity.MhBeanExchangeEntity;
import com.telvito.qyyz.entity.MhChessCombinationVoEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.MyCardEntity;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.OrderEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.ProblemEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.RelationEntity;
import com.telvito.qyyz.entity.SelectBoxConfirmEntity;
import com.telvito.qyyz.entity.SelectCouponCardCountEntity;
import com.telvito.qyyz.entity.SellGoodsEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.SwitchReYunEntity;
import com.telvito.qyyz.entity.WishEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.request.AddressEntity;
import com.telvito.qyyz.entity.response.AreaEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.BoxResponse;
import com.telvito.qyyz.entity.response.ByGoodsContEntity;
import com.telvito.qyyz.entity.response.CancellationEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.CollectionEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.MallListTypeEntity;
import com.telvito.qyyz.entity.response.MatchEntity;
import com.telvito.qyyz.entity.response.NoticeEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.PunchEntity;
import com.telvito.qyyz.entity.response.RankEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.entity.response.SecResponse;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.entity.response.WelfareCenterEntity;
import com.reyun.tracking.sdk.Tracking;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

    /**
     * Holds no per-request state. Each method builds its parameters locally and delegates, so one
     * instance can serve concurrent callers as far as this class is concerned. Nothing here
     * subscribes, retries, switches threads or inspects a BaseResponse; all of that is left to
     * whoever subscribes to the returned Observable.
     */
    public class HttpHelperImpl implements HttpHelper {
        /**
         * The only collaborator. It is final and set once by injection, and every method below
         * ends in exactly one call on it.
         */
        private final DataApi dataApi;

        /**
         * Built through javax.inject constructor injection, so the dependency graph supplies the
         * DataApi. Constructing it by hand works the same way if a DataApi is passed in.
         */
        @Inject
        public HttpHelperImpl(DataApi dataApi) {
            this.dataApi = dataApi;
        }

        /**
         * Password login. The account goes under the key loginName rather than account, because
         * the request map's key names, not the Java parameter names, are what dataApi receives.
         */
        @Override
        public Observable<BaseResponse<LoginEntity>> loginByPwd(String account, String password) {
            Map<String, String> params = new HashMap<>();
            params.put("loginName", account);
            params.put("password", password);
            // The user agent and device id are read at the moment this method is called, not when
            // the Observable is subscribed. getDefaultUserAgent needs a Context, which
            // App.getInstance() supplies, so the application object must already exist.
            return dataApi.loginByPwd(params, WebSettings.getDefaultUserAgent(App.getInstance()),
                    Tracking.getDeviceId());
        }

        /**
         * Same shape as loginByPwd, with the verification code sent under code instead of
         * password. Both calls pass the same two extra arguments.
         */
        @Override
        public Observable<BaseResponse<LoginEntity>> loginByCode(String account, String code) {
            Map<String, String> params = new HashMap<>();
            params.put("loginName", account);
            params.put("code", code);
            return dataApi.loginByCode(params, WebSettings.getDefaultUserAgent(App.getInstance()),
                    Tracking.getDeviceId());
        }

        /**
         * One-key login. Only the aliyunToken entry goes in the map, while the user agent and
         * device id are still passed alongside it like the other logins.
         */
        @Override
        public Observable<BaseResponse<LoginEntity>> aliyunlogin(String aliyunToken) {
            Map<String, String> params = new HashMap<>();
            params.put("aliyunToken", aliyunToken);
            return dataApi.aliyunlogin(params, WebSettings.getDefaultUserAgent(App.getInstance()),
                    Tracking.getDeviceId());
        }

        /**
         * Opens several boxes from one order. isOpenCard is always sent as true whatever the
         * caller wants, and the map is typed Object so that value stays a Boolean rather than
         * becoming the text "true".
         */
        @Override
        public Observable<BaseResponse<List<OrderBoxEntity>>> openMultipleBox(String orderId, boolean isNew) {
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            params.put("isOpenCard", true);
            // isNew only picks the endpoint; both endpoints get the identical map. For example,
            // openMultipleBox("A1", true) goes to openMultipleBoxTian with orderId A1 and
            // isOpenCard true.
            return isNew ? dataApi.openMultipleBoxTian(params) : dataApi.openMultipleBox(params);
        }

        /**
         * Unlike the other logins, the caller builds the whole parameter map. This method adds
         * only the user agent and device id, so any required keys must already be in params.
         */
        @Override
        public Observable<BaseResponse<LoginEntity>> huaweiLogin(Map<String, String> params) {
            return dataApi.huaweiLogin(params, WebSettings.getDefaultUserAgent(App.getInstance()),
                    Tracking.getDeviceId());
        }

        /**
         * Requests a verification code. type is passed through as given, and no user agent or
         * device id is attached, unlike the login calls.
         */
        @Override
        public Observable<BaseResponse<String>> sendCode(String account, String type) {
            Map<String, String> params = new HashMap<>();
            params.put("loginName", account);
            params.put("type", type);
            return dataApi.sendCode(params);
        }

        /**
         * Registration sends password and code together in one map. Like the logins, it attaches
         * the user agent and device id.
         */
        @Override
        public Observable<BaseResponse<LoginEntity>> register(String account, String password, String code) {
            Map<String, String> params = new HashMap<>();
            params.put("loginName", account);
            params.put("password", password);
            params.put("code", code);
            return dataApi.register(params, WebSettings.getDefaultUserAgent(App.getInstance()),
                    Tracking.getDeviceId());
        }

        /**
         * Password reset builds the same three keys as register but attaches no user agent or
         * device id.
         */
        @Override
        public Observable<BaseResponse<String>> reset(String account, String password, String code) {
            Map<String, String> params = new HashMap<>();
            params.put("loginName", account);
            params.put("password", password);
            params.put("code", code);
            return dataApi.reset(params);
        }

        /**
         * Identical map to reset and sent to a different endpoint. Callers choose between the two
         * by which method they call, not by any flag.
         */
        @Override
        public Observable<BaseResponse<String>> modify(String account, String password, String code) {
            Map<String, String> params = new HashMap<>();
            params.put("loginName", account);
            params.put("password", password);
            params.put("code", code);
            return dataApi.modify(params);
        }

        /**
         * The platform argument is fixed to the literal android. Callers supply only the store
         * type and version code, both as strings.
         */
        @Override
        public Observable<BaseResponse<VersionEntity>> checkVersion(String storeType, String versionCode) {
            return dataApi.checkVersion("android", storeType, versionCode);
        }

        @Override
        public Observable<BaseResponse<NoticeEntity>> getNotice() {
            return dataApi.getNotice();
        }

        /**
         * The caller's map is forwarded as is, so it alone decides which keys dataApi receives.
         */
        @Override
        public Observable<BaseResponse<String>> drawNotice(Map<String, String> map) {
            return dataApi.drawNotice(map);
        }

        @Override
        public Observable<BaseResponse<ConfigEntity>> getConfig() {
            return dataApi.getConfig();
        }

        /**
         * isIndex is a String, not a boolean, and is forwarded unchanged. Its accepted values are
         * whatever the endpoint takes.
         */
        @Override
        public Observable<BaseResponse<List<BoxEntity>>> getBox(String isIndex) {
            return dataApi.getBox(isIndex);
        }

        @Override
        public Observable<BaseResponse<Boolean>> checkIsNew() {
            return dataApi.checkIsNew();
        }

        @Override
        public Observable<BaseResponse<Paging<CouponEntity>>> getEffectiveCoupon(Map<String, String> params) {
            return dataApi.getEffectiveCoupon(params);
        }

        /**
         * Three-argument form with no box filter. The four-argument overload below also falls back
         * to this same dataApi call.
         */
        @Override
        public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int page, int pageSize, String discountType) {
            return dataApi.getDiscountList(page, pageSize, discountType);
        }

        /**
         * Zero is treated as no box here. getDiscountList(1, 20, t, 0) takes the three-argument
         * endpoint without any boxId, while boxId 12 takes the four-argument endpoint carrying 12.
         * A negative boxId is not special-cased and is sent as given.
         */
        @Override
        public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int page, int pageSize, String discountType, int boxId) {
            if (boxId == 0) {
                return dataApi.getDiscountList(page, pageSize, discountType);
            } else {
                return dataApi.getDiscountList(page, pageSize, discountType, boxId);
            }
        }

        /**
         * The id list goes into an Object-typed map so it stays a List value instead of a single
         * string. An empty list is still sent as an empty idList.
         */
        @Override
        public Observable<BaseResponse<String>> getDiscount(List<Integer> idList) {
            Map<String, Object> params = new HashMap<>();
            params.put("idList", idList);
            return dataApi.getDiscount(params);
        }

        @Override
        public Observable<BaseResponse<Paging<DrawEntity>>> getDrawList(int page, int size) {
            return dataApi.getDrawList(page, size);
        }

        /**
         * Same packing as getDiscount under the same idList key, sent to the draw endpoint
         * instead.
         */
        @Override
        public Observable<BaseResponse<String>> getDraw(List<Integer> idList) {
            Map<String, Object> params = new HashMap<>();
            params.put("idList", idList);
            return dataApi.getDraw(params);
        }

        @Override
        public Observable<BaseResponse<List<LanternEntity>>> getLanternData() {
            return dataApi.getLanternData();
        }

        /**
         * getBoxParams and getHomeBoxParams take the same boxId but return different types: plain
         * strings here and HomeBoxParamsEntity below. They are separate endpoints, not overloads.
         */
        @Override
        public Observable<BaseResponse<List<String>>> getBoxParams(int boxId) {
            return dataApi.getBoxParams(boxId);
        }

        @Override
        public Observable<BaseResponse<List<HomeBoxParamsEntity>>> getHomeBoxParams(int boxId) {
            return dataApi.getHomeBoxParams(boxId);
        }

        @Override
        public Observable<BaseResponse<Integer>> getCouponCount() {
            return dataApi.getCouponCount();
        }

        @Override
        public Observable<BaseResponse<Integer>> getCardCount() {
            return dataApi.getCardCount();
        }

        /**
         * Returns both counts in one entity, while getCouponCount and getCardCount above each
         * return a single Integer.
         */
        @Override
        public Observable<BaseResponse<SelectCouponCardCountEntity>> getSelectCouponCardCount() {
            return dataApi.getSelectCouponCardCount();
        }

        @Override
        public Observable<BaseResponse<Boolean>> getShareInfo() {
            return dataApi.getShareInfo();
        }

        @Override
        public Observable<BaseResponse<DiscountEntity>> getShareGift() {
            return dataApi.getShareGift();
        }

        /**
         * Takes an int boxId and yields a list of GiftEntity. The getBoxList overload further down
         * takes a map and yields a StockEntity, so the argument type decides which endpoint is
         * hit.
         */
        @Override
        public Observable<BaseResponse<List<GiftEntity>>> getBoxList(int boxId) {
            return dataApi.getBoxList(boxId);
        }

        @Override
        public Observable<BaseResponse<String>> getPlayInstructions() {
            return dataApi.getPlayInstructions();
        }

        @Override
        public Observable<BaseResponse<CommodityEntity>> getCommodity(int id) {
            return dataApi.getCommodity(id);
        }

        @Override
        public Observable<BaseResponse<TreasureEntity>> getUserTreasure() {
            return dataApi.getUserTreasure();
        }

        /**
         * Adding a favourite wraps the id as the string value of goodsId in a map. Removing one,
         * in cancelCommodity, passes the raw int instead, so the two calls send the id
         * differently.
         */
        @Override
        public Observable<BaseResponse<String>> collectCommodity(int id) {
            Map<String, String> params = new HashMap<>();
            params.put("goodsId", String.valueOf(id));
            return dataApi.commodityCollection(params);
        }

        @Override
        public Observable<BaseResponse<String>> cancelCommodity(int id) {
            return dataApi.commodityCancellation(id);
        }

        @Override
        public Observable<BaseResponse<String>> commodityIsCollect(int id) {
            return dataApi.commodityIsCollect(id);
        }

        /**
         * attr is forwarded as one string; any encoding of several attributes into it is up to the
         * caller.
         */
        @Override
        public Observable<BaseResponse<AttributeEntity>> getCommodityPrice(String attr) {
            return dataApi.getCommodityPrice(attr);
        }

        @Override
        public Observable<BaseResponse<CollectionEntity>> getCommodityList(int page, int size) {
            return dataApi.getCommodityList(page, size);
        }

        @Override
        public Observable<BaseResponse<List<RecommendEntity>>> getRecommendList() {
            return dataApi.getRecommendList();
        }

        /**
         * The cancellation entity is handed to dataApi unchanged; this method adds nothing to it.
         */
        @Override
        public Observable<BaseResponse<String>> cancelAccount(@Body CancellationEntity data) {
            return dataApi.cancelAccount(data);
        }

        @Override
        public Observable<BaseResponse<ManageEntity>> getDefaultAddress() {
            return dataApi.getDefaultAddress();
        }

        /**
         * Paged like the other list calls: page and size are passed straight through, with no
         * defaults or bounds checks here.
         */
        @Override
        public Observable<BaseResponse<Paging<ManageEntity>>> getAllAddress(int page, int size) {
            return dataApi.getAllAddress(page, size);
        }

        /**
         * Looks up areas by parent id. Callers walk a region tree by passing each chosen area's id
         * back in as pid.
         */
        @Override
        public Observable<BaseResponse<List<AreaEntity>>> getAreaById(int pid) {
            return dataApi.getAreaById(pid);
        }

        /**
         * addNewAddress and editAddress take the same AddressEntity type and go to different
         * endpoints. Whether an id must be set for editing is left to the entity and the endpoint.
         */
        @Override
        public Observable<BaseResponse<ManageEntity>> addNewAddress(AddressEntity data) {
            return dataApi.addNewAddress(data);
        }

        @Override
        public Observable<BaseResponse<ManageEntity>> editAddress(AddressEntity data) {
            return dataApi.editAddress(data);
        }

        @Override
        public Observable<BaseResponse<String>> removeAddress(int id) {
            return dataApi.removeAddress(id);
        }

        @Override
        public Observable<BaseResponse<List<PaymentEntity>>> getPaymentMethod() {
            return dataApi.getPaymentMethod();
        }

        /**
         * Creates a goods payment order. Every number is turned into a string, so count 2,
         * addressId 5 and skuId 9000000000 become the strings 2, 5 and 9000000000. skuId is a
         * long, so values beyond the int range survive.
         */
        @Override
        public Observable<BaseResponse<PayEntity>> pay(int addressId, int count, long skuId, int type,
                                                       String remark) {
            Map<String, String> params = new HashMap<>();
            params.put("count", String.valueOf(count));
            params.put("addressId", String.valueOf(addressId));
            params.put("skuId", String.valueOf(skuId));
            params.put("type", String.valueOf(type));
            // remark is put in without a null check. HashMap accepts a null value, so a null
            // remark reaches dataApi as a null entry.
            params.put("remark", remark);
            return dataApi.pay(params);
        }

        /**
         * orderId is an int while orderType and payType are caller-supplied strings. The same
         * payType key is reused by payForPostage below.
         */
        @Override
        public Observable<BaseResponse<String>> alipay(int orderId, String orderType, String payType) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", String.valueOf(orderId));
            params.put("orderType", orderType);
            params.put("payType", payType);
            return dataApi.alipay(params);
        }

        /**
         * Same as alipay but without payType, since the endpoint itself fixes the channel.
         */
        @Override
        public Observable<BaseResponse<String>> wechatPay(int orderId, String orderType) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", String.valueOf(orderId));
            params.put("orderType", orderType);
            return dataApi.wechatPay(params);
        }

        @Override
        public Observable<BaseResponse<String>> payForPostage(int orderId, String payType) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", String.valueOf(orderId));
            params.put("payType", payType);
            return dataApi.payForPostage(params);
        }

        /**
         * WeChat postage payment sends only orderId, matching how wechatPay omits payType.
         */
        @Override
        public Observable<BaseResponse<String>> payForPostageByWeChatPay(int orderId) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", String.valueOf(orderId));
            return dataApi.payForPostageByWeChatPay(params);
        }

        /**
         * Creates a box order. couponId is a nullable Integer: when null, the userCouponId key is
         * left out entirely rather than sent as the text null, so for example boxId 7, count 3 and
         * no coupon yields just boxId, count, isMultiOpen and promotionChannel.
         */
        @Override
        public Observable<BaseResponse<BoxResponse>> createBoxOrder(int boxId, int count, Integer couponId
                , String multipleOpen) {
            Map<String, String> params = new HashMap<>();
            params.put("boxId", String.valueOf(boxId));
            params.put("count", String.valueOf(count));
            if (couponId != null) {
                params.put("userCouponId", String.valueOf(couponId));
            }
            params.put("isMultiOpen", multipleOpen);
            // The promotion channel is a local constant, so every order from this method carries
            // huawei regardless of the installed build. createNewBoxOrder, createLinkBoxOrder,
            // createSecBoxOrder and createGroupBoxOrder repeat the same literal, so all five must
            // be kept in step by hand.
            String NORMAL_FLAVOR_CHANNEL = "huawei";
            params.put("promotionChannel", NORMAL_FLAVOR_CHANNEL);
            // Order creation passes the tracking device id but, unlike login, no user agent.
            return dataApi.createBoxOrder(params, Tracking.getDeviceId());
        }

        /**
         * String-typed version of createBoxOrder. String.valueOf on a String argument resolves to
         * the Object overload, which returns the argument itself or the four-letter text null, so
         * a null boxId or count is sent as that text. couponId alone is guarded.
         */
        @Override
        public Observable<BaseResponse<SecResponse>> createNewBoxOrder(String boxId, String count, String couponId,
                                                                       String multipleOpen) {
            Map<String, String> params = new HashMap<>();
            params.put("boxId", String.valueOf(boxId));
            params.put("count", String.valueOf(count));
            if (couponId != null) {
                params.put("userCouponId", String.valueOf(couponId));
            }
            params.put("isMultiOpen", multipleOpen);
            String NORMAL_FLAVOR_CHANNEL = "huawei";
            params.put("promotionChannel", NORMAL_FLAVOR_CHANNEL);
            return dataApi.createNewBoxOrder(params, Tracking.getDeviceId());
        }

        /**
         * Same map and guard as createNewBoxOrder, sent to the link-box endpoint. The two differ
         * only in which dataApi method receives them.
         */
        @Override
        public Observable<BaseResponse<SecResponse>> createLinkBoxOrder(String boxId, String count, String couponId,
                                                                        String multipleOpen) {
            Map<String, String> params = new HashMap<>();
            params.put("boxId", String.valueOf(boxId));
            params.put("count", String.valueOf(count));
            if (couponId != null) {
                params.put("userCouponId", String.valueOf(couponId));
            }
            params.put("isMultiOpen", multipleOpen);
            String NORMAL_FLAVOR_CHANNEL = "huawei";
            params.put("promotionChannel", NORMAL_FLAVOR_CHANNEL);
            return dataApi.createLinkBoxOrder(params, Tracking.getDeviceId());
        }

        /**
         * Rush-sale order. It carries activityId and segmentId instead of count and coupon, and
         * has no null guard, so a null id is sent as the text null.
         */
        @Override
        public Observable<BaseResponse<SecResponse>> createSecBoxOrder(String boxId, String activityId
                , String segmentId) {
            Map<String, String> params = new HashMap<>();
            params.put("boxId", String.valueOf(boxId));
            params.put("activityId", String.valueOf(activityId));
            params.put("segmentId", String.valueOf(segmentId));
            String NORMAL_FLAVOR_CHANNEL = "huawei";
            params.put("promotionChannel", NORMAL_FLAVOR_CHANNEL);
            return dataApi.createSecBoxOrder(params, Tracking.getDeviceId());
        }

        /**
         * Group-buy order. Four values pass through String.valueOf, so a null one becomes the text
         * null, but activityAwardId is put raw and stays a real null entry when absent.
         */
        @Override
        public Observable<BaseResponse<SecResponse>> createGroupBoxOrder(String groupActivityId, String isLeader
                , String roomId, String type, String activityAwardId) {
            Map<String, String> params = new HashMap<>();
            params.put("groupActivityId", String.valueOf(groupActivityId));
            params.put("isLeader", String.valueOf(isLeader));
            params.put("roomId", String.valueOf(roomId));
            params.put("type", String.valueOf(type));
            params.put("activityAwardId", activityAwardId);
            String NORMAL_FLAVOR_CHANNEL = "huawei";
            params.put("promotionChannel", NORMAL_FLAVOR_CHANNEL);
            return dataApi.createGroupBoxOrder(params, Tracking.getDeviceId());
        }

        @Override
        public Observable<BaseResponse<SwitchReYunEntity>> getReYunSwitch() {
            return dataApi.getReYunSwitch();
        }

        @Override
        public Observable<BaseResponse<String>> getCheckLinkBox() {
            return dataApi.getCheckLinkBox();
        }

        /**
         * Builds a multipart support-ticket submission. The text fields are added first and then
         * one part per image, all under the repeated part name files. The list must not be null,
         * since size() is called on it directly.
         */
        @Override
        public Observable<BaseResponse<String>> commitSheet(String contacts, String contactsDetails, String content,
                                                            String orderNo, List<String> images, String currentType) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .addFormDataPart("contacts", contacts)
                    .addFormDataPart("contactsDetails", contactsDetails)
                    .addFormDataPart("content", content)
                    .addFormDataPart("orderNo", orderNo)
                    .addFormDataPart("type", currentType);
            // Each entry is treated as a local file path. The part's file name is taken from the
            // path's last segment, so /a/b/shot.jpg is uploaded as shot.jpg. An empty list sends
            // the text fields only.
            for (int x = 0; x < images.size(); x++) {
                File file = new File(images.get(x));
                RequestBody requestBody = RequestBody.create(file, MediaType.parse("image/*"));
                builder.addFormDataPart("files", file.getName(), requestBody);
            }

            return dataApi.commitSheet(builder.build());
        }

        @Override
        public Observable<BaseResponse<Paging<CouponEntity>>> getCouponList(int page, int size, int status) {
            return dataApi.getCouponList(page, size, status);
        }

        @Override
        public Observable<BaseResponse<CaseEntity>> getTargetBox(int boxId) {
            return dataApi.getTargetBox(boxId);
        }

        /**
         * A single open by order id. The int is stringified into the map, whereas
         * openNewBoxByOrderId further down expects the caller to build its own map.
         */
        @Override
        public Observable<BaseResponse<OrderBoxEntity>> openBoxByOrderId(int orderId) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", String.valueOf(orderId));
            return dataApi.openBoxByOrderId(params);
        }

        @Override
        public Observable<BaseResponse<String>> getPostageByAddress(int addressId) {
            return dataApi.getPostageByAddress(addressId);
        }

        @Override
        public Observable<BaseResponse<ManageEntity>> getLocationData(int id) {
            return dataApi.getLocationData(id);
        }

        @Override
        public Observable<BaseResponse<List<RankEntity>>> getRankData() {
            return dataApi.getRankData();
        }

        @Override
        public Observable<BaseResponse<ClockEntity>> getPunchClockData() {
            return dataApi.getPunchClockData();
        }

        @Override
        public Observable<BaseResponse<WelfareCenterEntity>> getWelfareCenterData() {
            return dataApi.getWelfareCenterData();
        }

        /**
         * Sends an empty map on purpose: the endpoint takes a body, but check-in needs no fields
         * from the client.
         */
        @Override
        public Observable<BaseResponse<PunchEntity>> punchTheClock() {
            Map<String, String> params = new HashMap<>();
            return dataApi.punchTheClock(params);
        }

        @Override
        public Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(int page, int size) {
            return dataApi.getHistoryNotice(page, size);
        }

        @Override
        public Observable<BaseResponse<List<DurationEntity>>> getDurationData() {
            return dataApi.getDurationData();
        }

        @Override
        public Observable<BaseResponse<List<PointEntity>>> getPointData() {
            return dataApi.getPointData();
        }

        /**
         * The interface name getRushEntity maps onto dataApi.getRushData. Both ids are passed
         * straight through.
         */
        @Override
        public Observable<BaseResponse<List<RushEntity>>> getRushEntity(int activityId, int segmentId) {
            return dataApi.getRushData(activityId, segmentId);
        }

        @Override
        public Observable<BaseResponse<List<GiftEntity>>> getRushList(int boxId) {
            return dataApi.getRushList(boxId);
        }

        /**
         * Toggles a reminder for one sale segment, identified by both ids stringified into the
         * map.
         */
        @Override
        public Observable<BaseResponse<String>> changeNotify(int activityId, int segmentId) {
            Map<String, String> params = new HashMap<>();
            params.put("activityId", String.valueOf(activityId));
            params.put("segmentId", String.valueOf(segmentId));
            return dataApi.changeNotify(params);
        }

        @Override
        public Observable<BaseResponse<String>> getMediaData(String code) {
            return dataApi.getMediaData(code);
        }

        @Override
        public Observable<BaseResponse<List<MallListTypeEntity>>> getMallTypeList() {
            return dataApi.getMallTypeList();
        }

        /**
         * Delegates to getMallBannerList, a differently named dataApi method, with the caller's
         * map unchanged.
         */
        @Override
        public Observable<BaseResponse<RecommendEntity>> getMallBanner(Map<String, String> baseinfo) {
            return dataApi.getMallBannerList(baseinfo);
        }

        @Override
        public Observable<BaseResponse<RecommendEntity>> getMallList(Map<String, String> baseinfo) {
            return dataApi.getMallList(baseinfo);
        }

        @Override
        public Observable<BaseResponse<RecommendEntity>> getHotGoodsList(Map<String, String> baseinfo) {
            return dataApi.getHotGoodsList(baseinfo);
        }

        /**
         * getAllTab maps onto dataApi.getAllType; the naming differs between the two layers.
         */
        @Override
        public Observable<BaseResponse<List<MenuEntity>>> getAllTab() {
            return dataApi.getAllType();
        }

        @Override
        public Observable<BaseResponse<List<HotSearchEntity>>> getHotSearch(Map<String, String> baseinfo) {
            return dataApi.getHotSearch(baseinfo);
        }

        @Override
        public Observable<BaseResponse<ByGoodsContEntity>> getByGroupCont() {
            return dataApi.getByGroupCont();
        }

        /**
         * From here to the card calls, most methods forward a caller-built map or entity
         * untouched. Key names and paging fields are therefore decided entirely by the calling
         * screen.
         */
        @Override
        public Observable<BaseResponse<OrderEntity>> getOrderList(Map<String, String> baseinfo) {
            return dataApi.getOrderList(baseinfo);
        }


        @Override
        public Observable<BaseResponse<StockEntity>> getGoodsList(Map<String, String> baseinfo) {
            return dataApi.getGoodsList(baseinfo);
        }

        @Override
        public Observable<BaseResponse<StockEntity>> getBoxList(Map<String, String> baseinfo) {
            return dataApi.getBoxList(baseinfo);
        }

        @Override
        public Observable<BaseResponse<String>> postGoodsFb(@Body SellGoodsEntity params) {
            return dataApi.postGoodsFb(params);
        }

        @Override
        public Observable<BaseResponse<BoxDetailsEntity>> getBoxDetails(@QueryMap Map<String, String> params) {
            return dataApi.getBoxDetails(params);
        }

        /**
         * The payment methods come in threes per provider: one starts a payment, one returns a
         * Boolean status check, and one pays postage. Each only forwards its map.
         */
        @Override
        public Observable<BaseResponse<ZSPayEntity>> postPayCmb(@QueryMap Map<String, String> params) {
            return dataApi.postPayCmb(params);
        }

        @Override
        public Observable<BaseResponse<Boolean>> getPayCmb(@QueryMap Map<String, String> params) {
            return dataApi.getPayCmb(params);
        }

        @Override
        public Observable<BaseResponse<ZSPayEntity>> payCmbPostage(@QueryMap Map<String, String> params) {
            return dataApi.payCmbPostage(params);
        }

        @Override
        public Observable<BaseResponse<ZSPayEntity>> postPayHsty(@QueryMap Map<String, String> params) {
            return dataApi.postPayHsty(params);
        }

        @Override
        public Observable<BaseResponse<Boolean>> getPayHsty(@QueryMap Map<String, String> params) {
            return dataApi.getPayHsty(params);
        }

        @Override
        public Observable<BaseResponse<ZSPayEntity>> payHstyPostage(@QueryMap Map<String, String> params) {
            return dataApi.payHstyPostage(params);
        }

        @Override
        public Observable<BaseResponse<BoxDetailsEntity>> getOrderDetails(@QueryMap Map<String, String> params) {
            return dataApi.getOrderDetails(params);
        }

        @Override
        public Observable<BaseResponse<KdStateEntity>> getOrderKd(@QueryMap Map<String, String> params) {
            return dataApi.getOrderKd(params);
        }

        @Override
        public Observable<BaseResponse<String>> postConfirmReceive(@Body CancelOrderEntity params) {
            return dataApi.postConfirmReceive(params);
        }

        @Override
        public Observable<BaseResponse<String>> postCancelOrder(@Body CancelOrderEntity params) {
            return dataApi.postCancelOrder(params);
        }

        /**
         * postOpenBox returns a single OrderBoxEntity, while postNewOpenBox below takes the same
         * entity type and returns a list.
         */
        @Override
        public Observable<BaseResponse<OrderBoxEntity>> postOpenBox(@Body OrderBoxEntity params) {
            return dataApi.postOpenBox(params);
        }

        @Override
        public Observable<BaseResponse<List<OrderBoxEntity>>> postNewOpenBox(@Body OrderBoxEntity params) {
            return dataApi.postNewOpenBox(params);
        }

        /**
         * isMore picks the batch endpoint over the single one. Both receive the same map and
         * return the same entity type, so callers can treat the result uniformly.
         */
        @Override
        public Observable<BaseResponse<CxmOpenBoxEntity>> postOpenCxmBox(@Body Map<String, Object> params, boolean isMore) {
            return isMore ? dataApi.postOpenBoxMore(params) : dataApi.postOpenBoxSingle(params);
        }

        @Override
        public Observable<BaseResponse<List<OrderBoxEntity>>> openNewBoxByOrderId(@Body Map<String, String> params) {
            return dataApi.openNewBoxByOrderId(params);
        }

        /**
         * isTian selects the alternate repeat-open endpoint, in the same way isNew does in
         * openMultipleBox.
         */
        @Override
        public Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBox(@Body Map<String, Object> params, boolean isTian) {
            return isTian ? dataApi.postRepeatOpenBoxTian(params) : dataApi.postRepeatOpenBox(params);
        }

        @Override
        public Observable<BaseResponse<String>> postUpDateHeaderUrl(@Body Map<String, String> params) {
            return dataApi.postUpDateHeaderUrl(params);
        }

        @Override
        public Observable<BaseResponse<String>> postUpDateNickname(@Body Map<String, String> params) {
            return dataApi.postUpDateNickname(params);
        }

        @Override
        public Observable<BaseResponse<Paging<MyCardEntity>>> getCardList(@QueryMap Map<String, String> params) {
            return dataApi.getCardList(params);
        }

        @Override
        public Observable<BaseResponse<List<CardBoxIdEntity>>> getCardBoxId(@QueryMap Map<String, String> params) {
            return dataApi.getCardBoxId(params);
        }

        /**
         * Takes no arguments and returns a bare Integer count from the endpoint.
         */
        @Override
        public Observable<BaseResponse<Integer>> getFakeOpenCount() {
            return dataApi.getFakeOpenCount();
        }

        /**
         * UpDeviceId and UpReYunLog forward caller maps to reporting endpoints; nothing is added
         * from Tracking here.
         */
        @Override
        public Observable<BaseResponse<String>> UpDeviceId(@QueryMap Map<String, String> params) {
            return dataApi.UpDeviceId(params);
        }

        @Override
        public Observable<BaseResponse<String>> UpReYunLog(@QueryMap Map<String, String> params) {
            return dataApi.UpReYunLog(params);
        }

        @Override
        public Observable<BaseResponse<Paging<WishEntity>>> getWishPoolList(@QueryMap Map<String, String> params) {
            return dataApi.getWishPoolList(params);
        }

        @Override
        public Observable<BaseResponse<String>> deleteWishPoolList(@QueryMap Map<String, String> params) {
            return dataApi.deleteWishPoolList(params);
        }

        /**
         * Adding to the wish pool sends a body map, while listing and deleting above send query
         * maps.
         */
        @Override
        public Observable<BaseResponse<String>> addWishPoolList(@Body Map<String, String> params) {
            return dataApi.addWishPoolList(params);
        }

        @Override
        public Observable<BaseResponse<List<ProblemEntity>>> getProblemList() {
            return dataApi.getProblemList();
        }

        @Override
        public Observable<BaseResponse<List<LoginImageEntity>>> getLoginImages() {
            return dataApi.getLoginImages();
        }

        @Override
        public Observable<BaseResponse<String>> getSplashPermission() {
            return dataApi.getSplashPermission();
        }

        @Override
        public Observable<BaseResponse<CardRuleEntity>> getCardRule() {
            return dataApi.getCardRule();
        }

        @Override
        public Observable<BaseResponse<String>> postDeleteOrder(@Body Map<String, String> params) {
            return dataApi.postDeleteOrder(params);
        }

        /**
         * The map is forwarded to getNoticeDetails as it is.
         */
        @Override
        public Observable<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(@Body Map<String, String> params) {
            return dataApi.getNoticeDetails(params);
        }

        @Override
        public Observable<BaseResponse<FreeExtractEntity>> getCanFreeExtract() {
            return dataApi.getCanFreeExtract();
        }

        @Override
        public Observable<BaseResponse<FreeExtractEntity>> getFirstLevel() {
            return dataApi.getFirstLevel();
        }

        /**
         * The two group-list calls share one return type and differ only in endpoint: all open
         * groups versus the user's own.
         */
        @Override
        public Observable<BaseResponse<Paging<MhGroupActivityVo>>> getGroupListData(@QueryMap Map<String, String> params) {
            return dataApi.getGroupListData(params);
        }

        @Override
        public Observable<BaseResponse<Paging<MhGroupActivityVo>>> getMyGroupListData(@QueryMap Map<String, String> params) {
            return dataApi.getMyGroupListData(params);
        }

        /**
         * Group detail can be fetched by room code or, in the next method, by order id. Each sends
         * its single string as given.
         */
        @Override
        public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetail(@Query("roomCode") String roomCode) {
            return dataApi.getGroupBookingDetail(roomCode);
        }

        @Override
        public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetailByOrderId(@Query("orderId") String orderId) {
            return dataApi.getGroupBookingDetailByOrderId(orderId);
        }

        @Override
        public Observable<BaseResponse<DrawGroupBookingAwardEntity>> drawGroupBookingAward(@Body Map<String, String> params) {
            return dataApi.drawGroupBookingAward(params);
        }

        /**
         * roomId is forwarded as a String here, while createGroupBoxOrder sends the same kind of
         * value inside a map.
         */
        @Override
        public Observable<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String roomId) {
            return dataApi.checkCanGroupBooking(roomId);
        }

        @Override
        public Observable<BaseResponse<BoxEntity>> getNewPlayerGift() {
            return dataApi.getNewPlayerGift();
        }

        @Override
        public Observable<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoods(@Query("boxId") String boxId) {
            return dataApi.getOpenBoxShowGoods(boxId);
        }

        @Override
        public Observable<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward() {
            return dataApi.getDailyActivityAward();
        }

        /**
         * Claims one reward row. The caller passes the ListBean taken from getDailyActivityAward's
         * result.
         */
        @Override
        public Observable<BaseResponse<String>> drawDailyActivityAward(@Body DailyActivityAwardEntity.ListBean params) {
            return dataApi.drawDailyActivityAward(params);
        }

        @Override
        public Observable<BaseResponse<BoxEntity>> getNewPlayerBuyGift() {
            return dataApi.getNewPlayerBuyGift();
        }

        @Override
        public Observable<BaseResponse<String>> getDayDayImage() {
            return dataApi.getDayDayImage();
        }

        @Override
        public Observable<BaseResponse<MhChessCombinationVoEntity>> getActivityList() {
            return dataApi.getActivityList();
        }

        /**
         * The chess calls take nested DTO types from MhChessCombinationVoEntity, so callers pass
         * rows taken from getActivityList's result rather than building them fresh.
         */
        @Override
        public Observable<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO params) {
            return dataApi.postPlayChess(params);
        }

        @Override
        public Observable<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO params) {
            return dataApi.postChessAward(params);
        }

        /**
         * postRepeat2to1 and postCxmRepeat2to1 accept Object-typed maps so list or numeric values
         * keep their types. postSelectRepeat2to1 takes only strings.
         */
        @Override
        public Observable<BaseResponse<ChoiceRepeatGoodsVoEntity>> postRepeat2to1(@Body Map<String, Object> params) {
            return dataApi.postRepeat2to1(params);
        }

        @Override
        public Observable<BaseResponse<CxmRepeatGoodsEntity>> postCxmRepeat2to1(@Body Map<String, Object> params) {
            return dataApi.postCxmRepeat2to1(params);
        }

        @Override
        public Observable<BaseResponse<String>> postSelectRepeat2to1(@Body Map<String, String> params) {
            return dataApi.postSelectRepeat2to1(params);
        }

        /**
         * Exchange by id and the paged exchange list sit on different endpoints. The list is
         * filtered and paged purely by the caller's query map.
         */
        @Override
        public Observable<BaseResponse<MhBeanExchangeEntity>> postExchangeById(@Body Map<String, String> params) {
            return dataApi.postExchangeById(params);
        }

        @Override
        public Observable<BaseResponse<Paging<BeanExchangeListEntity>>> getBeanExchangeList(@QueryMap Map<String, String> params) {
            return dataApi.getBeanExchangeList(params);
        }

        @Override
        public Observable<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturnData() {
            return dataApi.getAllMoneyReturnData();
        }

        @Override
        public Observable<BaseResponse<String>> getWxWelfareOfficeQrcode() {
            return dataApi.getWxWelfareOfficeQrcode();
        }

        @Override
        public Observable<BaseResponse<List<GroupAwardListEntity>>> getGroupAwardList(Map<String, String> baseinfo) {
            return dataApi.getGroupAwardList(baseinfo);
        }

        @Override
        public Observable<BaseResponse<FloatWinDataEntity>> getFloatWinData() {
            return dataApi.getFloatWinData();
        }

        /**
         * Takes an Object-valued map, unlike most query maps here, so non-string values reach
         * dataApi with their types unchanged.
         */
        @Override
        public Observable<BaseResponse<SelectBoxConfirmEntity>> getSelectBoxConfirm(Map<String, Object> baseinfo) {
            return dataApi.getSelectBoxConfirm(baseinfo);
        }

        @Override
        public Observable<BaseResponse<ArrayList<SelectEveryDayTask>>> getSelectEveryDayTask() {
            return dataApi.getSelectEveryDayTask();
        }

        /**
         * The task row from getSelectEveryDayTask's list is sent back as the request body to claim
         * its award.
         */
        @Override
        public Observable<BaseResponse<EveryDayTaskGetAward>> postDayTaskAward(@Body SelectEveryDayTask params) {
            return dataApi.postDayTaskAward(params);
        }

        @Override
        public Observable<BaseResponse<HomeBannerBean>> getHomeBanner() {
            return dataApi.getHomeBanner();
        }

        @Override
        public Observable<BaseResponse<List<BoxTypeListBean>>> getBoxTypeList() {
            return dataApi.getBoxTypeList();
        }

        /**
         * The boxId-keyed calls from here pass an int straight through; no zero or negative id is
         * filtered out, unlike getDiscountList.
         */
        @Override
        public Observable<BaseResponse<BoxEntity>> getBoxDetail(@Query("boxId") int boxId) {
            return dataApi.getBoxDetail(boxId);
        }

        @Override
        public Observable<BaseResponse<List<OpenBoxDataBean>>> getOpenBoxData(@Query("boxId") int boxId) {
            return dataApi.getOpenBoxData(boxId);
        }

        @Override
        public Observable<BaseResponse<BoxEntity>> checkBoxIsSale(@Query("boxId") int boxId) {
            return dataApi.checkBoxIsSale(boxId);
        }

        @Override
        public Observable<BaseResponse<List<HomeAutoDialogListBean>>> getHomeAutoDialogList() {
            return dataApi.getHomeAutoDialogList();
        }

        @Override
        public Observable<BaseResponse<NewPlayerBoxAfterNextBean>> getNewPlayerBoxAfterNext() {
            return dataApi.getNewPlayerBoxAfterNext();
        }

        /**
         * The home variants and the plain variants of the lucky roulette calls share entity types
         * but hit separate endpoints. Neither calls the other.
         */
        @Override
        public Observable<BaseResponse<LuckyRouletteInfoEntity>> getHomeLuckyRouletteData() {
            return dataApi.getHomeLuckyRouletteData();
        }

        @Override
        public Observable<BaseResponse<LuckyRouletteAwardEntity>> getHomeLuckyRouletteAward() {
            return dataApi.getHomeLuckyRouletteAward();
        }

        @Override
        public Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo() {
            return dataApi.getLuckyRouletteInfo();
        }

        /**
         * Roulette history is paged through the caller's query map, with the same Paging wrapper
         * as the other list calls.
         */
        @Override
        public Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> getLuckyRouletteRecord(@QueryMap Map<String, String> params) {
            return dataApi.getLuckyRouletteRecord(params);
        }

        @Override
        public Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward() {
            return dataApi.getLuckyRouletteAward();
        }

        @Override
        public Observable<BaseResponse<RelationEntity>> getRelation() {
            return dataApi.getRelation();
        }

        @Override
        public Observable<BaseResponse<LotteryEntity>> getLottery() {
            return dataApi.getLottery();
        }

        @Override
        public Observable<BaseResponse<FlipCardInfoBean>> getFlipCardInfo() {
            return dataApi.getFlipCardInfo();
        }

        /**
         * The award map is typed String to Integer, so its values go to dataApi as numbers rather
         * than strings.
         */
        @Override
        public Observable<BaseResponse<GetFlipCardAwardBean>> getFlipCardAward(@Body Map<String, Integer> map) {
            return dataApi.getFlipCardAward(map);
        }

        @Override
        public Observable<BaseResponse<String>> getStarRule() {
            return dataApi.getStarRule();
        }

        @Override
        public Observable<BaseResponse<FirstOrderFreeBean>> getFirstOrderFreeData() {
            return dataApi.getFirstOrderFreeData();
        }

        @Override
        public Observable<BaseResponse<HomeFloatWinBean>> getHomeFloatWinData() {
            return dataApi.getHomeFloatWinData();
        }

        @Override
        public Observable<BaseResponse<WithdrawBean>> firstOrderFreeWithdraw() {
            return dataApi.firstOrderFreeWithdraw();
        }

        /**
         * getLink2Coupon and getLink3Coupon return the same bean type and differ only in endpoint.
         */
        @Override
        public Observable<BaseResponse<GetLine2And3CouponBean>> getLink2Coupon() {
            return dataApi.getLink2Coupon();
        }

        @Override
        public Observable<BaseResponse<GetLine2And3CouponBean>> getLink3Coupon() {
            return dataApi.getLink3Coupon();
        }

        /**
         * Takes an int boxId for the link-5 data, passed unchanged like the other boxId lookups
         * above.
         */
        @Override
        public Observable<BaseResponse<GetLink5InfoByBoxIdBean>> getLink5DataByBoxId(@Query("boxId") int boxId) {
            return dataApi.getLink5DataByBoxId(boxId);
        }

        /**
         * The last pass-through. Like the others, it returns dataApi's Observable without adding
         * anything to it.
         */
        @Override
        public Observable<BaseResponse<ResourceFileBean>> getResourceFile() {
            return dataApi.getResourceFile();
        }
    }
