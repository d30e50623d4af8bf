/*
 * Part of the backend stand-in (see Backend): opening boxes - one box of a kind from the user's
 * cabinet (by box id), the boxes of a paid order (by order id), the redraws with a card (kept at
 * once, or two-to-one with a choice afterwards), the cards usable on a box, and the try-play
 * (demo) opening: a box the user doesn't hold opens as a demo, within the day's try-play count,
 * and puts nothing in the cabinet.
 *
 * Each prize is drawn from the box's own levels by their chance (BoxApi.draw) and put in the
 * user's cabinet ("stock", kept in CabinetApi's shape: a box's id and boxId are the box id; goods
 * keep the box they were won from as boxId and the goods' csFb). Box prizes are "goods" records of
 * the mall area, copied into the box's levels. "openings": one record per user, the last opening (userId, orderId, boxId, demo, goods, repeat =
 * a two-to-one redraw waiting for the choice: before, after) and the day's try-plays (demoDate,
 * demoCount).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BoxApi.i;
import static backend.BoxApi.s;

class OpenApi {

    static void register(Backend b) {
        // The open-box screen: one box by box id, or all the boxes of a paid order.
        b.route("postOpenBoxSingle", call -> cxm(openBox(b, call.user(), call.require("boxId", "请选择盲盒"))));
        b.route("postOpenBoxMore", call -> cxm(openOrder(b, call.user(), call.require("orderId", "订单不存在"), 0)));
        // The older opening screens.
        b.route("postOpenBox", call -> orderBox(openBox(b, call.user(), call.require("boxId", "请选择盲盒")).get(0)));
        b.route("postNewOpenBox", call -> orderBoxes(openBox(b, call.user(), call.require("boxId", "请选择盲盒"))));
        b.route("openBoxByOrderId", call -> orderBox(openOrder(b, call.user(), call.require("orderId", "订单不存在"), 1).get(0)));
        b.route("openNewBoxByOrderId", call -> orderBoxes(openOrder(b, call.user(), call.require("orderId", "订单不存在"), 1)));
        Backend.Handler multiple = call -> orderBoxes(openOrder(b, call.user(), call.require("orderId", "订单不存在"), 0));
        b.route("openMultipleBox", multiple);
        b.route("openMultipleBoxTian", multiple);

        // Redraws with a card. Kept at once:
        Backend.Handler repeat = call -> {
            JsonObject user = call.user();
            JsonObject opening = redrawable(b, call, user);
            List<JsonObject> before = chosen(opening, call);
            CouponApi.useCard(b, user, call.require("cardId", "请选择卡片"), i(opening, "boxId"));
            List<JsonObject> after = drawAgain(b, opening, before.size());
            swap(b, user, opening, before, after);
            return orderBoxes(after);
        };
        b.route("postRepeatOpenBox", repeat);
        b.route("postRepeatOpenBoxTian", repeat);
        // Two-to-one: both results shown, the user keeps one (postSelectRepeat2to1).
        b.route("postCxmRepeat2to1", call -> {
            JsonObject pending = twoToOne(b, call);
            JsonObject answer = new JsonObject();
            answer.add("before", cxm(list(pending.getAsJsonArray("before"))));
            answer.add("after", cxm(list(pending.getAsJsonArray("after"))));
            return answer;
        });
        b.route("postRepeat2to1", call -> {
            JsonObject pending = twoToOne(b, call);
            JsonObject answer = new JsonObject();
            answer.add("before", orderBoxes(list(pending.getAsJsonArray("before"))));
            answer.add("after", orderBoxes(list(pending.getAsJsonArray("after"))));
            return answer;
        });
        b.route("postSelectRepeat2to1", call -> {
            JsonObject user = call.user();
            JsonObject opening = b.find("openings", "userId", i(user, "id"));
            String orderId = call.require("orderId", "订单不存在");
            if (opening == null || !opening.has("repeat") || !s(opening, "orderId").equals(orderId)) {
                throw new Backend.Refusal("没有待选择的重抽结果");
            }
            JsonObject pending = opening.getAsJsonObject("repeat");
            List<JsonObject> before = list(pending.getAsJsonArray("before"));
            List<JsonObject> after = list(pending.getAsJsonArray("after"));
            boolean keepAfter;
            if (call.param("times") != null) {
                keepAfter = "2".equals(call.param("times"));
            } else {
                String goodsId = call.require("goodsId", "请选择物品");
                keepAfter = contains(after, goodsId) && !contains(before, goodsId);
            }
            if (keepAfter) {
                swap(b, user, opening, before, after);
            }
            opening.remove("repeat");
            return keepAfter ? "已保留重抽结果" : "已保留原结果";
        });

        b.route("getCardBoxId", call -> {
            JsonObject user = call.user();
            JsonObject box = BoxApi.box(b, call.require("boxId", "请选择盲盒"));
            JsonArray cards = new JsonArray();
            List<String> types = new ArrayList<>();
            for (JsonObject mine : CouponApi.usableCards(b, user, i(box, "id"))) {
                JsonObject card = b.find("cards", "id", s(mine, "cardId"));
                if (!types.contains(s(card, "type"))) {
                    types.add(s(card, "type"));
                    JsonObject c = new JsonObject();
                    c.addProperty("cardId", s(mine, "id"));
                    c.addProperty("cardType", i(card, "type"));
                    cards.add(c);
                }
            }
            return cards;
        });
        b.route("getFakeOpenCount", call -> BoxApi.home(b).get("fakeOpenCount").getAsInt());
    }

    // ---- opening

    /**
     * Opens one box of this kind: from the user's cabinet when the user holds one (its prize goes
     * into the cabinet and is kept on the order the box came from), else as a try-play.
     */
    private static List<JsonObject> openBox(Backend b, JsonObject user, String boxId) {
        JsonObject box = BoxApi.box(b, boxId);
        JsonObject opening = opening(b, user);
        if (!takeStock(b, i(user, "id"), CabinetApi.BOX, s(box, "id"), s(box, "id"), 1)) {
            if (!BoxApi.today().equals(s(opening, "demoDate"))) {
                opening.addProperty("demoDate", BoxApi.today());
                opening.addProperty("demoCount", 0);
            }
            if (i(opening, "demoCount") >= BoxApi.home(b).get("fakeOpenCount").getAsInt()) {
                throw new Backend.Refusal("今日试玩次数已上限");
            }
            opening.addProperty("demoCount", i(opening, "demoCount") + 1);
            List<JsonObject> goods = new ArrayList<>();
            JsonObject prize = BoxApi.draw(box);
            prize.addProperty("orderId", "-1");
            goods.add(prize);
            remember(opening, "-1", box, true, goods);
            return goods;
        }
        JsonObject order = null;
        for (JsonObject o : OrderApi.own(b, user)) {
            if (s(o, "boxId").equals(s(box, "id")) && "1".equals(s(o, "isBoxOrder")) && OrderApi.isPaid(o)
                    && i(o, "openedCount") < i(o, "count") && (order == null || i(o, "id") < i(order, "id"))) {
                order = o;
            }
        }
        if (order != null) {
            order.addProperty("openedCount", i(order, "openedCount") + 1);
        }
        List<JsonObject> goods = new ArrayList<>();
        goods.add(keep(b, user, box, order));
        remember(opening, order == null ? "0" : s(order, "id"), box, false, goods);
        return goods;
    }

    /** Opens n (0: all the unopened) boxes of the user's paid order. */
    private static List<JsonObject> openOrder(Backend b, JsonObject user, String orderId, int n) {
        OrderApi.sweep(b);
        JsonObject order = null;
        for (JsonObject o : OrderApi.own(b, user)) {
            if (s(o, "id").equals(orderId) && "1".equals(s(o, "isBoxOrder"))) {
                order = o;
            }
        }
        if (order == null) {
            throw new Backend.Refusal("订单不存在");
        }
        if (!OrderApi.isPaid(order)) {
            throw new Backend.Refusal("订单未支付");
        }
        int left = i(order, "count") - i(order, "openedCount");
        if (left <= 0) {
            throw new Backend.Refusal("该订单的盲盒已全部开启");
        }
        int open = n <= 0 ? left : Math.min(n, left);
        JsonObject box = BoxApi.box(b, s(order, "boxId"));
        if (!takeStock(b, i(user, "id"), CabinetApi.BOX, s(box, "id"), s(box, "id"), open)) {
            throw new Backend.Refusal("盒柜中没有该盲盒");
        }
        order.addProperty("openedCount", i(order, "openedCount") + open);
        List<JsonObject> goods = new ArrayList<>();
        for (int k = 0; k < open; k++) {
            goods.add(keep(b, user, box, order));
        }
        remember(opening(b, user), s(order, "id"), box, false, goods);
        return goods;
    }

    /** Draws one prize, puts it in the cabinet and keeps it on its order; the account has opened a box. */
    private static JsonObject keep(Backend b, JsonObject user, JsonObject box, JsonObject order) {
        user.addProperty("openedBox", true);
        JsonObject prize = BoxApi.draw(box);
        prize.addProperty("orderId", order == null ? "0" : s(order, "id"));
        addStock(b, i(user, "id"), CabinetApi.GOODS, s(prize, "goodsId"), s(box, "id"), s(prize, "goodsName"),
                s(prize, "icon"), i(prize, "csFb"), 1);
        if (order != null) {
            JsonObject kept = prize.deepCopy();
            kept.addProperty("time", BoxApi.now());
            order.getAsJsonArray("prizes").add(kept);
        }
        return prize;
    }

    // ---- redraws

    /** The user's last opening, which a card may redraw: of this box, real, no choice pending. */
    private static JsonObject redrawable(Backend b, Backend.Call call, JsonObject user) {
        JsonObject opening = b.find("openings", "userId", i(user, "id"));
        if (opening == null || !opening.has("goods") || !s(opening, "boxId").equals(call.require("boxId", "请选择盲盒"))) {
            throw new Backend.Refusal("没有可重抽的开盒记录");
        }
        if (opening.get("demo").getAsBoolean()) {
            throw new Backend.Refusal("试玩不能使用卡片");
        }
        if (opening.has("repeat")) {
            throw new Backend.Refusal("请先选择要保留的结果");
        }
        return opening;
    }

    /** Uses the card, draws the other result and keeps both waiting for the user's choice. */
    private static JsonObject twoToOne(Backend b, Backend.Call call) {
        JsonObject user = call.user();
        JsonObject opening = redrawable(b, call, user);
        List<JsonObject> before = chosen(opening, call);
        CouponApi.useCard(b, user, call.require("cardId", "请选择卡片"), i(opening, "boxId"));
        JsonObject pending = new JsonObject();
        pending.add("before", array(before));
        pending.add("after", array(drawAgain(b, opening, before.size())));
        opening.add("repeat", pending);
        return pending;
    }

    /** The goods of the last opening the call names (goodsIdList or goodsId); all when none. */
    private static List<JsonObject> chosen(JsonObject opening, Backend.Call call) {
        List<JsonObject> pool = list(opening.getAsJsonArray("goods"));
        List<String> ids = CouponApi.ids(call.param("goodsIdList"));
        if (call.param("goodsId") != null) {
            ids.add(call.param("goodsId"));
        }
        if (ids.isEmpty()) {
            return pool;
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : ids) {
            JsonObject match = null;
            for (JsonObject g : pool) {
                if (s(g, "goodsId").equals(id)) {
                    match = g;
                    break;
                }
            }
            if (match == null) {
                throw new Backend.Refusal("重抽的商品不在本次开盒结果中");
            }
            pool.remove(match);
            chosen.add(match);
        }
        return chosen;
    }

    private static List<JsonObject> drawAgain(Backend b, JsonObject opening, int n) {
        JsonObject box = BoxApi.box(b, s(opening, "boxId"));
        List<JsonObject> after = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            JsonObject prize = BoxApi.draw(box);
            prize.addProperty("orderId", s(opening, "orderId"));
            after.add(prize);
        }
        return after;
    }

    /** Replaces the before goods by the after goods, in the cabinet, the order and the opening. */
    private static void swap(Backend b, JsonObject user, JsonObject opening, List<JsonObject> before, List<JsonObject> after) {
        for (JsonObject g : before) {
            if (!takeStock(b, i(user, "id"), CabinetApi.GOODS, s(g, "goodsId"), s(opening, "boxId"), 1)) {
                throw new Backend.Refusal("原商品已不在盒柜中");
            }
        }
        JsonObject order = b.find("orders", "id", s(opening, "orderId"));
        List<JsonObject> goods = list(opening.getAsJsonArray("goods"));
        for (JsonObject g : before) {
            for (int k = 0; k < goods.size(); k++) {
                if (goods.get(k).equals(g)) {
                    goods.remove(k);
                    break;
                }
            }
            if (order != null) {
                JsonArray prizes = order.getAsJsonArray("prizes");
                for (int k = prizes.size() - 1; k >= 0; k--) {
                    if (s(prizes.get(k).getAsJsonObject(), "goodsId").equals(s(g, "goodsId"))) {
                        prizes.remove(k);
                        break;
                    }
                }
            }
        }
        for (JsonObject g : after) {
            addStock(b, i(user, "id"), CabinetApi.GOODS, s(g, "goodsId"), s(opening, "boxId"), s(g, "goodsName"), s(g, "icon"), i(g, "csFb"), 1);
            if (order != null) {
                JsonObject kept = g.deepCopy();
                kept.addProperty("time", BoxApi.now());
                order.getAsJsonArray("prizes").add(kept);
            }
            goods.add(g);
        }
        opening.add("goods", array(goods));
    }

    // ---- the user's opening record

    private static JsonObject opening(Backend b, JsonObject user) {
        JsonObject opening = b.find("openings", "userId", i(user, "id"));
        if (opening == null) {
            opening = new JsonObject();
            opening.addProperty("userId", i(user, "id"));
            b.list("openings").add(opening);
        }
        return opening;
    }

    private static void remember(JsonObject opening, String orderId, JsonObject box, boolean demo, List<JsonObject> goods) {
        opening.addProperty("orderId", orderId);
        opening.addProperty("boxId", s(box, "id"));
        opening.addProperty("demo", demo);
        opening.add("goods", array(goods));
        opening.remove("repeat");
    }

    // ---- the cabinet ("stock")

    /** Puts n of a box or goods into the user's cabinet (CabinetApi keeps its shape). */
    static void addStock(Backend b, int userId, String type, String id, String boxId, String name, String icon, int csFb, int n) {
        CabinetApi.put(b, b.find("accounts", "id", userId), type, id, boxId, name, icon, csFb, n);
    }

    /**
     * Takes n of a box (id = box id) or goods (id = goods id, won from box boxId) out of the
     * user's cabinet; false (nothing taken) when it holds too few.
     */
    static boolean takeStock(Backend b, int userId, String type, String id, String boxId, int n) {
        for (JsonElement e : b.list("stock")) {
            JsonObject item = e.getAsJsonObject();
            if (i(item, "userId") == userId && type.equals(s(item, "type")) && s(item, "id").equals(id)
                    && s(item, "boxId").equals(boxId) && i(item, "count") >= n) {
                CabinetApi.take(b, item, n);
                return true;
            }
        }
        return false;
    }

    // ---- answers

    /** CxmOpenBoxEntity: the goods won and the cards won with them (boxes award no cards here). */
    private static JsonObject cxm(List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject a = new JsonObject();
            for (String k : new String[]{"orderId", "goodsId", "goodsName", "icon", "priceCash", "rankName", "rankIcon"}) {
                a.addProperty(k, s(g, k));
            }
            list.add(a);
        }
        JsonObject answer = new JsonObject();
        answer.add("goodsList", list);
        answer.add("cardList", new JsonArray());
        return answer;
    }

    /** OrderBoxEntity: one prize (type "1"; "4" would be a card). */
    private static JsonObject orderBox(JsonObject g) {
        JsonObject a = new JsonObject();
        a.addProperty("type", "1");
        a.addProperty("boxId", s(g, "boxId"));
        for (String k : new String[]{"goodsId", "goodsName", "icon", "priceCash", "rankName", "rankIcon"}) {
            a.addProperty(k, s(g, k));
        }
        a.addProperty("prizeRank", s(g, "rankName"));
        a.addProperty("orderId", i(g, "orderId"));
        return a;
    }

    private static JsonArray orderBoxes(List<JsonObject> goods) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            list.add(orderBox(g));
        }
        return list;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static boolean contains(List<JsonObject> goods, String goodsId) {
        return goods.stream().anyMatch(g -> s(g, "goodsId").equals(goodsId));
    }
}
