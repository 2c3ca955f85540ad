/*
 * Wraps the loading dialog's root and exposes its status text view, the one view it looks up.
 */
package com.fennolor.instasaver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.fennolor.instasaver.R;

/**
 * Binding of layout/dialog_loading.xml, as data binding generates it.
 */
public class DialogLoadingBinding extends ViewDataBinding {
    public final TextView tvStatus;

    private DialogLoadingBinding(View root) {
        super(root);
        // This field is null if the dialog layout has no tv_status id.
        tvStatus = root.findViewById(R.id.tv_status);
    }

    public static DialogLoadingBinding bind(View root) {
        return new DialogLoadingBinding(root);
    }
}
