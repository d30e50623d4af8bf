/*
 * Part of the backend stand-in (see Backend): support and settings - the FAQ, feedback and
 * leave-a-message sheets (multipart, with screenshots), the push device id bound to the account,
 * the ReYun log upload and the ReYun switch.
 *
 * "problems": the FAQ (ProblemEntity: problem, answer). "sheets": the sheets sent (id, userId or
 * null, contacts, contactsDetails, content, orderNo, type, files = the screenshots' addresses,
 * createDate). "devices": the push device of each account (userId, deviceId, deviceType).
 * "reyunLogs": the uploaded log lines (their parameters, userId). "reyunSwitch": SwitchReYunEntity.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.BoxApi.i;

class SupportApi {

    static void register(Backend b) {
        b.route("getProblemList", call -> b.list("problems"));
        b.route("commitSheet", call -> {
            JsonObject user = BoxApi.viewer(call);
            JsonObject sheet = new JsonObject();
            sheet.addProperty("id", b.nextId());
            if (user != null) {
                sheet.addProperty("userId", i(user, "id"));
            }
            sheet.addProperty("type", call.require("type", "请选择反馈类型"));
            sheet.addProperty("content", call.require("content", "请输入内容"));
            sheet.addProperty("contacts", call.require("contacts", "请输入联系人"));
            sheet.addProperty("contactsDetails", call.require("contactsDetails", "请输入联系方式"));
            sheet.addProperty("orderNo", call.param("orderNo") == null ? "" : call.param("orderNo"));
            JsonArray files = new JsonArray();
            for (byte[] file : call.files.values()) {
                String name = b.nextId() + ".png";
                b.uploads.put(name, file);
                files.add(b.url() + "uploads/" + name);
            }
            sheet.add("files", files);
            sheet.addProperty("createDate", BoxApi.now());
            b.list("sheets").add(sheet);
            return "提交成功";
        });
        b.route("UpDeviceId", call -> {
            JsonObject user = call.user();
            String deviceId = call.require("deviceId", "设备号为空");
            JsonObject device = b.find("devices", "userId", i(user, "id"));
            if (device == null) {
                device = WelfareApi.record(user);
                b.list("devices").add(device);
            }
            device.addProperty("deviceId", deviceId);
            device.addProperty("deviceType", call.param("deviceType") == null ? "" : call.param("deviceType"));
            return "绑定成功";
        });
        b.route("UpReYunLog", call -> {
            JsonObject user = BoxApi.viewer(call);
            JsonObject log = new JsonObject();
            for (Map.Entry<String, String> p : call.params.entrySet()) {
                log.addProperty(p.getKey(), p.getValue());
            }
            if (user != null) {
                log.addProperty("userId", i(user, "id"));
            }
            b.list("reyunLogs").add(log);
            return "上报成功";
        });
        b.route("getReYunSwitch", call -> b.state.get("reyunSwitch"));
    }
}
