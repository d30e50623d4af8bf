/*
 * Holds the content of one notice, read-only after parsing.
 */
package com.telvito.qyyz.entity;

/**
 * Details of one notice; content is the HTML shown in the web view.
 */
public class NoticeDetailsEntity {
    private String content;

    public String getContent() {
        return content;
    }
}
