/*
 * Read-only link-5 fields of one box; specialType is text, so it is compared as a string rather
 * than as a number.
 */
package com.telvito.bean;

/**
 * Link-5 data of a box. A non-empty specialType marks a link box ("1" and "2" also pick the
 * entrance animation); copywritingOne and continuityCount fill the limited-offer bar.
 */
public class GetLink5InfoByBoxIdBean {
    private String specialType;
    private String copywritingOne;
    /**
     * An int, so a count that was never set reads 0.
     */
    private int continuityCount;

    public String getSpecialType() {
        return specialType;
    }

    public String getCopywritingOne() {
        return copywritingOne;
    }

    public int getContinuityCount() {
        return continuityCount;
    }
}
