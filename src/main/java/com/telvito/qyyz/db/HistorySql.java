/*
 * One row of search history, saved through LitePal. Its public fields can be set directly or
 * through the setters.
 */
package com.telvito.qyyz.db;

import org.litepal.crud.LitePalSupport;

/**
 * One search-history row kept by LitePal (see DBHelp): the searched text, the type it was searched
 * under and when, as a millisecond string.
 */
public class HistorySql extends LitePalSupport {

    public String title;

    public String typeid;

    /**
     * The date is stored as text, so sorting rows by this column compares strings rather than
     * numbers.
     */
    public String date;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
