/*
 * Shows a vertical list of videos fetched from the backend and opens the player for a tapped one.
 * onCreateView wires up the list, a "Show Ads..." dialog and a Facebook interstitial, then calls
 * onLoad. onLoad asks for the general feed when constant.selctedCategory is empty and for that
 * category's videos otherwise. A tap shows the dialog, waits about 1.5 s on a CountDownTimer,
 * starts ViewActivity with the tapped video's fields as extras, then shows an interstitial. The
 * interstitial, the dialog and the latest timer are fields shared by these steps and released in
 * onDestroy.
 */
package com.nordadex.funnyvideo_comedyvideo.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.nordadex.funnyvideo_comedyvideo.R;
import com.nordadex.funnyvideo_comedyvideo.activity.ViewActivity;
import com.nordadex.funnyvideo_comedyvideo.adapter.HomeAdapter;
import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiClient;
import com.nordadex.funnyvideo_comedyvideo.apiclient.ApiInterface;
import com.nordadex.funnyvideo_comedyvideo.model.CatWiseVideo;
import com.nordadex.funnyvideo_comedyvideo.model.HomeResponse;
import com.nordadex.funnyvideo_comedyvideo.utils.constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {

    /**
     * Created in initFBInterstitial, read by showFBInterstitial and destroyed in onDestroy, so it
     * has to exist before either of those runs.
     */
    private InterstitialAd interstitialAd;

    /**
     * Hosting activity, captured in onCreate; the ad, adapter, toasts and intents all use it, so
     * onCreate must run before onCreateView.
     */
    Context context;
    RecyclerView recyclerview_home_video;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    ProgressDialog dialog;
    /**
     * Holds the timer of the most recent tap; each tap replaces it, and onDestroy cancels the one
     * held here.
     */
    CountDownTimer countDownTimer;

    ProgressBar progress_video;

    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerview_home_video = view.findViewById(R.id.recyclerview_home_video);

        // Built once per view; a tap shows it while the delay runs and the timer's onFinish
        // dismisses it.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Show Ads...");

        // Loading starts with the view so an ad may be ready by the first tap; until then
        // showFBInterstitial falls back to StartApp.
        initFBInterstitial();

        progress_video = view.findViewById(R.id.progress_video);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerview_home_video.setLayoutManager(linearLayoutManager);
        recyclerview_home_video.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not take part in nested scrolling with a parent
        // view.
        recyclerview_home_video.setNestedScrollingEnabled(false);
        
        // The request is asynchronous, and the progress bar stays visible until a successful
        // answer arrives.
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
        // Still null if no item was ever tapped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dialog.dismiss();
        interstitialAd.destroy();
    }

    private void initFBInterstitial() {
        //Fan Interstitial Ad
        interstitialAd = new InterstitialAd(context, getResources().getString(R.string.Main_InterstitialAd));
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads after each dismissal so the next tap can show a new Facebook ad; the
                // isAdLoaded check skips the load when an ad is already ready.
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
        // First load; after this, loads come only from the dismissal callback above.
        interstitialAd.loadAd();
    }

    final void showFBInterstitial() {
        // Uses the Facebook ad only once it has finished loading; while it is still loading, or
        // when it never loads, StartApp's ad is shown instead.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            StartAppAd.showAd(context);
        }
    }


    
    public void onLoad() {
        // An empty selctedCategory, compared ignoring case, requests the general feed; any other
        // value is sent as the category. Both branches build the same tap flow and differ only in
        // the request, the adapter constructor and the getTag extra.
        if (constant.selctedCategory.equalsIgnoreCase("")){


            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            // Token and app id come from string resources and go with the request in both
            // branches.
            Call<HomeResponse> call = api.HomeResponse(getString(R.string.token),getString(R.string.appId));
            call.enqueue(new Callback<HomeResponse>() {
                @Override
                public void onResponse(Call<HomeResponse> call, final Response<HomeResponse> response) {
                    // Only success == 1 fills the list. Any other value, or an error answer with no
                    // body, shows a toast and leaves the progress bar visible.
                    if (response.body() != null && response.body().getSuccess() == 1){

                        // Logs the number of videos received, at verbose level.
                        Log.v("HomeFragment", ""+response.body().getVideoData().size());

                        progress_video.setVisibility(View.GONE);
                        // The extra argument 1 is passed only here; the category branch uses the
                        // constructor without it.
                        HomeAdapter homeAdapter = new HomeAdapter(context, response.body().getVideoData(), 1, new HomeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(final int position) {
                                dialog.show();
                                // Runs 1500 ms in total with ticks every 1000 ms. onTick is empty,
                                // so only onFinish acts, about 1.5 s after the tap.
                                countDownTimer = new CountDownTimer(1500, 1000) {
                                    @Override
                                    public void onTick(long l) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent(context, ViewActivity.class);
                                        // Reads the tapped item from the response captured by this
                                        // callback, so the position indexes the same list the
                                        // adapter was given.
                                        intent.putExtra("VideoURl", response.body().getVideoData().get(position).getVideoUrl());
                                        intent.putExtra("getDownload", response.body().getVideoData().get(position).getDownload());
                                        intent.putExtra("getLiked", response.body().getVideoData().get(position).getLiked());
                                        intent.putExtra("getThumbUrl", response.body().getVideoData().get(position).getThumbUrl());
                                        // The id is sent as a String through String.valueOf.
                                        intent.putExtra("getVideoID", String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                                        intent.putExtra("getVideoTitle", response.body().getVideoData().get(position).getVideoTitle());
                                        intent.putExtra("getView", response.body().getVideoData().get(position).getView());
                                        intent.putExtra("getCategoey",response.body().getVideoData().get(position).getCategory());
                                        // The general feed sends an empty getTag, while the
                                        // category branch sends "love".
                                        intent.putExtra("getTag", "");
                                        startActivity(intent);

                                        // The ad comes after the player is started, and the dialog
                                        // stays up until both calls return.
                                        showFBInterstitial();

                                        dialog.dismiss();
                                    }
                                }.start();

                            }
                        });
                        recyclerview_home_video.setAdapter(homeAdapter);

                    } else {
                        Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                }

                // A failed call does nothing here, so no toast appears and the progress bar stays
                // visible.
                @Override
                public void onFailure(Call<HomeResponse> call, Throwable t) {

                }
            });

        } else {

            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            // The selected category is sent between the token and the app id.
            Call<CatWiseVideo> call = api.CatWiseVideo(getString(R.string.token),constant.selctedCategory,getString(R.string.appId));
            call.enqueue(new Callback<CatWiseVideo>() {
                @Override
                public void onResponse(Call<CatWiseVideo> call, final Response<CatWiseVideo> response) {
                    if (response.body() != null && response.body().getSuccess() == 1){
                        progress_video.setVisibility(View.GONE);
                        // Same adapter class as the general feed, built without the extra
                        // argument.
                        HomeAdapter homeAdapter = new HomeAdapter(context, response.body().getVideoData(), new HomeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(final int position) {
                                dialog.show();
                                countDownTimer = new CountDownTimer(1500, 1000) {
                                    @Override
                                    public void onTick(long l) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        Intent intent = new Intent(context, ViewActivity.class);
                                        intent.putExtra("VideoURl", response.body().getVideoData().get(position).getVideoUrl());
                                        intent.putExtra("getDownload", response.body().getVideoData().get(position).getDownload());
                                        intent.putExtra("getLiked", response.body().getVideoData().get(position).getLiked());
                                        intent.putExtra("getThumbUrl", response.body().getVideoData().get(position).getThumbUrl());
                                        intent.putExtra("getVideoID", String.valueOf(response.body().getVideoData().get(position).getVideoID()));
                                        intent.putExtra("getVideoTitle", response.body().getVideoData().get(position).getVideoTitle());
                                        intent.putExtra("getView", response.body().getVideoData().get(position).getView());

                                        // The category extra is sent in both branches of this
                                        // fragment.
                                        intent.putExtra("getCategoey", response.body().getVideoData().get(position).getCategory());
                                        intent.putExtra("getTag", "love");
                                        startActivity(intent);

                                        showFBInterstitial();
                                        dialog.dismiss();

                                    }
                                }.start();

                            }
                        });
                        recyclerview_home_video.setAdapter(homeAdapter);

                    } else {
                        Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
                    }
                }

                // As in the general-feed branch, a failure leaves the progress bar showing.
                @Override
                public void onFailure(Call<CatWiseVideo> call, Throwable t) {

                }
            });
        }
    }
    
}
