/*
 * Shows the link held by a ProcessActivity in a VideoView inside a title-less, cancelable dialog
 * built from the activity_video layout.
 */
package com.fennolor.instasaver.ui.preview;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.databinding.ActivityProcessBinding;
import com.fennolor.instasaver.databinding.ActivityVideoBinding;

public class VideoPreviewDialog {

    private ProcessActivity activity;
    private ActivityProcessBinding binding;

    public VideoPreviewDialog(ProcessActivity activity, ActivityProcessBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * The dialog is shown, the VideoView given the link and started, then dismissed; on any
     * exception it is dismissed with a toast. Both paths then show it again at the end and apply
     * the wrap-content size.
     */
    public void showVideoDialog(Context context) {
        Dialog previewVideo = new Dialog(context);
        previewVideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        previewVideo.setCancelable(true);

        // set layout from dataBinding to dialog
        ActivityVideoBinding vidBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_video, null, false);
        previewVideo.setContentView(vidBinding.getRoot());

        // A transparent window background lets only the layout's own views appear.
        previewVideo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Copies the current window attributes and changes only width and height; they are applied
        // after the final show.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(previewVideo.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        try {
            previewVideo.show();
            if (previewVideo.isShowing()) {

                // The link is parsed as-is, so the VideoView plays the same URL the download would
                // fetch.
                Uri videoUri = Uri.parse(activity.instaLink);
                vidBinding.vid1.setVideoURI(videoUri);
                vidBinding.vid1.start();
                vidBinding.vid1.requestFocus();
                previewVideo.dismiss();
            }
        } catch (Exception ex) {
            previewVideo.dismiss();
            Toast.makeText(context, "Unable play video :(", Toast.LENGTH_SHORT).show();
        }

        previewVideo.show();
        previewVideo.getWindow().setAttributes(lp);

    }


}
