package com.nordadex.funnyvideo_comedyvideo.utils;

import android.widget.ProgressBar;

public class DemoUtil {

    /** Shows the share of offset in total on the bar. */
    public static void calcProgressToView(ProgressBar progressBar, long offset, long total) {
        final float percent = (float) offset / total;
        progressBar.setProgress((int) (percent * progressBar.getMax()));
    }
}
