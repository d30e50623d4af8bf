/*
 * A boolean field defaults to false, so a flag the response leaves out means tracking stays off.
 */
package com.telvito.qyyz.entity;

/**
 * Whether ReYun payment tracking is switched on.
 */
public class SwitchReYunEntity {
    private boolean openSwitch;

    public boolean isOpenSwitch() {
        return openSwitch;
    }
}
