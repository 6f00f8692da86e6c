package com.dorvetix.fengs.mvp.data;

import java.util.List;

/** A share-image set shown in the Avatar4Det list, copied from GetImagesetsData.ResultBean. */
public class TkAdData {
    private String id;
    private String cateid;
    private String title;
    private List<String> imgs;
    private int share_unlocked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public int getShare_unlocked() {
        return share_unlocked;
    }

    public void setShare_unlocked(int share_unlocked) {
        this.share_unlocked = share_unlocked;
    }
}
