/*
 * One read-only string value, which the class never writes.
 */
package com.telvito.qyyz.entity;

/**
 * A dictionary entry for the login screen; dictValue holds the wish image address.
 */
public class LoginImageEntity {
    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }
}
