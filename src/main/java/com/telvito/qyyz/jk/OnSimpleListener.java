/*
 * Single-method interface, so a lambda taking no arguments can stand in for it.
 */
package com.telvito.qyyz.jk;

/**
 * Callback without a value, e.g. "the image has loaded" or "the dialog was closed".
 */
public interface OnSimpleListener {
    void onListen();
}
