/*
 * Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by any
 * registry): told when the unread count changes (never, here: it stays 0).
 */
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {

    void onUnreadCountChange(int count);
}
