package com.fennolor.instasaver.helper;

import android.content.Context;
import android.graphics.Bitmap;

import b.b.a.d.a_2;
import b.b.a.f_2;
import b.b.a.g.c_2;
import b.b.a.k;

import com.bumptech.glide.load.b.s;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.c.l;

import java.io.InputStream;

/**
 * Glide module: sets cache sizes and default request options, and routes network loads through the
 * shared HTTP client.
 */
public class GlideHelper extends a_2 {

    private static b.b.a.f.b.a_2  cacheOptions;
    /**
     * Square side of an area equal to 512 x 1536 pixels: sqrt(786432) ≈ 886.8, rounded up to 887.
     */
    private static final int thumbnailSize = (int) Math.ceil(Math.sqrt(512f * 1536f));
    private static b.b.a.f.f centerCropOptions;
    private static b.b.a.f.f fitCenterOptions;

    static {
        b.b.a.f.b.a_2.a_3 builder = new b.b.a.f.b.a_2.a_3();
        builder.a(true);
        cacheOptions = builder.a();
        b.b.a.f.f croptBuilder = new b.b.a.f.f();
        centerCropOptions = croptBuilder.a(thumbnailSize, thumbnailSize).a(b.b.a.f.f.O());
        b.b.a.f.f fixBuilder = new b.b.a.f.f();
        fitCenterOptions = fixBuilder.a(thumbnailSize, thumbnailSize).a(b.b.a.f.f.P());
    }

    private static b.b.a.f.f createRequestOptions() {
        return new b.b.a.f.f()
                .a(
                        new c_2(Long.valueOf(System.currentTimeMillis() / (1000 * 60 * 60 * 24)))) // signature changes once a day, so cached images are refreshed every 24h
                .a(thumbnailSize, thumbnailSize)
                .b()
                .a(Bitmap.CompressFormat.PNG)
                .a(100)
                .a(s.d)
                .a(b_2.PREFER_ARGB_8888)
                .a(false);
    }

    @Override
    public void a(Context context, f_2 builder) {
        // 20 MB for both the memory and the disk cache
        long cacheSizeBytes = 20971520;
        builder.a(new com.bumptech.glide.load.b.b.h(cacheSizeBytes));
        builder.a(new com.bumptech.glide.load.b.b.g(context, cacheSizeBytes));
        builder.a(createRequestOptions());
    }

    @Override
    public void a(Context context, b.b.a.e_2 glide, k registry) {
        com.bumptech.glide.integration.okhttp3.c_2.a_2 factory =
                new com.bumptech.glide.integration.okhttp3.c_2.a_2(com.fennolor.instasaver.helper.common.HttpClientProvider.getClient());
        // Replaces the loader for this model type so image fetches share the app's HTTP client
        // rather than Glide's default one.
        glide.g().b(l.class, InputStream.class, factory);
    }
}
