/*
 * Retrofit builds this service's implementation at runtime. Each method gives a cold Observable,
 * so nothing is sent until subscription, and every new subscription sends the request again. The
 * string in each annotation, not the Java name, fixes the path, so a method can be renamed without
 * touching the server call. Bodies pass through the converter registered with Retrofit, except
 * OkHttp bodies such as MultipartBody, which go out unchanged. A relative path joins the base URL,
 * so a base ending in api/ plus getBox gives api/getBox.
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

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The backend's endpoints, one method per call HttpHelperImpl makes. Paths are relative to the base
 * URL set in RetrofitManager and are the method names. A request with a body (a JSON map or
 * entity, or a multipart form) is a POST; reads (get..., check...) are GETs with their arguments in
 * the query; other actions without a body are POSTs with their arguments in the query. Every reply
 * is a BaseResponse wrapping the data.
 */
public interface DataApi {

    /**
     * The map is serialized as the JSON request body. Both headers are set per call, and Retrofit
     * leaves a header out of the request when its argument is null.
     */
    @POST("loginByPwd")
    Observable<BaseResponse<LoginEntity>> loginByPwd(@Body Map<String, String> params, @Header("User-Agent") String userAgent, @Header("deviceId") String deviceId);

    /**
     * Same shape as loginByPwd, with a body plus User-Agent and deviceId headers, differing only
     * in path; the reply is the same LoginEntity.
     */
    @POST("loginByCode")
    Observable<BaseResponse<LoginEntity>> loginByCode(@Body Map<String, String> params, @Header("User-Agent") String userAgent, @Header("deviceId") String deviceId);

    /**
     * Another login variant with the same body, headers and LoginEntity reply as loginByPwd.
     */
    @POST("aliyunlogin")
    Observable<BaseResponse<LoginEntity>> aliyunlogin(@Body Map<String, String> params, @Header("User-Agent") String userAgent, @Header("deviceId") String deviceId);

    /**
     * The body is a Map<String, Object>, so values need not be strings; the reply is a list of
     * OrderBoxEntity rather than the single entity postOpenBox returns.
     */
    @POST("openMultipleBoxTian")
    Observable<BaseResponse<List<OrderBoxEntity>>> openMultipleBoxTian(@Body Map<String, Object> params);

    /**
     * Takes the same body type and gives the same list reply as openMultipleBoxTian; only the path
     * differs.
     */
    @POST("openMultipleBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> openMultipleBox(@Body Map<String, Object> params);

    /**
     * Login variant carrying the same User-Agent and deviceId headers as loginByPwd.
     */
    @POST("huaweiLogin")
    Observable<BaseResponse<LoginEntity>> huaweiLogin(@Body Map<String, String> params, @Header("User-Agent") String userAgent, @Header("deviceId") String deviceId);

    @POST("sendCode")
    Observable<BaseResponse<String>> sendCode(@Body Map<String, String> params);

    /**
     * Replies with LoginEntity and sends the same two headers as the login calls.
     */
    @POST("register")
    Observable<BaseResponse<LoginEntity>> register(@Body Map<String, String> params, @Header("User-Agent") String userAgent, @Header("deviceId") String deviceId);

    /**
     * reset and modify both post a string map as the body and reply with String data.
     */
    @POST("reset")
    Observable<BaseResponse<String>> reset(@Body Map<String, String> params);

    @POST("modify")
    Observable<BaseResponse<String>> modify(@Body Map<String, String> params);

    /**
     * Every argument is a nullable String, and Retrofit omits a query pair whose value is null, so
     * platform "p", storeType null and versionCode "12" give
     * checkVersion?platform=p&versionCode=12.
     */
    @GET("checkVersion")
    Observable<BaseResponse<VersionEntity>> checkVersion(@Query("platform") String platform, @Query("storeType") String storeType, @Query("versionCode") String versionCode);

    @GET("getNotice")
    Observable<BaseResponse<NoticeEntity>> getNotice();

    /**
     * Sends its string map as the JSON body and reads back String data.
     */
    @POST("drawNotice")
    Observable<BaseResponse<String>> drawNotice(@Body Map<String, String> map);

    @GET("getConfig")
    Observable<BaseResponse<ConfigEntity>> getConfig();

    /**
     * isIndex is passed as text; with null, the isIndex pair is left out of the URL entirely.
     */
    @GET("getBox")
    Observable<BaseResponse<List<BoxEntity>>> getBox(@Query("isIndex") String isIndex);

    @GET("checkIsNew")
    Observable<BaseResponse<Boolean>> checkIsNew();

    /**
     * Each map entry becomes one URL-encoded query pair; a null key or value fails the call with
     * an IllegalArgumentException before anything is sent.
     */
    @GET("getEffectiveCoupon")
    Observable<BaseResponse<Paging<CouponEntity>>> getEffectiveCoupon(@QueryMap Map<String, String> params);

    /**
     * page and pageSize are primitive ints and are always sent, so page 1, pageSize 20 and
     * discountType "a" give getDiscountList?page=1&pageSize=20&discountType=a.
     */
    @GET("getDiscountList")
    Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("discountType") String discountType);

    /**
     * Overload for the same path that also sends boxId; because an int is always written, use the
     * three-argument form when no box filter is wanted.
     */
    @GET("getDiscountList")
    Observable<BaseResponse<Paging<DiscountEntity>>> getDiscountList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("discountType") String discountType, @Query("boxId") int boxId);

    /**
     * Despite its name this is a POST whose map goes in the JSON body; the Object values may be
     * numbers or other types, not only strings.
     */
    @POST("getDiscount")
    Observable<BaseResponse<String>> getDiscount(@Body Map<String, Object> params);

    /**
     * The page length goes under the key size here, not pageSize as in getDiscountList.
     */
    @GET("getDrawList")
    Observable<BaseResponse<Paging<DrawEntity>>> getDrawList(@Query("page") int page, @Query("size") int size);

    /**
     * A POST with an object map body, like getDiscount.
     */
    @POST("getDraw")
    Observable<BaseResponse<String>> getDraw(@Body Map<String, Object> params);

    @GET("getLanternData")
    Observable<BaseResponse<List<LanternEntity>>> getLanternData();

    /**
     * Takes the same boxId query as getHomeBoxParams, but the data is a list of plain strings
     * instead of HomeBoxParamsEntity.
     */
    @GET("getBoxParams")
    Observable<BaseResponse<List<String>>> getBoxParams(@Query("boxId") int boxId);

    @GET("getHomeBoxParams")
    Observable<BaseResponse<List<HomeBoxParamsEntity>>> getHomeBoxParams(@Query("boxId") int boxId);

    /**
     * getCouponCount and getCardCount both carry a boxed Integer as data and take no arguments.
     */
    @GET("getCouponCount")
    Observable<BaseResponse<Integer>> getCouponCount();

    @GET("getCardCount")
    Observable<BaseResponse<Integer>> getCardCount();

    @GET("getSelectCouponCardCount")
    Observable<BaseResponse<SelectCouponCardCountEntity>> getSelectCouponCardCount();

    /**
     * getShareInfo answers with a Boolean while getShareGift returns a DiscountEntity; both are
     * argument-free GETs.
     */
    @GET("getShareInfo")
    Observable<BaseResponse<Boolean>> getShareInfo();

    @GET("getShareGift")
    Observable<BaseResponse<DiscountEntity>> getShareGift();

    /**
     * The reply is a list of GiftEntity, the same type getRushList returns for a boxId.
     */
    @GET("getBoxList")
    Observable<BaseResponse<List<GiftEntity>>> getBoxList(@Query("boxId") int boxId);

    @GET("getPlayInstructions")
    Observable<BaseResponse<String>> getPlayInstructions();

    @GET("getCommodity")
    Observable<BaseResponse<CommodityEntity>> getCommodity(@Query("id") int id);

    @GET("getUserTreasure")
    Observable<BaseResponse<TreasureEntity>> getUserTreasure();

    /**
     * Collecting posts a string map body, while commodityCancellation sends only an id in the
     * query; the two calls differ in how their arguments travel.
     */
    @POST("commodityCollection")
    Observable<BaseResponse<String>> commodityCollection(@Body Map<String, String> params);

    /**
     * POST with no body parameter: Retrofit sends an empty body and puts the id in the URL, so id
     * 7 becomes commodityCancellation?id=7.
     */
    @POST("commodityCancellation")
    Observable<BaseResponse<String>> commodityCancellation(@Query("id") int id);

    @GET("commodityIsCollect")
    Observable<BaseResponse<String>> commodityIsCollect(@Query("id") int id);

    @GET("getCommodityPrice")
    Observable<BaseResponse<AttributeEntity>> getCommodityPrice(@Query("attr") String attr);

    /**
     * Paged by page and size, but the reply is a CollectionEntity rather than a Paging wrapper.
     */
    @GET("getCommodityList")
    Observable<BaseResponse<CollectionEntity>> getCommodityList(@Query("page") int page, @Query("size") int size);

    @GET("getRecommendList")
    Observable<BaseResponse<List<RecommendEntity>>> getRecommendList();

    @POST("cancelAccount")
    Observable<BaseResponse<String>> cancelAccount(@Body CancellationEntity data);

    @GET("getDefaultAddress")
    Observable<BaseResponse<ManageEntity>> getDefaultAddress();

    /**
     * Unlike getDefaultAddress, which returns one ManageEntity, this wraps the addresses in a
     * Paging.
     */
    @GET("getAllAddress")
    Observable<BaseResponse<Paging<ManageEntity>>> getAllAddress(@Query("page") int page, @Query("size") int size);

    @GET("getAreaById")
    Observable<BaseResponse<List<AreaEntity>>> getAreaById(@Query("pid") int pid);

    /**
     * addNewAddress and editAddress send the same AddressEntity body and both reply with a
     * ManageEntity; only the path chooses create or edit.
     */
    @POST("addNewAddress")
    Observable<BaseResponse<ManageEntity>> addNewAddress(@Body AddressEntity data);

    @POST("editAddress")
    Observable<BaseResponse<ManageEntity>> editAddress(@Body AddressEntity data);

    /**
     * Like commodityCancellation, a POST with an empty body and the id in the query string.
     */
    @POST("removeAddress")
    Observable<BaseResponse<String>> removeAddress(@Query("id") int id);

    @GET("getPaymentMethod")
    Observable<BaseResponse<List<PaymentEntity>>> getPaymentMethod();

    /**
     * Only this payment call decodes a PayEntity; the two that follow take the same string map but
     * return their data as a raw String.
     */
    @POST("pay")
    Observable<BaseResponse<PayEntity>> pay(@Body Map<String, String> params);

    @POST("alipay")
    Observable<BaseResponse<String>> alipay(@Body Map<String, String> params);

    @POST("wechatPay")
    Observable<BaseResponse<String>> wechatPay(@Body Map<String, String> params);

    /**
     * Postage is paid through its own paths, with the same string map body and String reply as the
     * calls above.
     */
    @POST("payForPostage")
    Observable<BaseResponse<String>> payForPostage(@Body Map<String, String> params);

    @POST("payForPostageByWeChatPay")
    Observable<BaseResponse<String>> payForPostageByWeChatPay(@Body Map<String, String> params);

    /**
     * The only order call that decodes a BoxResponse; the four create calls after it return
     * SecResponse. All five send deviceId as a header and no User-Agent.
     */
    @POST("createBoxOrder")
    Observable<BaseResponse<BoxResponse>> createBoxOrder(@Body Map<String, String> params, @Header("deviceId") String deviceId);

    @POST("createNewBoxOrder")
    Observable<BaseResponse<SecResponse>> createNewBoxOrder(@Body Map<String, String> params, @Header("deviceId") String deviceId);

    @POST("createLinkBoxOrder")
    Observable<BaseResponse<SecResponse>> createLinkBoxOrder(@Body Map<String, String> params, @Header("deviceId") String deviceId);

    @POST("createSecBoxOrder")
    Observable<BaseResponse<SecResponse>> createSecBoxOrder(@Body Map<String, String> params, @Header("deviceId") String deviceId);

    @POST("createGroupBoxOrder")
    Observable<BaseResponse<SecResponse>> createGroupBoxOrder(@Body Map<String, String> params, @Header("deviceId") String deviceId);

    @GET("getReYunSwitch")
    Observable<BaseResponse<SwitchReYunEntity>> getReYunSwitch();

    @GET("getCheckLinkBox")
    Observable<BaseResponse<String>> getCheckLinkBox();

    @POST("commitSheet")
    Observable<BaseResponse<String>> commitSheet(@Body MultipartBody body);

    @GET("getCouponList")
    Observable<BaseResponse<Paging<CouponEntity>>> getCouponList(@Query("page") int page, @Query("size") int size, @Query("status") int status);

    /**
     * The CaseEntity returned here is the type StockContract's view takes in loadTargetBox.
     */
    @GET("getTargetBox")
    Observable<BaseResponse<CaseEntity>> getTargetBox(@Query("boxId") int boxId);

    /**
     * Returns one OrderBoxEntity, while openNewBoxByOrderId takes the same kind of map and returns
     * a list.
     */
    @POST("openBoxByOrderId")
    Observable<BaseResponse<OrderBoxEntity>> openBoxByOrderId(@Body Map<String, String> params);

    @GET("getPostageByAddress")
    Observable<BaseResponse<String>> getPostageByAddress(@Query("addressId") int addressId);

    @GET("getLocationData")
    Observable<BaseResponse<ManageEntity>> getLocationData(@Query("id") int id);

    @GET("getRankData")
    Observable<BaseResponse<List<RankEntity>>> getRankData();

    @GET("getPunchClockData")
    Observable<BaseResponse<ClockEntity>> getPunchClockData();

    /**
     * The WelfareCenterEntity here is the type WelfareContract's view receives.
     */
    @GET("getWelfareCenterData")
    Observable<BaseResponse<WelfareCenterEntity>> getWelfareCenterData();

    @POST("punchTheClock")
    Observable<BaseResponse<PunchEntity>> punchTheClock(@Body Map<String, String> params);

    @GET("getHistoryNotice")
    Observable<BaseResponse<Paging<MatchEntity>>> getHistoryNotice(@Query("page") int page, @Query("size") int size);

    @GET("getDurationData")
    Observable<BaseResponse<List<DurationEntity>>> getDurationData();

    @GET("getPointData")
    Observable<BaseResponse<List<PointEntity>>> getPointData();

    /**
     * Both activityId and segmentId are ints, so both are always in the query.
     */
    @GET("getRushData")
    Observable<BaseResponse<List<RushEntity>>> getRushData(@Query("activityId") int activityId, @Query("segmentId") int segmentId);

    @GET("getRushList")
    Observable<BaseResponse<List<GiftEntity>>> getRushList(@Query("boxId") int boxId);

    @POST("changeNotify")
    Observable<BaseResponse<String>> changeNotify(@Body Map<String, String> params);

    @GET("getMediaData")
    Observable<BaseResponse<String>> getMediaData(@Query("code") String code);

    @GET("getMallTypeList")
    Observable<BaseResponse<List<MallListTypeEntity>>> getMallTypeList();

    /**
     * The mall banner, list and hot goods calls all take a free query map and return the same
     * RecommendEntity type.
     */
    @GET("getMallBannerList")
    Observable<BaseResponse<RecommendEntity>> getMallBannerList(@QueryMap Map<String, String> baseinfo);

    @GET("getMallList")
    Observable<BaseResponse<RecommendEntity>> getMallList(@QueryMap Map<String, String> baseinfo);

    @GET("getHotGoodsList")
    Observable<BaseResponse<RecommendEntity>> getHotGoodsList(@QueryMap Map<String, String> baseinfo);

    @GET("getAllType")
    Observable<BaseResponse<List<MenuEntity>>> getAllType();

    @GET("getHotSearch")
    Observable<BaseResponse<List<HotSearchEntity>>> getHotSearch(@QueryMap Map<String, String> baseinfo);

    @GET("getByGroupCont")
    Observable<BaseResponse<ByGoodsContEntity>> getByGroupCont();

    @GET("getOrderList")
    Observable<BaseResponse<OrderEntity>> getOrderList(@QueryMap Map<String, String> baseinfo);

    /**
     * Returns StockEntity, the same type as getBoxList's map overload, so both lists of
     * StockContract share the StockEntity.DataBean element type.
     */
    @GET("getGoodsList")
    Observable<BaseResponse<StockEntity>> getGoodsList(@QueryMap Map<String, String> baseinfo);

    /**
     * The user's box stock, one page; path differs from getBoxList(boxId), the goods of one box.
     */
    @GET("getBoxStockList")
    Observable<BaseResponse<StockEntity>> getBoxList(@QueryMap Map<String, String> baseinfo);

    /**
     * SellGoodsEntity is serialized as the JSON body, and the reply is String data.
     */
    @POST("postGoodsFb")
    Observable<BaseResponse<String>> postGoodsFb(@Body SellGoodsEntity params);

    /**
     * getBoxDetails and getOrderDetails both take a query map and reply with BoxDetailsEntity.
     */
    @GET("getBoxDetails")
    Observable<BaseResponse<BoxDetailsEntity>> getBoxDetails(@QueryMap Map<String, String> params);

    /**
     * A POST whose arguments all go in the query string with an empty body; postPayHsty,
     * payCmbPostage and payHstyPostage work the same way and also return ZSPayEntity.
     */
    @POST("postPayCmb")
    Observable<BaseResponse<ZSPayEntity>> postPayCmb(@QueryMap Map<String, String> params);

    /**
     * getPayCmb and getPayHsty read a Boolean through a query map, as GETs.
     */
    @GET("getPayCmb")
    Observable<BaseResponse<Boolean>> getPayCmb(@QueryMap Map<String, String> params);

    @POST("payCmbPostage")
    Observable<BaseResponse<ZSPayEntity>> payCmbPostage(@QueryMap Map<String, String> params);

    @POST("postPayHsty")
    Observable<BaseResponse<ZSPayEntity>> postPayHsty(@QueryMap Map<String, String> params);

    @GET("getPayHsty")
    Observable<BaseResponse<Boolean>> getPayHsty(@QueryMap Map<String, String> params);

    @POST("payHstyPostage")
    Observable<BaseResponse<ZSPayEntity>> payHstyPostage(@QueryMap Map<String, String> params);

    @GET("getOrderDetails")
    Observable<BaseResponse<BoxDetailsEntity>> getOrderDetails(@QueryMap Map<String, String> params);

    @GET("getOrderKd")
    Observable<BaseResponse<KdStateEntity>> getOrderKd(@QueryMap Map<String, String> params);

    /**
     * Confirming receipt and cancelling send the same CancelOrderEntity body to different paths.
     */
    @POST("postConfirmReceive")
    Observable<BaseResponse<String>> postConfirmReceive(@Body CancelOrderEntity params);

    @POST("postCancelOrder")
    Observable<BaseResponse<String>> postCancelOrder(@Body CancelOrderEntity params);

    /**
     * postOpenBox returns one OrderBoxEntity and postNewOpenBox a list, though both send an
     * OrderBoxEntity as the body.
     */
    @POST("postOpenBox")
    Observable<BaseResponse<OrderBoxEntity>> postOpenBox(@Body OrderBoxEntity params);

    @POST("postNewOpenBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> postNewOpenBox(@Body OrderBoxEntity params);

    /**
     * The object map body allows non-string values; both this call and postOpenBoxSingle decode a
     * CxmOpenBoxEntity.
     */
    @POST("postOpenBoxMore")
    Observable<BaseResponse<CxmOpenBoxEntity>> postOpenBoxMore(@Body Map<String, Object> params);

    @POST("postOpenBoxSingle")
    Observable<BaseResponse<CxmOpenBoxEntity>> postOpenBoxSingle(@Body Map<String, Object> params);

    @POST("openNewBoxByOrderId")
    Observable<BaseResponse<List<OrderBoxEntity>>> openNewBoxByOrderId(@Body Map<String, String> params);

    /**
     * The repeat-open calls mirror openMultipleBoxTian and openMultipleBox: the same object map
     * body and a list of OrderBoxEntity in reply.
     */
    @POST("postRepeatOpenBoxTian")
    Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBoxTian(@Body Map<String, Object> params);

    @POST("postRepeatOpenBox")
    Observable<BaseResponse<List<OrderBoxEntity>>> postRepeatOpenBox(@Body Map<String, Object> params);

    /**
     * Both profile updates post a string map and get String data back.
     */
    @POST("postUpDateHeaderUrl")
    Observable<BaseResponse<String>> postUpDateHeaderUrl(@Body Map<String, String> params);

    @POST("postUpDateNickname")
    Observable<BaseResponse<String>> postUpDateNickname(@Body Map<String, String> params);

    /**
     * getCardList is paged through its query map; getCardBoxId takes a map too but returns a plain
     * list.
     */
    @GET("getCardList")
    Observable<BaseResponse<Paging<MyCardEntity>>> getCardList(@QueryMap Map<String, String> params);

    @GET("getCardBoxId")
    Observable<BaseResponse<List<CardBoxIdEntity>>> getCardBoxId(@QueryMap Map<String, String> params);

    @GET("getFakeOpenCount")
    Observable<BaseResponse<Integer>> getFakeOpenCount();

    /**
     * The path keeps its upper-case U, and URL paths are case-sensitive, so the string must match
     * the server exactly. The arguments ride in the query of an empty POST.
     */
    @POST("UpDeviceId")
    Observable<BaseResponse<String>> UpDeviceId(@QueryMap Map<String, String> params);

    @POST("UpReYunLog")
    Observable<BaseResponse<String>> UpReYunLog(@QueryMap Map<String, String> params);

    /**
     * The wish pool list is paged through the query map and comes back as a Paging of WishEntity,
     * the element type of WishContract's view.
     */
    @GET("getWishPoolList")
    Observable<BaseResponse<Paging<WishEntity>>> getWishPoolList(@QueryMap Map<String, String> params);

    /**
     * Deletion puts its arguments in the query of an empty POST, while addWishPoolList sends its
     * map as a JSON body.
     */
    @POST("deleteWishPoolList")
    Observable<BaseResponse<String>> deleteWishPoolList(@QueryMap Map<String, String> params);

    @POST("addWishPoolList")
    Observable<BaseResponse<String>> addWishPoolList(@Body Map<String, String> params);

    @GET("getProblemList")
    Observable<BaseResponse<List<ProblemEntity>>> getProblemList();

    @GET("getLoginImages")
    Observable<BaseResponse<List<LoginImageEntity>>> getLoginImages();

    @GET("getSplashPermission")
    Observable<BaseResponse<String>> getSplashPermission();

    @GET("getCardRule")
    Observable<BaseResponse<CardRuleEntity>> getCardRule();

    /**
     * Deleting an order posts a string map body, unlike deleteWishPoolList, which uses the query.
     */
    @POST("postDeleteOrder")
    Observable<BaseResponse<String>> postDeleteOrder(@Body Map<String, String> params);

    /**
     * A POST with a JSON body despite its get prefix; the reply type matches
     * WebContract.View.setNoticeDetails.
     */
    @POST("getNoticeDetails")
    Observable<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(@Body Map<String, String> params);

    /**
     * Takes no arguments and, like getFirstLevel, decodes a FreeExtractEntity, the type
     * StockContract's setCanFreeExtract receives.
     */
    @GET("getCanFreeExtract")
    Observable<BaseResponse<FreeExtractEntity>> getCanFreeExtract();

    @GET("getFirstLevel")
    Observable<BaseResponse<FreeExtractEntity>> getFirstLevel();

    /**
     * Both group lists are paged through a query map and return a Paging of MhGroupActivityVo.
     */
    @GET("getGroupListData")
    Observable<BaseResponse<Paging<MhGroupActivityVo>>> getGroupListData(@QueryMap Map<String, String> params);

    @GET("getMyGroupListData")
    Observable<BaseResponse<Paging<MhGroupActivityVo>>> getMyGroupListData(@QueryMap Map<String, String> params);

    /**
     * The same GroupBookingDetailEntity can be fetched by roomCode or by orderId, each sent as a
     * String query value.
     */
    @GET("getGroupBookingDetail")
    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetail(@Query("roomCode") String roomCode);

    @GET("getGroupBookingDetailByOrderId")
    Observable<BaseResponse<GroupBookingDetailEntity>> getGroupBookingDetailByOrderId(@Query("orderId") String orderId);

    @POST("drawGroupBookingAward")
    Observable<BaseResponse<DrawGroupBookingAwardEntity>> drawGroupBookingAward(@Body Map<String, String> params);

    @GET("checkCanGroupBooking")
    Observable<BaseResponse<String>> checkCanGroupBooking(@Query("roomId") String roomId);

    @GET("getNewPlayerGift")
    Observable<BaseResponse<BoxEntity>> getNewPlayerGift();

    /**
     * boxId is a String here, unlike the int boxId of most box calls, so a null value leaves it
     * out of the URL.
     */
    @GET("getOpenBoxShowGoods")
    Observable<BaseResponse<OpenBoxShowGoods>> getOpenBoxShowGoods(@Query("boxId") String boxId);

    @GET("getDailyActivityAward")
    Observable<BaseResponse<DailyActivityAwardEntity>> getDailyActivityAward();

    /**
     * The body type is DailyActivityAwardEntity.ListBean, which is nested in the reply type of
     * getDailyActivityAward.
     */
    @POST("drawDailyActivityAward")
    Observable<BaseResponse<String>> drawDailyActivityAward(@Body DailyActivityAwardEntity.ListBean params);

    @GET("getNewPlayerBuyGift")
    Observable<BaseResponse<BoxEntity>> getNewPlayerBuyGift();

    @GET("getDayDayImage")
    Observable<BaseResponse<String>> getDayDayImage();

    @GET("getActivityList")
    Observable<BaseResponse<MhChessCombinationVoEntity>> getActivityList();

    /**
     * Both chess posts send a DTO nested in MhChessCombinationVoEntity, the type getActivityList
     * returns.
     */
    @POST("postPlayChess")
    Observable<BaseResponse<String>> postPlayChess(@Body MhChessCombinationVoEntity.ActivityTaskVoListDTO params);

    @POST("postChessAward")
    Observable<BaseResponse<ChessAwardEntity>> postChessAward(@Body MhChessCombinationVoEntity.MhPlayChessAndAwardVoListDTO params);

    /**
     * The three 2to1 calls differ in body and reply: the object map calls decode
     * ChoiceRepeatGoodsVoEntity or CxmRepeatGoodsEntity, while the select call sends a string map
     * and reads String data.
     */
    @POST("postRepeat2to1")
    Observable<BaseResponse<ChoiceRepeatGoodsVoEntity>> postRepeat2to1(@Body Map<String, Object> params);

    @POST("postCxmRepeat2to1")
    Observable<BaseResponse<CxmRepeatGoodsEntity>> postCxmRepeat2to1(@Body Map<String, Object> params);

    @POST("postSelectRepeat2to1")
    Observable<BaseResponse<String>> postSelectRepeat2to1(@Body Map<String, String> params);

    @POST("postExchangeById")
    Observable<BaseResponse<MhBeanExchangeEntity>> postExchangeById(@Body Map<String, String> params);

    @GET("getBeanExchangeList")
    Observable<BaseResponse<Paging<BeanExchangeListEntity>>> getBeanExchangeList(@QueryMap Map<String, String> params);

    @GET("getAllMoneyReturnData")
    Observable<BaseResponse<AllMoneyReturnEntity>> getAllMoneyReturnData();

    @GET("getWxWelfareOfficeQrcode")
    Observable<BaseResponse<String>> getWxWelfareOfficeQrcode();

    @GET("getGroupAwardList")
    Observable<BaseResponse<List<GroupAwardListEntity>>> getGroupAwardList(@QueryMap Map<String, String> baseinfo);

    @GET("getFloatWinData")
    Observable<BaseResponse<FloatWinDataEntity>> getFloatWinData();

    /**
     * A POST with an object map body, even though its name starts with get.
     */
    @POST("getSelectBoxConfirm")
    Observable<BaseResponse<SelectBoxConfirmEntity>> getSelectBoxConfirm(@Body Map<String, Object> baseinfo);

    /**
     * The list type is ArrayList, and postDayTaskAward's body is one SelectEveryDayTask, the
     * element type of this list.
     */
    @GET("getSelectEveryDayTask")
    Observable<BaseResponse<ArrayList<SelectEveryDayTask>>> getSelectEveryDayTask();

    @POST("postDayTaskAward")
    Observable<BaseResponse<EveryDayTaskGetAward>> postDayTaskAward(@Body SelectEveryDayTask params);

    @GET("getHomeBanner")
    Observable<BaseResponse<HomeBannerBean>> getHomeBanner();

    @GET("getBoxTypeList")
    Observable<BaseResponse<List<BoxTypeListBean>>> getBoxTypeList();

    /**
     * getBoxDetail takes a single int boxId and returns BoxEntity, unlike getBoxDetails, which
     * takes a query map and returns BoxDetailsEntity.
     */
    @GET("getBoxDetail")
    Observable<BaseResponse<BoxEntity>> getBoxDetail(@Query("boxId") int boxId);

    @GET("getOpenBoxData")
    Observable<BaseResponse<List<OpenBoxDataBean>>> getOpenBoxData(@Query("boxId") int boxId);

    @GET("checkBoxIsSale")
    Observable<BaseResponse<BoxEntity>> checkBoxIsSale(@Query("boxId") int boxId);

    @GET("getHomeAutoDialogList")
    Observable<BaseResponse<List<HomeAutoDialogListBean>>> getHomeAutoDialogList();

    @GET("getNewPlayerBoxAfterNext")
    Observable<BaseResponse<NewPlayerBoxAfterNextBean>> getNewPlayerBoxAfterNext();

    /**
     * The home and non-home roulette calls share reply types: LuckyRouletteInfoEntity for the data
     * and LuckyRouletteAwardEntity for the award.
     */
    @GET("getHomeLuckyRouletteData")
    Observable<BaseResponse<LuckyRouletteInfoEntity>> getHomeLuckyRouletteData();

    @GET("getHomeLuckyRouletteAward")
    Observable<BaseResponse<LuckyRouletteAwardEntity>> getHomeLuckyRouletteAward();

    @GET("getLuckyRouletteInfo")
    Observable<BaseResponse<LuckyRouletteInfoEntity>> getLuckyRouletteInfo();

    @GET("getLuckyRouletteRecord")
    Observable<BaseResponse<Paging<LuckyRouletteRecordEntity>>> getLuckyRouletteRecord(@QueryMap Map<String, String> params);

    @GET("getLuckyRouletteAward")
    Observable<BaseResponse<LuckyRouletteAwardEntity>> getLuckyRouletteAward();

    @GET("getRelation")
    Observable<BaseResponse<RelationEntity>> getRelation();

    @GET("getLottery")
    Observable<BaseResponse<LotteryEntity>> getLottery();

    @GET("getFlipCardInfo")
    Observable<BaseResponse<FlipCardInfoBean>> getFlipCardInfo();

    /**
     * The body map is typed Map<String, Integer>, so only integer values can be sent.
     */
    @POST("getFlipCardAward")
    Observable<BaseResponse<GetFlipCardAwardBean>> getFlipCardAward(@Body Map<String, Integer> map);

    @GET("getStarRule")
    Observable<BaseResponse<String>> getStarRule();

    @GET("getFirstOrderFreeData")
    Observable<BaseResponse<FirstOrderFreeBean>> getFirstOrderFreeData();

    @GET("getHomeFloatWinData")
    Observable<BaseResponse<HomeFloatWinBean>> getHomeFloatWinData();

    /**
     * A POST with no parameters at all, so Retrofit sends it with an empty body.
     */
    @POST("firstOrderFreeWithdraw")
    Observable<BaseResponse<WithdrawBean>> firstOrderFreeWithdraw();

    @GET("getLink2Coupon")
    Observable<BaseResponse<GetLine2And3CouponBean>> getLink2Coupon();

    @GET("getLink3Coupon")
    Observable<BaseResponse<GetLine2And3CouponBean>> getLink3Coupon();

    @GET("getLink5DataByBoxId")
    Observable<BaseResponse<GetLink5InfoByBoxIdBean>> getLink5DataByBoxId(@Query("boxId") int boxId);

    @GET("getResourceFile")
    Observable<BaseResponse<ResourceFileBean>> getResourceFile();

    /**
     * Stores one uploaded file (an avatar) and answers with the address it can be read from; used by
     * AliyunUploadFile.
     */
    @Multipart
    @POST("uploadFile")
    Observable<BaseResponse<String>> uploadFile(@Part MultipartBody.Part file);
}
