/*
 * Singleton wrapper around Glide that turns a string URL or absolute path into a Uri, then issues
 * load, preload or download requests with assorted options: error image, center crop, rounded
 * corners, thumbnail, cache policy and cross-fade. Most Context-based methods first call
 * canRequest and skip empty URLs, returning silently instead of starting a request. The Activity
 * and Fragment overloads do their own lifecycle checks. DownloadTarget is a CustomTarget that
 * reports URLs from its list to onSuccess or onFailed, and its start method issues the request
 * through downloadByListener.
 */
package com.melvidex.everyenjoy.library.util.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.List;

/**
 * Glide图片加载工具类。
 */
public class GlideLoadUtils {
    private String TAG = "ImageLoader";

    private GlideLoadUtils() {
    }

    /**
     * The instance is created on the first call, through the holder class. JVM class
     * initialization makes this thread-safe without locking.
     */
    public static GlideLoadUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    private static class GlideLoadUtilsHolder {
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }

    /**
     * A string starting with content, or matching the web URL pattern, is parsed as a Uri.
     * Anything else is treated as a file path and wrapped with Uri.fromFile. For example,
     * /storage/a.jpg becomes a file Uri. The startsWith check is case-sensitive, and callers pass
     * only strings that are not empty.
     */
    private static boolean isWebUrlOrContentFile(String url) {
        return url.startsWith("content") || Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * 加载图片
     *
     * @param context       上下文。如果context销毁，图片加载会停止。
     * @param url           图片的url或绝对路径
     * @param iv            加载的图片显示在哪个ImageView中
     * @param default_image 错误图片
     * @param <T>           ImageView 或 ImageView 的子类
     */
    public <T extends ImageView> void glideLoad(Context context, String url, T iv, int default_image) {
        // Unlike most siblings, this overload does not check iv, so callers must pass a view that
        // is not null.
        if (!canRequest(context) || TextUtils.isEmpty(url)) return;
        Glide.with(context)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .error(default_image)
             .dontAnimate()
             .into(iv);
    }

    /**
     * 加载图片
     *
     * @param context 上下文。如果context销毁，图片加载会停止。
     * @param url     图片的url或绝对路径
     * @param iv      加载的图片显示在哪个ImageView中
     * @param <T>     ImageView 或 ImageView 的子类
     */
    public <T extends ImageView> void glideLoad(Context context, String url, T iv) {
        if (!canRequest(context) || null == iv || TextUtils.isEmpty(url)) return;
        // thumbnail(0.5f) first shows the same image at half size, then replaces it with the
        // full-size result.
        Glide.with(context)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .dontAnimate()
             .thumbnail(0.5f)
             .into(iv);
    }

    /**
     * 加载图片
     *
     * @param context 上下文。如果context销毁，图片加载会停止。
     * @param url     图片的url或绝对路径
     * @param iv      加载的图片显示在哪个ImageView中
     * @param <T>     ImageView 或 ImageView 的子类
     */
    public <T extends ImageView> void glideLoadCenterCrop(Context context, String url, T iv) {
        // centerCrop scales the image to fill the view and trims the overflow. dontAnimate
        // suppresses the fade when the image appears.
        if (!canRequest(context) || null == iv || TextUtils.isEmpty(url)) return;
        Glide.with(context)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .centerCrop()
             .dontAnimate()
             .thumbnail(0.5f)
             .into(iv);
    }

    /**
     * 加载图片
     *
     * @param context       上下文。如果context销毁，图片加载会停止。
     * @param url           图片的url或绝对路径
     * @param iv            加载的图片显示在哪个ImageView中
     * @param default_image 错误图片
     * @param <T>           ImageView 或 ImageView 的子类
     */
    public <T extends ImageView> void glideLoadCenterCrop(Context context, String url, T iv, int default_image) {
        // Same as the three-argument center-crop load, except that default_image is shown if the
        // load fails.
        if (!canRequest(context) || null == iv || TextUtils.isEmpty(url)) return;
        Glide.with(context)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .centerCrop()
             .dontAnimate()
             .error(default_image)
             .thumbnail(0.5f)
             .into(iv);
    }

    public <T extends ImageView> void glideLoad(Context context, String url, T iv, RequestListener listener) {
        // There is no dontAnimate here, so Glide's default transition applies. The listener hears
        // about success or failure before the view is set, and it can take over setting the view
        // by returning true.
        if (!canRequest(context) || null == iv || TextUtils.isEmpty(url)) return;
        Glide.with(context)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .listener(listener)
             .into(iv);
    }

    /**
     * 加载图片，不使用内存缓存和磁盘缓存
     *
     * @param context 上下文
     * @param url     加载图片的地址
     * @param iv      加载的图片显示在哪个ImageView中
     */
    public <T extends ImageView> void glideLoadWithOutCache(Context context, String url, T iv) {
        // iv is not checked here, so callers must pass a view that is not null.
        if (!canRequest(context) || TextUtils.isEmpty(url)) return;
        // Both the memory and disk caches are skipped, so every call reads and decodes the source
        // again.
        Glide.with(context)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url))
             )
             .skipMemoryCache(true)
             .diskCacheStrategy(DiskCacheStrategy.NONE)
             .into(iv);
    }


    /**
     * 显示本地图片
     *
     * @param context 上下文
     * @param resId   本地图片
     * @param iv      加载的图片显示在哪个ImageView中
     */
    public void glideLoad(Context context, int resId, ImageView iv) {
        if (!canRequest(context)) return;
        // Loads a drawable resource id with no error image or other options.
        Glide.with(context).load(resId).into(iv);
    }

    public void glideLoadAsBitmap(Context context, String url, CustomTarget<Bitmap> target) {
        if (!canRequest(context) || TextUtils.isEmpty(url)) return;
        // asBitmap delivers a decoded Bitmap to the caller's target instead of a Drawable to a
        // view.
        Glide.with(context)
             .asBitmap()
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .into(target);
    }

    /**
     * 显示图片
     *
     * @param activity      与 fragment 无关的页面传入该参数
     * @param url           图片的url或绝对路径
     * @param iv            加载的图片显示在哪个ImageView中
     * @param default_image 错误图片
     */
    public void glideLoad(Activity activity, String url, ImageView iv, @DrawableRes int default_image) {
        // Only a destroyed activity is refused here. Unlike canRequest, a finishing activity still
        // gets a request.
        if (activity.isDestroyed() || TextUtils.isEmpty(url)) return;
        // The cross-fade lasts 300 ms with cross-fading enabled, so the previous drawable fades
        // out while the new one fades in.
        Glide.with(activity)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .centerCrop()
             .error(default_image)
             .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300)
                             .setCrossFadeEnabled(true).build())
             )
             .into(iv);

    }

    /**
     * 显示图片
     *
     * @param fragment      与 fragment 关联的页面传入该参数
     * @param url           图片的url或绝对路径
     * @param iv            加载的图片显示在哪个ImageView中
     * @param default_image 错误图片
     */
    public void glideLoad(Fragment fragment, String url, ImageView iv, @DrawableRes int default_image) {
        // A null fragment or a null getActivity ends the call before Glide.with, which
        // rejects a fragment that is not attached.
        if (null == fragment
                || fragment.getActivity() == null
                || TextUtils.isEmpty(url)) return;

        // Binding to the fragment ties the request to the fragment's lifecycle, not the whole
        // activity's, so it stops with the fragment.
        Glide.with(fragment)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .centerCrop()
             .error(default_image)
             .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300)
                             .setCrossFadeEnabled(true).build())
             )
             .into(iv);

    }

    /**
     * 显示图片
     *
     * @param fragment 与 fragment 关联的页面传入该参数
     * @param url      图片的url或绝对路径
     * @param iv       加载的图片显示在哪个ImageView中
     */
    public void glideLoad(Fragment fragment, String url, ImageView iv) {
        // Same lifecycle guard as the four-argument fragment overload. This load has no error
        // image, crop or transition.
        if (null == fragment || fragment.getActivity() == null
                || TextUtils.isEmpty(url)) return;

        Glide.with(fragment)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .into(iv);

    }

    /**
     * 显示图片
     *
     * @param fragment      与 fragment 关联的页面传入该参数
     * @param url           图片的url或绝对路径
     * @param iv            加载的图片显示在哪个ImageView中
     * @param default_image 错误图片
     */
    public void glideLoad(android.app.Fragment fragment, String url, ImageView iv, @DrawableRes int default_image) {
        if (null == fragment || fragment.getActivity() == null
                || TextUtils.isEmpty(url)) return;

        // The platform Fragment is bound through its Activity, so the request follows the
        // activity's lifecycle rather than the fragment's.
        Glide.with(fragment.getActivity())
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .centerCrop()
             .error(default_image)
             .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300)
                             .setCrossFadeEnabled(true).build())
             )
             .into(iv);

    }

    /**
     * 预加载图片，提前将图片缓存下来
     *
     * @param context 当前页面
     * @param url     加载的url
     */
    public void glidePreload(Context context, String url) {
        if (!canRequest(context) || TextUtils.isEmpty(url)) return;
        // DiskCacheStrategy.DATA caches the original source bytes, so a later load of the same URL
        // can be decoded from disk at any size. preload fetches the image without a target view.
        Glide.with(context)
             //预加载原图
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .diskCacheStrategy(DiskCacheStrategy.DATA)
             .preload();
    }

    /**
     * 加载图片文件
     *
     * @param context 上下文
     * @param file    加载图片的文件
     * @param iv      加载的图片显示在哪个ImageView中
     */
    public void glideLoad(Context context, File file, ImageView iv) {
        if (!canRequest(context) || null == iv) return;
        // A File model is passed as it stands, so no string-to-Uri conversion happens. The file
        // itself is not checked.
        Glide.with(context).load(file)
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .into(iv);
    }

    /**
     * 加载图片带圆角
     *
     * @param context 上下文。如果context销毁，图片加载会停止。
     * @param url     图片的url或绝对路径
     * @param iv      加载的图片显示在哪个ImageView中
     * @param radius  圆角值
     */
    public void glideLoadWithRadius(Context context, String url, ImageView iv, int radius) {
        if (!canRequest(context) || null == iv || TextUtils.isEmpty(url)) return;
        // RoundedCorners takes its radius in pixels. For example, radius 16 rounds each corner
        // with a 16-pixel radius.
        Glide.with(context)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .centerCrop()
             .dontAnimate()
             .transform(new RoundedCorners(radius))
             .thumbnail(0.5f)
             .into(iv);
    }

    /**
     * 加载图片文件，不使用磁盘缓存
     *
     * @param context   上下文
     * @param imageFile 加载图片的文件
     * @param image     加载的图片显示在哪个ImageView中
     */
    public void glideLoadWithOutCache(Context context, File imageFile, ImageView image) {
        if (!canRequest(context) || null == image || null == imageFile) return;
        // Only the disk cache is skipped here, and the memory cache still applies. This differs
        // from the string overload, which skips both.
        Glide.with(context)
             .load(imageFile)
             .diskCacheStrategy(DiskCacheStrategy.NONE)
             .into(image);
    }

    public void downloadOnly(Context context, String url) {
        if (!canRequest(context) || TextUtils.isEmpty(url)) return;
        // download fetches the source into Glide's cache. The future returned by submit is
        // dropped, so this call neither waits nor reports success or failure.
        Glide.with(context)
             .download(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))    //只下载图片，不显示
             .submit();
    }

    /**
     * 下载图片并通过 target 回调结果
     */
    public void downloadByListener(final Context context, String url, DownloadTarget target) {
        // Only a null context or an empty URL is refused, not a finishing Activity as in
        // canRequest. DiskCacheStrategy.ALL caches both the source data and the decoded resource.
        if (null == context || TextUtils.isEmpty(url)) return;
        Glide.with(context)
             .load(isWebUrlOrContentFile(url) ? Uri.parse(url) : Uri.fromFile(new File(url)))
             .diskCacheStrategy(DiskCacheStrategy.ALL)
             .into(target); //只下载图片，不显示
    }

    /**
     * Subclasses must also implement CustomTarget's onLoadCleared, which stays abstract here.
     * index starts at 0 and nothing in this class changes it, so each callback reports
     * urlList.get(0).
     */
    public abstract static class DownloadTarget extends CustomTarget<Drawable> {
        private final Context context;
        private int index = 0;
        private List<String> urlList;

        public DownloadTarget(Context context, List<String> list) {
            super();
            this.context = context;
            this.urlList = list;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            Trace.e("DownloadTarget onResourceReady ");
            // onSuccess receives the URL string, not the drawable. The loaded resource is not
            // passed on.
            onSuccess(this.urlList.get(this.index));
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // A failed load reports the same URL string that was requested, and errorDrawable is
            // not passed on.
            onFailed(this.urlList.get(this.index));
        }

        public void start() {
            // An empty list goes straight to onFailed with an empty string. Otherwise the download
            // for the current URL starts, with this object as the target for the result.
            if (this.index < this.urlList.size()) {
                GlideLoadUtils.getInstance().downloadByListener(context, this.urlList.get(index), this);
            } else {
                onFailed("");
            }
        }

        public abstract void onFailed(String filePath);

        public abstract void onSuccess(String filePath);
    }


    public void pauseRequests(Context context) {
        if (!canRequest(context)) return;
        // Pausing holds back requests tied to this context until resumeRequests is called with the
        // same context.
        Glide.with(context).pauseRequests();
    }

    public void resumeRequests(Context context) {
        // Repeats the canRequest check inline: a null context, or a finishing or destroyed
        // Activity, is ignored.
        if (null == context) return;
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        Glide.with(context).resumeRequests();
    }

    public boolean canRequest(Context context) {
        // Any context that is not null and is not an Activity, such as an Application, always
        // passes. Only an Activity that is finishing or already destroyed is refused.
        if (null == context) return false;
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
