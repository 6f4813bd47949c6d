package com.nordadex.funnyvideo_comedyvideo.exoPlayer.media;

import android.net.Uri;

import java.util.List;

/**
 * A playable source: the uri played first, and the qualities the player lets the user pick from.
 */
public interface ExoMediaSource {

    Uri uri();

    List<Quality> qualities();

    /**
     * One quality of a source: the label the player shows and the uri it plays.
     */
    interface Quality {
        CharSequence label();

        Uri uri();
    }
}
