package com.telvito.qyyz.entity;

/**
 * EventBus message posted by a silent push: the group-booking room should reload.
 */
public class GroupBusMessage {
}
