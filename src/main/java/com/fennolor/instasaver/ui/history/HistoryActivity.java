/*
 * Shows the files saved in external storage's InstaSave folder as a two-column grid, newest first.
 * refresh rebuilds the list through showItems and loadFiles, then attaches a click listener that
 * opens a bottom sheet dialog for the tapped file. From that dialog the user can preview or share
 * the file through FileProvider content URIs, or delete it, after which the grid is cleared and
 * rebuilt. An empty folder shows a placeholder layout instead of the grid.
 */
package com.fennolor.instasaver.ui.history;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.core.CoreMarker;
import com.fennolor.instasaver.databinding.ActivityHistoryBinding;
import com.fennolor.instasaver.helper.AppUtils;
import com.fennolor.instasaver.helper.util.GridSpacingDecoration;
import com.fennolor.instasaver.ui.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class HistoryActivity extends AppCompatActivity implements CoreMarker {
    private ActivityHistoryBinding binding;

    /**
     * Replaced on every non-empty showItems; it stays null if the folder was empty from the start.
     */
    private HistoryAdapter adapter;
    /**
     * Behaviour of the layout's bottom_sheet view; it is collapsed before the options dialog
     * opens.
     */
    private BottomSheetBehavior bottomSheet;
    private View bottomSheetView;
    /**
     * The options dialog currently on screen, set back to null when it is dismissed.
     */
    private BottomSheetDialog dialog;
    private UiHelper adManager;

    private void showOptions(final HistoryItem item) {
        // The Uri was built with Uri.fromFile in loadFiles, so its path is the file's absolute
        // path.
        final File file = new File(item.getUri().getPath());
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View view = getLayoutInflater().inflate(R.layout.sheet_list, null);
        view.findViewById(R.id.lyt_preview).setOnClickListener(v -> {
            // The type is chosen by extension: .jpg opens as an image and .mp4 as a video, while
            // any other name does nothing.
            if (item.getUri().toString().endsWith(".jpg")) {
                // The authority must match a FileProvider declared for this package with a path
                // that covers the folder, or getUriForFile throws.
                Uri contentUri = FileProvider.getUriForFile(HistoryActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(contentUri, "image/*");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFound) {
                    Toast.makeText(HistoryActivity.this, "No application found to open this file.", Toast.LENGTH_SHORT).show();
                }
            }
            if (item.getUri().toString().endsWith(".mp4")) {
                Uri contentUri = FileProvider.getUriForFile(HistoryActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(contentUri, "video/*");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFound) {
                    Toast.makeText(HistoryActivity.this, "No application found to open this file.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.findViewById(R.id.lyt_share).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            // Any file not ending in .mp4 is shared as an image.
            share.setType(item.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*");
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(HistoryActivity.this, getApplicationContext().getPackageName() + ".provider", file));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, "Share via"));
        });
        view.findViewById(R.id.lyt_delete).setOnClickListener(view1 -> {
            adapter.deleteFile(item.getUri().getPath());
            // Detaching first matters when the deleted file was the last one, because showItems
            // then only shows the placeholder and would leave the old grid attached.
            binding.rvList.setAdapter(null);
            refresh();
            // Dismissal fires the listener set below, which clears the dialog field.
            dialog.dismiss();
        });

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.show();
        // Set after show, and it runs on every dismissal, whether from the delete button or from
        // the user.
        dialog.setOnDismissListener(dialogInterface -> dialog = null);
    }

    private ArrayList<HistoryItem> loadFiles() {
        ArrayList<HistoryItem> listItem = new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/InstaSave";
        File directory = new File(path);
        File[] files = directory.listFiles();
        // A null listing means the folder is missing or unreadable; the toast reports an empty
        // history.
        if (files == null)
            Toast.makeText(getApplicationContext(), R.string.empty_history, Toast.LENGTH_SHORT).show();
        try {
            // Newest files first
            Arrays.sort(files, (object1, object2) -> {
                long d1 = object2.lastModified();
                long d2 = object1.lastModified();
                // Compares the second file to the first, so a file modified at 200 sorts before
                // one modified at 100; with a null array the sort throws and the catch returns the
                // empty list.
                return d1 < d2 ? -1 : (d1 == d2 ? 0 : 1);
            });
            if (files != null)
                for (File file : files) {
                    HistoryItem item = new HistoryItem();
                    item.setUri(Uri.fromFile(file));
                    listItem.add(item);
                }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return listItem;
    }

    public void refresh() {
        showItems();
        try {
            // Any exception here, such as when no adapter exists yet, is ignored and leaves the
            // grid without a click listener.
            adapter.setOnItemClickListener((v, item, position) -> HistoryActivity.this.showOptions(item));
        } catch (Exception ignored) {
        }
    }

    public void setupToolbar(String title) {
        // The icon tint and title are applied only from Lollipop on; older versions keep the
        // default toolbar look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back);
            Drawable navigationIcon = binding.toolbar.getNavigationIcon();
            navigationIcon.setColorFilter(getResources().getColor(R.color.mdvk_white), PorterDuff.Mode.SRC_ATOP);
            binding.toolbar.setTitle(title);
            binding.toolbar.setTitleTextColor(getResources().getColor(R.color.mdvk_white));
        }
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public void showItems() {
        // loadFiles runs once here to choose between placeholder and grid, then again below to
        // fill the adapter.
        if (loadFiles().size() == 0) {
            binding.noItem.lytNoItem.setVisibility(View.VISIBLE);
        } else {
            binding.noItem.lytNoItem.setVisibility(View.GONE);
            adapter = new HistoryAdapter(this, loadFiles());
            binding.rvList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        adManager = new UiHelper();
        // This span count of 2 must equal the one given to GridSpacingDecoration, or the column
        // offsets will not line up.
        binding.rvList.setLayoutManager(new GridLayoutManager(this, 2));
        // Eight dp is converted to pixels for the spacing, with outer edges included.
        binding.rvList.addItemDecoration(new GridSpacingDecoration(2, AppUtils.DensityUtils.dpToPx(this, 8), true));
        binding.rvList.setHasFixedSize(true);
        binding.rvList.setNestedScrollingEnabled(false);
        bottomSheetView = findViewById(R.id.bottom_sheet);
        // showOptions reads this behaviour's state, so it is set before any item can be tapped.
        bottomSheet = BottomSheetBehavior.from(bottomSheetView);
        setupToolbar("Downloads");
        refresh();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter drops the grid's reference to it when the activity is destroyed.
        binding.rvList.setAdapter(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
