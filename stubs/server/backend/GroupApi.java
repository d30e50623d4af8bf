/*
 * Part of the backend stand-in (see Backend): group booking - the activities by type, an
 * activity's award tiers, my group rooms, a room by its number or by one of its orders, the check
 * before joining a room, and claiming a room's award.
 *
 * "groupActivities": the activities in MhGroupActivityVo's field names (id, groupBoxId,
 * groupBoxName, groupBoxPrice = the group price, groupBoxOriginalPrice, icon, endTime) plus
 * groupActivityType ("1" step group: all members of a full room win; "2" PK group: in a full room
 * the member whose boxes gave the dearest goods wins), groupRoomRule and roomHours (how long a
 * room stays open). "groupAwards": the tiers (GroupAwardListEntity: id, userCount = the room size,
 * awardContent) plus groupActivityId, awardName, awardIcon and the award (see WelfareApi).
 * A room is a paid group order of OrderApi whose isLeader is "1": its id is the room id, its
 * number that id in six digits; the room's members are the paid group orders naming it as roomId
 * (first paid first, up to the room size), and the boxes they opened are those orders' prizes.
 * A room ends when it is full or its time is up. "groupAwardClaims": userId, roomId.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.BoxApi.i;
import static backend.BoxApi.money;
import static backend.BoxApi.s;

public class GroupApi {

    static void register(Backend b) {
        b.route("getGroupListData", call -> {
            String type = call.param("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.list("groupActivities")) {
                JsonObject activity = e.getAsJsonObject();
                if ((type == null || type.isEmpty() || type.equals(s(activity, "groupActivityType"))) && open(activity)) {
                    list.add(activity);
                }
            }
            return CouponApi.page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });
        b.route("getGroupAwardList", call -> {
            JsonObject activity = OrderApi.groupActivity(b, call.require("groupActivityId", "拼团活动不存在"));
            JsonArray list = new JsonArray();
            for (JsonElement e : b.list("groupAwards")) {
                if (s(e.getAsJsonObject(), "groupActivityId").equals(s(activity, "id"))) {
                    list.add(e);
                }
            }
            return list;
        });
        b.route("getMyGroupListData", call -> {
            JsonObject user = call.user();
            boolean ended = "2".equals(call.param("joinType"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject leader : rooms(b)) {
                if (member(b, leader, user) != null && ended == !roomOpen(b, leader)) {
                    JsonObject activity = b.find("groupActivities", "id", s(leader, "groupActivityId"));
                    JsonObject item = new JsonObject();
                    for (String k : new String[]{"id", "groupBoxId", "groupBoxName", "groupBoxPrice", "groupBoxOriginalPrice", "icon"}) {
                        item.addProperty(k, s(activity, k));
                    }
                    item.addProperty("groupRoomNo", roomNo(leader));
                    item.addProperty("endTime", finishTime(b, leader));
                    list.add(item);
                }
            }
            list.sort(Comparator.comparing((JsonObject o) -> s(o, "groupRoomNo")).reversed());
            return CouponApi.page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });
        b.route("getGroupBookingDetail", call ->
                detail(b, roomByNo(b, call.require("roomCode", "请输入房间号")), BoxApi.viewer(call)));
        b.route("getGroupBookingDetailByOrderId", call -> {
            JsonObject user = call.user();
            String orderId = call.require("orderId", "订单不存在");
            for (JsonObject order : OrderApi.own(b, user)) {
                if (s(order, "id").equals(orderId) && "group".equals(s(order, "orderKind"))) {
                    if (!OrderApi.isPaid(order)) {
                        throw new Backend.Refusal("订单未支付");
                    }
                    JsonObject leader = room(b, "1".equals(s(order, "isLeader")) ? s(order, "id") : s(order, "roomId"));
                    if (leader == null) {
                        throw new Backend.Refusal("拼团房间不存在");
                    }
                    return detail(b, leader, user);
                }
            }
            throw new Backend.Refusal("订单不存在");
        });
        b.route("checkCanGroupBooking", call -> {
            JsonObject user = call.user();
            JsonObject leader = room(b, call.require("roomId", "拼团房间不存在"));
            if (leader == null) {
                throw new Backend.Refusal("拼团房间不存在");
            }
            checkJoin(b, user, s(leader, "groupActivityId"), "0", s(leader, "id"), null);
            return "可以参团";
        });
        b.route("drawGroupBookingAward", call -> {
            JsonObject user = call.user();
            JsonObject leader = roomByNo(b, call.require("groupRoomNo", "拼团房间不存在"));
            if (member(b, leader, user) == null) {
                throw new Backend.Refusal("您未参与该拼团");
            }
            if (roomOpen(b, leader)) {
                throw new Backend.Refusal("拼团尚未结束");
            }
            if (!winners(b, leader).contains(i(user, "id"))) {
                throw new Backend.Refusal("很遗憾，您未获得奖励");
            }
            if (claimed(b, leader, user)) {
                throw new Backend.Refusal("奖励已领取");
            }
            JsonObject tier = tier(b, leader);
            WelfareApi.grant(b, user, tier);
            JsonObject claim = WelfareApi.record(user);
            claim.addProperty("roomId", s(leader, "id"));
            b.list("groupAwardClaims").add(claim);
            JsonObject answer = new JsonObject();
            answer.addProperty("awardName", s(tier, "awardName"));
            answer.addProperty("awardIcon", s(tier, "awardIcon"));
            return answer;
        });
    }

    /**
     * For OrderApi's createGroupBoxOrder (its parameters as sent): refuses what a group order can't
     * be made for - an unknown or ended activity, a leader's unknown award tier, an unknown,
     * ended or full room, or a room the buyer is already in. A member is added to the room when
     * the order is paid.
     */
    public static void checkJoin(Backend b, JsonObject user, String groupActivityId, String isLeader, String roomId,
                                 String activityAwardId) {
        JsonObject activity = OrderApi.groupActivity(b, groupActivityId);
        if (!open(activity)) {
            throw new Backend.Refusal("拼团活动已结束");
        }
        if ("1".equals(isLeader)) {
            JsonObject tier = activityAwardId == null ? null : b.find("groupAwards", "id", activityAwardId);
            if (tier == null || !s(tier, "groupActivityId").equals(s(activity, "id"))) {
                throw new Backend.Refusal("请选择拼团人数");
            }
            return;
        }
        JsonObject leader = room(b, roomId);
        if (leader == null || !s(leader, "groupActivityId").equals(s(activity, "id"))) {
            throw new Backend.Refusal("拼团房间不存在");
        }
        if (member(b, leader, user) != null) {
            throw new Backend.Refusal("您已参与该拼团");
        }
        if (members(b, leader).size() >= size(b, leader)) {
            throw new Backend.Refusal("拼团人数已满");
        }
        if (!roomOpen(b, leader)) {
            throw new Backend.Refusal("拼团已结束");
        }
    }

    // ---- rooms

    private static boolean open(JsonObject activity) {
        return BoxApi.time(s(activity, "endTime")) > System.currentTimeMillis();
    }

    private static boolean isGroupOrder(JsonObject order) {
        return "group".equals(s(order, "orderKind")) && OrderApi.isPaid(order);
    }

    /** Every room: the paid leader orders. */
    private static List<JsonObject> rooms(Backend b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (isGroupOrder(o) && "1".equals(s(o, "isLeader"))) {
                list.add(o);
            }
        }
        return list;
    }

    private static JsonObject room(Backend b, String id) {
        for (JsonObject leader : rooms(b)) {
            if (s(leader, "id").equals(id)) {
                return leader;
            }
        }
        return null;
    }

    private static JsonObject roomByNo(Backend b, String no) {
        for (JsonObject leader : rooms(b)) {
            if (roomNo(leader).equals(no.trim())) {
                return leader;
            }
        }
        throw new Backend.Refusal("拼团房间不存在");
    }

    private static String roomNo(JsonObject leader) {
        return String.format("%06d", i(leader, "id"));
    }

    private static JsonObject tier(Backend b, JsonObject leader) {
        return b.find("groupAwards", "id", s(leader, "activityAwardId"));
    }

    private static int size(Backend b, JsonObject leader) {
        return Math.max(1, i(tier(b, leader), "userCount"));
    }

    private static String paidAt(JsonObject order) {
        return s(order, "payTime").isEmpty() ? s(order, "createDate") : s(order, "payTime");
    }

    /** The room's members' orders: the leader's, then the joiners' in the order they paid, up to the room size. */
    private static List<JsonObject> members(Backend b, JsonObject leader) {
        List<JsonObject> joined = new ArrayList<>();
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (isGroupOrder(o) && !"1".equals(s(o, "isLeader")) && s(o, "roomId").equals(s(leader, "id"))) {
                joined.add(o);
            }
        }
        joined.sort(Comparator.comparing(GroupApi::paidAt).thenComparing(o -> i(o, "id")));
        List<JsonObject> members = new ArrayList<>();
        members.add(leader);
        for (JsonObject o : joined) {
            if (members.size() < size(b, leader)) {
                members.add(o);
            }
        }
        return members;
    }

    private static JsonObject member(Backend b, JsonObject leader, JsonObject user) {
        if (user == null) {
            return null;
        }
        for (JsonObject o : members(b, leader)) {
            if (i(o, "userId") == i(user, "id")) {
                return o;
            }
        }
        return null;
    }

    private static boolean full(Backend b, JsonObject leader) {
        return members(b, leader).size() >= size(b, leader);
    }

    /** When the room ends: when it filled up, or its open time runs out (not after the activity's end). */
    private static String finishTime(Backend b, JsonObject leader) {
        List<JsonObject> members = members(b, leader);
        if (members.size() >= size(b, leader)) {
            return paidAt(members.get(members.size() - 1));
        }
        JsonObject activity = b.find("groupActivities", "id", s(leader, "groupActivityId"));
        int hours = activity.has("roomHours") ? i(activity, "roomHours") : 24;
        long end = Math.min(BoxApi.time(paidAt(leader)) + hours * 3600000L, BoxApi.time(s(activity, "endTime")));
        return BoxApi.format(new Date(end));
    }

    private static boolean roomOpen(Backend b, JsonObject leader) {
        return !full(b, leader) && BoxApi.time(finishTime(b, leader)) > System.currentTimeMillis();
    }

    /** The ids of the users who win the room's award (none while it is open or if it didn't fill). */
    private static List<Integer> winners(Backend b, JsonObject leader) {
        List<Integer> ids = new ArrayList<>();
        if (roomOpen(b, leader) || !full(b, leader)) {
            return ids;
        }
        List<JsonObject> members = members(b, leader);
        if (!"2".equals(s(b.find("groupActivities", "id", s(leader, "groupActivityId")), "groupActivityType"))) {
            for (JsonObject o : members) {
                ids.add(i(o, "userId"));
            }
            return ids;
        }
        JsonObject best = bestRecord(members);
        ids.add(best == null ? i(leader, "userId") : i(best, "userId"));
        return ids;
    }

    /** The dearest goods the members' boxes gave (the first such one), each with its userId. */
    private static JsonObject bestRecord(List<JsonObject> members) {
        JsonObject best = null;
        for (JsonObject record : records(members)) {
            if (best == null || money(s(record, "priceCash")).compareTo(money(s(best, "priceCash"))) > 0) {
                best = record;
            }
        }
        return best;
    }

    private static List<JsonObject> records(List<JsonObject> members) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : members) {
            if (o.has("prizes")) {
                for (JsonElement p : o.getAsJsonArray("prizes")) {
                    JsonObject prize = p.getAsJsonObject().deepCopy();
                    prize.addProperty("userId", i(o, "userId"));
                    list.add(prize);
                }
            }
        }
        return list;
    }

    private static boolean claimed(Backend b, JsonObject leader, JsonObject user) {
        for (JsonObject c : CouponApi.held(b, "groupAwardClaims", user)) {
            if (s(c, "roomId").equals(s(leader, "id"))) {
                return true;
            }
        }
        return false;
    }

    /** The room as GroupBookingDetailEntity reads it, seen by this user (null: not logged in). */
    private static JsonObject detail(Backend b, JsonObject leader, JsonObject user) {
        JsonObject activity = b.find("groupActivities", "id", s(leader, "groupActivityId"));
        JsonObject tier = tier(b, leader);
        List<JsonObject> members = members(b, leader);
        boolean open = roomOpen(b, leader);
        List<Integer> winners = winners(b, leader);
        boolean isMember = member(b, leader, user) != null;
        boolean won = user != null && winners.contains(i(user, "id"));
        boolean claimed = user != null && claimed(b, leader, user);

        JsonArray list = new JsonArray();
        for (JsonObject o : members) {
            JsonObject account = b.find("accounts", "id", i(o, "userId"));
            JsonObject m = new JsonObject();
            m.addProperty("headerUrl", account == null ? "" : s(account, "headerUrl"));
            m.addProperty("userLoginName", account == null ? "" : s(account, "nickName"));
            m.addProperty("isLeader", o == leader ? "1" : "0");
            m.addProperty("isGetAward", winners.contains(i(o, "userId")) ? "1" : "0");
            list.add(m);
        }
        JsonObject best = winners.isEmpty() ? null : bestRecord(members);
        JsonArray recordList = new JsonArray();
        for (JsonObject r : records(members)) {
            JsonObject account = b.find("accounts", "id", i(r, "userId"));
            JsonObject m = new JsonObject();
            m.addProperty("headerUrl", account == null ? "" : s(account, "headerUrl"));
            m.addProperty("userLoginName", account == null ? "" : s(account, "nickName"));
            m.addProperty("openBoxTime", s(r, "time"));
            m.addProperty("goodsName", s(r, "goodsName"));
            m.addProperty("goodsCash", s(r, "priceCash"));
            m.addProperty("isGetAward", best != null && best.equals(r) ? "1" : "0");
            recordList.add(m);
        }

        JsonObject a = new JsonObject();
        a.addProperty("id", i(leader, "id"));
        a.addProperty("groupRoomNo", roomNo(leader));
        a.addProperty("groupActivityId", i(activity, "id"));
        a.addProperty("groupActivityType", s(activity, "groupActivityType"));
        a.addProperty("groupType", open ? "1" : "2");
        a.addProperty("groupRoomRule", s(activity, "groupRoomRule"));
        a.addProperty("groupUserCount", size(b, leader));
        a.addProperty("finishTime", finishTime(b, leader));
        a.addProperty("boxId", s(activity, "groupBoxId"));
        a.addProperty("boxName", s(activity, "groupBoxName"));
        a.addProperty("boxIcon", s(activity, "icon"));
        a.addProperty("boxPrice", s(activity, "groupBoxOriginalPrice"));
        a.addProperty("orderPrice", s(activity, "groupBoxPrice"));
        a.addProperty("topAwardText", s(tier, "awardContent"));
        a.addProperty("canBuy", open && user != null && !isMember ? "1" : "0");
        a.addProperty("canGetAward", won && !claimed ? "1" : "0");
        a.addProperty("isGetAward", claimed ? "1" : "0");
        a.addProperty("shareCode", roomNo(leader));
        a.addProperty("shareCodeUrl", "");
        a.addProperty("shareCodeText", "我在拼团抢" + s(activity, "groupBoxName") + "，房间号" + roomNo(leader) + "，快来一起拼团吧");
        a.add("list", list);
        a.add("recordList", recordList);
        return a;
    }
}
