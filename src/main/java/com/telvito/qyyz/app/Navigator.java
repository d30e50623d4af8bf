/*
 * Builds explicit Intents for the app's screens and starts them at once, so callers pass only the
 * data a screen needs and never handle extra keys themselves. The class keeps no state; its
 * contract with each target screen is the set of extra key strings and value types it puts on the
 * Intent, which must match what that screen reads. Some entry points first check the login state
 * in UserManager and open the login screen instead. openBoxDetail first asks the server through
 * ApiHttpUtil whether the box is on sale. Several Context overloads add FLAG_ACTIVITY_NEW_TASK,
 * which Android requires when the caller is not an Activity.
 */
package com.telvito.qyyz.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telvito.activity.BoxDetailActivity;
import com.telvito.activity.FirstOrderFreeActivity;
import com.telvito.activity.ForgetPswActivity;
import com.telvito.activity.GoodsDetailActivity;
import com.telvito.activity.GoodsDetailOldActivity;
import com.telvito.activity.GoodsOrderActivity;
import com.telvito.activity.LoginNewActivity;
import com.telvito.activity.MainNewActivity;
import com.telvito.activity.RegisterNewActivity;
import com.telvito.activity.WebBrowserActivity;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.CxmOpenBoxData;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.NotePostEntity;
import com.telvito.qyyz.entity.RecommendEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.ui.DailyTasksActivity;
import com.telvito.qyyz.ui.FeedbackActivity;
import com.telvito.qyyz.ui.GroupBookingActivity;
import com.telvito.qyyz.ui.ImageActivity;
import com.telvito.qyyz.ui.KillerActivity;
import com.telvito.qyyz.ui.LuckyRouletteActivity;
import com.telvito.qyyz.ui.MatchActivity;
import com.telvito.qyyz.ui.MoreActivity;
import com.telvito.qyyz.ui.MyCardActivity;
import com.telvito.qyyz.ui.NewNoteActivity;
import com.telvito.qyyz.ui.NewPaymentActivity;
import com.telvito.qyyz.ui.NoteActivity;
import com.telvito.qyyz.ui.PaymentActivity;
import com.telvito.qyyz.ui.RankActivity;
import com.telvito.qyyz.ui.RedeemCouponsActivity;
import com.telvito.qyyz.ui.ShareActivity;
import com.telvito.qyyz.ui.SignActivity;
import com.telvito.qyyz.ui.WebActivity;
import com.telvito.qyyz.ui.WishActivity;
import com.telvito.qyyz.ui.home.HomeGroupActivity;
import com.telvito.qyyz.ui.login.CashierActivity;
import com.telvito.qyyz.ui.mall.BookActivity;
import com.telvito.qyyz.ui.mall.HistoryActivity;
import com.telvito.qyyz.ui.mall.MenuActivity;
import com.telvito.qyyz.ui.order.BoxDetailsActivity;
import com.telvito.qyyz.ui.order.CxmOpenBoxActivity;
import com.telvito.qyyz.ui.order.LogisticsActivity;
import com.telvito.qyyz.ui.order.OrderActivity;
import com.telvito.qyyz.ui.order.OrderDetailsActivity;
import com.telvito.qyyz.ui.setting.AboutActivity;
import com.telvito.qyyz.ui.setting.AccountCancellationActivity;
import com.telvito.qyyz.ui.setting.ChangeHeaderUrlActivity;
import com.telvito.qyyz.ui.setting.ChangeNameActivity;
import com.telvito.qyyz.ui.setting.CollectionActivity;
import com.telvito.qyyz.ui.setting.CouponActivity;
import com.telvito.qyyz.ui.setting.GroupActivity;
import com.telvito.qyyz.ui.setting.ManageActivity;
import com.telvito.qyyz.ui.setting.NewActivity;
import com.telvito.qyyz.ui.setting.NewStockActivity;
import com.telvito.qyyz.ui.setting.ProblemActivity;
import com.telvito.qyyz.ui.setting.SelectorCouponActivity;
import com.telvito.qyyz.ui.setting.SellGoodsActivity;
import com.telvito.qyyz.ui.setting.SettingActivity;
import com.telvito.qyyz.ui.setting.StarrySkyActivity;
import com.telvito.qyyz.ui.setting.SuccessSellGoodsActivity;
import com.telvito.qyyz.ui.setting.TextActivity;
import com.telvito.qyyz.ui.welfare.WelfareActivity;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.util.ApiHttpUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * Holds only static methods and no fields, so it is never instantiated and any method may be
 * called from any screen in any order.
 */
public class Navigator {

    /**
     * 先检查盲盒是否在售，在售才打开详情页
     */
    public static void openBoxDetail(Context context, int boxId) {
        // The check is asynchronous, so this method returns before any screen opens and the
        // activity starts later, from the callback. Only onSuccess is overridden here, so the
        // screen opens only when that callback runs with a true value.
        ApiHttpUtil.checkBoxIsSale(boxId, new ApiHttpUtil.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The Boolean is unboxed by this test, so the callback must deliver a non-null
                // value; false leaves the user where they are with no message.
                if (data){
                    Intent intent = new Intent(context, BoxDetailActivity.class);
                    intent.putExtra("boxId", boxId);
                    // Android refuses to start an activity from an Application or Service context
                    // unless the intent asks for a new task, so the flag is added only when the
                    // caller is not an Activity.
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        });
    }
    /**
     * Unlike openBoxDetail, this starts at once with no on-sale check and no NEW_TASK flag, so the
     * context passed in must be one that can start an activity directly, such as an Activity.
     */
    public static void openBoxDetail2(Context context, int boxId) {
        Intent intent = new Intent(context, BoxDetailActivity.class);
        intent.putExtra("boxId", boxId);
        context.startActivity(intent);
    }
    /**
     * The red envelope entry of a box leads to the box itself: its detail, after the on-sale check.
     */
    public static void openRedEnvelopeActivity(Context context, int boxId) {
        openBoxDetail(context, boxId);
    }

    /**
     * The receiving screen reads the id under the key goodsId; no login or availability check is
     * made first.
     */
    public static void openGoodsDetail(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }
    public static void openFirstOrderFree(Context context) {
        Intent intent = new Intent(context, FirstOrderFreeActivity.class);
        context.startActivity(intent);
    }
    /**
     * 跳转内置浏览器
     * @param titleName 标题
     * @param content 内容
     */
    public static void gotoWebBrowser(Context mContext, String titleName, String content) {
        // Title and content travel under the WEB_BROWSER_TITLE and WEB_BROWSER_CONTENT keys;
        // either may be null, and the browser screen decides how to show that.
        Intent intent = new Intent(mContext, WebBrowserActivity.class);
        intent.putExtra("WEB_BROWSER_TITLE", titleName);
        intent.putExtra("WEB_BROWSER_CONTENT", content);
        mContext.startActivity(intent);
    }

    public static void exitLogin(Activity activity) {
        // The stored user is cleared before the login screen starts, so the login screen and
        // anything it triggers already see a logged-out user; the calling activity is not finished
        // here and stays on the back stack.
        UserManager.getInstance().clearUserManager();
        Intent intent = new Intent(activity, LoginNewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * No LAUNCH_MODE extra is set, so the main screen falls back to whatever default it uses when
     * the key is absent.
     */
    public static void openMain(final Activity activity) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same target and mode as openMain(Context) but typed for an Activity; it still adds NEW_TASK
     * even though an Activity would not need it.
     */
    public static void openMainActivity(final Activity activity) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        intent.putExtra(MainNewActivity.LAUNCH_MODE, MainNewActivity.MODE_BOX);
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Passes the caller's mode through unchanged and adds no flag, which is valid because the
     * caller is an Activity.
     */
    public static void openMain(final Activity activity, int model) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        intent.putExtra(MainNewActivity.LAUNCH_MODE, model);
        activity.startActivity(intent);
    }

    /**
     * The Context twin of the method above; the NEW_TASK flag makes it usable from a Service or
     * Application context.
     */
    public static void openMain(final Context activity, int model) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        intent.putExtra(MainNewActivity.LAUNCH_MODE, model);
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Always opens the main screen in MODE_BOX, with NEW_TASK so it works from any context.
     */
    public static void openMain(final Context activity) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        intent.putExtra(MainNewActivity.LAUNCH_MODE, MainNewActivity.MODE_BOX);
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The box rides along under TARGET_BOX, so BoxEntity must be a type putExtra accepts,
     * Serializable or Parcelable, and the main screen reads it next to MODE_BOX.
     */
    public static void openMain(final Activity activity, BoxEntity box) {
        Intent intent = new Intent(activity, MainNewActivity.class);
        intent.putExtra(MainNewActivity.LAUNCH_MODE, MainNewActivity.MODE_BOX);
        intent.putExtra(MainNewActivity.TARGET_BOX, box);
        activity.startActivity(intent);
    }

    /**
     * Adds NEW_TASK even for an Activity caller, so login may start in a separate task depending
     * on how the login activity is declared.
     */
    public static void openLogin(final Activity activity) {
        Intent intent = new Intent(activity, LoginNewActivity.class);
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Used by the login checks in Context-based methods such as openStock, where the flag is
     * needed.
     */
    public static void openLogin(final Context activity) {
        Intent intent = new Intent(activity, LoginNewActivity.class);
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Carries a launchMode int under the key launchMode and adds no flag; the login screen
     * interprets the value.
     */
    public static void openLogin(final Activity activity, int launchMode) {
        Intent intent = new Intent(activity, LoginNewActivity.class);
        intent.putExtra("launchMode", launchMode);
        activity.startActivity(intent);
    }

    public static void openRegister(final Context context) {
        Intent intent = new Intent(context, RegisterNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the password reset screen with no extras.
     */
    public static void openReset(final Activity activity,int StepMode) {
        Intent intent = new Intent(activity, ForgetPswActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Goes through openBoxDetail, so the on-sale check applies; box must be non-null because its
     * id is read here.
     */
    public static void openProduct(final Activity activity, BoxEntity box) {
        openBoxDetail(activity, box.getId());
    }

    /**
     * Context twin of the method above; openBoxDetail adds NEW_TASK itself when the context is not
     * an Activity.
     */
    public static void openProduct(final Context activity, BoxEntity box) {
        openBoxDetail(activity, box.getId());
    }

    /**
     * Id-only form of openProduct; same on-sale check and flag handling as openBoxDetail.
     */
    public static void openProduct(final Context context, int boxId) {
        openBoxDetail(context, boxId);
    }

    /**
     * Logged-out users get the login screen instead, and the requested screen is not opened
     * afterwards by this method.
     */
    public static void openText(final Activity activity) {
        if (!UserManager.getInstance().isLogin()) {
            openLogin(activity);
        } else {
            Intent intent = new Intent(activity, TextActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openSetting(final Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    public static void openFeedback(final Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The tab or list position travels under choosePosition; when logged out the position is
     * dropped and login opens instead.
     */
    public static void openOrder(final Activity activity, int position) {
        if (!UserManager.getInstance().isLogin()) {
            openLogin(activity);
        } else {
            Intent intent = new Intent(activity, OrderActivity.class);
            intent.putExtra("choosePosition", position);
            activity.startActivity(intent);
        }
    }

    /**
     * The Context passed in is also used for the login redirect, where openLogin(Context) adds
     * NEW_TASK, but the stock intent itself gets no flag.
     */
    public static void openStock(final Context activity, int position) {
        if (!UserManager.getInstance().isLogin()) {
            openLogin(activity);
        } else {
            Intent intent = new Intent(activity, NewStockActivity.class);
            // Position 100 is mapped to index 0 before it is sent; for example 100 becomes 0 while
            // 2 stays 2.
            intent.putExtra("INDEX",(position==100?0:position));
            activity.startActivity(intent);
        }
    }

    /**
     * The launch mode is sent under modeUniversal; no flag is added for non-Activity contexts.
     */
    public static void openMore(Context activity, int launchMode) {
        Intent intent = new Intent(activity, MoreActivity.class);
        intent.putExtra("modeUniversal",launchMode);
        activity.startActivity(intent);
    }

    /**
     * Order ids are Strings here and share the ORDERID key with openDetails and openLogistic, so
     * all three screens read the same key.
     */
    public static void openBoxDetails(final Activity activity, String id) {
        Intent intent = new Intent(activity, BoxDetailsActivity.class);
        intent.putExtra("ORDERID", id);
        activity.startActivity(intent);
    }

    public static void openAccountCancel(final Activity activity) {
        Intent intent = new Intent(activity, AccountCancellationActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same ORDERID String contract as openBoxDetails, but for the order detail screen.
     */
    public static void openDetails(final Activity activity, String id) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("ORDERID", id);
        activity.startActivity(intent);
    }

    /**
     * Same ORDERID String contract, for the logistics screen.
     */
    public static void openLogistic(final Activity activity, String id) {
        Intent intent = new Intent(activity, LogisticsActivity.class);
        intent.putExtra("ORDERID", id);
        activity.startActivity(intent);
    }

    /**
     * Plain open with no mode, as opposed to openManageForResult.
     */
    public static void openManage(final Activity activity) {
        Intent intent = new Intent(activity, ManageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts with MODE_GET and request code 1, so the result comes back to this activity's
     * onActivityResult with requestCode 1.
     */
    public static void openManageForResult(final Activity activity) {
        Intent intent = new Intent(activity, ManageActivity.class);
        intent.putExtra(ManageActivity.LAUNCH_MODE, ManageActivity.MODE_GET);
        activity.startActivityForResult(intent,1);
    }

    /**
     * Only position 0 sends TYPE true; any other value, such as 1 or -1, sends false.
     */
    public static void openCoupon(Context activity, int position) {
        Intent intent = new Intent(activity, CouponActivity.class);
        intent.putExtra("TYPE", position == 0 ? true : false);
        activity.startActivity(intent);
    }

    public static void openCollection(final Activity activity) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Goods checkout: MODE_GOODS plus amount, address, count, sku, payment and remark; IS_NEW is
     * always false on this path.
     */
    public static void openCashier(final Activity activity, String amount, int addressId, int count, long skuId, int payment, String remark,String activity_price,boolean sMARKETS) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(CashierActivity.LAUNCH_MODE, CashierActivity.MODE_GOODS);
        intent.putExtra("orderAmount", amount);
        intent.putExtra("orderAddress", addressId);
        intent.putExtra("orderCount", count);
        intent.putExtra("orderSku", skuId);
        intent.putExtra("orderPayment", payment);
        intent.putExtra("orderRemark", remark);
        // The activity price string is stored under orderCoin, the same key the order-based
        // cashier overloads use for their coin value.
        intent.putExtra("orderCoin", activity_price);
        intent.putExtra("IS_NEW",false);
        activity.startActivity(intent);
    }

    /**
     * Same goods checkout as the overload above, plus the selected AttributeEntity under SKU;
     * IS_NEW is again fixed to false.
     */
    public static void openCashier(final Activity activity, String amount, int addressId, int count, long skuId, int payment, String remark,String activity_price, AttributeEntity isNew) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(CashierActivity.LAUNCH_MODE, CashierActivity.MODE_GOODS);
        intent.putExtra("orderAmount", amount);
        intent.putExtra("orderAddress", addressId);
        intent.putExtra("orderCount", count);
        intent.putExtra("orderSku", skuId);
        intent.putExtra("orderPayment", payment);
        intent.putExtra("orderRemark", remark);
        intent.putExtra("orderCoin", activity_price);
        intent.putExtra("IS_NEW",false);
        intent.putExtra("SKU",isNew);
        activity.startActivity(intent);
    }


    /**
     * Box checkout in MODE_BOX. Because couponId is an Integer, Java picks the Serializable
     * putExtra overload, so a null coupon is stored as null rather than failing on unboxing.
     */
    public static void openCashier(final Activity activity,String amount,int boxId, int count, Integer couponId, boolean isNew, ConfigEntity MARKETST,boolean newPeople) {
        LogUtils.d(" ----- 0219 --- "+MARKETST);
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(CashierActivity.LAUNCH_MODE, CashierActivity.MODE_BOX);
        intent.putExtra("orderAmount", amount);
        intent.putExtra("boxId", boxId);
        intent.putExtra("orderCount", count);
        intent.putExtra("couponId", couponId);
        // Note the mapping: the isNew argument goes to multipleOpen, while newPeople goes to
        // IS_NEW.
        intent.putExtra("multipleOpen",isNew);
        intent.putExtra("MARKETST",MARKETST);
        intent.putExtra("IS_NEW",newPeople);
        activity.startActivity(intent);
    }

    /**
     * Checkout in MODE_SEC carrying the activity, segment and award ids of the chosen box; IS_NEW
     * is fixed to false.
     */
    public static void openCashier(final Activity activity, String amount, int boxId, int activityId, int segmentId, String activityAwardId) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(CashierActivity.LAUNCH_MODE, CashierActivity.MODE_SEC);
        intent.putExtra("orderAmount", amount);
        intent.putExtra("boxId", boxId);
        intent.putExtra("activityId", activityId);
        intent.putExtra("segmentId", segmentId);
        intent.putExtra("activityAwardId", activityAwardId);
        intent.putExtra("IS_NEW",false);
        activity.startActivity(intent);
    }

    /**
     * Checkout in MODE_RUSH; the whole RushEntity is passed under DATA_S instead of separate ids.
     */
    public static void openCashier(Activity activity, String amount, RushEntity data) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(CashierActivity.LAUNCH_MODE, CashierActivity.MODE_RUSH);
        intent.putExtra("orderAmount", amount);
        intent.putExtra("DATA_S", data);
        intent.putExtra("IS_NEW",false);
        activity.startActivity(intent);
    }

    /**
     * Resumes checkout for an existing order: the caller supplies the mode, and orderIndex is
     * always 1.
     */
    public static void openCashier(Activity activity,int mode, String orderAmount, int orderId, String orderCoin, int orderPayment, String orderTime,boolean newPeople) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(CashierActivity.LAUNCH_MODE, mode);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderCoin", orderCoin);
        intent.putExtra("orderPayment", orderPayment);
        intent.putExtra("orderIndex", 1);
        intent.putExtra("orderTime", orderTime);
        intent.putExtra("IS_NEW",newPeople);
        activity.startActivity(intent);
    }

    /**
     * Same as the order-based openCashier, with one extra flag under multipleOpen.
     */
    public static void openCashiers(Activity activity,int mode, String orderAmount, int orderId, String orderCoin, int orderPayment, String orderTime,boolean isNew,boolean newPeople) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(CashierActivity.LAUNCH_MODE, mode);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderCoin", orderCoin);
        intent.putExtra("orderPayment", orderPayment);
        intent.putExtra("orderIndex", 1);
        intent.putExtra("orderTime", orderTime);
        intent.putExtra("multipleOpen",isNew);
        intent.putExtra("IS_NEW",newPeople);
        activity.startActivity(intent);
    }

    /**
     * multipleOpen is derived from count: 1 gives false, while 3, or 0, gives true.
     */
    public static void openNote(final Activity activity,int mode, BoxEntity box, int count, int id) {
        Intent intent = new Intent(activity, NoteActivity.class);
        intent.putExtra(NoteActivity.LAUNCH_MODE, mode);
        intent.putExtra("boxData", box);
        intent.putExtra("boxCount", count);
        intent.putExtra("couponId", id);
        intent.putExtra("multipleOpen", count != 1 ? true : false);
        activity.startActivity(intent);
    }

    /**
     * No coupon is selected on this path, so couponId is sent as -1; the multi-open flag comes
     * from the caller instead of from count.
     */
    public static void openNote(final Activity activity, int mode, BoxEntity box, int count, boolean isMore,boolean isNew) {
        Intent intent = new Intent(activity, NoteActivity.class);
        intent.putExtra(NoteActivity.LAUNCH_MODE, mode);
        intent.putExtra("boxData", box);
        intent.putExtra("boxCount", count);
        intent.putExtra("couponId", -1);
        intent.putExtra("multipleOpen", isMore);
        intent.putExtra("NEW_PEOPLE",isNew);
        activity.startActivity(intent);
    }

    /**
     * Packs the order request into one NotePostEntity under POST_DATA with type 1; the multi-open
     * flag is sent as the string 1 or 0, not as a boolean.
     */
    public static void openNewNote(final Activity activity, String boxID, String boxCount, boolean isMore,String couponId) {
        Intent intent = new Intent(activity, NewNoteActivity.class);
        NotePostEntity data = new NotePostEntity();
        data.setBoxId(boxID);
        data.setCount(boxCount);
        data.setMultipleOpen(isMore?"1":"0");
        data.setType(1);
        data.setCouponId(couponId);
        intent.putExtra("POST_DATA",data);
        activity.startActivity(intent);
    }

    /**
     * Sends both the raw RushEntity under secBoxData and a NotePostEntity under POST_DATA, whose
     * fields depend on whether the entry belongs to a group activity.
     */
    public static void openSec(final Activity activity, RushEntity box) {
        Intent intent = new Intent(activity, NewNoteActivity.class);
        intent.putExtra("secBoxData", box);
        NotePostEntity data = new NotePostEntity();
        // TextUtils.isEmpty treats both null and an empty string as no group activity, which
        // selects the type 2 request with activity and segment ids.
        if (TextUtils.isEmpty(box.getGroupActivityId())) {
            data.setActivityId(String.valueOf(box.getActivityId()));
            data.setSegmentId(String.valueOf(box.getSegmentId()));
            data.setType(2);
            data.setBoxId(String.valueOf(box.getBoxId()));
        } else {
            data.setBoxId(String.valueOf(box.getBoxId()));
            data.setGroupActivityId(String.valueOf(box.getGroupActivityId()));
            data.setIsLeader(box.getIsLeader());
            data.setRoomId(box.getRoomId());
            data.setPkType(box.getType());
            data.setActivityAwardId(box.getActivityAwardId());
            // In the group branch getType must be non-null since equals is called on it; type
            // string 2 gives request type 3, and any other value gives 4.
            data.setType(box.getType().equals("2")?3:4);
        }
        intent.putExtra("POST_DATA",data);
        activity.startActivity(intent);
    }

    /**
     * The old goods detail screen reads the id under commodityId.
     */
    public static void openPreview(final Activity activity, int id) {
        Intent intent = new Intent(activity, GoodsDetailOldActivity.class);
        intent.putExtra("commodityId", id);
        activity.startActivity(intent);
    }

    /**
     * Context twin of the above, with NEW_TASK so it can start from a non-Activity context.
     */
    public static void openPreview(final Context activity, int id) {
        Intent intent = new Intent(activity, GoodsDetailOldActivity.class);
        intent.putExtra("commodityId", id);
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Adds commodityMode on top of commodityId; screens opened through the other two overloads get
     * no mode extra.
     */
    public static void openPreview(final Activity activity, int id,int mode) {
        Intent intent = new Intent(activity, GoodsDetailOldActivity.class);
        intent.putExtra("commodityId", id);
        intent.putExtra("commodityMode", mode);
        activity.startActivity(intent);
    }

    public static void openMenu(final Activity activity) {
        Intent intent = new Intent(activity, MenuActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Sends an empty NAME so the receiving screen always finds the key; this form does not wait
     * for a result.
     */
    public static void openBook(final Activity activity, String id) {
        Intent intent = new Intent(activity, BookActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", "");
        activity.startActivity(intent);
    }

    /**
     * The key is read from the Kotlin companion of SellGoodsActivity, so sender and receiver share
     * one constant.
     */
    public static void openSellGoods(final Activity activity, StockEntity.DataBean id) {
        Intent intent = new Intent(activity, SellGoodsActivity.class);
        intent.putExtra(SellGoodsActivity.Companion.getDATA(), id);
        activity.startActivity(intent);
    }

    /**
     * Uses the companion DATA key of the success screen, not the one from SellGoodsActivity.
     */
    public static void openSellSuccess (final Activity activity, String id) {
        Intent intent = new Intent(activity, SuccessSellGoodsActivity.class);
        intent.putExtra(SuccessSellGoodsActivity.Companion.getDATA(), id);
        activity.startActivity(intent);
    }

    /**
     * Starts for a result with request code 1001, which the caller's onActivityResult must match.
     */
    public static void openBook(final Activity activity, String id, String name) {
        Intent intent = new Intent(activity, BookActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("NAME", name);
        activity.startActivityForResult(intent, 1001);
    }

    public static void openSearch(final Activity activity) {
        Intent intent = new Intent(activity, HistoryActivity.class);
        activity.startActivity(intent);
    }

    /**
     * editMode 0 opens an empty form; compare the overload below, which sends 1 together with the
     * entity to edit.
     */
    public static void openNew(final Activity activity) {
        Intent intent = new Intent(activity, NewActivity.class);
        intent.putExtra("editMode", 0);
        activity.startActivity(intent);
    }

    /**
     * editMode 1 plus editData lets the screen prefill the form from the given entity.
     */
    public static void openNew(final Activity activity, ManageEntity entity) {
        Intent intent = new Intent(activity, NewActivity.class);
        intent.putExtra("editMode", 1);
        intent.putExtra("editData", entity);
        activity.startActivity(intent);
    }

    /**
     * Delegates with an empty url; for bizModel 6 that empty string lands under BUSINESS_IDS,
     * otherwise under businessUrl.
     */
    public static void openWeb(Activity activity, int bizModel) {
        openWeb(activity, bizModel, "");
    }

    /**
     * Passes the slider entry under BUSINESS_DATA instead of a url.
     */
    public static void openWeb(Activity activity, int bizModel, RecommendEntity.SliderNotifyList data) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("businessMode", bizModel);
        intent.putExtra("BUSINESS_DATA",data);
        activity.startActivity(intent);
    }

    /**
     * INDEX here is a String, while openStock sends an int under the same key name to a different
     * screen.
     */
    public static void openWish(Activity activity, String type, String boxid) {
        Intent intent = new Intent(activity, WishActivity.class);
        intent.putExtra("INDEX", type);
        intent.putExtra("BOX_ID", boxid);
        activity.startActivity(intent);
    }

    public static void openAbout(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }



    public static void openGroup(Activity activity) {
        Intent intent = new Intent(activity, GroupActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The mode decides the key for the string argument: bizModel 6 puts it under BUSINESS_IDS,
     * while any other mode, such as 3, puts it under businessUrl.
     */
    public static void openWeb(Activity activity, int bizModel, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("businessMode", bizModel);
        if(bizModel==6){
            intent.putExtra("BUSINESS_IDS",url);
        }else{
            intent.putExtra("businessUrl", url);
        }
        activity.startActivity(intent);
    }

    /**
     * Fixed businessMode 9 with url and title; this Context overload adds no NEW_TASK flag.
     */
    public static void openWeb(Context activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("businessMode", 9);
        intent.putExtra("businessUrl", url);
        intent.putExtra("businessTitle", title);
        activity.startActivity(intent);
    }

    /**
     * The mode argument is sent as payLimit and index as payType, so the names on the receiving
     * side differ from the parameter names.
     */
    public static void openProcess(final Activity activity, AttributeEntity entity, String name, int mode, int count, int index) {
        Intent intent = new Intent(activity, GoodsOrderActivity.class);
        intent.putExtra("paySku", entity);
        intent.putExtra("payCommodity", name);
        intent.putExtra("payLimit", mode);
        intent.putExtra("payCount", count);
        intent.putExtra("payType", index);
        activity.startActivity(intent);
    }


    /**
     * The open-box data object travels under data_s.
     */
    public static void openNewPayment(final Activity activity,CxmOpenBoxData data){
        Intent intent = new Intent(activity, NewPaymentActivity.class);
        intent.putExtra("data_s",data);
        activity.startActivity(intent);
    }

    /**
     * index is sent as sourceState, which the payment screen uses to tell its callers apart.
     */
    public static void openPayment(final Activity activity, int index, int orderId, boolean Group, boolean isNew) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("sourceState", index);
        intent.putExtra("orderId", orderId);
        intent.putExtra("IS_GROUP", Group);
        intent.putExtra("ORDER_IS_NEW", isNew);
        activity.startActivity(intent);
    }

    /**
     * Extends the basic payment open with multi-open, count and box id; count and boxId are
     * Strings here.
     */
    public static void openPayment(final Activity activity, int index, int orderId, boolean isMore, String count, String boxId, boolean isGroup, boolean isNew) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("sourceState", index);
        intent.putExtra("orderId", orderId);
        intent.putExtra("multipleOpen", isMore);
        intent.putExtra("boxCount",count);
        intent.putExtra("boxId", boxId);
        intent.putExtra("IS_GROUP", isGroup);
        intent.putExtra("ORDER_IS_NEW", isNew);
        activity.startActivity(intent);
    }

    /**
     * Uses sourceState 3 with a time string under orderGet; ORDER_IS_NEW is fixed to false.
     */
    public static void openPayment(final Activity activity, String time) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("sourceState", 3);
        intent.putExtra("orderGet", time);
        intent.putExtra("ORDER_IS_NEW", false);
        activity.startActivity(intent);
    }

    /**
     * Same as the overload above plus SHOW001; the Boolean goes through the Serializable overload,
     * so null is allowed.
     */
    public static void openPayment(final Activity activity, String time,Boolean show) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("sourceState", 3);
        intent.putExtra("orderGet", time);
        intent.putExtra("SHOW001", show);
        intent.putExtra("ORDER_IS_NEW", false);
        activity.startActivity(intent);
    }

    public static void openKiller(final Activity activity) {
        Intent intent = new Intent(activity, KillerActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Context twin with NEW_TASK, for calls from non-Activity contexts.
     */
    public static void openKiller(final Context activity) {
        Intent intent = new Intent(activity, KillerActivity.class);
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openBox(final Activity activity, String boxId, int num, Boolean isGroup,boolean newPeople) {
        // num fills the second constructor slot, the one openSingleBox fills with orderId, and the
        // remaining values are fixed at 1, false, false, false.
        CxmOpenBoxData data = new CxmOpenBoxData(boxId,num,1,false,false,false);
        Intent intent = new Intent(activity, CxmOpenBoxActivity.class);
        intent.putExtra("DATA_DATA",data);
        activity.startActivity(intent);
    }

    public static void openBox(final Activity activity, String boxId, boolean newPeople) {
        // When SPManager.getDemo returns true the box opens with num -1 and isGroup true;
        // otherwise only a toast is shown and nothing starts.
        if (SPManager.getDemo()) {
            Navigator.openBox(activity, boxId, -1,true,newPeople);
        } else {
            AppUtil.getInstance().showToast("今日试玩次数已上限");
        }
    }

    public static void openSingleBox(final Activity activity, boolean isMore, int count, int orderId, String boxId,boolean isGroup,boolean isNew) {
        // The constructor takes boxId, orderId, count, isNew, isMore, isGroup in that order, which
        // differs from this method's parameter order.
        CxmOpenBoxData data = new CxmOpenBoxData(boxId,orderId,count,isNew,isMore,isGroup);
        Intent intent = new Intent(activity, CxmOpenBoxActivity.class);
        intent.putExtra("DATA_DATA",data);
        activity.startActivity(intent);
    }

    /**
     * For callers that already built the CxmOpenBoxData; same DATA_DATA key as the other open-box
     * methods.
     */
    public static void openSingleBox(final Activity activity, CxmOpenBoxData data) {
        Intent intent = new Intent(activity, CxmOpenBoxActivity.class);
        intent.putExtra("DATA_DATA",data);
        activity.startActivity(intent);
    }

    public static void openSelectCoupon(final Activity activity, int boxId, int ids, int REQUEST_CODE) {
        Intent intent = new Intent(activity, SelectorCouponActivity.class);
        // Keys come from the Kotlin companion; the ids argument is sent under the BOX_COUNT key.
        intent.putExtra(SelectorCouponActivity.Companion.getBOX_DATA(),boxId);
        intent.putExtra(SelectorCouponActivity.Companion.getBOX_COUNT(),ids);
        // The caller chooses the request code and must match it in onActivityResult.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void openQiyukf(final Activity activity, String url, String title) {
        // Logged-out users are sent to login and the method returns, so no consult session is
        // built.
        if (!UserManager.getInstance().isLogin()) {
            openLogin(activity);
            return;
        }
        // The url and title describe where the consult started; the third argument is left null.
        ConsultSource source = new ConsultSource(url, title, null);
        // When Unicorn reports it is not initialised, nothing opens and the caller gets no signal.
        if (Unicorn.isInit()) {
            Unicorn.openServiceActivity(activity, activity.getResources().getString(R.string.app_customer_service), source);
        }
    }

    public static void openRank(Activity activity) {
        Intent intent = new Intent(activity, RankActivity.class);
        activity.startActivity(intent);
    }

    public static void openProblem(Activity activity) {
        Intent intent = new Intent(activity, ProblemActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Defaults to share mode 1.
     */
    public static void openShare(Activity activity) {
        openShare(activity,1);
    }

    public static void openShare(Activity activity, int index) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("shareMode", index);
        activity.startActivity(intent);
    }

    public static void openChangeName(Activity activity) {
        Intent intent = new Intent(activity, ChangeNameActivity.class);
        activity.startActivity(intent);
    }

    public static void openChangeHeaderUrl(Activity activity, View view) {
        if (!UserManager.getInstance().isLogin()) {
            openLogin(activity);
            return;
        }
        // The receiving screen must give its shared view the same transition name, headUrl, or the
        // scene transition has no element to match.
        String transactionName = "headUrl";
        Intent intent = new Intent(activity, ChangeHeaderUrlActivity.class);
        // The animation starts from the tapped view, so view must be attached to this activity's
        // window.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, view, transactionName);
        activity.startActivity(intent, options.toBundle());
    }

    public static void openMatch(Context activity) {
        Intent intent = new Intent(activity, MatchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Entity and type go under the keys SignActivity defines, so both sides share those constants.
     */
    public static void openSign(Activity activity, ClockEntity entity, int type) {
        Intent intent = new Intent(activity, SignActivity.class);
        intent.putExtra(SignActivity.DATA,entity);
        intent.putExtra(SignActivity.INDEX_TYPE,type);
        activity.startActivity(intent);
    }

    /**
     * Context twin of the above, adding NEW_TASK so it works outside an Activity.
     */
    public static void openSign(Context activity, ClockEntity entity, int type) {
        Intent intent = new Intent(activity, SignActivity.class);
        intent.putExtra(SignActivity.DATA,entity);
        intent.putExtra(SignActivity.INDEX_TYPE,type);
        intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Opens the sign screen with no entity or type; the screen must cope with both extras missing.
     */
    public static void openSign(Context activity) {
        Intent intent = new Intent(activity, SignActivity.class);
        activity.startActivity(intent);
    }

    /**
     * No extras and no flag; the context must be able to start activities directly.
     */
    public static void openCard(Context activity) {
        Intent intent = new Intent(activity, MyCardActivity.class);
        activity.startActivity(intent);
    }

    /**
     * CLEAR_TOP removes activities above an existing GroupBookingActivity in the task, and
     * RESET_TASK_IF_NEEDED applies when the task is brought forward.
     */
    public static void openGroupBookingInfo(Context context, String roomCode, String orderId) {
        Intent intent = new Intent(context, GroupBookingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Room code and order id are both Strings and either may be null.
        intent.putExtra("roomCode",roomCode);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }


    /**
     * Sends the image url and title; the image screen decides what to do when imgUrl is null.
     */
    public static void openImage(Context context, String title, String imgUrl) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void openWelfare(Activity activity) {
        Intent intent = new Intent(activity, WelfareActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The Activity and Context overloads build the same intent; neither adds a flag.
     */
    public static void openDailyTasks(Activity activity) {
        Intent intent = new Intent(activity, DailyTasksActivity.class);
        activity.startActivity(intent);
    }

    public static void openDailyTasks(Context context) {
        Intent intent = new Intent(context, DailyTasksActivity.class);
        context.startActivity(intent);
    }

    /**
     * No extras; the context must be able to start an activity without NEW_TASK.
     */
    public static void openLuckyRoulette(Context context) {
        Intent intent = new Intent(context, LuckyRouletteActivity.class);
        context.startActivity(intent);
    }

    public static void openRedeemCoupons(Activity activity) {
        Intent intent = new Intent(activity, RedeemCouponsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same intent as the Activity overload above; no flag is added for non-Activity contexts.
     */
    public static void openRedeemCoupons(Context context) {
        Intent intent = new Intent(context, RedeemCouponsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the group screen with no extras.
     */
    public static void openHomeGroup(Context context) {
        Intent intent = new Intent(context, HomeGroupActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens with no extras; like the other plain Context openers here it sets no NEW_TASK flag.
     */
    public static void openStarrySky(Context context) {
        Intent intent = new Intent(context, StarrySkyActivity.class);
        context.startActivity(intent);
    }
}
