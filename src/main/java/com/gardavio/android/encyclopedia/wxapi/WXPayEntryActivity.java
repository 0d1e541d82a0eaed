/*
 * Hands an incoming WeChat pay intent once to a statically set handler, then finishes without
 * showing any UI.
 */
package com.gardavio.android.encyclopedia.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WXPayEntryActivity extends AppCompatActivity {
    private IWXAPI api;
    /**
     * Static so callers can set it before launch; onCreate consumes it and then clears it.
     */
    public static IWXAPIEventHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
        // Without a handler, the intent goes unhandled; the empty activity closes either way.
        if (handler != null) {
            api.handleIntent(getIntent(), handler);
            // Cleared so each registered handler serves only one intent.
            handler = null;
        }
        finish();
    }
}
