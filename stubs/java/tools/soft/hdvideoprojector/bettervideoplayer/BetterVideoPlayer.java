/*
 * Draws no control bar, unlike the library's player, which has its own controls, so
 * setHideControlsOnPlay only makes start() report onToggleControls(false) to the callback, and
 * disableControls only stops the tap from pausing or resuming.
 */
package tools.soft.hdvideoprojector.bettervideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

import tools.soft.hdvideoprojector.bettervideoplayer.utility.EmptyCallback;

/**
 * Stand-in for the vendored BetterVideoPlayer library, which can't be had here: a view that plays
 * its source with Android's MediaPlayer on a SurfaceView and reports the events to its callback.
 * Its only control is a tap on the video, which pauses or resumes it.
 */
public class BetterVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private final MediaPlayer player = new MediaPlayer();
    private BetterVideoCallback callback = new EmptyCallback();
    private boolean autoPlay;
    private boolean hideControlsOnPlay;
    private boolean controlsEnabled = true;
    private boolean prepared;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            callback.onPrepared(this);
            if (autoPlay) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> callback.onCompletion(this));
        player.setOnBufferingUpdateListener((mp, percent) -> callback.onBuffering(percent));
        player.setOnErrorListener((mp, what, extra) -> {
            callback.onError(this, new Exception("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        setOnClickListener(v -> {
            if (controlsEnabled && prepared) {
                if (player.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setHideControlsOnPlay(boolean hideControlsOnPlay) {
        this.hideControlsOnPlay = hideControlsOnPlay;
    }

    public void disableControls() {
        controlsEnabled = false;
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        try {
            player.setDataSource(getContext(), source);
            callback.onPreparing(this);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            callback.onError(this, e);
        }
    }

    public void start() {
        if (prepared) {
            player.start();
            callback.onStarted(this);
            if (hideControlsOnPlay && controlsEnabled) {
                callback.onToggleControls(this, false);
            }
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
            callback.onPaused(this);
        }
    }

    public void stop() {
        if (prepared) {
            player.stop();
        }
    }

    public void reset() {
        prepared = false;
        player.reset();
    }

    public void release() {
        prepared = false;
        player.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
