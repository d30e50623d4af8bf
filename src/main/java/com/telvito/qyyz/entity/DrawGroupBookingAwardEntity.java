/*
 * Two read-only strings, the award's name and icon, which the class never writes.
 */
package com.telvito.qyyz.entity;

/**
 * The award drawn in a group-booking room.
 */
public class DrawGroupBookingAwardEntity {
    private String awardName;
    private String awardIcon;

    public String getAwardName() {
        return awardName;
    }

    public String getAwardIcon() {
        return awardIcon;
    }
}
