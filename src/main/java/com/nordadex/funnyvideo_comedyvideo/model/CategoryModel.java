/*
 * Holds one video record as ten plain String fields with getters and setters and no JSON
 * annotations, so every value stays null until set. Unlike the Gson response models, VideoID is a
 * String here, so an int ID taken from them must be converted first; for example,
 * String.valueOf(7) gives "7".
 */
package com.nordadex.funnyvideo_comedyvideo.model;

public class CategoryModel {
    /**
     * Fields have package access, so classes in this package can read or write them directly and
     * bypass the setters.
     */
    String  Category;
    String  View;
    String  Festival;
    String  Tag;
    String  Download;
    String  Liked;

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

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    /**
     * These four fields are declared after the methods that use them. Java allows this, because
     * declaration order does not affect field access.
     */
    String  ThumbUrl;
    String  VideoUrl;
    String  VideoTitle;
    String  VideoID;

}
