/*
 * Stand-in for LitePal (org.litepal 3.x, not served by any registry): a query built by
 * LitePal.where / LitePal.order, run by find().
 */
package org.litepal;

import java.util.List;

/**
 * No where or order to chain, unlike LitePal's.
 */
public class FluentQuery {

    String[] mConditions;
    String mOrderBy;
    Integer mLimit;

    FluentQuery() {
    }

    public FluentQuery limit(int value) {
        mLimit = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalDatabase.find(modelClass, mConditions, mOrderBy, mLimit);
    }
}
