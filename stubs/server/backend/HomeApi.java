/*
 * Part of the backend stand-in (see Backend): the home popups and notices - the auto popups, the
 * system notice and claiming its award, the activity notice history and a notice's content, and
 * the play instructions.
 *
 * "homeDialogs": the auto popups (HomeAutoDialogListBean: dialogImage, androidJumpPage = a route
 * of ActivityRouteUtil, canCancel) plus endDate. "systemNotices": NoticeEntity records plus
 * startDate, endDate and, for one whose tap gives something, an award (see WelfareApi); the
 * newest one running is shown. "noticeClaims": userId, noticeId. "activityNotices": MatchEntity
 * records plus id and content (the HTML of the details); showNotice is computed from the dates.
 * "playInstructions": the play instructions HTML.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BoxApi.i;
import static backend.BoxApi.s;
import static backend.BoxApi.time;

class HomeApi {

    static void register(Backend b) {
        b.route("getHomeAutoDialogList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.list("homeDialogs")) {
                if (time(s(e.getAsJsonObject(), "endDate")) > System.currentTimeMillis()) {
                    list.add(e);
                }
            }
            return list;
        });
        b.route("getNotice", call -> {
            JsonObject user = BoxApi.viewer(call);
            JsonObject notice = currentNotice(b);
            if (notice == null) {
                // No notice running: an empty one (no content), so the popup queue goes on.
                return new JsonObject();
            }
            JsonObject a = notice.deepCopy();
            a.addProperty("canGetData", notice.has("kind") && (user == null || !claimed(b, notice, user)) ? "1" : "0");
            return a;
        });
        b.route("drawNotice", call -> {
            JsonObject user = call.user();
            JsonObject notice = b.find("systemNotices", "id", call.require("id", "公告不存在"));
            if (notice == null) {
                throw new Backend.Refusal("公告不存在");
            }
            if (!notice.has("kind") || notice != currentNotice(b)) {
                throw new Backend.Refusal("该公告没有可领取的奖励");
            }
            if (claimed(b, notice, user)) {
                throw new Backend.Refusal("奖励已领取");
            }
            WelfareApi.grant(b, user, notice);
            JsonObject claim = WelfareApi.record(user);
            claim.addProperty("noticeId", i(notice, "id"));
            b.list("noticeClaims").add(claim);
            return "领取成功";
        });
        b.route("getHistoryNotice", call -> {
            long now = System.currentTimeMillis();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.list("activityNotices")) {
                JsonObject n = e.getAsJsonObject();
                if (time(s(n, "startDate")) <= now) {
                    JsonObject a = n.deepCopy();
                    a.addProperty("showNotice", time(s(n, "endDate")) > now ? "1" : "2");
                    list.add(a);
                }
            }
            list.sort(Comparator.comparing((JsonObject o) -> s(o, "startDate")).reversed());
            return CouponApi.page(list, call.intParam("page", 1), call.intParam("size", 20));
        });
        b.route("getNoticeDetails", call -> {
            JsonObject notice = b.find("activityNotices", "id", call.require("contentId", "公告不存在"));
            if (notice == null) {
                throw new Backend.Refusal("公告不存在");
            }
            JsonObject a = new JsonObject();
            a.addProperty("content", s(notice, "content"));
            return a;
        });
        b.route("getPlayInstructions", call -> b.state.get("playInstructions").getAsString());
    }

    /** The newest system notice running now, or null. */
    private static JsonObject currentNotice(Backend b) {
        long now = System.currentTimeMillis();
        JsonObject current = null;
        for (JsonElement e : b.list("systemNotices")) {
            JsonObject n = e.getAsJsonObject();
            if (time(s(n, "startDate")) <= now && time(s(n, "endDate")) > now
                    && (current == null || s(n, "startDate").compareTo(s(current, "startDate")) > 0)) {
                current = n;
            }
        }
        return current;
    }

    private static boolean claimed(Backend b, JsonObject notice, JsonObject user) {
        for (JsonObject c : CouponApi.held(b, "noticeClaims", user)) {
            if (i(c, "noticeId") == i(notice, "id")) {
                return true;
            }
        }
        return false;
    }
}
