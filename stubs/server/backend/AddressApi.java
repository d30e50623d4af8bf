/*
 * Part of the backend stand-in (see Backend): the user's delivery addresses - default address, all
 * addresses, the area picker (provinces, cities, districts), add, edit (incl. set default), remove.
 *
 * State it owns:
 * - "areas": AreaEntity {id, code, name} plus pid (the parent area's id; 0 for provinces) and, on a
 *   province, postage (the postage of a shipment there as text, e.g. "10.00"; absent = free).
 * - "addresses": ManageEntity {id, contacts, phone, isDefault ("1" default, "2" not), provinceName,
 *   cityName, areaName, address, provinceCode, cityCode, areaCode} plus userId.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

class AddressApi {

    static void register(Backend b) {
        b.route("getDefaultAddress", call -> {
            for (JsonElement e : MallApi.mine(b, "addresses", call.user())) {
                if ("1".equals(e.getAsJsonObject().get("isDefault").getAsString())) {
                    return e;
                }
            }
            // No default address: no data, the order screen then asks to choose one.
            return JsonNull.INSTANCE;
        });
        b.route("getAllAddress", call -> {
            JsonArray sorted = new JsonArray();
            JsonArray mine = MallApi.mine(b, "addresses", call.user());
            for (JsonElement e : mine) {
                if ("1".equals(e.getAsJsonObject().get("isDefault").getAsString())) {
                    sorted.add(e);
                }
            }
            for (JsonElement e : mine) {
                if (!"1".equals(e.getAsJsonObject().get("isDefault").getAsString())) {
                    sorted.add(e);
                }
            }
            return MallApi.page(sorted, call.intParam("page", 1), call.intParam("size", 20));
        });
        b.route("getAreaById", call -> {
            String pid = call.require("pid", "请选择所在地区");
            JsonArray areas = new JsonArray();
            for (JsonElement e : b.list("areas")) {
                if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                    areas.add(e);
                }
            }
            return areas;
        });
        b.route("addNewAddress", call -> {
            JsonObject user = call.user();
            JsonObject address = new JsonObject();
            address.addProperty("id", b.nextId());
            address.add("userId", user.get("id"));
            fill(b, address, call);
            if (MallApi.mine(b, "addresses", user).size() == 0) {
                address.addProperty("isDefault", "1");
            }
            setDefault(b, user, address);
            b.list("addresses").add(address);
            return address;
        });
        b.route("editAddress", call -> {
            JsonObject user = call.user();
            JsonObject address = address(b, user, call.param("id"));
            fill(b, address, call);
            setDefault(b, user, address);
            return address;
        });
        b.route("removeAddress", call -> {
            b.list("addresses").remove(address(b, call.user(), call.param("id")));
            return "删除成功";
        });
    }

    /** The user's address with this id, refused when it is not one of theirs. */
    static JsonObject address(Backend b, JsonObject user, String id) {
        for (JsonElement e : MallApi.mine(b, "addresses", user)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Refusal("收货地址不存在");
    }

    /** The postage of a shipment to the address: its province's postage, "" when free. */
    static String postage(Backend b, JsonObject address) {
        JsonObject province = b.find("areas", "code", address.get("provinceCode").getAsString());
        return province != null && province.has("postage") ? province.get("postage").getAsString() : "";
    }

    /** Checks the form of an add or edit and writes it into the address. */
    private static void fill(Backend b, JsonObject address, Backend.Call call) {
        String contacts = call.require("contacts", "请输入收货人");
        String phone = call.require("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Refusal("手机号格式不正确");
        }
        JsonObject province = area(b, call.param("provinceCode"), 0);
        JsonObject city = area(b, call.param("cityCode"), province.get("id").getAsInt());
        JsonObject district = area(b, call.param("areaCode"), city.get("id").getAsInt());
        address.addProperty("contacts", contacts);
        address.addProperty("phone", phone);
        address.addProperty("address", call.require("address", "请输入详细地址"));
        address.addProperty("provinceCode", province.get("code").getAsString());
        address.addProperty("provinceName", province.get("name").getAsString());
        address.addProperty("cityCode", city.get("code").getAsString());
        address.addProperty("cityName", city.get("name").getAsString());
        address.addProperty("areaCode", district.get("code").getAsString());
        address.addProperty("areaName", district.get("name").getAsString());
        address.addProperty("isDefault", "1".equals(call.param("isDefault")) ? "1" : "2");
    }

    /** The area with this code under the parent area, refused when there is none. */
    private static JsonObject area(Backend b, String code, int pid) {
        for (JsonElement e : b.list("areas")) {
            JsonObject area = e.getAsJsonObject();
            if (area.get("code").getAsString().equals(code) && area.get("pid").getAsInt() == pid) {
                return area;
            }
        }
        throw new Backend.Refusal("请选择所在地区");
    }

    /** A new default address takes the mark from the user's other addresses. */
    private static void setDefault(Backend b, JsonObject user, JsonObject address) {
        if (!"1".equals(address.get("isDefault").getAsString())) {
            return;
        }
        for (JsonElement e : MallApi.mine(b, "addresses", user)) {
            if (e != address) {
                e.getAsJsonObject().addProperty("isDefault", "2");
            }
        }
    }
}
