/*
 * Provides a do-nothing BetterVideoCallback: every playback, buffering, error and control-toggle
 * event is accepted and ignored, so it can be passed wherever a callback is required, or
 * subclassed to override only the events needed.
 */
package tools.soft.hdvideoprojector.bettervideoplayer.utility;

import tools.soft.hdvideoprojector.bettervideoplayer.BetterVideoCallback;
import tools.soft.hdvideoprojector.bettervideoplayer.BetterVideoPlayer;

public class EmptyCallback implements BetterVideoCallback {

    @Override
    public void onStarted(BetterVideoPlayer player) {
    }

    @Override
    public void onPaused(BetterVideoPlayer player) {
    }

    @Override
    public void onPreparing(BetterVideoPlayer player) {
    }

    @Override
    public void onPrepared(BetterVideoPlayer player) {
    }

    @Override
    public void onBuffering(int percent) {
    }

    /**
     * Errors are dropped here, so a subclass must override this method to see them.
     */
    @Override
    public void onError(BetterVideoPlayer player, Exception e) {
    }

    @Override
    public void onCompletion(BetterVideoPlayer player) {
    }

    @Override
    public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {
    }
}
