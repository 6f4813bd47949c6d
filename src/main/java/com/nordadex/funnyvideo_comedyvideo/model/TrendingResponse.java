/*
 * Decodes a JSON reply through Gson into an integer success value and a list of video records.
 * Each record holds a title, video and thumbnail URLs, six raw text fields and an integer ID.
 * Values move from the parsed JSON into private fields and out through getters, with no validation
 * or conversion. Any key missing from the reply leaves null for Strings and the list, and 0 for
 * ints.
 */
package com.nordadex.funnyvideo_comedyvideo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingResponse {

    @SerializedName("success")
    @Expose
    private int success;

    /**
     * An empty JSON array gives an empty list, while a missing key gives null, so check for both
     * before looping.
     */
    @SerializedName("VideoData")
    @Expose
    private List<VideoData> VideoData;


    /**
     * Hands back the internal list itself, so sorting or removing from it changes this object too.
     */
    public List<TrendingResponse.VideoData> getVideoData() {
        return VideoData;
    }

    public void setVideoData(List<TrendingResponse.VideoData> videoData) {
        VideoData = videoData;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }


    /**
     * Static, so it needs no enclosing TrendingResponse. It is its own type, distinct from the
     * same-named records in the other models.
     */
    public static class VideoData {

        @SerializedName("VideoTitle")
        @Expose
        private String VideoTitle;

        @SerializedName("VideoUrl")
        @Expose
        private String VideoUrl;

        /**
         * Both URL fields are stored exactly as received; nothing here checks that they are well
         * formed.
         */
        @SerializedName("ThumbUrl")
        @Expose
        private String ThumbUrl;

        @SerializedName("Liked")
        @Expose
        private String Liked;

        @SerializedName("Download")
        @Expose
        private String Download;

        @SerializedName("Tag")
        @Expose
        private String Tag;

        @SerializedName("Festival")
        @Expose
        private String Festival;

        @SerializedName("View")
        @Expose
        private String View;
        @SerializedName("Category")
        @Expose
        private String Category;


        /**
         * A missing key yields 0, so 0 cannot be told apart from a real ID of 0.
         */
        @SerializedName("VideoID")
        @Expose
        private int VideoID;

        public String getCategory() {
            return Category;
        }

        public void setCategory(String category) {
            Category = category;
        }

        public String getView() {
            return View;
        }

        public void setView(String view) {
            View = view;
        }

        public String getFestival() {
            return Festival;
        }

        public void setFestival(String festival) {
            Festival = festival;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String tag) {
            Tag = tag;
        }

        public String getDownload() {
            return Download;
        }

        public void setDownload(String download) {
            Download = download;
        }

        public String getLiked() {
            return Liked;
        }

        public void setLiked(String liked) {
            Liked = liked;
        }

        public String getThumbUrl() {
            return ThumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            ThumbUrl = thumbUrl;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            VideoUrl = videoUrl;
        }

        public String getVideoTitle() {
            return VideoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            VideoTitle = videoTitle;
        }

        public int getVideoID() {
            return VideoID;
        }

        public void setVideoID(int videoID) {
            VideoID = videoID;
        }






    }

}
