/*
 * Wraps Universal Image Loader's global ImageLoader. init gives it the library's default
 * configuration, and displayImage builds per-call display options and hands the load over. init
 * must run before any displayImage call, because the loader needs a configuration first.
 */
package com.garridor.android.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * The app's one image loader, over Universal Image Loader. The three ints are the drawables shown
 * while loading, for an empty url and on failure (0 for none); cache keeps the image in memory and
 * on disk.
 */
public class ImageLoaderManager {

    /**
     * The instance is created eagerly when the class loads, and the manager holds no state of its
     * own.
     */
    private static final ImageLoaderManager sInstance = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    public void displayImage(String url, int loadingRes, int emptyRes, int failRes, boolean cache,
            ImageLoadingListener listener, ImageView imageView, ImageLoadingProgressListener progressListener) {
        // Options are built anew on every call, so each view can use its own placeholders and
        // cache choice.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingRes)
                .showImageForEmptyUri(emptyRes).showImageOnFail(failRes)
                .cacheInMemory(cache).cacheOnDisk(cache).build();
        // The library loads asynchronously and sets the result on imageView, while listener and
        // progressListener receive its callbacks.
        ImageLoader.getInstance().displayImage(url, imageView, options, listener, progressListener);
    }
}
