/*
 * Handles callbacks from the push SDK and routes opened notifications to screens. Shown
 * notifications, silent clicks, in-app notifications and removals are only logged. A pass-through
 * message posts an empty GroupBusMessage on the default EventBus. onNotificationOpened parses the
 * extra JSON into a MessageEntity and switches on its event name. Blank JSON, a null entity, blank
 * params, a null params1, a null event or any exception all fall back to Navigator.openMain. The
 * sign-in case checks login first, then fetches punch-clock data asynchronously, so the sign page
 * opens only after that request succeeds.
 */
package com.telvito.qyyz.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.blankj.utilcode.util.GsonUtils;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.GroupBusMessage;
import com.telvito.qyyz.entity.MessageEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageReceiver extends MessageReceiver {

    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = " ----- receiver ----- ";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Log.e(REC_TAG, "title: " + title + ", " + "extraMap: " + new Gson().toJson(extraMap));
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e(REC_TAG, "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: "
                + cPushMessage.getTitle()
                + ", content:" + cPushMessage.getContent());
        // The posted object carries none of the message's fields, so subscribers learn only that a
        // message arrived.
        EventBus.getDefault().post(new GroupBusMessage());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // TextUtils.isEmpty is true for both null and "", so either one opens the main screen.
        if(TextUtils.isEmpty(extraMap)) {
            Navigator.openMain(context);
            return;
        }
        try {
            // If parsing throws, the outer catch handles it and the main screen opens.
            MessageEntity message = GsonUtils.fromJson(extraMap, MessageEntity.class);
            if(message == null)
            {
                Navigator.openMain(context);
                return;
            }
            // The params string and the parsed params1 object must both be present before any
            // event is handled, even events such as page_seckill_box that use neither.
            if(TextUtils.isEmpty(message.getParams()))
            {
                Navigator.openMain(context);
                return;
            }
            if(message.getParams1() == null)
            {
                Navigator.openMain(context);
                return;
            }
            if(message.getEvent() == null)
            {
                Navigator.openMain(context);
                return;
            }
            // Event names must match exactly, including case; any other name reaches the default
            // branch.
            switch (message.getEvent())
            {
                case "page_box_detail":
                    //详情页
                    Navigator.openProduct(context,message.getParams1());
                    break;
                case "page_seckill_box":
                    //秒杀页
                    Navigator.openKiller(context);
                    break;
                case "page_goods_detail":
                    //商品详情页
                    try{
                        // params1 was already checked for null; this local catch sends any failure
                        // in this branch to the main screen.
                        BoxEntity boxEntity = message.getParams1();
                        Navigator.openPreview(context,boxEntity.getId());
                    }catch (Exception e)
                    {
                        Navigator.openMain(context);
                    }
                    break;
                case "page_sign_index":
                    //签到页
                    if(!UserManager.getInstance().isLogin())
                    {
                        // A signed-out user is sent to login, and the punch-clock data is not
                        // requested.
                        Navigator.openLogin(context);
                        return;
                    }
                    // The data manager comes from the application's component. The request runs on
                    // the io scheduler, and its result arrives on the main thread.
                    DataManager dataManager = App.getInstance().getAppComponent().getDataManager();
                    dataManager.getPunchClockData()
                            .compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<ClockEntity>() {
                                @Override
                                protected void onSuccess(ClockEntity data) {
                                    // Only a successful response opens the sign page, with the
                                    // fetched data and the value 1. The error path is not
                                    // overridden here, so DefaultObserver deals with failures.
                                    Navigator.openSign(context,data,1);
                                }
                            });
                    break;
                // Opens the main screen with the argument 3, not the plain main screen.
                case "page_activity_index":
                    //活动页面
                    Navigator.openMain(context,3);
                    break;
                default:
                    Navigator.openMain(context);
                    break;
            }
        }catch (Exception e)
        {
            Navigator.openMain(context);
        }

    }

    /**
     * This callback and the two after it only log their arguments and take no action.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {

        Log.e(REC_TAG, "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);

    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.e(REC_TAG, "onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e(REC_TAG, "onNotificationRemoved");
    }
}
