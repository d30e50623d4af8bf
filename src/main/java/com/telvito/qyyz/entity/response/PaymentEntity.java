/*
 * Describes one payment option read from a dictionary entry, and getDictLabel turns its text label
 * into a numeric channel code.
 */
package com.telvito.qyyz.entity.response;

public class PaymentEntity {
    private String cssClass;


    public String getCssClass() {
        return cssClass;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    /**
     * Maps the stored label to a code: for example "ali_pay_switch" gives 1, "wx_pay_switch" gives
     * 2, and any label not listed gives 0. A null label makes the String switch throw
     * NullPointerException.
     */
    public int getDictLabel() {
        switch (dictLabel) {
            case "wx_pay_switch":
                return 2;
            case "ali_pay_switch":
                return 1;
            case "wx_pay_cmb_switch":
                return 4;
            case "ali_pay_cmb_switch":
                return 5;
            case "hsty_ali_switch":
                return 7;
            default:
                return 0;
        }
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getDictLabelValue() {
        return dictLabelValue;
    }

    public void setDictLabelValue(String dictLabelValue) {
        this.dictLabelValue = dictLabelValue;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    /**
     * The raw label is never returned, so callers only see the code that getDictLabel maps it to.
     */
    private String dictLabel;
    private String dictLabelValue;
    private String dictValue;

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    private String isDefault;
}
