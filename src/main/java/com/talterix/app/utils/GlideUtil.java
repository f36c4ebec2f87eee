/*
 * Wraps Glide in static loaders that return quietly on a null view, context or target, then build
 * one request chain ending in into() or, for loadBitmapSync, a blocking get(). Most ImageView
 * loaders share the fadeOptions cross-fade, which the static initializer builds once. Bitmap
 * loaders hand their results to an object the caller supplies. The WebP loaders attach a
 * RequestListener that changes the loop count of a ready WebpDrawable, and loadWebpOnce also
 * empties the view when its single pass ends. cancelRequest and clearMemoryAndGc release work
 * rather than start it.
 */
package com.talterix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.util.concurrent.ExecutionException;

public class GlideUtil {
    /**
     * Every loader that calls transition(fadeOptions) uses this one instance, so all of them share
     * the same 300 ms cross-fade.
     */
    private static final DrawableTransitionOptions fadeOptions;

    static {
        // Builder(300) sets a 300 millisecond fade, and setCrossFadeEnabled(true) fades the
        // previous drawable, such as a placeholder, out as the new image fades in, instead of
        // leaving it underneath.
        fadeOptions = DrawableTransitionOptions.withCrossFade(
                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build());
    }

    /**
     * 使用Glide异步加载图片，
     *
     * @param imageView 　加载图片的控件
     * @param url       　路径
     * @param <T>       　url
     */
    public static <T> void loadWebpInfinite(ImageView imageView, T url, @DrawableRes int placeholderRes) {

        // A null view ends the call silently, so nothing is loaded and the caller sees no error.
        if (imageView == null) {
            return;
        }
        // Only an Activity Context is checked, and a load for an Activity that is already
        // destroyed is dropped; any other kind of Context goes straight to the request.
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            if (activity.isDestroyed()){
                return;
            }
        }
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(imageView.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    // Returning false from both callbacks keeps Glide's default handling, so a
                    // failure still follows the request's error path and a ready image is still
                    // set on the view.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // Check that the loaded resource is a WebpDrawable
                        if (resource instanceof WebpDrawable) {
                            WebpDrawable webpDrawable = (WebpDrawable) resource;
                            // -1 makes the WebpDrawable loop without end; any other drawable type,
                            // such as a still image, passes through unchanged.
                            webpDrawable.setLoopCount(-1);
                        }
                        return false;
                    }
                });
        requestBuilder = requestBuilder.placeholder(placeholderRes);
        // into(imageView) starts the load bound to this view, and nothing is returned to the
        // caller.
        requestBuilder.into(imageView);
    }

    /**
     * Plays an animated WebP for a single pass and then empties the view, after the same null and
     * destroyed-Activity guards as loadWebpInfinite.
     */
    public static <T> void loadWebpOnce(ImageView imageView, T url) {

        if (imageView == null) {
            return;
        }
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            if (activity.isDestroyed()){
                return;
            }
        }
        RequestBuilder<Drawable> requestBuilder = Glide
                .with(imageView.getContext())
                .load(url)
                .skipMemoryCache(true);
        requestBuilder
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // Check that the loaded resource is a WebpDrawable
                        if (resource instanceof WebpDrawable) {
                            final WebpDrawable webpDrawable = (WebpDrawable) resource;
                            // A loop count of 1 limits playback to one pass, and that limit is
                            // what lets onAnimationEnd below fire.
                            webpDrawable.setLoopCount(1);
                            webpDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationStart(Drawable drawable) {
                                    super.onAnimationStart(drawable);
                                }

                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    // When the pass ends, the drawable is set to null so the view
                                    // does not rest on the last frame; imageView here is the
                                    // enclosing method's parameter, captured by the callback.
                                    imageView.setImageDrawable(null);
                                }
                            });
                        }
                        // False lets Glide place the drawable on the view first, so the animation
                        // that triggers the callback can start there.
                        return false;
                    }
                })
                .into(imageView);
    }

    public static <T> Bitmap loadBitmapSync(@NonNull Context context, T url) throws ExecutionException, InterruptedException {
        if (context == null) {
            return null;
        }
        return Glide
                .with(context)
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get();
    }

    /**
     * Returns at once and the bitmap goes to the object passed as target; if either argument is
     * null, the load is skipped.
     */
    public static <T> void loadBitmapInto(Context context, T url, SimpleTarget<Bitmap> target) {
        if (context == null || target == null) {
            return;
        }
        Glide
                .with(context)
                .asBitmap()
                .load(url)
                .into(target);
    }

    /**
     * Works like loadBitmapInto but first hands transform a fresh CenterCrop and a CircleCropTransformation
     * built from context, creating new instances on every call.
     */
    public static <T> void loadBitmapWithTransform(Context context, T url, SimpleTarget<Bitmap> target) {
        if (context == null || target == null) {
            return;
        }
        Glide
                .with(context)
                .asBitmap()
                .load(url)
                .transform(new CenterCrop(), new CircleCropTransformation(context))
                .into(target);
    }

    /**
     * Glide.with(view).clear(view) cancels any request Glide holds for this view and frees the
     * resource it showed. Any Exception thrown along the way is printed and reported as false
     * instead of reaching the caller.
     */
    public static <T> boolean cancelRequest(ImageView imageView) {
        try {
            Glide
                    .with(imageView)
                    .clear(imageView);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void clearMemoryAndGc(Context context) {
        if(context == null) {
            return;
        }
        Glide
                .get(context)
                .clearMemory();
        // System.gc() is only a request that the runtime may defer or ignore, and it is made on
        // the caller's thread after the clearMemory() call returns.
        System.gc();
    }


    /**
     * Loads the URL as a Bitmap and displays it through a RoundedBitmapDrawable instead of setting
     * the bitmap on the view directly.
     */
    public static void loadCircleImage(ImageView imageView, String url, @DrawableRes int errorImager) {

        if (null == imageView) {
            return;
        }

        RequestBuilder<Bitmap> requestBuilder=Glide /* 1、加载图片 */
                .with(imageView.getContext()) /* 2、必选，传入上下文 */
                .asBitmap()
                .load(url)
                .fitCenter()
                .placeholder(errorImager);

        requestBuilder = requestBuilder.fitCenter();

        // This BitmapImageViewTarget subclass overrides setResource, so every delivered bitmap,
        // including one served from cache, is wrapped before it is shown.
        requestBuilder.into(
                new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // view is the ImageView given to the target's constructor, and its
                        // Resources let the drawable match the screen density.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        // setCircular(true) clips the bitmap to a circle whose radius is half its
                        // shorter side; a 200x100 bitmap, for example, gets a 50 px radius.
                        drawable.setCircular(true);
                        view.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * The model here is an int resource id rather than a value of type T, and only the view is
     * checked for null.
     */
    public static void loadGifResource(ImageView imageView, int resourceId) {
        if (imageView == null) return;

        Glide
                .with(imageView.getContext())
                .asGif()
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView); // 展示
    }

    /**
     * Chains fitCenter() and then centerCrop() before into(view), and applies neither fadeOptions nor
     * a placeholder id.
     */
    public static <T> void loadCenterCrop(ImageView imageView, T url) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .fitCenter()
                .centerCrop()
                .into(imageView);
    }

    /**
     * PREFER_ARGB_8888 asks for 4 bytes per pixel, so a 1000x1000 image decodes to about 4,000,000
     * bytes, twice the cost of RGB_565.
     */
    public static <T> void loadArgb8888(ImageView imageView, T url, @DrawableRes int placeHolder) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .asBitmap()
                .load(url)
                .format(DecodeFormat.PREFER_ARGB_8888) // 设置 Bitmap 优先格式
                .placeholder(placeHolder)
                .fitCenter()
                .into(imageView);
    }

    /**
     * The Size's width and height become the request's target dimensions in place of the view's
     * laid-out size; Size(200, 100), for example, gives override(200, 100). A null size returns
     * before any request is made.
     */
    public static <T> void loadSized(ImageView imageView, Size size, T url) {
        if (imageView == null || size == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .override(size.getWidth(), size.getHeight())
                .into(imageView);
    }

    /**
     * Works like loadSized, with fitCenter() and the placeholder call added between the transition and the size
     * override.
     */
    public static <T> void loadSizedWithPlaceholder(ImageView imageView, Size size, T url, @DrawableRes int placeHolder) {
        if (imageView == null || size == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .fitCenter()
                .placeholder(placeHolder)
                .override(size.getWidth(), size.getHeight())
                .into(imageView);
    }

    /**
     * Passing Target.SIZE_ORIGINAL for both dimensions keeps the source's full resolution instead
     * of fitting the view, so a very large image costs its full decode memory.
     */
    public static <T> void loadOriginalSize(ImageView imageView, T url) {
        if (imageView == null) {
            return;
        }
        Glide
                .with(imageView.getContext())
                .load(url)
                .fitCenter()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Applies the shared fade, fitCenter() and the placeholder call, but sets no override, so the size of the view
     * decides the decode dimensions.
     */
    public static <T> void loadWithPlaceholder(ImageView imageView, T url, @DrawableRes int placeHolder) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .fitCenter()
                .placeholder(placeHolder)
                .into(imageView);
    }

    /**
     * w and h go to override unchecked, after centerCrop() and dontAnimate(), and fadeOptions is not used.
     */
    public static <T> void loadWithSize(ImageView imageView, T url, int w, int h) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .centerCrop()
                .dontAnimate()
                .override(w, h)
                .into(imageView);
    }

    /**
     * Bitmap variant for a target object that uses the same CenterCrop and CircleCropTransformation pair
     * as loadBitmapWithTransform, plus a placeholder call with placeHolder before transform.
     */
    public static <T> void loadBitmapPlaceholderTarget(Context context, T url, @DrawableRes int placeHolder, SimpleTarget<Bitmap> target) {
        if (context == null || target == null) return;
        Glide
                .with(context)
                .asBitmap()
                .load(url)
                .placeholder(placeHolder)
                .transform(new CenterCrop(), new CircleCropTransformation(context))
                .into(target);
    }

    /**
     * Passes 0.1f to thumbnail before the placeholder call and the CenterCrop plus CircleCropTransformation pair; the
     * transformation is built from the view's Context.
     */
    public static <T> void loadThumbnailTransformed(ImageView imageView, T url, @DrawableRes int placeHolder) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .thumbnail(0.1f)
                .placeholder(placeHolder)
                .transform(new CenterCrop(), new CircleCropTransformation(imageView.getContext()))
                .into(imageView);
    }

    /**
     * Differs from loadThumbnailTransformed in giving placeholder a Drawable instead of a resource id and
     * in passing 0.2f rather than 0.1f to thumbnail.
     */
    public static <T> void loadThumbnailDrawable(ImageView imageView, T url, Drawable placeHolder) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .placeholder(placeHolder)
                .thumbnail(0.2f)
                .transform(new CenterCrop(), new CircleCropTransformation(imageView.getContext()))
                .into(imageView);
    }

    /**
     * Uses the same chain as loadBitmapPlaceholderTarget, but delivers the result to a CustomTarget;
     * a null callback or context skips the load.
     */
    public static <T> void loadBitmapPlaceholderCallback(Context context, T url, @DrawableRes int placeHolder, CustomTarget<Bitmap> callback) {
        if (context == null || callback == null) return;
        Glide
                .with(context)
                .asBitmap()
                .load(url)
                .placeholder(placeHolder)
                .transform(new CenterCrop(), new CircleCropTransformation(context))
                .into(callback);
    }

    /**
     * Combines the shared fade, fitCenter(), placeholder(res) on both sides of DiskCacheStrategy.NONE and
     * skipMemoryCache(true), and the CenterCrop plus CircleCropTransformation pair; loadRoundedPlaceholderTransformed repeats
     * this chain with rounded corners.
     */
    public static <T> void loadTransformedPlaceholder(ImageView imageView, T url, @DrawableRes int res) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .fitCenter()
                .placeholder(res)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(res)
                .transform(new CenterCrop(), new CircleCropTransformation(imageView.getContext()))
                .into(imageView);
    }

    /**
     * The plainest ImageView loader, adding only the shared cross-fade before into(view).
     */
    public static <T> void loadPlain(ImageView imageView, T url) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .into(imageView);
    }

    /**
     * radius reaches RoundedCornersTransformation unchanged through transform, and its unit is whatever
     * that class uses.
     */
    public static <T> void loadRadiusCorners(ImageView imageView, T url, int radius) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .transform(new RoundedCornersTransformation(imageView.getContext(), radius))
                .into(imageView);
    }

    /**
     * Uses the same centerCrop() and dontAnimate() chain as loadWithSize but has no override call.
     */
    public static <T> void loadCenterCropNoAnim(ImageView imageView, T url) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Passes a single RoundedCornersTransformation to transform, while loadRoundedTransform below pairs
     * it with a CenterCrop; otherwise the two chains match.
     */
    public static <T> void loadRoundedPlaceholder(ImageView imageView, T url, int radius, @DrawableRes int placeHolder) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .placeholder(placeHolder)
                .transform(new RoundedCornersTransformation(imageView.getContext(), radius))
                .into(imageView);
    }

    public static <T> void loadRoundedTransform(ImageView imageView, T url, int radius, @DrawableRes int placeHolder) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .placeholder(placeHolder)
                .transform(new CenterCrop(), new RoundedCornersTransformation(imageView.getContext(), radius))
                .into(imageView);
    }

    /**
     * Bitmap counterpart of loadRoundedPlaceholder that delivers to a CustomTarget and builds the
     * transformation from the given context instead of a view.
     */
    public static <T> void loadBitmapRoundedCallback(Context context, T url, int radius, @DrawableRes int placeHolder, CustomTarget<Bitmap> callback) {
        if (context == null || callback == null) return;
        Glide
                .with(context)
                .asBitmap()
                .load(url)
                .placeholder(placeHolder)
                .transform(new RoundedCornersTransformation(context, radius))
                .into(callback);
    }

    /**
     * Rounded-corner counterpart of loadTransformedPlaceholder, with the same fitCenter(), double placeholder,
     * DiskCacheStrategy.NONE and skipMemoryCache(true) steps but RoundedCornersTransformation in place of
     * CircleCropTransformation.
     */
    public static <T> void loadRoundedPlaceholderTransformed(ImageView imageView, T url, int radius, @DrawableRes int placeHolder) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .fitCenter()
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(placeHolder)
                .transform(new CenterCrop(), new RoundedCornersTransformation(imageView.getContext(), radius))
                .into(imageView);
    }

    /**
     * Applies the shared fade followed by fitCenter() and circleCrop(), and takes no placeholder or size arguments.
     */
    public static <T> void loadCropCircle(ImageView imageView, T url) {
        if (imageView == null) return;
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .fitCenter()
                .circleCrop()
                .into(imageView);
    }

    /**
     * Passes a single new CenterCrop to transform after the shared fade, fitCenter() and
     * skipMemoryCache(true).
     */
    public static <T> void loadUncached(ImageView imageView, T url) {
        if (imageView == null) return;
        String identifier = String.valueOf(System.currentTimeMillis());
        Glide
                .with(imageView.getContext())
                .load(url)
                .transition(fadeOptions)
                .fitCenter()
                .skipMemoryCache(true)
                .signature(new ObjectKey(identifier))
                .transform(new CenterCrop())
                .into(imageView);
    }

    /**
     * Has the same guards and endless-loop listener as loadWebpInfinite, but the chain goes
     * straight to into(view) without a placeholder call.
     */
    public static <T> void loadWebpInfiniteSimple(ImageView imageView, T url) {
        if (imageView == null) return;
        if (imageView.getContext() instanceof Activity) {
            Activity activity = (Activity) imageView.getContext();
            if (activity.isDestroyed()) {
                return;
            }
        }
        Glide
                .with(imageView.getContext())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof WebpDrawable) {
                            WebpDrawable webpDrawable = (WebpDrawable) resource;
                            webpDrawable.setLoopCount(-1);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }
}
