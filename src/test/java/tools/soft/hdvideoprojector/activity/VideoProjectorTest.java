/*
 * Robolectric tests of the video projector flow. The screen list picks a background image and
 * hands it to MainActivity, and MainActivity lists the video files in external storage and plays
 * one over that image. The shown helper reads which drawable resource an ImageView was set from,
 * so screens and the play/pause control are compared by resource id. ShadowMediaPlayer is given
 * media info for the test file so that playback has a length and can complete.
 */
package tools.soft.hdvideoprojector.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import tools.soft.hdvideoprojector.Host;
import tools.soft.hdvideoprojector.R;

@RunWith(RobolectricTestRunner.class)
public class VideoProjectorTest {
    private static int shown(ImageView view) {
        // Reads, through the drawable's Robolectric shadow, the resource id it was created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aChosenScreenOpensThePlayerWithIt() {
        ScreenListActivity list = Host.open(ScreenListActivity.class, null);
        RecyclerView screens = list.findViewById(R.id.rvScreenList);
        // Four screens are laid out, and the third row is checked by its drawable before it is
        // clicked.
        assertEquals(4, screens.getChildCount());
        assertEquals(R.drawable.screen3, shown(screens.getChildAt(2).findViewById(R.id.ivScreen)));
        screens.getChildAt(2).performClick();
        Intent main = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Choosing a screen also sets RESULT_OK on the list.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // MainActivity opened with that intent shows the same drawable, so the choice travels in
        // the intent.
        assertEquals(R.drawable.screen3, shown(Host.open(MainActivity.class, main).findViewById(R.id.ivScreen)));
    }

    @Test
    public void aChosenVideoPlaysOverTheScreenPausesResumesAndCompletes() throws Exception {
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        File video = new File(movies, "trip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The 64 bytes only make the file non-empty. Its playback comes from the media info
            // added below, not from its contents.
            out.write(new byte[64]);
        }
        // A text file in the same folder shows that only the video is listed.
        new File(movies, "notes.txt").createNewFile();
        // MediaInfo(3000, 100) gives the file a 3000 ms duration and a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 100));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView videos = main.findViewById(R.id.rvVideoList);
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals("trip.mp4\n", Host.texts(videos));
        videos.getChildAt(0).performClick();
        ImageView control = main.findViewById(R.id.ivPlayPause);
        // Playback starts once preparation ends, switching the control to the pause icon.
        Host.until(() -> shown(control) == R.drawable.ic_pause, 1000);
        control.performClick();
        assertEquals(R.drawable.ic_play, shown(control));
        control.performClick();
        assertEquals(R.drawable.ic_pause, shown(control));
        // After the 3000 ms duration the player completes and the control returns to the play
        // icon; the 4000 ms wait covers that.
        Host.until(() -> shown(control) == R.drawable.ic_play, 4000);
        // The activity is taken through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void withNoVideoFilesTheListIsEmpty() {
        RecyclerView videos = Host.open(MainActivity.class, null).findViewById(R.id.rvVideoList);
        // With no video files created in this test, the adapter has no items.
        assertEquals(0, videos.getAdapter().getItemCount());
    }
}
