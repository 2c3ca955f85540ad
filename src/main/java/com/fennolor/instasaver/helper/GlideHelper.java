/*
 * Glide app module that sets image-loading defaults: 20 MB memory and disk caches, default request
 * options for every request, and URL loading through an OkHttp client from TlsHttpClient.
 * applyOptions and registerComponents are the AppGlideModule hooks Glide uses when it builds its
 * instance. The static block also prepares a cross-fade factory and center-crop and fit-center
 * options at the thumbnail size.
 */
package com.fennolor.instasaver.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.fennolor.instasaver.helper.util.TlsHttpClient;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

public class GlideHelper extends AppGlideModule {

    private static DrawableCrossFadeFactory crossFadeFactory;
    /**
     * sqrt(512 × 1536) = sqrt(786432) ≈ 886.8, rounded up to 887: a square with about the pixel
     * count of a 512x1536 image.
     */
    private static final int thumbnailSize = (int) Math.ceil(Math.sqrt(512f * 1536f));
    private static RequestOptions centerCropOptions;
    private static RequestOptions fitCenterOptions;

    static {
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        // The old image fades out while the new one fades in, rather than the new one simply
        // drawing over it.
        builder.setCrossFadeEnabled(true);
        crossFadeFactory = builder.build();
        RequestOptions centerCropBuilder = new RequestOptions();
        // Each of these options is built once with an 887x887 size and its transform.
        centerCropOptions = centerCropBuilder.override(thumbnailSize, thumbnailSize).apply(RequestOptions.centerCropTransform());
        RequestOptions fitCenterBuilder = new RequestOptions();
        fitCenterOptions = fitCenterBuilder.override(thumbnailSize, thumbnailSize).apply(RequestOptions.fitCenterTransform());
    }

    private static RequestOptions createRequestOptions() {
        // Defaults for every request: 887 px size, no animation, lossless PNG at quality 100, only
        // the transformed result cached on disk, ARGB_8888 decoding, and the memory cache on. For
        // the day key, e.g. 172800000 ms divided by 86400000 gives day 2.
        return new RequestOptions()
                .signature(
                        new ObjectKey(Long.valueOf(System.currentTimeMillis() / (1000 * 60 * 60 * 24)))) // signature changes once a day, so cached images are refreshed every 24h
                .override(thumbnailSize, thumbnailSize)
                .dontAnimate()
                .encodeFormat(Bitmap.CompressFormat.PNG)
                .encodeQuality(100)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .skipMemoryCache(false);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 20 MB for both the memory and the disk cache
        long cacheSizeBytes = 20971520;
        builder.setMemoryCache(new LruResourceCache(cacheSizeBytes));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheSizeBytes));
        // Every request starts from these options unless it sets its own.
        builder.setDefaultRequestOptions(createRequestOptions());
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpUrlLoader.Factory factory =
                new OkHttpUrlLoader.Factory(TlsHttpClient.createClient());
        // replace swaps out Glide's default URL loader, so every GlideUrl fetch goes through the
        // OkHttp client.
        glide.getRegistry().replace(GlideUrl.class, InputStream.class, factory);
    }
}
