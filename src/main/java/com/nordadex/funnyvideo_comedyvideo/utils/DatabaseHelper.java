/*
 * Opens a version-1 SQLite database with two tables of the same shape, one for liked videos and
 * one for downloaded videos. Each row is keyed by an auto-increment ID and holds the video's id
 * and its display fields as text. Inserts add a row without looking for an existing one; the
 * adapter's heart toggle checks first through CheckLikedVideo. Both check methods use exists. The
 * read methods return every row as a model object in insertion order, and each call closes its
 * cursor before returning.
 */
package com.nordadex.funnyvideo_comedyvideo.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nordadex.funnyvideo_comedyvideo.model.DownloadedVideo;
import com.nordadex.funnyvideo_comedyvideo.model.LikedVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the liked videos and the downloaded videos on the device.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "videos.db";
    private static final String TABLE_LIKED = "liked_video";
    private static final String TABLE_DOWNLOAD = "downloaded_video";

    public DatabaseHelper(Context context) {
        // Version 1 with no cursor factory. onCreate runs only when the file does not yet exist,
        // on the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value column is TEXT, including the counts. The liked table names its columns
        // VideoURL, ImageURL and Download, while the download table uses VideoPath, ImagePath and
        // VideoDownload, so each reader below must use its own table's names.
        db.execSQL("CREATE TABLE " + TABLE_LIKED + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, VideoID TEXT, VideoURL TEXT,"
                + " ImageURL TEXT, VideoTitle TEXT, VideoView TEXT, Download TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, VideoID TEXT, VideoPath TEXT,"
                + " ImagePath TEXT, VideoTitle TEXT, VideoView TEXT, VideoDownload TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean CheckLikedVideo(String videoId) {
        return exists(TABLE_LIKED, videoId);
    }

    public void InserLikedVideo(String videoId, String videoUrl, String thumbUrl, String title, String views, String downloads) {
        ContentValues values = new ContentValues();
        values.put("VideoID", videoId);
        values.put("VideoURL", videoUrl);
        values.put("ImageURL", thumbUrl);
        values.put("VideoTitle", title);
        values.put("VideoView", views);
        values.put("Download", downloads);
        // Liking the same video twice stores two rows; onRemoveTab's delete by VideoID removes
        // both.
        getWritableDatabase().insert(TABLE_LIKED, null, values);
    }

    /** Removes the like of the video. */
    public void onRemoveTab(String videoId) {
        // Deletes every row with that VideoID; an id with no rows deletes nothing.
        getWritableDatabase().delete(TABLE_LIKED, "VideoID = ?", new String[]{videoId});
    }

    public List<LikedVideo> onGetLikeVideoData() {
        List<LikedVideo> likedVideos = new ArrayList<>();
        // Ordering by ID gives insertion order. try-with-resources closes the cursor even if a
        // column lookup throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE_LIKED, null, null, null, null, null, "ID")) {
            while (cursor.moveToNext()) {
                LikedVideo likedVideo = new LikedVideo();
                // The INTEGER ID is read as a string, which SQLite converts; for example, 3
                // becomes "3".
                likedVideo.setID(cursor.getString(cursor.getColumnIndexOrThrow("ID")));
                likedVideo.setVideoID(cursor.getString(cursor.getColumnIndexOrThrow("VideoID")));
                likedVideo.setVideoURL(cursor.getString(cursor.getColumnIndexOrThrow("VideoURL")));
                likedVideo.setImageURL(cursor.getString(cursor.getColumnIndexOrThrow("ImageURL")));
                likedVideo.setVideoTitle(cursor.getString(cursor.getColumnIndexOrThrow("VideoTitle")));
                likedVideo.setVideoView(cursor.getString(cursor.getColumnIndexOrThrow("VideoView")));
                likedVideo.setDownload(cursor.getString(cursor.getColumnIndexOrThrow("Download")));
                likedVideos.add(likedVideo);
            }
        }
        return likedVideos;
    }

    public boolean Checkdownload(String videoId) {
        return exists(TABLE_DOWNLOAD, videoId);
    }

    public void InsertDownloadVideo(String videoId, String videoUrl, String imageUrl, String title, String views, String downloads) {
        ContentValues values = new ContentValues();
        values.put("VideoID", videoId);
        // The arguments named as urls go into the path columns, which DownloadAdapter later uses
        // as the thumbnail and video locations.
        values.put("VideoPath", videoUrl);
        values.put("ImagePath", imageUrl);
        values.put("VideoTitle", title);
        values.put("VideoView", views);
        values.put("VideoDownload", downloads);
        getWritableDatabase().insert(TABLE_DOWNLOAD, null, values);
    }

    public List<DownloadedVideo> onGetDownloadVideoData() {
        List<DownloadedVideo> downloadedVideos = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_DOWNLOAD, null, null, null, null, null, "ID")) {
            while (cursor.moveToNext()) {
                DownloadedVideo downloadedVideo = new DownloadedVideo();
                downloadedVideo.setID(cursor.getString(cursor.getColumnIndexOrThrow("ID")));
                downloadedVideo.setVideoID(cursor.getString(cursor.getColumnIndexOrThrow("VideoID")));
                downloadedVideo.setVideoPath(cursor.getString(cursor.getColumnIndexOrThrow("VideoPath")));
                downloadedVideo.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow("ImagePath")));
                downloadedVideo.setVideoTitle(cursor.getString(cursor.getColumnIndexOrThrow("VideoTitle")));
                downloadedVideo.setVideoView(cursor.getString(cursor.getColumnIndexOrThrow("VideoView")));
                downloadedVideo.setVideoDownload(cursor.getString(cursor.getColumnIndexOrThrow("VideoDownload")));
                downloadedVideos.add(downloadedVideo);
            }
        }
        return downloadedVideos;
    }

    private boolean exists(String table, String videoId) {
        // Fetches only the ID column and counts the matches; the match on VideoID is exact text
        // equality.
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"ID"}, "VideoID = ?", new String[]{videoId}, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }
}
