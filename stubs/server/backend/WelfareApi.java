/*
 * Part of the backend stand-in (see Backend): the welfare endpoints - the sign-in calendar and
 * signing in, the member centre (levels by money spent), the daily tasks and their awards, the
 * chess-board tasks, the daily-spend award, the lucky roulette (screen and home popup), the starry
 * sky chests, the flip-card game, first order free (cash back, link 2/3 coupons, today's limited
 * box), the new-player gift box and the "next draw" popup, the full-return popup, the WeChat
 * welfare QR code and the share gift. Also the award and counting helpers the group and home
 * areas share.
 *
 * An award (a seed record or part of one) names what it gives: kind "beans" / "coins" (amount
 * added to the account), "coupon" (couponId: a CouponApi template, given as a held coupon), "card"
 * (cardId: a CouponApi card template, given as a held card) or "" (nothing).
 * The coupon templates only awards give (share gift, link coupons, daily-spend award) carry
 * CouponApi's exchangeOnly, which keeps them out of the claimable coupon list.
 * Seed: "signAwards" (the 7-day cycle, SignEntity fields + day, award; dialog = show a prize
 * dialog), "memberLevels" (WelfareLevelConfigEntity; groupUpValue = money to spend),
 * "memberPrivileges" (WelfarePrivilegeEntity + levelSort = the first level that has it),
 * "welfare" (levelRuleImage, signTypeName, wxWelfareQrcode, shareCouponId), "dayTasks"
 * (SelectEveryDayTask + taskCode, award), "chessTasks" (id, taskName, taskCode), "chessAwards"
 * (id, needCount, awardDialogText, awardDialogIcon, award), "dailyActivity" (totalConsume,
 * ruleImgUrl, list: DailyActivityAwardEntity.ListBean + award), "roulette" (useFb = beans a draw
 * costs, dailyDraws, activityRule, awards: MhBigWheelAwardVoListBean + awardGetText, weight,
 * award), "starSky" (rule, tasks: ChestsDTO task fields + period "day"/"once", taskCode,
 * targetCount; chests: chestId, chestSize = energy it costs, chestPicture; prizes: LotteryEntity
 * fields + weight, award), "flipCard" (activityId, brandRule, freeFlips, boxesPerFlip = paid box
 * orders per extra flip, prizes: prizeName, prizeImg, award), "firstOrderFree" (the activity:
 * fullReturnBoxId, cashBackMoneys = one amount a day, images (cashBackImage: the link-one picture
 * of the pick-up dialog), link flags, link2CouponId / link3CouponId, link5BoxId with its display
 * fields), "newPlayerGift" (boxId, dialogImage).
 * Kept per user (userId on each): "signRecords" (signDate, signTime, day, streak), "dayTaskClaims"
 * (taskId, date), "chessPlays" / "chessClaims" (taskId / awardId, date), "dailyActivityClaims"
 * (title, date), "rouletteRecords" (LuckyRouletteRecordEntity + awardId, date, source),
 * "starEnergy" (energy, credited, opened), "flipRecords" (activityId, sortNum, prize), "cashBacks"
 * (startDate, withdrawn days), "linkCoupons" (link), "shares" (date), "shareGifts" (userCouponId).
 * Spending and bought boxes are read from OrderApi's paid orders.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.BoxApi.i;
import static backend.BoxApi.money;
import static backend.BoxApi.s;
import static backend.BoxApi.text;

public class WelfareApi {

    static void register(Backend b) {
        // ---- sign-in and member centre
        b.route("getPunchClockData", call -> clock(b, call.user()));
        b.route("punchTheClock", call -> punch(b, call.user()));
        b.route("getWelfareCenterData", call -> welfareCenter(b, BoxApi.viewer(call)));

        // ---- daily tasks
        b.route("getSelectEveryDayTask", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : b.list("dayTasks")) {
                list.add(dayTask(b, user, e.getAsJsonObject()));
            }
            return list;
        });
        b.route("postDayTaskAward", call -> {
            JsonObject user = call.user();
            JsonObject task = b.find("dayTasks", "taskId", call.require("taskId", "任务不存在"));
            if (task == null) {
                throw new Backend.Refusal("任务不存在");
            }
            String finish = s(dayTask(b, user, task), "finishType");
            if ("2".equals(finish)) {
                throw new Backend.Refusal("奖励已领取");
            }
            if (!"1".equals(finish)) {
                throw new Backend.Refusal("任务未完成");
            }
            grant(b, user, task);
            JsonObject claim = record(user);
            claim.addProperty("taskId", s(task, "taskId"));
            claim.addProperty("date", BoxApi.today());
            b.list("dayTaskClaims").add(claim);
            return new JsonObject();
        });

        // ---- chess-board tasks
        b.route("getActivityList", call -> chessBoard(b, call.user()));
        b.route("postPlayChess", call -> {
            JsonObject user = call.user();
            String id = call.param("id") != null ? call.param("id") : call.param("taskId");
            JsonObject task = null;
            if (id != null && !id.isEmpty()) {
                task = b.find("chessTasks", "id", id);
                if (task == null) {
                    throw new Backend.Refusal("任务不存在");
                }
                if (played(b, user, task)) {
                    throw new Backend.Refusal("该任务今日已完成");
                }
                if (done(b, user, s(task, "taskCode"), BoxApi.today()) < 1) {
                    throw new Backend.Refusal("请先去完成任务");
                }
            } else {
                // The board's task carries no id in the request: the first task done today and
                // not yet played.
                for (JsonElement e : b.list("chessTasks")) {
                    JsonObject t = e.getAsJsonObject();
                    if (!played(b, user, t) && done(b, user, s(t, "taskCode"), BoxApi.today()) > 0) {
                        task = t;
                        break;
                    }
                }
                if (task == null) {
                    throw new Backend.Refusal("请先去完成任务");
                }
            }
            JsonObject play = record(user);
            play.addProperty("taskId", s(task, "id"));
            play.addProperty("date", BoxApi.today());
            b.list("chessPlays").add(play);
            return "任务已完成";
        });
        b.route("postChessAward", call -> {
            JsonObject user = call.user();
            JsonObject award = call.param("id") != null ? b.find("chessAwards", "id", call.param("id"))
                    : b.find("chessAwards", "awardDialogText", call.param("awardDialogText"));
            if (award == null) {
                throw new Backend.Refusal("奖励不存在");
            }
            String status = chessAwardStatus(b, user, award);
            if ("2".equals(status)) {
                throw new Backend.Refusal("奖励已领取");
            }
            if (!"1".equals(status)) {
                throw new Backend.Refusal("完成的任务数不足");
            }
            grant(b, user, award);
            JsonObject claim = record(user);
            claim.addProperty("awardId", s(award, "id"));
            claim.addProperty("date", BoxApi.today());
            b.list("chessClaims").add(claim);
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", "");
            answer.addProperty("awardDialogIcon", s(award, "awardDialogIcon"));
            return answer;
        });

        // ---- daily-spend award
        b.route("getDailyActivityAward", call -> dailyActivity(b, call.user()));
        b.route("drawDailyActivityAward", call -> {
            JsonObject user = call.user();
            String title = call.require("title", "奖励不存在");
            JsonObject answer = dailyActivity(b, user);
            for (JsonElement e : answer.getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject();
                if (!s(item, "title").equals(title)) {
                    continue;
                }
                switch (s(item, "status")) {
                    case "0":
                        throw new Backend.Refusal("奖励已领取");
                    case "2":
                        throw new Backend.Refusal("1".equals(s(answer, "finish")) ? "今日奖励已领取" : "今日消费未达标");
                    default:
                        break;
                }
                grant(b, user, item);
                JsonObject claim = record(user);
                claim.addProperty("title", title);
                claim.addProperty("date", BoxApi.today());
                b.list("dailyActivityClaims").add(claim);
                return "领取成功";
            }
            throw new Backend.Refusal("奖励不存在");
        });

        // ---- lucky roulette: the screen and the home popup draw on the same daily count
        b.route("getLuckyRouletteInfo", call -> roulette(b, call.user()));
        b.route("getHomeLuckyRouletteData", call -> roulette(b, call.user()));
        b.route("getLuckyRouletteAward", call -> drawRoulette(b, call.user(), "screen"));
        b.route("getHomeLuckyRouletteAward", call -> drawRoulette(b, call.user(), "home"));
        b.route("getLuckyRouletteRecord", call -> {
            JsonObject user = call.user();
            List<JsonObject> list = new ArrayList<>(CouponApi.held(b, "rouletteRecords", user));
            list.sort(Comparator.comparing((JsonObject o) -> i(o, "id")).reversed());
            return CouponApi.page(list, call.intParam("pageNo", 1), call.intParam("pageSize", 20));
        });

        // ---- starry sky
        b.route("getRelation", call -> relation(b, call.user()));
        b.route("getLottery", call -> lottery(b, call.user()));
        b.route("getStarRule", call -> s(starSky(b), "rule"));

        // ---- flip card
        b.route("getFlipCardInfo", call -> flipCardInfo(b, call.user()));
        b.route("getFlipCardAward", call -> flipCard(b, call.user(), call));

        // ---- first order free
        b.route("getFirstOrderFreeData", call -> firstOrderFree(b, call.user()));
        b.route("firstOrderFreeWithdraw", call -> withdraw(b, call.user()));
        b.route("getLink2Coupon", call -> linkCoupon(b, call.user(), 2));
        b.route("getLink3Coupon", call -> linkCoupon(b, call.user(), 3));

        // ---- new player, full return, QR code
        b.route("getNewPlayerGift", call -> newPlayerGift(b, BoxApi.viewer(call)));
        b.route("getNewPlayerBuyGift", call -> newPlayerGift(b, BoxApi.viewer(call)));
        b.route("getNewPlayerBoxAfterNext", call -> {
            JsonObject user = BoxApi.viewer(call);
            JsonObject gift = b.state.getAsJsonObject("newPlayerGift");
            int bought = user == null ? 0 : paidBoxOrders(b, user, null, s(gift, "boxId")).size();
            JsonObject answer = new JsonObject();
            answer.addProperty("isCanDialog", bought == 1 || bought == 2 ? "1" : "0");
            answer.addProperty("dialogImage", s(gift, "dialogImage"));
            answer.addProperty("dialogCount", bought);
            answer.addProperty("boxId", s(gift, "boxId"));
            return answer;
        });
        b.route("getAllMoneyReturnData", call -> {
            JsonObject user = BoxApi.viewer(call);
            JsonObject free = b.state.getAsJsonObject("firstOrderFree");
            boolean bought = !fullReturnOpen(b, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("fullReturnImage", bought ? "" : s(free, "fullReturnImage"));
            answer.addProperty("fullReturnBoxId", i(free, "fullReturnBoxId"));
            return answer;
        });
        b.route("getWxWelfareOfficeQrcode", call -> s(welfare(b), "wxWelfareQrcode"));

        // ---- share: the WeChat share can't complete here, a test records one with markShared
        b.route("getShareInfo", call -> !CouponApi.held(b, "shares", call.user()).isEmpty());
        b.route("getShareGift", call -> {
            JsonObject user = call.user();
            if (CouponApi.held(b, "shares", user).isEmpty()) {
                throw new Backend.Refusal("分享成功后即可领取");
            }
            if (!CouponApi.held(b, "shareGifts", user).isEmpty()) {
                throw new Backend.Refusal("分享礼包已领取");
            }
            JsonObject coupon = b.find("coupons", "id", s(welfare(b), "shareCouponId"));
            JsonObject mine = CouponApi.giveCoupon(b, user, coupon);
            JsonObject gift = record(user);
            gift.addProperty("userCouponId", i(mine, "id"));
            b.list("shareGifts").add(gift);
            JsonObject answer = new JsonObject();
            answer.addProperty("id", i(coupon, "id"));
            answer.addProperty("name", s(coupon, "name"));
            answer.addProperty("discountType", s(coupon, "discountType"));
            answer.addProperty("discountVal", s(coupon, "discountVal"));
            answer.addProperty("targetId", i(coupon, "targetId"));
            answer.addProperty("userCouponId", i(mine, "id"));
            answer.addProperty("endDate", s(coupon, "endDate"));
            answer.addProperty("userEndDate", s(mine, "endDate"));
            answer.addProperty("canGet", false);
            return answer;
        });
    }

    /** Records a completed WeChat share of the user (the share SDK can't report one here; tests only). */
    public static void markShared(Backend backend, int userId) {
        synchronized (backend) {
            JsonObject share = new JsonObject();
            share.addProperty("userId", userId);
            share.addProperty("date", BoxApi.today());
            backend.list("shares").add(share);
        }
    }

    // ---- sign-in

    private static JsonObject lastSign(Backend b, JsonObject user) {
        JsonObject last = null;
        for (JsonObject r : CouponApi.held(b, "signRecords", user)) {
            if (last == null || s(r, "signDate").compareTo(s(last, "signDate")) > 0) {
                last = r;
            }
        }
        return last;
    }

    /** The days signed in a row up to today or yesterday (0 when the run is broken). */
    private static int streak(JsonObject last) {
        if (last == null) {
            return 0;
        }
        LocalDate date = LocalDate.parse(s(last, "signDate"));
        LocalDate today = LocalDate.now();
        return date.equals(today) || date.equals(today.minusDays(1)) ? i(last, "streak") : 0;
    }

    private static JsonObject clock(Backend b, JsonObject user) {
        JsonArray awards = b.list("signAwards");
        int n = awards.size();
        JsonObject last = lastSign(b, user);
        int streak = streak(last);
        boolean signedToday = last != null && s(last, "signDate").equals(BoxApi.today());
        // The cycle position of today's cell, and how many cells of this cycle are signed.
        int today = signedToday ? i(last, "day") : streak % n + 1;
        int signed = signedToday ? today : streak % n;
        JsonArray cells = new JsonArray();
        for (int k = 0; k < n; k++) {
            JsonObject award = awards.get(k).getAsJsonObject();
            int day = k + 1;
            JsonObject cell = new JsonObject();
            cell.addProperty("signDays", String.valueOf(day));
            cell.addProperty("awardName", s(award, "awardName"));
            cell.addProperty("awardType", i(award, "awardType"));
            cell.addProperty("awardPrice", String.valueOf(i(award, "amount")));
            cell.addProperty("icon", s(award, "icon"));
            cell.addProperty("signType", day <= signed ? 1 : 0);
            cell.addProperty("isToday", day == today ? "1" : "0");
            cell.addProperty("signTypeName", day <= signed ? "已签到" : day == today ? "今天" : "第" + day + "天");
            cell.addProperty("isCanSign", day == today && !signedToday ? 1 : 0);
            cell.addProperty("isCanOpen", false);
            cells.add(cell);
        }
        BigDecimal spent = spent(b, user, null);
        JsonObject[] level = levels(b, spent);
        JsonObject answer = new JsonObject();
        answer.addProperty("continuousSignDays", streak);
        answer.addProperty("isCanSignIn", signedToday ? 0 : 1);
        answer.addProperty("isCanSign", 1);
        answer.addProperty("signTypeName", s(welfare(b), "signTypeName"));
        answer.add("mhSignAwardRes", cells);
        answer.addProperty("isCanOpen", false);
        answer.addProperty("canSignLevelIcon", s(level[0], "levelLogo"));
        answer.addProperty("nextLevelRate", levelRate(level, spent));
        answer.addProperty("nextPayMoneyInt", level[1] == null ? "0" : money(s(level[1], "groupUpValue")).toBigInteger().toString());
        answer.addProperty("levelDialogText", level[1] == null ? "您已是最高等级"
                : "再消费" + plain(money(s(level[1], "groupUpValue")).subtract(spent)) + "元升级为" + s(level[1], "levelName"));
        return answer;
    }

    private static JsonObject punch(Backend b, JsonObject user) {
        JsonObject last = lastSign(b, user);
        if (last != null && s(last, "signDate").equals(BoxApi.today())) {
            throw new Backend.Refusal("今日已签到");
        }
        JsonArray awards = b.list("signAwards");
        int streak = streak(last) + 1;
        int day = (streak - 1) % awards.size() + 1;
        JsonObject award = awards.get(day - 1).getAsJsonObject();
        JsonObject sign = record(user);
        sign.addProperty("signDate", BoxApi.today());
        sign.addProperty("signTime", BoxApi.now());
        sign.addProperty("day", day);
        sign.addProperty("streak", streak);
        b.list("signRecords").add(sign);
        grant(b, user, award);
        JsonObject answer = new JsonObject();
        answer.addProperty("continuousSignDays", String.valueOf(streak));
        answer.addProperty("isCanSignIn", "0");
        answer.addProperty("isDialog", award.has("dialog") && award.get("dialog").getAsBoolean());
        answer.addProperty("dialogTitle", "恭喜获得" + s(award, "awardName"));
        answer.addProperty("dialogImage", s(award, "icon"));
        return answer;
    }

    // ---- member centre

    /** The levels reached by this much spending: [current, next (null at the top)]. */
    static JsonObject[] levels(Backend b, BigDecimal spent) {
        List<JsonObject> levels = sortedLevels(b);
        JsonObject current = levels.get(0);
        JsonObject next = null;
        for (JsonObject level : levels) {
            if (money(s(level, "groupUpValue")).compareTo(spent) <= 0) {
                current = level;
            } else {
                next = level;
                break;
            }
        }
        return new JsonObject[]{current, next};
    }

    private static List<JsonObject> sortedLevels(Backend b) {
        List<JsonObject> levels = new ArrayList<>();
        for (JsonElement e : b.list("memberLevels")) {
            levels.add(e.getAsJsonObject());
        }
        levels.sort(Comparator.comparing((JsonObject l) -> money(s(l, "groupUpValue"))));
        return levels;
    }

    /** The way from the current level to the next, in percent (100 at the top). */
    static int levelRate(JsonObject[] level, BigDecimal spent) {
        if (level[1] == null) {
            return 100;
        }
        BigDecimal from = money(s(level[0], "groupUpValue"));
        BigDecimal to = money(s(level[1], "groupUpValue"));
        return spent.subtract(from).multiply(BigDecimal.valueOf(100)).divide(to.subtract(from), 0, RoundingMode.DOWN).intValue();
    }

    /** Every privilege, marked whether this level has it. */
    private static JsonArray privileges(Backend b, JsonObject level) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.list("memberPrivileges")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("awardName", s(p, "awardName"));
            a.addProperty("awardIcon", s(p, "awardIcon"));
            a.addProperty("awardGraynessIcon", s(p, "awardGraynessIcon"));
            a.addProperty("isThisLevelAward", i(p, "levelSort") <= i(level, "sortNum"));
            list.add(a);
        }
        return list;
    }

    private static JsonObject welfareCenter(Backend b, JsonObject user) {
        BigDecimal spent = user == null ? BigDecimal.ZERO : spent(b, user, null);
        JsonObject[] level = levels(b, spent);
        List<JsonObject> levels = sortedLevels(b);
        JsonArray list = new JsonArray();
        for (int k = 0; k < levels.size(); k++) {
            JsonObject a = levels.get(k).deepCopy();
            if (k + 1 < levels.size()) {
                a.addProperty("nextGroupUpValue", s(levels.get(k + 1), "groupUpValue"));
            }
            a.addProperty("isMyLevel", user != null && money(s(a, "groupUpValue")).compareTo(spent) <= 0);
            a.add("mhLevelConfigAwardVoList", privileges(b, levels.get(k)));
            list.add(a);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("headerUrl", user == null ? "" : s(user, "headerUrl"));
        answer.addProperty("sumPayMoney", plain(spent));
        answer.addProperty("nextLevelPayMoney", level[1] == null ? "0" : plain(money(s(level[1], "groupUpValue")).subtract(spent)));
        answer.addProperty("levelRuleImage", s(welfare(b), "levelRuleImage"));
        answer.add("mhLevelList", list);
        answer.add("mhLevelConfigAwardVoList", privileges(b, level[0]));
        return answer;
    }

    // ---- daily tasks and the chess board

    private static JsonObject dayTask(Backend b, JsonObject user, JsonObject task) {
        int target = Math.max(1, i(task, "targetCount"));
        int count = Math.min(target, done(b, user, s(task, "taskCode"), BoxApi.today()));
        boolean claimed = false;
        for (JsonObject c : CouponApi.held(b, "dayTaskClaims", user)) {
            claimed |= s(c, "taskId").equals(s(task, "taskId")) && s(c, "date").equals(BoxApi.today());
        }
        JsonObject a = task.deepCopy();
        a.addProperty("id", s(task, "taskId"));
        a.addProperty("finishCount", String.valueOf(count));
        a.addProperty("finishType", claimed ? "2" : count >= target ? "1" : "0");
        return a;
    }

    private static boolean played(Backend b, JsonObject user, JsonObject task) {
        for (JsonObject p : CouponApi.held(b, "chessPlays", user)) {
            if (s(p, "taskId").equals(s(task, "id")) && s(p, "date").equals(BoxApi.today())) {
                return true;
            }
        }
        return false;
    }

    /** "1" claimable, "2" claimed today, "0" not enough tasks played today. */
    private static String chessAwardStatus(Backend b, JsonObject user, JsonObject award) {
        for (JsonObject c : CouponApi.held(b, "chessClaims", user)) {
            if (s(c, "awardId").equals(s(award, "id")) && s(c, "date").equals(BoxApi.today())) {
                return "2";
            }
        }
        return countOn(b, "chessPlays", user, BoxApi.today()) >= i(award, "needCount") ? "1" : "0";
    }

    private static JsonObject chessBoard(Backend b, JsonObject user) {
        JsonArray tasks = new JsonArray();
        for (JsonElement e : b.list("chessTasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("isFinish", played(b, user, e.getAsJsonObject()) ? "1" : "0");
            tasks.add(t);
        }
        JsonArray awards = new JsonArray();
        for (JsonElement e : b.list("chessAwards")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("status", chessAwardStatus(b, user, e.getAsJsonObject()));
            awards.add(a);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("playCount", countOn(b, "chessPlays", user, BoxApi.today()));
        answer.add("activityTaskVoList", tasks);
        answer.add("mhPlayChessAndAwardVoList", awards);
        return answer;
    }

    // ---- daily-spend award

    private static JsonObject dailyActivity(Backend b, JsonObject user) {
        JsonObject activity = b.state.getAsJsonObject("dailyActivity");
        BigDecimal total = money(s(activity, "totalConsume"));
        BigDecimal had = spent(b, user, BoxApi.today());
        boolean reached = had.compareTo(total) >= 0;
        String claimed = null;
        for (JsonObject c : CouponApi.held(b, "dailyActivityClaims", user)) {
            if (s(c, "date").equals(BoxApi.today())) {
                claimed = s(c, "title");
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : activity.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String title = s(item, "title");
            item.addProperty("status", title.equals(claimed) ? "0" : reached && claimed == null ? "1" : "2");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalConsume", total.floatValue());
        answer.addProperty("hadConsume", had.floatValue());
        answer.addProperty("finish", reached ? "1" : "0");
        answer.addProperty("endDate", BoxApi.today() + " 23:59:59");
        answer.addProperty("ruleImgUrl", s(activity, "ruleImgUrl"));
        answer.add("list", list);
        return answer;
    }

    // ---- roulette

    private static JsonObject rouletteConfig(Backend b) {
        return b.state.getAsJsonObject("roulette");
    }

    private static int residueDraws(Backend b, JsonObject user) {
        return Math.max(0, i(rouletteConfig(b), "dailyDraws") - countOn(b, "rouletteRecords", user, BoxApi.today()));
    }

    private static JsonObject roulette(Backend b, JsonObject user) {
        JsonObject config = rouletteConfig(b);
        int residue = residueDraws(b, user);
        JsonArray awards = new JsonArray();
        for (JsonElement e : config.getAsJsonArray("awards")) {
            JsonObject award = e.getAsJsonObject();
            JsonObject a = new JsonObject();
            a.addProperty("id", i(award, "id"));
            a.addProperty("awardName", s(award, "awardName"));
            a.addProperty("awardIcon", s(award, "awardIcon"));
            a.addProperty("awardCount", i(award, "awardCount"));
            awards.add(a);
        }
        JsonObject answer = new JsonObject();
        answer.add("mhBigWheelAwardVoList", awards);
        answer.addProperty("isCanDraw", residue > 0 && i(user, "beans") >= i(config, "useFb") ? "1" : "0");
        answer.addProperty("residueDrawCount", String.valueOf(residue));
        answer.addProperty("useFb", i(config, "useFb"));
        answer.addProperty("userFb", i(user, "beans"));
        answer.addProperty("activityRule", s(config, "activityRule"));
        return answer;
    }

    /** One draw: takes a draw of the day and the beans it costs, gives and records the award. */
    private static JsonObject drawRoulette(Backend b, JsonObject user, String source) {
        JsonObject config = rouletteConfig(b);
        if (residueDraws(b, user) <= 0) {
            throw new Backend.Refusal("今日抽奖次数已用完");
        }
        int cost = i(config, "useFb");
        if (i(user, "beans") < cost) {
            throw new Backend.Refusal("奇豆不足");
        }
        user.addProperty("beans", i(user, "beans") - cost);
        JsonObject award = weighted(config.getAsJsonArray("awards"));
        grant(b, user, award);
        JsonObject rec = record(user);
        rec.addProperty("id", b.nextId());
        rec.addProperty("awardId", i(award, "id"));
        rec.addProperty("awardIcon", s(award, "awardIcon"));
        rec.addProperty("awardCount", i(award, "awardCount"));
        rec.addProperty("createDate", BoxApi.now());
        rec.addProperty("date", BoxApi.today());
        rec.addProperty("source", source);
        b.list("rouletteRecords").add(rec);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", i(award, "id"));
        answer.addProperty("awardName", s(award, "awardName"));
        answer.addProperty("awardIcon", s(award, "awardIcon"));
        answer.addProperty("awardGetText", s(award, "awardGetText"));
        answer.addProperty("awardCount", i(award, "awardCount"));
        return answer;
    }

    // ---- starry sky

    private static JsonObject starSky(Backend b) {
        return b.state.getAsJsonObject("starSky");
    }

    /** The user's energy record, with the energy of tasks done since the last look credited. */
    private static JsonObject energy(Backend b, JsonObject user) {
        List<JsonObject> mine = CouponApi.held(b, "starEnergy", user);
        JsonObject energy;
        if (mine.isEmpty()) {
            energy = record(user);
            energy.addProperty("energy", 0);
            energy.add("credited", new JsonArray());
            energy.add("opened", new JsonArray());
            b.list("starEnergy").add(energy);
        } else {
            energy = mine.get(0);
        }
        JsonArray credited = energy.getAsJsonArray("credited");
        for (JsonElement e : starSky(b).getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            boolean daily = "day".equals(s(task, "period"));
            String key = s(task, "taskId") + "@" + (daily ? BoxApi.today() : "once");
            if (!contains(credited, key) && starTaskDone(b, user, task)) {
                credited.add(key);
                energy.addProperty("energy", i(energy, "energy") + i(task, "taskAward"));
            }
        }
        return energy;
    }

    private static int starTaskCount(Backend b, JsonObject user, JsonObject task) {
        return done(b, user, s(task, "taskCode"), "day".equals(s(task, "period")) ? BoxApi.today() : null);
    }

    private static boolean starTaskDone(Backend b, JsonObject user, JsonObject task) {
        return starTaskCount(b, user, task) >= Math.max(1, i(task, "targetCount"));
    }

    private static JsonObject relation(Backend b, JsonObject user) {
        JsonObject energy = energy(b, user);
        JsonArray everyday = new JsonArray();
        JsonArray daily = new JsonArray();
        for (JsonElement e : starSky(b).getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            int target = Math.max(1, i(task, "targetCount"));
            JsonObject a = task.deepCopy();
            a.addProperty("taskFrequency", "(" + Math.min(target, starTaskCount(b, user, task)) + "/" + target + ")");
            a.addProperty("isDone", starTaskDone(b, user, task) ? "1" : "0");
            ("day".equals(s(task, "period")) ? everyday : daily).add(a);
        }
        JsonArray chests = new JsonArray();
        int left = 0;
        for (JsonElement e : starSky(b).getAsJsonArray("chests")) {
            chests.add(e.getAsJsonObject().deepCopy());
            if (!contains(energy.getAsJsonArray("opened"), s(e.getAsJsonObject(), "chestId"))) {
                left++;
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("userActivity", i(energy, "energy"));
        JsonObject answer = new JsonObject();
        answer.add("user", u);
        answer.addProperty("chestNums", left);
        answer.add("chests", chests);
        answer.add("everydayTasks", everyday);
        answer.add("dailyTasks", daily);
        return answer;
    }

    /** Opens the next unopened chest with its energy and gives one of the prizes. */
    private static JsonObject lottery(Backend b, JsonObject user) {
        JsonObject energy = energy(b, user);
        JsonObject chest = null;
        for (JsonElement e : starSky(b).getAsJsonArray("chests")) {
            if (!contains(energy.getAsJsonArray("opened"), s(e.getAsJsonObject(), "chestId"))) {
                chest = e.getAsJsonObject();
                break;
            }
        }
        if (chest == null) {
            throw new Backend.Refusal("宝箱已全部开启");
        }
        int cost = i(chest, "chestSize");
        if (i(energy, "energy") < cost) {
            throw new Backend.Refusal("能量不足，完成任务可获得能量");
        }
        energy.addProperty("energy", i(energy, "energy") - cost);
        energy.getAsJsonArray("opened").add(s(chest, "chestId"));
        JsonObject prize = weighted(starSky(b).getAsJsonArray("prizes"));
        grant(b, user, prize);
        JsonObject answer = new JsonObject();
        answer.addProperty("chestId", s(chest, "chestId"));
        answer.addProperty("awardId", i(prize, "awardId"));
        answer.addProperty("awardType", s(prize, "awardType"));
        answer.addProperty("awardName", s(prize, "awardName"));
        answer.addProperty("awardPicture", s(prize, "awardPicture"));
        return answer;
    }

    // ---- flip card

    private static JsonObject flipConfig(Backend b) {
        return b.state.getAsJsonObject("flipCard");
    }

    private static List<JsonObject> flips(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : CouponApi.held(b, "flipRecords", user)) {
            if (s(f, "activityId").equals(s(flipConfig(b), "activityId"))) {
                list.add(f);
            }
        }
        return list;
    }

    /** [flips left now, paid box orders still needed for the next flip]. */
    private static int[] flipCounts(Backend b, JsonObject user) {
        JsonObject config = flipConfig(b);
        int cards = config.getAsJsonArray("prizes").size();
        int used = flips(b, user).size();
        int per = Math.max(1, i(config, "boxesPerFlip"));
        int boxes = paidBoxOrders(b, user, null, null).size();
        int earned = i(config, "freeFlips") + boxes / per;
        int left = Math.max(0, Math.min(earned, cards) - used);
        int needed = used >= cards || left > 0 ? 0 : (used - i(config, "freeFlips") + 1) * per - boxes;
        return new int[]{left, Math.max(0, needed)};
    }

    private static JsonObject flipCardInfo(Backend b, JsonObject user) {
        JsonObject config = flipConfig(b);
        JsonArray prizes = config.getAsJsonArray("prizes");
        List<JsonObject> flips = flips(b, user);
        // A flipped card shows the prize it gave; the others show the prizes still to win, in order.
        List<Integer> remaining = new ArrayList<>();
        for (int k = 0; k < prizes.size(); k++) {
            remaining.add(k);
        }
        for (JsonObject f : flips) {
            remaining.remove(Integer.valueOf(i(f, "prize")));
        }
        JsonArray cards = new JsonArray();
        for (int pos = 0, next = 0; pos < prizes.size(); pos++) {
            JsonObject flipped = null;
            for (JsonObject f : flips) {
                if (i(f, "sortNum") == pos) {
                    flipped = f;
                }
            }
            JsonObject prize = prizes.get(flipped != null ? i(flipped, "prize") : remaining.get(next++)).getAsJsonObject();
            JsonObject card = new JsonObject();
            card.addProperty("prizeName", s(prize, "prizeName"));
            card.addProperty("prizeImg", s(prize, "prizeImg"));
            card.addProperty("openCard", flipped != null);
            cards.add(card);
        }
        int[] counts = flipCounts(b, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("activityId", i(config, "activityId"));
        answer.addProperty("surplusCardNum", counts[0]);
        answer.addProperty("againBoxNum", counts[1]);
        answer.addProperty("brandRule", s(config, "brandRule"));
        answer.add("listMhPokerCard", cards);
        return answer;
    }

    private static JsonObject flipCard(Backend b, JsonObject user, Backend.Call call) {
        JsonObject config = flipConfig(b);
        if (!s(config, "activityId").equals(call.param("activityId"))) {
            throw new Backend.Refusal("活动已结束");
        }
        JsonArray prizes = config.getAsJsonArray("prizes");
        int pos = call.intParam("sortNum", -1);
        if (pos < 0 || pos >= prizes.size()) {
            throw new Backend.Refusal("卡牌不存在");
        }
        List<JsonObject> flips = flips(b, user);
        List<Integer> remaining = new ArrayList<>();
        for (int k = 0; k < prizes.size(); k++) {
            remaining.add(k);
        }
        for (JsonObject f : flips) {
            if (i(f, "sortNum") == pos) {
                throw new Backend.Refusal("该卡牌已翻开");
            }
            remaining.remove(Integer.valueOf(i(f, "prize")));
        }
        if (flipCounts(b, user)[0] <= 0) {
            throw new Backend.Refusal("当前无抽奖次数");
        }
        int won = remaining.get(BoxApi.RANDOM.nextInt(remaining.size()));
        JsonObject prize = prizes.get(won).getAsJsonObject();
        grant(b, user, prize);
        JsonObject flip = record(user);
        flip.addProperty("activityId", s(config, "activityId"));
        flip.addProperty("sortNum", pos);
        flip.addProperty("prize", won);
        flip.addProperty("date", BoxApi.today());
        b.list("flipRecords").add(flip);
        JsonObject answer = new JsonObject();
        answer.addProperty("prizeName", s(prize, "prizeName"));
        answer.addProperty("prizeImg", s(prize, "prizeImg"));
        return answer;
    }

    // ---- first order free

    private static JsonObject freeConfig(Backend b) {
        return b.state.getAsJsonObject("firstOrderFree");
    }

    /** Whether the user (or a visitor, null) can still get the full return: no paid order of its box yet. */
    static boolean fullReturnOpen(Backend b, JsonObject user) {
        return user == null || paidBoxOrders(b, user, null, s(freeConfig(b), "fullReturnBoxId")).isEmpty();
    }

    /**
     * The full-return offer of the after-payment and pick-up answers (FreeExtractEntity): its box and
     * ad while it is open, then the cash-back (link one) picture once the box is bought.
     */
    static void fullReturnOffer(Backend b, JsonObject user, JsonObject answer) {
        JsonObject config = freeConfig(b);
        boolean open = fullReturnOpen(b, user);
        answer.addProperty("isCanFullReturn", open);
        answer.addProperty("fullReturnBoxId", s(config, "fullReturnBoxId"));
        answer.addProperty("sendOutFullReturnImage", open ? s(config, "fullReturnImage") : "");
        answer.addProperty("link1SendOutDialogImage",
                !open && "1".equals(s(config, "isHaveLinkOne")) ? s(config, "cashBackImage") : "");
    }

    /** An order of the first-order-free box at its own price (box type "1") while its full return is open. */
    static boolean cashBackOrder(Backend b, JsonObject user, JsonObject box, String boxType) {
        return "1".equals(boxType) && s(box, "id").equals(s(freeConfig(b), "fullReturnBoxId")) && fullReturnOpen(b, user);
    }

    private static JsonObject cashBack(Backend b, JsonObject user) {
        List<JsonObject> mine = CouponApi.held(b, "cashBacks", user);
        return mine.isEmpty() ? null : mine.get(0);
    }

    private static JsonObject firstOrderFree(Backend b, JsonObject user) {
        JsonObject config = freeConfig(b);
        boolean bought = !paidBoxOrders(b, user, null, s(config, "fullReturnBoxId")).isEmpty();
        JsonObject cash = cashBack(b, user);
        JsonArray moneys = config.getAsJsonArray("cashBackMoneys");
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray days = new JsonArray();
        for (int k = 0; k < moneys.size(); k++) {
            int day = k + 1;
            sum = sum.add(money(moneys.get(k).getAsString()));
            String status;
            if (cash != null && contains(cash.getAsJsonArray("withdrawn"), String.valueOf(day))) {
                status = "2";
            } else if (cash != null && LocalDate.parse(s(cash, "startDate")).plusDays(day).equals(LocalDate.now())) {
                status = "1";
            } else {
                status = "4";
            }
            JsonObject item = new JsonObject();
            item.addProperty("days", day);
            item.addProperty("daysStr", "第" + day + "天");
            item.addProperty("cashBackMoney", moneys.get(k).getAsString());
            item.addProperty("cashBackStatus", status);
            item.addProperty("cashBackStatusStr", "2".equals(status) ? "已领取" : "1".equals(status) ? "可提现" : "仅限当天");
            item.addProperty("cashBackStatusImage", "");
            days.add(item);
        }
        JsonObject linkOne = new JsonObject();
        linkOne.addProperty("cashBackSumMoney", text(sum));
        linkOne.addProperty("isStartFullReturn", cash != null ? "1" : "0");
        linkOne.add("mhCashBackListVoList", days);

        JsonObject box = b.find("boxes", "id", s(config, "link5BoxId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("id", i(config, "id"));
        answer.addProperty("isBuyFullReturn", bought ? "1" : "0");
        answer.addProperty("fullReturnBoxId", i(config, "fullReturnBoxId"));
        for (String k : new String[]{"isHaveLinkOne", "isHaveLinkTwo", "isHaveLinkThree", "noBuyFullReturnMainImage",
                "linkTwoThreeMainImage", "copywritingOne", "drawLinePrice", "linkFiveImgs", "linkFiveRule"}) {
            answer.addProperty(k, s(config, k));
        }
        answer.add("mhLinkOneVo", linkOne);
        answer.addProperty("boxId", i(config, "link5BoxId"));
        answer.addProperty("boxName", box == null ? "" : s(box, "name"));
        answer.addProperty("boxPrice", box == null ? "0" : s(box, "price"));
        answer.addProperty("limitCount", i(config, "limitCount"));
        answer.addProperty("purchasedCount", paidBoxOrders(b, user, BoxApi.today(), s(config, "link5BoxId")).size());
        answer.addProperty("endTime", BoxApi.today() + " 23:59:59");
        answer.addProperty("week", String.valueOf(LocalDate.now().getDayOfWeek().getValue()));
        answer.add("allGoodsInfoList", box == null ? new JsonArray() : BoxApi.allGoods(box));
        answer.add("mhBoxDetailsLevelVoList", box == null ? new JsonArray() : box.get("levelList").deepCopy());
        return answer;
    }

    /** Starts the cash back (the first call after buying), then takes the day's amount once a day. */
    private static JsonObject withdraw(Backend b, JsonObject user) {
        JsonObject config = freeConfig(b);
        if (paidBoxOrders(b, user, null, s(config, "fullReturnBoxId")).isEmpty()) {
            throw new Backend.Refusal("购买首单全返盲盒后即可参与");
        }
        JsonArray moneys = config.getAsJsonArray("cashBackMoneys");
        JsonObject cash = cashBack(b, user);
        JsonObject answer = new JsonObject();
        if (cash == null) {
            cash = record(user);
            cash.addProperty("startDate", BoxApi.today());
            cash.add("withdrawn", new JsonArray());
            b.list("cashBacks").add(cash);
            answer.addProperty("getCashBackDialog", "首单全返已开启，共" + moneys.size() + "天，每天登录可提现当天的返现");
            return answer;
        }
        long day = ChronoUnit.DAYS.between(LocalDate.parse(s(cash, "startDate")), LocalDate.now());
        if (day < 1) {
            throw new Backend.Refusal("次日登录即可提现");
        }
        if (day > moneys.size()) {
            throw new Backend.Refusal("返现已结束");
        }
        if (contains(cash.getAsJsonArray("withdrawn"), String.valueOf(day))) {
            throw new Backend.Refusal("今日已提现");
        }
        cash.getAsJsonArray("withdrawn").add(String.valueOf(day));
        answer.addProperty("getCashBackDialog", "成功提现" + moneys.get((int) day - 1).getAsString() + "元");
        return answer;
    }

    /** Gives the link coupon once and answers the box it is for. */
    private static JsonObject linkCoupon(Backend b, JsonObject user, int link) {
        JsonObject config = freeConfig(b);
        if (!"1".equals(s(config, link == 2 ? "isHaveLinkTwo" : "isHaveLinkThree"))) {
            throw new Backend.Refusal("活动未开启");
        }
        JsonObject coupon = b.find("coupons", "id", s(config, "link" + link + "CouponId"));
        boolean given = false;
        for (JsonObject c : CouponApi.held(b, "linkCoupons", user)) {
            given |= i(c, "link") == link;
        }
        if (!given) {
            CouponApi.giveCoupon(b, user, coupon);
            JsonObject rec = record(user);
            rec.addProperty("link", link);
            b.list("linkCoupons").add(rec);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("boxId", i(coupon, "targetId"));
        return answer;
    }

    // ---- new player gift

    /** The new-player box; offered (isDayDayOpenBox "1") until the user has bought it once. */
    private static JsonObject newPlayerGift(Backend b, JsonObject user) {
        JsonObject gift = b.state.getAsJsonObject("newPlayerGift");
        JsonObject box = b.find("boxes", "id", s(gift, "boxId"));
        JsonObject answer;
        if (box == null || !"1".equals(s(box, "isOnSale"))) {
            answer = new JsonObject();
            answer.addProperty("isDayDayOpenBox", "0");
            return answer;
        }
        answer = BoxApi.boxAnswer(b, box, user);
        boolean bought = user != null && !paidBoxOrders(b, user, null, s(box, "id")).isEmpty();
        answer.addProperty("boxId", i(box, "id"));
        answer.addProperty("isDayDayOpenBox", bought ? "0" : "1");
        answer.addProperty("daydayOpenBoxPrice", s(box, "price"));
        answer.add("daydayOpenBoxIndexShowGoodsVos", BoxApi.allGoods(box));
        return answer;
    }

    // ---- shared helpers

    private static JsonObject welfare(Backend b) {
        return b.state.getAsJsonObject("welfare");
    }

    /** A new per-user record. */
    static JsonObject record(JsonObject user) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", i(user, "id"));
        return r;
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Money without trailing zeros ("0", "59.9"). */
    static String plain(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    /** One record of the array, chosen by its weight (1 when it has none). */
    static JsonObject weighted(JsonArray items) {
        int total = 0;
        for (JsonElement e : items) {
            total += e.getAsJsonObject().has("weight") ? i(e.getAsJsonObject(), "weight") : 1;
        }
        int roll = BoxApi.RANDOM.nextInt(Math.max(1, total));
        for (JsonElement e : items) {
            roll -= e.getAsJsonObject().has("weight") ? i(e.getAsJsonObject(), "weight") : 1;
            if (roll < 0) {
                return e.getAsJsonObject();
            }
        }
        return items.get(items.size() - 1).getAsJsonObject();
    }

    /** Gives an award (see the top of this file) to the user. */
    static void grant(Backend b, JsonObject user, JsonObject award) {
        String kind = s(award, "kind");
        switch (kind) {
            case "beans":
            case "coins":
                user.addProperty(kind, i(user, kind) + i(award, "amount"));
                break;
            case "coupon":
                CouponApi.giveCoupon(b, user, b.find("coupons", "id", s(award, "couponId")));
                break;
            case "card":
                JsonObject card = b.find("cards", "id", s(award, "cardId"));
                JsonObject mine = record(user);
                mine.addProperty("id", b.nextId());
                mine.addProperty("cardId", i(card, "id"));
                mine.addProperty("status", 1);
                mine.addProperty("endDate", BoxApi.format(new Date(System.currentTimeMillis() + i(card, "validDays") * 86400000L)));
                b.list("userCards").add(mine);
                break;
            default:
                break;
        }
    }

    /** The user's records of this key dated this day ("date" or "signDate"). */
    private static int countOn(Backend b, String key, JsonObject user, String day) {
        int n = 0;
        for (JsonObject r : CouponApi.held(b, key, user)) {
            if (day == null || day.equals(s(r, "date")) || day.equals(s(r, "signDate"))) {
                n++;
            }
        }
        return n;
    }

    /**
     * How often the user did one thing on a day ("yyyy-MM-dd"), or ever (null): SIGN signed in,
     * SHARE shared, ROULETTE drew the roulette, BUY_BOX paid a box order, OPEN_BOX opened a box.
     */
    static int done(Backend b, JsonObject user, String code, String day) {
        switch (code) {
            case "SIGN":
                return countOn(b, "signRecords", user, day);
            case "SHARE":
                return countOn(b, "shares", user, day);
            case "ROULETTE":
                return countOn(b, "rouletteRecords", user, day);
            case "BUY_BOX":
                return paidBoxOrders(b, user, day, null).size();
            case "OPEN_BOX":
                int n = 0;
                for (JsonObject p : BoxApi.allPrizes(b)) {
                    if (i(p, "userId") == i(user, "id") && (day == null || s(p, "time").startsWith(day))) {
                        n++;
                    }
                }
                return n;
            default:
                return 0;
        }
    }

    /** The user's paid box orders, paid on a day (null: any) and of a box (null: any). */
    static List<JsonObject> paidBoxOrders(Backend b, JsonObject user, String day, String boxId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : OrderApi.own(b, user)) {
            if ("1".equals(s(o, "isBoxOrder")) && OrderApi.isPaid(o) && (day == null || paidOn(o).startsWith(day))
                    && (boxId == null || s(o, "boxId").equals(boxId))) {
                list.add(o);
            }
        }
        return list;
    }

    /** What the user paid for orders (boxes and goods), on a day or ever (null). */
    static BigDecimal spent(Backend b, JsonObject user, String day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : OrderApi.own(b, user)) {
            if (OrderApi.isPaid(o) && (day == null || paidOn(o).startsWith(day))) {
                sum = sum.add(money(s(o, "orderPrice")));
            }
        }
        return sum;
    }

    private static String paidOn(JsonObject order) {
        return s(order, "payTime").isEmpty() ? s(order, "createDate") : s(order, "payTime");
    }
}
