/*
 * Stand-in for the game's channel framework (com.juefengbase), which no registry serves:
 * what a channel reports on login.
 */
package com.juefengbase.bean;

public class ChannelLoginResult {
    private String userId;
    private String token;
    private int age;
    private String birthday;

    public String getUserId() {
        return userId;
    }

    public ChannelLoginResult setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ChannelLoginResult setToken(String token) {
        this.token = token;
        return this;
    }

    public int getAge() {
        return age;
    }

    public ChannelLoginResult setAge(int age) {
        this.age = age;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    public ChannelLoginResult setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }
}
