/*
 * A callback that takes one script result as a string.
 */
package com.telvito.widget.chrome;

/**
 * Receives the value a script run by ChromeWebView.loadJs returns.
 */
public interface ChromeWebJsCallback {

    void onReceiveValue(String value);
}
