package tools.soft.hdvideoprojector.bettervideoplayer;

/**
 * Part of the stand-in for the vendored BetterVideoPlayer library: the player's events.
 */
public interface BetterVideoCallback {
    void onStarted(BetterVideoPlayer player);

    void onPaused(BetterVideoPlayer player);

    void onPreparing(BetterVideoPlayer player);

    void onPrepared(BetterVideoPlayer player);

    void onBuffering(int percent);

    void onError(BetterVideoPlayer player, Exception e);

    void onCompletion(BetterVideoPlayer player);

    void onToggleControls(BetterVideoPlayer player, boolean isShowing);
}
