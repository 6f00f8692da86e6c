/*
 * Holds one card row: id, bindqq, a nested ModuleBean, avatars, nickname, gender, good, qq, ownid,
 * ownlink, desc, is_top, updated_at, an is_good flag and a photos list. Unlike the response
 * classes, it does not extend BaseResponse and has no error_code or error_msg of its own. Every
 * getter returns the stored value and every setter stores the given reference, with no checks and
 * no copies.
 */
package com.dorvetix.fengs.mvp.data;

import java.util.List;

/** A row of the mptop card wall, copied from MptopData.ResultBean on the device. */
public class MpAdData {
    private String id;
    private String bindqq;
    /**
     * Null until set. ModuleBean groups an icon, id and name, all Strings.
     */
    private ModuleBean module;
    private String avatars;
    private String nickname;
    private String gender;
    /**
     * good is a String here, unlike the int good of other entries, while is_good stays a boolean,
     * so a count must be parsed.
     */
    private String good;
    private String qq;
    private String ownid;
    private String ownlink;
    private String desc;
    /**
     * Kept as a String, so callers compare text rather than test a boolean, and must allow for
     * null.
     */
    private String is_top;
    private String updated_at;
    private boolean is_good;
    /**
     * Null until set. The setter keeps the caller's list itself, so later edits to that list show
     * up here.
     */
    private List<String> photos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBindqq() {
        return bindqq;
    }

    public void setBindqq(String bindqq) {
        this.bindqq = bindqq;
    }

    public ModuleBean getModule() {
        return module;
    }

    public void setModule(ModuleBean module) {
        this.module = module;
    }

    public String getAvatars() {
        return avatars;
    }

    public void setAvatars(String avatars) {
        this.avatars = avatars;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getOwnid() {
        return ownid;
    }

    public void setOwnid(String ownid) {
        this.ownid = ownid;
    }

    public String getOwnlink() {
        return ownlink;
    }

    public void setOwnlink(String ownlink) {
        this.ownlink = ownlink;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public boolean isIs_good() {
        return is_good;
    }

    public void setIs_good(boolean is_good) {
        this.is_good = is_good;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    /**
     * Static, so it needs no MpAdData instance. Its three fields are null until set.
     */
    public static class ModuleBean {
        private String icon;
        private String id;
        private String name;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
