/*
 * Binds each stored download to a home-style row. Each row shows a Glide-loaded thumbnail from the
 * saved image path, the title, the view and download counts, and a heart whose state is read from
 * the liked table on every bind. Tapping the heart flips that state in the database and on the
 * icon at once, copying the download's fields into the liked table. A tap elsewhere on the row
 * hands its position to the listener.
 */
package com.nordadex.funnyvideo_comedyvideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordadex.funnyvideo_comedyvideo.R;
import com.nordadex.funnyvideo_comedyvideo.model.DownloadedVideo;
import com.nordadex.funnyvideo_comedyvideo.utils.DatabaseHelper;

import java.util.List;

/**
 * Lists the downloaded videos; the heart toggles the like of a row through the DatabaseHelper.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.MyViewHolder> {
    private Context mcontext;
    /**
     * Kept as the caller passed it; getItemCount reads its size on every call.
     */
    private List<DownloadedVideo> downloadedVideos;
    private DatabaseHelper databaseHelper;
    private OnItemClickListener onItemClickListener;

    public DownloadAdapter(Context mcontext, List<DownloadedVideo> downloadedVideos, DatabaseHelper databaseHelper, OnItemClickListener onItemClickListener) {
        this.mcontext = mcontext;
        this.downloadedVideos = downloadedVideos;
        this.databaseHelper = databaseHelper;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the home list's row layout, so every id looked up in MyViewHolder must exist in
        // that layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemhome_video, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        DownloadedVideo downloadedVideo = downloadedVideos.get(position);
        // The heart is set in both branches on every bind, because a recycled row still shows the
        // icon of the row it held before.
        if (databaseHelper.CheckLikedVideo(downloadedVideo.getVideoID())) {
            myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
        } else {
            myViewHolder.img_like.setImageResource(R.drawable.like);
        }

        Glide.with(mcontext).load(downloadedVideo.getImagePath()).into(myViewHolder.img_video_thumb);
        myViewHolder.txt_title.setText(downloadedVideo.getVideoTitle());
        myViewHolder.txt_view_video.setText(downloadedVideo.getVideoView());
        myViewHolder.txt_download.setText(downloadedVideo.getVideoDownload());

        // The database, not the icon, decides the toggle. The check is repeated at tap time, so a
        // like added or removed elsewhere since the bind is honoured.
        myViewHolder.lout_like.setOnClickListener(view -> {
            if (databaseHelper.CheckLikedVideo(downloadedVideo.getVideoID())) {
                databaseHelper.onRemoveTab(downloadedVideo.getVideoID());
                myViewHolder.img_like.setImageResource(R.drawable.like);
            } else {
                // The download's local video and image paths go into the liked table's URL
                // columns, and its counts are copied as they are.
                databaseHelper.InserLikedVideo(downloadedVideo.getVideoID(), downloadedVideo.getVideoPath(), downloadedVideo.getImagePath(), downloadedVideo.getVideoTitle(), downloadedVideo.getVideoView(), downloadedVideo.getVideoDownload());
                myViewHolder.img_like.setImageResource(R.drawable.ic_icon_like);
            }
        });

        // Passes the position this row was bound at to the listener.
        myViewHolder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return downloadedVideos.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the row's views once per inflated row, so later binds only set their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_video_thumb;
        TextView txt_title;
        TextView txt_view_video;
        TextView txt_download;
        RelativeLayout lout_like;
        ImageView img_like;

        MyViewHolder(View itemView) {
            super(itemView);
            img_video_thumb = itemView.findViewById(R.id.img_video_thumb);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_view_video = itemView.findViewById(R.id.txt_view_video);
            txt_download = itemView.findViewById(R.id.txt_download);
            lout_like = itemView.findViewById(R.id.lout_like);
            img_like = itemView.findViewById(R.id.img_like);
        }
    }
}
