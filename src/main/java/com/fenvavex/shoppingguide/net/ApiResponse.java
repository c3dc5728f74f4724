package com.fenvavex.shoppingguide.net;

/**
 * The answer of every route but home/agg-class and user/saving: status 0 with data, or another
 * status with the message to show.
 */
public class ApiResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
