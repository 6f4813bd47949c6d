/*
 * Builds its surface and a bottom bar of three equal-width text controls in code. Every play
 * request goes through one method, which creates the ExoPlayer on first use and reuses it until
 * stop releases it. The chosen source is kept so the quality control can later list its qualities
 * and switch uri on a tap. The back and full-screen controls share the portrait flag with
 * changeOrientation, which saves the view's height on entering landscape and puts it back on
 * leaving.
 */
package com.nordadex.funnyvideo_comedyvideo.exoPlayer.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.nordadex.funnyvideo_comedyvideo.exoPlayer.media.ExoMediaSource;

/**
 * A video view that owns an ExoPlayer and its surface, with a control bar: back, the label of the
 * playing quality (a tap offers the source's other qualities) and full screen.
 */
public class ExoVideoView extends FrameLayout {

    /**
     * The values handed to OrientationListener.onOrientationChange.
     */
    public static final int SENSOR_PORTRAIT = 0;
    public static final int SENSOR_LANDSCAPE = 1;

    private final SurfaceView surfaceView;
    private final TextView txt_quality;
    private final TextView txt_full_screen;
    private ExoPlayer player;
    private ExoMediaSource mediaSource;
    /**
     * Tracks the orientation this view last asked for. setPortrait changes it without turning the
     * activity or resizing the view.
     */
    private boolean portrait = true;
    /**
     * Saved when the view goes landscape and put back when it returns to portrait.
     */
    private int portraitHeight;
    private BackListener backListener;
    private OrientationListener orientationListener;

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout controls = new LinearLayout(context);
        // Semi-transparent black, so the video stays visible under the bar.
        controls.setBackgroundColor(0x99000000);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        TextView txt_back = addControl(controls, "Back");
        txt_quality = addControl(controls, "");
        txt_full_screen = addControl(controls, "Full screen");

        // The listener is asked first, and nothing else happens if it returns true. Otherwise back
        // only leaves landscape, and does nothing in portrait.
        txt_back.setOnClickListener(view -> {
            if (backListener != null && backListener.onClick(this, portrait)) {
                return;
            }
            if (!portrait) {
                changeOrientation(true);
            }
        });
        txt_full_screen.setOnClickListener(view -> changeOrientation(!portrait));
        txt_quality.setOnClickListener(this::showQualities);
    }

    private TextView addControl(LinearLayout controls, String text) {
        TextView control = new TextView(getContext());
        // Converts 10 dp to pixels, rounded; for example, 30 px at density 3.
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        control.setPadding(padding, padding, padding, padding);
        control.setTextColor(Color.WHITE);
        control.setText(text);
        // A width of 0 with weight 1 gives each of the three controls a third of the bar.
        controls.addView(control, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return control;
    }

    /** Plays the source's first quality, or its own uri when it has none. */
    public void play(ExoMediaSource mediaSource, boolean playWhenReady) {
        this.mediaSource = mediaSource;
        // The label is cleared because text left by an earlier source with qualities would
        // otherwise stay on screen.
        if (mediaSource.qualities().isEmpty()) {
            txt_quality.setText("");
            play(mediaSource.uri(), playWhenReady);
        } else {
            play(mediaSource.qualities().get(0), playWhenReady);
        }
    }

    private void play(ExoMediaSource.Quality quality, boolean playWhenReady) {
        txt_quality.setText(quality.label());
        play(quality.uri(), playWhenReady);
    }

    private void play(Uri uri, boolean playWhenReady) {
        // A new uri starts at 0, but playing the uri already loaded keeps the current position.
        // For example, picking the same quality again at 42 s carries on from 42 s.
        long position = 0;
        if (player == null) {
            // The surface is attached only here, when a player is built; later calls reuse that
            // binding.
            player = new ExoPlayer.Builder(getContext()).build();
            player.setVideoSurfaceView(surfaceView);
        } else if (uri.equals(currentUri())) {
            position = player.getCurrentPosition();
        }
        // prepare must follow setMediaItem for the new item to load, and playWhenReady then
        // decides whether it starts at once.
        player.setMediaItem(MediaItem.fromUri(uri), position);
        player.prepare();
        player.setPlayWhenReady(playWhenReady);
    }

    private Uri currentUri() {
        MediaItem item = player.getCurrentMediaItem();
        // Returns null when nothing is loaded or the item has no local configuration. The equals
        // check in play then fails, and playback starts at 0.
        return item == null || item.localConfiguration == null ? null : item.localConfiguration.uri;
    }

    private void showQualities(View anchor) {
        if (mediaSource == null || mediaSource.qualities().isEmpty()) {
            return;
        }
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        for (int i = 0; i < mediaSource.qualities().size(); i++) {
            // Each menu item's id is the quality's index in the list, which the click handler uses
            // to fetch that quality back.
            popup.getMenu().add(0, i, i, mediaSource.qualities().get(i).label());
        }
        popup.setOnMenuItemClickListener(item -> {
            // A pick always starts playback, whatever playWhenReady the source was first played
            // with.
            play(mediaSource.qualities().get(item.getItemId()), true);
            return true;
        });
        popup.show();
    }

    /** Stops playback and releases the player; a later play builds a new one. */
    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    /** Turns the activity to portrait or landscape, fills the screen in landscape, and tells the listener. */
    private void changeOrientation(boolean toPortrait) {
        portrait = toPortrait;
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(toPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Going landscape saves the current layout height before filling the parent. Going
        // portrait restores the saved height.
        if (toPortrait) {
            params.height = portraitHeight;
        } else {
            portraitHeight = params.height;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Setting the params again is what applies the changed height and requests a new layout.
        setLayoutParams(params);
        txt_full_screen.setText(toPortrait ? "Full screen" : "Exit full screen");
        if (orientationListener != null) {
            orientationListener.onOrientationChange(toPortrait ? SENSOR_PORTRAIT : SENSOR_LANDSCAPE);
        }
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps context wrappers, such as a themed context, until an Activity is found. If no
        // Activity lies underneath, the result is null and the orientation request is skipped.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setOrientationListener(OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public interface BackListener {
        /** Returns true when it handled the back control itself. */
        boolean onClick(View view, boolean isPortrait);
    }

    public interface OrientationListener {
        /** SENSOR_PORTRAIT or SENSOR_LANDSCAPE. */
        void onOrientationChange(int orientation);
    }
}
