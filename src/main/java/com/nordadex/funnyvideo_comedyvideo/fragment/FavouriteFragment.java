/*
 * Lists the videos the user has liked, as stored in the local database, as a one-column list, and
 * turns a tap on a row into a 1.5-second wait behind a progress dialog, then opens ViewActivity
 * with that video's details and shows an interstitial ad. onCreate prepares the dialog and the
 * Facebook interstitial. onCreateView creates the database helper, queries it and attaches the
 * adapter. onLoad repeats that work on the view kept from onCreateView, to refresh the list. The
 * click lambdas, the ad helpers and onDestroy share the dialog, the timer and the ad fields.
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
import com.nordadex.funnyvideo_comedyvideo.adapter.FavouriteAdapter;
import com.nordadex.funnyvideo_comedyvideo.model.LikedVideo;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;

import java.util.List;

public class FavouriteFragment extends Fragment {
    /**
     * One dialog, created in onCreate, is shown during the delay of every tap and dismissed when
     * that tap's timer finishes.
     */
    ProgressDialog dialog;
    /**
     * Holds only the latest tap's timer: a second tap before the first finishes replaces this
     * reference, so onDestroy cancels only the latest one.
     */
    CountDownTimer countDownTimer;
    /**
     * The timers read this field when they finish, so they index the list stored by the most
     * recent load.
     */
    List<LikedVideo> likedVideo;
    /**
     * Kept so that onLoad can look up the list again; it stays null until onCreateView has run.
     */
    View view;
    private DatabaseHelper databaseHelper;
    private RecyclerView recyclerview_favourite_list;
    private Context context;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, captured once, is used for the helper, the adapter and the StartApp
        // fallback ad.
        context = getActivity();
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Show Ads...");

        //FB Interstitial
        initFBInterstitial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favourite, container, false);
        // Unlike the download screen, the helper is created here, so it exists only after the view
        // has been built.
        databaseHelper = new DatabaseHelper(context);
        recyclerview_favourite_list = view.findViewById(R.id.recyclerview_favourite_list);
        // A grid with a span count of 1 lays the liked videos out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview_favourite_list.setLayoutManager(mLayoutManager);
        recyclerview_favourite_list.setItemAnimator(new DefaultItemAnimator());
        recyclerview_favourite_list.setNestedScrollingEnabled(false);

        // The liked rows are read once, when the view is built; later changes appear only after
        // onLoad.
        likedVideo = databaseHelper.onGetLikeVideoData();
        FavouriteAdapter favouriteAdapter = new FavouriteAdapter(context,
                likedVideo,
                databaseHelper, i -> {
            dialog.show();
            // The timer runs for 1500 ms with a 1000 ms interval; onTick is empty, so the timer
            // only delays onFinish.
            countDownTimer = new CountDownTimer(1500, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent mIntent = new Intent(getContext(), ViewActivity.class);
                    mIntent.putExtra("VideoURl", likedVideo.get(i).getVideoURL());
                    mIntent.putExtra("getDownload", likedVideo.get(i).getDownload());
                    // "getLiked" is sent as "0" and "getTag" as an empty string for every row; the
                    // numeric ID is converted to a string.
                    mIntent.putExtra("getLiked", "0");
                    mIntent.putExtra("getThumbUrl", likedVideo.get(i).getImageURL());
                    mIntent.putExtra("getVideoID", String.valueOf(likedVideo.get(i).getVideoID()));
                    mIntent.putExtra("getVideoTitle", likedVideo.get(i).getVideoTitle());
                    mIntent.putExtra("getView", likedVideo.get(i).getVideoView());
                    mIntent.putExtra("getTag", "");
                    // The player activity is requested first, then the dialog is closed and an ad
                    // is shown.
                    startActivity(mIntent);
                    dialog.dismiss();
                    showFBInterstitial();
                }
            }.start();
        });
        recyclerview_favourite_list.setAdapter(favouriteAdapter);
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
                // Loads the next ad once the user closes one, so a later tap has an ad to show;
                // the check skips the load when an ad is already loaded.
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
     * Shows the Facebook ad when one is loaded and a StartApp ad otherwise, so each finished tap
     * leads to one ad.
     */
    final void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            StartAppAd.showAd(context);
        }
    }

    /**
     * Refreshes the list: it creates a new helper, queries the liked videos again and attaches a
     * fresh adapter to the kept view, which must already exist.
     */
    public void onLoad() {
        databaseHelper = new DatabaseHelper(context);
        recyclerview_favourite_list = view.findViewById(R.id.recyclerview_favourite_list);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview_favourite_list.setLayoutManager(mLayoutManager);
        recyclerview_favourite_list.setItemAnimator(new DefaultItemAnimator());
        recyclerview_favourite_list.setNestedScrollingEnabled(false);

        // Replacing the field means that a timer started before this refresh reads its old
        // position from the new list.
        likedVideo = databaseHelper.onGetLikeVideoData();
        FavouriteAdapter favouriteAdapter = new FavouriteAdapter(context,
                likedVideo,
                databaseHelper,
                i -> {
                    dialog.show();
                    countDownTimer = new CountDownTimer(1500, 1000) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            Intent mIntent = new Intent(getContext(), ViewActivity.class);
                            mIntent.putExtra("VideoURl", likedVideo.get(i).getVideoURL());
                            mIntent.putExtra("getDownload", likedVideo.get(i).getDownload());
                            mIntent.putExtra("getLiked", "0");
                            mIntent.putExtra("getThumbUrl", likedVideo.get(i).getImageURL());
                            mIntent.putExtra("getVideoID", String.valueOf(likedVideo.get(i).getVideoID()));
                            mIntent.putExtra("getVideoTitle", likedVideo.get(i).getVideoTitle());
                            mIntent.putExtra("getView", likedVideo.get(i).getVideoView());
                            mIntent.putExtra("getTag", "");
                            startActivity(mIntent);
                            dialog.dismiss();
                            showFBInterstitial();
                        }
                    }.start();
                });
        recyclerview_favourite_list.setAdapter(favouriteAdapter);
    }
}
