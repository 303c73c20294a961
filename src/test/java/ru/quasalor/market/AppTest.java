package ru.quasalor.market;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import ru.quasalor.market.ui.ApplicationActivity;
import stub.StubServer;
import toothpick.Toothpick;

/** Runs the app under Robolectric against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("market.server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void resetScopes() {
        server.setFailing(false);
        Toothpick.reset();
    }

    protected ApplicationActivity launch() {
        return Robolectric.buildActivity(ApplicationActivity.class).setup().get();
    }

    /** Runs the main looper until [condition] holds, failing after thirty seconds (a loaded machine is slow). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static View find(ApplicationActivity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    protected static boolean shown(ApplicationActivity activity, int id) {
        View view = find(activity, id);
        return view != null && view.isShown();
    }

    protected static String text(ApplicationActivity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }
}
