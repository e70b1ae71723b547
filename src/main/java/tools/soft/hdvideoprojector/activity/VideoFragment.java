/*
 * Plays one video from the "path" argument in a BetterVideoPlayer that starts on its own and hides
 * its controls once playing. With a "type" argument of 1, it forwards start, pause, prepare and
 * completion events to the host activity, which must then be a MainActivity or the cast fails. Any
 * other type, including a missing one read as 0, turns the controls off and reports nothing. The
 * public pause, start and stop methods let the host drive playback.
 */
package tools.soft.hdvideoprojector.activity;

import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.bettervideoplayer.BetterVideoCallback;
import tools.soft.hdvideoprojector.bettervideoplayer.BetterVideoPlayer;

public class VideoFragment extends Fragment {
    private BetterVideoPlayer bvp1;
    private View rootView;
    private int type;
    private String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        type = getArguments().getInt("type", 0);
        // Arguments must be set with a "path" string, because Uri.parse below throws on null.
        url = getArguments().getString("path");
        bvp1 = rootView.findViewById(R.id.bvp1);
        bvp1.setAutoPlay(true);
        bvp1.setHideControlsOnPlay(true);
        bvp1.setSource(Uri.parse(url));
        if (type == 1) {
            bvp1.setCallback(new BetterVideoCallback() {
                @Override
                public void onStarted(BetterVideoPlayer player) {
                    ((MainActivity) getActivity()).start();
                }

                @Override
                public void onPaused(BetterVideoPlayer player) {
                    ((MainActivity) getActivity()).pause();
                }

                @Override
                public void onPreparing(BetterVideoPlayer player) {
                }

                @Override
                public void onPrepared(BetterVideoPlayer player) {
                    ((MainActivity) getActivity()).prepared();
                }

                @Override
                public void onBuffering(int percent) {

                }

                @Override
                public void onError(BetterVideoPlayer player, Exception e) {
                }

                @Override
                public void onCompletion(BetterVideoPlayer player) {
                    ((MainActivity) getActivity()).complete();
                }

                @Override
                public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {

                }
            });
        } else {
            bvp1.disableControls();
        }
        return rootView;
    }

    public void pause() {
        bvp1.pause();
    }

    public void start() {
        bvp1.start();
    }

    /**
     * Calls reset, stop and release in that order. Nothing here prepares the player again, so the
     * fragment is done with its video after this.
     */
    public void stop() {
        bvp1.reset();
        bvp1.stop();
        bvp1.release();
    }
}
