package com.fennolor.instasaver.helper;

import android.graphics.Bitmap;

import b.b.a.f.a_2;
import b.b.a.j;

import com.bumptech.glide.load.b.s;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.d.a.k;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.m;

/**
 * Request options whose overrides only narrow the return type, so chained calls keep
 * AppRequestOptions without casts at call sites.
 */
public final class AppRequestOptions extends b.b.a.f.f implements Cloneable {

    @Override
    public AppRequestOptions K() {
        // Returns this rather than the superclass result, so the chain continues on this object
        // whatever the superclass returns.
        super.K();
        return this;
    }

    @Override
    public AppRequestOptions L() {
        // Each cast assumes the superclass returns this object or a copy of it of the same runtime
        // class; any other return type fails with ClassCastException.
        return (AppRequestOptions) super.L();
    }

    @Override
    public AppRequestOptions M() {
        return (AppRequestOptions) super.M();
    }

    @Override
    public AppRequestOptions N() {
        return (AppRequestOptions) super.N();
    }

    @Override
    public AppRequestOptions a() {
        return (AppRequestOptions) super.a();
    }

    @Override
    public AppRequestOptions a(float sizeMultiplier) {
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public AppRequestOptions a(int quality) {
        return (AppRequestOptions) super.a(quality);
    }

    @Override
    public AppRequestOptions a(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    @Override
    public AppRequestOptions a(Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.a(format);
    }

    @Override
    public AppRequestOptions a(a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public AppRequestOptions a(j priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @Override
    public AppRequestOptions a(s diskCacheStrategy) {
        return (AppRequestOptions) super.a(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions a(b_2 format) {
        return (AppRequestOptions) super.a(format);
    }

    @Override
    public AppRequestOptions a(k strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @Override
    public AppRequestOptions a(com.bumptech.glide.load.g key) {
        return (AppRequestOptions) super.a(key);
    }

    @Override
    public <Y> AppRequestOptions a(i<Y> option, Y value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @Override
    public AppRequestOptions a(m<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    @Override
    public AppRequestOptions a(Class<?> resourceClass) {
        return (AppRequestOptions) super.a(resourceClass);
    }

    @Override
    public AppRequestOptions a(boolean value) {
        return (AppRequestOptions) super.a(value);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions b(boolean flag) {
        return (AppRequestOptions) super.b(flag);
    }

    @Override
    public AppRequestOptions clone() {
        // Cloning keeps the runtime class, so the cast matches what Object.clone produces.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions e() {
        return (AppRequestOptions) super.e();
    }

    @Override
    public AppRequestOptions f() {
        return (AppRequestOptions) super.f();
    }
}
