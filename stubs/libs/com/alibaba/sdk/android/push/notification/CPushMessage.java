/*
 * Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push 3.x, not served by any registry):
 * a pass-through message handed to MessageReceiver.onMessage.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {

    private final String messageId;
    private final String title;
    private final String content;

    public CPushMessage(String messageId, String title, String content) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
