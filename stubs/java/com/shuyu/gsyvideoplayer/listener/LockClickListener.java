// Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu.gsyvideoplayer), a native video renderer
// not served here: hears the fullscreen lock button, which this stand-in's plain player does not have.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
