/*
 * Process-wide image loader with ready-made options for ordinary images and round user avatars.
 * Its static initializer also works out a content width from the screen. The class must therefore
 * not be touched before PolymerApplication.onCreate has run.
 */
package com.garbera.polymer.util.loader;

import android.widget.ImageView;

import com.garbera.polymer.R;
import com.garbera.polymer.common.PolymerApplication;
import com.garbera.polymer.util.DisplayUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DefaultImageLoader extends BaseImageLoader  {

    static DefaultImageLoader instance;

    public static final int imageWidth;
    public static final int dimenMargin;

    static {
        // If PolymerApplication.getInstance() is still null, this initializer throws and the class
        // cannot be used afterwards.
        instance = new DefaultImageLoader();

        dimenMargin = PolymerApplication.getInstance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        // Screen width minus dimen_10 on each side. For example, a 1080 px screen with a 30 px
        // offset gives 1020.
        imageWidth = DisplayUtils.getScreenWidth(PolymerApplication.getInstance().getApplicationContext()) - PolymerApplication.getInstance().getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10) * 2;
    }

    public static DefaultImageLoader getInstance() {
        return instance;
    }

    public void displayImage(ImageView view, String url) {
        displayImage(view, url, getDefaultOptions());
    }

    public void displayAvatar(ImageView view, String url) {
        displayImage(view, url, getAvatarOptions());
    }

    /**
     * Built on first call and kept in the inherited userOptions field. The default-user image
     * covers loading, empty and failed URLs, and corners are rounded with radius 100.
     */
    public DisplayImageOptions getAvatarOptions() {
        if (userOptions == null) {
            userOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.ic_defaultuser_64)
                    .showImageForEmptyUri(R.mipmap.ic_defaultuser_64)
                    .showImageOnFail(R.mipmap.ic_defaultuser_64)
                    .displayer(new RoundedBitmapDisplayer(100))
                    .cacheInMemory(true)
                    .cacheOnDisk(true).build();
        }

        return userOptions;
    }

}
