/*
 * Provides the shared steps for the area tests. signIn launches the activity, fills and submits
 * the form, and waits for the main screen before anything else is navigated. open and openInFlow
 * push screens through the EventBus from the app scope. shows walks a view tree depth-first for a
 * visible TextView whose whole text equals the given string, and showsText, dialogSays and tapRow
 * build on it. The activity field is set only by signIn, so every helper that uses it needs signIn
 * first.
 */
package ru.quasalor.market.contacts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;
import ru.quasalor.market.AppTest;
import ru.quasalor.market.R;
import ru.quasalor.market.ui.ApplicationActivity;
import ru.quasalor.market.ui._global.BaseFlowFragment;
import toothpick.Scope;
import toothpick.Toothpick;
import unnamed.EventBus;
import unnamed.FragmentScreen;

/** Signs in through the form, waits for what the main screen loads, and opens the area's screens. */
abstract class AreaTest extends AppTest {
    /**
     * Null until signIn launches the activity.
     */
    ApplicationActivity activity;

    static Scope app() {
        // Toothpick.openScope returns the already open scope under this name, so each call reaches
        // the same application instances.
        return Toothpick.openScope("app scope");
    }

    void signIn(String login, String password) {
        activity = launch();
        waitFor(() -> shown(activity, R.id.buttonSignIn));
        type(R.id.editPhone, login);
        type(R.id.editPassword, password);
        click(R.id.buttonSignIn);
        // A contacts load of the main screen's still under way would set the first region again over one a test picks.
        waitForMainScreen(activity);
    }

    /** Opens [screen] through the global router. */
    void open(FragmentScreen screen) {
        app().getInstance(EventBus.class).navigateTo(screen);
    }

    /** Opens [root] as the first screen of a flow, as a tab of the main screen hosts it. */
    void openInFlow(FragmentScreen root) {
        // Static, so only one flow root exists at a time, and it must be set before the Flow
        // fragment asks for it.
        Flow.root = root;
        open(new FragmentScreen() {
            @Override
            public Fragment createFragment() {
                return new Flow();
            }
        });
    }

    public static class Flow extends BaseFlowFragment {
        static FragmentScreen root;

        @Override
        public FragmentScreen getRootScreen() {
            return root;
        }
    }

    void click(int id) {
        find(activity, id).performClick();
    }

    void type(int id, String text) {
        ((EditText) find(activity, id)).setText(text);
    }

    boolean showsText(String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View view, String text) {
        // A match needs the whole text to be equal and the view to be shown; a hidden view or a
        // text that only contains the string does not count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses into each child and stops at the first match.
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    AlertDialog dialog() {
        // The latest dialog may already be dismissed, which is why dialogSays checks isShowing.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog on screen. */
    void press(int which) {
        dialog().getButton(which).performClick();
    }

    /** Whether the dialog on screen says [text] (title or message). */
    boolean dialogSays(String text) {
        AlertDialog dialog = dialog();
        // A missing or dismissed dialog gives false.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    /** Taps [target] in the list row that shows [text]. */
    void tapRow(String text, int target) {
        tapRow(R.id.recyclerView, text, target);
    }

    void tapRow(int listId, String text, int target) {
        RecyclerView list = (RecyclerView) find(activity, listId);
        // Only the attached children are searched, so a row scrolled out of the laid-out range is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                (target == View.NO_ID ? row : row.findViewById(target)).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
