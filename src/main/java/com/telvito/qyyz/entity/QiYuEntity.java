/*
 * A key/value entry with no getters. Its fields are read only when the object is serialized.
 */
package com.telvito.qyyz.entity;

/**
 * One key/value entry of the user info handed to the Qiyu customer-service SDK as JSON. hidden
 * marks an entry the service desk does not show.
 */
public class QiYuEntity {
    private String key;
    private String value;
    /**
     * The two-argument constructor leaves this false, so the entry is shown.
     */
    private boolean hidden;

    public QiYuEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public QiYuEntity(String key, String value, boolean hidden) {
        this.key = key;
        this.value = value;
        this.hidden = hidden;
    }
}
