package com.zenriria.network.bean;

/**
 * The reading page to open and the jkey to send with the next request.
 */
public class ReadDataBean {
    private String url;
    private String jkey;

    /**
     * Neither field has a setter, and this class never assigns them.
     */
    public String getUrl() {
        return url;
    }

    public String getJkey() {
        return jkey;
    }
}
