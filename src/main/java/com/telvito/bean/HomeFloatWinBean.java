/*
 * Read-only image address and jump page of the home floating window.
 */
package com.telvito.bean;

/**
 * The home floating window: its image and the page a tap opens.
 */
public class HomeFloatWinBean {
    private String indexDialogImage;
    private String androidJumpPage;

    public String getIndexDialogImage() {
        return indexDialogImage;
    }

    public String getAndroidJumpPage() {
        return androidJumpPage;
    }
}
