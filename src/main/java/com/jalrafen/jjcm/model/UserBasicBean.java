/*
 * Holds the user fields common to several user beans. UserId has only a getter, so this class
 * offers no way to change it. Phone number, nickname and avatar can be replaced through setters
 * that do no validation.
 */
package com.jalrafen.jjcm.model;

/**
 * The user fields shared by UserBean, CustomerBean and SalerBean.
 */
public class UserBasicBean extends Dto {

    private String userId;
    private String phoneNumber;
    private String nickname;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
