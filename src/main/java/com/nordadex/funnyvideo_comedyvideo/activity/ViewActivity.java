/*
 * Plays one video full-screen in an ExoVideoView, lists other server videos in a two-column grid
 * below it, and lets the user download the video and share it to WhatsApp, to Instagram or through
 * the system chooser. The current video lives in the VideoID, VideoTitle, VideoURl and related
 * fields. They are first set from the launching Intent and replaced whenever a grid item is
 * picked, after which RandomVideo reloads the grid without that video. Share buttons ask
 * DatabaseHelper whether the video was saved before; if not, DownloadVideo fetches it with
 * OkDownload into the app folder, records it and then shares it. Three CountDownTimers handle the
 * delays: a 1.5 s pause behind the ad progress dialog before each action, and a two-stage wait
 * that later opens a rate dialog. Facebook banner, native and interstitial ads load in onCreate,
 * and a StartApp ad is shown when no interstitial is ready.
 */
package com.nordadex.funnyvideo_comedyvideo.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.nordadex.funnyvideo_comedyvideo.R;
import com.nordadex.funnyvideo_comedyvideo.adapter.RandomAdapter;
import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiClient;
import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiInterface;
import com.nordadex.funnyvideo_comedyvideo.exoPlayer.media.ExoMediaSource;
import com.nordadex.funnyvideo_comedyvideo.exoPlayer.media.SimpleMediaSource;
import com.nordadex.funnyvideo_comedyvideo.exoPlayer.media.SimpleQuality;
import com.nordadex.funnyvideo_comedyvideo.exoPlayer.ui.ExoVideoView;
import com.nordadex.funnyvideo_comedyvideo.model.CatWiseVideo;
import com.nordadex.funnyvideo_comedyvideo.model.CategoryModel;
import com.nordadex.funnyvideo_comedyvideo.model.HomeResponse;
import com.nordadex.funnyvideo_comedyvideo.model.WatchIncrement;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;
import com.nordadex.funnyvideo_comedyvideo.utils.DemoUtil;
import com.nordadex.funnyvideo_comedyvideo.utils.constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewActivity extends AppCompatActivity {
    RecyclerView recyclerview_random_video;
    ExoVideoView video_View;
    /**
     * These fields describe the current video. They are filled from the launching Intent extras
     * and overwritten when a grid item is picked. The share handlers, DownloadVideo and its
     * download listener read them only when their timers or callbacks run, so they use whatever
     * selection is current at that moment.
     */
    String VideoID;
    String VideoTitle;
    String VideoURl;
    String VideoView;
    String Download;
    String ImageUrl;

    LinearLayout lout_back;

    private RelativeLayout lout_share;
    /**
     * Holds the grid data. Each RandomVideo response clears and refills this one list, and the
     * grid click handler indexes into it by adapter position, so positions refer to the most
     * recent response.
     */
    ArrayList<CategoryModel> categoryModels = new ArrayList<>();
    /**
     * Local record of downloaded videos. Checkdownload(VideoID) decides between sharing the saved
     * file and downloading it, and InsertDownloadVideo adds a row only after a download ends with
     * COMPLETED.
     */
    DatabaseHelper databaseHelper;
    /**
     * Facebook interstitial. It is created and first loaded in initFBInterstitial, requested again
     * after each dismissal, shown by showFBInterstitial and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * countDownTimer1 is the 3 s lead-in and countDownTimer is the rate-dialog wait; both are
     * started again for every newly played video. countDownTimer2 is the 1.5 s pause behind the ad
     * dialog before a share, a download or a grid pick.
     */
    CountDownTimer countDownTimer, countDownTimer1, countDownTimer2;
    long mTimeInMilliseconds;
    /**
     * The "Show Ads..." progress dialog, shown for the 1.5 s countDownTimer2 pause and dismissed
     * when that pause ends. DownloadVideo and the rate timer declare their own local Dialog named
     * dialog, which hides this field inside them.
     */
    ProgressDialog dialog;

    /**
     * Banner ad that onCreate adds to the R.id.banner container; onDestroy destroys it together
     * with the interstitial and the native ad.
     */
    private AdView loadAd;
    private NativeAd nativeAd;

    /**
     * Container for the native ad. inflateAd adds the inflated item_native_ad layout, kept in
     * adView, to it once the ad has loaded.
     */
    private LinearLayout native_ad_container;
    private LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar by adding FLAG_FULLSCREEN to the window attributes before any
        // content is set.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        setContentView(R.layout.activity_view);

        // This progress dialog is created once and reused by every 1.5 s action pause; only its
        // message is set here.
        dialog = new ProgressDialog(ViewActivity.this);
        dialog.setMessage("Show Ads...");

        // Both ad requests are asynchronous, and their listeners handle the results later.
        initFBInterstitial();
        ShowNative();

        native_ad_container = findViewById(R.id.native_ad_container0);
        // The banner placement ID comes from the viewActivity string resource and its height is
        // fixed at 50 dp. The view is added to its container before loadAd is called.
        loadAd = new AdView(ViewActivity.this, getString(R.string.viewActivity), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner);
        adContainer.addView(loadAd);
        loadAd.loadAd();

        recyclerview_random_video = findViewById(R.id.recyclerview_random_video);
        video_View = findViewById(R.id.video_View);
        lout_share = findViewById(R.id.lout_share);

        databaseHelper = new DatabaseHelper(ViewActivity.this);

        RelativeLayout lout_back1 = findViewById(R.id.lout_back1);
        // The toolbar back area calls finish directly, without the timer cancelling that
        // onBackPressed does; onDestroy still cancels the timers.
        lout_back1.setOnClickListener(view -> finish());

        // Tells the player the starting orientation, so its controls match the screen the activity
        // opened in.
        video_View.setPortrait(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // The player's own back control closes the screen only in portrait; in landscape nothing
        // is done here. The listener returns false in both cases.
        video_View.setBackListener((view, portrait) -> {
            if (portrait) {
                finish();
            }
            return false;
        });

        // Sensor orientation changes reported by the player switch the surrounding layout:
        // landscape hides the share bar, grid and back bar, and portrait shows them again. Any
        // other orientation value is ignored.
        video_View.setOrientationListener(orientation -> {
            if (orientation == ExoVideoView.SENSOR_PORTRAIT) {
                // vertical screen
                changeToPortrait();
            } else if (orientation == ExoVideoView.SENSOR_LANDSCAPE) {
                changeToLandscape();
            }
        });

        // Two columns. The same count is passed to GridSpacingItemDecoration so that its column
        // arithmetic matches the layout manager.
        GridLayoutManager mLayoutManager = new GridLayoutManager(ViewActivity.this, 2);
        recyclerview_random_video.setLayoutManager(mLayoutManager);
        // Uses 10 dp spacing with the outer edges included; GridSpacingItemDecoration splits each
        // gap between the neighbouring cells.
        recyclerview_random_video.addItemDecoration(new ViewActivity.GridSpacingItemDecoration(2, dpToPx(), true));
        recyclerview_random_video.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the grid does not pass its scroll deltas to a
        // nested-scrolling parent.
        recyclerview_random_video.setNestedScrollingEnabled(false);


        // These extras are set by the launching screen, and any missing key yields null. VideoID
        // must be present, because RandomVideo calls equalsIgnoreCase on it for every returned
        // video. VideoURl feeds both playback and the download.
        Intent intent = getIntent();
        VideoURl = intent.getStringExtra("VideoURl");
        Download = intent.getStringExtra("getDownload");
        ImageUrl = intent.getStringExtra("getThumbUrl");
        VideoID = intent.getStringExtra("getVideoID");
        VideoTitle = intent.getStringExtra("getVideoTitle");
        VideoView = intent.getStringExtra("getView");

        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setText(VideoTitle);

        // Builds the media source for the current URL and attaches a two-entry quality menu with
        // coloured labels: yellow for 1080p and light grey for 720p.
        final SimpleMediaSource data = new SimpleMediaSource(VideoURl);
        List<ExoMediaSource.Quality> qualities = new ArrayList<>();
        ForegroundColorSpan span;
        SpannableString s;
        span = new ForegroundColorSpan(Color.YELLOW);
        s = new SpannableString("1080p");
        s.setSpan(span, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Both quality entries use the same data.uri(), so either choice plays the one stream
        // given by VideoURl and only the label differs.
        qualities.add(new SimpleQuality(s, data.uri()));

        span = new ForegroundColorSpan(Color.LTGRAY);
        s = new SpannableString("720p");
        s.setSpan(span, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        qualities.add(new SimpleQuality(s, data.uri()));

        data.setQualities(qualities);
        // Playback starts at once. The same play call runs again with a new source whenever a grid
        // item is chosen.
        video_View.play(data, true);

        // Two-stage rate-dialog timer. countDownTimer1 waits 3 s, then starts countDownTimer for
        // constant.Duration ms, and the rate dialog opens when that one finishes. With Duration
        // 60000, the dialog appears about 63 s after playback starts. DownloadVideo, onBackPressed
        // and onDestroy cancel both timers.
        countDownTimer1 = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // A Duration of zero or less skips the rate dialog. Math.toIntExact throws
                // ArithmeticException when the value does not fit in an int, and that exception
                // would be raised inside this timer callback.
                if (Math.toIntExact(constant.Duration) > 0) {
                    countDownTimer = new CountDownTimer(constant.Duration, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            // A new Dialog is built each time the wait ends, so nothing carries
                            // over between showings; setCancelable(true) lets the back key close
                            // it.
                            final Dialog dialog = new Dialog(ViewActivity.this);
                            dialog.setCancelable(true);
                            // The background is made transparent so the custom layout draws its
                            // own. requestWindowFeature has to run before setContentView,
                            // otherwise Android throws.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.custome_rate_dialoge);
                            LinearLayout lout_rate_us = dialog.findViewById(R.id.lout_rate_us);
                            LinearLayout lout_exit = dialog.findViewById(R.id.lout_exit);

                            // Rate opens the app's Play Store listing, built from
                            // getPackageName(), and then closes the dialog.
                            lout_rate_us.setOnClickListener(view -> {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                }
                                dialog.cancel();
                            });

                            // Exit sends the task to the background and then kills this app's
                            // process, so no activity state or pending timer survives it.
                            lout_exit.setOnClickListener(view -> {
                                moveTaskToBack(true);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(1);
                                dialog.cancel();
                            });

                            dialog.show();

                        }
                    }.start();
                }
            }
        }.start();

        // Counts a view for the opening video only, sending the token resource and VideoID. Both
        // the response and any failure are ignored. Videos picked from the grid later do not
        // repeat this call.
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<WatchIncrement> call = apiInterface.WatchIncrement(getResources().getString(R.string.token), VideoID);
        call.enqueue(new Callback<WatchIncrement>() {
            @Override
            public void onResponse(Call<WatchIncrement> call, Response<WatchIncrement> response) {

            }

            @Override
            public void onFailure(Call<WatchIncrement> call, Throwable t) {
            }
        });


        // fab0 downloads (flag 5), fab1 shares to WhatsApp (flag 1), fab2 shares to Instagram
        // (flag 3) and fab3 shares through the chooser (flag 4). Each handler closes an open menu
        // and shows the ad progress dialog for 1.5 s. It then acts, shows an interstitial and
        // dismisses the dialog.
        FloatingActionMenu fab_menu = findViewById(R.id.menu_red);
        FloatingActionButton fab_download = findViewById(R.id.fab0);
        FloatingActionButton fab_whatsapp = findViewById(R.id.fab1);
        FloatingActionButton fab_instagram = findViewById(R.id.fab2);
        FloatingActionButton fab_share = findViewById(R.id.fab3);

        // Download button: if a saved copy exists it only opens the share chooser. Otherwise
        // DownloadVideo(5) downloads the video, then opens the chooser and shows a completion
        // toast.
        fab_download.setOnClickListener(view -> {
            if (fab_menu.isOpened()) {
                fab_menu.close(true);
            }
            dialog.show();
            countDownTimer2 = new CountDownTimer(1500, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // Checkdownload is keyed on VideoID as read when the pause ends, so it tests
                    // the video playing at that moment. The path below must match the name
                    // DownloadVideo gives the download, <external
                    // storage>/<FolderName>/<VideoID>VID.mp4; for VideoID 42 the file is
                    // 42VID.mp4.
                    if (databaseHelper.Checkdownload(String.valueOf(VideoID))) {
                        File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                        // The FileProvider authority is the package name. The manifest must
                        // declare a provider with that authority and a path covering the folder,
                        // or getUriForFile throws IllegalArgumentException.
                        Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                        Intent fileIntent = new Intent(Intent.ACTION_SEND);
                        fileIntent.setType("video/*");
                        fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                        fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(fileIntent, "Share via"));
                    } else {
                        DownloadVideo(5);
                    }

                    // The interstitial is shown whether the action shared a file or started a
                    // download, and before the progress dialog is dismissed.
                    showFBInterstitial();
                    dialog.dismiss();
                }
            }.start();
        });

        // WhatsApp button: after an install check, a saved file is shared straight to
        // com.whatsapp. Otherwise the video is downloaded with flag 1 and shared when the download
        // completes.
        fab_whatsapp.setOnClickListener(view -> {
            if (fab_menu.isOpened()) {
                fab_menu.close(true);
            }
            dialog.show();
            countDownTimer2 = new CountDownTimer(1500, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (databaseHelper.Checkdownload(String.valueOf(VideoID))) {
                        if (appInstalledOrNot("com.whatsapp")) {
                            File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                            Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                            Intent fileIntent = new Intent(Intent.ACTION_SEND);
                            fileIntent.setType("video/*");
                            fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                            // Grants the receiving app read access to the content URI; among the
                            // share intents in this class, only the WhatsApp ones add this flag.
                            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                            fileIntent.setPackage("com.whatsapp");
                            startActivity(fileIntent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Install WhtasApp", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        DownloadVideo(1);
                    }

                    showFBInterstitial();
                    dialog.dismiss();
                }
            }.start();
        });

        // Instagram button: same flow as WhatsApp, using package com.instagram.android and flag 3.
        fab_instagram.setOnClickListener(view -> {
            if (fab_menu.isOpened()) {
                fab_menu.close(true);
            }
            dialog.show();
            countDownTimer2 = new CountDownTimer(1500, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (databaseHelper.Checkdownload(String.valueOf(VideoID))) {
                        if (appInstalledOrNot("com.instagram.android")) {
                            File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                            Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                            Intent fileIntent = new Intent(Intent.ACTION_SEND);
                            fileIntent.setType("video/*");
                            fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                            fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                            fileIntent.setPackage("com.instagram.android");
                            startActivity(fileIntent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        DownloadVideo(3);
                    }

                    showFBInterstitial();
                    dialog.dismiss();
                }
            }.start();
        });

        // Generic share: a saved file goes to the system chooser titled "Share via"; otherwise
        // DownloadVideo(4) downloads it first.
        fab_share.setOnClickListener(view -> {
            if (fab_menu.isOpened()) {
                fab_menu.close(true);
            }
            dialog.show();
            countDownTimer2 = new CountDownTimer(1500, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (databaseHelper.Checkdownload(String.valueOf(VideoID))) {
                        File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                        Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                        Intent fileIntent = new Intent(Intent.ACTION_SEND);
                        fileIntent.setType("video/*");
                        fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                        fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(fileIntent, "Share via"));
                    } else {
                        DownloadVideo(4);
                    }

                    showFBInterstitial();
                    dialog.dismiss();
                }
            }.start();
        });


        lout_back = findViewById(R.id.lout_back);


        // First grid load, run now that VideoID holds the opening video so that it can be filtered
        // out.
        RandomVideo();
    }

    /**
     * Fetches a list of videos and rebuilds the grid adapter from it, leaving out the current
     * VideoID. An empty constant.selctedCategory requests the home list; any other value requests
     * that category's videos, and the field must not be null. A tap on a grid item waits 1.5 s,
     * makes that item the current video, restarts playback and the rate timers, and calls
     * RandomVideo again so the grid stops showing it. Failures are ignored and leave the grid
     * unchanged.
     */
    public void RandomVideo() {
        final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        if (constant.selctedCategory.equalsIgnoreCase("")) {
            Call<HomeResponse> call = apiInterface.HomeResponse(getResources().getString(R.string.token) , getResources().getString(R.string.appId));
            call.enqueue(new Callback<HomeResponse>() {
                @Override
                public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                    // An error answer has no body; the grid keeps what it showed.
                    if (response.body() == null) {
                        return;
                    }
                    // Clearing first keeps entries from an older response from mixing with this
                    // one.
                    categoryModels.clear();
                    for (int i = 0; i < response.body().getVideoData().size(); i++) {
                        // Compares each id as a case-insensitive string against VideoID. Example:
                        // while 42 plays and the server returns 41, 42 and 43, the grid shows 41
                        // and 43.
                        if (!VideoID.equalsIgnoreCase(String.valueOf(response.body().getVideoData().get(i).getVideoID()))) {
                            CategoryModel categoryModel = new CategoryModel();
                            categoryModel.setCategory(response.body().getVideoData().get(i).getCategory());
                            categoryModel.setDownload(response.body().getVideoData().get(i).getDownload());
                            categoryModel.setFestival(response.body().getVideoData().get(i).getFestival());
                            categoryModel.setLiked(response.body().getVideoData().get(i).getLiked());
                            categoryModel.setTag(response.body().getVideoData().get(i).getTag());
                            categoryModel.setThumbUrl(response.body().getVideoData().get(i).getThumbUrl());
                            categoryModel.setVideoID(String.valueOf(response.body().getVideoData().get(i).getVideoID()));
                            categoryModel.setVideoTitle(response.body().getVideoData().get(i).getVideoTitle());
                            categoryModel.setVideoUrl(response.body().getVideoData().get(i).getVideoUrl());
                            categoryModel.setView(response.body().getVideoData().get(i).getView());
                            categoryModels.add(categoryModel);
                        }
                    }
                    // A new adapter is built for every response. The click lambda receives an
                    // adapter position and reads categoryModels only when the 1.5 s pause ends.
                    RandomAdapter randomAdapter = new RandomAdapter(categoryModels, getApplicationContext(), position -> {
                        // Here dialog is the progress-dialog field. The Dialog named dialog
                        // further in belongs to the rate timer's inner class.
                        dialog.show();
                        countDownTimer2 = new CountDownTimer(1500, 1000) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                // The picked item's values replace the current video's, so the
                                // later share, download and filter steps use the new video.
                                VideoID = String.valueOf(categoryModels.get(position).getVideoID());
                                VideoTitle = categoryModels.get(position).getVideoTitle();
                                VideoURl = categoryModels.get(position).getVideoUrl();
                                VideoView = categoryModels.get(position).getView();
                                Download = categoryModels.get(position).getDownload();
                                ImageUrl = categoryModels.get(position).getThumbUrl();

                                TextView txt_title = findViewById(R.id.txt_title);
                                txt_title.setText(VideoTitle);


                                final SimpleMediaSource data = new SimpleMediaSource(VideoURl);
                                List<ExoMediaSource.Quality> qualities = new ArrayList<>();
                                ForegroundColorSpan span;
                                SpannableString s;
                                span = new ForegroundColorSpan(Color.YELLOW);
                                s = new SpannableString("1080p");
                                s.setSpan(span, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                qualities.add(new SimpleQuality(s, data.uri()));

                                span = new ForegroundColorSpan(Color.LTGRAY);
                                s = new SpannableString("720p");
                                s.setSpan(span, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                qualities.add(new SimpleQuality(s, data.uri()));

                                data.setQualities(qualities);
                                video_View.play(data, true);

                                // Restarts the two-stage rate timer for the new video, with the
                                // same 3 s lead-in and Duration wait as in onCreate.
                                countDownTimer1 = new CountDownTimer(3000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (Math.toIntExact(constant.Duration) > 0) {
                                            countDownTimer = new CountDownTimer(constant.Duration, 1000) {

                                                public void onTick(long millisUntilFinished) {
                                                }

                                                public void onFinish() {
                                                    final Dialog dialog = new Dialog(ViewActivity.this);
                                                    dialog.setCancelable(true);
                                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.setContentView(R.layout.custome_rate_dialoge);
                                                    LinearLayout lout_rate_us = dialog.findViewById(R.id.lout_rate_us);
                                                    LinearLayout lout_exit = dialog.findViewById(R.id.lout_exit);

                                                    lout_rate_us.setOnClickListener(view -> {
                                                        try {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                                        } catch (ActivityNotFoundException e) {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                                        }
                                                        dialog.cancel();
                                                    });

                                                    lout_exit.setOnClickListener(view -> {
                                                        moveTaskToBack(true);
                                                        android.os.Process.killProcess(android.os.Process.myPid());
                                                        System.exit(1);
                                                        dialog.cancel();
                                                    });

                                                    dialog.show();

                                                }
                                            }.start();
                                        }
                                    }
                                }.start();

                                // Cancels the previous rate wait. The new countDownTimer is only
                                // created when the fresh 3 s lead-in ends, so this does not touch
                                // it.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                // Reloads the grid so the new current video drops out and the one
                                // just left can appear.
                                RandomVideo();

                                // Shows an ad after the switch, then closes the progress dialog
                                // opened by the tap.
                                showFBInterstitial();
                                dialog.dismiss();
                            }
                        }.start();
                    });

                    recyclerview_random_video.setAdapter(randomAdapter);
                }

                @Override
                public void onFailure(Call<HomeResponse> call, Throwable t) {
                }
            });


        } else {
            // Category list: sends the same token and appId as the home call, plus the selected
            // category.
            Call<CatWiseVideo> call = apiInterface.CatWiseVideo(getResources().getString(R.string.token), constant.selctedCategory , getResources().getString(R.string.appId));
            call.enqueue(new Callback<CatWiseVideo>() {
                @Override
                public void onResponse(Call<CatWiseVideo> call, Response<CatWiseVideo> response) {
                    // An error answer has no body, and the grid keeps its current content.
                    if (response.body() == null) {
                        return;
                    }
                    categoryModels.clear();
                    for (int i = 0; i < response.body().getVideoData().size(); i++) {
                        // Same filter as the home branch, so the current video is left out.
                        if (!VideoID.equalsIgnoreCase(String.valueOf(response.body().getVideoData().get(i).getVideoID()))) {
                            CategoryModel categoryModel = new CategoryModel();
                            categoryModel.setCategory(response.body().getVideoData().get(i).getCategory());
                            categoryModel.setDownload(response.body().getVideoData().get(i).getDownload());
                            categoryModel.setFestival(response.body().getVideoData().get(i).getFestival());
                            categoryModel.setLiked(response.body().getVideoData().get(i).getLiked());
                            categoryModel.setTag(response.body().getVideoData().get(i).getTag());
                            categoryModel.setThumbUrl(response.body().getVideoData().get(i).getThumbUrl());
                            categoryModel.setVideoID(String.valueOf(response.body().getVideoData().get(i).getVideoID()));
                            categoryModel.setVideoTitle(response.body().getVideoData().get(i).getVideoTitle());
                            categoryModel.setVideoUrl(response.body().getVideoData().get(i).getVideoUrl());
                            categoryModel.setView(response.body().getVideoData().get(i).getView());
                            categoryModels.add(categoryModel);
                        }
                    }
                    RandomAdapter randomAdapter = new RandomAdapter(categoryModels, getApplicationContext(), position -> {
                        dialog.show();
                        countDownTimer2 = new CountDownTimer(1500, 1000) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                VideoID = String.valueOf(categoryModels.get(position).getVideoID());
                                VideoTitle = categoryModels.get(position).getVideoTitle();
                                VideoURl = categoryModels.get(position).getVideoUrl();
                                VideoView = categoryModels.get(position).getView();
                                Download = categoryModels.get(position).getDownload();
                                ImageUrl = categoryModels.get(position).getThumbUrl();

                                TextView txt_title = findViewById(R.id.txt_title);
                                txt_title.setText(VideoTitle);

                                final SimpleMediaSource data = new SimpleMediaSource(VideoURl);
                                List<ExoMediaSource.Quality> qualities = new ArrayList<>();
                                ForegroundColorSpan span;
                                SpannableString s;
                                span = new ForegroundColorSpan(Color.YELLOW);
                                s = new SpannableString("1080p");
                                s.setSpan(span, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                qualities.add(new SimpleQuality(s, data.uri()));

                                span = new ForegroundColorSpan(Color.LTGRAY);
                                s = new SpannableString("720p");
                                s.setSpan(span, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                qualities.add(new SimpleQuality(s, data.uri()));

                                data.setQualities(qualities);
                                video_View.play(data, true);

                                // Here the old rate wait is cancelled before the new lead-in
                                // starts. The home branch does it afterwards, with the same
                                // effect, because the new wait begins 3 s later.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }

                                countDownTimer1 = new CountDownTimer(3000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (Math.toIntExact(constant.Duration) > 0) {
                                            countDownTimer = new CountDownTimer(constant.Duration, 1000) {

                                                public void onTick(long millisUntilFinished) {
                                                }

                                                public void onFinish() {
                                                    final Dialog dialog = new Dialog(ViewActivity.this);
                                                    dialog.setCancelable(true);
                                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.setContentView(R.layout.custome_rate_dialoge);
                                                    LinearLayout lout_rate_us = dialog.findViewById(R.id.lout_rate_us);
                                                    LinearLayout lout_exit = dialog.findViewById(R.id.lout_exit);

                                                    lout_rate_us.setOnClickListener(view -> {
                                                        try {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                                        } catch (ActivityNotFoundException e) {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                                        }
                                                        dialog.cancel();
                                                    });

                                                    lout_exit.setOnClickListener(view -> {
                                                        moveTaskToBack(true);
                                                        android.os.Process.killProcess(android.os.Process.myPid());
                                                        System.exit(1);
                                                        dialog.cancel();
                                                    });

                                                    dialog.show();

                                                }
                                            }.start();
                                        }
                                    }
                                }.start();

                                // Same reload as the home branch, so the grid tracks the new
                                // current video.
                                RandomVideo();

                                showFBInterstitial();
                                dialog.dismiss();
                            }
                        }.start();
                    });
                    recyclerview_random_video.setAdapter(randomAdapter);
                }

                @Override
                public void onFailure(Call<CatWiseVideo> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Back to portrait: clearing FLAG_LAYOUT_NO_LIMITS lays the window out within the screen
     * again, and the share bar, grid and back bar return.
     */
    private void changeToPortrait() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        lout_share.setVisibility(View.VISIBLE);
        recyclerview_random_video.setVisibility(View.VISIBLE);
        lout_back.setVisibility(View.VISIBLE);
    }

    /**
     * Landscape: FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations. The
     * share bar, back bar and grid are set to GONE so that the player takes the whole screen.
     */
    private void changeToLandscape() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        lout_share.setVisibility(View.GONE);
        lout_back.setVisibility(View.GONE);
        recyclerview_random_video.setVisibility(View.GONE);
    }

    /**
     * Downloads the current video into the app folder and then shares it according to flag: 1 is
     * WhatsApp, 3 Instagram, 4 the chooser, and 5 the chooser plus a "Download Complete" toast.
     * Any other flag still downloads and records the file but shares nothing. If the video is
     * already recorded in DatabaseHelper, the download is skipped and the share happens at once.
     */
    final void DownloadVideo(final int flag) {

        // Stops any pending rate dialog so it cannot open over the download. This runs even when
        // the permission request below returns early.
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Runtime storage permission exists only from API 23 (M). Below that, the manifest grant
        // applies. Request code 1. Without the grant nothing is written; the next tap, after the
        // user's answer, downloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            }
        }

        // Creates <external storage>/<FolderName> if it is missing. mkdirs returns false without
        // error when the folder already exists.
        File file = new File(Environment.getExternalStorageDirectory(), constant.FolderName);
        file.mkdirs();

        if (!file.exists()) {
            file.mkdirs();
        }

        // Non-cancellable progress dialog with a percent text and a bar. It is shown only on the
        // download path and dismissed in taskEnd whatever the outcome.
        final Dialog dialog = new Dialog(ViewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dailoge);

        TextView txt_percent = dialog.findViewById(R.id.txt_percent);
        ProgressBar progressbarr = dialog.findViewById(R.id.progressbarr);

        // Logs whether the video is already recorded, as true or false.
        Log.v("ViewActivity", "" + databaseHelper.Checkdownload(VideoID));


        // Already recorded: the stored file is shared right away, without showing the progress
        // dialog.
        if (databaseHelper.Checkdownload(VideoID)) {
            if (flag == 1) {
                if (appInstalledOrNot("com.whatsapp")) {
                    File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                    Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                    Intent fileIntent = new Intent(Intent.ACTION_SEND);
                    fileIntent.setType("video/*");
                    fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                    fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    fileIntent.setPackage("com.whatsapp");
                    startActivity(fileIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Install WhtasApp", Toast.LENGTH_SHORT).show();
                }
            } else if (flag == 3) {
                if (appInstalledOrNot("com.instagram.android")) {
                    File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                    Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                    Intent fileIntent = new Intent(Intent.ACTION_SEND);
                    fileIntent.setType("video/*");
                    fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                    fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                    fileIntent.setPackage("com.instagram.android");
                    startActivity(fileIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
                }
            } else if (flag == 4) {
                File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                Intent fileIntent = new Intent(Intent.ACTION_SEND);
                fileIntent.setType("video/*");
                fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(fileIntent, "Share via"));
            } else if (flag == 5) {
                File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                Intent fileIntent = new Intent(Intent.ACTION_SEND);
                fileIntent.setType("video/*");
                fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(fileIntent, "Share via"));

                Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Not recorded yet: shows the progress dialog and downloads VideoURl into the folder
            // as <VideoID>VID.mp4, the same name the share code builds.
            dialog.show();
            final File mainFile = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName);
            // setPassIfAlreadyCompleted(false) makes the task fetch the file again even when a
            // completed file with this name exists. setMinIntervalMillisCallbackProcess(16) spaces
            // progress callbacks at least 16 ms apart.
            DownloadTask task = new DownloadTask.Builder(VideoURl, mainFile)
                    .setFilename(VideoID + "VID.mp4")
                    .setMinIntervalMillisCallbackProcess(16)
                    .setPassIfAlreadyCompleted(false)
                    .build();


            task.enqueue(new DownloadListener4WithSpeed() {
                // Set in infoReady and read by progress for the "done/total" text and the bar.
                private long totalLength;
                private String readableTotalLength;

                @Override
                public void taskStart(@NonNull DownloadTask task) {
                }

                @Override
                public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                }

                @Override
                public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                }

                @Override
                public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info,
                                      boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {


                    // Caches the total size and its readable form, and sets the bar from the
                    // offset already on disk; that offset is non-zero when a breakpoint is
                    // resumed.
                    totalLength = info.getTotalLength();
                    readableTotalLength = Util.humanReadableBytes(totalLength, true);

                    DemoUtil.calcProgressToView(progressbarr, info.getTotalOffset(), totalLength);


                }

                @Override
                public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                    // Shows "<downloaded>/<total>" in readable units and moves the bar using the
                    // same offset and the cached total.
                    final String readableOffset = Util.humanReadableBytes(currentOffset, true);
                    final String progressStatus = readableOffset + "/" + readableTotalLength;
                    txt_percent.setText(progressStatus);
                    DemoUtil.calcProgressToView(progressbarr, currentOffset, totalLength);
                }

                @Override
                public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                    @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                    // A download that failed or was cancelled is neither recorded nor shared.
                    if (cause != EndCause.COMPLETED) {
                        dialog.dismiss();
                        return;
                    }
                    // The row is inserted before sharing, so a later tap finds Checkdownload true
                    // and shares the saved file without downloading again. All the values come
                    // from the current fields at the moment the download completes.
                    databaseHelper.InsertDownloadVideo(VideoID, VideoURl, ImageUrl, VideoTitle, VideoView, Download);
                    final ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                    // Reports the download to the server with the appId resource and VideoID; the
                    // result is ignored.
                    Call<WatchIncrement> call = apiInterface.DownloadIncrement(getResources().getString(R.string.appId) , VideoID);
                    call.enqueue(new Callback<WatchIncrement>() {
                        @Override
                        public void onResponse(Call<WatchIncrement> call, Response<WatchIncrement> response) {

                        }

                        @Override
                        public void onFailure(Call<WatchIncrement> call, Throwable t) {
                        }
                    });


                    // Same per-flag share as the already-recorded branch above, now run on the
                    // freshly saved file.
                    if (flag == 1) {
                        if (appInstalledOrNot("com.whatsapp")) {
                            File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                            Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                            Intent fileIntent = new Intent(Intent.ACTION_SEND);
                            fileIntent.setType("video/*");
                            fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                            fileIntent.setPackage("com.whatsapp");
                            startActivity(fileIntent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Install WhtasApp", Toast.LENGTH_SHORT).show();
                        }
                    } else if (flag == 3) {
                        if (appInstalledOrNot("com.instagram.android")) {
                            File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                            Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                            Intent fileIntent = new Intent(Intent.ACTION_SEND);
                            fileIntent.setType("video/*");
                            fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                            fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                            fileIntent.setPackage("com.instagram.android");
                            startActivity(fileIntent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
                        }
                    } else if (flag == 4) {
                        File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                        Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                        Intent fileIntent = new Intent(Intent.ACTION_SEND);
                        fileIntent.setType("video/*");
                        fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                        fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(fileIntent, "Share via"));
                    } else if (flag == 5) {
                        File filelocation = new File(Environment.getExternalStorageDirectory() + "/" + constant.FolderName + "/" + VideoID + "VID.mp4");
                        Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), filelocation);
                        Intent fileIntent = new Intent(Intent.ACTION_SEND);
                        fileIntent.setType("video/*");
                        fileIntent.putExtra(Intent.EXTRA_STREAM, path);
                        fileIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(fileIntent, "Share via"));

                        Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
                    }

                    // Closes the progress dialog after the share intent has started, or after the
                    // missing-app toast.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Returns true when the package manager knows packageName and false when the lookup throws
     * NameNotFoundException. It is checked before targeting WhatsApp or Instagram.
     */
    final boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Converts the fixed 10 dp grid gap to pixels with the display density and rounds it; at
     * density 2.625, 10 dp is 26.25 px, which rounds to 26.
     */
    private int dpToPx() {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped here as well, because leaving through the toolbar back area or the
        // player's back control calls finish without going through onBackPressed.
        video_View.stop();
        // However the screen was left, no pending share, grid tap or rate dialog runs after it,
        // and the ads are released.
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        // interstitialAd and nativeAd are created in onCreate, so they are non-null here.
        loadAd.destroy();
        interstitialAd.destroy();
        nativeAd.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        video_View.stop();
    }

    /**
     * Spaces grid cells evenly. For spanCount columns it splits one spacing width per cell between
     * the cell's left and right insets, so every gap equals spacing. With includeEdge set, that
     * includes the outer edges and the top of the first row; without it, only the inner gaps are
     * spaced.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is the adapter position modulo spanCount, so in two columns positions 0,
            // 1, 2 and 3 fall in columns 0, 1, 0 and 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges, spacing 26 and two columns: column 0 gets left 26 and right 13, and
                // column 1 gets left 13 and right 26. The outer edges are then 26 and the middle
                // gap is 13 + 13 = 26.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top inset. Every item gets a bottom inset, so the gap
                // between rows is one bottom inset.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 26 and two columns: column 0 gets 0 and 13, and column 1
                // gets 13 and 0, so only the inner gap is spaced. Only rows after the first get a
                // top inset.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Creates the Facebook interstitial for the ViewInterstitialAd placement with the application
     * context and starts its first load. In this class, loads happen only here and after a
     * dismissal, and onError does nothing. After a failed first load, showFBInterstitial therefore
     * shows StartApp ads.
     */
    private void initFBInterstitial() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.ViewInterstitialAd));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After a dismissal, a new ad is requested unless one is already loaded, so the
                // next action has one ready.
                if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
        // First load; until it finishes, isAdLoaded is false and showFBInterstitial uses the
        // StartApp fallback.
        interstitialAd.loadAd();

    }

    /**
     * Shows the Facebook interstitial if it has finished loading; otherwise it shows a StartApp
     * ad, so each action is followed by one ad attempt or the other.
     */
    final void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            StartAppAd.showAd(ViewActivity.this);
        }

    }

    /**
     * Creates the native ad for the Language_Native placement and loads it. inflateAd builds its
     * view only from onAdLoaded, so a load error leaves native_ad_container empty.
     */
    private void ShowNative(){
        nativeAd = new NativeAd(this, getResources().getString(R.string.Language_Native));

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        nativeAd.loadAd();

    }

    /**
     * Inflates item_native_ad into native_ad_container, fills its texts from the ad and registers
     * it for clicks. attachToRoot is false, so the view is attached with the explicit addView
     * below.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(ViewActivity.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.item_native_ad, native_ad_container, false);
        native_ad_container.addView(adView);

        // Add the AdChoicesView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // ad_choices_container is looked up through the activity window after adView was added. It
        // is therefore found whether it sits in the activity layout or in the ad layout. The
        // AdChoices view goes in at index 0.
        AdChoicesView adChoicesView = new AdChoicesView(ViewActivity.this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // When the ad has no call to action, the button is hidden but keeps its space (INVISIBLE),
        // so the ad layout keeps its size.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the media and icon views are
        // passed separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

}
