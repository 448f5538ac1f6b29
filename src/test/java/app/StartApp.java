/*
 * Runs on a 411x2400 dp screen with native graphics, so the decor view drawn into a bitmap has
 * real pixels. The steps must run in this order: start the server, splash, Home, wait for the
 * today progress bar to leave, then 1.5 s more before the view tree is printed and drawn.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the stub content server, runs the app from its launcher
 * activity, waits for the first screen after the splash, prints its visible texts and writes
 * target/home.png. Not a test (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Run.serve();
        Robolectric.buildActivity(Activity_Splash.class).setup();
        Activity_Home home = Run.open(Run.next());
        ProgressBar today = home.findViewById(R.id.pb_today);
        // Today's progress bar leaving the screen marks the first load as done. The extra 1.5 s of
        // wall-clock time lets the screen settle before it is read.
        Run.until(() -> today.getVisibility() != View.VISIBLE);
        long end = System.currentTimeMillis() + 1500;
        Run.until(() -> System.currentTimeMillis() > end);
        View root = home.getWindow().getDecorView();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        print(root);
        // Sized to the decor view, so the screenshot covers the whole window.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        Run.server.stop();
    }

    /**
     * Walks the view tree depth first, printing each non-empty text. isShown is false for any view
     * under a hidden parent, so a hidden group is skipped along with all its children.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
