/*
 * Serves as one facade for the app's server calls: it implements both HttpHelper and
 * DatabaseHelper, and each method shown passes its arguments unchanged to the HttpHelper given to
 * the constructor and returns that helper's Observable as is. No operator, scheduler or
 * subscription is added, so threading, retries and error handling stay with whoever subscribes.
 * The four-argument getDiscountList is the one method that makes a choice: it picks between two
 * HttpHelper overloads based on boxId. The only state is one final helper reference, so the
 * methods need no particular call order. Every result is wrapped in BaseResponse, and list results
 * come either as a plain List or inside a Paging wrapper.
 */
package com.telvito.qyyz.core;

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
import com.telvito.qyyz.core.db.DatabaseHelper;
import com.telvito.qyyz.core.http.BaseResponse;
import com.telvito.qyyz.core.http.HttpHelper;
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

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Because it implements HttpHelper itself, a DataManager can be passed anywhere an HttpHelper is
 * expected, and each call then goes through one more forwarding layer.
 */
public class DataManager implements HttpHelper, DatabaseHelper {
    /**
     * Set once in the constructor and never reassigned. Every forwarding method dereferences it,
     * so building the object with null fails with a NullPointerException at the first call, not
     * here.
     */
    private final HttpHelper httpHelper;

    /**
     * Only stores the helper. No request is issued here, so construction is cheap and work starts
     * only when a caller invokes one of the methods below.
     */
    public DataManager(HttpHelper httpHelper, DatabaseHelper databaseHelper) {
        this.httpHelper = httpHelper;
    }

    @Override

    public Observable<BaseResponse<LoginEntity>> loginByPwd(String userName,
                                                            String password) {
        // Credentials reach the helper as given. Nothing is trimmed or validated in this layer, so
        // any such step must happen before the call or inside the HttpHelper.
        return httpHelper.loginByPwd(userName, password);
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> loginByCode(String phone,
                                                             String code) {
        // Returns the same BaseResponse<LoginEntity> as the other login methods and register, so
        // callers can share one success handler across all sign-in paths.
        return httpHelper.loginByCode(phone, code);
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> aliyunlogin(String token) {
        return httpHelper.aliyunlogin(token);
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> huaweiLogin(Map<String, String> map) {
        // Takes a free-form map instead of named parameters. Keys are not checked here, so a
        // missing or misspelled key reaches the helper unchanged.
        return httpHelper.huaweiLogin(map);
    }


    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> openMultipleBox(String orderId, boolean isNew) {
        // orderId is a String here while openBoxByOrderId takes an int. The isNew flag is passed
        // through untouched, as it is in postRepeatOpenBox.
        return httpHelper.openMultipleBox(orderId, isNew);
    }

    @Override
    public Observable<BaseResponse<String>> sendCode(String phone, String type) {
        // type is a plain string and is not checked against any fixed set of values before it is
        // sent on.
        return httpHelper.sendCode(phone, type);
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> register(String phone, String password, String code) {
        // Unlike reset and modify, which carry a String payload, this returns a LoginEntity, so a
        // successful registration yields the same data as a login.
        return httpHelper.register(phone, password, code);
    }

    @Override
    public Observable<BaseResponse<String>> reset(String phone, String password, String code) {
        // Has the same three-argument shape as register and modify. In this class, only the helper
        // method called tells the three apart.
        return httpHelper.reset(phone, password, code);
    }

    @Override
    public Observable<BaseResponse<String>> modify(String phone, String password, String code) {
        return httpHelper.modify(phone, password, code);
    }

    @Override
    public Observable<BaseResponse<VersionEntity>> checkVersion(String type, String version) {
        // Both values are strings and no comparison is made here. Whatever decides whether an
        // update exists happens beyond this class.
        return httpHelper.checkVersion(type, version);
    }

    @Override
    public Observable<BaseResponse<NoticeEntity>> getNotice() {
        return httpHelper.getNotice();
    }

    @Override
    public Observable<BaseResponse<String>> drawNotice(Map<String, String> params) {
        // The params map is forwarded by reference, so changing it after the call but before the
        // helper reads it would change what is sent.
        return httpHelper.drawNotice(params);
    }

    @Override
    public Observable<BaseResponse<ConfigEntity>> getConfig() {
        return httpHelper.getConfig();
    }

    @Override
    public Observable<BaseResponse<List<BoxEntity>>> getBox(String isIndex) {
        // isIndex is a String rather than a boolean and is passed through verbatim, so its
        // accepted values are whatever the helper expects.
        return httpHelper.getBox(isIndex);
    }

    @Override
    public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int currentPage, int pageSize, String discountType) {
        // This is also where the four-argument overload below ends up when its boxId is 0.
        return httpHelper.getDiscountList(currentPage, pageSize, discountType);
    }

    @Override
    public Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int currentPage, int pageSize, String discountType, int boxId) {
        // A boxId of 0 means no box filter. For example, getDiscountList(1, 20, t, 0) becomes the
        // three-argument request, while getDiscountList(1, 20, t, 12) sends 12 on to the helper.
        // Any non-zero id, including a negative one, takes the second branch, so the helper's
        // four-argument method never receives 0 from here.
        if (boxId == 0) {
            return httpHelper.getDiscountList(currentPage, pageSize, discountType);
        } else {
            return httpHelper.getDiscountList(currentPage, pageSize, discountType, boxId);
        }
    }

    @Override
    public Observable<BaseResponse<String>> getDiscount(List<Integer> params) {
        // The list of ids is sent as given. An empty list is forwarded rather than
        // short-circuited.
        return httpHelper.getDiscount(params);
    }

    @Override
    public Observable<BaseResponse<Paging<DrawEntity>>> getDrawList(int currentPage, int pageSize) {
        return httpHelper.getDrawList(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<String>> getDraw(List<Integer> list) {
        // Same pattern as getDiscount: a list of integer ids in, a String payload back, with no
        // local filtering of empty or duplicate ids.
        return httpHelper.getDraw(list);
    }

    @Override
    public Observable<BaseResponse<List<LanternEntity>>> getLanternData() {
        return httpHelper.getLanternData();
    }

    @Override
    public Observable<BaseResponse<List<String>>> getBoxParams(int boxId) {
        // For the same boxId, this returns bare strings while getHomeBoxParams returns structured
        // HomeBoxParamsEntity items.
        return httpHelper.getBoxParams(boxId);
    }

    /**
     * 获取首页具体参数
     */
    @Override
    public Observable<BaseResponse<List<HomeBoxParamsEntity>>> getHomeBoxParams(int boxId) {
        return httpHelper.getHomeBoxParams(boxId);
    }

    @Override
    public Observable<BaseResponse<Integer>> getCouponCount() {
        // The payload is a boxed Integer, so a response without data can carry null. Unboxing it
        // without a check would throw.
        return httpHelper.getCouponCount();
    }

    @Override
    public Observable<BaseResponse<Integer>> getCardCount() {
        return httpHelper.getCardCount();
    }

    @Override
    public Observable<BaseResponse<SelectCouponCardCountEntity>> getSelectCouponCardCount() {
        // Returns one entity, whereas getCouponCount and getCardCount each return a single
        // Integer.
        return httpHelper.getSelectCouponCardCount();
    }

    @Override
    public Observable<BaseResponse<Boolean>> getShareInfo() {
        return httpHelper.getShareInfo();
    }

    @Override
    public Observable<BaseResponse<DiscountEntity>> getShareGift() {
        return httpHelper.getShareGift();
    }

    @Override
    public Observable<BaseResponse<Boolean>> checkIsNew() {
        return httpHelper.checkIsNew();
    }

    @Override
    public Observable<BaseResponse<Paging<CouponEntity>>> getEffectiveCoupon(Map<String, String> map) {
        return httpHelper.getEffectiveCoupon(map);
    }

    @Override
    public Observable<BaseResponse<List<GiftEntity>>> getBoxList(int boxId) {
        // Overload resolution picks the payload type. An int id returns a list of GiftEntity,
        // while the Map overload further down returns a StockEntity.
        return httpHelper.getBoxList(boxId);
    }

    @Override
    public Observable<BaseResponse<String>> getPlayInstructions() {
        return httpHelper.getPlayInstructions();
    }

    @Override
    public Observable<BaseResponse<CommodityEntity>> getCommodity(int commodityId) {
        // The commodityId used here is the same key that collectCommodity, cancelCommodity and
        // commodityIsCollect take.
        return httpHelper.getCommodity(commodityId);
    }

    @Override
    public Observable<BaseResponse<TreasureEntity>> getUserTreasure() {
        return httpHelper.getUserTreasure();
    }

    @Override
    public Observable<BaseResponse<String>> collectCommodity(int commodityId) {
        return httpHelper.collectCommodity(commodityId);
    }

    @Override
    public Observable<BaseResponse<String>> cancelCommodity(int commodityId) {
        return httpHelper.cancelCommodity(commodityId);
    }

    @Override
    public Observable<BaseResponse<String>> commodityIsCollect(int commodityId) {
        // The answer comes back as a String payload, not a Boolean, so callers must interpret the
        // text themselves.
        return httpHelper.commodityIsCollect(commodityId);
    }

    @Override
    public Observable<BaseResponse<AttributeEntity>> getCommodityPrice(String params) {
        // The price lookup is keyed by one opaque string rather than separate attribute values.
        // How that string is built is left to the caller.
        return httpHelper.getCommodityPrice(params);
    }

    @Override
    public Observable<BaseResponse<CollectionEntity>> getCommodityList(int currentPage, int pageSize) {
        // Takes page and size like the Paging endpoints but returns a CollectionEntity, so paging
        // fields are read from that type instead.
        return httpHelper.getCommodityList(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<RecommendEntity>>> getRecommendList() {
        return httpHelper.getRecommendList();
    }

    @Override
    public Observable<BaseResponse<String>> cancelAccount(CancellationEntity cancellationEntity) {
        // The whole CancellationEntity is handed over as one object. Fields left unset travel in
        // whatever state the caller left them.
        return httpHelper.cancelAccount(cancellationEntity);
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> getDefaultAddress() {
        return httpHelper.getDefaultAddress();
    }

    @Override
    public Observable<BaseResponse<Paging<ManageEntity>>> getAllAddress(int currentPage, int pageSize) {
        // Addresses are paged by currentPage and pageSize, while getDefaultAddress returns a
        // single ManageEntity with no paging.
        return httpHelper.getAllAddress(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<AreaEntity>>> getAreaById(int id) {
        // Takes an int id and returns a list of AreaEntity. Each level of an area picker can call
        // this again with a chosen child's id.
        return httpHelper.getAreaById(id);
    }

    @Override
    public Observable<BaseResponse<OrderBoxEntity>> openBoxByOrderId(int orderId) {
        // Returns a single OrderBoxEntity for an int order id, whereas openMultipleBox returns a
        // list for a String order id.
        return httpHelper.openBoxByOrderId(orderId);
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> addNewAddress(AddressEntity address) {
        // Both addNewAddress and editAddress send an AddressEntity and get back the stored
        // ManageEntity, so the caller can refresh its list from the reply.
        return httpHelper.addNewAddress(address);
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> editAddress(AddressEntity address) {
        return httpHelper.editAddress(address);
    }

    @Override
    public Observable<BaseResponse<String>> removeAddress(int id) {
        // Removal is by numeric id only. Nothing here checks whether the id is the current default
        // address.
        return httpHelper.removeAddress(id);
    }

    @Override
    public Observable<BaseResponse<List<PaymentEntity>>> getPaymentMethod() {
        return httpHelper.getPaymentMethod();
    }

    @Override
    public Observable<BaseResponse<PayEntity>> pay(int addressId, int count, long skuId, int type, String remark) {
        // skuId is the only long parameter in this class. An int passed by a caller widens to long
        // automatically, and the other ids stay int.
        return httpHelper.pay(addressId, count, skuId, type, remark);
    }

    @Override
    public Observable<BaseResponse<String>> alipay(int orderId, String orderType, String payType) {
        // The order id goes with two string selectors that are not checked here. The result is a
        // plain String payload for the caller to interpret.
        return httpHelper.alipay(orderId, orderType, payType);
    }

    @Override
    public Observable<BaseResponse<String>> wechatPay(int orderId, String orderType) {
        return httpHelper.wechatPay(orderId, orderType);
    }

    @Override
    public Observable<BaseResponse<String>> payForPostage(int orderId, String payType) {
        // Postage payment is keyed by order id. The variant below drops payType and takes only the
        // order id.
        return httpHelper.payForPostage(orderId, payType);
    }

    @Override
    public Observable<BaseResponse<String>> payForPostageByWeChatPay(int orderId) {
        return httpHelper.payForPostageByWeChatPay(orderId);
    }

    @Override
    public Observable<BaseResponse<BoxResponse>> createBoxOrder(int boxId, int count, Integer couponId, String multipleOpen) {
        // couponId is boxed, so a caller may pass null to mean no coupon. It is forwarded
        // unchecked, and how null is sent depends on the HttpHelper.
        return httpHelper.createBoxOrder(boxId, count, couponId, multipleOpen);
    }

    @Override
    public Observable<BaseResponse<SecResponse>> createNewBoxOrder(String boxId, String count, String discountId, String multipleOpen) {
        // Every argument is a String here, unlike createBoxOrder's ints. This returns SecResponse,
        // the same type as the link, sec and group order methods.
        return httpHelper.createNewBoxOrder(boxId, count, discountId, multipleOpen);
    }

    @Override
    public Observable<BaseResponse<SecResponse>> createLinkBoxOrder
            (String boxId, String count, String discountId, String multipleOpen) {
        return httpHelper.createLinkBoxOrder(boxId, count, discountId, multipleOpen);
    }

    @Override
    public Observable<BaseResponse<SecResponse>> createSecBoxOrder(String boxId, String activityId, String segmentId) {
        // activityId and segmentId travel as strings here, while getRushEntity and changeNotify
        // take the same pair as ints.
        return httpHelper.createSecBoxOrder(boxId, activityId, segmentId);
    }

    /**
     * 创建--开团赏
     */
    @Override
    public Observable<BaseResponse<SecResponse>> createGroupBoxOrder
    (String groupActivityId, String isLeader, String roomId, String type, String activityAwardId) {
        // All five values, including the isLeader flag, are strings. They are forwarded in the
        // order received, so swapping two string arguments compiles but sends the wrong values.
        return httpHelper.createGroupBoxOrder(groupActivityId, isLeader, roomId, type, activityAwardId);
    }

    @Override
    public Observable<BaseResponse<SwitchReYunEntity>> getReYunSwitch() {
        return httpHelper.getReYunSwitch();
    }

    @Override
    public Observable<BaseResponse<String>> getCheckLinkBox() {
        return httpHelper.getCheckLinkBox();
    }

    @Override
    public Observable<BaseResponse<String>> commitSheet(String customer, String contact, String text, String orderId, List<String> strings, String type) {
        // The list of strings is forwarded with the other fields. An empty list is sent as is.
        return httpHelper.commitSheet(customer, contact, text, orderId, strings, type);
    }

    @Override
    public Observable<BaseResponse<Paging<CouponEntity>>> getCouponList(int currentPage, int pageSize, int status) {
        // status is an int filter passed straight through alongside the paging arguments.
        return httpHelper.getCouponList(currentPage, pageSize, status);
    }

    @Override
    public Observable<BaseResponse<CaseEntity>> getTargetBox(int boxId) {
        return httpHelper.getTargetBox(boxId);
    }

    @Override
    public Observable<BaseResponse<String>> getPostageByAddress(int addressId) {
        // The postage comes back as a String payload, not a number, so any arithmetic needs
        // parsing by the caller.
        return httpHelper.getPostageByAddress(addressId);
    }

    @Override
    public Observable<BaseResponse<ManageEntity>> getLocationData(int addressId) {
        return httpHelper.getLocationData(addressId);
    }

    /**
     * 获取排行榜
     */
    @Override
    public Observable<BaseResponse<List<RankEntity>>> getRankData() {
        return httpHelper.getRankData();
    }

    @Override
    public Observable<BaseResponse<ClockEntity>> getPunchClockData() {

        // Takes no arguments, so the user is not identified in this call. punchTheClock below
        // follows the same pattern.
        return httpHelper.getPunchClockData();
    }

    @Override
    public Observable<BaseResponse<WelfareCenterEntity>> getWelfareCenterData() {
        return httpHelper.getWelfareCenterData();
    }

    @Override
    public Observable<BaseResponse<PunchEntity>> punchTheClock() {
        return httpHelper.punchTheClock();
    }

    @Override
    public Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(int currentPage, int pageSize) {
        // Paged like the other list endpoints, but each item is a MatchEntity.
        return httpHelper.getHistoryNotice(currentPage, pageSize);
    }

    @Override
    public Observable<BaseResponse<List<DurationEntity>>> getDurationData() {
        return httpHelper.getDurationData();
    }

    @Override
    public Observable<BaseResponse<List<PointEntity>>> getPointData() {
        return httpHelper.getPointData();
    }

    @Override
    public Observable<BaseResponse<List<RushEntity>>> getRushEntity(int activityId, int segmentId) {
        // The int activityId and segmentId pair here matches changeNotify's, so both can be fed
        // from the same selection.
        return httpHelper.getRushEntity(activityId, segmentId);
    }

    @Override
    public Observable<BaseResponse<List<GiftEntity>>> getRushList(int boxId) {
        // Returns the same List<GiftEntity> type as getBoxList(int), so one adapter can show
        // either result.
        return httpHelper.getRushList(boxId);
    }

    @Override

    public Observable<BaseResponse<String>> changeNotify(int activityId, int segmentId) {
        return httpHelper.changeNotify(activityId, segmentId);
    }

    @Override
    public Observable<BaseResponse<String>> getMediaData(String code) {
        return httpHelper.getMediaData(code);
    }

    /**
     * 新商城分类列表
     */
    @Override
    public Observable<BaseResponse<List<MallListTypeEntity>>> getMallTypeList() {
        return httpHelper.getMallTypeList();
    }

    /**
     * 新商城- Banner
     */
    @Override
    public Observable<BaseResponse<RecommendEntity>> getMallBanner(Map<String, String> map) {
        // The banner, list and hot-goods mall calls all take a map and return RecommendEntity, so
        // they share one parsing path.
        return httpHelper.getMallBanner(map);
    }

    /**
     * 新商城- 列表,搜索
     */
    @Override
    public Observable<BaseResponse<RecommendEntity>> getMallList(Map<String, String> map) {
        return httpHelper.getMallList(map);
    }

    /**
     * 新商城- 热卖
     */
    @Override
    public Observable<BaseResponse<RecommendEntity>> getHotGoodsList(Map<String, String> map) {
        return httpHelper.getHotGoodsList(map);
    }

    /**
     * 赏品堂--所有
     */
    @Override
    public Observable<BaseResponse<List<MenuEntity>>> getAllTab() {
        return httpHelper.getAllTab();
    }

    /**
     * 赏品堂--热搜
     */
    @Override
    public Observable<BaseResponse<List<HotSearchEntity>>> getHotSearch(Map<String, String> url) {
        // The map parameter is named url, but it is a plain map forwarded as is.
        return httpHelper.getHotSearch(url);
    }

    @Override
    public Observable<BaseResponse<ByGoodsContEntity>> getByGroupCont() {
        return httpHelper.getByGroupCont();
    }

    @Override
    public Observable<BaseResponse<OrderEntity>> getOrderList(Map<String, String> path) {
        // The query map is forwarded without defaults, so paging or status keys must already be in
        // it.
        return httpHelper.getOrderList(path);
    }

    @Override
    public Observable<BaseResponse<StockEntity>> getGoodsList(Map<String, String> url) {
        return httpHelper.getGoodsList(url);
    }

    @Override
    public Observable<BaseResponse<StockEntity>> getBoxList(Map<String, String> url) {
        // This Map overload of getBoxList returns StockEntity, unlike the int overload, which
        // returns a gift list.
        return httpHelper.getBoxList(url);
    }

    @Override
    public Observable<BaseResponse<String>> postGoodsFb(SellGoodsEntity path) {
        // The whole SellGoodsEntity is sent as one object. The reply is a bare String.
        return httpHelper.postGoodsFb(path);
    }

    @Override
    public Observable<BaseResponse<BoxDetailsEntity>> getBoxDetails(Map<String, String> url) {
        // Shares BoxDetailsEntity with getOrderDetails, so one detail screen can bind either
        // reply.
        return httpHelper.getBoxDetails(url);
    }

    @Override
    public Observable<BaseResponse<Boolean>> getPayCmb(Map<String, String> path) {
        // First in a group of three: this get call returns a Boolean, while the post and postage
        // calls return ZSPayEntity. The Hsty methods below repeat the same pattern.
        return httpHelper.getPayCmb(path);
    }

    @Override
    public Observable<BaseResponse<ZSPayEntity>> postPayCmb(Map<String, String> path) {
        return httpHelper.postPayCmb(path);
    }

    @Override
    public Observable<BaseResponse<ZSPayEntity>> payCmbPostage(Map<String, String> path) {
        return httpHelper.payCmbPostage(path);
    }

    /**
     * Mirrors getPayCmb: a Boolean check first, then post and postage calls that return
     * ZSPayEntity.
     */
    @Override
    public Observable<BaseResponse<Boolean>> getPayHsty(Map<String, String> path) {
        return httpHelper.getPayHsty(path);
    }

    @Override
    public Observable<BaseResponse<ZSPayEntity>> postPayHsty(Map<String, String> path) {
        return httpHelper.postPayHsty(path);
    }

    @Override
    public Observable<BaseResponse<ZSPayEntity>> payHstyPostage(Map<String, String> path) {
        return httpHelper.payHstyPostage(path);
    }

    @Override
    public Observable<BaseResponse<BoxDetailsEntity>> getOrderDetails(Map<String, String> url) {
        return httpHelper.getOrderDetails(url);
    }

    @Override
    public Observable<BaseResponse<String>> postConfirmReceive(CancelOrderEntity path) {
        // Confirm-receive and cancel both take a CancelOrderEntity. Only the helper method chosen
        // tells the two actions apart.
        return httpHelper.postConfirmReceive(path);
    }

    @Override
    public Observable<BaseResponse<String>> postCancelOrder(CancelOrderEntity path) {
        return httpHelper.postCancelOrder(path);
    }

    @Override
    public Observable<BaseResponse<KdStateEntity>> getOrderKd(Map<String, String> url) {
        // Forwards the query map and returns a KdStateEntity for the order.
        return httpHelper.getOrderKd(url);
    }

    @Override
    public Observable<BaseResponse<OrderBoxEntity>> postOpenBox(OrderBoxEntity path) {
        // The single-box open returns one OrderBoxEntity, while postNewOpenBox with the same input
        // type returns a list.
        return httpHelper.postOpenBox(path);
    }

    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> postNewOpenBox(OrderBoxEntity path) {
        return httpHelper.postNewOpenBox(path);
    }

    @Override
    public Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBox(Map<String, Object> map, boolean isNew) {
        // The map values are Object, so mixed types such as numbers and lists can be sent. isNew
        // is forwarded beside the map.
        return httpHelper.postRepeatOpenBox(map, isNew);
    }

    @Override

    public Observable<BaseResponse<List<OrderBoxEntity>>> openNewBoxByOrderId(@Body Map<String, String> queryMap) {
        // The Retrofit annotation on this parameter does not change what this method does; the map
        // is forwarded untouched to the helper.
        return httpHelper.openNewBoxByOrderId(queryMap);
    }

    @Override
    public Observable<BaseResponse<String>> postUpDateHeaderUrl(@Body Map<String, String> queryMap) {
        return httpHelper.postUpDateHeaderUrl(queryMap);
    }

    @Override
    public Observable<BaseResponse<String>> postUpDateNickname(@Body Map<String, String> queryMap) {
        return httpHelper.postUpDateNickname(queryMap);
    }

    @Override
    public Observable<BaseResponse<Paging<MyCardEntity>>> getCardList(@QueryMap Map<String, String> params) {
        // As in the other methods here, @QueryMap only annotates the parameter. The map reaches
        // the helper unchanged and unvalidated.
        return httpHelper.getCardList(params);
    }

    @Override
    public Observable<BaseResponse<List<CardBoxIdEntity>>> getCardBoxId(@QueryMap Map<String, String> params) {
        return httpHelper.getCardBoxId(params);
    }

    @Override
    public Observable<BaseResponse<Integer>> getFakeOpenCount() {
        return httpHelper.getFakeOpenCount();
    }

    @Override
    public Observable<BaseResponse<String>> UpDeviceId(@QueryMap Map<String, String> params) {
        return httpHelper.UpDeviceId(params);
    }

    @Override
    public Observable<BaseResponse<String>> UpReYunLog(@QueryMap Map<String, String> params) {
        return httpHelper.UpReYunLog(params);
    }

    @Override
    public Observable<BaseResponse<Paging<WishEntity>>> getWishPoolList(@QueryMap Map<String, String> params) {
        // Within the wish-pool trio, list and delete take query maps and add takes a body map.
        // Each is forwarded as received.
        return httpHelper.getWishPoolList(params);
    }

    @Override
    public Observable<BaseResponse<String>> deleteWishPoolList(@QueryMap Map<String, String> params) {
        return httpHelper.deleteWishPoolList(params);
    }

    @Override
    public Observable<BaseResponse<String>> addWishPoolList(@Body Map<String, String> params) {
        return httpHelper.addWishPoolList(params);
    }

    @Override
    public Observable<BaseResponse<List<ProblemEntity>>> getProblemList() {
        return httpHelper.getProblemList();
    }

    @Override
    public Observable<BaseResponse<List<LoginImageEntity>>> getLoginImages() {
        return httpHelper.getLoginImages();
    }

    @Override
    public Observable<BaseResponse<String>> getSplashPermission() {
        return httpHelper.getSplashPermission();
    }

    @Override
    public Observable<BaseResponse<CardRuleEntity>> getCardRule() {
        return httpHelper.getCardRule();
    }

    @Override
    public Observable<BaseResponse<String>> postDeleteOrder(@Body Map<String, String> params) {
        return httpHelper.postDeleteOrder(params);
    }

    @Override
    public Observable<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(@QueryMap Map<String, String> params) {
        return httpHelper.getNoticeDetails(params);
    }

    @Override
    public Observable<BaseResponse<FreeExtractEntity>> getCanFreeExtract() {
        return httpHelper.getCanFreeExtract();
    }

    @Override
    public Observable<BaseResponse<FreeExtractEntity>> getFirstLevel() {
        return httpHelper.getFirstLevel();
    }

    @Override
    public Observable<BaseResponse<Paging<MhGroupActivityVo>>> getGroupListData(@QueryMap Map<String, String> params) {
        // getGroupListData and getMyGroupListData share the same parameter and
        // Paging<MhGroupActivityVo> result. Only the helper method called differs.
        return httpHelper.getGroupListData(params);
    }

    @Override
    public Observable<BaseResponse<Paging<MhGroupActivityVo>>> getMyGroupListData(@QueryMap Map<String, String> params) {
        return httpHelper.getMyGroupListData(params);
    }

    @Override
    public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetail(@Query("roomCode") String params) {
        // Looks up group details by the roomCode string. The next method returns the same
        // GroupBookingDetailEntity from an orderId string.
        return httpHelper.getGroupBookingDetail(params);
    }

    @Override
    public Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetailByOrderId(@Query("orderId") String params) {
        return httpHelper.getGroupBookingDetailByOrderId(params);
    }

    @Override
    public Observable<BaseResponse<DrawGroupBookingAwardEntity>> drawGroupBookingAward(@Body Map<String, String> params) {
        return httpHelper.drawGroupBookingAward(params);
    }

    @Override
    public Observable<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String params) {
        // The roomId string is forwarded as is. The reply is a String payload, not a Boolean.
        return httpHelper.checkCanGroupBooking(params);
    }


    @Override
    public Observable<BaseResponse<BoxEntity>> getNewPlayerGift() {
        return httpHelper.getNewPlayerGift();
    }


    @Override
    public Observable<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward() {
        return httpHelper.getDailyActivityAward();
    }

    @Override
    public Observable<BaseResponse<String>> drawDailyActivityAward(@Body DailyActivityAwardEntity.ListBean dailyActivityAwardBean) {
        // Takes one ListBean item from the DailyActivityAwardEntity returned by
        // getDailyActivityAward, not the whole entity.
        return httpHelper.drawDailyActivityAward(dailyActivityAwardBean);
    }

    @Override
    public Observable<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoods(@Query("boxId") String boxId) {
        // boxId is a String here, while getBoxDetail, getOpenBoxData and checkBoxIsSale take it as
        // an int.
        return httpHelper.getOpenBoxShowGoods(boxId);
    }

    @Override
    public Observable<BaseResponse<BoxEntity>> getNewPlayerBuyGift() {
        return httpHelper.getNewPlayerBuyGift();
    }




    @Override
    public Observable<BaseResponse<String>> getDayDayImage() {
        return httpHelper.getDayDayImage();
    }

    @Override
    public Observable<BaseResponse<MhChessCombinationVoEntity>> getActivityList() {
        return httpHelper.getActivityList();
    }

    @Override
    public Observable<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO activityTaskVoListDTO) {
        // Sends one ActivityTaskVoListDTO taken from the MhChessCombinationVoEntity that
        // getActivityList returns.
        return httpHelper.postPlayChess(activityTaskVoListDTO);
    }

    @Override
    public Observable<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO mhPlayChessAndAwardVoListDTO) {
        // Sends one MhPlayChessAndAwardVoListDTO from that same activity entity and gets back a
        // ChessAwardEntity.
        return httpHelper.postChessAward(mhPlayChessAndAwardVoListDTO);
    }

    @Override
    public Observable<BaseResponse<ChoiceRepeatGoodsVoEntity>> postRepeat2to1(@Body Map<String, Object> choiceRepeatGoodsRequest) {
        // Like postCxmRepeat2to1, this takes a Map with Object values. postSelectRepeat2to1 below
        // takes only String values.
        return httpHelper.postRepeat2to1(choiceRepeatGoodsRequest);
    }


    @Override
    public Observable<BaseResponse<CxmRepeatGoodsEntity>> postCxmRepeat2to1(@Body Map<String, Object> choiceRepeatGoodsRequest) {
        return httpHelper.postCxmRepeat2to1(choiceRepeatGoodsRequest);
    }

    @Override
    public Observable<BaseResponse<String>> postSelectRepeat2to1(@Body Map<String, String> request) {
        return httpHelper.postSelectRepeat2to1(request);
    }

    @Override
    public Observable<BaseResponse<MhBeanExchangeEntity>> postExchangeById(@Body Map<String, String> params) {
        // Exchange requests send a String map. The exchange history below is paged through a query
        // map.
        return httpHelper.postExchangeById(params);
    }

    @Override
    public Observable<BaseResponse<Paging<BeanExchangeListEntity>>> getBeanExchangeList(@QueryMap Map<String, String> params) {
        return httpHelper.getBeanExchangeList(params);
    }

    @Override
    public Observable<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturnData() {
        return httpHelper.getAllMoneyReturnData();
    }

    @Override
    public Observable<BaseResponse<String>> getWxWelfareOfficeQrcode() {
        return httpHelper.getWxWelfareOfficeQrcode();
    }


    @Override
    public Observable<BaseResponse<List<GroupAwardListEntity>>> getGroupAwardList(@QueryMap Map<String, String> params) {
        return httpHelper.getGroupAwardList(params);
    }

    @Override
    public Observable<BaseResponse<FloatWinDataEntity>> getFloatWinData() {
        return httpHelper.getFloatWinData();
    }

    @Override
    public Observable<BaseResponse<SelectBoxConfirmEntity>> getSelectBoxConfirm(Map<String, Object> map) {
        // Another Object-valued map, so numbers or nested values pass through without conversion
        // to strings.
        return httpHelper.getSelectBoxConfirm(map);
    }

    @Override
    public Observable<BaseResponse<ArrayList<SelectEveryDayTask>>> getSelectEveryDayTask() {
        // The declared payload is a concrete ArrayList instead of List, so callers may use
        // ArrayList-only methods on it.
        return httpHelper.getSelectEveryDayTask();
    }

    @Override
    public Observable<BaseResponse<EveryDayTaskGetAward>> postDayTaskAward(@Body SelectEveryDayTask task) {
        // Takes a single SelectEveryDayTask, the element type of the list from
        // getSelectEveryDayTask.
        return httpHelper.postDayTaskAward(task);
    }


    @Override
    public Observable<BaseResponse<CxmOpenBoxEntity>> postOpenCxmBox(Map<String, Object> openValue, boolean more) {
        // The more flag is forwarded beside the Object-valued map, like isNew in
        // postRepeatOpenBox.
        return httpHelper.postOpenCxmBox(openValue, more);
    }


    @Override
    public Observable<BaseResponse<HomeBannerBean>> getHomeBanner() {
        return httpHelper.getHomeBanner();
    }

    @Override
    public Observable<BaseResponse<List<BoxTypeListBean>>> getBoxTypeList() {
        return httpHelper.getBoxTypeList();
    }

    @Override
    public Observable<BaseResponse<BoxEntity>> getBoxDetail(@Query("boxId") int boxId) {
        // checkBoxIsSale and getBoxDetail both return BoxEntity for an int boxId, so the same
        // model serves both.
        return httpHelper.getBoxDetail(boxId);
    }

    @Override
    public Observable<BaseResponse<List<OpenBoxDataBean>>> getOpenBoxData(@Query("boxId") int boxId) {
        // Returns a list of OpenBoxDataBean for the int boxId, passed through unchanged.
        return httpHelper.getOpenBoxData(boxId);
    }

    @Override
    public Observable<BaseResponse<BoxEntity>> checkBoxIsSale(@Query("boxId") int boxId) {
        return httpHelper.checkBoxIsSale(boxId);
    }

    @Override
    public Observable<BaseResponse<List<HomeAutoDialogListBean>>> getHomeAutoDialogList() {
        return httpHelper.getHomeAutoDialogList();
    }

    @Override
    public Observable<BaseResponse<NewPlayerBoxAfterNextBean>> getNewPlayerBoxAfterNext() {
        return httpHelper.getNewPlayerBoxAfterNext();
    }



    @Override
    public Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo() {
        // The home roulette data below returns this same LuckyRouletteInfoEntity type, so both
        // views can share one model.
        return httpHelper.getLuckyRouletteInfo();
    }

    @Override
    public Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> getLuckyRouletteRecord(@QueryMap Map<String, String> params) {
        // Paged through a query map, like the other record lists in this class.
        return httpHelper.getLuckyRouletteRecord(params);
    }

    @Override
    public Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward() {
        // Takes no arguments. The home roulette award below returns the same
        // LuckyRouletteAwardEntity type.
        return httpHelper.getLuckyRouletteAward();
    }
    @Override
    public Observable<BaseResponse<LuckyRouletteInfoEntity>> getHomeLuckyRouletteData() {
        return httpHelper.getHomeLuckyRouletteData();
    }


    @Override
    public Observable<BaseResponse<LuckyRouletteAwardEntity>> getHomeLuckyRouletteAward() {
        return httpHelper.getHomeLuckyRouletteAward();
    }


    @Override
    public Observable<BaseResponse<RelationEntity>> getRelation() {
        return httpHelper.getRelation();
    }

    /**
     * 游戏抽取商品
     */

    @Override
    public Observable<BaseResponse<LotteryEntity>> getLottery() {
        return httpHelper.getLottery();
    }

    @Override
    public Observable<BaseResponse<FlipCardInfoBean>> getFlipCardInfo() {
        return httpHelper.getFlipCardInfo();
    }

    @Override
    public Observable<BaseResponse<GetFlipCardAwardBean>> getFlipCardAward(Map<String, Integer> map) {
        // The only map here with Integer values. Passing a Map with String values will not
        // compile.
        return httpHelper.getFlipCardAward(map);
    }

    @Override
    public Observable<BaseResponse<String>> getStarRule() {
        return httpHelper.getStarRule();
    }

    @Override
    public Observable<BaseResponse<FirstOrderFreeBean>> getFirstOrderFreeData() {
        return httpHelper.getFirstOrderFreeData();
    }

    @Override
    public Observable<BaseResponse<HomeFloatWinBean>> getHomeFloatWinData() {
        return httpHelper.getHomeFloatWinData();
    }

    @Override
    public Observable<BaseResponse<WithdrawBean>> firstOrderFreeWithdraw() {
        // Takes no arguments and returns a WithdrawBean. It pairs with getFirstOrderFreeData
        // above.
        return httpHelper.firstOrderFreeWithdraw();
    }

    @Override
    public Observable<BaseResponse<GetLine2And3CouponBean>> getLink2Coupon() {
        // getLink2Coupon and getLink3Coupon return the same GetLine2And3CouponBean type. Only the
        // helper method called differs.
        return httpHelper.getLink2Coupon();
    }

    @Override
    public Observable<BaseResponse<GetLine2And3CouponBean>> getLink3Coupon() {
        return httpHelper.getLink3Coupon();
    }

    @Override
    public Observable<BaseResponse<GetLink5InfoByBoxIdBean>> getLink5DataByBoxId(int boxId) {
        // The int boxId is forwarded unchanged to fetch the GetLink5InfoByBoxIdBean.
        return httpHelper.getLink5DataByBoxId(boxId);
    }

    @Override
    public Observable<BaseResponse<ResourceFileBean>> getResourceFile() {
        // Like every method here, this returns the helper's Observable unchanged, so the caller's
        // subscription decides when and on which thread the result is handled.
        return httpHelper.getResourceFile();
    }
}
