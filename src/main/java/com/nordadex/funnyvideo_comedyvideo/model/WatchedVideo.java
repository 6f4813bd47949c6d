/*
 * Holds six String fields for one video entry behind plain getters and setters, with no checks, so
 * every value is null until it is set. It has the same ID, VideoID, URL, title and view fields as
 * LikedVideo but no Download field.
 */
package com.nordadex.funnyvideo_comedyvideo.model;

public class WatchedVideo {


    private String ID;
    private String VideoID;
    private String VideoURL;
    private String ImageURL;
    private String VideoTitle;

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public String getVideoView() {
        return VideoView;
    }

    public void setVideoView(String videoView) {
        VideoView = videoView;
    }

    /**
     * Declared after its accessors; Java resolves the field regardless of declaration order.
     */
    private String VideoView;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVideoID() {
        return VideoID;
    }

    public void setVideoID(String videoID) {
        VideoID = videoID;
    }

    public String getVideoURL() {
        return VideoURL;
    }

    public void setVideoURL(String videoURL) {
        VideoURL = videoURL;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

}
