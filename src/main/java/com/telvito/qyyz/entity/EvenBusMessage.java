/*
 * Carries only its public id, fixed by the constructor; receivers compare it with the listed
 * codes.
 */
package com.telvito.qyyz.entity;

/**
 * EventBus message telling screens to refresh: 1 an order was created or paid, 3 goods were
 * sold, 4 an order changed, 110 there are unread messages.
 */
public class EvenBusMessage {
    public int id;

    public EvenBusMessage(int id) {
        this.id = id;
    }
}
