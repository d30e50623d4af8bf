/*
 * Read-only settings of one auto-popup on the home screen.
 */
package com.telvito.bean;

/**
 * One home auto-popup: its image, the page a tap opens, and whether it shows a close button.
 */
public class HomeAutoDialogListBean {
    private String dialogImage;
    private String androidJumpPage;
    /**
     * Read through isCanCancel; reads false when never set.
     */
    private boolean canCancel;

    public String getDialogImage() {
        return dialogImage;
    }

    public String getAndroidJumpPage() {
        return androidJumpPage;
    }

    public boolean isCanCancel() {
        return canCancel;
    }
}
