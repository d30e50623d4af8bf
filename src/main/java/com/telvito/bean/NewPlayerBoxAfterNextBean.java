/*
 * Read-only offer fields; isCanDialog is a string, so the show check compares it with the text
 * "1".
 */
package com.telvito.bean;

/**
 * The new-player "next box" offer: shown when isCanDialog is "1" and a dialog image is set;
 * dialogCount 2 also replaces queued win-guarantee and red-packet dialogs.
 */
public class NewPlayerBoxAfterNextBean {
    private String isCanDialog;
    private String dialogImage;
    private int dialogCount;
    /**
     * The box id is kept as text, unlike the int ids in the other beans.
     */
    private String boxId;

    public String getIsCanDialog() {
        return isCanDialog;
    }

    public String getDialogImage() {
        return dialogImage;
    }

    public int getDialogCount() {
        return dialogCount;
    }

    public String getBoxId() {
        return boxId;
    }
}
