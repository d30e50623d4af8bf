/*
 * Two read-only strings, the reply message and the icon shown with the award; the class writes
 * neither.
 */
package com.telvito.qyyz.entity;

/**
 * Reply to claiming a chess (daily task) award. An empty msg means the award was granted.
 */
public class ChessAwardEntity {
    private String msg;
    private String awardDialogIcon;

    public String getMsg() {
        return msg;
    }

    public String getAwardDialogIcon() {
        return awardDialogIcon;
    }
}
