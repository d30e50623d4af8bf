/*
 * Carries the event and params strings of a notification. params stays raw text until getParams1
 * turns it into a BoxEntity.
 */
package com.telvito.qyyz.entity;

import com.blankj.utilcode.util.GsonUtils;

/**
 * The extra map of a push notification: event names the page to open and params holds that
 * page's box as JSON.
 */
public class MessageEntity {
    private String event;
    private String params;

    public String getEvent() {
        return event;
    }

    public String getParams() {
        return params;
    }

    /**
     * Parses params as a box. Throws when params is not valid JSON of a box.
     */
    public BoxEntity getParams1() {
        // Parses again on every call, so each call returns a new BoxEntity.
        return GsonUtils.fromJson(params, BoxEntity.class);
    }
}
