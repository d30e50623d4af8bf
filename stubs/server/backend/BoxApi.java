/*
 * Part of the backend stand-in (see Backend): the box endpoints - home box lists, banners, box
 * types, box detail and check for sale, levels and goods, target box, buy options, order-confirm
 * data, link boxes, rank, lantern, flash sale time slots and rush lists, points, media, float
 * windows, "is new". Also the small helpers the order, open and coupon areas share.
 *
 * "boxes": one record per box in BoxEntity's field names (id, name, icon, price, isOnSale,
 * productImg, isIndex, canUseCard, bubbleText, linkFiveLimit, levelList = the levels as GiftEntity:
 * prizeRank, prizeRankIcon, percent (the chance, in percent), goodsVos (id, name, icon, priceCash,
 * priceOriginal, csFb = coins one piece sells back for)), plus typeIds (the home tabs it is shown
 * under), openOptions (times, discount: the buy-N options) and, for a link box, specialType,
 * copywritingOne, continuityCount; and where a box has them: openLevel (the member level's sortNum
 * it asks for, see levelGate), isSpecialBox / specialBoxByMsg (a members' box), isDayDayOpenBox "1"
 * / daydayOpenBoxPrice (a daily-open box). "home": boxTypes, banner, floatWin, floatWindow, media,
 * fakeOpenCount, dayDayImage. "seckills": one record per box of a flash-sale time slot of the day
 * (activityId, segmentId, beginTime, endTime as HH:mm, boxId, seckillPrice, count, userLimitCount,
 * notifyUserIds).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

class BoxApi {

    static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.route("getBox", call -> {
            String type = call.param("isIndex");
            JsonObject user = viewer(call);
            JsonArray list = new JsonArray();
            for (JsonElement e : b.list("boxes")) {
                JsonObject box = e.getAsJsonObject();
                if (!"1".equals(s(box, "isOnSale"))) {
                    continue;
                }
                if (type != null && !type.isEmpty() && !"0".equals(type) && !hasType(box, type)) {
                    continue;
                }
                list.add(boxAnswer(b, box, user));
            }
            return list;
        });
        b.route("getBoxTypeList", call -> home(b).get("boxTypes"));
        b.route("getHomeBanner", call -> home(b).get("banner"));
        b.route("getBoxDetail", call -> boxAnswer(b, box(b, call.param("boxId")), viewer(call)));
        b.route("checkBoxIsSale", call -> boxAnswer(b, box(b, call.param("boxId")), viewer(call)));
        Backend.Handler levels = call -> box(b, call.param("boxId")).get("levelList");
        b.route("getBoxList", levels);
        b.route("getRushList", levels);
        b.route("getTargetBox", call -> caseAnswer(b, box(b, call.param("boxId")), viewer(call)));
        b.route("getHomeBoxParams", call -> {
            JsonObject box = box(b, call.param("boxId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : box.getAsJsonArray("openOptions")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("times", s(o, "times"));
                p.addProperty("discount", s(o, "discount"));
                p.addProperty("payOfficial", "");
                p.addProperty("daydayOpenBoxPrice", "");
                list.add(p);
            }
            return list;
        });
        b.route("getOpenBoxData", call -> {
            JsonObject box = box(b, call.param("boxId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : box.getAsJsonArray("openOptions")) {
                JsonObject o = e.getAsJsonObject();
                int times = i(o, "times");
                BigDecimal price = money(s(box, "price")).multiply(BigDecimal.valueOf(times));
                JsonObject p = new JsonObject();
                p.addProperty("times", String.valueOf(times));
                p.addProperty("canUseCard", "1".equals(s(box, "canUseCard")));
                p.addProperty("price", text(price));
                p.addProperty("discount", s(o, "discount"));
                p.addProperty("discountPrice", text(price.subtract(money(s(o, "discount")))));
                list.add(p);
            }
            return list;
        });
        b.route("getLink5DataByBoxId", call -> {
            JsonObject box = box(b, call.param("boxId"));
            JsonObject link = new JsonObject();
            link.addProperty("specialType", s(box, "specialType"));
            link.addProperty("copywritingOne", s(box, "copywritingOne"));
            link.addProperty("continuityCount", box.has("continuityCount") ? i(box, "continuityCount") : 1);
            return link;
        });
        b.route("getOpenBoxShowGoods", call -> {
            JsonObject box = box(b, call.param("boxId"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement l : box.getAsJsonArray("levelList")) {
                for (JsonElement g : l.getAsJsonObject().getAsJsonArray("goodsVos")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", s(g.getAsJsonObject(), "name"));
                    item.addProperty("icon", s(g.getAsJsonObject(), "icon"));
                    item.addProperty("levelIcon", s(l.getAsJsonObject(), "prizeRankIcon"));
                    item.addProperty("priceCash", s(g.getAsJsonObject(), "priceCash"));
                    goods.add(item);
                }
            }
            goods.sort(Comparator.comparing((JsonObject g) -> money(s(g, "priceCash"))).reversed());
            JsonArray top = new JsonArray();
            goods.stream().limit(3).forEach(top::add);
            JsonObject show = new JsonObject();
            show.addProperty("official1", goods.isEmpty() ? "" : "本盒最高可开出￥" + s(goods.get(0), "priceCash") + "的好物");
            show.addProperty("official2", "确定要放弃吗？");
            show.add("goodsDetailsVoList", top);
            return show;
        });
        b.route("getSelectBoxConfirm", call -> confirmAnswer(b, call));
        b.route("getLanternData", call -> {
            List<JsonObject> prizes = allPrizes(b);
            prizes.sort(Comparator.comparing((JsonObject p) -> s(p, "time")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject p : prizes.subList(0, Math.min(20, prizes.size()))) {
                JsonObject line = new JsonObject();
                line.addProperty("icon", s(p, "icon"));
                line.addProperty("message", "恭喜" + maskedPhone(b, i(p, "userId")) + "抽中" + s(p, "goodsName"));
                list.add(line);
            }
            return list;
        });
        b.route("getRankData", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.list("accounts")) {
                JsonObject account = e.getAsJsonObject();
                BigDecimal cost = BigDecimal.ZERO;
                JsonObject best = null;
                for (JsonElement o : b.list("orders")) {
                    JsonObject order = o.getAsJsonObject();
                    if (i(order, "userId") != i(account, "id") || !"1".equals(s(order, "isBoxOrder")) || !OrderApi.isPaid(order)) {
                        continue;
                    }
                    cost = cost.add(money(s(order, "orderPrice")));
                    for (JsonElement p : order.getAsJsonArray("prizes")) {
                        if (best == null || money(s(p.getAsJsonObject(), "priceCash")).compareTo(money(s(best, "priceCash"))) > 0) {
                            best = p.getAsJsonObject();
                        }
                    }
                }
                if (cost.signum() > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("phone", mask(s(account, "phone")));
                    row.addProperty("actualCost", text(cost));
                    if (best != null) {
                        JsonObject goods = new JsonObject();
                        goods.addProperty("name", s(best, "goodsName"));
                        goods.addProperty("icon", s(best, "icon"));
                        goods.addProperty("priceCash", s(best, "priceCash"));
                        row.add("mhGoods", goods);
                    }
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> money(s(r, "actualCost"))).reversed());
            JsonArray list = new JsonArray();
            for (int n = 0; n < rows.size() && n < 20; n++) {
                rows.get(n).addProperty("sort", n + 1);
                list.add(rows.get(n));
            }
            return list;
        });

        b.route("getDurationData", call -> {
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject sale : seckills(b)) {
                String key = s(sale, "activityId") + "/" + s(sale, "segmentId");
                if (seen.contains(key)) {
                    continue;
                }
                seen.add(key);
                JsonObject d = new JsonObject();
                d.addProperty("activityId", i(sale, "activityId"));
                d.addProperty("segmentId", i(sale, "segmentId"));
                d.addProperty("salesStatus", saleStatus(sale));
                d.addProperty("segmentBeginTime", format(slotTime(s(sale, "beginTime"))));
                d.addProperty("segmentEndTime", format(slotTime(s(sale, "endTime"))));
                d.addProperty("segmentBeginTimeValue", s(sale, "beginTime"));
                list.add(d);
            }
            return list;
        });
        b.route("getRushData", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject sale : segment(b, call.param("activityId"), call.param("segmentId"))) {
                JsonObject box = box(b, s(sale, "boxId"));
                JsonObject r = new JsonObject();
                r.addProperty("activityId", i(sale, "activityId"));
                r.addProperty("segmentId", i(sale, "segmentId"));
                r.addProperty("boxId", i(box, "id"));
                r.addProperty("boxName", s(box, "name"));
                r.addProperty("boxIcon", s(box, "icon"));
                r.addProperty("boxPrice", s(box, "price"));
                r.addProperty("seckillPrice", s(sale, "seckillPrice"));
                r.addProperty("salesStatus", saleStatus(sale));
                r.addProperty("count", i(sale, "count"));
                r.addProperty("currentCount", i(sale, "count") - OrderApi.seckillSold(b, sale, -1));
                r.addProperty("userLimitCount", i(sale, "userLimitCount"));
                list.add(r);
            }
            return list;
        });
        b.route("changeNotify", call -> {
            JsonObject user = call.user();
            List<JsonObject> sales = segment(b, call.param("activityId"), call.param("segmentId"));
            if (!"2".equals(saleStatus(sales.get(0)))) {
                throw new Backend.Refusal("该场次已开抢，无需提醒");
            }
            for (JsonObject sale : sales) {
                JsonArray ids = sale.getAsJsonArray("notifyUserIds");
                if (ids.contains(new JsonPrimitive(i(user, "id")))) {
                    throw new Backend.Refusal("已设置过提醒");
                }
                ids.add(i(user, "id"));
            }
            return "设置提醒成功";
        });
        b.route("getPointData", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject sale : seckills(b)) {
                if ("1".equals(saleStatus(sale))) {
                    JsonObject box = box(b, s(sale, "boxId"));
                    JsonObject p = new JsonObject();
                    p.addProperty("boxIcon", s(box, "icon"));
                    p.addProperty("boxPrice", s(box, "price"));
                    p.addProperty("seckillPrice", s(sale, "seckillPrice"));
                    list.add(p);
                }
            }
            return list;
        });

        b.route("getMediaData", call -> {
            JsonObject media = home(b).getAsJsonObject("media");
            String code = call.require("code", "参数错误");
            if (!media.has(code)) {
                throw new Backend.Refusal("媒体不存在");
            }
            return media.get(code).getAsString();
        });
        b.route("getHomeFloatWinData", call -> home(b).get("floatWin"));
        b.route("getFloatWinData", call -> {
            JsonObject win = home(b).getAsJsonObject("floatWindow").deepCopy();
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 24);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            win.addProperty("nextEndTimes", midnight.getTimeInMillis() - System.currentTimeMillis());
            return win;
        });
        b.route("getDayDayImage", call -> home(b).get("dayDayImage").getAsString());
        b.route("checkIsNew", call -> {
            JsonObject user = viewer(call);
            if (user == null) {
                return true;
            }
            for (JsonElement e : b.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (i(order, "userId") == i(user, "id") && "1".equals(s(order, "isBoxOrder")) && OrderApi.isPaid(order)) {
                    return false;
                }
            }
            return true;
        });
    }

    // ---- boxes

    static JsonObject home(Backend b) {
        return b.state.getAsJsonObject("home");
    }

    /** The box of this id, refused when there is none. */
    static JsonObject box(Backend b, String id) {
        JsonObject box = id == null ? null : b.find("boxes", "id", id);
        if (box == null) {
            throw new Backend.Refusal("盲盒不存在");
        }
        return box;
    }

    static boolean hasType(JsonObject box, String type) {
        for (JsonElement t : box.getAsJsonArray("typeIds")) {
            if (t.getAsString().equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** The multi-buy discount of a box for this draw count ("" or the amount). */
    static BigDecimal timesDiscount(JsonObject box, int count) {
        for (JsonElement e : box.getAsJsonArray("openOptions")) {
            if (i(e.getAsJsonObject(), "times") == count) {
                return money(s(e.getAsJsonObject(), "discount"));
            }
        }
        return BigDecimal.ZERO;
    }

    /** The goods of the box as one list, each with its level's name and icon. */
    static JsonArray allGoods(JsonObject box) {
        JsonArray all = new JsonArray();
        for (JsonElement l : box.getAsJsonArray("levelList")) {
            for (JsonElement g : l.getAsJsonObject().getAsJsonArray("goodsVos")) {
                JsonObject goods = g.getAsJsonObject().deepCopy();
                goods.addProperty("prizeRank", s(l.getAsJsonObject(), "prizeRank"));
                goods.addProperty("prizeRankIcon", s(l.getAsJsonObject(), "prizeRankIcon"));
                all.add(goods);
            }
        }
        return all;
    }

    /** One draw from the box: a level by its chance, then one of the level's goods. */
    static JsonObject draw(JsonObject box) {
        JsonArray levels = box.getAsJsonArray("levelList");
        double total = 0;
        for (JsonElement l : levels) {
            total += d(l.getAsJsonObject(), "percent");
        }
        double roll = RANDOM.nextDouble() * total;
        JsonObject level = levels.get(levels.size() - 1).getAsJsonObject();
        for (JsonElement l : levels) {
            roll -= d(l.getAsJsonObject(), "percent");
            if (roll < 0) {
                level = l.getAsJsonObject();
                break;
            }
        }
        JsonArray goods = level.getAsJsonArray("goodsVos");
        JsonObject g = goods.get(RANDOM.nextInt(goods.size())).getAsJsonObject();
        JsonObject prize = new JsonObject();
        prize.addProperty("boxId", s(box, "id"));
        prize.addProperty("goodsId", s(g, "id"));
        prize.addProperty("goodsName", s(g, "name"));
        prize.addProperty("icon", s(g, "icon"));
        prize.addProperty("priceCash", s(g, "priceCash"));
        prize.addProperty("csFb", g.has("csFb") ? i(g, "csFb") : money(s(g, "priceCash")).intValue());
        prize.addProperty("rankName", s(level, "prizeRank"));
        prize.addProperty("rankIcon", s(level, "prizeRankIcon"));
        return prize;
    }

    /** The box as BoxEntity reads it, with what depends on the viewer's coupons computed. */
    static JsonObject boxAnswer(Backend b, JsonObject box, JsonObject user) {
        JsonObject a = box.deepCopy();
        JsonArray icons = new JsonArray();
        JsonArray all = allGoods(box);
        for (JsonElement g : all) {
            icons.add(s(g.getAsJsonObject(), "icon"));
        }
        a.add("goodsIcons", icons);
        a.add("allGoodsInfoList", all);
        a.add("mhBoxDetailsLevelVoList", box.get("levelList").deepCopy());
        a.addProperty("count", box.getAsJsonArray("levelList").size());
        addCouponPrices(b, a, box, user);
        a.addProperty("isDayDayOpenBox", dailyOpen(b, box, user) ? "1" : "0");
        String gate = levelGate(b, box, user);
        a.addProperty("isCanOpen", !gate.isEmpty());
        a.addProperty("levelReturnMsg", gate);
        return a;
    }

    /** The box as CaseEntity reads it (getTargetBox). */
    static JsonObject caseAnswer(Backend b, JsonObject box, JsonObject user) {
        JsonObject a = new JsonObject();
        for (String k : new String[]{"id", "name", "icon", "price", "isOnSale", "productImg", "hadCardMessage", "isSpecialBox",
                "specialBoxByMsg"}) {
            if (box.has(k)) {
                a.add(k, box.get(k));
            }
        }
        a.add("levelList", box.get("levelList").deepCopy());
        addCouponPrices(b, a, box, user);
        a.addProperty("isDailyOpenBox", dailyOpen(b, box, user) ? "1" : "0");
        a.add("dailyOpenBoxPrice", box.get("daydayOpenBoxPrice"));
        String gate = levelGate(b, box, user);
        a.addProperty("canOpen", !gate.isEmpty());
        a.addProperty("levelReturnMsg", gate);
        return a;
    }

    /**
     * Whether one draw of the box is at its daydayOpenBoxPrice for the viewer: a box marked
     * isDayDayOpenBox "1" is, for a visitor and for a user with no paid order of it today.
     */
    static boolean dailyOpen(Backend b, JsonObject box, JsonObject user) {
        boolean marked = "1".equals(s(box, "isDayDayOpenBox"));
        if (!marked || user == null) {
            return marked;
        }
        for (JsonElement e : b.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (i(order, "userId") == i(user, "id") && "1".equals(s(order, "isBoxOrder")) && s(order, "boxId").equals(s(box, "id"))
                    && OrderApi.isPaid(order) && s(order, "payTime").startsWith(today())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The level gate of a box: "" when the viewer may open it, else what the box asks for - its
     * openLevel (a member level's sortNum) is above the level the viewer's spending reached.
     */
    static String levelGate(Backend b, JsonObject box, JsonObject user) {
        JsonObject level = b.find("memberLevels", "sortNum", i(box, "openLevel"));
        if (user == null || level == null
                || i(level, "sortNum") <= i(WelfareApi.levels(b, WelfareApi.spent(b, user, null))[0], "sortNum")) {
            return "";
        }
        return "达到" + s(level, "levelName") + "即可开启此盲盒";
    }

    /**
     * discountPrice: one draw's price after the viewer's best coupon ("0" without one, but for a
     * special box);
     * maxDiscount: the most three draws can save (multi-buy discount and best coupon);
     * isHaveBoxCoupon / overFlowMaxDiscount: whether the viewer holds a coupon for it and the
     * largest one; discount: the three-draw discount.
     */
    private static void addCouponPrices(Backend b, JsonObject a, JsonObject box, JsonObject user) {
        BigDecimal price = money(s(box, "price"));
        JsonObject one = user == null ? null : CouponApi.bestCoupon(b, user, box, 1, null);
        JsonObject three = user == null ? null : CouponApi.bestCoupon(b, user, box, 3, null);
        a.addProperty("discountPrice", one == null && !"true".equals(s(box, "isSpecialBox")) ? "0"
                : text(price.subtract(one == null ? BigDecimal.ZERO : CouponApi.value(b, one))));
        BigDecimal max = timesDiscount(box, 3).add(three == null ? BigDecimal.ZERO : CouponApi.value(b, three));
        a.addProperty("maxDiscount", max.signum() > 0 ? text(max) : "");
        a.addProperty("discount", timesDiscount(box, 3).signum() > 0 ? text(timesDiscount(box, 3)) : "");
        BigDecimal held = BigDecimal.ZERO;
        boolean have = false;
        if (user != null) {
            for (JsonObject c : CouponApi.usableCoupons(b, user, i(box, "id"), 0)) {
                have = true;
                held = held.max(CouponApi.value(b, c));
            }
        }
        a.addProperty("isHaveBoxCoupon", have ? "1" : "0");
        a.addProperty("overFlowMaxDiscount", have ? text(held) : "");
    }

    /**
     * The order-confirm page (SelectBoxConfirmEntity): the box, the count, the unit price, the
     * total after the multi-buy discount and the first coupon offered, the levels, the goods, the
     * cards and coupons the user can use, the pay methods.
     */
    private static JsonObject confirmAnswer(Backend b, Backend.Call call) {
        JsonObject user = call.user();
        int type = call.intParam("type", 1);
        JsonObject box;
        BigDecimal unit;
        int count = Math.max(1, call.intParam("multiCount", 1));
        String boxType = "1";
        boolean coupons = true;
        if (type == 2) {
            JsonObject sale = OrderApi.seckill(b, call.param("activityId"), call.param("segmentId"), call.param("boxId"));
            box = box(b, s(sale, "boxId"));
            unit = money(s(sale, "seckillPrice"));
            count = 1;
            boxType = "2";
            coupons = false;
        } else if (type == 3 || type == 4) {
            JsonObject group = OrderApi.groupActivity(b, call.param("groupActivityId"));
            box = box(b, s(group, "groupBoxId"));
            unit = money(s(group, "groupBoxPrice"));
            count = 1;
            boxType = String.valueOf(type);
            coupons = false;
        } else {
            box = box(b, call.require("boxId", "请选择盲盒"));
            unit = money(s(box, count == 1 && dailyOpen(b, box, user) ? "daydayOpenBoxPrice" : "price"));
        }
        BigDecimal total = unit.multiply(BigDecimal.valueOf(count));
        if (type != 2 && type != 3 && type != 4) {
            total = total.subtract(timesDiscount(box, count));
        }
        JsonArray couponList = new JsonArray();
        if (coupons) {
            List<JsonObject> usable = CouponApi.usableCoupons(b, user, i(box, "id"), count);
            usable.sort(Comparator.comparing((JsonObject c) -> CouponApi.value(b, c)).reversed());
            String chosen = call.param("couponId");
            for (JsonObject c : usable) {
                if (s(c, "id").equals(chosen)) {
                    usable.remove(c);
                    usable.add(0, c);
                    break;
                }
            }
            for (JsonObject c : usable) {
                if (CouponApi.value(b, c).compareTo(total) < 0) {
                    couponList.add(CouponApi.couponAnswer(b, c));
                }
            }
        }
        BigDecimal pay = couponList.size() > 0 ? total.subtract(money(s(couponList.get(0).getAsJsonObject(), "discountVal"))) : total;
        JsonObject a = new JsonObject();
        a.addProperty("boxId", s(box, "id"));
        a.addProperty("boxName", s(box, "name"));
        a.addProperty("boxIcon", s(box, "icon"));
        a.addProperty("boxType", boxType);
        a.addProperty("count", String.valueOf(count));
        a.addProperty("price", text(unit));
        a.addProperty("discountPrice", text(pay));
        a.addProperty("isCashBackOrder", WelfareApi.cashBackOrder(b, user, box, boxType) ? "1" : "0");
        a.addProperty("cashBackText", "");
        // Always some text: NewNoteActivity.setData reads the coupon list that only this row brings.
        a.addProperty("copywriting", "每个盲盒必得一件商品，可在盒柜提货或回收");
        a.addProperty("isShowCouponList", couponList.size() > 0 ? "1" : "0");
        a.addProperty("goodsVoListTopText", "盒内好物");
        JsonArray levels = new JsonArray();
        JsonArray goods = new JsonArray();
        for (JsonElement l : box.getAsJsonArray("levelList")) {
            JsonObject level = new JsonObject();
            level.addProperty("levelIcon", s(l.getAsJsonObject(), "prizeRankIcon"));
            level.addProperty("showProbability", s(l.getAsJsonObject(), "percent"));
            levels.add(level);
            for (JsonElement g : l.getAsJsonObject().getAsJsonArray("goodsVos")) {
                JsonObject item = new JsonObject();
                item.addProperty("name", s(g.getAsJsonObject(), "name"));
                item.addProperty("icon", s(g.getAsJsonObject(), "icon"));
                item.addProperty("levelIcon", s(l.getAsJsonObject(), "prizeRankIcon"));
                item.addProperty("priceCash", s(g.getAsJsonObject(), "priceCash"));
                goods.add(item);
            }
        }
        a.add("levelVoList", levels);
        a.add("goodsVoList", goods);
        JsonArray cards = new JsonArray();
        if (type != 3 && type != 4) {
            for (JsonObject card : CouponApi.usableCards(b, user, i(box, "id"))) {
                cards.add(CouponApi.cardAnswer(b, card));
            }
        }
        a.add("mhUserCardVoList", cards);
        a.add("mhUserConuponVoList", couponList);
        JsonArray pays = new JsonArray();
        for (JsonElement p : b.list("payMethods")) {
            JsonObject m = p.getAsJsonObject().deepCopy();
            m.addProperty("isSelect", "Y".equalsIgnoreCase(s(m, "isDefault")));
            pays.add(m);
        }
        a.add("payList", pays);
        JsonObject config = new JsonObject();
        config.addProperty("buyerAgreement", b.state.getAsJsonObject("config").get("buyerAgreement").getAsString());
        a.add("systemCofigVo", config);
        return a;
    }

    // ---- flash sale

    /** The flash-sale records of the day, by time slot. */
    static List<JsonObject> seckills(Backend b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("seckills")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject o) -> s(o, "beginTime")));
        return list;
    }

    /** The records of one time slot, refused when there are none. */
    static List<JsonObject> segment(Backend b, String activityId, String segmentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sale : seckills(b)) {
            if (s(sale, "activityId").equals(activityId) && s(sale, "segmentId").equals(segmentId)) {
                list.add(sale);
            }
        }
        if (list.isEmpty()) {
            throw new Backend.Refusal("秒杀场次不存在");
        }
        return list;
    }

    /** "2" before the slot begins, "1" while it runs, "0" once it has ended. */
    static String saleStatus(JsonObject sale) {
        long now = System.currentTimeMillis();
        if (now < slotTime(s(sale, "beginTime")).getTime()) {
            return "2";
        }
        return now < slotTime(s(sale, "endTime")).getTime() ? "1" : "0";
    }

    /** Today at this HH:mm ("24:00" is the coming midnight). */
    static Date slotTime(String hhmm) {
        String[] parts = hhmm.split(":");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    // ---- viewers, prizes

    /** The logged-in account when the call carries a valid token, else null (public pages). */
    static JsonObject viewer(Backend.Call call) {
        try {
            return call.token == null ? null : call.user();
        } catch (Backend.Refusal r) {
            return null;
        }
    }

    /** Every prize kept from paid box orders, each with its userId. */
    static List<JsonObject> allPrizes(Backend b) {
        List<JsonObject> prizes = new ArrayList<>();
        for (JsonElement e : b.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("prizes")) {
                for (JsonElement p : order.getAsJsonArray("prizes")) {
                    JsonObject prize = p.getAsJsonObject().deepCopy();
                    prize.addProperty("userId", i(order, "userId"));
                    prizes.add(prize);
                }
            }
        }
        return prizes;
    }

    static String maskedPhone(Backend b, int userId) {
        JsonObject account = b.find("accounts", "id", userId);
        return account == null ? "用户" : mask(s(account, "phone"));
    }

    static String mask(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // ---- small JSON, money and time helpers shared by the order, open and coupon areas

    /** The field as text, "" when missing or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static double d(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static BigDecimal money(String v) {
        return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    /** Money as the app shows it, two decimals ("39.90"). */
    static String text(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    static String now() {
        return format(new Date());
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in milliseconds; 0 for an empty or unreadable one. */
    static long time(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
