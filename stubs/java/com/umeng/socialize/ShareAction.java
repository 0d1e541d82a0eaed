// Stand-in for Umeng share's ShareAction (com.umeng.socialize), a share service that cannot run here:
// open() shows a dialog with the page's title, description and link and the platforms offered. With no
// share service behind it, choosing a platform only closes the dialog.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public void open() {
        Dialog dialog = new Dialog(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        list.setPadding(padding, padding, padding, padding);
        if (web != null) {
            addLine(list, web.getTitle());
            addLine(list, web.getDescription());
            addLine(list, web.getUrl());
        }
        for (SHARE_MEDIA platform : platforms) {
            TextView item = addLine(list, platform == SHARE_MEDIA.WEIXIN ? "微信" : "微信朋友圈");
            item.setPadding(0, padding, 0, 0);
            item.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setContentView(list);
        dialog.show();
    }

    private TextView addLine(LinearLayout list, String text) {
        TextView line = new TextView(activity);
        line.setText(text);
        list.addView(line);
        return line;
    }
}
