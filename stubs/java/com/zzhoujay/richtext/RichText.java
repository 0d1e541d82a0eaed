// Stand-in for RichText (com.zzhoujay.richtext), which is not in this build: from(html).into(textView)
// hands the HTML to Android's own Html.
package com.zzhoujay.richtext;

public class RichText {

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
