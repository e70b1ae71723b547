/*
 * Shows the chosen screen image and lists every video file found by walking external storage. The
 * tapped video plays in a VideoFragment placed in video_container. start, pause, prepared and
 * complete keep the playing flag and the play/pause icon in step. The icon's click reads that flag
 * to pause or start the current fragment.
 */
package tools.soft.hdvideoprojector.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import tools.soft.hdvideoprojector.R;
import tools.soft.hdvideoprojector.adapter.VideoListAdapter;

/**
 * The chosen screen with the device's videos; a chosen video plays in VideoFragment over the
 * screen, and the play/pause control follows the player's events.
 */
public class MainActivity extends AppCompatActivity implements VideoListAdapter.OnItemClickListner {
    private final ArrayList<String> paths = new ArrayList<>();
    private VideoFragment videoFragment;
    private ImageView ivPlayPause;
    private boolean playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((ImageView) findViewById(R.id.ivScreen)).setImageResource(getIntent().getIntExtra("screen", R.drawable.screen1));
        ivPlayPause = findViewById(R.id.ivPlayPause);
        ivPlayPause.setOnClickListener(v -> {
            // Before any video is chosen, the fragment is null and playing is false, so a click
            // does nothing.
            if (playing) {
                videoFragment.pause();
            } else if (videoFragment != null) {
                videoFragment.start();
            }
        });
        // The scan runs on the main thread in onCreate and goes into every subfolder, so its time
        // grows with the number of files.
        findVideos(Environment.getExternalStorageDirectory());
        RecyclerView rvVideoList = findViewById(R.id.rvVideoList);
        rvVideoList.setLayoutManager(new LinearLayoutManager(this));
        rvVideoList.setAdapter(new VideoListAdapter(this, this, paths, 1));
    }

    private void findVideos(File dir) {
        // listFiles gives null for a folder that cannot be read, which ends that branch.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findVideos(file);
            } else if (file.getName().matches("(?i).+\\.(mp4|3gp|mkv|webm)")) {
                paths.add(file.getPath());
            }
        }
    }

    @Override
    public void OnItemClick(int position) {
        // Stops the old player before the new fragment replaces it in the container.
        if (videoFragment != null) {
            videoFragment.stop();
        }
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putString("path", paths.get(position));
        videoFragment = new VideoFragment();
        videoFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.video_container, videoFragment).commit();
    }

    public void start() {
        playing = true;
        ivPlayPause.setImageResource(R.drawable.ic_pause);
    }

    public void pause() {
        playing = false;
        ivPlayPause.setImageResource(R.drawable.ic_play);
    }

    /**
     * A freshly prepared or finished video shows the play icon, so the user starts playback.
     */
    public void prepared() {
        pause();
    }

    public void complete() {
        pause();
    }

    @Override
    protected void onDestroy() {
        if (videoFragment != null) {
            videoFragment.stop();
        }
        super.onDestroy();
    }
}
