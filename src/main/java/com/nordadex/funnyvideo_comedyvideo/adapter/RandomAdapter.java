/*
 * Lists video thumbnails and titles from categoryModels, showing no more than the first 20
 * entries. Each bind loads the thumbnail through Glide with a center crop and rounded corners, and
 * a row tap reports its position to the OnItemClickListener.
 */
package com.nordadex.funnyvideo_comedyvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nordadex.funnyvideo_comedyvideo.R;
import com.nordadex.funnyvideo_comedyvideo.model.CategoryModel;

import java.util.ArrayList;

public class RandomAdapter extends RecyclerView.Adapter<RandomAdapter.MyViewHolder> {
    ArrayList<CategoryModel> categoryModels;
    private Context mcontext;
    private OnItemClickListener onItemClickListener;

    public RandomAdapter(ArrayList<CategoryModel> categoryModels, Context mcontext, OnItemClickListener onItemClickListener) {
        this.mcontext = mcontext;
        this.onItemClickListener = onItemClickListener;
        this.categoryModels = categoryModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_random_video, viewGroup, false);
        return new RandomAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {


        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image; 8 is the corner radius in pixels.
        RequestOptions options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8));
        Glide.with(mcontext).load(categoryModels.get(position).getThumbUrl()).apply(options).into(myViewHolder.img_video_thumb);
        myViewHolder.txt_title.setText(categoryModels.get(position).getVideoTitle());
        myViewHolder.bind(onItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        // at most 20 items are shown
        return (categoryModels != null && categoryModels.size() > 0) ? Math.min(categoryModels.size(), 20) : 0;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_video_thumb;
        TextView txt_title;

        MyViewHolder(View view) {
            super(view);
            img_video_thumb = view.findViewById(R.id.img_video_thumb);
            txt_title = view.findViewById(R.id.txt_title);
        }

        /**
         * The position fixed here is an index into categoryModels below 20.
         */
        void bind(final OnItemClickListener listener, final int pos) {
            itemView.setOnClickListener(v -> listener.onItemClick(pos));
        }
    }
}
