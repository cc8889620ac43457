package com.zenriria.network.bean;

/**
 * The reading token that getArticleRead sends as tk.
 */
public class DomainDataBean {
    private String token;

    /**
     * There is no setter, and nothing in this class assigns the token.
     */
    public String getToken() {
        return token;
    }
}
