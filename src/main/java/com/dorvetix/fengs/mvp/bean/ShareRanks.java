/*
 * Holds one invite-ranking row: a nickname, an avatar and an invite count, all as text.
 */
package com.dorvetix.fengs.mvp.bean;

/** One row of the invite ranking (英雄榜). */
public class ShareRanks {
    private String nickname;
    private String avatar;
    /**
     * Text, so sorting rows by this field compares strings: "9" sorts after "10" unless parsed to
     * a number first.
     */
    private String invite_count;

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

    public String getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(String invite_count) {
        this.invite_count = invite_count;
    }
}
