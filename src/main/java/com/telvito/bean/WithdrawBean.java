/*
 * Holds one read-only string; the getter has a doubled Get because the field itself is named
 * getCashBackDialog.
 */
package com.telvito.bean;

/**
 * Answer to a first-order-free cash-back withdrawal: the text of the dialog shown afterwards.
 */
public class WithdrawBean {
    private String getCashBackDialog;

    public String getGetCashBackDialog() {
        return getCashBackDialog;
    }
}
