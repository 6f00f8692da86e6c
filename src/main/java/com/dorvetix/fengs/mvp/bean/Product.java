package com.dorvetix.fengs.mvp.bean;

/** A VIP product: money in cents (as text); type 2 is never discounted. */
public class Product {
    private String money;
    private int type;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
