/*
 * Holds everything a login answer carries, with a getter for each field and a nested account
 * object. Only the nickname, the avatar address, the new-user-guide flag and the account's coin
 * count have setters, so these are the only values a caller can change on a held session object.
 * The other fields keep what was received until a new login replaces the object.
 */
package com.telvito.qyyz.entity.response;

import com.telvito.qyyz.entity.FreeExtractEntity;

/**
 * What a login or registration returns: the token, the user's profile and account. The session
 * (UserManager) keeps it as the current user and stores it as JSON.
 */
public class LoginEntity {
    //登录令牌
    private String token;
    //用户ID
    private int id;
    //用户名
    private String userName;
    //昵称
    private String nickName;
    //手机号
    private String phone;
    //头像
    private String headerUrl;
    //推广渠道
    private String promotionChannel;
    //是否本次新注册
    private boolean isCreated;
    //是否需要新手引导
    private boolean isNewUserGuide;
    //账户信息
    private AccountVoBean accountVo;
    //等级免斩盲盒信息
    private FreeExtractEntity mhLevelExtremeBoxMsgVo;

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getPromotionChannel() {
        return promotionChannel;
    }

    /**
     * LoginPresenter reports a registration to Tracking only when this is true and an account
     * object is present.
     */
    public boolean isCreated() {
        return isCreated;
    }

    public boolean isNewUserGuide() {
        return isNewUserGuide;
    }

    /**
     * Changes the flag on this object only; nothing here sends it back to the server.
     */
    public void setNewUserGuide(boolean newUserGuide) {
        isNewUserGuide = newUserGuide;
    }

    /**
     * LoginPresenter checks this for null before reading the user id, so treat it as possibly
     * absent.
     */
    public AccountVoBean getAccountVo() {
        return accountVo;
    }

    /**
     * LoginPresenter passes this object to the view's loginSuccessful callback and nothing else
     * from the login.
     */
    public FreeExtractEntity getMhLevelExtremeBoxMsgVo() {
        return mhLevelExtremeBoxMsgVo;
    }

    /**
     * The user's account: id and coin balance.
     */
    public static class AccountVoBean {
        //账户用户ID
        private String userId;
        //金币数
        private int fbCount;

        /**
         * Already a String; LoginPresenter still wraps it in String.valueOf before handing it to
         * Tracking.
         */
        public String getUserId() {
            return userId;
        }

        public int getFbCount() {
            return fbCount;
        }

        /**
         * Lets the held coin balance change without a new login.
         */
        public void setFbCount(int fbCount) {
            this.fbCount = fbCount;
        }
    }
}
