/*
 * Final subclass of Glide's RequestOptions that re-declares each chainable option method to return
 * AppRequestOptions, so chains keep the subtype. lock returns this after the base call. The other
 * overrides delegate to RequestOptions and cast the result, which depends on the base returning
 * this object or a copy with the same runtime class. AppRequestManager.setRequestOptions copies
 * plain options into an instance of this class.
 */
package com.fennolor.instasaver.helper;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public AppRequestOptions lock() {
        // Once locked, the base class rejects further changes unless autoClone is enabled.
        super.lock();
        return this;
    }

    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    public AppRequestOptions autoClone() {
        // Like lock, but later setters work on a copy, so the shared instance stays as it was.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Scales the target size, e.g. 0.25 turns an 800 px target into 200 px.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestOptions encodeQuality(int quality) {
        // Quality ranges from 0 to 100; GlideHelper's defaults pair 100 with PNG.
        return (AppRequestOptions) super.encodeQuality(quality);
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        // Fixes the decode size in pixels, e.g. override(887, 887) as used in GlideHelper.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> options) {
        // Merges the settings from options onto this object.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions format(DecodeFormat format) {
        // Sets the decode bitmap format, e.g. PREFER_ARGB_8888 in GlideHelper's defaults.
        return (AppRequestOptions) super.format(format);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        // A new key makes cached entries stored under the old key miss; GlideHelper uses a per-day
        // key.
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean value) {
        return (AppRequestOptions) super.skipMemoryCache(value);
    }

    @Override
    public AppRequestOptions dontAnimate() {
        // Turns off the transition animation when the image is shown.
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public AppRequestOptions clone() {
        // The cast needs the copy to keep this class as its runtime class.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions dontTransform() {
        // Drops any transformation set earlier, e.g. a previous centerCrop.
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    public AppRequestOptions disallowHardwareConfig() {
        // Keeps decoded bitmaps out of hardware memory, so their pixels remain readable.
        return (AppRequestOptions) super.disallowHardwareConfig();
    }
}
