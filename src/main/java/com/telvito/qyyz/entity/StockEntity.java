/*
 * Holds one page of entries plus a totalCount that covers all stock, so totalCount can be larger
 * than the size of data. Only DataBean is Serializable, so single entries can be handed on while
 * the page wrapper cannot.
 */
package com.telvito.qyyz.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's stock (boxes or goods) and the total count.
 */
public class StockEntity {
    private int totalCount;
    private List<DataBean> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One stock entry; csFb is the beans one piece sells for.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String boxId;
        private String name;
        private String icon;
        private int count;
        /**
         * An int, so the beans for several pieces are csFb times count, e.g. 3 pieces at 20 beans
         * each give 60.
         */
        private int csFb;

        public String getId() {
            return id;
        }

        public String getBoxId() {
            return boxId;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getCount() {
            return count;
        }

        /**
         * The only setter of an entry, so count can be adjusted locally while every other field
         * stays as received.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public int getCsFb() {
            return csFb;
        }
    }
}
