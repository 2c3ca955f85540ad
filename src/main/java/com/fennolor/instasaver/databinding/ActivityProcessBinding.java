/*
 * Exposes the preview screen's views, found by id once when bind wraps a root: the toolbar, two ad
 * views, the title and type texts, the media image, and the play and download buttons.
 */
package com.fennolor.instasaver.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennolor.instasaver.R;
import com.google.android.gms.ads.AdView;

/**
 * Binding of layout/activity_process.xml, as data binding generates it.
 */
public class ActivityProcessBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final AdView adViewTop;
    public final AdView adViewBottom;
    public final TextView title;
    public final TextView tipe;
    public final ImageView mediaPreview;
    public final Button btnPlay;
    public final Button btnDownload;

    /**
     * The lookups are independent of each other, so a missing id leaves only that one field null.
     */
    private ActivityProcessBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        adViewTop = root.findViewById(R.id.ad_view_top);
        adViewBottom = root.findViewById(R.id.ad_view_bottom);
        title = root.findViewById(R.id.title);
        tipe = root.findViewById(R.id.tipe);
        mediaPreview = root.findViewById(R.id.media_preview);
        btnPlay = root.findViewById(R.id.btn_play);
        btnDownload = root.findViewById(R.id.btn_download);
    }

    /**
     * Makes a new binding on every call, so two binds of one root give two objects over the same
     * views.
     */
    public static ActivityProcessBinding bind(View root) {
        return new ActivityProcessBinding(root);
    }
}
