/*
 * Wraps the shared Universal Image Loader. For URLs containing one image-host marker, it swaps the
 * address for a sized thumbnail URL, built from the view's dimensions and the stored image-quality
 * preference. Other URLs pass through unchanged. The three-argument displayImage works out the
 * size, then hands off to the five-argument form, which strips the query and builds the thumbnail
 * URL.
 */
package com.garbera.polymer.util.loader;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.garbera.polymer.util.PrefsManager;
import com.garbera.polymer.util.image.ImageUrlBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public  class BaseImageLoader {

    protected ImageLoader imageLoader;

    protected DisplayImageOptions userOptions;

    protected DisplayImageOptions defaultOptions;

    public BaseImageLoader() {
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Created on first call and reused: memory and disk caching only, with no placeholders.
     */
    public DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk( true).build();
        }
        return defaultOptions;
    }


    private String resizeUrl(String url, int width, int height) {
        // Reads image_quality_value, which defaults to 2. A value of 2 maps to quality 0 and any
        // other value to 1. PrefsManager must already be initialized, or getInstance throws.
        int qualitySetting = PrefsManager.getInstance().getPrefs().getInt("image_quality_value", 2);
        int quality = qualitySetting == 2?0:1;
        return ImageUrlBuilder.thumbnailUrl(url, width, height, quality);
    }

    //处理网址 进行资源检测
    public void displayImage(ImageView view, String url, DisplayImageOptions config) {
        if (url != null && url.contains("img7.imagehost.example")) {
            int resizeHeight = 0;
            int n = url.indexOf("?");
            // The query is cut at the first '?', but only when the '?' is not at index 0.
            String path = (n > 0) ? url.substring(0, n) : url;
            int height = view.getHeight();
            int width = view.getWidth();
            // A view that is not yet laid out reports 0, so its layout params stand in.
            // MATCH_PARENT and WRAP_CONTENT are negative and become 0 below. For example, width
            // MATCH_PARENT with height 200 requests a 0 by 200 thumbnail.
            if (height == 0 || width == 0) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                height = lp.height;
                width = lp.width;
            }
            resizeHeight = height < 0 ? 0 : height;
            width = width < 0 ? 0 : width;
            // With no usable size, the stripped path is loaded without a thumbnail URL.
            if (resizeHeight == 0 && width == 0) {
                imageLoader.displayImage(path, view, config);
            } else {
                // Passes the original url; the five-argument form strips the query itself.
                displayImage(view, url, config, width, resizeHeight);
            }
        } else {
            imageLoader.displayImage(url, view, config);
        }
    }

    public void displayImage(ImageView view, String url, DisplayImageOptions config, int w, int h) {
        if (url != null && url.contains("img7.imagehost.example")) {
            int n = url.indexOf("?");
            String path = (n > 0) ? url.substring(0, n) : url;
            path = resizeUrl(path, w, h);
            imageLoader.displayImage(path, view, config);
        } else {
            imageLoader.displayImage(url, view, config);
        }
    }

}
