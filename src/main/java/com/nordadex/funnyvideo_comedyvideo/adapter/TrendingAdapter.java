/*
 * Feeds a RecyclerView with trending video rows from a list of TrendingResponse.VideoData, loading
 * the thumbnail with Glide and filling title, view count and download count. Each row's like
 * toggle reads and writes a DatabaseHelper keyed by the video ID as a string. A full refresh after
 * each toggle rebinds every row, so the icons follow the stored state. Row clicks go out through
 * OnItemClickListener with the bound position. A second holder kind wraps a container that
 * showNativeVidAd fills with a Facebook Audience Network native ad once an asynchronous load
 * succeeds.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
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
import com.nordadex.funnyvideo_comedyvideo.model.TrendingResponse;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    /**
     * Created once per adapter from the stored context; every like check, insert and removal in
     * the bindings goes through this one helper.
     */
    private DatabaseHelper databaseHelper;
    private OnItemClickListener onItemClickListener;
    private static final int AD_DISPLAY_FREQUENCY = 6;

    private static final int AD_TYPE = 1;
    private static final int POST_TYPE = 0;

    /**
     * Assigned directly from the constructor argument, so getItemCount and every bind read the
     * caller's list; changes to it show only after a notify call.
     */
    private List<TrendingResponse.VideoData> trendingResponses;

    /**
     * Takes a FragmentActivity but keeps it as a plain Context, which Glide, the helper and the ad
     * code all use.
     */
    public TrendingAdapter(FragmentActivity mcontext, List<TrendingResponse.VideoData> trendingResponses, OnItemClickListener listener) {
        this.mcontext = mcontext;
        this.trendingResponses = trendingResponses;
        this.databaseHelper = new DatabaseHelper(this.mcontext);
        this.onItemClickListener = listener;
    }

    /**
     * POST_TYPE and any unknown view type both inflate the video row layout; only AD_TYPE gets the
     * native ad layout and an AdHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        if (viewType == POST_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome_video, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_nativeview, parent, false);
            return new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome_video, parent, false);
            return new MyViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Marks this holder as not reusable for other positions, so the position captured by the
        // click lambdas below stays matched to its view, and ad views appended to a container are
        // not carried to another row.
        holder.setIsRecyclable(false);

        // Switches on the same value that chose the holder class in onCreateViewHolder, which is
        // what makes the casts below valid.
        switch (getItemViewType(position)) {
            case POST_TYPE:
                final MyViewHolder myViewHolder = (MyViewHolder) holder;

                Glide.with(mcontext).load(trendingResponses.get(position).getThumbUrl()).into(myViewHolder.img_video_thumb);
                myViewHolder.txt_title.setText(trendingResponses.get(position).getVideoTitle());
                myViewHolder.txt_view_video.setText(trendingResponses.get(position).getView());
                myViewHolder.txt_download.setText(trendingResponses.get(position).getDownload());

                // Toggles the like for this position: if video ID 42 is already stored it is
                // removed and the outline icon shown; otherwise its URL, thumbnail, title, views
                // and downloads are inserted and the filled icon shown.
                myViewHolder.lout_like.setOnClickListener(view -> {
                    // The ID is turned into a String the same way for check, remove and insert, so
                    // all three use one key.
                    if (databaseHelper.CheckLikedVideo(String.valueOf(trendingResponses.get(position).getVideoID()))) {
                        databaseHelper.onRemoveTab(String.valueOf(trendingResponses.get(position).getVideoID()));
                        myViewHolder.img_like.setImageResource(R.drawable.like);
                    } else {
                        databaseHelper.InserLikedVideo(String.valueOf(trendingResponses.get(position).getVideoID()),
                                trendingResponses.get(position).getVideoUrl(),
                                trendingResponses.get(position).getThumbUrl(),
                                trendingResponses.get(position).getVideoTitle(),
                                trendingResponses.get(position).getView(),
                                trendingResponses.get(position).getDownload());
                        myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
                    }
                    // Rebinds every row after the database change, so other rows showing the same
                    // video also pick up the new icon from the check below.
                    notifyDataSetChanged();
                });

                // Sets the icon from the database on each bind, so it reflects stored state and
                // not whatever the view last showed.
                if (databaseHelper.CheckLikedVideo(String.valueOf(trendingResponses.get(position).getVideoID()))) {
                    myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
                } else {
                    myViewHolder.img_like.setImageResource(R.drawable.like);
                }

                myViewHolder.bind(onItemClickListener, position);

                break;
            case AD_TYPE:
                final AdHolder adHolder = (AdHolder) holder;

                // Starts a new ad request on each bind of an ad row; the container is filled
                // later, from the load callback.
                showNativeVidAd(mcontext, adHolder.nativeAdContainer);

                break;
        }
    }

    @Override
    public int getItemCount() {
        return trendingResponses.size();
    }

    /**
     * The value returned here is the viewType that onCreateViewHolder receives and that
     * onBindViewHolder reads again for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return POST_TYPE;
        } else if (position % 5 == 0 && trendingResponses.size() >= 0) {
        }
        return POST_TYPE;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_video_thumb, img_like;
        TextView txt_title, txt_view_video, txt_download;
        RelativeLayout lout_like;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_video_thumb = itemView.findViewById(R.id.img_video_thumb);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_view_video = itemView.findViewById(R.id.txt_view_video);
            txt_download = itemView.findViewById(R.id.txt_download);
            lout_like = itemView.findViewById(R.id.lout_like);
            img_like = itemView.findViewById(R.id.img_like);

        }

        /**
         * The position is fixed when the row is bound, so a click reports the index this row was
         * last bound with.
         */
        void bind(final OnItemClickListener listener, final int pos) {
            itemView.setOnClickListener(view -> listener.onItemClick(pos));
        }
    }

    /**
     * Its parent constructor also runs the video row lookups against the ad layout; only
     * nativeAdContainer is used when binding ad rows.
     */
    public class AdHolder extends MyViewHolder {
        LinearLayout nativeAdContainer;

        AdHolder(View view) {
            super(view);
            nativeAdContainer = view.findViewById(R.id.native_view);
        }
    }

    /**
     * The listener is set before loadAd because results arrive only through its callbacks; onError
     * is empty, so a failed load leaves the container unchanged.
     */
    private static void showNativeVidAd(Context context, LinearLayout nativeContainer) {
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


                // Inflated with attachToRoot false so the container's layout params apply, then
                // added explicitly once; each successful load appends one more ad view.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_native_ad, nativeContainer, false);
                nativeContainer.addView(adView);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // Added at index 0 so the AdChoices view sits first in its container.
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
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
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The whole ad view is registered with the media and icon views, but only the
                // title and the call-to-action button are listed as clickable.
                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);


            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        nativeAd.loadAd();
    }


    /**
     * Receives the adapter position passed in bind, which the caller can use to index the same
     * list it gave the adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
