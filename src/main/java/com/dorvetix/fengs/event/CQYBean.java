package com.dorvetix.fengs.event;

/**
 * Asks the card wall of one type (typeid) to scroll back to its top.
 */
public class CQYBean {

    private String typeid;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
