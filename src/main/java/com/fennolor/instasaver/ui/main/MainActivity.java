/*
 * Main screen that takes a link typed, pasted or taken from the clipboard, checks that it holds
 * the domain string, and on the download button scrapes it on a worker thread with MediaFetcher.
 * The fetched link, title, type and thumbnail URL are then passed as intent extras to
 * ProcessActivity. MainActivityActions shares the view binding and does the clipboard, permission
 * and navigation work. The Enter key and the check at the end of onCreate both act by pressing the
 * download button, so its listener must be set before either fires.
 */
package com.fennolor.instasaver.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.core.BaseApplication;
import com.fennolor.instasaver.core.CoreMarker;
import com.fennolor.instasaver.databinding.ActivityAditBinding;
import com.fennolor.instasaver.helper.AppUtils;
import com.fennolor.instasaver.helper.util.MediaFetcher;
import com.fennolor.instasaver.ui.UiHelper;
import com.fennolor.instasaver.ui.history.HistoryActivity;
import com.fennolor.instasaver.ui.preview.ProcessActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class MainActivity extends AppCompatActivity implements CoreMarker{
    private ActivityAditBinding binding;
    private MainActivityActions actions;
    private MediaFetcher mediaFetcher;
    private UiHelper uiHelper;

    /**
     * Matched as a plain substring, so any text holding it passes, whatever comes before or after
     * it.
     */
    private final String domain = "instagram.com";
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is set exits.
     */
    private boolean backPressedOnce = false;
    BaseApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = BaseApplication.getInstance();

        // set view layout
        binding = DataBindingUtil.setContentView(this, R.layout.activity_adit);

        actions = new MainActivityActions(this,binding);
        uiHelper = new UiHelper();
        mediaFetcher = new MediaFetcher();
        // This may fill the URL field from the clipboard; its own press comes before the listeners
        // are set, so the press below opens the link.
        actions.checkClipboard();

        uiHelper.loadBanner(binding.adViewTop);
        uiHelper.loadBanner(binding.adViewBottom);
        setupListeners();

        // The field is read after setupListeners, so a link filled from the clipboard is opened
        // here; text without the domain leaves the screen idle.
        if (binding.etUrl.getText().toString().trim().contains(domain)){
            Log.d("", "onCreate: tesss");
            binding.btnDownload.callOnClick();
        }



        animateTitle();
    }

    public void setupListeners() {
        binding.btnHistory.setOnClickListener(v -> {
            startActivity(new Intent(this, HistoryActivity.class));
        });

        binding.btnHelp.setOnClickListener(v -> {
            actions.openIntro();
        });

        binding.ivSelfie.setOnClickListener(v -> {
            actions.openInstagram();
        });

        binding.btnPaste.setOnClickListener(v-> {
           // Clear the URL field.
            binding.etUrl.setText("");
        });

        // Only the key-down Enter event is consumed, for valid and invalid text alike; every other
        // key event returns false so the field handles it as usual.
        binding.etUrl.setOnKeyListener((v, keyCode, event) -> {
            // Here we need to handle enter button in keyboard
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                /*
                 * If the URL field holds an Instagram link, perform the
                 * click event on the download button; otherwise show
                 * that the URL is not valid.
                 */

                String url = binding.etUrl.getText().toString();
                if (!url.trim().contains(domain)){
                    Toast.makeText(getApplicationContext(), "URL not valid.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    binding.btnDownload.callOnClick();
                }

                return true;
            }
            return false;
        });


        binding.btnDownload.setOnClickListener(v -> {
            // The permission check and app folder creation run on every press, before the link is
            // checked.
            actions.requestStoragePermission();
            // Hide the keyboard
            uiHelper.hideKeyboard(this);

            String instaUrl = binding.etUrl.getText().toString();
            // Example: a pasted post link holding the domain opens the loading dialog; an empty
            // field or other text only shows the toast.
            if (!instaUrl.isEmpty() && instaUrl.contains(domain)) {
                // create loading dialog
                Dialog loadingDialog = AppUtils.createLoadingDialog(this);
                // Show loading dialog
                loadingDialog.show();
                // Not cancelable, so it closes only from one of the UI-thread blocks below.
                loadingDialog.setCancelable(false);

                // One-slot arrays let the worker lambda store results while the captured
                // references stay effectively final.
                final String[] fetchedLink = new String[1];
                final String[] title = new String[1];
                final String[] type = new String[1];
                // Start a non UI-Thread to fetch the data.
                new Thread(() -> {
                    // If scrape throws, fetchedLink[0] stays null, so the branch below is
                    // skipped and the alert is shown instead.
                    try {
                        fetchedLink[0] = mediaFetcher.scrape(this,instaUrl);
                    } catch (Exception e) {
                        // Alert dialog if private user or the other
                        runOnUiThread(() -> {
                            AppUtils.showAlertDialog(this,"Failed","Cannot download. because this private user." ,"ok");
                           loadingDialog.dismiss();
                        });
                    }

                    // The getters read what the same MediaFetcher kept from this scrape call, so
                    // they must follow it.
                    if (fetchedLink[0] != null) {
                        title[0] = mediaFetcher.getTitle();
                        type[0] = mediaFetcher.getMediaType();
                        String thumbnailPath = mediaFetcher.getThumbnailUrl();

                        // Show ProcessActivity (UI)
                        runOnUiThread(() -> {
                            Intent intent = new Intent(MainActivity.this, ProcessActivity.class);
                            // These keys, including the spelling tipe, must match the
                            // getStringExtra calls in ProcessActivity.onCreate.
                            intent.putExtra("instaLink", fetchedLink[0]);
                            intent.putExtra("title",title[0]);
                            intent.putExtra("tipe",type[0]);
                            intent.putExtra("imageUrl",thumbnailPath);
                            startActivity(intent);
                            // Dismiss loading dialog
                            loadingDialog.dismiss();
                        });
                    }
                }).start();
            }
            else {
                Toast.makeText(this, "INVALID URL", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void animateTitle() {
        binding.toolbarTitle.setText("InstaSave");

        // Asking here means permission is requested at launch, before any download press.
        actions.requestStoragePermission();

        YoYo.with(Techniques.SlideInUp)
                .duration(1000)
                .playOn(binding.toolbarTitle);


        // Any non-empty text, such as a link filled from the clipboard, makes the download button
        // repeat the Tada animation to draw attention.
        if (!binding.etUrl.getText().toString().isEmpty() || binding.etUrl.getText().toString().equalsIgnoreCase("instagram")){

            YoYo.with(Techniques.Tada)
                    .duration(1000)
                    .repeat(3)
                    .playOn(binding.btnDownload);


        }
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the exit toast and arms the flag; a second press within 2000
        // ms reaches super.onBackPressed, which finishes the activity.
        if (backPressedOnce) {
            uiHelper.hideKeyboard(this);

            super.onBackPressed();
        }
        backPressedOnce = true;
        Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
        // The Handler is created on the main thread, so the reset runs on its looper after the
        // delay.
        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
    }

}
