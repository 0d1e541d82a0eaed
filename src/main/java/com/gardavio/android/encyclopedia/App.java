package com.gardavio.android.encyclopedia;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.PlatformConfig;

/**
 * Process-wide setup: the context used for toasts, MMKV storage, Fresco images and the WeChat
 * platform read by wxapi.WXPayEntryActivity.
 */
public class App extends Application {
    /**
     * The real WeChat app id and secret are not in the code; these stand in for them.
     */
    private static final String WEIXIN_APP_ID = "wx0000000000000000";
    private static final String WEIXIN_APP_SECRET = "wx_app_secret_placeholder";

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        MMKV.initialize(this);
        // Buffer memory chunks: the default native chunks never deliver an image on the JVM.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
        PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
    }
}
