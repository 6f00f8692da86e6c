package com.dorvetix.fengs.event;

/**
 * Posted after the bound QQ number was set or removed; bind tells which.
 */
public class QQEvent {

    private boolean bind;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }
}
