/*
 * Base class for app tests under Robolectric, with one replacement server per test class whose
 * address goes into a system property before any test runs. A test calls launch, then polls the
 * main looper with waitFor or its wrappers until the screen reaches the wanted state. It reads
 * views through find, shown and text, which prefer the visible copy of an id. Teardown closes the
 * activity, resets the server and clears Toothpick's scopes, so each test starts from fresh state.
 */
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
import org.robolectric.android.controller.ActivityController;
import ru.quasalor.market.ui.ApplicationActivity;
import ru.quasalor.market.ui._global.BaseFlowFragment;
import ru.quasalor.market.ui.main.MainFragment;
import stub.StubServer;
import toothpick.Toothpick;

/** Runs the app under Robolectric against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    private ActivityController<ApplicationActivity> controller;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // Set in @BeforeClass, so the address is in place before any launch in the class.
        System.setProperty("market.server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Ends the test as a user leaves the app: the activity finishes and is destroyed, so its presenters drop their
     * work and its window goes. A snackbar still on screen then leaves Material's process-wide snackbar queue; kept
     * there (its timeout never runs on the test's still clock), it held back every later test's snackbars. The
     * server goes back to its seed, so no test leans on what the one before it changed there.
     */
    @After
    public void resetScopes() {
        // A test that never launched has no activity to close, but the server and scopes are still
        // reset.
        if (controller != null) {
            controller.get().finish();
            controller.close();
            // Runs the work the teardown posted to the main looper before the next test begins.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        server.reset();
        // Drops every dependency scope, so the next launch builds its graph anew instead of
        // reusing this test's objects.
        Toothpick.reset();
    }

    protected ApplicationActivity launch() {
        // setup() carries the activity through create, start and resume until visible; the
        // controller is kept for teardown.
        controller = Robolectric.buildActivity(ApplicationActivity.class).setup();
        return controller.get();
    }

    /**
     * Runs the main looper until [condition] holds, failing after thirty seconds (a loaded machine is slow). A view
     * that the condition reads and that is not made yet (a NullPointerException) counts as not yet.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            NullPointerException notMade = null;
            try {
                // The condition is checked before the deadline, so one that holds on the last pass
                // still succeeds.
                if (condition.getAsBoolean()) return;
            } catch (NullPointerException e) {
                // Only the latest NullPointerException is kept, as the cause of the timeout error.
                notMade = e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out", notMade);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the signed-in main screen to show its first tab, which it does once its loads are done. */
    protected void waitForMainScreen(ApplicationActivity activity) {
        // Both must hold: the container shows MainFragment, and top finds a tab or flow screen in
        // it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment && top(activity) != null);
    }

    /** Waits for the main screen, then taps the tab [tabId] as a user does. */
    protected void tapTab(ApplicationActivity activity, int tabId) {
        waitForMainScreen(activity);
        find(activity, tabId).performClick();
    }

    /** The screen on top: the main screen's shown tab's, a flow's, or else the activity's own. */
    protected static Fragment top(ApplicationActivity activity) {
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // A tab is found by the tag "main_tab_" followed by the current tab; if no fragment has
        // that tag, top returns null.
        if (current instanceof MainFragment)
            current = current.getChildFragmentManager().findFragmentByTag("main_tab_" + ((MainFragment) current).getCurrentTab());
        // Inside a flow, the flow's own child in flowContainer is the top screen instead.
        return current instanceof BaseFlowFragment ? current.getChildFragmentManager().findFragmentById(R.id.flowContainer) : current;
    }

    /** The view [id] in the window, a shown one before a hidden one (the main screen keeps its other tabs, hidden). */
    protected static View find(ApplicationActivity activity, int id) {
        View shown = shownView(activity.getWindow().getDecorView(), id);
        // With no shown match, this gives the first view with the id, hidden or not, or null.
        return shown != null ? shown : activity.getWindow().getDecorView().findViewById(id);
    }

    private static View shownView(View view, int id) {
        // isShown needs the view and all its ancestors to be visible and attached, so a view
        // inside a hidden tab is skipped.
        if (view.getId() == id && view.isShown()) return view;
        // Depth first in child order, so the first shown match wins.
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
        // A missing view throws NullPointerException here, which waitFor treats as not yet made.
        return ((TextView) find(activity, id)).getText().toString();
    }
}
