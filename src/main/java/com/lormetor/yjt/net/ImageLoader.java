/*
 * Loads an image from a URL into an ImageView with Glide, scales it to fit centred and fades it
 * in. Both the source and the transformed image are cached on disk.
 */
package com.lormetor.yjt.net;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {

    /**
     * 加载纯图片
     */
    public static void load(Context context,
                            String url,
                            ImageView imageView) {
        Glide.with(context)
                .load(url)
                .fitCenter()
                .animate(android.R.anim.fade_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
