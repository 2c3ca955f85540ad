package com.fennolor.instasaver.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import b.b.a.f.a_2;
import b.b.a.j;
import b.b.a.m;
import b.b.a.o;

import com.bumptech.glide.load.b.s;
import com.bumptech.glide.load.d.a.k;
import com.bumptech.glide.load.i;

/**
 * Request builder that narrows every chained return type to AppRequestBuilder so the generic
 * TranscodeType is kept across calls.
 */
public class AppRequestBuilder<TranscodeType> extends m<TranscodeType> implements Cloneable {

    /**
     * Package-private: instances are made by AppRequestManager, which passes itself as the request
     * manager.
     */
    AppRequestBuilder(b.b.a.e_2 glide, o requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> L() {
        return (AppRequestBuilder<TranscodeType>) super.L();
    }

    @Override
    public AppRequestBuilder<TranscodeType> M() {
        return (AppRequestBuilder<TranscodeType>) super.M();
    }

    @Override
    public AppRequestBuilder<TranscodeType> N() {
        return (AppRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(b.b.a.f.e_2<TranscodeType> requestListener) {
        // Returns this after the superclass call instead of casting its result, so the chain stays
        // on this instance.
        super.a(requestListener);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(String string) {
        super.a(string);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(Uri uri) {
        super.a(uri);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(a_2<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Raw cast; the clone keeps the same TranscodeType because cloning copies the runtime
        // object.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(j priority) {
        return (AppRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(s strategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(k downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(com.bumptech.glide.load.g option) {
        return (AppRequestBuilder<TranscodeType>) super.a(option);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(com.bumptech.glide.load.m<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> a(i<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(Class<?> decodeClass) {
        return (AppRequestBuilder<TranscodeType>) super.a(decodeClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(boolean isEnabled) {
        return (AppRequestBuilder<TranscodeType>) super.a(isEnabled);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.b(flag);
    }

}
