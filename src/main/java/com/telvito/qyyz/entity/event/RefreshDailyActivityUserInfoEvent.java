package com.telvito.qyyz.entity.event;

/**
 * EventBus event posted after a daily activity award was drawn, so the user info is reloaded.
 */
public class RefreshDailyActivityUserInfoEvent {
}
