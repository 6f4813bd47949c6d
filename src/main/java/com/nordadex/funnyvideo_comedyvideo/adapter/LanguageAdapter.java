/*
 * Shows a category picker whose first row is a fixed "All" entry and whose other rows come from
 * categoryData, each paired with an icon from the drawables list. Row n above zero shows
 * categoryData entry n-1, so there is always one more row than categories. A tap reports the row
 * position to the OnItemClickListener from the constructor, and the caller maps it back to a
 * category. showNativeVidAd starts a native ad request and fills the given container when the ad
 * arrives.
 */
package com.nordadex.funnyvideo_comedyvideo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.nordadex.funnyvideo_comedyvideo.model.CatResponse;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    private Context mcontext;
    private OnItemClickListener onItemClickListener;
    private List<CatResponse.CategoryData> categoryData;
    /**
     * Indexed by row position, not category index, and entry 4 also serves the "All" row.
     */
    private ArrayList<Drawable> drawables;

    public LanguageAdapter(Context mcontext, List<CatResponse.CategoryData> categoryData, ArrayList<Drawable> drawables, OnItemClickListener onItemClickListener) {
        this.mcontext = mcontext;
        this.categoryData = categoryData;
        this.drawables = drawables;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return POST_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == POST_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_cat, parent, false);
            return new PostHolder(view);
        } else if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_nativeview, parent, false);
            return new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_cat, parent, false);
            return new PostHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeps this holder out of RecyclerView's recycle pool, so a view bound to one position is
        // not rebound to another.
        holder.setIsRecyclable(false);
        if (getItemViewType(position) == POST_TYPE) {
            PostHolder postHolder = (PostHolder) holder;
            if (position == 0) {
                // Row 0 has no categoryData entry behind it and always uses drawables index 4, so
                // the list needs at least five icons even when there are few categories.
                Glide.with(mcontext).load(drawables.get(4)).into(postHolder.img_lang_icon);
                postHolder.txt_lang.setText("All");
                // The listener gets position 0 for "All", and the caller must tell it apart from
                // real categories, which start at 1.
                postHolder.bind(onItemClickListener,position);
            } else {
                // Example: position 3 loads drawables entry 3 and the name of categoryData entry
                // 2. drawables must hold at least categoryData.size() + 1 entries, since the
                // highest position bound is categoryData.size().
                Glide.with(mcontext).load(drawables.get(position)).into(postHolder.img_lang_icon);
                postHolder.txt_lang.setText(categoryData.get(position-1).getCategoryName());
                postHolder.bind(onItemClickListener,position);
            }

        } else {
            AdHolder adHolder = (AdHolder) holder;
            showNativeVidAd(mcontext, adHolder.nativeAdContainer);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the leading "All" entry, so an empty categoryData still gives one row;
        // a null list throws here.
        return categoryData.size() + 1;
    }

    /**
     * Reuses the PostHolder lookups and adds the container found by native_view, where ad content
     * is appended.
     */
    public class AdHolder extends PostHolder {
        LinearLayout nativeAdContainer;

        AdHolder(View itemView) {
            super(itemView);
            nativeAdContainer = itemView.findViewById(R.id.native_view);
        }

    }

    class PostHolder extends RecyclerView.ViewHolder {
        TextView txt_lang;
        ImageView img_lang_icon;

        PostHolder(View itemView) {
            super(itemView);
            txt_lang = itemView.findViewById(R.id.txt_lang);
            img_lang_icon = itemView.findViewById(R.id.img_lang_icon);
        }

        /**
         * Captures the position at bind time; a click reports that value, not the holder's current
         * adapter position.
         */
        void bind(final OnItemClickListener listener, final int pos) {
            itemView.setOnClickListener(v -> listener.onItemClick(pos));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static void showNativeVidAd(Context context, LinearLayout nativeAdLayout) {
        // Each call builds a new NativeAd with the placement ID from the Language_Native string
        // and loads it, so every bind starts a fresh request with nothing cached.
        NativeAd nativeAd = new NativeAd(context, context.getString(R.string.Language_Native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflated with attachToRoot false and then added explicitly, so each successful
                // load appends one more ad view to the container.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_native_ad, nativeAdLayout, false);
                nativeAdLayout.addView(adView);
                // add AdChoiceView
                LinearLayout mAdChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                // Index 0 puts the AdChoices view first in its container, ahead of any existing
                // children.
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
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                btn_native_ad_call_to_action.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                btn_native_ad_call_to_action.setText(nativeAd.getAdCallToAction());
                txt_native_ad_sponsored.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views like title,button etc
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(txt_native_ad_title);
                clickableViews.add(btn_native_ad_call_to_action);
                // Ties the ad to the root view, media view and icon; only the title and button in
                // the list respond to taps.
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
