/*
 * Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by any
 * registry): the notification settings. Plain: kept only.
 */
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
