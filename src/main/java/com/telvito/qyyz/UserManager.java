/*
 * Every getter reads SPUtils afresh and every setter reads the whole user, changes one field and
 * writes it all back, so no session state lives in the object and the single instance is only an
 * access point. Login is decided by the token alone: a stored user without a token counts as
 * logged out, and the profile setters then change nothing.
 */
package com.telvito.qyyz;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telvito.qyyz.entity.response.LoginEntity;

/**
 * The login session: the current user and the token sent with every request. Kept in the default
 * SPUtils file like SPManager's settings, so a login survives a restart; the user is stored as
 * JSON and read back on each call.
 */
public class UserManager {

    /**
     * Keys in the default SPUtils file; renaming one leaves values saved under the old key unread.
     */
    private static final String USER_INFO = "USER_INFO";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String USER_PAID = "USER_PAID";

    /**
     * Double-checked locking: volatile makes the unlocked first check see only a fully constructed
     * instance.
     */
    private static volatile UserManager instance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a session from a login or registration result; its token authorises later requests.
     */
    public void setUserManager(LoginEntity data) {
        // A null token is stored as empty, which isLogin reads as logged out; the true argument
        // makes SPUtils commit the write rather than apply it.
        SPUtils.getInstance().put(USER_TOKEN, data.getToken() == null ? "" : data.getToken(), true);
        saveUser(data);
    }

    /**
     * Ends the session: the user, the token and the paid flag are dropped.
     */
    public void clearUserManager() {
        SPUtils.getInstance().remove(USER_INFO, true);
        SPUtils.getInstance().remove(USER_TOKEN, true);
        SPUtils.getInstance().remove(USER_PAID, true);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * The current user, read from the store each time; nobody logged in reads as an empty user
     * with an empty account, as the tabs show it before a login.
     */
    public LoginEntity getUser() {
        // With no stored user, the default JSON gives an entity whose accountVo is present but
        // empty; a stored user whose account is null reads back null, which is why setCoin checks
        // it.
        return GsonUtils.fromJson(SPUtils.getInstance().getString(USER_INFO, "{\"accountVo\":{}}"), LoginEntity.class);
    }

    public String getToken() {
        return SPUtils.getInstance().getString(USER_TOKEN, "");
    }

    /**
     * Whether this user has paid once (then the purchase notice counts as agreed).
     */
    public boolean isPaid() {
        return SPUtils.getInstance().getBoolean(USER_PAID, false);
    }

    public void setPaid() {
        SPUtils.getInstance().put(USER_PAID, true, true);
    }

    /**
     * The new-user guide has been followed; it is not offered again.
     */
    public void setNewUserGuide() {
        // The user is read before the login check but written only when logged in, so without a
        // token the stored user stays as it was.
        LoginEntity user = getUser();
        if (isLogin()) {
            user.setNewUserGuide(false);
            saveUser(user);
        }
    }

    /**
     * Updates the coin balance shown for the user.
     */
    public void setCoin(int coin) {
        LoginEntity user = getUser();
        // A token alone doesn't ensure the stored user has an account, so both checks are needed
        // before the balance is set.
        if (isLogin() && user.getAccountVo() != null) {
            user.getAccountVo().setFbCount(coin);
            saveUser(user);
        }
    }

    /**
     * Updates the user's display name (the nickname).
     */
    public void setUserName(String name) {
        LoginEntity user = getUser();
        if (isLogin()) {
            user.setNickName(name);
            saveUser(user);
        }
    }

    public void setHeaderUrl(String headerUrl) {
        LoginEntity user = getUser();
        if (isLogin()) {
            user.setHeaderUrl(headerUrl);
            saveUser(user);
        }
    }

    /**
     * Replaces the whole stored JSON; each profile setter calls it after reading the current user
     * and changing one field.
     */
    private void saveUser(LoginEntity user) {
        SPUtils.getInstance().put(USER_INFO, GsonUtils.toJson(user), true);
    }
}
