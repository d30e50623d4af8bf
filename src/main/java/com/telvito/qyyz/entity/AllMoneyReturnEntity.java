/*
 * Gson data holder for the full-return promotion, filled from the backend reply by field name.
 */
package com.telvito.qyyz.entity;

/**
 * The full-money-return promotion: its popup image and the box it leads to. An empty image means
 * there is no promotion.
 */
public class AllMoneyReturnEntity {
    private String fullReturnImage;
    /**
     * This is an int, so when the reply leaves it out it reads as 0.
     */
    private int fullReturnBoxId;

    public String getFullReturnImage() {
        return fullReturnImage;
    }

    public int getFullReturnBoxId() {
        return fullReturnBoxId;
    }
}
