package com.fennolor.instasaver.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import b.b.a.c.i;
import b.b.a.o;

/**
 * Request manager that hands out AppRequestBuilder instances so chained calls keep the narrowed
 * types.
 */
public class AppRequestManager extends o {

    public AppRequestManager(b.b.a.e_2 glide, i lifecycle,
            b.b.a.c.o treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // Every typed load goes through here, which is why the casts in the other overrides hold.
        return new AppRequestBuilder<>(this.d, this, resourceClass, this.e);
    }

    @Override
    public AppRequestBuilder<Bitmap> a() {
        return (AppRequestBuilder<Bitmap>) super.a();
    }

    @Override
    public AppRequestBuilder<Drawable> a(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.a(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> a(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.a(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> a(String string) {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    public AppRequestBuilder<Drawable> b() {
        return (AppRequestBuilder<Drawable>) super.b();
    }

    // wraps plain request options in AppRequestOptions before they are applied
    @Override
    protected void a(b.b.a.f.f requestOptions) {
        if(!(requestOptions instanceof AppRequestOptions)) {
            // Copies the given options into a fresh AppRequestOptions, so the superclass always
            // receives this subtype.
            requestOptions = new AppRequestOptions().a(requestOptions);
        }
        super.a(requestOptions);
    }

}
