/*
 * Wraps the video screen's root and exposes its single video view, found once by the id vid1.
 */
package com.fennolor.instasaver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.VideoView;

import com.fennolor.instasaver.R;

/**
 * Binding of layout/activity_video.xml, as data binding generates it.
 */
public class ActivityVideoBinding extends ViewDataBinding {
    public final VideoView vid1;

    private ActivityVideoBinding(View root) {
        super(root);
        vid1 = root.findViewById(R.id.vid1);
    }

    /**
     * Each call makes a new binding, and a root without vid1 gives a null field.
     */
    public static ActivityVideoBinding bind(View root) {
        return new ActivityVideoBinding(root);
    }
}
