/*
 * Models a goods category that serves two lists at once. As a LitePal row it persists name and
 * json. As a multi-item adapter entry it reports index as its row type. Sub-categories come either
 * as a parsed list or as a JSON string from the cache. getSunTypes joins the two by parsing json
 * the first time the list is asked for and then keeping the result.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.litepal.crud.LitePalSupport;

import java.util.List;

/**
 * A goods category with its sub-categories, cached through LitePal: the table keeps name and
 * json (the sub-categories as JSON). index is the row type of the right list (0 category, 1
 * bottom spacer); isSelect and selectInt (the selected row) are local state of the left list.
 */
public class MenuEntity extends LitePalSupport implements MultiItemEntity {
    private String name;
    private String json;
    /**
     * Filled by deserialization, by setSunTypes, or lazily from json. Once it is non-null it is
     * never parsed again, so a later setJson does not refresh it.
     */
    private List<SunTypesBean> sunTypes;
    /**
     * transient keeps these three fields out of Gson parsing and writing, so a parsed object
     * always starts at 0, false and 0. index 0 therefore makes every parsed row a category row
     * unless the one-argument constructor is used.
     */
    private transient int index;
    private transient boolean isSelect;
    private transient int selectInt;

    public MenuEntity() {
    }

    public MenuEntity(int index) {
        this.index = index;
    }

    @Override
    public int getItemType() {
        return index;
    }

    /**
     * A cached row has no sub-category list of its own; it is then read from json.
     */
    public List<SunTypesBean> getSunTypes() {
        // Parsing happens only when no list is held yet and json has text. A null or empty json
        // leaves the result null, so callers must handle a null list.
        if (sunTypes == null && json != null && !json.isEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SunTypesBean objects rather than maps. Malformed json makes Gson throw here.
            sunTypes = new Gson().fromJson(json, new TypeToken<List<SunTypesBean>>() {
            }.getType());
        }
        return sunTypes;
    }

    public void setSunTypes(List<SunTypesBean> sunTypes) {
        this.sunTypes = sunTypes;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getIndex() {
        return index;
    }

    public int getSelectInt() {
        return selectInt;
    }

    public void setSelectInt(int selectInt) {
        this.selectInt = selectInt;
    }

    /**
     * A sub-category.
     */
    public static class SunTypesBean {
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
