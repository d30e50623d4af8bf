/*
 * Keeps a search history in the LitePal database. A non-empty term is stored once and gets a new
 * timestamp when it is searched again. Reads return the twenty newest terms, and one call wipes
 * them all.
 */
package com.telvito.qyyz.db;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class DBHelp {

    /**
     * 插入搜索历史
     */
    public static void saveHistorySQL(String val,String typeid) {
        if (TextUtils.isEmpty(val)) {
            return;
        }
        List<HistorySql> listdata = LitePal.where("title = ?", val).find(HistorySql.class);
        // A repeat search only refreshes the timestamp of every row with that title. The typeid of
        // those existing rows is left as it was.
        if (listdata.size() > 0) {
            //如果有则更新最新的时间
            ContentValues values = new ContentValues();
            values.put("date", String.valueOf(new Date().getTime()));
            LitePal.updateAll(HistorySql.class, values, "title = ?", val);
        } else {
            HistorySql historySql = new HistorySql();
            historySql.setDate(String.valueOf(new Date().getTime()));
            historySql.setTitle(val);
            historySql.setTypeid(typeid);
            historySql.save();
        }
    }

    /**
     * 获取搜索历史
     */
    public static List<HistorySql> getHistorySQL() {
        // Dates are stored as millisecond strings, so this ordering is textual.
        return LitePal.order("date desc").limit(20).find(HistorySql.class);
    }

    /**
     * 清空所有搜索历史
     */
    public static List<HistorySql> delAllHistorySQL() {
        LitePal.deleteAll(HistorySql.class);
        // Returns an empty list that callers can show in place of the cleared history.
        return new ArrayList<>();
    }

}
