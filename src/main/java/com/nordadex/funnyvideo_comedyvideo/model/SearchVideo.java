/*
 * Receives a JSON reply parsed by Gson and exposes its integer success value and its list of video
 * records. Each record keeps a title, a video URL, a thumbnail URL, six text fields and an integer
 * ID under exactly matching key names. The accessors pass values through unchanged. An absent key
 * leaves a String or the list null and an int at 0, so read results need null checks.
 */
package com.nordadex.funnyvideo_comedyvideo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchVideo {

    @SerializedName("success")
    @Expose
    private int success;

    @SerializedName("VideoData")
    @Expose
    private List<VideoData> VideoData;


    public List<SearchVideo.VideoData> getVideoData() {
        return VideoData;
    }

    public void setVideoData(List<SearchVideo.VideoData> videoData) {
        VideoData = videoData;
    }

    /**
     * Returns 0 when the reply had no "success" key, which is the same result as an explicit 0.
     */
    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }


    /**
     * Static nested class, so it can be created as new SearchVideo.VideoData() without a
     * SearchVideo instance.
     */
    public static class VideoData {

        @SerializedName("VideoTitle")
        @Expose
        private String VideoTitle;

        @SerializedName("VideoUrl")
        @Expose
        private String VideoUrl;

        @SerializedName("ThumbUrl")
        @Expose
        private String ThumbUrl;

        /**
         * Liked, Download and View are Strings, so any arithmetic on them needs parsing first if
         * they hold digits; for example, Integer.parseInt("12") gives 12.
         */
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
         * The only non-String field in the record; it reads 0 when the key is absent.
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
