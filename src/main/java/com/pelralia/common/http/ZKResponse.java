/*
 * Gson fills these private fields by name from the reply. The initializers run through the
 * implicit no-arg constructor, so a reply without responseCode keeps 0, the success code, and one
 * without responseMsg keeps it empty.
 */
package com.pelralia.common.http;

import com.pelralia.core.http.BaseResponse;

/**
 * The server's envelope: {"responseCode": 0, "responseMsg": "...", "data": ...}; code 0 is success.
 */
public class ZKResponse<T> extends BaseResponse<T> {

    private int responseCode;
    private String responseMsg = "";
    private T data;

    @Override
    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }

    @Override
    public T getData() {
        return data;
    }
}
