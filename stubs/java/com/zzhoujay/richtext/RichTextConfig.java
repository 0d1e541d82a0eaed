// Stand-in for RichText's RichTextConfig (com.zzhoujay.richtext), which is not in this build: the
// builder that RichText.from returns; into(textView) shows the HTML through Android's own Html.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichTextConfig {

    public static class RichTextConfigBuild {
        private final String source;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** A null source shows as empty text. */
        public void into(TextView textView) {
            textView.setText(Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY));
        }
    }
}
