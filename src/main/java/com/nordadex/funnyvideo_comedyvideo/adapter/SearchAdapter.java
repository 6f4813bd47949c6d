/*
 * Shows search result videos with thumbnail, title, view and download counts, plus a like toggle
 * stored in the local database. Each bind asks the database whether the video ID is liked to pick
 * the like icon. The like area's click handler checks the database again and either removes the
 * entry or inserts the video's details, switching the icon to match. Row taps go to
 * OnItemClickListener with the bound position, and showNativeVidAd fills an ad container with a
 * native ad that loads asynchronously.
 */
package com.nordadex.funnyvideo_comedyvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.nordadex.funnyvideo_comedyvideo.R;
import com.nordadex.funnyvideo_comedyvideo.model.SearchVideo;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results list; row n binds entry n of searchVideos, and liked state is kept through
 * DatabaseHelper.
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    private Context mcontext;
    private OnItemClickListener onItemClickListener;
    private List<SearchVideo.VideoData> searchVideos;
    /**
     * Created once in the constructor and used for every liked lookup, insert and removal from
     * this adapter.
     */
    private DatabaseHelper databaseHelper;

    public SearchAdapter(Context mcontext, List<SearchVideo.VideoData> searchVideos, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.searchVideos = searchVideos;
        this.mcontext = mcontext;
        databaseHelper = new DatabaseHelper(mcontext);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return POST_TYPE;
        } else if (position % 5 == 0 && searchVideos.size() >= 0) {
            return POST_TYPE;
        }
        return POST_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to its layout; any unknown type falls back to the video row layout.
        switch (viewType) {
            case AD_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_nativeview, parent, false);
                return new AdHolder(view);
            case POST_TYPE:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome_video, parent, false);
                return new MyViewHolder(view1);
            default:
                View view12 = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome_video, parent, false);
                return new MyViewHolder(view12);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeps the holder from being recycled, so the click handlers set below stay with this one
        // row.
        holder.setIsRecyclable(false);
        switch (getItemViewType(position)) {
            case AD_TYPE:
                AdHolder adHolder = (AdHolder) holder;
                showNativeVidAd(mcontext, adHolder.nativeAdContainer);
                break;
            case POST_TYPE:
                final MyViewHolder myViewHolder = (MyViewHolder) holder;
                // The same String.valueOf form of the video ID is used for lookup, removal and
                // insert, so all three refer to the same stored entry.
                if (databaseHelper.CheckLikedVideo(String.valueOf(searchVideos.get(position).getVideoID()))) {
                    myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
                } else {
                    myViewHolder.img_like.setImageResource(R.drawable.like);
                }
                // Glide loads the thumbnail asynchronously into the row's image view.
                Glide.with(mcontext).load(searchVideos.get(position).getThumbUrl()).into(myViewHolder.img_video_thumb);
                myViewHolder.txt_title.setText(searchVideos.get(position).getVideoTitle());
                myViewHolder.txt_view_video.setText(searchVideos.get(position).getView());
                myViewHolder.txt_download.setText(searchVideos.get(position).getDownload());

                // The handler reads the database again rather than trusting the icon, so the
                // toggle follows the stored state even if it changed after bind. Example: tapping
                // a liked video removes it and shows the plain like icon; a second tap inserts it
                // again and shows the liked icon.
                myViewHolder.lout_like.setOnClickListener(view -> {
                    // position is the value captured at bind time, used as an index into
                    // searchVideos.
                    if (databaseHelper.CheckLikedVideo(String.valueOf(searchVideos.get(position).getVideoID()))) {
                        databaseHelper.onRemoveTab(String.valueOf(searchVideos.get(position).getVideoID()));
                        myViewHolder.img_like.setImageResource(R.drawable.like);
                    } else {
                        myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
                        // The insert stores the ID with the URL, thumbnail, title, view and
                        // download values from the same list entry.
                        databaseHelper.InserLikedVideo(String.valueOf(searchVideos.get(position).getVideoID()), searchVideos.get(position).getVideoUrl(), searchVideos.get(position).getThumbUrl(), searchVideos.get(position).getVideoTitle(), searchVideos.get(position).getView(), searchVideos.get(position).getDownload());
                    }
                });
                // Set after the like handler; the like area keeps its own listener, separate from
                // the whole-row click.
                myViewHolder.bind(onItemClickListener, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; otherwise there is one row per result with no extra header
        // or ad rows.
        if (searchVideos != null)
            return searchVideos.size();
        else
            return 0;
    }

    /**
     * Extends MyViewHolder and adds the container found by native_view, where loaded ad views are
     * appended.
     */
    public class AdHolder extends MyViewHolder {
        LinearLayout nativeAdContainer;

        AdHolder(View itemView) {
            super(itemView);
            nativeAdContainer = itemView.findViewById(R.id.native_view);
        }

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_video_thumb;
        TextView txt_title, txt_view_video, txt_download;
        RelativeLayout lout_like;
        ImageView img_like;

        MyViewHolder(View view) {
            super(view);
            img_video_thumb = view.findViewById(R.id.img_video_thumb);
            txt_title = view.findViewById(R.id.txt_title);
            txt_view_video = view.findViewById(R.id.txt_view_video);
            txt_download = view.findViewById(R.id.txt_download);
            lout_like = view.findViewById(R.id.lout_like);
            img_like = view.findViewById(R.id.img_like);
        }

        /**
         * The listener gets the position fixed at bind time, an index into searchVideos.
         */
        void bind(final OnItemClickListener listener, final int pos) {
            itemView.setOnClickListener(v -> listener.onItemClick(pos));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static void showNativeVidAd(Context context, LinearLayout nativeAdLayout) {
        // Uses the Main_Native_Ad string as the placement ID and starts a new request on every
        // call, with nothing cached between binds.
        NativeAd nativeAd = new NativeAd(context, context.getString(R.string.Main_Native_Ad));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflated without attaching and then added, so each successful load appends
                // another ad view to the container.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_native_ad, nativeAdLayout, false);
                nativeAdLayout.addView(adView);
                // add AdChoiceView
                LinearLayout mAdChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                // Index 0 puts the AdChoices view first in its container.
                mAdChoicesContainer.addView(adChoicesView, 0);

                AdIconView img_native_ad_icon = adView.findViewById(R.id.native_ad_icon);
                TextView txt_native_ad_title = adView.findViewById(R.id.native_ad_title);
                MediaView img_native_ad_media = adView.findViewById(R.id.native_ad_media);
                TextView txt_native_ad_subtitle = adView.findViewById(R.id.native_ad_social_context);
                TextView txt_native_ad_body = adView.findViewById(R.id.native_ad_body);
                TextView txt_native_ad_sponsored = adView.findViewById(R.id.native_ad_sponsored_label);
                Button btn_native_ad_call_to_action = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                txt_native_ad_title.setText(nativeAd.getAdvertiserName());
                txt_native_ad_body.setText(nativeAd.getAdBodyText());
                txt_native_ad_subtitle.setText(nativeAd.getAdSocialContext());
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action.
                btn_native_ad_call_to_action.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                btn_native_ad_call_to_action.setText(nativeAd.getAdCallToAction());
                txt_native_ad_sponsored.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views like title,button etc
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(txt_native_ad_title);
                clickableViews.add(btn_native_ad_call_to_action);
                // Registers the root, media and icon views with the ad; only the title and the
                // call-to-action button are listed as clickable.
                nativeAd.registerViewForInteraction(adView, img_native_ad_media,img_native_ad_icon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // start loading ad
        nativeAd.loadAd();
    }
}
