/*
 * Two read-only address strings, one for each special image.
 */
package com.telvito.bean;

/**
 * Addresses of the app resource files to download (the two special images).
 */
public class ResourceFileBean {
    private String specialOne;
    private String specialTwo;

    public String getSpecialOne() {
        return specialOne;
    }

    public String getSpecialTwo() {
        return specialTwo;
    }
}
