package com.nordadex.funnyvideo_comedyvideo.utils;

/**
 * Values shared by the screens.
 */
public class constant {

    /** The folder under external storage that downloads go to. */
    public static String FolderName = "FunnyVideos";

    /** "" shows the whole home feed; any other value is the id of the category to show. */
    public static String selctedCategory = "";

    /** Milliseconds the rate dialog waits after the first 3 s of playback. */
    public static long Duration = 60000;
}
