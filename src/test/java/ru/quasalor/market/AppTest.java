package ru.quasalor.market;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import ru.quasalor.market.ui.ApplicationActivity;
import ru.quasalor.market.ui._global.BaseFlowFragment;
import ru.quasalor.market.ui.main.MainFragment;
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

    /** Waits for the signed-in main screen to show its first tab, then taps the tab [tabId] as a user does. */
    protected void tapTab(ApplicationActivity activity, int tabId) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment && top(activity) != null);
        find(activity, tabId).performClick();
    }

    /** The screen on top: the main screen's shown tab's, a flow's, or else the activity's own. */
    protected static Fragment top(ApplicationActivity activity) {
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        if (current instanceof MainFragment)
            current = current.getChildFragmentManager().findFragmentByTag("main_tab_" + ((MainFragment) current).getCurrentTab());
        return current instanceof BaseFlowFragment ? current.getChildFragmentManager().findFragmentById(R.id.flowContainer) : current;
    }

    /** The view [id] in the window, a shown one before a hidden one (the main screen keeps its other tabs, hidden). */
    protected static View find(ApplicationActivity activity, int id) {
        View shown = shownView(activity.getWindow().getDecorView(), id);
        return shown != null ? shown : activity.getWindow().getDecorView().findViewById(id);
    }

    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    protected static boolean shown(ApplicationActivity activity, int id) {
        View view = find(activity, id);
        return view != null && view.isShown();
    }

    protected static String text(ApplicationActivity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }
}
