// Host stand-in: the README's start command. Robolectric plays the Android host and creates the app from
// its manifest; this launcher does the rest of the host's part and no more. It installs the Keystore
// stand-in, starts the backend stand-in on loopback and points the app's base URLs at it, starts the
// launcher activity and each activity that one starts, lets the main looper run for a few seconds
// (-Dstart.seconds) and saves what the screen shows, a dialog included, as target/start.png.
package com.telsarel.ai.stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.telsarel.ai.stub.backend.BackendStandIn;
import com.telsarel.ai.stub.backend.KeystoreStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    /** The backend stand-in of this JVM, started once; tests reach it here. */
    public static BackendStandIn backend;

    @BeforeClass
    public static void host() throws Exception {
        if (backend == null) {
            KeystoreStandIn.install();
            backend = BackendStandIn.start();
        }
        // Set again for each test class, since a test may point them elsewhere.
        System.setProperty("telsarel.api.base", backend.mainApiUrl());
        System.setProperty("telsarel.live.api", backend.liveApiUrl());
        System.setProperty("telsarel.live.ws", backend.liveWsUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            top = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 3)));
        save(top, new File("target/start.png"));
    }

    /** Runs the main looper until the condition holds, while the app's background work goes on (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Robolectric fakes System.currentTimeMillis in the sandbox; Instant reads the real clock.
        Instant end = Instant.now().plusSeconds(10);
        while (!condition.getAsBoolean()) {
            if (Instant.now().isAfter(end)) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Draws the activity's window and, over it, the dialog that shows, into a PNG. */
    static void save(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] " + activity.getClass().getName() + " shown; saved " + png.getAbsolutePath());
    }
}
