/*
 * Supplies the Banner widget with Fresco image views. createImageView builds a SimpleDraweeView
 * that stretches its image to fill and rounds its corners when a radius is set, and displayImage
 * loads the given URL into it.
 */
package com.gardavio.android.encyclopedia.main;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

public class FrescoImageLoader extends ImageLoader {
    /**
     * Corner radius in dp; zero keeps square corners.
     */
    private int cornersRadius = 0;

    public FrescoImageLoader() {
    }

    public FrescoImageLoader(int cornersRadius) {
        this.cornersRadius = cornersRadius;
    }

    @Override public void displayImage(Context context, Object url, ImageView imageView) {
        // The url object must be a String, or the cast throws.
        imageView.setImageURI(Uri.parse((String)url));
    }

    @Override public ImageView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        if (cornersRadius > 0.01) {
            // Converts dp to pixels: radius 8 at density 3 gives 8 × 3 + 0.5 = 24.5 px.
            float radius =
                context.getResources().getDisplayMetrics().density * cornersRadius + 0.5f;
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(radius);
            simpleDraweeView.getHierarchy().setRoundingParams(roundingParams);
        }
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        return simpleDraweeView;
    }
}
