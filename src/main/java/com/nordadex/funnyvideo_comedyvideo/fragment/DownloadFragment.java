/*
 * Lists the videos saved as downloads in the local database as a one-column list, and turns a tap
 * on a row into a 1.5-second wait behind a progress dialog, then opens ViewActivity with that
 * video's details as extras and shows an interstitial ad. onCreate must run before onCreateView,
 * because the view code reads through the database helper and shows the dialog that onCreate
 * creates. onLoad reuses the view kept by onCreateView to query the database again and attach a
 * fresh adapter with the same tap behaviour. The click lambdas, the ad helpers and onDestroy share
 * the dialog, the timer and the Facebook interstitial fields.
 */
package com.nordadex.funnyvideo_comedyvideo.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.nordadex.funnyvideo_comedyvideo.R;
import com.nordadex.funnyvideo_comedyvideo.activity.ViewActivity;
import com.nordadex.funnyvideo_comedyvideo.adapter.DownloadAdapter;
import com.nordadex.funnyvideo_comedyvideo.model.DownloadedVideo;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;

import java.util.List;

public class DownloadFragment extends Fragment {
    /**
     * One dialog, created in onCreate, is shown during the delay of every tap and dismissed when
     * that tap's timer finishes.
     */
    ProgressDialog dialog;
    /**
     * Holds only the most recently started timer: a second tap before the first finishes replaces
     * this reference, so onDestroy cancels only the latest one.
     */
    CountDownTimer countDownTimer;
    /**
     * Kept so that onLoad can find the list again; it stays null until onCreateView has run.
     */
    View view;
    /**
     * The timers read this field when they finish, not when the tap happens, so they index
     * whatever list the last load stored here.
     */
    List<DownloadedVideo> downloadedVideos;
    private DatabaseHelper databaseHelper;
    private Context context;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is captured once and is used for the adapter and for the StartApp
        // fallback ad.
        context = getActivity();
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Show Ads...");

        //FB Interstitial
        initFBInterstitial();

        // Created here, before onCreateView, which reads the download rows through it on its first
        // call.
        databaseHelper = new DatabaseHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_download, container, false);
        RecyclerView recyclerview_download_list = view.findViewById(R.id.recyclerview_download_list);
        // A grid with a span count of 1 lays the rows out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview_download_list.setLayoutManager(mLayoutManager);
        recyclerview_download_list.setNestedScrollingEnabled(false);
        recyclerview_download_list.setItemAnimator(new DefaultItemAnimator());
        // The rows are read once, when the view is built; later changes in the database appear
        // only after onLoad.
        downloadedVideos = databaseHelper.onGetDownloadVideoData();
        DownloadAdapter downloadAdapter = new DownloadAdapter(context,
                downloadedVideos,
                databaseHelper,
                i -> {
                    dialog.show();
                    // The timer runs for 1500 ms with a 1000 ms interval; onTick does nothing, so
                    // the timer only delays onFinish.
                    countDownTimer = new CountDownTimer(1500, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            Intent mIntent = new Intent(getContext(), ViewActivity.class);
                            mIntent.putExtra("VideoURl", downloadedVideos.get(i).getVideoPath());
                            mIntent.putExtra("getDownload", downloadedVideos.get(i).getVideoDownload());
                            // Every downloaded video is sent with "getLiked" fixed to "0" and an
                            // empty "getTag"; the numeric ID is sent as a string.
                            mIntent.putExtra("getLiked", "0");
                            mIntent.putExtra("getThumbUrl", downloadedVideos.get(i).getImagePath());
                            mIntent.putExtra("getVideoID", String.valueOf(downloadedVideos.get(i).getVideoID()));
                            mIntent.putExtra("getVideoTitle", downloadedVideos.get(i).getVideoTitle());
                            mIntent.putExtra("getView", downloadedVideos.get(i).getVideoView());
                            mIntent.putExtra("getTag", "");
                            // The dialog stays up until the player activity has been requested,
                            // and the ad is shown only after that.
                            startActivity(mIntent);
                            dialog.dismiss();
                            showFBInterstitial();
                        }
                    }.start();
                });
        recyclerview_download_list.setAdapter(downloadAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // A tap's pending delay must not open the player from a fragment that is gone; its
        // dialog and the interstitial go with the fragment.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dialog.dismiss();
        interstitialAd.destroy();
    }

    //FB Interstitial
    private void initFBInterstitial() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.Main_InterstitialAd));
        // Set a listener to get notified on changes or when the user interact with the ad.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After the user closes an ad, the next one is loaded so that a later tap can show
                // it. The check skips the load when an ad is already loaded.
                if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);

        interstitialAd.loadAd();
    }

    /**
     * Shows the Facebook ad if one is loaded and otherwise a StartApp ad, so each finished tap
     * leads to one ad of either kind.
     */
    final void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            StartAppAd.showAd(context);
        }
    }

    /**
     * Rebuilds the list on the view that onCreateView kept, with a fresh query and a fresh
     * adapter; it needs that view to exist.
     */
    public void onLoad() {
        RecyclerView recyclerview_download_list = view.findViewById(R.id.recyclerview_download_list);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview_download_list.setLayoutManager(mLayoutManager);
        recyclerview_download_list.setNestedScrollingEnabled(false);
        recyclerview_download_list.setItemAnimator(new DefaultItemAnimator());
        // Replacing the field means that a timer started before this reload reads its old position
        // from the new list.
        downloadedVideos = databaseHelper.onGetDownloadVideoData();
        DownloadAdapter downloadAdapter = new DownloadAdapter(context,
                downloadedVideos,
                databaseHelper,
                i -> {
                    dialog.show();
                    countDownTimer = new CountDownTimer(1500, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            Intent mIntent = new Intent(getContext(), ViewActivity.class);
                            mIntent.putExtra("VideoURl", downloadedVideos.get(i).getVideoPath());
                            mIntent.putExtra("getDownload", downloadedVideos.get(i).getVideoDownload());
                            mIntent.putExtra("getLiked", "0");
                            mIntent.putExtra("getThumbUrl", downloadedVideos.get(i).getImagePath());
                            mIntent.putExtra("getVideoID", String.valueOf(downloadedVideos.get(i).getVideoID()));
                            mIntent.putExtra("getVideoTitle", downloadedVideos.get(i).getVideoTitle());
                            mIntent.putExtra("getView", downloadedVideos.get(i).getVideoView());
                            mIntent.putExtra("getTag", "");
                            startActivity(mIntent);
                            dialog.dismiss();
                            showFBInterstitial();
                        }
                    }.start();
                });
        recyclerview_download_list.setAdapter(downloadAdapter);
    }
}
