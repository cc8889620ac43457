package com.zenriria.listener;

/**
 * An error handed to the SDK's listeners: a code and its message.
 */
public class AdError {
    /**
     * The network's own code, or 1 when a load returns no ad.
     */
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
