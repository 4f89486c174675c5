/*
 * Starts activities the way the system would, from the package's launch intent or from the intent
 * the app started last. Each start runs the full create-to-resume cycle and then idles the main
 * looper so posted work runs. An activity that finishes at once after starting another is passed
 * over for that other, so a redirect counts as one step. The start test prints every visible text
 * and draws the first screen to a PNG.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The host's part, and the start (see the README): prints the first screen's texts and draws it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity, so every launch goes through its redirect
        // first.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that the app started last. */
    public static ActivityController<? extends Activity> startNext() throws Exception {
        // getNextStartedActivity consumes the intent, so the next call moves on to the one after
        // it.
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The intent must name its component explicitly; the class is loaded by name so that any
        // activity can be built.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // peek, unlike get, leaves the intent in place for startNext to consume.
        boolean startedOther = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        // Only an activity that is finishing and has also started another is skipped. The
        // recursion follows chains of redirects.
        return controller.get().isFinishing() && startedOther ? startNext() : controller;
    }

    @Test
    public void start() throws Exception {
        View screen = launch().get().getWindow().getDecorView();
        print(screen);
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes the
        // drawing produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // PNG is lossless, so the quality argument has no effect.
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
    }

    private static void print(View view) {
        // Hidden texts and texts under hidden parents are not printed, but the walk still visits
        // every child.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
