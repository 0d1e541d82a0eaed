// Stand-in for GSYVideoPlayer's Debuger (com.shuyu.gsyvideoplayer), a native video renderer not served
// here: writes to the log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfError(String message) {
        Log.e("GSYVideoPlayer", message);
    }
}
