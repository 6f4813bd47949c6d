/*
 * Pairs a label with the uri it plays. Both are fixed at construction, and the label may be any
 * CharSequence, such as styled text.
 */
package com.nordadex.funnyvideo_comedyvideo.exoPlayer.media;

import android.net.Uri;

public class SimpleQuality implements ExoMediaSource.Quality {
    private final CharSequence label;
    private final Uri uri;

    public SimpleQuality(CharSequence label, Uri uri) {
        this.label = label;
        this.uri = uri;
    }

    @Override
    public CharSequence label() {
        return label;
    }

    @Override
    public Uri uri() {
        return uri;
    }
}
