/*
 * The signed-in user's profile as the cloud returns it: id, nickname and email. The nickname can
 * be changed locally after the account page edits it.
 */
package com.cyrolor.data.model;

public class UserInfoBean {
    private String id;
    private String nickname;
    private String email;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }
}
