/*
 * Holds a uri parsed once from a url string, plus a replaceable list of qualities that starts
 * empty. ExoVideoView therefore plays the uri itself until setQualities supplies entries.
 */
package com.nordadex.funnyvideo_comedyvideo.exoPlayer.media;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SimpleMediaSource implements ExoMediaSource {
    private final Uri uri;
    private List<Quality> qualities = new ArrayList<>();

    public SimpleMediaSource(String url) {
        this.uri = Uri.parse(url);
    }

    @Override
    public Uri uri() {
        return uri;
    }

    @Override
    public List<Quality> qualities() {
        return qualities;
    }

    public void setQualities(List<Quality> qualities) {
        this.qualities = qualities;
    }
}
