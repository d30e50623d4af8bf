/*
 * Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push 3.x, not served by any registry):
 * the activity a system-channel notification opens. onCreate hands the intent's extras
 * "title", "summary" and "extraMap" (a JSON object of string values; the map is null when the
 * extra is absent, empty when it is not such an object) to onSysNoticeOpened.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent == null ? null : intent.getStringExtra(MessageReceiver.EXTRA_TITLE);
        String summary = intent == null ? null : intent.getStringExtra(MessageReceiver.EXTRA_SUMMARY);
        String extra = intent == null ? null : intent.getStringExtra(MessageReceiver.EXTRA_MAP);
        Map<String, String> extraMap = extra == null ? null : MessageReceiver.toMap(extra);
        onSysNoticeOpened(title, summary, extraMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
