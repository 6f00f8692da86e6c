package com.dorvetix.fengs.mvp.bean;

/** One home-screen banner: pic is the image address, link the page opened on tap. */
public class Banner {
    private String link;
    private String pic;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
