/*
 * Part of the backend stand-in (see Backend): box orders and the order pages - creating box orders
 * of each kind (old cashier, new, link, flash sale, group), payment methods, the Alipay / WeChat /
 * CMB / HSTY answers and the pay page they hand out (orders paid that way stay unpaid here: a test
 * marks one paid with markPaid), postage payment answers, the order list by status, box and goods
 * order details, cancel, confirm receipt, delete, logistics, the link-box check and the
 * after-payment level popup data (a member level reached by paying is announced once: "levelShown"
 * on the account keeps the last one shown).
 *
 * "orders": one record per order, read as is both as OrderEntity.DataBean (list) and as
 * BoxDetailsEntity (details): id, userId, orderNo, isBoxOrder ("1" box; goods orders, which the
 * cabinet area's 'pay' adds, "0"), orderStatus (1 unpaid, 2 cancelled, 3 to ship, 4 shipped,
 * 5 done), orderStatusName, orderType ("3" cash; goods also "1" picked from the cabinet, "4"
 * coins), fbPricePayType ("1" cash), name, icon, price, count, orderPrice, totalPrice, createDate /
 * orderTime, updateDate, failureTime (pay before), payTime, payType; box orders also: orderKind
 * (box/new/link/seckill/group), boxId, boxIcon, boxPrice, boxType ("1"; flash sale "2"; group
 * "3"/"4"), isMultiOpen, isCashBackOrder (see WelfareApi.cashBackOrder), userCouponDiscountType,
 * openedCount (boxes of the order opened so far), prizes (what they gave: goodsId, goodsName, icon,
 * priceCash, rankName, rankIcon, time), and for a flash sale activityId / segmentId, for a group
 * groupActivityId, isLeader, roomId, groupType, activityAwardId; goods orders: see CabinetApi. traces: the logistics steps, newest first;
 * deleted. A paid box order puts its boxes in the user's cabinet ("stock", see OpenApi).
 * "payMethods": the pay methods in PaymentEntity's names (dictLabel, dictLabelValue, dictValue,
 * cssClass, isDefault "Y" for the one chosen first).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.BoxApi.i;
import static backend.BoxApi.money;
import static backend.BoxApi.s;
import static backend.BoxApi.text;

/**
 * Answers the order and payment routes from in-memory records, but no payment route marks an order
 * paid: the Alipay, WeChat, CMB and HSTY routes only set payType and hand back a pay string, link
 * or page. Orders therefore move to paid, shipped and traced only through markPaid, ship and
 * addTrace, while sweep cancels unpaid orders once their failureTime has passed.
 */
public class OrderApi {

    static void register(Backend b) {
        b.route("createBoxOrder", call -> created(createBoxOrder(b, call, "box")));
        b.route("createNewBoxOrder", call -> created(createBoxOrder(b, call, "new")));
        b.route("createLinkBoxOrder", call -> created(createBoxOrder(b, call, "link")));
        b.route("createSecBoxOrder", call -> created(createBoxOrder(b, call, "seckill")));
        b.route("createGroupBoxOrder", call -> created(createBoxOrder(b, call, "group")));
        b.route("getPaymentMethod", call -> b.list("payMethods"));
        b.route("getCheckLinkBox", call -> {
            JsonObject user = call.user();
            sweep(b);
            for (JsonObject order : own(b, user)) {
                if ("link".equals(s(order, "orderKind")) && i(order, "orderStatus") == 1) {
                    return "0";
                }
            }
            return "1";
        });

        b.route("alipay", call -> {
            JsonObject order = payable(b, call, call.param("orderType"));
            order.addProperty("payType", "1");
            return alipayString(order, text(money(s(order, "totalPrice"))));
        });
        b.route("wechatPay", call -> {
            JsonObject order = payable(b, call, call.param("orderType"));
            order.addProperty("payType", "2");
            return b.url() + "h5pay?orderNo=" + s(order, "orderNo");
        });
        // The pay page the WeChat / CMB / HSTY answers hand out: the order as it stands, no payment.
        b.route("h5pay", call -> {
            JsonObject order = b.find("orders", "orderNo", call.require("orderNo", "订单不存在"));
            if (order == null) {
                throw new Backend.Refusal("订单不存在");
            }
            // Unlike a payment provider's checkout page, this page only shows the order's number,
            // name and status, and it has no way to change them.
            return new Backend.Page("<html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>订单 "
                    + s(order, "orderNo") + "（" + s(order, "name") + "）" + s(order, "orderStatusName")
                    + "：此处不能完成支付。</p></body></html>");
        });
        b.route("postPayCmb", call -> {
            JsonObject order = payable(b, call, call.param("orderType"));
            order.addProperty("payType", call.require("payType", "请选择支付方式"));
            return zsPay(b, order, call.param("orderType"));
        });
        b.route("postPayHsty", call -> {
            JsonObject order = payable(b, call, call.param("orderType"));
            order.addProperty("payType", call.require("payType", "请选择支付方式"));
            return zsPay(b, order, call.param("orderType"));
        });
        Backend.Handler query = call -> {
            JsonObject user = call.user();
            String no = call.require("orderNo", "订单不存在");
            for (JsonObject order : own(b, user)) {
                if (s(order, "orderNo").equals(no) || s(order, "id").equals(no)) {
                    return isPaid(order);
                }
            }
            throw new Backend.Refusal("订单不存在");
        };
        b.route("getPayCmb", query);
        b.route("getPayHsty", query);
        b.route("payForPostage", call -> {
            JsonObject order = postage(b, call);
            order.addProperty("payType", "1");
            return alipayString(order, text(money(s(order, "kdPrice"))));
        });
        b.route("payForPostageByWeChatPay", call -> {
            JsonObject order = postage(b, call);
            order.addProperty("payType", "2");
            return b.url() + "h5pay?orderNo=" + s(order, "orderNo");
        });
        Backend.Handler zsPostage = call -> {
            JsonObject order = postage(b, call);
            order.addProperty("payType", call.require("payType", "请选择支付方式"));
            return zsPay(b, order, "2");
        };
        b.route("payCmbPostage", zsPostage);
        b.route("payHstyPostage", zsPostage);

        b.route("getOrderList", call -> {
            JsonObject user = call.user();
            sweep(b);
            String status = call.param("orderStatus");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : own(b, user)) {
                if (status == null || status.isEmpty() || "0".equals(status) || status.equals(s(order, "orderStatus"))) {
                    list.add(order);
                }
            }
            list.sort(Comparator.comparing((JsonObject o) -> i(o, "id")).reversed());
            int page = Math.max(1, call.intParam("pageNo", 1));
            int size = Math.max(1, call.intParam("pageSize", 20));
            JsonArray data = new JsonArray();
            for (int n = (page - 1) * size; n < list.size() && n < page * size; n++) {
                data.add(list.get(n));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        Backend.Handler details = call -> {
            JsonObject order = ownOrder(b, call);
            JsonObject answer = order.deepCopy();
            JsonArray traces = order.has("traces") ? order.getAsJsonArray("traces") : new JsonArray();
            if (traces.size() > 0) {
                answer.add("kdState", traces.get(0));
            } else if (isPaid(order)) {
                // paid, not shipped yet: the detail page reads a latest state all the same
                JsonObject paid = new JsonObject();
                paid.addProperty("acceptTime", s(order, "payTime"));
                paid.addProperty("acceptStation", "待发货");
                answer.add("kdState", paid);
            }
            return answer;
        };
        b.route("getBoxDetails", details);
        b.route("getOrderDetails", details);
        b.route("postCancelOrder", call -> {
            JsonObject order = ownOrder(b, call);
            if (i(order, "orderStatus") != 1) {
                throw new Backend.Refusal("订单当前状态不可取消");
            }
            cancel(b, order);
            return "订单已取消";
        });
        b.route("postConfirmReceive", call -> {
            JsonObject order = ownOrder(b, call);
            if (i(order, "orderStatus") != 4) {
                throw new Backend.Refusal("订单当前状态不可确认收货");
            }
            status(order, 5);
            return "已确认收货";
        });
        b.route("postDeleteOrder", call -> {
            JsonObject order = ownOrder(b, call);
            if (i(order, "orderStatus") != 2 && i(order, "orderStatus") != 5) {
                throw new Backend.Refusal("订单当前状态不可删除");
            }
            order.addProperty("deleted", true);
            return "订单已删除";
        });
        b.route("getOrderKd", call -> {
            JsonObject order = ownOrder(b, call);
            JsonObject kd = new JsonObject();
            kd.add("traces", order.has("traces") ? order.get("traces").deepCopy() : new JsonArray());
            return kd;
        });
        b.route("getFirstLevel", call -> {
            JsonObject user = call.user();
            // A member level reached by paying (WelfareApi's levels) is announced once.
            BigDecimal spent = WelfareApi.spent(b, user, null);
            JsonObject[] reached = WelfareApi.levels(b, spent);
            int shown = user.has("levelShown") ? i(user, "levelShown") : i(WelfareApi.levels(b, BigDecimal.ZERO)[0], "sortNum");
            boolean up = i(reached[0], "sortNum") > shown;
            if (up) {
                user.addProperty("levelShown", i(reached[0], "sortNum"));
            }
            JsonObject level = new JsonObject();
            level.addProperty("canOpen", up);
            level.addProperty("msg", up ? s(reached[0], "dialogText") : "");
            level.addProperty("thisLevelIcon", s(reached[0], "levelLogo"));
            level.addProperty("nextLevelRate", String.valueOf(WelfareApi.levelRate(reached, spent)));
            level.addProperty("image", BoxApi.home(b).get("dayDayImage").getAsString());
            WelfareApi.fullReturnOffer(b, user, level);
            return level;
        });
    }

    /** Marks an order paid, as a completed Alipay/WeChat/CMB/HSTY payment would (tests only). */
    public static void markPaid(Backend backend, int orderId) {
        synchronized (backend) {
            JsonObject order = backend.find("orders", "id", orderId);
            if (order == null || i(order, "orderStatus") != 1) {
                throw new IllegalStateException("order " + orderId + " is not awaiting payment");
            }
            order.addProperty("payTime", BoxApi.now());
            if ("1".equals(s(order, "isBoxOrder"))) {
                status(order, 5);
                OpenApi.addStock(backend, i(order, "userId"), CabinetApi.BOX, s(order, "boxId"), s(order, "boxId"),
                        s(order, "name"), s(order, "boxIcon"), 0, i(order, "count"));
            } else {
                order.addProperty("needKdPrice", false);
                status(order, 3);
            }
        }
    }

    /** Ships a paid goods order (no app call does this: the warehouse would), with its first step. */
    public static void ship(Backend backend, int orderId, String station) {
        synchronized (backend) {
            JsonObject order = backend.find("orders", "id", orderId);
            if (order == null || i(order, "orderStatus") != 3) {
                throw new IllegalStateException("order " + orderId + " is not waiting to ship");
            }
            status(order, 4);
            addTrace(backend, orderId, station);
        }
    }

    /** Adds a logistics step to an order. */
    public static void addTrace(Backend backend, int orderId, String station) {
        synchronized (backend) {
            JsonObject order = backend.find("orders", "id", orderId);
            if (!order.has("traces")) {
                order.add("traces", new JsonArray());
            }
            JsonObject step = new JsonObject();
            step.addProperty("acceptTime", BoxApi.now());
            step.addProperty("acceptStation", station);
            JsonArray traces = new JsonArray();
            traces.add(step);
            traces.addAll(order.getAsJsonArray("traces"));
            order.add("traces", traces);
        }
    }

    static boolean isPaid(JsonObject order) {
        int status = i(order, "orderStatus");
        return status >= 3 && status <= 5;
    }

    // ---- creating

    private static JsonObject createBoxOrder(Backend b, Backend.Call call, String kind) {
        JsonObject user = call.user();
        sweep(b);
        JsonObject order = new JsonObject();
        order.addProperty("id", b.nextId());
        JsonObject box;
        BigDecimal unit;
        int count = 1;
        String boxType = "1";
        BigDecimal total;
        BigDecimal coupon = BigDecimal.ZERO;
        boolean daily = false;
        if ("seckill".equals(kind)) {
            JsonObject sale = seckill(b, call.param("activityId"), call.param("segmentId"), call.param("boxId"));
            String status = BoxApi.saleStatus(sale);
            if (!"1".equals(status)) {
                throw new Backend.Refusal("2".equals(status) ? "秒杀尚未开始" : "秒杀已结束");
            }
            if (seckillSold(b, sale, -1) >= i(sale, "count")) {
                throw new Backend.Refusal("被抢光啦");
            }
            if (seckillSold(b, sale, i(user, "id")) >= i(sale, "userLimitCount")) {
                throw new Backend.Refusal("每人限购" + i(sale, "userLimitCount") + "件");
            }
            box = onSale(BoxApi.box(b, s(sale, "boxId")));
            unit = money(s(sale, "seckillPrice"));
            total = unit;
            boxType = "2";
            order.addProperty("activityId", s(sale, "activityId"));
            order.addProperty("segmentId", s(sale, "segmentId"));
        } else if ("group".equals(kind)) {
            GroupApi.checkJoin(b, user, call.param("groupActivityId"), call.param("isLeader"), call.param("roomId"),
                    call.param("activityAwardId"));
            JsonObject group = groupActivity(b, call.param("groupActivityId"));
            box = onSale(BoxApi.box(b, s(group, "groupBoxId")));
            unit = money(s(group, "groupBoxPrice"));
            total = unit;
            boxType = "2".equals(call.param("type")) ? "3" : "4";
            order.addProperty("groupActivityId", s(group, "id"));
            order.addProperty("isLeader", call.param("isLeader"));
            order.addProperty("roomId", call.param("roomId"));
            order.addProperty("groupType", call.param("type"));
            order.addProperty("activityAwardId", call.param("activityAwardId"));
        } else {
            box = onSale(BoxApi.box(b, call.require("boxId", "请选择盲盒")));
            count = call.intParam("count", 0);
            if (count < 1 || count > 100) {
                throw new Backend.Refusal("请选择购买数量");
            }
            if ("link".equals(kind)) {
                if (s(box, "specialType").isEmpty()) {
                    throw new Backend.Refusal("该盲盒不支持连开");
                }
                for (JsonObject o : own(b, user)) {
                    if ("link".equals(s(o, "orderKind")) && i(o, "orderStatus") == 1) {
                        throw new Backend.Refusal("您有未支付的连开订单");
                    }
                }
            }
            daily = count == 1 && BoxApi.dailyOpen(b, box, user);
            unit = money(s(box, daily ? "daydayOpenBoxPrice" : "price"));
            total = unit.multiply(BigDecimal.valueOf(count)).subtract(BoxApi.timesDiscount(box, count));
            String couponId = call.param("userCouponId");
            if (couponId != null && !couponId.isEmpty()) {
                coupon = CouponApi.spendCoupon(b, user, couponId, box, count, total, order);
                total = total.subtract(coupon);
            }
        }
        String now = BoxApi.now();
        int waitMinutes = b.state.has("version") ? i(b.state.getAsJsonObject("version"), "waitingPayTime") : 15;
        order.addProperty("userId", i(user, "id"));
        order.addProperty("orderNo", "MH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + i(order, "id"));
        order.addProperty("orderKind", kind);
        order.addProperty("isBoxOrder", "1");
        order.addProperty("orderType", "3");
        order.addProperty("fbPricePayType", "1");
        order.addProperty("boxId", s(box, "id"));
        order.addProperty("name", s(box, "name"));
        order.addProperty("icon", s(box, "icon"));
        order.addProperty("boxIcon", s(box, "icon"));
        order.addProperty("boxPrice", text(unit));
        order.addProperty("price", text(unit));
        order.addProperty("count", String.valueOf(count));
        order.addProperty("orderPrice", text(total));
        order.addProperty("totalPrice", total.doubleValue());
        order.addProperty("goodsFbCount", "0");
        order.addProperty("orderFbCount", "0");
        order.addProperty("boxType", boxType);
        String multi = call.param("isMultiOpen");
        order.addProperty("isMultiOpen", "1".equals(multi) || "true".equals(multi) ? "1" : "0");
        order.addProperty("isDayDayOpenBox", daily ? "1" : "0");
        order.addProperty("isCashBackOrder", WelfareApi.cashBackOrder(b, user, box, boxType) ? "1" : "0");
        order.addProperty("userCouponDiscountType", coupon.signum() > 0 ? "优惠券抵扣￥" + text(coupon) : "未使用优惠券");
        order.addProperty("needKdPrice", false);
        order.addProperty("createDate", now);
        order.addProperty("orderTime", now);
        order.addProperty("failureTime", BoxApi.format(new Date(System.currentTimeMillis() + waitMinutes * 60000L)));
        order.addProperty("payTime", "");
        order.addProperty("payType", "");
        order.addProperty("openedCount", 0);
        order.add("prizes", new JsonArray());
        status(order, 1);
        b.list("orders").add(order);
        return order;
    }

    private static JsonObject onSale(JsonObject box) {
        if (!"1".equals(s(box, "isOnSale"))) {
            throw new Backend.Refusal("该盲盒已下架");
        }
        return box;
    }

    /** What SecResponse / BoxResponse read of a new order. */
    private static JsonObject created(JsonObject order) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", i(order, "id"));
        answer.addProperty("boxId", i(order, "boxId"));
        answer.addProperty("orderPrice", s(order, "orderPrice"));
        answer.addProperty("isMultiOpen", s(order, "isMultiOpen"));
        answer.addProperty("count", i(order, "count"));
        return answer;
    }

    /** The flash-sale record of this slot and box, refused when there is none. */
    static JsonObject seckill(Backend b, String activityId, String segmentId, String boxId) {
        for (JsonObject sale : BoxApi.segment(b, activityId, segmentId)) {
            if (s(sale, "boxId").equals(boxId)) {
                return sale;
            }
        }
        throw new Backend.Refusal("秒杀商品不存在");
    }

    /** Today's flash-sale orders of this record not cancelled (of one user, or all for -1). */
    static int seckillSold(Backend b, JsonObject sale, int userId) {
        int sold = 0;
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("seckill".equals(s(o, "orderKind")) && s(o, "activityId").equals(s(sale, "activityId"))
                    && s(o, "segmentId").equals(s(sale, "segmentId")) && s(o, "boxId").equals(s(sale, "boxId"))
                    && s(o, "createDate").startsWith(BoxApi.today()) && i(o, "orderStatus") != 2
                    && (userId < 0 || i(o, "userId") == userId)) {
                sold++;
            }
        }
        return sold;
    }

    /** A group-booking activity of the group area ("groupActivities", MhGroupActivityVo records). */
    static JsonObject groupActivity(Backend b, String id) {
        JsonObject group = id == null ? null : b.find("groupActivities", "id", id);
        if (group == null) {
            throw new Backend.Refusal("拼团活动不存在");
        }
        return group;
    }

    // ---- paying

    /** The user's own unpaid order named by orderId, of the kind orderType names ("1" box, "2" goods). */
    private static JsonObject payable(Backend b, Backend.Call call, String orderType) {
        JsonObject order = ownOrder(b, call);
        if (orderType != null && !orderType.isEmpty() && "1".equals(orderType) != "1".equals(s(order, "isBoxOrder"))) {
            throw new Backend.Refusal("订单类型错误");
        }
        if (i(order, "orderStatus") != 1) {
            throw new Backend.Refusal(i(order, "orderStatus") == 2 ? "订单已取消" : "订单已支付");
        }
        return order;
    }

    private static JsonObject postage(Backend b, Backend.Call call) {
        JsonObject order = payable(b, call, "2");
        if (!order.has("needKdPrice") || !order.get("needKdPrice").getAsBoolean()) {
            throw new Backend.Refusal("该订单无需支付运费");
        }
        return order;
    }

    /** The signed order string the Alipay SDK takes (it can't be completed here). */
    private static String alipayString(JsonObject order, String amount) {
        // The sign field is fixed text rather than an RSA2 signature over these parameters, and
        // app_id is a fixed value, so the Alipay SDK cannot complete a payment from this string.
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp="
                + BoxApi.now().replace(' ', '+') + "&version=1.0&biz_content={\"out_trade_no\":\"" + s(order, "orderNo")
                + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + s(order, "name") + "\"}&sign=stand-in";
    }

    private static JsonObject zsPay(Backend b, JsonObject order, String orderType) {
        JsonObject pay = new JsonObject();
        String page = b.url() + "h5pay?orderNo=" + s(order, "orderNo");
        pay.addProperty("qrCode", page);
        pay.addProperty("codeUrl", page);
        pay.addProperty("url", "orderNo=" + s(order, "orderNo"));
        pay.addProperty("cmbMiniAppId", "gh_cmb_standin");
        pay.addProperty("orderNo", s(order, "orderNo"));
        pay.addProperty("orderId", s(order, "id"));
        pay.addProperty("orderType", orderType == null || orderType.isEmpty() ? ("1".equals(s(order, "isBoxOrder")) ? "1" : "2") : orderType);
        return pay;
    }

    // ---- the orders

    /** The user's orders, deleted ones left out. */
    static List<JsonObject> own(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "userId") == i(user, "id") && !o.has("deleted")) {
                list.add(o);
            }
        }
        return list;
    }

    /** The caller's order named by the orderId parameter. */
    private static JsonObject ownOrder(Backend b, Backend.Call call) {
        JsonObject user = call.user();
        sweep(b);
        String id = call.require("orderId", "订单不存在");
        for (JsonObject order : own(b, user)) {
            if (s(order, "id").equals(id)) {
                return order;
            }
        }
        throw new Backend.Refusal("订单不存在");
    }

    /** Cancels unpaid orders whose time to pay has run out. */
    static void sweep(Backend b) {
        long now = System.currentTimeMillis();
        for (JsonElement e : b.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (i(order, "orderStatus") == 1 && BoxApi.time(s(order, "failureTime")) > 0
                    && BoxApi.time(s(order, "failureTime")) < now) {
                cancel(b, order);
            }
        }
    }

    private static void cancel(Backend b, JsonObject order) {
        if ("1".equals(s(order, "isBoxOrder"))) {
            CouponApi.releaseCoupon(b, order);
        } else {
            CabinetApi.cancelGoodsOrder(b, order);
        }
        status(order, 2);
    }

    private static final String[] STATUS_NAMES = {"", "待付款", "已取消", "待发货", "待收货", "已完成"};

    static void status(JsonObject order, int status) {
        order.addProperty("orderStatus", status);
        order.addProperty("orderStatusName", STATUS_NAMES[status]);
        order.addProperty("updateDate", BoxApi.now());
    }
}
