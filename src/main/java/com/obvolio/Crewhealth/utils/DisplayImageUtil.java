/*
 * Builds image URLs for an object-storage root and loads them into views through Glide, with
 * placeholders, resizing, webp conversion and round or rounded-corner crops. Relative paths, and
 * empty ones, get the root returned by ConfigInfoManager in front, and many of them also get an
 * x-oss-process query, built by getImageConfig or inline. Absolute http or https URLs mostly pass
 * through as given. Most public loaders end in displayGlide, which first asks isDestroy whether
 * the context can still host a load and then turns off the transition animation; setRadiusImg and
 * setTopRadiusImageBg make the same check before calling Glide themselves. destroyGlide and
 * clearMemory release what Glide holds, and the getImageFromFile pair shows already decoded
 * bitmaps while keeping nine-patch stretching.
 */
package com.obvolio.Crewhealth.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obvolio.Crewhealth.R;
import com.obvolio.Crewhealth.common.ConfigInfoManager;

public class DisplayImageUtil {

    /**
     * Loads with no placeholder and a transparent error image, so a failed load leaves the view
     * see-through; getPreUrl completes a relative path first.
     */
    public static void setImage(Context context, String url, ImageView view) {
        if (null == view) return;//view为null不往下执行

        RequestOptions options = new RequestOptions().error(R.color.transparent);

        displayGlide(context, getPreUrl(url), options, view);

    }

    /**
     * Delegates to the scale-type setImage overload with the default portrait image; that overload
     * maps CENTER_CROP, CENTER_INSIDE and FIT_CENTER to the matching Glide option and leaves any
     * other scale type to the view.
     */
    public static void setHeadImage(Context context, String url, ImageView view, ImageView.ScaleType scaleType) {
        if (null == view) return;//view为null不往下执行

        RequestOptions options = new RequestOptions();

        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            options.fitCenter();
        }
        setImage(context, getPreUrl(url), view, R.drawable.default_portait_img,scaleType);

    }

    /**
     * Webp conversion is asked for by default.
     */
    public static void setImage(Context context, String url, ImageView view, int defaultImage) {
        setImage(context,url,view,defaultImage,true);
    }

    public static void setImage(Context context, String url, ImageView view, int defaultImage, boolean isWebp) {
        if (null == view) return;//view为null不往下执行

        // One drawable serves as the placeholder while loading, the error image on failure and the
        // fallback.
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultImage);
        options.error(defaultImage);
        options.fallback(defaultImage);

        // An empty or relative path becomes the storage root plus the path; an absolute http or
        // https URL is kept as it is.
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://")))
            url = ConfigInfoManager.getInstance().getOss_root_url() + url;//文件前缀

        // Paths ending in .gif or .mp4 are requested unchanged; for example img/a.png becomes root
        // + img/a.png?x-oss-process=image/format,webp, while img/a.gif gets no query.
        if ((TextUtils.isEmpty(url) || (!url.endsWith(".gif") && !url.endsWith(".mp4"))) && isWebp) {
            //转成webp格式
            url = url + "?x-oss-process=image/format,webp";
        }

        displayGlide(context, url, options, view);

        LogUtils.d("DisplayImageUtil", url);

    }


    /**
     * Builds the URL for a rounded-corner load and leaves the load to setRadiusImg: relative paths
     * get the root and a resize to the view's measured size, and absolute URLs are left alone.
     */
    private static void setRadiusImage(Context context, String url, final ImageView view, int defaultImage, int radius,boolean isCenterCrop) {
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultImage);
        options.error(defaultImage);
        options.fallback(defaultImage);
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on disk,
        // so a repeated rounded thumbnail needs no new download or transform.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        StringBuffer sb = new StringBuffer();
        LogUtils.d("DisplayImageUtil url", url);

        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            //加载图片时都统一用 view.getWidth(), view.getHeight()
            sb.append(ConfigInfoManager.getInstance().getOss_root_url());
            sb.append(url);
            // Before layout the view reports 0 by 0, so a fixed 300 by 300 resize is asked for
            // instead; a 240 by 120 view gives
            // ?x-oss-process=image/resize,m_fill,h_120,w_240/format,webp.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                sb.append(getImageConfig(view.getWidth(), view.getHeight()));
            } else {
                sb.append(getImageConfig(300, 300));
            }
            setRadiusImg(context, sb.toString(), view, radius, isCenterCrop, options);
        } else {
            sb.append(url);
            setRadiusImg(context, sb.toString(), view, radius, isCenterCrop, options);
        }
        LogUtils.d("DisplayImageUtil", sb.toString());
    }

    /**
     * The radius arrives in dp and is turned into pixels before RoundedCorners is built. A URL
     * containing .gif is loaded without the options, so it gets no placeholder or disk-cache
     * setting. Its corners are also applied to animated results decoded as WebpDrawable, through
     * WebpDrawableTransformation.
     */
    private static void setRadiusImg(Context context, String url, ImageView view, int radius, boolean isCenterCrop, RequestOptions options) {
        if (isDestroy(context)) return;
        if (!TextUtils.isEmpty(url) && url.contains(".gif")) {
            RoundedCorners roundedCorners = new RoundedCorners(ScreenUtil.dpToPxInt(context, radius));
            WebpDrawableTransformation wdt = new WebpDrawableTransformation(roundedCorners);
            Glide.with(context).load(url).optionalTransform(roundedCorners).optionalTransform(WebpDrawable.class, wdt).into(view);
        } else {
            RoundedCorners roundedCorners = new RoundedCorners(ScreenUtil.dpToPxInt(context, radius));
            // Optional transforms are applied only when the decoded type supports them, so a type
            // Glide cannot transform still loads instead of failing.
            if (isCenterCrop) {
                Glide.with(context).load(url).optionalCenterCrop().optionalTransform(roundedCorners).dontAnimate().apply(options)
                        .into(view);
            } else {
                Glide.with(context).load(url).optionalTransform(roundedCorners).apply(options).dontAnimate().into(view);
            }
        }
    }

    /**
     * An empty URL cancels any load Glide still has pending for the view and removes its image, so
     * a reused view neither keeps nor later receives the previous picture.
     */
    public static void setDress(Context context, String url, ImageView view) {
        if (null == view) return;//view为null不往下执行

        if (TextUtils.isEmpty(url)) {
            destroyGlide(context, view);
            view.setImageResource(0);
            return;
        }
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://")))
            url = ConfigInfoManager.getInstance().getOss_root_url() + url;//文件前缀

        LogUtils.d("DisplayImageUtil", url);

        // Plain options mean no placeholder, no resizing and no webp query, so the file is fetched
        // as stored.
        RequestOptions options = new RequestOptions();

        displayGlide(context, url, options, view);

    }

    /**
     * The URL is not prefixed here, so a relative path only resolves when the caller has already
     * passed it through getPreUrl, as setHeadImage does.
     */
    public static void setImage(Context context, String url, ImageView view, int defaultImage, ImageView.ScaleType scaleType) {
        if (null == view) return;//view为null不往下执行

        RequestOptions options = new RequestOptions();
        options.placeholder(defaultImage);
        options.error(defaultImage);
        options.fallback(defaultImage);

        // Scale types other than these three add no transform and leave the sizing to Glide and
        // the view.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            options.fitCenter();
        }

        displayGlide(context, url, options, view);

    }

    /**
     * Falls back to defaultHead only when head is null or empty; either way the view's current
     * size chooses the resize, which is 150 by 150 before layout.
     */
    public static void setCommonHeadImage(Context context, String head, String defaultHead, ImageView view) {
        if (null == view) return;//view为null不往下执行

        if (!TextUtils.isEmpty(head)) {
            setHeadImage(context, head, view);
        } else {
            setHeadImage(context, defaultHead, view);
        }
    }

    /**
     * Same fallback, but the load goes through setImageBg, with the rectangular default image and
     * no resize query.
     */
    public static void setCommonHeadImageBg(Context context, String head, String defaultHead, ImageView view) {
        if (null == view) return;//view为null不往下执行

        if (!TextUtils.isEmpty(head)) {
            setImageBg(context, head, view);
        } else {
            setImageBg(context, defaultHead, view);
        }
    }

    /**
     * 加载非webp格式图片
     */
    public static void setHeadImageNoWebp(Context context, String url, ImageView view) {
        if (null == view) return;//view为null不往下执行

        // With isWebp false the query has no format,webp and the gif branch of the full
        // setHeadImage is skipped, so a .gif head goes through displayGlide with the portrait
        // placeholder.
        setHeadImage(context, url, view, view.getWidth(), view.getHeight(), false, false);
    }

    /**
     * 加载宽高比例1:1的方形图片
     */
    public static void setHeadImage(Context context, String url, ImageView view, boolean isCenterCrop) {
        if (null == view) return;//view为null不往下执行

        setHeadImage(context, url, view, view.getWidth(), view.getHeight(), isCenterCrop, true);
    }

    /**
     * 加载宽高比例1:1的方形图片
     */
    public static void setHeadImage(Context context, String url, ImageView view) {
        if (null == view) return;//view为null不往下执行

        setHeadImage(context, url, view, view.getWidth(), view.getHeight());
    }

    /**
     * 设置圆形头像
     *
     * @param context
     * @param url
     * @param avatarIv
     */
    public static void setChatHeadImage(Context context, String url, ImageView avatarIv) {
        if (null == avatarIv) return;//view为null不往下执行

        // Asks the server for a fixed 60 by 60 image whatever the view size, with webp output.
        setHeadImage(context, url, avatarIv, 60, 60, false, true);
    }

    /**
     * 加载头像，传入宽高
     */
    public static void setHeadImage(Context context, String url, ImageView view, int width, int height) {
        if (null == view) return;//view为null不往下执行

        setHeadImage(context, url, view, width, height, false, true);
    }

    /**
     * The head loaders end here. Relative paths get the root, the resize query and, when isWebp is
     * set, format,webp; absolute URLs are loaded unchanged. For example head/1.jpg on an
     * unmeasured view becomes root +
     * head/1.jpg?x-oss-process=image/resize,m_fill,h_150,w_150/format,webp.
     */
    public static void setHeadImage(Context context, String url, ImageView view, int width, int height, boolean isCenterCrop, boolean isWebp) {
        if (null == view) return;//view为null不往下执行

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_portait_img);
        options.error(R.drawable.default_portait_img);
        options.fallback(R.drawable.default_portait_img);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        StringBuffer sb = new StringBuffer();
        //判断是否是网络图片
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            sb.append(ConfigInfoManager.getInstance().getOss_root_url());//拼接、、后拼表头
            sb.append(url);//url路径
            if (width > 0 && height > 0) {
                sb.append(getImageConfig(width, height, isWebp));
            } else {
                sb.append(getImageConfig(150, 150, isWebp));
            }
            // The .gif test looks at the raw path, not the built URL. With webp output the
            // animation is decoded as a WebpDrawable, so the circle crop is wrapped in
            // WebpDrawableTransformation. This branch does not apply the options, so no portrait
            // placeholder is shown.
            if (!TextUtils.isEmpty(url) && url.endsWith(".gif") && isWebp) {
                CircleCrop circleCrop = new CircleCrop();
                WebpDrawableTransformation wdt = new WebpDrawableTransformation(circleCrop);
                Glide.with(context).load(sb.toString()).optionalTransform(WebpDrawable.class, wdt).into(view);
            } else {
                displayGlide(context, sb.toString(), options, view);
            }
        } else {
            sb.append(url);
            displayGlide(context, sb.toString(), options, view);
        }
        LogUtils.d("DisplayImageUtil", sb.toString());
    }

    /**
     * Webp output is asked for by default.
     */
    public static String getImageConfig(int w, int h) {
        return getImageConfig(w,h,true);
    }

    /**
     * Height is written before width: getImageConfig(120, 80, false) gives
     * ?x-oss-process=image/resize,m_fill,h_80,w_120. The result begins with ?, so it must be
     * appended to a URL that has no query of its own.
     */
    public static String getImageConfig(int w, int h,boolean isWebp) {
        StringBuffer sb = new StringBuffer();
        sb.append("?x-oss-process=image/resize,m_fill,");
        sb.append("h_");
        sb.append(h);
        sb.append(",");
        sb.append("w_");
        sb.append(w);
        if (isWebp) {
            sb.append("/format,webp");
        }
        return sb.toString();
    }

    /**
     * @param context
     * @param url
     * @param view
     */
    public static void setFloatImage(Context context, String url, ImageView view) {
        if (null == view) return;//view为null不往下执行

        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_portait_img);
        options.error(R.drawable.default_portait_img);
        options.fallback(R.drawable.default_portait_img);
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            sb.append(ConfigInfoManager.getInstance().getOss_root_url());
            sb.append(url);
            // Both sides are 30 dp turned into pixels, so on a 3x screen the query asks for
            // h_90,w_90; no webp conversion is asked for.
            sb.append(getImageConfig(ScreenUtil.dp2px(context, 30.0F), ScreenUtil.dp2px(context, 30.0F), false));
        } else {
            sb.append(url);
        }

        displayGlide(context, sb.toString(), options, view);
    }

    /**
     * 无过度效果的
     *
     * @param context
     * @param url
     * @param view
     */
    public static void setHeadNoAnimImage(Context context, String url, ImageView view) {
        if (null == view) return;//view为null不往下执行

        // Center crop only and no placeholder; the missing transition comes from dontAnimate in
        // displayGlide, which every load routed there shares.
        RequestOptions options = new RequestOptions();
        options.centerCrop();

        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            url = ConfigInfoManager.getInstance().getOss_root_url() + url;
        }

        displayGlide(context, url, options, view);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param view
     * @param isWebp
     */
    public static void setImageBg(Context context, String url, ImageView view, boolean isWebp) {
        // The rectangular default serves as placeholder, error image and fallback; with isWebp
        // false the original format is kept.
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            setImage(context, ConfigInfoManager.getInstance().getOss_root_url() + url, view, R.drawable.default_rect_img, isWebp);
        } else {
            setImage(context, url, view, R.drawable.default_rect_img, isWebp);
        }
    }

    /**
     * 加载图片
     */
    public static void setImageBg(Context context, String url, ImageView view) {
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            setImage(context, ConfigInfoManager.getInstance().getOss_root_url() + url, view, R.drawable.default_rect_img);
        } else {
            setImage(context, url, view, R.drawable.default_rect_img);
        }
    }

    /**
     * Center-cropped rounded corners with the rectangular default; the radius is in dp.
     */
    public static void setRadiusImageBg(Context context, String url, final ImageView view, final int radius) {

        setRadiusImage(context, url, view, R.drawable.default_rect_img, radius, true);

    }

    public static void setRadiusImageBg(Context context, String url, final ImageView view, final int radius,boolean isCenterCrop) {

        setRadiusImage(context, url, view, R.drawable.default_rect_img, radius, isCenterCrop);

    }

    /**
     * 图片只有上部有圆角
     */
    public static void setTopRadiusImageBg(Context context, String url, final ImageView view, final int radius,boolean isCenterCrop) {
        // The URL is built as in setRadiusImage, resized to the view or to 300 by 300, but Glide
        // is called without RequestOptions, so there is no placeholder, error image or disk-cache
        // setting.
        StringBuffer sb = new StringBuffer();

        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            //加载图片时都统一用 view.getWidth(), view.getHeight()
            sb.append(ConfigInfoManager.getInstance().getOss_root_url());
            sb.append(url);
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                sb.append(getImageConfig(view.getWidth(), view.getHeight()));
            } else {
                sb.append(getImageConfig(300, 300));
            }
        } else {
            sb.append(url);
        }
        // The destroyed-context check sits after the URL is built and before any Glide call,
        // because Glide.with refuses an Activity that is already destroyed.
        if (isDestroy(context)) return;
        // Here a gif is recognised by the path ending in .gif, whereas setRadiusImg looks for .gif
        // anywhere in the URL.
        if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, ScreenUtil.dpToPxInt(context, radius));
            roundedCornersTransform.setNeedCorner(true, true, false, false);
            WebpDrawableTransformation wdt = new WebpDrawableTransformation(roundedCornersTransform);
            Glide.with(context).load(sb.toString()).optionalTransform(roundedCornersTransform).optionalTransform(WebpDrawable.class, wdt)
                    .into(view);
        } else {
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, ScreenUtil.dpToPxInt(context, radius));
            roundedCornersTransform.setNeedCorner(true, true, false, false);
            if (isCenterCrop) {
                Glide.with(context).load(sb.toString()).optionalCenterCrop().optionalTransform(roundedCornersTransform).dontAnimate().into(view);
            } else {
                Glide.with(context).load(sb.toString()).optionalTransform(roundedCornersTransform).dontAnimate().into(view);
            }
        }
    }

    /**
     * 只有圆角
     *
     * @param context
     * @param url
     * @param view
     * @param radius
     */
    public static void setRadiusImageNoBg(Context context, String url, final ImageView view, final int radius) {

        // The radius goes to GlideRoundTransform without the dp-to-pixel step used in
        // setRadiusImg, and the URL gets no resize or webp query.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_rect_img);
        options.error(R.drawable.default_rect_img);
        options.fallback(R.drawable.default_rect_img);
        options.transform(new GlideRoundTransform(context, radius));
        StringBuffer sb = new StringBuffer();
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            sb.append(ConfigInfoManager.getInstance().getOss_root_url() + url);
        } else {
            sb.append(url);
        }
        LogUtils.d("DisplayImageUtil", sb.toString());

        displayGlide(context, sb.toString(), options, view);

    }

    public static void setListImage(Context context, String url, ImageView view) {
        // Loads with the default rectangle and with webp conversion, through the four-argument
        // setImage.
        setImage(context, url, view, R.drawable.default_rect_img);
    }

    /**
     * 动图、特效礼物
     *
     * @param context
     * @param headUrl
     * @param view
     */
    public static void setGiftImage(Context context, String headUrl, ImageView view) {
        if (null == view) return;

        String url = headUrl;
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            url = ConfigInfoManager.getInstance().getOss_root_url() + url;
        }

        // Gifts use DiskCacheStrategy.ALL and no webp query, so an animated file is fetched in its
        // stored format and kept on disk after the first download.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        displayGlide(context, url, options, view);

    }
    public static void setGiftImage(Context context, String headUrl, ImageView view, ImageView.ScaleType scaleType) {
        if (null == view) return;

        String url = headUrl;
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            url = ConfigInfoManager.getInstance().getOss_root_url() + url;
        }

        RequestOptions options = new RequestOptions();

        // Same as the three-argument form, with the scale-type crop added.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            options.fitCenter();
        }
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        displayGlide(context, url, options, view);

    }

    /**
     * 动图、特效礼物
     *
     * @param context
     * @param headUrl
     * @param view
     */
    public static void setGiftImage(Context context, String headUrl, String defaultUrl, ImageView view) {

        String url = headUrl;
        // An empty headUrl is replaced by defaultUrl before the root is added.
        if (url.isEmpty()) url = defaultUrl;
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            url = ConfigInfoManager.getInstance().getOss_root_url() + url;
        }

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        displayGlide(context, url, options, view);

    }

    public static void setGiftImage(Context context, String headUrl, String defaultUrl, ImageView view, ImageView.ScaleType scaleType) {
        if (null == view) return;

        StringBuffer sb = new StringBuffer();

        String url = headUrl;
        if (url.isEmpty()) url = defaultUrl;
        if (TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
            sb.append(ConfigInfoManager.getInstance().getOss_root_url() + url);
        } else {
            sb.append(url);
        }

        RequestOptions options = new RequestOptions();
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            options.centerCrop();
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            options.centerInside();
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            options.fitCenter();
        }
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        // The resize query here is written out inline and is added to absolute URLs too, unlike
        // the other loaders. A zero width or height switches both sides to 300, so a 0 by 200 view
        // asks for h_300,w_300.
        int w = view.getWidth();
        int h = view.getHeight();

        if (w == 0 || h == 0) {
            w = 300;
            h = 300;
        }

        sb.append("?x-oss-process=image/resize,m_fill,");
        sb.append("h_");
        sb.append(h);
        sb.append(",");
        sb.append("w_");
        sb.append(w);
        sb.append("/format,webp");

        displayGlide(context, sb.toString(), options, view);

    }

    public static void setImagePathBg(Context context, String path, ImageView view) {
        // The path goes through setImage, so it gets the root in front unless it begins with http
        // or https.
        setImage(context, path, view, R.drawable.default_rect_img);
    }

    public static void setLocalImagePathBg(Context context, String path, ImageView view) {
        // The path reaches setLocalImage with no root in front.
        setLocalImage(context, path, view, R.drawable.default_rect_img);
    }

    /**
     * Glide receives the path as it is, center-cropped, so it can be a file path or any other
     * model string Glide accepts.
     */
    public static void setLocalImage(Context context, String path, ImageView view, int defaultImage) {
        if (null == view) return;//view为null不往下执行

        RequestOptions options = new RequestOptions();
        options.placeholder(defaultImage);
        options.error(defaultImage);
        options.fallback(defaultImage);
        options.centerCrop();

        displayGlide(context, path, options, view);
    }

    /**
     * url拼接前缀
     * @param url
     * @return
     */
    public static String getPreUrl(String url){
        // Applies the same rule the loaders use inline: empty or non-http input gets the root in
        // front, so an empty path returns the root alone.
        return TextUtils.isEmpty(url) || (!url.startsWith("http://") && !url.startsWith("https://"))
                ? ConfigInfoManager.getInstance().getOss_root_url() + url : url;
    }
    public static void setCommonRadiusHeadImageBg(Context context, String head, String defaultHead, ImageView view, int radius,boolean isCenterCrop) {
        // An empty head falls back to defaultHead, and that fallback is center-cropped whatever
        // isCenterCrop says.
        if (!TextUtils.isEmpty(head)) {
            setRadiusImageBg(context, head, view, radius,isCenterCrop);
        } else {
            setRadiusImageBg(context, defaultHead, view, radius);
        }
    }

    public static String getWholeHeadUrl(String head) {
        // Same rule as getPreUrl, for callers that need the full head URL as text.
        return TextUtils.isEmpty(head) || (!head.startsWith("http://") && !head.startsWith("https://"))
                ? ConfigInfoManager.getInstance().getOss_root_url() + head : head;
    }

    public static void getImageFromFile(ImageView imageView, Bitmap bitmap){
        if(bitmap==null || imageView==null) return;

        // A bitmap decoded from a compiled nine-patch carries a chunk that describes its stretch
        // areas. With a chunk it is wrapped in a NinePatchDrawable with an empty Rect, meaning no
        // padding; without one it is drawn as a plain BitmapDrawable.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (NinePatch.isNinePatchChunk(chunk)) {
            imageView.setImageDrawable(new NinePatchDrawable(imageView.getContext().getResources(), bitmap, chunk, new Rect(), null));
        } else {
            imageView.setImageDrawable(new BitmapDrawable(bitmap));
        }
    }

    public static void getImageFromFile(TextView textView, Bitmap bitmap){
        if(bitmap==null || textView==null) return;

        byte[] chunk = bitmap.getNinePatchChunk();
        // Set as the background, so a nine-patch stretches to fit the text.
        if (NinePatch.isNinePatchChunk(chunk)) {
            textView.setBackground(new NinePatchDrawable(textView.getContext().getResources(), bitmap, chunk, new Rect(), null));
        } else {
            textView.setBackground(new BitmapDrawable(bitmap));
        }
    }

    /**
     * 加载图片
     * @param context
     * @param url
     * @param options
     * @param view
     */
    private static void displayGlide(Context context, String url, RequestOptions options,
                                     ImageView view) {
        // Glide.with throws for an Activity that is already destroyed, so the load is dropped
        // instead.
        if (isDestroy(context)) {
            return;
        }

        // dontAnimate turns off the placeholder-to-image transition for every load routed here.
        Glide.with(context).load(url).apply(options).dontAnimate().into(view);


    }

    /**
     * Glide销毁相关联的View
     * @param context
     * @param view
     */
    public static void destroyGlide(Context context, View view) {
        // Only ImageViews are cleared; clearing cancels the view's pending request and lets Glide
        // release the resource it held for it. Exceptions, such as Glide refusing a destroyed
        // Activity, are printed and swallowed.
        if (context != null && view instanceof ImageView) {
            LogUtils.d("onViewRecycled----------------------------");

            try {
                //主动释放资源占用
                Glide.with(context).clear(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清理缓存
     * @param activity
     */
    public static void clearMemory(Activity activity){
        // Glide's clearMemory must run on the main thread; a destroyed Activity is skipped.
        if(activity !=null && !activity.isDestroyed()){
            Glide.get(activity).clearMemory();
        }
    }

    /**
     * 当前context是否被销毁
     * @param context
     * @return
     */
    public static boolean isDestroy(Context context) {
        // A null context counts as destroyed, so callers skip the load.
        if (context == null) {
            return true;
        }
        // A finishing Activity is treated as gone too; any context that is not an Activity, such
        // as the application, always counts as usable.
        if (context instanceof Activity) {
            return ((Activity) context).isDestroyed() || ((Activity) context).isFinishing();
        }
        return false;
    }

}
