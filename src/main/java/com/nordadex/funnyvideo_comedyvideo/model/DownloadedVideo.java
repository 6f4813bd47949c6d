/*
 * Carries seven String fields for one video entry behind plain getters and setters, with no
 * validation; a new instance has every field null until it is set. It keeps both an ID and a
 * VideoID, and nothing here links or compares the two.
 */
package com.nordadex.funnyvideo_comedyvideo.model;

public class DownloadedVideo {

    private String ID;
    private String VideoDownload;

    public String getVideoDownload() {
        return VideoDownload;
    }

    public void setVideoDownload(String videoDownload) {
        VideoDownload = videoDownload;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    private String VideoTitle;

    private String VideoID;
    private String VideoView;
    /**
     * ImagePath and VideoPath are stored exactly as given. Nothing here checks their form or
     * whether they point anywhere.
     */
    private String ImagePath;
    private String VideoPath;

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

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

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    public String getVideoView() {
        return VideoView;
    }

    public void setVideoView(String videoView) {
        VideoView = videoView;
    }

}
