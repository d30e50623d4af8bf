/*
 * Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by any
 * registry): a chat message as queryLastMessage() returns it (never, here: there are none).
 */
package com.qiyukf.unicorn.api.msg;

public interface UnicornMessage {

    String getAttachStr();

    String getContent();

    long getTime();
}
