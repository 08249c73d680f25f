/*
 * Mutable holder of an account's name, avatar URL and user id. Each getter returns what its setter
 * last stored, and null until then.
 */
package com.norrilor.lecomcompnets.bean;

/**
 * 华为账号信息
 */
public class HMSUserInfo {
    private String name;
    private String avatarUrl;
    private String userId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
