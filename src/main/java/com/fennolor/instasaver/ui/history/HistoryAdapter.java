/*
 * Binds a list of HistoryItem files to grid cells: each cell loads its file into the thumbnail
 * with Glide and shows a play icon for .mp4 files. Taps go to the listener set through
 * setOnItemClickListener. deleteFile removes a file from disk and then asks the media scanner to
 * rescan its path so the system media index can drop it; the item list itself is not changed here.
 */
package com.fennolor.instasaver.ui.history;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.fennolor.instasaver.R;

import java.io.File;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ThumbnailViewHolder> {
    private List<HistoryItem> items;
    private Context context;
    private OnItemClickListener listener;

    public HistoryAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent means the item root's layout_ attributes are not applied, and
        // the RecyclerView attaches the view with its own params.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, null, false);
        return new ThumbnailViewHolder(itemLayoutView, this.context);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder viewHolder, int pos) {
        final HistoryItem item = items.get(pos);
        Glide.with(context).load(item.getUri()).into(viewHolder.thumbnail);
        if (item.getUri().toString().endsWith(".mp4"))
            viewHolder.playIcon.setVisibility(View.VISIBLE);
        else
            viewHolder.playIcon.setVisibility(View.GONE);
        // The listener is read at tap time, so one set after binding still receives clicks; pos is
        // the position at bind time.
        viewHolder.thumbnail.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, item, pos);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            // A missing file is skipped silently, and a failed delete is only logged.
            if (file.delete()) {
                Log.e("-->", "file Deleted :" + path);
                scanMedia(path);
            } else {
                Log.e("-->", "file not Deleted :" + path);
            }
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, HistoryItem item, int pos);
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, playIcon;

        public ThumbnailViewHolder(View v, Context context) {
            super(v);

            thumbnail = v.findViewById(R.id.galleryImage);
            playIcon = v.findViewById(R.id.play_icon);
        }
    }

    public void scanMedia(String path) {
        // From API 14 the single path is scanned, with MIME type inferred because null is passed;
        // below that, a media-mounted broadcast asks for the whole external storage root to be
        // rescanned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Log.e("-->", " >= 14");
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("ExternalStorage", "Scanned " + path + ":");
                    Log.e("ExternalStorage", "-> uri=" + uri);
                }
            });
        } else {
            Log.e("-->", " < 14");
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }
}
