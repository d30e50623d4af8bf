/*
 * Handles a system notification that is opened through this popup activity and routes on the event
 * key of its extra map. Unlike the receiver, the extras arrive as a map, so each branch that needs
 * a product parses the params value into a BoxEntity itself. All routing runs inside
 * runOnUiThread. Branches that call finish close this activity once they have started the next
 * screen.
 */
package com.telvito.qyyz.message;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.ClockEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {

        // runOnUiThread posts the routing to the UI thread, or runs it at once if it is already
        // there.
        runOnUiThread(()->{
            if(extraMap == null)
            {
                Navigator.openMainActivity(this);
                finish();
                return;
            }
            // Only the event key is read at this point; params is read inside each branch. A
            // missing or empty event opens the main activity.
            String event = extraMap.get("event");
            if(TextUtils.isEmpty(event))
            {
                Navigator.openMainActivity(this);
                finish();
                return;
            }
            switch (event)
            {
                case "page_box_detail":
                     //详情页
                    try {
                        String params = extraMap.get("params");
                        // An exception from parsing or from navigation is caught below, which
                        // opens the main activity and finishes.
                        BoxEntity boxEntity = GsonUtils.fromJson(params, BoxEntity.class);
                        Navigator.openProduct(this,boxEntity);
                        finish();
                    }catch (Exception e)
                    {
                        Navigator.openMainActivity(this);
                        finish();
                    }
                    break;
                case "page_seckill_box":
                    //秒杀页
                    Navigator.openKiller(this);
                    break;
                case "page_goods_detail":
                    //商品详情页
                    try{
                        String params = extraMap.get("params");
                        BoxEntity boxEntity = GsonUtils.fromJson(params, BoxEntity.class);
                        // Parses params the same way as the detail branch but passes on only the
                        // entity's id.
                        Navigator.openPreview(this,boxEntity.getId());
                        finish();
                    }catch (Exception e)
                    {
                        Navigator.openMainActivity(this);
                        finish();
                    }
                    break;
                case "page_sign_index":
                    //签到页
                    if(!UserManager.getInstance().isLogin())
                    {
                        // A signed-out user goes to login, and no punch-clock data is fetched.
                        Navigator.openLogin(this);
                        return;
                    }
                    DataManager dataManager = App.getInstance().getAppComponent().getDataManager();
                    dataManager.getPunchClockData()
                            .compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<ClockEntity>() {
                                @Override
                                protected void onSuccess(ClockEntity data) {
                                    // This activity finishes only after the request succeeds, once
                                    // the sign page has been started with the data and the value
                                    // 1.
                                    Navigator.openSign(PopupPushActivity.this,data,1);
                                    PopupPushActivity.this.finish();
                                }
                            });
                    break;
                // Opens the main screen with the argument 3, like the receiver's matching case.
                case "page_activity_index":
                    //活动页面
                    Navigator.openMain(this,3);
                    break;
                default:
                    Navigator.openMainActivity(this);
                    finish();
                    break;
            }
        });

    }

}
