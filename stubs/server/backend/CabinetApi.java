/*
 * Part of the backend stand-in (see Backend): the user's cabinet - box stock and goods stock pages,
 * order counts, selling goods for coins, the free-extract check, and the goods 'pay' call (buy goods
 * with cash or coins, or ship goods picked from the cabinet).
 *
 * "stock" record (one per user, kind, id and box), as StockEntity.DataBean reads it plus userId and type:
 *   {userId, type: "box"|"goods", id, boxId, name, icon, count, csFb}
 * - a box: id and boxId are the box's id (a "boxes" id, as text); csFb 0. Opening it from the
 *   cabinet (CxmOpenBoxData with order id -1) takes one off its count.
 * - goods: id is the goods' id (a "goods" id, as text: the cabinet opens goods detail with it),
 *   boxId the box it was won from ("" if none); csFb the coins one piece sells for (the goods' csFb).
 * Records with count 0 are removed. Other areas add to the cabinet with CabinetApi.put(...).
 *
 * Goods orders added to "orders" (OrderEntity.DataBean and BoxDetailsEntity fields plus userId):
 *   {id, userId, orderNo, orderStatus (1 unpaid, 3 to ship), orderStatusName, orderType ("1" picked
 *   from the cabinet, "3" cash, "4" coins), isBoxOrder "0", goodsId, name, goodsName, icon, goodsIcon,
 *   skuId, skuValue, count, price, goodsPrice, goodsFbCount, orderFbCount, fbPricePayType ("1" cash,
 *   "2" coins), orderPrice, totalPrice (cash to pay, postage included), needKdPrice (postage still
 *   to pay), kdPrice (the postage, only when due), kdPriceName (the postage, or 免运费), orderTime,
 *   createDate, updateDate, failureTime (pay before; "" once paid), payTime, payType, addressId,
 *   address, contacts, phone, addressOnly, remark}; OrderApi pays, lists, cancels
 *   (CabinetApi.cancelGoodsOrder) and ships them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

class CabinetApi {

    static final String BOX = "box";
    static final String GOODS = "goods";

    /** The pay types of the 'pay' call (GoodsOrderActivity.PAY_PICK, PAY_CASH, PAY_COIN). */
    private static final int PAY_PICK = 1;
    private static final int PAY_CASH = 3;
    private static final int PAY_COIN = 4;

    static void register(Backend b) {
        b.route("getBoxStockList", call -> stockPage(b, call, BOX));
        b.route("getGoodsList", call -> stockPage(b, call, GOODS));
        b.route("getByGroupCont", call -> {
            int[] counts = new int[6];
            for (JsonObject order : OrderApi.own(b, call.user())) {
                int status = BoxApi.i(order, "orderStatus");
                if (status > 0 && status < counts.length) {
                    counts[status]++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("waitPay", counts[1]);
            answer.addProperty("waitSend", counts[3]);
            answer.addProperty("waitReceive", counts[4]);
            answer.addProperty("finished", counts[5]);
            return answer;
        });

        // The live cabinet screens send the number to sell under "goodsId", the stock entry's id
        // under "userBagId" and its box under "userBoxId" (StockPresenter.sellGoods).
        b.route("postGoodsFb", call -> {
            JsonObject user = call.user();
            JsonObject entry = null;
            for (JsonElement e : MallApi.mine(b, "stock", user)) {
                JsonObject o = e.getAsJsonObject();
                if (GOODS.equals(o.get("type").getAsString())
                        && o.get("id").getAsString().equals(call.param("userBagId"))
                        && (call.param("userBoxId") == null || o.get("boxId").getAsString().equals(call.param("userBoxId")))) {
                    entry = o;
                    break;
                }
            }
            if (entry == null) {
                throw new Backend.Refusal("盒柜中没有该物品");
            }
            int number = call.intParam("goodsId", 0);
            if (number < 1) {
                throw new Backend.Refusal("请选择出售数量");
            }
            if (number > entry.get("count").getAsInt()) {
                throw new Backend.Refusal("数量不足");
            }
            int coins = number * entry.get("csFb").getAsInt();
            user.addProperty("coins", user.get("coins").getAsInt() + coins);
            take(b, entry, number);
            return "出售成功，获得" + coins + "金币";
        });

        // Picking up goods costs postage when the default address's province charges it: the check
        // then offers to open more boxes first (canOpen), otherwise the pick-up goes straight on.
        b.route("getCanFreeExtract", call -> {
            JsonObject user = call.user();
            JsonObject answer = new JsonObject();
            String postage = "";
            String province = "";
            for (JsonElement e : MallApi.mine(b, "addresses", user)) {
                if ("1".equals(e.getAsJsonObject().get("isDefault").getAsString())) {
                    postage = AddressApi.postage(b, e.getAsJsonObject());
                    province = e.getAsJsonObject().get("provinceName").getAsString();
                }
            }
            answer.addProperty("canOpen", !postage.isEmpty());
            answer.addProperty("msg", postage.isEmpty() ? "" : "提货到" + province + "需支付运费" + postage + "元，再去开几个盒子一起提货吧？");
            WelfareApi.fullReturnOffer(b, user, answer);
            return answer;
        });

        b.route("pay", call -> {
            JsonObject user = call.user();
            int type = call.intParam("type", 0);
            int count = call.intParam("count", 0);
            if (count < 1) {
                throw new Backend.Refusal("请输入数量");
            }
            JsonObject address = AddressApi.address(b, user, call.param("addressId"));
            JsonObject[] found = MallApi.skuById(b, call.require("skuId", "请选择商品规格"));
            JsonObject goods = found[0];
            JsonObject sku = found[1];
            String postage = AddressApi.postage(b, address);
            JsonObject order;
            if (type == PAY_PICK) {
                JsonObject entry = null;
                for (JsonElement e : MallApi.mine(b, "stock", user)) {
                    JsonObject o = e.getAsJsonObject();
                    if (GOODS.equals(o.get("type").getAsString()) && o.get("id").getAsString().equals(goods.get("id").getAsString())
                            && o.get("count").getAsInt() >= count) {
                        entry = o;
                        break;
                    }
                }
                if (entry == null) {
                    throw new Backend.Refusal("盒柜中没有该物品");
                }
                take(b, entry, count);
                order = order(b, user, goods, sku, count, "1", address, call.param("remark"));
                order.addProperty("boxId", entry.get("boxId").getAsString());
                order.addProperty("fbPricePayType", "1");
                order.addProperty("orderPrice", 0);
                setPostage(b, order, postage, BigDecimal.ZERO);
            } else if (type == PAY_CASH || type == PAY_COIN) {
                if (!"1".equals(goods.get("isOnSale").getAsString())) {
                    throw new Backend.Refusal("商品已下架");
                }
                if (sku.get("count").getAsInt() < count) {
                    throw new Backend.Refusal("库存不足");
                }
                if (type == PAY_COIN) {
                    int coins = sku.get("priceFb").getAsInt() * count;
                    if (coins <= 0) {
                        throw new Backend.Refusal("该商品不支持金币兑换");
                    }
                    if (user.get("coins").getAsInt() < coins) {
                        throw new Backend.Refusal("金币不足");
                    }
                    user.addProperty("coins", user.get("coins").getAsInt() - coins);
                    order = order(b, user, goods, sku, count, "4", address, call.param("remark"));
                    order.addProperty("fbPricePayType", "2");
                    order.addProperty("orderPrice", 0);
                    setPostage(b, order, postage, BigDecimal.ZERO);
                } else {
                    BigDecimal price = new BigDecimal(sku.get("priceCash").getAsString()).multiply(BigDecimal.valueOf(count));
                    order = order(b, user, goods, sku, count, "3", address, call.param("remark"));
                    order.addProperty("fbPricePayType", "1");
                    order.addProperty("orderPrice", BoxApi.text(price));
                    setPostage(b, order, postage, price);
                    // A cash order waits for its payment (Alipay and the like can't complete here).
                    order.addProperty("needKdPrice", false);
                    status(b, order, 1);
                }
                sku.addProperty("count", sku.get("count").getAsInt() - count);
                goods.addProperty("count", goods.get("count").getAsInt() - count);
            } else {
                throw new Backend.Refusal("支付方式不正确");
            }
            b.list("orders").add(order);
            JsonObject answer = new JsonObject();
            answer.add("id", order.get("id"));
            answer.add("orderType", order.get("orderType"));
            return answer;
        });
    }

    /**
     * Adds pieces to the user's cabinet: to the entry of the same kind, id and box, or a new one.
     * For a box, id and boxId are the box's id and csFb 0; for goods, id is the goods' id.
     */
    static void put(Backend b, JsonObject user, String type, String id, String boxId, String name, String icon,
                    int csFb, int count) {
        for (JsonElement e : MallApi.mine(b, "stock", user)) {
            JsonObject o = e.getAsJsonObject();
            if (type.equals(o.get("type").getAsString()) && id.equals(o.get("id").getAsString())
                    && boxId.equals(o.get("boxId").getAsString())) {
                o.addProperty("count", o.get("count").getAsInt() + count);
                return;
            }
        }
        JsonObject entry = new JsonObject();
        entry.add("userId", user.get("id"));
        entry.addProperty("type", type);
        entry.addProperty("id", id);
        entry.addProperty("boxId", boxId);
        entry.addProperty("name", name);
        entry.addProperty("icon", icon);
        entry.addProperty("count", count);
        entry.addProperty("csFb", csFb);
        b.list("stock").add(entry);
    }

    /** Takes pieces out of a cabinet entry; an entry left empty is removed. */
    static void take(Backend b, JsonObject entry, int count) {
        int left = entry.get("count").getAsInt() - count;
        if (left > 0) {
            entry.addProperty("count", left);
        } else {
            b.list("stock").remove(entry);
        }
    }

    /** How many pieces of the kind (BOX or GOODS) the user's cabinet holds. */
    static int total(Backend b, JsonObject user, String type) {
        int total = 0;
        for (JsonElement e : MallApi.mine(b, "stock", user)) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) {
                total += e.getAsJsonObject().get("count").getAsInt();
            }
        }
        return total;
    }

    /**
     * Undoes what 'pay' took for a goods order that is cancelled unpaid: picked goods go back to the
     * cabinet, coins back to the account, bought pieces back to the SKU's stock. For OrderApi's cancel.
     */
    static void cancelGoodsOrder(Backend b, JsonObject order) {
        JsonObject user = b.find("accounts", "id", order.get("userId").getAsString());
        int count = order.get("count").getAsInt();
        String type = order.get("orderType").getAsString();
        if ("1".equals(type)) {
            put(b, user, GOODS, order.get("goodsId").getAsString(), order.get("boxId").getAsString(),
                    order.get("name").getAsString(), order.get("icon").getAsString(),
                    MallApi.goods(b, order.get("goodsId").getAsString()).get("csFb").getAsInt(), count);
            return;
        }
        if ("4".equals(type)) {
            user.addProperty("coins", user.get("coins").getAsInt() + order.get("orderFbCount").getAsInt());
        }
        JsonObject[] found = MallApi.skuById(b, order.get("skuId").getAsString());
        found[1].addProperty("count", found[1].get("count").getAsInt() + count);
        found[0].addProperty("count", found[0].get("count").getAsInt() + count);
    }

    /** One page of the user's cabinet entries of the kind, as StockEntity reads it. */
    private static JsonObject stockPage(Backend b, Backend.Call call, String type) {
        JsonObject user = call.user();
        JsonArray entries = new JsonArray();
        for (JsonElement e : MallApi.mine(b, "stock", user)) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) {
                entries.add(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCount", total(b, user, type));
        answer.add("data", MallApi.page(entries, call.intParam("pageNo", 1), call.intParam("pageSize", 20)).get("data"));
        return answer;
    }

    /** A goods order of the user for count pieces of the SKU, to ship to the address. */
    private static JsonObject order(Backend b, JsonObject user, JsonObject goods, JsonObject sku, int count,
                                    String orderType, JsonObject address, String remark) {
        int id = b.nextId();
        String now = BoxApi.now();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.add("userId", user.get("id"));
        order.addProperty("orderNo", "G" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        order.addProperty("orderType", orderType);
        order.addProperty("isBoxOrder", "0");
        order.addProperty("goodsId", goods.get("id").getAsString());
        order.add("name", goods.get("name"));
        order.add("goodsName", goods.get("name"));
        String icon = sku.get("icon").getAsString().isEmpty() ? goods.get("icon").getAsString() : sku.get("icon").getAsString();
        order.addProperty("icon", icon);
        order.addProperty("goodsIcon", icon);
        order.add("skuId", sku.get("id"));
        order.add("skuValue", sku.get("attrPath"));
        order.addProperty("count", String.valueOf(count));
        order.addProperty("price", sku.get("priceCash").getAsString());
        order.addProperty("goodsPrice", sku.get("priceCash").getAsString());
        order.addProperty("goodsFbCount", sku.get("priceFb").getAsString());
        order.addProperty("orderFbCount", "4".equals(orderType) ? String.valueOf(sku.get("priceFb").getAsInt() * count) : "0");
        order.addProperty("orderTime", now);
        order.addProperty("createDate", now);
        order.add("addressId", address.get("id"));
        String place = address.get("provinceName").getAsString() + address.get("cityName").getAsString()
                + address.get("areaName").getAsString() + address.get("address").getAsString();
        order.addProperty("address", place);
        order.addProperty("addressOnly", place);
        order.add("contacts", address.get("contacts"));
        order.add("phone", address.get("phone"));
        order.addProperty("remark", remark == null ? "" : remark);
        order.addProperty("payType", "");
        return order;
    }

    /**
     * Sets the order's postage and cash total; a pick-up or coin order with postage due waits for the
     * postage payment (needKdPrice), one without is paid and waits to be shipped.
     */
    private static void setPostage(Backend b, JsonObject order, String postage, BigDecimal goodsPrice) {
        boolean due = !postage.isEmpty();
        if (due) {
            order.addProperty("kdPrice", postage);
        }
        order.addProperty("kdPriceName", due ? postage : "免运费");
        order.addProperty("totalPrice", goodsPrice.add(due ? new BigDecimal(postage) : BigDecimal.ZERO).doubleValue());
        order.addProperty("needKdPrice", due);
        status(b, order, due ? 1 : 3);
    }

    /** Unpaid (1): to be paid before the time OrderApi's sweep cancels it; to ship (3): paid now. */
    private static void status(Backend b, JsonObject order, int status) {
        OrderApi.status(order, status);
        int waitMinutes = b.state.has("version") ? BoxApi.i(b.state.getAsJsonObject("version"), "waitingPayTime") : 15;
        order.addProperty("failureTime", status == 1 ? BoxApi.format(new Date(System.currentTimeMillis() + waitMinutes * 60000L)) : "");
        order.addProperty("payTime", status == 1 ? "" : BoxApi.now());
    }
}
