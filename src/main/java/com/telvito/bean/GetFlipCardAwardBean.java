/*
 * Holds one flipped card's prize name and image address as received.
 */
package com.telvito.bean;

import android.graphics.Bitmap;

/**
 * The prize of one flipped card; bmpPrize is its image, loaded locally.
 */
public class GetFlipCardAwardBean {
    private String prizeName;
    private String prizeImg;
    /**
     * Transient, so serialization skips it and it stays null until setBmpPrize.
     */
    private transient Bitmap bmpPrize;

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeImg() {
        return prizeImg;
    }

    public Bitmap getBmpPrize() {
        return bmpPrize;
    }

    public void setBmpPrize(Bitmap bmpPrize) {
        this.bmpPrize = bmpPrize;
    }
}
