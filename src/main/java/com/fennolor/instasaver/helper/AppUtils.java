/*
 * Static UI and system helpers: a transparent, title-less loading dialog, Yes/No and single-button
 * alert dialogs, dp-to-pixel conversion, a connectivity check, and a notification that opens
 * HistoryActivity when tapped. The only state kept between calls is the NotificationManager that
 * NotificationHelper caches. Each dialog helper shows its dialog before returning, so the context
 * passed in must be able to host a window, such as an activity.
 */
package com.fennolor.instasaver.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.databinding.DialogLoadingBinding;
import com.fennolor.instasaver.ui.history.HistoryActivity;

public class AppUtils {

    /**
     * The dialog is already showing when it is returned; the caller dismisses it when loading
     * ends.
     */
    public static Dialog createLoadingDialog(final Context context) {
        Dialog loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogLoadingBinding mBinding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_loading, null, false);
        loadingDialog.setContentView(mBinding.getRoot());
        // Back cancels the dialog.
        loadingDialog.setCancelable(true);
        // A transparent window background leaves only the layout's own content visible.
        loadingDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current attributes so that only width and height change.
        layoutParams.copyFrom(loadingDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The status text is hidden, so the layout shows without a status message.
        mBinding.tvStatus.setVisibility(View.GONE);
        loadingDialog.show();
        loadingDialog.getWindow().setAttributes(layoutParams);
        return loadingDialog;
    }

    /**
     * Yes runs onConfirm before dismissing, and No dismisses before running onDecline. If
     * cancelable is true and the user backs out, neither callback runs. A null cancelable throws
     * when it is unboxed.
     */
    public static void showConfirmDialog(Context context, String title, String message, Boolean cancelable, ConfirmListener listener){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setCancelable(cancelable);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", (dialog, which) -> {
            listener.onConfirm();
            alertDialog.dismiss();
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", (dialog, which) -> {
            alertDialog.dismiss();
            listener.onDecline();
        });
        alertDialog.show();
    }

    /**
     * Not cancelable, so the single button is the only way to close it.
     */
    public static void showAlertDialog(Context context, String title, String message, String btnTxt) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, btnTxt, (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    public static class DensityUtils {

        /**
         * Rounds to the nearest pixel, e.g. 16 dp at density 2.0 gives 32 px and 3 dp at 1.5 gives
         * 4.5, rounded to 5.
         */
        public static int dpToPx(Context context, int dp) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                    .getDisplayMetrics()));
        }
    }

    public static class NetworkUtils {
        public static boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network yields null, which counts as unavailable.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }

    public static class NotificationHelper {
        /**
         * Fetched on the first call and reused afterwards.
         */
        private static NotificationManager notificationManager;

        public static void showNotification(Context context, String title, String content) {
            String CHANNEL_NAME = context.getString(R.string.app_name);
            // A fixed channel id, so on O and later every call posts to the same channel.
            String CHANNEL_ID = "1.0";

            if (notificationManager == null)
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder mBuilder;
            Intent notificationIntent = new Intent(context, HistoryActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
                // The channel is created only when missing; its settings, such as the vibration
                // pattern, take effect only at that first creation.
                if (notificationChannel == null) {
                    notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.enableVibration(true);
                    // Values alternate wait and vibrate durations in milliseconds, starting with a
                    // 100 ms wait.
                    notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);


                // Request code 1 with no flags, so repeated calls match one PendingIntent that
                // opens HistoryActivity.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
                        notificationIntent, 0);

                mBuilder.setContentTitle(title);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setContentText(content);

                mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
                // Tapping does not remove the notification; the user has to dismiss it.
                mBuilder.setAutoCancel(false);
                mBuilder.setContentIntent(pendingIntent);
                // Opaque blue light, 3000 ms on and 3000 ms off.
                mBuilder.setLights(0xff0000ff, 3000, 3000);
                mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});


            } else {

                mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

                PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
                        notificationIntent, 0);

                mBuilder.setContentTitle(title);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                mBuilder.setSmallIcon(R.mipmap.ic_launcher);
                mBuilder.setContentText(content);
                mBuilder.setAutoCancel(false);
                mBuilder.setTicker(title);
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setTicker(title);
                mBuilder.setLights(0xff0000ff, 3000, 3000);
                mBuilder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
                // Before O there are no channels, so the notification's own priority decides how
                // prominently it appears.
                mBuilder.setPriority(Notification.PRIORITY_HIGH);

            }
            Notification notification = mBuilder.build();
            // The fixed id 0 means each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(0, notification);
        }
    }
}
