/*
 * A read-only numeric id and the search text; the class writes neither.
 */
package com.telvito.qyyz.entity;

/**
 * One hot search word of the mall search.
 */
public class HotSearchEntity {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
