/*
 * Holds the views of the download screen's layout as public fields, each found by id once when
 * bind wraps a root view, so callers read the fields and never look the views up again.
 */
package com.fennolor.instasaver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennolor.instasaver.R;
import com.google.android.gms.ads.AdView;

/**
 * Binding of layout/activity_adit.xml, as data binding generates it.
 */
public class ActivityAditBinding extends ViewDataBinding {
    public final AdView adViewTop;
    public final AdView adViewBottom;
    public final EditText etUrl;
    public final Button btnDownload;
    public final Button btnHistory;
    public final Button btnHelp;
    public final Button btnPaste;
    public final ImageView ivSelfie;
    public final TextView toolbarTitle;

    /**
     * findViewById returns null for an id the layout lacks, so a missing view shows up as a null
     * field when it is used, not here.
     */
    private ActivityAditBinding(View root) {
        super(root);
        adViewTop = root.findViewById(R.id.ad_view_top);
        adViewBottom = root.findViewById(R.id.ad_view_bottom);
        etUrl = root.findViewById(R.id.et_url);
        btnDownload = root.findViewById(R.id.btn_download);
        btnHistory = root.findViewById(R.id.btn_history);
        btnHelp = root.findViewById(R.id.btn_help);
        btnPaste = root.findViewById(R.id.btn_paste);
        ivSelfie = root.findViewById(R.id.iv_selfie);
        toolbarTitle = root.findViewById(R.id.toolbar_title);
    }

    /**
     * Every call builds a new binding with fresh lookups; nothing is cached per root.
     */
    public static ActivityAditBinding bind(View root) {
        return new ActivityAditBinding(root);
    }
}
