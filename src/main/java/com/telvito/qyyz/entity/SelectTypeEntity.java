/*
 * Holds one range option whose title and index are fixed by the constructor; only the selection
 * flag has a setter, so entries can be toggled in place.
 */
package com.telvito.qyyz.entity;

/**
 * One price-range choice of the mall's range selector: its title, its position in the range
 * list and whether it is the selected one.
 */
public class SelectTypeEntity {
    private String title;
    private int index;
    /**
     * Starts false, so a newly built entry is unselected until setSelector marks it.
     */
    private boolean isSelector;

    public SelectTypeEntity(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public String getTitle() {
        return title;
    }
}
