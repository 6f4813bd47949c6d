/*
 * Shows the trending videos in a single-column grid and opens the player for a tapped entry.
 * onCreateView sets up the list, a "Show Ads..." dialog and a Facebook interstitial, then onLoad
 * requests the trending feed once. A success value of 1 hides the progress bar and installs a
 * TrendingAdapter. A tap shows the dialog, waits about 1.5 s, starts ViewActivity with the item's
 * fields and then shows an interstitial, with StartApp as the fallback. Unlike the home list,
 * there is no category branch and no category extra is sent.
 */
package com.nordadex.funnyvideo_comedyvideo.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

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
import com.nordadex.funnyvideo_comedyvideo.adapter.TrendingAdapter;
import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiClient;
import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiInterface;
import com.nordadex.funnyvideo_comedyvideo.model.TrendingResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class TrendingFragment extends Fragment {

    RecyclerView recyclerview_trending;
    /**
     * Created in initFBInterstitial; showFBInterstitial reads it and onDestroy destroys it.
     */
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    ProgressDialog dialog;
    /**
     * Timer of the latest tap; each tap overwrites it, and onDestroy cancels the one held here.
     */
    CountDownTimer countDownTimer;

    ProgressBar progress_video;

    public TrendingFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_trending, container, false);
        progress_video = view.findViewById(R.id.progress_video);
        recyclerview_trending = view.findViewById(R.id.recyclerview_trending);
        // A span count of 1 gives a single column, so the grid lays out like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview_trending.setLayoutManager(gridLayoutManager);
        recyclerview_trending.setItemAnimator(new DefaultItemAnimator());
        recyclerview_trending.setNestedScrollingEnabled(false);

        // Shown by each tap while the delay runs and dismissed when the timer finishes.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Show Ads...");

        // Starts loading before the list arrives, so an ad may be ready by the first tap.
        initFBInterstitial();

        onLoad();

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
        // Null when nothing was tapped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dialog.dismiss();
        interstitialAd.destroy();
    }

    private void initFBInterstitial() {
        //Fan Interstitial Ad
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.Main_InterstitialAd));
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads a new ad after each dismissal unless one is already loaded, so later taps
                // can show Facebook ads again.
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
        });
        // Initial load; further loads come only from the dismissal callback.
        interstitialAd.loadAd();
    }

    final void showFBInterstitial() {
        // Shows the Facebook ad only once it has loaded; otherwise StartApp's ad is shown, using
        // the context current at that moment.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            StartAppAd.showAd(getContext());
        }
    }

    
    
    
    public void onLoad() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The same token and app id resources as the home feed, with no category.
        Call<TrendingResponse> call = api.TrendingResponse(getString(R.string.token),getString(R.string.appId));
        call.enqueue(new Callback<TrendingResponse>() {
            @Override
            public void onResponse(Call<TrendingResponse> call, final Response<TrendingResponse> response) {
                // Only success == 1 builds the list; any other value, or a missing body, shows a
                // toast and leaves the progress bar visible.
                if (response.body() != null && response.body().getSuccess() == 1){
                    progress_video.setVisibility(View.GONE);
                    TrendingAdapter trendingAdapter = new TrendingAdapter(getActivity(), response.body().getVideoData(), new TrendingAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(final int position) {

                            dialog.show();
                                // 1500 ms in total with 1000 ms ticks; onTick is empty, so the
                                // player opens about 1.5 s after the tap.
                                countDownTimer = new CountDownTimer(1500, 1000) {
                                @Override
                                    public void onTick(long l) {

                                            }

                                @Override
                                public void onFinish() {
                                    Intent intent = new Intent(getContext(), ViewActivity.class);
                                    // Extras are read from the captured response at the tapped
                                    // position, the same list the adapter displays.
                                    intent.putExtra("VideoURl", response.body().getVideoData().get(position).getVideoUrl());
                                    intent.putExtra("getDownload", response.body().getVideoData().get(position).getDownload());
                                    intent.putExtra("getLiked", response.body().getVideoData().get(position).getLiked());
                                    intent.putExtra("getThumbUrl", response.body().getVideoData().get(position).getThumbUrl());
                                    intent.putExtra("getVideoID", String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                                    intent.putExtra("getVideoTitle", response.body().getVideoData().get(position).getVideoTitle());
                                    intent.putExtra("getView", response.body().getVideoData().get(position).getView());
                                    // An empty getTag is always sent from this list.
                                    intent.putExtra("getTag", "");
                                    startActivity(intent);
                                    // Here the dialog is dismissed before the interstitial, the
                                    // reverse of the home list's order.
                                    dialog.dismiss();
                                    showFBInterstitial();

                                }
                                        }.start();
                    }
                        });
                    recyclerview_trending.setAdapter(trendingAdapter);

                } else {
                    Toast.makeText(getActivity(), "No Data Found", Toast.LENGTH_SHORT).show();
                }
                }

                // A failed call does nothing, so the progress bar keeps showing and no toast
                // appears.
                @Override
                public void onFailure(Call<TrendingResponse> call, Throwable t) {

                }
                });
    }
    
}
