package com.telvito.qyyz.entity.event;

/**
 * EventBus event posted after a coupon was used in a payment; the coupon list reloads.
 */
public class CouponEvent {
}
