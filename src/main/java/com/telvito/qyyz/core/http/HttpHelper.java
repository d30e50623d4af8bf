/*
 * Declares every backend call as a method that returns an Observable of BaseResponse, and the
 * caller gets the reply's code, message and data from that wrapper. DataManager passes these calls
 * on, and HttpHelperImpl_Factory builds the implementation around a DataApi. Callers usually apply
 * RxUtil.transformer(), which turns each reply into its data or into an ApiException. A reply with
 * code 0 but null data then completes without emitting anything, so an onNext handler never runs.
 * Methods whose data is a String, Boolean or Integer are the ones most open to this.
 */
package com.telvito.qyyz.core.http;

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
 * Every backend request the app makes, as DataManager exposes them; HttpHelperImpl builds each
 * request's parameters and sends it through DataApi.
 */
public interface HttpHelper {

    /**
     * The password, SMS-code, aliyun-token and huawei paths all reply with the same LoginEntity,
     * so one handler can finish any of the login flows.
     */
    Observable<BaseResponse<LoginEntity>> loginByPwd(String account, String password);

    Observable<BaseResponse<LoginEntity>> loginByCode(String account, String code);

    Observable<BaseResponse<LoginEntity>> aliyunlogin(String aliyunToken);

    /**
     * Returns a list of OrderBoxEntity, one element per item, where openBoxByOrderId returns only
     * one; isNew is a separate argument and is not part of orderId.
     */
    Observable<BaseResponse<List<OrderBoxEntity>>> openMultipleBox(String orderId, boolean isNew);

    /**
     * Unlike the other logins, the huawei one takes its fields as a free map, so the caller must
     * supply the keys the backend expects.
     */
    Observable<BaseResponse<LoginEntity>> huaweiLogin(Map<String, String> params);

    /**
     * The type string is passed through unchanged; the code that receives it (register, reset or
     * modify) is sent again as the code argument of those calls.
     */
    Observable<BaseResponse<String>> sendCode(String account, String type);

    Observable<BaseResponse<LoginEntity>> register(String account, String password, String code);

    Observable<BaseResponse<String>> reset(String account, String password, String code);

    Observable<BaseResponse<String>> modify(String account, String password, String code);

    Observable<BaseResponse<VersionEntity>> checkVersion(String storeType, String versionCode);

    Observable<BaseResponse<NoticeEntity>> getNotice();

    Observable<BaseResponse<String>> drawNotice(Map<String, String> map);

    Observable<BaseResponse<ConfigEntity>> getConfig();

    Observable<BaseResponse<List<BoxEntity>>> getBox(String isIndex);

    Observable<BaseResponse<Boolean>> checkIsNew();

    /**
     * The map carries the paging and filter keys itself; getCouponList below takes the same kind
     * of query as typed page, size and status values.
     */
    Observable<BaseResponse<Paging<CouponEntity>>> getEffectiveCoupon(Map<String, String> params);

    /**
     * The overload without boxId lists discounts of a type in general; the one below also narrows
     * by box, and overload resolution picks the version by argument count.
     */
    Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int page, int pageSize, String discountType);

    Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(int page, int pageSize, String discountType, int boxId);

    /**
     * Both claim calls take a list of ids, so several discounts or draws are handled in one
     * request, and the answer is only a String.
     */
    Observable<BaseResponse<String>> getDiscount(List<Integer> idList);

    Observable<BaseResponse<Paging<DrawEntity>>> getDrawList(int page, int size);

    Observable<BaseResponse<String>> getDraw(List<Integer> idList);

    Observable<BaseResponse<List<LanternEntity>>> getLanternData();

    Observable<BaseResponse<List<String>>> getBoxParams(int boxId);

    Observable<BaseResponse<List<HomeBoxParamsEntity>>> getHomeBoxParams(int boxId);

    /**
     * The count arrives as a boxed Integer; if the data is null, RxUtil.transformer() completes
     * without emitting, rather than emitting 0.
     */
    Observable<BaseResponse<Integer>> getCouponCount();

    Observable<BaseResponse<Integer>> getCardCount();

    Observable<BaseResponse<SelectCouponCardCountEntity>> getSelectCouponCardCount();

    Observable<BaseResponse<Boolean>> getShareInfo();

    Observable<BaseResponse<DiscountEntity>> getShareGift();

    /**
     * Two overloads share this name: the int version returns GiftEntity items of one box, and the
     * Map version below returns a StockEntity page.
     */
    Observable<BaseResponse<List<GiftEntity>>> getBoxList(int boxId);

    Observable<BaseResponse<String>> getPlayInstructions();

    Observable<BaseResponse<CommodityEntity>> getCommodity(int id);

    Observable<BaseResponse<TreasureEntity>> getUserTreasure();

    Observable<BaseResponse<String>> collectCommodity(int id);

    Observable<BaseResponse<String>> cancelCommodity(int id);

    Observable<BaseResponse<String>> commodityIsCollect(int id);

    Observable<BaseResponse<AttributeEntity>> getCommodityPrice(String attr);

    /**
     * Paging here is typed page and size, while the Map-based lists further down carry their
     * paging inside the map.
     */
    Observable<BaseResponse<CollectionEntity>> getCommodityList(int page, int size);

    Observable<BaseResponse<List<RecommendEntity>>> getRecommendList();

    /**
     * The Retrofit annotations in this interface have no effect here; Retrofit reads them only on
     * an interface passed to Retrofit.create, which is DataApi in this code.
     */
    Observable<BaseResponse<String>> cancelAccount(@Body CancellationEntity data);

    Observable<BaseResponse<ManageEntity>> getDefaultAddress();

    Observable<BaseResponse<Paging<ManageEntity>>> getAllAddress(int page, int size);

    Observable<BaseResponse<List<AreaEntity>>> getAreaById(int pid);

    /**
     * Adding and editing both send a whole AddressEntity and return the saved ManageEntity, so the
     * caller can show the server's copy rather than its own.
     */
    Observable<BaseResponse<ManageEntity>> addNewAddress(AddressEntity data);

    Observable<BaseResponse<ManageEntity>> editAddress(AddressEntity data);

    Observable<BaseResponse<String>> removeAddress(int id);

    Observable<BaseResponse<List<PaymentEntity>>> getPaymentMethod();

    /**
     * skuId is a long while the other ids are ints; count and type go out with it, and the
     * PayEntity that comes back is the order to be paid.
     */
    Observable<BaseResponse<PayEntity>> pay(int addressId, int count, long skuId, int type, String remark);

    /**
     * alipay takes an orderType and a payType, while wechatPay takes only the orderType, and all
     * these payment calls answer with a String.
     */
    Observable<BaseResponse<String>> alipay(int orderId, String orderType, String payType);

    Observable<BaseResponse<String>> wechatPay(int orderId, String orderType);

    /**
     * Postage has its own pair of payment calls, keyed by orderId alone.
     */
    Observable<BaseResponse<String>> payForPostage(int orderId, String payType);

    Observable<BaseResponse<String>> payForPostageByWeChatPay(int orderId);

    /**
     * couponId is a boxed Integer, so the caller can pass null when no coupon is used, and the
     * reply is a BoxResponse.
     */
    Observable<BaseResponse<BoxResponse>> createBoxOrder(int boxId, int count, Integer couponId, String multipleOpen);

    /**
     * The new, link, seckill and group order calls take every value as a String and all return
     * SecResponse, so they share one result type apart from createBoxOrder.
     */
    Observable<BaseResponse<SecResponse>> createNewBoxOrder(String boxId, String count, String couponId, String multipleOpen);

    Observable<BaseResponse<SecResponse>> createLinkBoxOrder(String boxId, String count, String couponId, String multipleOpen);

    Observable<BaseResponse<SecResponse>> createSecBoxOrder(String boxId, String activityId, String segmentId);

    /**
     * isLeader is a String here, not a boolean; roomId and activityAwardId are passed along with
     * it as plain strings.
     */
    Observable<BaseResponse<SecResponse>> createGroupBoxOrder(String groupActivityId, String isLeader, String roomId, String type, String activityAwardId);

    Observable<BaseResponse<SwitchReYunEntity>> getReYunSwitch();

    Observable<BaseResponse<String>> getCheckLinkBox();

    /**
     * images is a list of strings sent with the form; for a sheet without pictures the caller
     * passes an empty list.
     */
    Observable<BaseResponse<String>> commitSheet(String contacts, String contactsDetails, String content, String orderNo, List<String> images, String currentType);

    Observable<BaseResponse<Paging<CouponEntity>>> getCouponList(int page, int size, int status);

    Observable<BaseResponse<CaseEntity>> getTargetBox(int boxId);

    /**
     * The single-order open call returns one OrderBoxEntity; openNewBoxByOrderId further down
     * returns a list for the same kind of request.
     */
    Observable<BaseResponse<OrderBoxEntity>> openBoxByOrderId(int orderId);

    Observable<BaseResponse<String>> getPostageByAddress(int addressId);

    Observable<BaseResponse<ManageEntity>> getLocationData(int id);

    Observable<BaseResponse<List<RankEntity>>> getRankData();

    Observable<BaseResponse<ClockEntity>> getPunchClockData();

    Observable<BaseResponse<WelfareCenterEntity>> getWelfareCenterData();

    Observable<BaseResponse<PunchEntity>> punchTheClock();

    Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(int page, int size);

    Observable<BaseResponse<List<DurationEntity>>> getDurationData();

    Observable<BaseResponse<List<PointEntity>>> getPointData();

    /**
     * Both values locate one session: activityId chooses the activity and segmentId the time slot
     * inside it, the same pair that changeNotify takes.
     */
    Observable<BaseResponse<List<RushEntity>>> getRushEntity(int activityId, int segmentId);

    Observable<BaseResponse<List<GiftEntity>>> getRushList(int boxId);

    Observable<BaseResponse<String>> changeNotify(int activityId, int segmentId);

    Observable<BaseResponse<String>> getMediaData(String code);

    Observable<BaseResponse<List<MallListTypeEntity>>> getMallTypeList();

    /**
     * These mall and search calls take a caller-built map named baseinfo whose keys are not
     * checked here, and the first three share RecommendEntity as their reply type.
     */
    Observable<BaseResponse<RecommendEntity>> getMallBanner(Map<String, String> baseinfo);

    Observable<BaseResponse<RecommendEntity>> getMallList(Map<String, String> baseinfo);

    Observable<BaseResponse<RecommendEntity>> getHotGoodsList(Map<String, String> baseinfo);

    Observable<BaseResponse<List<MenuEntity>>> getAllTab();

    Observable<BaseResponse<List<HotSearchEntity>>> getHotSearch(Map<String, String> baseinfo);

    Observable<BaseResponse<ByGoodsContEntity>> getByGroupCont();

    Observable<BaseResponse<OrderEntity>> getOrderList(Map<String, String> baseinfo);

    Observable<BaseResponse<StockEntity>> getGoodsList(Map<String, String> baseinfo);

    Observable<BaseResponse<StockEntity>> getBoxList(Map<String, String> baseinfo);

    /**
     * The listing is sent as a SellGoodsEntity body, and the reply is only a String.
     */
    Observable<BaseResponse<String>> postGoodsFb(@Body SellGoodsEntity params);

    Observable<BaseResponse<BoxDetailsEntity>> getBoxDetails(@QueryMap Map<String, String> params);

    /**
     * Two payment channels, Cmb and Hsty, each have three calls: post starts a payment and returns
     * ZSPayEntity, get returns a Boolean status, and the postage variant pays shipping.
     */
    Observable<BaseResponse<ZSPayEntity>> postPayCmb(@QueryMap Map<String, String> params);

    Observable<BaseResponse<Boolean>> getPayCmb(@QueryMap Map<String, String> params);

    Observable<BaseResponse<ZSPayEntity>> payCmbPostage(@QueryMap Map<String, String> params);

    Observable<BaseResponse<ZSPayEntity>> postPayHsty(@QueryMap Map<String, String> params);

    Observable<BaseResponse<Boolean>> getPayHsty(@QueryMap Map<String, String> params);

    Observable<BaseResponse<ZSPayEntity>> payHstyPostage(@QueryMap Map<String, String> params);

    Observable<BaseResponse<BoxDetailsEntity>> getOrderDetails(@QueryMap Map<String, String> params);

    Observable<BaseResponse<KdStateEntity>> getOrderKd(@QueryMap Map<String, String> params);

    Observable<BaseResponse<String>> postConfirmReceive(@Body CancelOrderEntity params);

    Observable<BaseResponse<String>> postCancelOrder(@Body CancelOrderEntity params);

    /**
     * postOpenBox returns one OrderBoxEntity and postNewOpenBox returns a list, though both take
     * the same OrderBoxEntity body.
     */
    Observable<BaseResponse<OrderBoxEntity>> postOpenBox(@Body OrderBoxEntity params);

    Observable<BaseResponse<List<OrderBoxEntity>>> postNewOpenBox(@Body OrderBoxEntity params);

    /**
     * The body is a map of Object values, so it can hold numbers, strings or lists; the isMore
     * flag is a separate argument beside it.
     */
    Observable<BaseResponse<CxmOpenBoxEntity>> postOpenCxmBox(@Body Map<String, Object> params, boolean isMore);

    Observable<BaseResponse<List<OrderBoxEntity>>> openNewBoxByOrderId(@Body Map<String, String> params);

    /**
     * isTian is an argument of its own, like isMore above, and not an entry in the body map.
     */
    Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBox(@Body Map<String, Object> params, boolean isTian);

    Observable<BaseResponse<String>> postUpDateHeaderUrl(@Body Map<String, String> params);

    Observable<BaseResponse<String>> postUpDateNickname(@Body Map<String, String> params);

    Observable<BaseResponse<Paging<MyCardEntity>>> getCardList(@QueryMap Map<String, String> params);

    Observable<BaseResponse<List<CardBoxIdEntity>>> getCardBoxId(@QueryMap Map<String, String> params);

    /**
     * The count is boxed, and a null count completes empty through RxUtil.transformer().
     */
    Observable<BaseResponse<Integer>> getFakeOpenCount();

    Observable<BaseResponse<String>> UpDeviceId(@QueryMap Map<String, String> params);

    Observable<BaseResponse<String>> UpReYunLog(@QueryMap Map<String, String> params);

    Observable<BaseResponse<Paging<WishEntity>>> getWishPoolList(@QueryMap Map<String, String> params);

    Observable<BaseResponse<String>> deleteWishPoolList(@QueryMap Map<String, String> params);

    Observable<BaseResponse<String>> addWishPoolList(@Body Map<String, String> params);

    Observable<BaseResponse<List<ProblemEntity>>> getProblemList();

    Observable<BaseResponse<List<LoginImageEntity>>> getLoginImages();

    Observable<BaseResponse<String>> getSplashPermission();

    Observable<BaseResponse<CardRuleEntity>> getCardRule();

    Observable<BaseResponse<String>> postDeleteOrder(@Body Map<String, String> params);

    /**
     * This call returns notice details yet marks its map as a body and not as query values.
     */
    Observable<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(@Body Map<String, String> params);

    Observable<BaseResponse<FreeExtractEntity>> getCanFreeExtract();

    Observable<BaseResponse<FreeExtractEntity>> getFirstLevel();

    Observable<BaseResponse<Paging<MhGroupActivityVo>>> getGroupListData(@QueryMap Map<String, String> params);

    Observable<BaseResponse<Paging<MhGroupActivityVo>>> getMyGroupListData(@QueryMap Map<String, String> params);

    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetail(@Query("roomCode") String roomCode);

    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetailByOrderId(@Query("orderId") String orderId);

    /**
     * Claiming a group reward takes a string map and returns DrawGroupBookingAwardEntity.
     */
    Observable<BaseResponse<DrawGroupBookingAwardEntity>> drawGroupBookingAward(@Body Map<String, String> params);

    Observable<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String roomId);

    Observable<BaseResponse<BoxEntity>> getNewPlayerGift();

    Observable<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoods(@Query("boxId") String boxId);

    Observable<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward();

    /**
     * The body is the ListBean item the user picked from getDailyActivityAward, sent back
     * unchanged.
     */
    Observable<BaseResponse<String>> drawDailyActivityAward(@Body DailyActivityAwardEntity.ListBean params);

    Observable<BaseResponse<BoxEntity>> getNewPlayerBuyGift();

    Observable<BaseResponse<String>> getDayDayImage();

    Observable<BaseResponse<MhChessCombinationVoEntity>> getActivityList();

    /**
     * Both chess calls send back a nested DTO that came from getActivityList: a task item to play
     * it, an award item to claim its ChessAwardEntity.
     */
    Observable<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO params);

    Observable<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO params);

    /**
     * The plain 2-for-1 call returns ChoiceRepeatGoodsVoEntity and the Cxm version returns
     * CxmRepeatGoodsEntity; postSelectRepeat2to1 then sends the choice as a string map.
     */
    Observable<BaseResponse<ChoiceRepeatGoodsVoEntity>> postRepeat2to1(@Body Map<String, Object> params);

    Observable<BaseResponse<CxmRepeatGoodsEntity>> postCxmRepeat2to1(@Body Map<String, Object> params);

    Observable<BaseResponse<String>> postSelectRepeat2to1(@Body Map<String, String> params);

    Observable<BaseResponse<MhBeanExchangeEntity>> postExchangeById(@Body Map<String, String> params);

    Observable<BaseResponse<Paging<BeanExchangeListEntity>>> getBeanExchangeList(@QueryMap Map<String, String> params);

    Observable<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturnData();

    Observable<BaseResponse<String>> getWxWelfareOfficeQrcode();

    Observable<BaseResponse<List<GroupAwardListEntity>>> getGroupAwardList(Map<String, String> baseinfo);

    Observable<BaseResponse<FloatWinDataEntity>> getFloatWinData();

    /**
     * baseinfo has Object values here, unlike the String maps of the other list calls.
     */
    Observable<BaseResponse<SelectBoxConfirmEntity>> getSelectBoxConfirm(Map<String, Object> baseinfo);

    /**
     * The result is declared as ArrayList, not List, and postDayTaskAward takes one of its
     * SelectEveryDayTask items as its body.
     */
    Observable<BaseResponse<ArrayList<SelectEveryDayTask>>> getSelectEveryDayTask();

    Observable<BaseResponse<EveryDayTaskGetAward>> postDayTaskAward(@Body SelectEveryDayTask params);

    Observable<BaseResponse<HomeBannerBean>> getHomeBanner();

    Observable<BaseResponse<List<BoxTypeListBean>>> getBoxTypeList();

    /**
     * Detail, open data and sale check all take the same int boxId query, and two of them return
     * BoxEntity.
     */
    Observable<BaseResponse<BoxEntity>> getBoxDetail(@Query("boxId") int boxId);

    Observable<BaseResponse<List<OpenBoxDataBean>>> getOpenBoxData(@Query("boxId") int boxId);

    Observable<BaseResponse<BoxEntity>> checkBoxIsSale(@Query("boxId") int boxId);

    Observable<BaseResponse<List<HomeAutoDialogListBean>>> getHomeAutoDialogList();

    Observable<BaseResponse<NewPlayerBoxAfterNextBean>> getNewPlayerBoxAfterNext();

    /**
     * The home-page roulette and the full roulette page have separate info and award calls, and
     * records are paged through a query map.
     */
    Observable<BaseResponse<LuckyRouletteInfoEntity>> getHomeLuckyRouletteData();

    Observable<BaseResponse<LuckyRouletteAwardEntity>> getHomeLuckyRouletteAward();

    Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo();

    Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> getLuckyRouletteRecord(@QueryMap Map<String, String> params);

    Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward();

    Observable<BaseResponse<RelationEntity>> getRelation();

    Observable<BaseResponse<LotteryEntity>> getLottery();

    Observable<BaseResponse<FlipCardInfoBean>> getFlipCardInfo();

    /**
     * The flip-card award map has Integer values, the only Integer-valued map among these calls.
     */
    Observable<BaseResponse<GetFlipCardAwardBean>> getFlipCardAward(@Body Map<String, Integer> map);

    Observable<BaseResponse<String>> getStarRule();

    Observable<BaseResponse<FirstOrderFreeBean>> getFirstOrderFreeData();

    Observable<BaseResponse<HomeFloatWinBean>> getHomeFloatWinData();

    Observable<BaseResponse<WithdrawBean>> firstOrderFreeWithdraw();

    /**
     * Link 2 and link 3 coupons come back as the same GetLine2And3CouponBean type, and link 5 data
     * is looked up per box.
     */
    Observable<BaseResponse<GetLine2And3CouponBean>> getLink2Coupon();

    Observable<BaseResponse<GetLine2And3CouponBean>> getLink3Coupon();

    Observable<BaseResponse<GetLink5InfoByBoxIdBean>> getLink5DataByBoxId(@Query("boxId") int boxId);

    Observable<BaseResponse<ResourceFileBean>> getResourceFile();
}
