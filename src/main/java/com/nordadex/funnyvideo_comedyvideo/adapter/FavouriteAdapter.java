/*
 * Shows the user's stored liked videos in a RecyclerView and lets each row be un-liked or liked
 * again in place. Rows come from the LikedVideo list given to the constructor, whose size is the
 * item count, and each bind asks DatabaseHelper whether the video is still liked to pick the heart
 * icon. Tapping the like area updates the database and the list, and tapping the row reports its
 * position to OnItemClickListener. getItemViewType returns POST_TYPE for every position, so rows
 * are bound as video rows; the AD_TYPE path fills its container asynchronously through
 * showNativeVidAd.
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
import com.nordadex.funnyvideo_comedyvideo.model.LikedVideo;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the two must stay distinct.
     */
    private static final int AD_TYPE = 1;
    private static final int POST_TYPE = 0;
    private Context mcontext;
    /**
     * The adapter keeps the caller's list reference, so the remove call in the like handler
     * shrinks that same list object.
     */
    private List<LikedVideo> likedVideos;
    private DatabaseHelper databaseHelper;
    private OnItemClickListener onItemClickListener;

    public FavouriteAdapter(Context mcontext, List<LikedVideo> likedVideos, DatabaseHelper databaseHelper, OnItemClickListener onItemClickListener) {
        this.databaseHelper = databaseHelper;
        this.mcontext = mcontext;
        this.likedVideos = likedVideos;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Video rows and ad rows use different layouts. The matching holder type matters because
        // onBindViewHolder casts the holder according to the view type.
        if (viewType == POST_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome_video, parent, false);
            return new FavouriteAdapter.MyViewHolder(itemView);

        } else if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_nativeview, parent, false);
            return new FavouriteAdapter.AdHolder(view);
        }

        // Any view type other than the two known codes falls back to the video layout, so the cast
        // in the POST_TYPE bind path still succeeds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome_video, parent, false);
        return new FavouriteAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Keeps RecyclerView from returning this holder to its pool, so its views and the
        // listeners set below are not reused for another position.
        holder.setIsRecyclable(false);

        switch (getItemViewType(position)) {
            case POST_TYPE:
                FavouriteAdapter.MyViewHolder myViewHolder = (FavouriteAdapter.MyViewHolder) holder;

                // The database is the source of truth for the icon. A filled heart means
                // CheckLikedVideo found the ID.
                if (databaseHelper.CheckLikedVideo(likedVideos.get(position).getVideoID())) {
                    myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
                } else {
                    myViewHolder.img_like.setImageResource(R.drawable.like);
                    // A list entry whose ID is no longer reported as liked gets the empty heart,
                    // and onRemoveTab is called with that ID.
                    databaseHelper.onRemoveTab(likedVideos.get(position).getVideoID());
                }

                Glide.with(mcontext).load(likedVideos.get(position).getImageURL()).into(myViewHolder.img_video_thumb);
                myViewHolder.txt_title.setText(likedVideos.get(position).getVideoTitle());
                myViewHolder.txt_view_video.setText(likedVideos.get(position).getVideoView());
                myViewHolder.txt_download.setText(likedVideos.get(position).getDownload());

                // The lambda captures the position from bind time, so it is only valid until the
                // list changes. This is why a removal below is followed by a full refresh.
                myViewHolder.lout_like.setOnClickListener(view -> {
                    if (databaseHelper.CheckLikedVideo(String.valueOf(likedVideos.get(position).getVideoID()))) {
                        databaseHelper.onRemoveTab(String.valueOf(likedVideos.get(position).getVideoID()));
                        myViewHolder.img_like.setImageResource(R.drawable.like);
                        // Removing by index shifts every later entry down by one. For example,
                        // after un-liking index 2 of 5, the old index 3 becomes index 2.
                        likedVideos.remove(position);
                        // A full refresh rebinds every row, so each row's captured position again
                        // matches the shortened list and getItemCount drops by one.
                        notifyDataSetChanged();
                    } else {
                        // Re-liking stores the video again from the list entry's own fields. The
                        // entry is still in the list here, so nothing else changes.
                        databaseHelper.InserLikedVideo(String.valueOf(likedVideos.get(position).getVideoID()), likedVideos.get(position).getVideoURL(), likedVideos.get(position).getImageURL(), likedVideos.get(position).getVideoTitle(), likedVideos.get(position).getVideoView(), likedVideos.get(position).getDownload());
                        myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
                    }
                });

                // The row's click listener reports the same bind-time position that the like
                // handler uses.
                myViewHolder.bind(onItemClickListener, position);
                break;

            case AD_TYPE:


                FavouriteAdapter.AdHolder adHolder = (FavouriteAdapter.AdHolder) holder;
                // The ad is loaded fresh on every bind, and its views are only added to the
                // container once the load succeeds.
                FavouriteAdapter.showNativeVidAd(mcontext, adHolder.nativeAdContainer);

                break;
        }


    }



    @Override
    public int getItemCount() {
        return likedVideos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is handled before the modulo test, since 0 % 5 is also 0.
        if(position == 0)
            return POST_TYPE;

        // Every fifth position (5, 10, 15 …) enters this branch. A size check with >= 0 is true
        // for any list, so, for example, position 10 returns POST_TYPE here, just as position 7
        // does at the final return.
        if((position % 5) == 0 && likedVideos.size()>=0) {
            return POST_TYPE;
        }

        return POST_TYPE;
    }

    /**
     * Starts an asynchronous native-ad request using the placement ID from the Main_Native_Ad
     * string resource. The container gets content only in onAdLoaded; onError leaves it unchanged.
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
                // The ad layout is inflated with attachToRoot false and then added explicitly, so
                // each successful load appends one more child to the container.
                LinearLayout nativeVidAd = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_native_ad, nativeAdContainer, false);
                nativeAdContainer.addView(nativeVidAd);
                LinearLayout adChoicesContainer = nativeVidAd.findViewById(R.id.ad_choices_container);
                // The AdChoices control is inserted at index 0, so it sits before any existing
                // children of its container.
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
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the title and the call-to-action button are passed as click targets. Other
                // text views in the ad do not trigger the ad click.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Binds the loaded ad to the inflated root, with the media and icon views it
                // should fill, so the SDK can render media and track clicks.
                nativeAd.registerViewForInteraction(
                        nativeVidAd, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        // loadAd must come after setAdListener so that the load result reaches the listener above.
        nativeAd.loadAd();

    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Inherits the video-row field lookups from MyViewHolder and adds the container that
     * showNativeVidAd fills.
     */
    public class AdHolder extends FavouriteAdapter.MyViewHolder {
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
         * Replaces any earlier click listener on the row, and passes the fixed pos to the listener
         * when the row is tapped.
         */
        void bind(final FavouriteAdapter.OnItemClickListener listener, final int pos) {
            itemView.setOnClickListener(view -> listener.onItemClick(pos));
        }
    }
}
