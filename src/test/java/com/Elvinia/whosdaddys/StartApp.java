package com.Elvinia.whosdaddys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;

/**
 * The app's start command (see README), run by Robolectric as the app's host: MyApp starts, then
 * the launcher activity; each screen that opens is printed and saved as target/screen-N.png, and a
 * screen that closes without opening another is printed as closed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // No settings server can be reached here, so the splash takes its failure path.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                throw new ConnectException("No settings server on this machine");
            }
        });
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null; n++) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = nextScreen(screen, n);
            if (intent == null && screen.isFinishing()) {
                System.out.println(screen.getClass().getSimpleName() + " closed");
            }
        }
    }

    /** Lets the screen run (saving it after 1 s, or when it leaves) until it opens another or closes. */
    private static Intent nextScreen(Activity screen, int n) throws Exception {
        for (int wait = 0; wait < 80; wait++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            boolean leaves = next != null || screen.isFinishing();
            if (wait == 10 || (leaves && wait < 10)) {
                String png = "target/screen-" + n + ".png";
                save(screen.getWindow().getDecorView(), png);
                System.out.println("Screen " + n + ": " + screen.getClass().getSimpleName() + " (" + png + ")");
            }
            if (leaves) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void save(View view, String file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
