/*
 * Immutable once built: type and state are fixed by the constructor, so every subscriber of the
 * same posted event sees the same pair.
 */
package com.telvito.qyyz.entity.event;

/**
 * EventBus event driving the home popups: type names the popup or action, state what happened
 * to it (for the auto-popup chain 0 skipped, 3 closed, and so on).
 */
public class HomeEvent {
    private int type;
    private int state;

    public HomeEvent(int type, int state) {
        this.type = type;
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
