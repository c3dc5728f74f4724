package com.fenvavex.shoppingguide.model.db;

/** A category of the home tabs (cid 0 is all goods). */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
