/*
 * Lists videos either from a home feed (HomeResponse.VideoData) or from a category
 * (CatWiseVideo.VideoData). Which constructor was called decides the source: a non-null
 * catWiseVideos selects the category list for counting and binding, otherwise homeResponses is
 * used. Each row reads its liked state from a DatabaseHelper the adapter creates itself. Tapping
 * the heart toggles the database entry and refreshes all rows, and tapping the row reports its
 * position to OnItemClickListener. getItemViewType returns POST_TYPE for every position; the
 * AD_TYPE path loads a native ad through showNativeVidAd.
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
import com.nordadex.funnyvideo_comedyvideo.model.CatWiseVideo;
import com.nordadex.funnyvideo_comedyvideo.model.HomeResponse;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Class-level constant; the constructor parameter of the same name hides it inside that
     * constructor.
     */
    private static final int AD_DISPLAY_FREQUENCY = 6;
    private static final int AD_TYPE = 1;
    private static final int POST_TYPE = 0;
    private Context mcontext;
    /**
     * Only one of homeResponses and catWiseVideos is set, depending on the constructor. The other
     * stays null, and that null is what selects the mode.
     */
    private List<HomeResponse.VideoData> homeResponses;
    private List<CatWiseVideo.VideoData> catWiseVideos;
    private OnItemClickListener onItemClickListener;
    private DatabaseHelper databaseHelper;

    /**
     * Home-feed mode. catWiseVideos stays null, so getItemCount and onBindViewHolder read from
     * homeResponses.
     */
    public HomeAdapter(Context mcontext, List<HomeResponse.VideoData> homeResponses, int AD_DISPLAY_FREQUENCY, OnItemClickListener onItemClickListener) {
        this.mcontext = mcontext;
        this.onItemClickListener = onItemClickListener;
        if (this.homeResponses != null) {
            this.homeResponses.clear();
        }
        this.homeResponses = homeResponses;
        // Each adapter builds its own DatabaseHelper from the given context, rather than sharing
        // one passed in as FavouriteAdapter does.
        this.databaseHelper = new DatabaseHelper(mcontext);
    }

    /**
     * Category mode. Setting catWiseVideos to a non-null list makes it take priority over
     * homeResponses everywhere in the adapter.
     */
    public HomeAdapter(Context mContext, List<CatWiseVideo.VideoData> videoData, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.mcontext = mContext;
        if (this.catWiseVideos != null) {
            this.catWiseVideos.clear();
        }
        this.catWiseVideos = videoData;
        this.databaseHelper = new DatabaseHelper(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The holder class must match the view type because onBindViewHolder casts by view type.
        // Unknown types fall through to the video layout at the end.
        if (viewType == POST_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome_video, parent, false);
            return new MyViewHolder(itemView);

        } else if (viewType == AD_TYPE) {


            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_nativeview, parent, false);
            return new AdHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome_video, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not put it into its pool for
        // reuse at another position.
        holder.setIsRecyclable(false);

        switch (getItemViewType(position)) {
            case POST_TYPE:
                // A null category list means home-feed mode. The else branch repeats the same
                // binding against catWiseVideos.
                if (catWiseVideos == null) {
                    MyViewHolder myViewHolder = (MyViewHolder) holder;
                    // Video IDs are converted with String.valueOf before the lookup, because the
                    // database is keyed by the string form.
                    if (databaseHelper.CheckLikedVideo(String.valueOf(homeResponses.get(position).getVideoID()))) {
                        myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
                    } else {
                        myViewHolder.img_like.setImageResource(R.drawable.like);
                    }

                    Glide.with(mcontext).load(homeResponses.get(position).getThumbUrl()).into(myViewHolder.img_video_thumb);
                    myViewHolder.txt_title.setText(homeResponses.get(position).getVideoTitle());
                    myViewHolder.txt_view_video.setText(homeResponses.get(position).getView());
                    myViewHolder.txt_download.setText(homeResponses.get(position).getDownload());

                    // The handler captures the bind-time position. It toggles the database row,
                    // not the list, so the item count does not change.
                    myViewHolder.lout_like.setOnClickListener(view -> {
                        if (databaseHelper.CheckLikedVideo(String.valueOf(homeResponses.get(position).getVideoID()))) {
                            databaseHelper.onRemoveTab(String.valueOf(homeResponses.get(position).getVideoID()));
                            myViewHolder.img_like.setImageResource(R.drawable.like);
                        } else {
                            databaseHelper.InserLikedVideo(String.valueOf(homeResponses.get(position).getVideoID()), homeResponses.get(position).getVideoUrl(), homeResponses.get(position).getThumbUrl(), homeResponses.get(position).getVideoTitle(), homeResponses.get(position).getView(), homeResponses.get(position).getDownload());
                            myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
                        }
                        // Rebinds every row so that each heart icon is re-read from the database
                        // after the toggle.
                        notifyDataSetChanged();
                    });

                    myViewHolder.bind(onItemClickListener, position);
                    // Each mode branch ends with its own break, so control never falls through
                    // into the AD_TYPE case.
                    break;

                } else {
                    final MyViewHolder myViewHolder = (MyViewHolder) holder;

                    if (databaseHelper.CheckLikedVideo(String.valueOf(catWiseVideos.get(position).getVideoID()))) {
                        myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
                    } else {
                        myViewHolder.img_like.setImageResource(R.drawable.like);
                    }


                    Glide.with(mcontext)
                            .load(catWiseVideos.get(position).getThumbUrl())
                            .into(myViewHolder.img_video_thumb);

                    myViewHolder.txt_title.setText(catWiseVideos.get(position).getVideoTitle());
                    myViewHolder.txt_view_video.setText(catWiseVideos.get(position).getView());
                    myViewHolder.txt_download.setText(catWiseVideos.get(position).getDownload());

                    // Same toggle as the home-feed branch, but it reads the IDs and fields from
                    // the category list at the captured position.
                    myViewHolder.lout_like.setOnClickListener(view -> {
                        if (databaseHelper.CheckLikedVideo(String.valueOf(catWiseVideos.get(position).getVideoID()))) {
                            databaseHelper.onRemoveTab(String.valueOf(catWiseVideos.get(position).getVideoID()));
                            myViewHolder.img_like.setImageResource(R.drawable.like);
                        } else {
                            databaseHelper.InserLikedVideo(String.valueOf(catWiseVideos.get(position).getVideoID()), catWiseVideos.get(position).getVideoUrl(), catWiseVideos.get(position).getThumbUrl(), catWiseVideos.get(position).getVideoTitle(), catWiseVideos.get(position).getView(), catWiseVideos.get(position).getDownload());
                            myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
                        }
                        notifyDataSetChanged();
                    });

                    myViewHolder.bind(onItemClickListener, position);
                    break;
                }
            case AD_TYPE:

                AdHolder adHolder = (AdHolder) holder;

                // A new ad request is made on each bind of an ad row. Views are added to the
                // container only after a successful load.
                showNativeVidAd(mcontext, adHolder.nativeAdContainer);

                break;
        }
    }

    @Override
    public int getItemCount() {
        // Follows the same mode rule as binding: the category list size when it is set, otherwise
        // the home-feed size.
        return catWiseVideos != null ? catWiseVideos.size() : homeResponses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 returns early, since 0 % 5 would also match the branch below.
        if (position == 0)
            return POST_TYPE;

        // Positions 5, 10, 15 … enter here. The size checks with >= 0 hold for any list, so, for
        // example, position 10 in either mode returns POST_TYPE, as does position 7 at the final
        // return.
        if ((position % 5) == 0) {
            if (catWiseVideos != null) {
                if (catWiseVideos.size() >= 0)
                    return POST_TYPE;

                return POST_TYPE;
            } else {
                if (homeResponses.size() >= 0)
                    return POST_TYPE;

                return POST_TYPE;
            }

        }
        return POST_TYPE;
    }

    /**
     * Requests a native ad for the Main_Native_Ad placement. The container is filled only in
     * onAdLoaded; errors leave it as it was.
     */
    private static void showNativeVidAd(Context mContext, final LinearLayout nativeAdContainer) {
        NativeAd nativeAd = new NativeAd(mContext, mContext.getString(R.string.Main_Native_Ad));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }


            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflated without attaching and then added explicitly, so every successful load
                // appends one more ad view to the container.
                LinearLayout nativeVidAd = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_native_ad, nativeAdContainer, false);
                nativeAdContainer.addView(nativeVidAd);
                LinearLayout adChoicesContainer = nativeVidAd.findViewById(R.id.ad_choices_container);
                // The AdChoices view goes to index 0 of its container, ahead of any existing
                // children.
                AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);
                AdIconView nativeAdIcon = nativeVidAd.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeVidAd.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeVidAd.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeVidAd.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeVidAd.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = nativeVidAd.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = nativeVidAd.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE keeps the button's layout space when the ad has no call to action, so
                // the rest of the layout does not shift.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                // Only the title and the call-to-action button are registered as click targets for
                // the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Hands the root, media and icon views to the SDK so it can render the creative
                // and track clicks on the listed views.
                nativeAd.registerViewForInteraction(nativeVidAd, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        // The listener is attached before loadAd so that the load callbacks reach it.
        nativeAd.loadAd();

    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    /**
     * Reuses MyViewHolder's field lookups and adds the LinearLayout that receives the loaded
     * native ad.
     */
    public class AdHolder extends MyViewHolder {
        LinearLayout nativeAdContainer;

        public AdHolder(View view) {
            super(view);
            nativeAdContainer = view.findViewById(R.id.native_view);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_video_thumb;
        TextView txt_title;
        TextView txt_view_video;
        TextView txt_download;
        RelativeLayout lout_like;
        ImageView img_like;
        public MyViewHolder(View itemView) {
            super(itemView);
            img_video_thumb = itemView.findViewById(R.id.img_video_thumb);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_view_video = itemView.findViewById(R.id.txt_view_video);
            txt_download = itemView.findViewById(R.id.txt_download);
            lout_like = itemView.findViewById(R.id.lout_like);
            img_like = itemView.findViewById(R.id.img_like);
        }

        /**
         * Sets the row's click listener to report the bind-time pos, replacing any listener set by
         * an earlier bind.
         */
        void bind(final OnItemClickListener listener, final int pos) {
            itemView.setOnClickListener(view -> listener.onItemClick(pos));

        }
    }

}
