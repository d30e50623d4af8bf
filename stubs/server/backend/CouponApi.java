/*
 * Part of the backend stand-in (see Backend): coupons and redraw cards - my coupons by status,
 * coupons usable on an order, the claimable coupon list and claiming, coupon and card counts, the
 * claimable card list and claiming, my cards by status and the card rules, the bean-exchange list
 * and exchanging beans for coupons or boxes.
 *
 * "coupons": templates (id, name, discountType "1" = an amount off, discountVal, targetId = the box
 * it is for, multiCount = the fewest draws of one order it applies to, couponRule, endDate = last
 * day it can be claimed, validDays = how long a claimed one lasts, exchangeOnly = only got through
 * beans). "userCoupons": the coupons users hold (id, userId, couponId, status 1 usable / 0 spent,
 * endDate, orderId of the order that spent it); one past its endDate reads as expired (2). "cards":
 * card templates (id, name, type 1 = a redraw card of one box / 2 = a play card of any box, boxId,
 * cardRule, endDate, validDays). "userCards": cards users hold (id, userId, cardId, status 1 / 0,
 * endDate). "cardRule": the card-bag rule text. "beanExchanges": what beans buy (id, giftName,
 * giftImg, giftFrameImg, giftFb = beans, giftType "4" = a box coupon (couponId) / "1" = a box put
 * in the cabinet (boxId), stock).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.BoxApi.i;
import static backend.BoxApi.money;
import static backend.BoxApi.s;
import static backend.BoxApi.text;
import static backend.BoxApi.time;

class CouponApi {

    static void register(Backend b) {
        b.route("getCouponList", call -> {
            JsonObject user = call.user();
            int status = call.intParam("status", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : held(b, "userCoupons", user)) {
                if (status(c) == status) {
                    list.add(couponAnswer(b, c));
                }
            }
            return page(list, call.intParam("page", 1), call.intParam("size", 20));
        });
        b.route("getEffectiveCoupon", call -> {
            JsonObject user = call.user();
            JsonObject box = BoxApi.box(b, call.require("boxId", "请选择盲盒"));
            int count = call.intParam("multiCount", 0);
            List<JsonObject> usable = usableCoupons(b, user, i(box, "id"), count);
            usable.sort(Comparator.comparing((JsonObject c) -> value(b, c)).reversed());
            String chosen = call.param("userCouponId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : usable) {
                if (s(c, "id").equals(chosen)) {
                    list.add(0, couponAnswer(b, c));
                } else {
                    list.add(couponAnswer(b, c));
                }
            }
            return page(list, 1, Math.max(1, list.size()));
        });
        b.route("getDiscountList", call -> {
            JsonObject user = BoxApi.viewer(call);
            String boxId = call.param("boxId");
            String type = call.param("discountType");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coupon : offeredCoupons(b, user)) {
                if ((boxId != null && !boxId.equals(s(coupon, "targetId")))
                        || (type != null && !type.isEmpty() && !type.equals(s(coupon, "discountType")))) {
                    continue;
                }
                list.add(discountAnswer(b, coupon, user));
            }
            return page(list, call.intParam("page", 1), call.intParam("pageSize", 20));
        });
        b.route("getDiscount", call -> {
            JsonObject user = call.user();
            List<JsonObject> claim = new ArrayList<>();
            for (String id : ids(call.param("idList"))) {
                JsonObject coupon = b.find("coupons", "id", id);
                if (coupon == null || coupon.has("exchangeOnly") || time(s(coupon, "endDate")) < System.currentTimeMillis()) {
                    throw new Backend.Refusal("优惠券不存在或已结束领取");
                }
                if (heldFrom(b, "userCoupons", user, "couponId", id) != null) {
                    throw new Backend.Refusal("优惠券已领取");
                }
                claim.add(coupon);
            }
            if (claim.isEmpty()) {
                throw new Backend.Refusal("请选择优惠券");
            }
            for (JsonObject coupon : claim) {
                giveCoupon(b, user, coupon);
            }
            return "领取成功";
        });
        b.route("getCouponCount", call -> offeredCoupons(b, BoxApi.viewer(call)).size());
        b.route("getCardCount", call -> offeredCards(b, BoxApi.viewer(call)).size());
        b.route("getSelectCouponCardCount", call -> {
            JsonObject user = BoxApi.viewer(call);
            JsonObject counts = new JsonObject();
            counts.addProperty("cardCoupon", offeredCards(b, user).size());
            counts.addProperty("couponCount", offeredCoupons(b, user).size());
            return counts;
        });

        b.route("getDrawList", call -> {
            JsonObject user = BoxApi.viewer(call);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject card : offeredCards(b, user)) {
                JsonObject mine = user == null ? null : heldFrom(b, "userCards", user, "cardId", s(card, "id"));
                JsonObject d = new JsonObject();
                d.addProperty("id", i(card, "id"));
                d.addProperty("name", s(card, "name"));
                d.addProperty("type", s(card, "type"));
                d.addProperty("boxId", s(card, "boxId"));
                JsonObject box = s(card, "boxId").isEmpty() ? null : b.find("boxes", "id", s(card, "boxId"));
                d.addProperty("boxIcon", box == null ? "" : s(box, "icon"));
                d.addProperty("boxPrice", box == null ? "0" : s(box, "price"));
                d.addProperty("isCanGet", mine == null);
                d.addProperty("endDate", s(card, "endDate"));
                d.addProperty("userEndDate", mine == null ? "" : s(mine, "endDate"));
                list.add(d);
            }
            return page(list, call.intParam("page", 1), call.intParam("size", 20));
        });
        b.route("getDraw", call -> {
            JsonObject user = call.user();
            List<JsonObject> claim = new ArrayList<>();
            for (String id : ids(call.param("idList"))) {
                JsonObject card = b.find("cards", "id", id);
                if (card == null || time(s(card, "endDate")) < System.currentTimeMillis()) {
                    throw new Backend.Refusal("卡片不存在或已结束领取");
                }
                if (heldFrom(b, "userCards", user, "cardId", id) != null) {
                    throw new Backend.Refusal("卡片已领取");
                }
                claim.add(card);
            }
            if (claim.isEmpty()) {
                throw new Backend.Refusal("请选择卡片");
            }
            for (JsonObject card : claim) {
                JsonObject mine = new JsonObject();
                mine.addProperty("id", b.nextId());
                mine.addProperty("userId", i(user, "id"));
                mine.addProperty("cardId", i(card, "id"));
                mine.addProperty("status", 1);
                mine.addProperty("endDate", BoxApi.format(new Date(System.currentTimeMillis() + i(card, "validDays") * 86400000L)));
                b.list("userCards").add(mine);
            }
            return "领取成功";
        });
        b.route("getCardList", call -> {
            JsonObject user = call.user();
            int status = call.intParam("status", 1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject card : held(b, "userCards", user)) {
                if (status(card) == status) {
                    list.add(cardAnswer(b, card));
                }
            }
            return page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 50));
        });
        b.route("getCardRule", call -> {
            JsonObject rule = new JsonObject();
            rule.addProperty("cardBagRule", b.state.get("cardRule").getAsString());
            return rule;
        });

        b.route("getBeanExchangeList", call -> {
            JsonObject user = BoxApi.viewer(call);
            int beans = user == null ? 0 : i(user, "beans");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.list("beanExchanges")) {
                JsonObject gift = e.getAsJsonObject();
                JsonObject a = new JsonObject();
                for (String k : new String[]{"id", "giftName", "giftImg", "giftFrameImg", "giftFb", "giftType"}) {
                    a.add(k, gift.get(k));
                }
                a.addProperty("isSellOut", i(gift, "stock") <= 0 ? "1" : "0");
                a.addProperty("isFbCount", beans < i(gift, "giftFb") ? "1" : "0");
                JsonObject box = BoxApi.box(b, giftBoxId(b, gift));
                BigDecimal price = money(s(box, "price"));
                a.addProperty("boxPrice", text(price));
                a.addProperty("discountPrice", "4".equals(s(gift, "giftType"))
                        ? text(price.subtract(money(s(b.find("coupons", "id", s(gift, "couponId")), "discountVal"))))
                        : text(price));
                list.add(a);
            }
            return page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });
        b.route("postExchangeById", call -> {
            JsonObject user = call.user();
            JsonObject gift = b.find("beanExchanges", "id", call.require("id", "请选择兑换商品"));
            if (gift == null) {
                throw new Backend.Refusal("兑换商品不存在");
            }
            if (i(gift, "stock") <= 0) {
                throw new Backend.Refusal("已兑完");
            }
            if (i(user, "beans") < i(gift, "giftFb")) {
                throw new Backend.Refusal("奇豆不足");
            }
            JsonObject box = BoxApi.box(b, giftBoxId(b, gift));
            JsonObject a = new JsonObject();
            a.addProperty("giftType", s(gift, "giftType"));
            a.addProperty("boxId", i(box, "id"));
            a.addProperty("id", i(box, "id"));
            a.addProperty("name", s(box, "name"));
            a.addProperty("icon", s(box, "icon"));
            a.addProperty("price", s(box, "price"));
            a.add("levelList", box.get("levelList").deepCopy());
            if ("4".equals(s(gift, "giftType"))) {
                JsonObject coupon = b.find("coupons", "id", s(gift, "couponId"));
                JsonObject mine = giveCoupon(b, user, coupon);
                a.addProperty("multiCount", Math.max(1, i(coupon, "multiCount")));
                a.addProperty("couponId", i(mine, "id"));
            } else if ("1".equals(s(gift, "giftType"))) {
                OpenApi.addStock(b, i(user, "id"), CabinetApi.BOX, s(box, "id"), s(box, "id"), s(box, "name"), s(box, "icon"), 0, 1);
                a.addProperty("multiCount", 1);
                a.addProperty("couponId", 0);
            } else {
                throw new Backend.Refusal("暂不支持该兑换");
            }
            user.addProperty("beans", i(user, "beans") - i(gift, "giftFb"));
            gift.addProperty("stock", i(gift, "stock") - 1);
            return a;
        });
    }

    // ---- coupons

    /** The discount of a held coupon (its template's discountVal). */
    static BigDecimal value(Backend b, JsonObject userCoupon) {
        return money(s(template(b, userCoupon), "discountVal"));
    }

    static JsonObject template(Backend b, JsonObject userCoupon) {
        return b.find("coupons", "id", s(userCoupon, "couponId"));
    }

    /**
     * The user's usable coupons for this box and draw count (count 0: any count): unspent, not
     * expired, for this box, and the order has at least the coupon's draw count.
     */
    static List<JsonObject> usableCoupons(Backend b, JsonObject user, int boxId, int count) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : held(b, "userCoupons", user)) {
            JsonObject t = template(b, c);
            if (status(c) == 1 && i(t, "targetId") == boxId && (count == 0 || count >= i(t, "multiCount"))) {
                list.add(c);
            }
        }
        return list;
    }

    /** The largest usable coupon that still leaves something to pay, or the one asked for. */
    static JsonObject bestCoupon(Backend b, JsonObject user, JsonObject box, int count, BigDecimal total) {
        BigDecimal limit = total != null ? total
                : money(s(box, "price")).multiply(BigDecimal.valueOf(count)).subtract(BoxApi.timesDiscount(box, count));
        JsonObject best = null;
        for (JsonObject c : usableCoupons(b, user, i(box, "id"), count)) {
            if (value(b, c).compareTo(limit) < 0 && (best == null || value(b, c).compareTo(value(b, best)) > 0)) {
                best = c;
            }
        }
        return best;
    }

    /**
     * Spends the user's coupon on an order after checking it fits: refused when it isn't the
     * user's, is spent or expired, is for another box or needs more draws, or is worth the whole
     * order. Answers the discount.
     */
    static BigDecimal spendCoupon(Backend b, JsonObject user, String userCouponId, JsonObject box, int count,
                                  BigDecimal total, JsonObject order) {
        JsonObject c = b.find("userCoupons", "id", userCouponId);
        if (c == null || i(c, "userId") != i(user, "id")) {
            throw new Backend.Refusal("优惠券不存在");
        }
        if (status(c) != 1) {
            throw new Backend.Refusal(status(c) == 0 ? "优惠券已使用" : "优惠券已过期");
        }
        JsonObject t = template(b, c);
        if (i(t, "targetId") != i(box, "id") || count < i(t, "multiCount")) {
            throw new Backend.Refusal("该优惠券不适用于本订单");
        }
        if (value(b, c).compareTo(total) >= 0) {
            throw new Backend.Refusal("该优惠券不适用于本订单");
        }
        c.addProperty("status", 0);
        c.addProperty("orderId", i(order, "id"));
        return value(b, c);
    }

    /** Gives a cancelled order's coupon back. */
    static void releaseCoupon(Backend b, JsonObject order) {
        for (JsonElement e : b.list("userCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "status") == 0 && s(c, "orderId").equals(s(order, "id"))) {
                c.addProperty("status", 1);
                c.remove("orderId");
            }
        }
    }

    static JsonObject giveCoupon(Backend b, JsonObject user, JsonObject coupon) {
        JsonObject mine = new JsonObject();
        mine.addProperty("id", b.nextId());
        mine.addProperty("userId", i(user, "id"));
        mine.addProperty("couponId", i(coupon, "id"));
        mine.addProperty("status", 1);
        mine.addProperty("endDate", BoxApi.format(new Date(System.currentTimeMillis() + i(coupon, "validDays") * 86400000L)));
        b.list("userCoupons").add(mine);
        return mine;
    }

    /** A held coupon as CouponEntity reads it (its id is the held coupon's). */
    static JsonObject couponAnswer(Backend b, JsonObject userCoupon) {
        JsonObject t = template(b, userCoupon);
        JsonObject box = b.find("boxes", "id", s(t, "targetId"));
        JsonObject a = new JsonObject();
        a.addProperty("id", i(userCoupon, "id"));
        a.addProperty("couponName", s(t, "name"));
        a.addProperty("couponRule", s(t, "couponRule"));
        a.addProperty("boxName", box == null ? "" : s(box, "name"));
        a.addProperty("endDate", s(userCoupon, "endDate"));
        a.addProperty("discountType", s(t, "discountType"));
        a.addProperty("discountVal", s(t, "discountVal"));
        a.addProperty("targetId", i(t, "targetId"));
        a.addProperty("multiCount", s(t, "multiCount"));
        a.addProperty("isDayDayOpenBox", "0");
        return a;
    }

    /**
     * The coupon templates offered to the viewer: claimable ones still open for claiming, and the
     * ones the viewer holds unspent. A spent one is no longer offered.
     */
    static List<JsonObject> offeredCoupons(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (coupon.has("exchangeOnly")) {
                continue;
            }
            JsonObject mine = user == null ? null : heldFrom(b, "userCoupons", user, "couponId", s(coupon, "id"));
            if (mine == null ? time(s(coupon, "endDate")) >= System.currentTimeMillis() : i(mine, "status") != 0) {
                list.add(coupon);
            }
        }
        return list;
    }

    private static JsonObject discountAnswer(Backend b, JsonObject coupon, JsonObject user) {
        JsonObject mine = user == null ? null : heldFrom(b, "userCoupons", user, "couponId", s(coupon, "id"));
        JsonObject box = b.find("boxes", "id", s(coupon, "targetId"));
        JsonObject a = new JsonObject();
        a.addProperty("id", i(coupon, "id"));
        a.addProperty("name", s(coupon, "name"));
        a.addProperty("discountType", s(coupon, "discountType"));
        a.addProperty("discountVal", s(coupon, "discountVal"));
        a.addProperty("boxPrice", box == null ? 0 : BoxApi.d(box, "price"));
        a.addProperty("targetId", i(coupon, "targetId"));
        a.addProperty("userCouponId", mine == null ? 0 : i(mine, "id"));
        a.addProperty("endDate", s(coupon, "endDate"));
        a.addProperty("userEndDate", mine == null ? "" : s(mine, "endDate"));
        a.addProperty("canGet", mine == null);
        return a;
    }

    // ---- cards

    /** The card templates offered to the viewer, as for coupons. */
    static List<JsonObject> offeredCards(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("cards")) {
            JsonObject card = e.getAsJsonObject();
            JsonObject mine = user == null ? null : heldFrom(b, "userCards", user, "cardId", s(card, "id"));
            if (mine == null ? time(s(card, "endDate")) >= System.currentTimeMillis() : i(mine, "status") != 0) {
                list.add(card);
            }
        }
        return list;
    }

    /** The user's usable cards for this box: redraw cards of this box and play cards. */
    static List<JsonObject> usableCards(Backend b, JsonObject user, int boxId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mine : held(b, "userCards", user)) {
            JsonObject card = b.find("cards", "id", s(mine, "cardId"));
            if (status(mine) == 1 && ("2".equals(s(card, "type")) || i(card, "boxId") == boxId)) {
                list.add(mine);
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> s(c, "endDate")));
        return list;
    }

    /** Uses the user's card on a redraw of this box; refused when it can't be used. */
    static void useCard(Backend b, JsonObject user, String cardId, int boxId) {
        for (JsonObject mine : usableCards(b, user, boxId)) {
            if (s(mine, "id").equals(cardId)) {
                mine.addProperty("status", 0);
                return;
            }
        }
        throw new Backend.Refusal("卡片不可用");
    }

    /** A held card as MyCardEntity reads it. */
    static JsonObject cardAnswer(Backend b, JsonObject mine) {
        JsonObject card = b.find("cards", "id", s(mine, "cardId"));
        JsonObject box = s(card, "boxId").isEmpty() ? null : b.find("boxes", "id", s(card, "boxId"));
        JsonObject a = new JsonObject();
        a.addProperty("id", i(mine, "id"));
        a.addProperty("cardType", i(card, "type"));
        a.addProperty("cardName", s(card, "name"));
        a.addProperty("cardRule", s(card, "cardRule"));
        a.addProperty("status", status(mine));
        a.addProperty("endDate", s(mine, "endDate"));
        a.addProperty("boxId", s(card, "boxId"));
        a.addProperty("boxIcon", box == null ? "" : s(box, "icon"));
        return a;
    }

    // ---- shared

    /** 1 usable, 0 used, 2 expired (unused past its end date). */
    static int status(JsonObject held) {
        if (i(held, "status") == 0) {
            return 0;
        }
        return time(s(held, "endDate")) < System.currentTimeMillis() ? 2 : 1;
    }

    static List<JsonObject> held(Backend b, String key, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list(key)) {
            if (i(e.getAsJsonObject(), "userId") == i(user, "id")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject heldFrom(Backend b, String key, JsonObject user, String field, String templateId) {
        for (JsonObject mine : held(b, key, user)) {
            if (s(mine, field).equals(templateId)) {
                return mine;
            }
        }
        return null;
    }

    private static String giftBoxId(Backend b, JsonObject gift) {
        return "4".equals(s(gift, "giftType")) ? s(b.find("coupons", "id", s(gift, "couponId")), "targetId") : s(gift, "boxId");
    }

    /** The ids of a JSON list parameter ("[1,2]"). */
    static List<String> ids(String json) {
        List<String> ids = new ArrayList<>();
        if (json != null && json.startsWith("[")) {
            for (JsonElement e : com.google.gson.JsonParser.parseString(json).getAsJsonArray()) {
                ids.add(String.valueOf(e.getAsInt()));
            }
        }
        return ids;
    }

    /** One page (Paging) of a list; pages count from 1. */
    static JsonObject page(List<JsonObject> all, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        JsonArray data = new JsonArray();
        for (int n = (page - 1) * size; n < all.size() && n < page * size; n++) {
            data.add(all.get(n));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("pageNo", page);
        paging.addProperty("totalPage", (all.size() + size - 1) / size);
        paging.addProperty("totalCount", all.size());
        paging.add("data", data);
        return paging;
    }
}
