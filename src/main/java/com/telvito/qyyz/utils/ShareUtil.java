/*
 * Holds one static WeChat IWXAPI that every share call uses; regToWx must run first to create and
 * register it, and it also listens for the SDK's refresh broadcast so the app registers again.
 * Each share method checks that the api exists and WeChat is installed, and some also check the
 * reported support API level. It then builds a SendMessageToWX.Req with a timestamped transaction
 * id, a WXMediaMessage and a target scene, and passes it to sendReq. Failures end in a short toast
 * rather than an exception.
 */
package com.telvito.qyyz.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.telvito.qyyz.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtil {
    private static IWXAPI api;
    private static final int THUMB_SIZE = 150;
    /**
     * Created once, because the null check in regToWx stops repeated calls from registering a
     * second receiver; api itself is replaced on every call.
     */
    private static BroadcastReceiver broadcastReceiver = null;
    public static void regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID",true);
        api.registerApp("YOUR_WX_APP_ID");

        if(broadcastReceiver == null) {

            broadcastReceiver=  new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    api.registerApp("YOUR_WX_APP_ID");
                }
            };
            context.registerReceiver(broadcastReceiver, new IntentFilter(
                    "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }


    public static void unregisterWx(Context context) {
        if(broadcastReceiver != null) {
            try {
                // Unregistering a receiver that is not registered with this context throws; the
                // catch prints the trace instead of crashing.
                context.unregisterReceiver(broadcastReceiver);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Uses api directly, so it needs an earlier regToWx; the share methods test api for null
     * before they call it.
     */
    public static boolean isInstalled(){
        return api.isWXAppInstalled();
    }


    /**
     * 图片分享
     */
    public static void shareImage(Context context, int type){
        if (null == api){
            ToastUtils.showShort("分享失败");
            return;
        }
        if (!isInstalled()){
            ToastUtils.showShort("请先安装微信");
            return;
        }
        // 分享到朋友圈需要足够新的微信版本
        if (type == 1 && api.getWXAppSupportAPI() < 553779201) {
            ToastUtils.showShort("微信版本太低不支持此功能");
            return;
        }
        // The picture is decoded from the ic_logo drawable on every call; type only picks the
        // scene.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;

        // Type 0 targets the chat session and 1 the timeline; this method assigns no scene for any
        // other value.
        if (type == 0){
            req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友会话框聊天界面
        }else if (type == 1){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//微信朋友圈
        }
        api.sendReq(req);
    }


    /**
     * 文本分享
     * @param text
     */
    public static void shareText(String text){
        if (null == api){
            ToastUtils.showShort("分享失败");
            return;
        }
        if (!isInstalled()){
            ToastUtils.showShort("请先安装微信");
            return;
        }
        //初始化wxTextObject并设置文本
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        //使用wxTextObject初始化msg
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The same text also serves as the message description, and the scene is always the chat
        // session, with no version check.
        msg.description = text;
        //构造Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    /***
     * 分享网页
     * @param type  1 微信好友  其他 微信朋友圈
     * @param bitmap 默认图标
     * @param title 标题
     * @param content 内容描述
     */
    public static void shareWeb(int type, Bitmap bitmap, String title, String content) {

        if (null == api) {
            ToastUtils.showShort("分享失败");
            return;
        }
        if (!isInstalled()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }

        // Unlike in shareImage, this threshold applies to both scenes, so even a session share
        // stops on an older client.
        if(api.getWXAppSupportAPI() < 553779201) {
            ToastUtils.showShort("微信版本太低不支持此功能");
            return;
        }

        if (TextUtils.isEmpty(FileConfig.getInstance().getCacheDirPath())) {
            AppUtil.getInstance().showToast("路径错误!");
            return;
        }

        // The cache path is joined directly, so it must end with a separator; e.g. "/cache/" and
        // type 1 give "/cache/1shard.jpeg".
        String path = FileConfig.getInstance().getCacheDirPath() + type + "shard.jpeg";

        // decodeFile returns null when the file is missing or cannot be decoded, and then the
        // caller's bitmap is sent instead.
        Bitmap thumb = BitmapFactory.decodeFile(path);
        if(thumb == null) {
            thumb = bitmap;
        }

        WXImageObject imgObj = new WXImageObject(thumb);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = title;
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;

        // Type 1 goes to the chat session and every other value to the timeline, the reverse of
        // shareImage's numbering.
        if(type == 1)
        {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        api.sendReq(req);
    }


    /**
     * 转换为mb
     *
     * @return String
     */
    private static String byteToMB(long size) {
        // Picks the largest unit the size reaches, with whole numbers above 100 in MB or KB; e.g.
        // 1,572,864 bytes prints "1.5 MB", and exactly 1024 bytes fails the strict KB test and
        // prints "1024 B".
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size > kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else
            return String.format("%d B", size);
    }

    private static String buildTransaction(final String type) {
        // Appends currentTimeMillis to the type label, or uses the count alone when the label is
        // null; two calls with the same label in the same millisecond get equal ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
