/*
 * Wraps the WeChat SDK for webpage sharing. shareWebToWx creates the shared api on first use,
 * builds a webpage message and loads the thumbnail with Glide, then hands the message to send. The
 * request therefore leaves only after the image load finishes or fails. api is public and static
 * and stays set once it is created.
 */
package com.pelralia.home.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：共用的 IWXAPI（支付也用它），微信是否安装，网页分享。
 */
public class ShareToWxUtils {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static IWXAPI api;

    /** 是否安装了微信 */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // The package manager decides presence; NameNotFoundException means WeChat is not
            // installed.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 分享网页到微信会话或朋友圈（scene），缩略图取自 thumbUrl */
    public static void shareWebToWx(Context context, int scene, String url, String thumbUrl,
                                    String title, String description) {
        if (api == null) {
            // Created once with the application context, so the shared instance holds no activity.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, false);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is scaled to 150 by 150 and loaded against the application lifecycle.
        Glide.with(context.getApplicationContext()).asBitmap().load(thumbUrl).override(150, 150)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        msg.setThumbImage(resource);
                        send(msg, scene);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed thumbnail still shares the page, just without an image.
                        send(msg, scene);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    private static void send(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // api is set by the time this runs, because send is called only from shareWebToWx after
        // the creation check.
        api.sendReq(req);
    }
}
