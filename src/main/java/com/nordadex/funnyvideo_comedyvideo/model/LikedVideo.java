/*
 * Holds a video entry as seven String fields behind plain getters and setters, with no JSON
 * annotations and no checks, so every field starts null. VideoID is text here, so matching it
 * against an int ID from a Gson response needs a conversion such as String.valueOf.
 */
package com.nordadex.funnyvideo_comedyvideo.model;

public class LikedVideo {

    private String ID;
    private String Download;

    public String getDownload() {
        return Download;
    }

    public void setDownload(String download) {
        Download = download;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    private String VideoTitle;
    private String VideoID;
    /**
     * Both URL fields are stored exactly as set; nothing validates or normalizes them.
     */
    private String VideoURL;
    private String ImageURL;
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

    public String getVideoView() {
        return VideoView;
    }

    public void setVideoView(String videoView) {
        VideoView = videoView;
    }

}
