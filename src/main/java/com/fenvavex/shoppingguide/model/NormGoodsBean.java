package com.fenvavex.shoppingguide.model;

/**
 * One goods of the shop, as goods/list and user/favorites give it. invalid is 1 when a favourite
 * has left the catalogue.
 */
public class NormGoodsBean {

    private String id;
    private String title;
    private String pic;
    private double price;
    private double coupon;
    private double after_coupon;
    private int sales;
    private String url;
    private int cid;
    private int invalid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon() {
        return coupon;
    }

    public double getAfter_coupon() {
        return after_coupon;
    }

    public int getSales() {
        return sales;
    }

    public String getUrl() {
        return url;
    }

    public int getCid() {
        return cid;
    }

    public int getInvalid() {
        return invalid;
    }
}
