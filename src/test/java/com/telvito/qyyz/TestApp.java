package com.telvito.qyyz;

import backend.Backend;

import com.telvito.qyyz.app.App;

/**
 * The app as Robolectric hosts it in tests and the start command: the backend stand-in is started
 * (and the base-URL setting pointed at it) before App.onCreate builds the network layer.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Backend.shared();
        super.onCreate();
    }
}
