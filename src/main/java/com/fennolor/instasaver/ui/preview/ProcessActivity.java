/*
 * Preview screen that reads the link, title, type and thumbnail URL sent by the main screen, shows
 * them with a Glide-loaded image, and on the download button queues the link with the system
 * DownloadManager and closes. An interstitial ad is loaded in onCreate and shown, when ready, at
 * start, resume, download and up navigation. The fields are public so VideoPreviewDialog can read
 * the link.
 */
package com.fennolor.instasaver.ui.preview;

import android.app.DownloadManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.core.CoreMarker;
import com.fennolor.instasaver.databinding.ActivityProcessBinding;
import com.fennolor.instasaver.ui.UiHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

public class ProcessActivity extends AppCompatActivity implements CoreMarker {

    /**
     * Set from intent extras in onCreate; bindData dereferences type and instaLink, so both extras
     * must be present.
     */
    public String instaLink;
    public String title;
    public String type;
    public String imageUrl;

    private ActivityProcessBinding binding;
    private VideoPreviewDialog previewHelper;
    private UiHelper uiHelper;
    private InterstitialAd interstitialAd;

    /**
     * File name example: a link whose path ends in clip.mp4 gives the app name, a dash and
     * clip.mp4; with no path segment the suffix reads null.
     */
    private void downloadVideo(String instaLink) {
        // Show the interstitial ad on the UI thread while the download starts.
        runOnUiThread(this::showInterstitial);

        String videoFileTitle = getResources().getString(R.string.app_name) + "-" + Uri.parse(instaLink).getLastPathSegment();
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        Uri url = Uri.parse(instaLink);
        DownloadManager.Request request = new DownloadManager.Request(url);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle(videoFileTitle);
        request.setDescription(getResources().getString(R.string.downloading));
        // Saves under an InstaSave folder at the external storage root, which needs the write
        // permission asked for on the main screen.
        request.setDestinationInExternalPublicDir("/InstaSave", videoFileTitle);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        Toast.makeText(this, R.string.dl_started, Toast.LENGTH_SHORT).show();
        // The system service carries on the download after this activity finishes.
        downloadManager.enqueue(request);
        finish();

    }

    /**
     * isLoaded stays false until loadAd completes, so calls made before that show nothing.
     */
    private void showInterstitial() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    public void setupClickListeners() {
        // downloadVideo method will download the extracted contents.
        // DownloadManager takes only http and https links; any other, such as an empty one, is not found.
        binding.btnDownload.setOnClickListener(v -> {
            // A null link also fails this check.
            if (URLUtil.isNetworkUrl(instaLink))
                downloadVideo(instaLink);
            else
                Toast.makeText(this, R.string.not_found, Toast.LENGTH_SHORT).show();
        });

        // Open Video Preview dialog
        binding.btnPlay.setOnClickListener(view -> previewHelper.showVideoDialog(this));
    }

    /**
     * Icon, title and colours are set only on API 21 and up; on older versions the toolbar still
     * becomes the action bar with its up arrow, which arrives as android.R.id.home.
     */
    public void setupToolbar(String title) {
        // Set the toolbar title
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back);
            Objects.requireNonNull(binding.toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.mdvk_white), PorterDuff.Mode.SRC_ATOP);
            binding.toolbar.setTitle(title);
            binding.toolbar.setTitleTextColor(getResources().getColor(R.color.mdvk_white));
        }
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    }

    public void bindData() {
        binding.title.setText(title);
        binding.tipe.setText("TYPE : " + type);

        // Compared without case, so Video keeps the play button and image hides it.
        if (!type.equalsIgnoreCase("video")) {
            binding.btnPlay.setVisibility(View.GONE);
        }

        if (instaLink.isEmpty()) {
            com.bumptech.glide.Glide.with(this).load(R.drawable.ic_404).into(binding.mediaPreview);
            Toast.makeText(getApplicationContext(), R.string.not_found, Toast.LENGTH_LONG).show();
        } else {
            com.bumptech.glide.Glide.with(this).load(imageUrl).into(binding.mediaPreview);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileAds.initialize(this,getResources().getString(R.string.ads_app_id));

        // set view layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_process);

        previewHelper = new VideoPreviewDialog(this,binding);
        uiHelper = new UiHelper();

        // Retrieve the data
        Intent intent = getIntent();
        instaLink = intent.getStringExtra("instaLink");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("tipe");
        imageUrl = intent.getStringExtra("imageUrl");

        // Load ad
        uiHelper.loadBanner(binding.adViewTop);
        uiHelper.loadBanner(binding.adViewBottom);

        // Initiate the interstitial ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_interstitial1));
        interstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("A5F20FA7B1ED375D7CDF5756F3153F7D")
                .build());
        // loadAd returns before the ad is ready, so this first attempt shows it only if already
        // loaded; later lifecycle calls retry.
        showInterstitial();

        // The fields are filled above, before bindData and the listeners read them.
        setupToolbar("Preview");
        bindData();
        setupClickListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Already on the UI thread, so the call runs at once; each return to this screen retries
        // the ad.
        runOnUiThread(this::showInterstitial);
    }

    @Override
    protected void onStart() {
        super.onStart();
        runOnUiThread(this::showInterstitial);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            // Up shows the ad if loaded, then finishes; super still gets the item.
            runOnUiThread(this::showInterstitial);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



}
