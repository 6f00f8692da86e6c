/*
 * Plain holder for one VIP privilege row: an icon id, a title and a description, set and read
 * through its accessors.
 */
package com.dorvetix.fengs.mvp.bean;

/** One VIP privilege row: res is a drawable id. */
public class Privilege {
    /**
     * Defaults to 0 until set, which Android treats as no resource.
     */
    private int res;
    private String title;
    private String desc;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
