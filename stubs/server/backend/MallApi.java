/*
 * Part of the backend stand-in (see Backend): the mall - goods categories and banners, goods lists
 * and search, hot search words, goods detail and the price of a chosen attribute combination (SKU),
 * collections (favourites), the wish pool, the user's treasure (coins and cabinet counts), postage by
 * address and one address's data.
 *
 * State it owns:
 * - "mallTypes": the mall tabs {id, name, sunTypes: [{id, name, icon}], bannerList:
 *   [RecommendEntity.BannerListBean]}; tab "0" lists all goods. A banner of type "3" opens the
 *   activity notice contentId ("activityNotices", HomeApi).
 * - "goods": RecommendEntity.DataBean / CommodityEntity fields (id, name, icon, ptypeId, typeId,
 *   priceCash, priceFb, priceOriginal, csFb (coins one piece sells for from the cabinet), sales,
 *   count (stock, the sum of its SKUs), sortNum, isOnSale, details, goodsBannerVos, goodsAttrKeyVos)
 *   plus skus: [{id, attrIds ("12,40": one attribute value id per key), attrPath, count, priceCash,
 *   priceFb, icon}]; optional relationBoxId (a "boxes" id).
 * - "hotSearch": HotSearchEntity {id, content} plus type.
 * - "collections": CollectionEntity.DataBean {id, goodsId, goodsName, icon, priceCash, priceFb} plus
 *   userId.
 * - "wishes": WishEntity {id, goodsName, brand, createDate} plus userId, boxId, type.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class MallApi {

    static void register(Backend b) {
        b.route("getMallTypeList", call -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : b.list("mallTypes")) {
                JsonObject type = new JsonObject();
                type.add("id", e.getAsJsonObject().get("id"));
                type.add("name", e.getAsJsonObject().get("name"));
                types.add(type);
            }
            return types;
        });
        b.route("getAllType", call -> {
            JsonArray menu = new JsonArray();
            for (JsonElement e : b.list("mallTypes")) {
                JsonObject type = e.getAsJsonObject();
                if (type.getAsJsonArray("sunTypes").size() == 0) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("name", type.get("name"));
                item.add("sunTypes", type.get("sunTypes"));
                menu.add(item);
            }
            return menu;
        });
        b.route("getMallBannerList", call -> {
            String typeId = call.param("goodsTypeId");
            JsonObject type = b.find("mallTypes", "id", typeId == null || typeId.isEmpty() ? "0" : typeId);
            if (type == null) {
                throw new Backend.Refusal("分类不存在");
            }
            JsonArray secondTypes = type.getAsJsonArray("sunTypes");
            if ("0".equals(type.get("id").getAsString())) {
                secondTypes = new JsonArray();
                for (JsonElement e : b.list("mallTypes")) {
                    secondTypes.addAll(e.getAsJsonObject().getAsJsonArray("sunTypes"));
                }
            }
            JsonObject page = new JsonObject();
            page.add("bannerList", type.has("bannerList") ? type.get("bannerList") : new JsonArray());
            page.add("secondTypeList", secondTypes);
            // The boxes of the running flash-sale slot and the running activity notices (their areas'
            // records, read here).
            JsonArray seckills = new JsonArray();
            for (JsonObject sale : BoxApi.seckills(b)) {
                if ("1".equals(BoxApi.saleStatus(sale))) {
                    JsonObject box = BoxApi.box(b, BoxApi.s(sale, "boxId"));
                    JsonObject item = new JsonObject();
                    item.add("boxIcon", box.get("icon"));
                    item.add("boxPrice", box.get("price"));
                    item.add("seckillPrice", sale.get("seckillPrice"));
                    item.addProperty("segmentEndTime", BoxApi.format(BoxApi.slotTime(BoxApi.s(sale, "endTime"))));
                    seckills.add(item);
                }
            }
            JsonArray notices = new JsonArray();
            String now = BoxApi.now();
            for (JsonElement e : b.list("activityNotices")) {
                JsonObject notice = e.getAsJsonObject();
                if (BoxApi.s(notice, "startDate").compareTo(now) <= 0 && BoxApi.s(notice, "endDate").compareTo(now) >= 0) {
                    JsonObject item = new JsonObject();
                    item.add("title", notice.get("title"));
                    item.add("content", notice.get("content"));
                    notices.add(item);
                }
            }
            page.add("seckillBoxList", seckills);
            page.add("sliderNotifyList", notices);
            return page;
        });
        b.route("getMallList", call -> {
            String typeId = call.param("typeId");
            String name = call.param("goodsName");
            Double startFb = number(call.param("startFb"));
            Double endFb = number(call.param("endFb"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.list("goods")) {
                JsonObject goods = e.getAsJsonObject();
                if (!"1".equals(goods.get("isOnSale").getAsString())) {
                    continue;
                }
                if (name != null && !name.isEmpty()) {
                    if (!goods.get("name").getAsString().contains(name)) {
                        continue;
                    }
                } else if (typeId != null && !typeId.isEmpty() && !"0".equals(typeId)
                        && !typeId.equals(goods.get("ptypeId").getAsString())
                        && !typeId.equals(goods.get("typeId").getAsString())) {
                    continue;
                }
                double fb = goods.get("priceFb").getAsDouble();
                if (startFb != null && fb < startFb || endFb != null && fb >= endFb) {
                    continue;
                }
                found.add(goods);
            }
            found.sort(Comparator.comparingInt(g -> g.get("sortNum").getAsInt()));
            return goodsPage(found, call);
        });
        b.route("getHotGoodsList", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.list("goods")) {
                if ("1".equals(e.getAsJsonObject().get("isOnSale").getAsString())) {
                    found.add(e.getAsJsonObject());
                }
            }
            found.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
            return goodsPage(found, call);
        });
        b.route("getHotSearch", call -> {
            String type = call.param("type");
            JsonArray words = new JsonArray();
            for (JsonElement e : b.list("hotSearch")) {
                JsonObject word = e.getAsJsonObject();
                if (type == null || !word.has("type") || type.equals(word.get("type").getAsString())) {
                    words.add(word);
                }
            }
            return words;
        });

        b.route("getCommodity", call -> {
            JsonObject goods = goods(b, call.param("id"));
            JsonObject answer = goods.deepCopy();
            answer.remove("skus");
            JsonObject user = userOrNull(call);
            answer.addProperty("isCollect", user != null && collection(b, user, goods.get("id").getAsString()) != null ? "1" : "0");
            JsonObject box = goods.has("relationBoxId") ? b.find("boxes", "id", goods.get("relationBoxId").getAsString()) : null;
            answer.addProperty("isRelationBox", box != null);
            if (box != null) {
                answer.add("relationBoxName", box.get("name"));
                answer.add("relationBoxIcon", box.get("icon"));
                answer.add("relationBoxPrice", box.get("price"));
            }
            return answer;
        });
        b.route("getCommodityPrice", call -> {
            JsonObject[] found = sku(b, call.require("attr", "请选择商品规格"));
            JsonObject answer = found[1].deepCopy();
            answer.remove("attrIds");
            answer.add("goodsName", found[0].get("name"));
            if (answer.get("icon").getAsString().isEmpty()) {
                answer.add("icon", found[0].get("icon"));
            }
            return answer;
        });

        b.route("commodityCollection", call -> {
            JsonObject user = call.user();
            JsonObject goods = goods(b, call.param("goodsId"));
            if (collection(b, user, goods.get("id").getAsString()) != null) {
                throw new Backend.Refusal("已收藏该商品");
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", b.nextId());
            record.add("userId", user.get("id"));
            record.add("goodsId", goods.get("id"));
            record.add("goodsName", goods.get("name"));
            record.add("icon", goods.get("icon"));
            record.add("priceCash", goods.get("priceCash"));
            record.addProperty("priceFb", goods.get("priceFb").getAsString());
            b.list("collections").add(record);
            return "收藏成功";
        });
        b.route("commodityCancellation", call -> {
            JsonObject record = collection(b, call.user(), call.require("id", "商品不存在"));
            if (record == null) {
                throw new Backend.Refusal("未收藏该商品");
            }
            b.list("collections").remove(record);
            return "已取消收藏";
        });
        b.route("commodityIsCollect", call ->
                String.valueOf(collection(b, call.user(), call.require("id", "商品不存在")) != null));
        b.route("getCommodityList", call -> {
            JsonArray mine = mine(b, "collections", call.user());
            JsonObject answer = new JsonObject();
            answer.add("data", page(mine, call.intParam("page", 1), call.intParam("size", 20)).get("data"));
            return answer;
        });

        b.route("getWishPoolList", call ->
                page(mine(b, "wishes", call.user()), call.intParam("pageNo", 1), call.intParam("pageSize", 20)));
        b.route("addWishPoolList", call -> {
            JsonObject user = call.user();
            JsonObject wish = new JsonObject();
            wish.addProperty("id", b.nextId());
            wish.add("userId", user.get("id"));
            wish.addProperty("goodsName", call.require("goodsName", "请输入商品名称"));
            wish.addProperty("brand", call.param("brand") == null ? "" : call.param("brand"));
            wish.addProperty("boxId", call.param("boxId") == null ? "" : call.param("boxId"));
            wish.addProperty("type", call.param("type") == null ? "" : call.param("type"));
            wish.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            b.list("wishes").add(wish);
            return "您的心愿我们已经收到";
        });
        b.route("deleteWishPoolList", call -> {
            JsonObject user = call.user();
            Set<String> ids = new HashSet<>(Arrays.asList(call.require("idList", "请选择心愿").split(",")));
            List<JsonElement> gone = new ArrayList<>();
            for (JsonElement e : mine(b, "wishes", user)) {
                if (ids.contains(e.getAsJsonObject().get("id").getAsString())) {
                    gone.add(e);
                }
            }
            if (gone.size() != ids.size()) {
                throw new Backend.Refusal("心愿不存在");
            }
            for (JsonElement e : gone) {
                b.list("wishes").remove(e);
            }
            return "删除成功";
        });

        b.route("getUserTreasure", call -> {
            JsonObject user = call.user();
            JsonObject treasure = new JsonObject();
            treasure.addProperty("fbCount", user.get("coins").getAsInt());
            treasure.addProperty("boxCount", CabinetApi.total(b, user, CabinetApi.BOX));
            treasure.addProperty("goodsCount", CabinetApi.total(b, user, CabinetApi.GOODS));
            return treasure;
        });
        b.route("getPostageByAddress", call ->
                AddressApi.postage(b, AddressApi.address(b, call.user(), call.param("addressId"))));
        b.route("getLocationData", call -> AddressApi.address(b, call.user(), call.param("id")));
    }

    /** The goods with this id, refused when unknown. */
    static JsonObject goods(Backend b, String id) {
        JsonObject goods = id == null ? null : b.find("goods", "id", id);
        if (goods == null) {
            throw new Backend.Refusal("商品不存在");
        }
        return goods;
    }

    /** The goods and its SKU for a list of attribute value ids ("12,40", one per attribute key). */
    static JsonObject[] sku(Backend b, String key) {
        Set<String> attrs = new HashSet<>(Arrays.asList(key.split(",")));
        for (JsonElement g : b.list("goods")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("skus")) {
                JsonObject sku = s.getAsJsonObject();
                if (attrs.equals(new HashSet<>(Arrays.asList(sku.get("attrIds").getAsString().split(","))))) {
                    return new JsonObject[]{g.getAsJsonObject(), sku};
                }
            }
        }
        throw new Backend.Refusal("商品规格不存在");
    }

    /** The goods and its SKU for a SKU id. */
    static JsonObject[] skuById(Backend b, String skuId) {
        for (JsonElement g : b.list("goods")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("skus")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(skuId)) {
                    return new JsonObject[]{g.getAsJsonObject(), s.getAsJsonObject()};
                }
            }
        }
        throw new Backend.Refusal("商品规格不存在");
    }

    /** The logged-in account, or null for a guest (for calls open to both). */
    static JsonObject userOrNull(Backend.Call call) {
        try {
            return call.user();
        } catch (Backend.Refusal r) {
            return null;
        }
    }

    /** The records of the named array that belong to the user, in their order. */
    static JsonArray mine(Backend b, String name, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : b.list(name)) {
            JsonElement owner = e.getAsJsonObject().get("userId");
            if (owner != null && owner.getAsString().equals(user.get("id").getAsString())) {
                mine.add(e);
            }
        }
        return mine;
    }

    /** One page of the items as Paging reads it: pageNo, totalPage, totalCount, data. */
    static JsonObject page(JsonArray items, int pageNo, int pageSize) {
        pageNo = Math.max(pageNo, 1);
        pageSize = Math.max(pageSize, 1);
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(items.size(), pageNo * pageSize); i++) {
            data.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("totalPage", (items.size() + pageSize - 1) / pageSize);
        page.addProperty("totalCount", items.size());
        page.add("data", data);
        return page;
    }

    private static JsonObject collection(Backend b, JsonObject user, String goodsId) {
        for (JsonElement e : mine(b, "collections", user)) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A page of goods as RecommendEntity reads it (the goods under "data"). */
    private static JsonObject goodsPage(List<JsonObject> goods, Backend.Call call) {
        JsonArray items = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject item = g.deepCopy();
            item.remove("skus");
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", page(items, call.intParam("pageNo", 1), call.intParam("pageSize", 20)).get("data"));
        return answer;
    }

    private static Double number(String text) {
        try {
            return text == null || text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
