/*
 * A read-only pair of category id and title; nothing in the class sets them.
 */
package com.telvito.bean;

/**
 * One box category of the home tabs.
 */
public class BoxTypeListBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
