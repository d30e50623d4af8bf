/*
 * A generic page wrapper, so one class can parse every paged list response. Gson must be given the
 * full parameterized type, such as through a TypeToken, or the items come back as maps. pageNo and
 * totalPage let a caller tell whether more pages follow.
 */
package com.telvito.qyyz.entity;

import java.util.List;

/**
 * One page of a list response: the page number, the page count, the total number of items and
 * the items of this page.
 */
public class Paging<T> {
    private int pageNo;
    private int totalPage;
    private int totalCount;
    private List<T> data;

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces only the list. pageNo, totalPage and totalCount keep the server's values, so they
     * may no longer match data.size().
     */
    public void setData(List<T> data) {
        this.data = data;
    }
}
