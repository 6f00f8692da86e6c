package com.dorvetix.fengs.event;

/**
 * Posted when a message was opened: item names what pos means ("position": the row in the
 * message list, as text).
 */
public class ReadEvent {

    private String item;
    private String pos;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }
}
