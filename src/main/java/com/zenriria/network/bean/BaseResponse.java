package com.zenriria.network.bean;

/**
 * The platform's answer: code 0 means success, data holds the payload (absent on failure).
 */
public class BaseResponse<T> {
    public int code;
    public T data;

    /**
     * Does not look at code, so callers check code before reading data.
     */
    public T getData() {
        return data;
    }
}
