/*
 * Part of the backend stand-in (see Backend): the start and account endpoints - config, version
 * check, splash and login images, splash permission, resource file, SMS codes, logins, register,
 * reset and modify password, nickname and avatar, avatar upload, cancel account.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(Backend b) {
        b.route("getConfig", call -> b.state.get("config"));
        b.route("checkVersion", call -> b.state.get("version"));
        b.route("getLoginImages", call -> b.state.get("loginImages"));
        b.route("getSplashPermission", call -> b.state.get("splashPermission").getAsString());
        b.route("getResourceFile", call -> b.state.get("resourceFile"));

        b.route("sendCode", call -> {
            String phone = call.require("loginName", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Backend.Refusal("手机号格式不正确");
            }
            // type 1 register, 2 login, 3 reset password, 4 cancel account
            boolean known = b.find("accounts", "phone", phone) != null;
            if ("1".equals(call.param("type")) && known) {
                throw new Backend.Refusal("该手机号已注册");
            }
            if (!"1".equals(call.param("type")) && !known) {
                throw new Backend.Refusal("账号不存在");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            // No SMS is sent here: the six-digit code is only stored in b.codes under the phone
            // number, where a test or a run can read it, and a later sendCode for the same phone
            // replaces it, though the answer still says a code was sent.
            b.codes.put(phone, code);
            return "验证码已发送";
        });
        b.route("loginByPwd", call -> {
            JsonObject account = account(b, call.require("loginName", "请输入手机号"));
            if (!account.get("password").getAsString().equals(call.require("password", "请输入密码"))) {
                throw new Backend.Refusal("密码错误");
            }
            return login(b, account);
        });
        b.route("loginByCode", call -> {
            String phone = call.require("loginName", "请输入手机号");
            checkCode(b, phone, call.require("code", "请输入验证码"));
            return login(b, account(b, phone));
        });
        b.route("register", call -> {
            String phone = call.require("loginName", "请输入手机号");
            String password = call.require("password", "请输入密码");
            checkCode(b, phone, call.require("code", "请输入验证码"));
            if (b.find("accounts", "phone", phone) != null) {
                throw new Backend.Refusal("该手机号已注册");
            }
            JsonObject account = new JsonObject();
            account.addProperty("id", b.nextId());
            account.addProperty("phone", phone);
            account.addProperty("password", password);
            account.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
            account.addProperty("headerUrl", "");
            account.addProperty("coins", 0);
            account.addProperty("beans", 0);
            b.list("accounts").add(account);
            JsonObject user = login(b, account);
            user.addProperty("isCreated", true);
            return user;
        });
        Backend.Handler newPassword = call -> {
            String phone = call.require("loginName", "请输入手机号");
            JsonObject account = account(b, phone);
            String password = call.require("password", "请输入密码");
            checkCode(b, phone, call.require("code", "请输入验证码"));
            account.addProperty("password", password);
            return "密码已修改";
        };
        b.route("reset", newPassword);
        b.route("modify", newPassword);
        // The carrier one-click sign-in is a stand-in that issues no carrier token.
        b.route("aliyunlogin", call -> {
            throw new Backend.Refusal("一键登录不可用，请使用手机号登录");
        });

        b.route("postUpDateNickname", call -> {
            call.user().addProperty("nickName", call.require("nickName", "请输入昵称"));
            return "修改成功";
        });
        b.route("postUpDateHeaderUrl", call -> {
            call.user().addProperty("headerUrl", call.require("headerUrl", "请选择头像"));
            return "修改成功";
        });
        b.route("uploadFile", call -> {
            call.user();
            if (call.files.isEmpty()) {
                throw new Backend.Refusal("请选择文件");
            }
            String name = b.nextId() + ".png";
            b.uploads.put(name, call.files.values().iterator().next());
            return b.url() + "uploads/" + name;
        });
        b.route("cancelAccount", call -> {
            JsonObject user = call.user();
            String phone = user.get("phone").getAsString();
            checkCode(b, phone, call.require("code", "请输入验证码"));
            b.list("accounts").remove(user);
            b.tokens.values().removeIf(phone::equals);
            return "账号已注销";
        });
    }

    private static JsonObject account(Backend b, String phone) {
        JsonObject account = b.find("accounts", "phone", phone);
        if (account == null) {
            throw new Backend.Refusal("账号不存在");
        }
        return account;
    }

    /** A code is good once: the one last sent to that phone. */
    private static void checkCode(Backend b, String phone, String code) {
        if (!code.equals(b.codes.get(phone))) {
            throw new Backend.Refusal("验证码错误");
        }
        b.codes.remove(phone);
    }

    /** Issues a token for the account and answers with the user as LoginEntity reads it. */
    private static JsonObject login(Backend b, JsonObject account) {
        String token = UUID.randomUUID().toString();
        b.tokens.put(token, account.get("phone").getAsString());
        return user(account, token);
    }

    static JsonObject user(JsonObject account, String token) {
        JsonObject user = new JsonObject();
        user.addProperty("token", token);
        user.addProperty("id", account.get("id").getAsInt());
        user.addProperty("userName", account.get("phone").getAsString());
        user.addProperty("nickName", account.get("nickName").getAsString());
        user.addProperty("phone", account.get("phone").getAsString());
        user.addProperty("headerUrl", account.get("headerUrl").getAsString());
        user.addProperty("isCreated", false);
        // The cabinet's guide is for an account that has not opened a box yet (OpenApi marks it).
        user.addProperty("isNewUserGuide", !account.has("openedBox"));
        user.addProperty("promotionChannel", "");
        JsonObject accountVo = new JsonObject();
        accountVo.addProperty("userId", account.get("id").getAsString());
        accountVo.addProperty("fbCount", account.get("coins").getAsInt());
        user.add("accountVo", accountVo);
        return user;
    }
}
