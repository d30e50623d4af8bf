package com.telvito.qyyz.entity.event;

/**
 * Sticky EventBus event posted after the new-player gift was bought.
 */
public class DailyActivityEvent {
}
