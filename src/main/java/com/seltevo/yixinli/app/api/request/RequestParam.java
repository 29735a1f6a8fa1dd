/*
 * An immutable name and value pair; withCommonParams copies each pair into loopj's RequestParams
 * with put.
 */
package com.seltevo.yixinli.app.api.request;

/**
 * One name and value, as ApiClient.buildCommonParams returns them.
 */
public class RequestParam {
    private final String name;
    private final String value;

    public RequestParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
