// Stand-in for Banner 1.x's ImageLoader (com.youth.banner); only 2.x is served, without this package:
// makes the view for one banner image and loads the image into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
