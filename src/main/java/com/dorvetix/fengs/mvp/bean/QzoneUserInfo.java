/*
 * Holds the signed-in user's profile fields with plain getters and setters; apart from sex, every
 * field is text, including numeric ones such as birthday, scores and the invite figures.
 */
package com.dorvetix.fengs.mvp.bean;

/**
 * The signed-in user's profile (result of user/info). birthday is Unix seconds as text; sex 1 =
 * boy, 2 = girl.
 */
public class QzoneUserInfo {
    private String uid;
    private String nickname;
    private String avatar;
    private String mobile;
    /**
     * Seconds as text; to show a date, parse it to a long and multiply by 1000, so "86400" becomes
     * 86400000 ms, one day after the epoch.
     */
    private String birthday;
    /**
     * Primitive int, so it reads 0 when never set, a value matching neither 1 nor 2.
     */
    private int sex;
    /**
     * Text like the invite fields, so arithmetic on it needs parsing first.
     */
    private String scores;
    private String invite_count;
    private String invite_scores;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(String invite_count) {
        this.invite_count = invite_count;
    }

    public String getInvite_scores() {
        return invite_scores;
    }

    public void setInvite_scores(String invite_scores) {
        this.invite_scores = invite_scores;
    }
}
