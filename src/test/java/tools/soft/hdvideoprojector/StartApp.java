/*
 * Walks the app from its launcher activity through each screen it starts, dismissing dialogs along
 * the way, then writes the last screen to target/screen.png. One loop advances time in 50 ms
 * steps. Whenever a started intent names a component, the loop opens that activity, prints its
 * text and resets an idle counter.
 */
package tools.soft.hdvideoprojector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the manifest's launcher screen with the application, lets the app run,
 * opens each screen it starts, prints it and saves a picture of the last one. Run with the
 * README's start command; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.startApp();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent names the launcher activity's class. That class is loaded by name and
        // opened with the same intent, so the activity sees what a real launch would give it.
        Activity screen = Host.open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        print(screen);
        // quiet counts idle steps since the last new screen, and step counts all steps. The loop
        // stops after 200 idle steps (200 × 50 ms = 10 s of run time) or 2000 steps in total, so
        // screens that keep opening others cannot keep it running forever.
        for (int quiet = 0, step = 0; quiet < 200 && step < 2000; quiet++, step++) {
            Host.run(50);
            Dialog dialog = Host.dialog();
            if (dialog != null) {
                System.out.println("-- dialog over " + screen.getClass().getSimpleName() + ":\n" + Host.texts(dialog.getWindow().getDecorView()) + "(the user closes it)");
                // The dialog is dismissed so that the flow behind it can go on.
                dialog.dismiss();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without a component, such as implicit view intents, are printed nowhere and
            // not followed.
            if (next != null && next.getComponent() != null) {
                screen = Host.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                print(screen);
                quiet = 0;
            }
        }
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if that width or
        // height is zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target directory must already exist, or the FileOutputStream constructor throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture of " + screen.getClass().getSimpleName() + ": target/screen.png");
    }

    private static void print(Activity screen) {
        System.out.println("== screen " + screen.getClass().getName() + ":\n" + Host.texts(screen.getWindow().getDecorView()));
    }
}
