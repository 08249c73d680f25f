/*
 * Wraps image loading through Glide for ImageViews, each helper building one request chain of
 * source URL or resource id, optional transformation, placeholder and error drawable, disk cache
 * mode and target. Most helpers trim the URL and wrap the chain in a try/catch that only logs, so
 * a null URL or a request against a finished activity ends in a log line instead of a crash. Most
 * cache with DiskCacheStrategy.SOURCE, keeping the downloaded original so later requests with
 * other sizes or transforms can reuse it without fetching again. A few helpers take a plain
 * Context but cast it to Activity, so they need an Activity at runtime.
 */
package com.norrilor.lecomcompnets.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;

/**
 * function:功能 glide工具
 */
public class GlideUtils {

    private static final String TAG = "ImageLoadUtils";

    /**
     * 加载图片，不设置占位符
     *
     * @param mContext 上下文
     * @param imgUrl   图片url
     * @param glView   imageView
     */
    public static void LoadGlideCustom(Activity mContext, final String imgUrl, ImageView glView) {

        try {
            // An empty or all-whitespace URL returns before any request, leaving whatever image
            // the view already shows; a null URL throws at trim and is caught below.
            if (StringUtils.isEmpty(imgUrl.trim())) {
                return;
            }
            // The brightness filter is applied to every image loaded here, and crossFade(100)
            // fades it in over 100 ms.
            Glide.with(mContext).load(imgUrl.trim()).

                    bitmapTransform(new BrightnessFilterTransformation(mContext, Glide.get(mContext).getBitmapPool())).

                    crossFade(100).

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            // The exception is swallowed, so callers get no signal of failure; only this
            // info-level log records it.
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }

    }

    /**
     * 加载图片
     *
     * @param mContext           上下文
     * @param imgUrl             图片url
     * @param glView             imageView
     */
    public static void LoadGlideCustomNoDefaultIcon(Activity mContext, final String imgUrl, ImageView glView) {

        try {
            // Same empty check and request chain as LoadGlideCustom, so neither shows a
            // placeholder while loading.
            if (StringUtils.isEmpty(imgUrl.trim())) {
                return;
            }
            Glide.with(mContext).load(imgUrl.trim()).

                    bitmapTransform(new BrightnessFilterTransformation(mContext, Glide.get(mContext).getBitmapPool())).

                    crossFade(100).

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }

    }



    /**
     * 加载图片
     *
     * @param imgUrl 图片url
     * @param glView imageView
     */
    public static void LoadGlideBitmap(Context mContext, final String imgUrl, ImageView glView) {
        try {
            // asBitmap() decodes even an animated source as a still bitmap, so a GIF shows one
            // frame; there is no empty-URL check here, so "" is still handed to Glide.
            Glide.with(mContext).load(imgUrl.trim()).asBitmap().

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }

    }


    /**
     * 带有默认的占位图的加载
     *
     * @param mContext           上下文
     * @param imgUrl             图片url
     * @param glView             imageView
     * @param DefaultAndErrorSrc
     */
    public static void LoadGlideBitmapWithDefaultIcon(Activity mContext, final String imgUrl, ImageView glView, int DefaultAndErrorSrc) {

        try {
            // One resource serves as both the placeholder while loading and the image left in
            // place when the load fails.
            Glide.with(mContext).load(imgUrl.trim()).asBitmap().
                    error(DefaultAndErrorSrc).

                    placeholder(DefaultAndErrorSrc).

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }
    }


    /**
     * 加载图片
     *
     * @param mContext 上下文
     * @param imgUrl   图片url
     * @param glView   imageView
     */
    public static void LoadGlideBitmapRound(Activity mContext, final String imgUrl, ImageView glView) {
        try {
            // CropCircleTransformation crops the bitmap to a circle, drawing from Glide's shared
            // bitmap pool.
            Glide.with(mContext).load(imgUrl.trim()).asBitmap().

                    transform(new CropCircleTransformation(Glide.get(mContext).getBitmapPool())).

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }

    }

    /**
     * 加载图片
     *
     * @param mContext           上下文
     * @param imgUrl             图片url
     * @param glView             imageView
     * @param DefaultAndErrorSrc
     */
    public static void LoadGlideBitmapRound(Activity mContext, final String imgUrl, ImageView glView, int DefaultAndErrorSrc) {
        try {
            // The circle crop applies only to the loaded image; the placeholder and error drawable
            // are shown as they are.
            Glide.with(mContext).load(imgUrl.trim()).asBitmap().
                    error(DefaultAndErrorSrc).

                    placeholder(DefaultAndErrorSrc).

                    transform(new CropCircleTransformation(Glide.get(mContext).getBitmapPool())).

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }
    }

    /**
     * 加载gif图
     *
     * @param mContext 上下文
     * @param glView   imageView
     */
    public static void LoadGlideGif(Activity mContext, final int srcResId, ImageView glView) {
        try {
            // asGif() keeps the animation of the resource; a resource that is not a GIF makes the
            // load fail.
            Glide.with(mContext).load(srcResId).asGif().

                    centerCrop().

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }

    }

    /**
     * 加载gif图
     *
     * @param mContext 上下文
     * @param glView   imageView
     */
    public static void LoadGlideGif(final Activity mContext, final String url, ImageView glView) {
        try {
            // The URL is used as given, untrimmed and unchecked, unlike the other helpers.
            Glide.with(mContext).load(url).asGif().

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }
    }
    /**
     * 加载gif图
     *
     * @param mContext           上下文
     * @param glView             imageView
     * @param DefaultAndErrorSrc
     */
    public static void LoadGlideGif(Activity mContext, final int srcResId, ImageView glView, int DefaultAndErrorSrc) {

        try {
            // centerCrop scales the GIF to fill the view and cuts off the overflow; the same
            // resource shows while loading and on error.
            Glide.with(mContext).load(srcResId).asGif().
                    error(DefaultAndErrorSrc).

                    centerCrop().

                    placeholder(DefaultAndErrorSrc).

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }
    }

    /**
     * 加载图片
     *
     * @param activity 上下文
     * @param imgUrl   图片url
     * @param glView   imageView
     */
    public static void LoadGlide(final Activity activity, final String imgUrl, final ImageView glView) {

        try {
            // The first request decodes into a SimpleTarget at full source size; the view is
            // filled only by a second request started in onResourceReady, and the bitmap from this
            // first request is never set on the view.
            Glide.with(activity).load(imgUrl.trim()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // This second request uses the untrimmed imgUrl with no SOURCE cache or
                    // centerCrop; if the first request fails, it never runs and the view stays
                    // unchanged.
                    Glide.with(activity).load(imgUrl).asBitmap().into(glView);

                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // The target here is not the view, so no placeholder appears on glView while
                    // loading.
                    super.onLoadStarted(placeholder);


                }
            });
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }

    }


    /**
     * 加载图片
     *
     * @param mContext 上下文
     * @param imgUrl   图片url
     * @param glView   imageView
     */
    public static void LoadGlideTWO(Activity mContext, final String imgUrl, ImageView glView) {
        try {
            // Plain load with no transform, placeholder or fade settings of its own, so Glide's
            // defaults apply.
            Glide.with(mContext).load(imgUrl.trim()).

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }
    }

    /**
     * 加载图片
     *
     * @param mContext           上下文
     * @param imgUrl             图片url
     * @param glView             imageView
     * @param DefaultAndErrorSrc
     */
    public static void LoadGlideMoRenTu(Activity mContext, final String imgUrl, ImageView glView, int DefaultAndErrorSrc) {

        try {
            // dontAnimate() turns off the default cross-fade, so the image replaces the
            // placeholder at once.
            Glide.with(mContext).load(imgUrl.trim()).

                    dontAnimate().

                    error(DefaultAndErrorSrc).

                    placeholder(DefaultAndErrorSrc).

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(glView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }
    }




    /*
    * 加载图片转换
    */
    public static void loadShapeToImageView(Context context, String para, ImageView imageView, int crossFade, Transformation<Bitmap> transformation) {

        try {
            // The caller supplies both the Bitmap transformation and the fade duration in ms; no
            // disk cache strategy is set, so Glide's default applies.
            Glide.with(context).load(para.trim()).

                    bitmapTransform(transformation).

                    crossFade(crossFade).

                    into(imageView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }
    }


    /**
     * 图片裁剪为圆形
     *
     * @param para
     * @param imageView
     * @param crossFade
     */
    public static void loadClipdToImageView(Context context, final String para, ImageView imageView, int crossFade) {

        try {
            // Same as loadShapeToImageView with a fixed circle crop and default disk caching.
            Glide.with(context).load(para.trim()).
                    bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool())).

                    crossFade(crossFade).

                    into(imageView);
        } catch (Exception e) {
            Log.i("glideLoadException", "glide加载异常,可能activity已经关闭" + e.toString());
        }
    }


    //加载 gif图  或 普通图
    public static void loadGifOrPicToImageVIew(Context context, String para, ImageView imageView) {
        // The check is case sensitive and looks only at the end: "a.gif" takes the GIF path, while
        // "a.GIF" or a URL with a query after ".gif" goes to the still-image branch.
        if (para != null && para.endsWith(".gif")) {
            // Casts context to Activity outside any try, so a non-Activity context throws
            // ClassCastException to the caller.
            LoadGlideGif((Activity) context, para, imageView);
        } else {
            // No try/catch here, so any exception from Glide reaches the caller.
            Glide.with(context).load(para).
                    bitmapTransform(new BrightnessFilterTransformation(context, Glide.get(context).getBitmapPool())).

                    crossFade(100).

                    diskCacheStrategy(DiskCacheStrategy.SOURCE).

                    into(imageView);
        }
    }

    public static void resumeRequests(Context context) {

    }

    public static void pauseRequests(Context context) {

    }

    public static void loadBitmapListener(final String url, SimpleTarget<Bitmap> simpleTarget) {
        // Uses the application context, so the request is not tied to any activity lifecycle and
        // the target gets its result even after a screen closes; a null url throws from trim.
        Glide.with(Utils.getApp()).load(url.trim()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(simpleTarget);

    }

    public static void loadImageWitdSize(Context context, ImageView imageView, String para, int width, int height) {
        // override loads at width by height pixels instead of the view's measured size; the cast
        // requires an Activity, and a null para throws.
        Glide.with((Activity) context).load(para.trim()).asBitmap().override(width, height).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * 根据地址及宽高显示图片
     * @param context
     * @param address
     * @param width
     * @param height
     */
    public static void loadPicSizeImage(Context context, ImageView iv_image, String address, int width, int height) {
        // Trims before delegating, and loadImageWitdSize trims again; a null address throws here.
        loadImageWitdSize(context, iv_image, address.trim(), width, height);
    }


}
