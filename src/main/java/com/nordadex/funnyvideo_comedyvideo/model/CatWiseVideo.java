/*
 * Maps a JSON reply through Gson into an integer success value and a list of video records. Each
 * record holds a title, a video URL, a thumbnail URL, several other text fields and an integer ID.
 * Gson fills the fields by their @SerializedName keys. The getters and setters only read and write
 * those fields, with no checks or conversion. A key absent from the reply leaves a String or the
 * list null and an int at 0.
 */
package com.nordadex.funnyvideo_comedyvideo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatWiseVideo {


    @SerializedName("success")
    @Expose
    private int success;

    /**
     * The key is "VideoData" with a capital V, and matching is exact, so any other spelling leaves
     * this list null rather than empty.
     */
    @SerializedName("VideoData")
    @Expose
    private List<VideoData> VideoData;


    public List<CatWiseVideo.VideoData> getVideoData() {
        return VideoData;
    }

    public void setVideoData(List<CatWiseVideo.VideoData> videoData) {
        VideoData = videoData;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }


    /**
     * Static nested class, so it can be built without a CatWiseVideo instance. It is a separate
     * type from the same-named nested classes in the other response models, so their lists cannot
     * be assigned to one another.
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
         * Liked, Download, Tag, Festival, View and Category are kept as the raw strings the reply
         * carries. Nothing here parses or validates them.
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
         * An absent "VideoID" key leaves 0, which cannot be told apart from a real ID of 0.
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
