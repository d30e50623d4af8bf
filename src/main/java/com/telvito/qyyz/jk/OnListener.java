/*
 * Generic single-method callback, so a lambda taking one argument can stand in for it.
 */
package com.telvito.qyyz.jk;

/**
 * Callback that hands one value back to the caller, e.g. the path of a finished download.
 */
public interface OnListener<T> {
    void onListen(T t);
}
