// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize), a share service not served here:
// keeps the WeChat app id the App class sets.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {

    private static Platform weixin = new Platform(null);

    /** The secret serves WeChat log-in through Umeng, which the app does not use. */
    public static void setWeixin(String appId, String secret) {
        weixin = new Platform(appId);
    }

    /** Both platforms the app offers are WeChat's. */
    public static Platform getPlatform(SHARE_MEDIA media) {
        return weixin;
    }

    public static class Platform {
        private final String appId;

        Platform(String appId) {
            this.appId = appId;
        }

        public String getAppid() {
            return appId;
        }
    }
}
