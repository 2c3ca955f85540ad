/*
 * Extends Glide's request manager so that every typed request it creates is an AppRequestBuilder
 * and every options object it stores is an AppRequestOptions. as builds the subtype directly. The
 * casts in asBitmap, asDrawable and the load overloads rely on the base versions creating their
 * builders through as. setRequestOptions converts plain options before handing them to the base
 * class.
 */
package com.fennolor.instasaver.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle,
            RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Typed builders from this manager are created here, which is what the casts in the other
        // overrides depend on.
        return new AppRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    // wraps plain request options in AppRequestOptions before they are applied
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already the subtype pass through unchanged, so nothing is wrapped
        // twice.
        if(!(requestOptions instanceof AppRequestOptions)) {
            // apply copies the given settings onto a fresh instance, e.g. a plain RequestOptions
            // with centerCrop becomes an AppRequestOptions with centerCrop.
            requestOptions = new AppRequestOptions().apply(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }

}
