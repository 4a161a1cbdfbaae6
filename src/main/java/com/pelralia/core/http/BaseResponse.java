/*
 * Subclasses supply code, message and data; isSuccess() checks only the code, so code 0 with null
 * data still succeeds.
 */
package com.pelralia.core.http;

/**
 * What request() reads from a server reply: its code (0 is success), its message and its data.
 */
public abstract class BaseResponse<T> {

    public abstract int getResponseCode();

    public abstract String getResponseMsg();

    public abstract T getData();

    public boolean isSuccess() {
        return getResponseCode() == 0;
    }
}
