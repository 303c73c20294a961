package stub;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import ru.quasalor.market.ui.ApplicationActivity;

/**
 * The start command's runner: the replacement server on a loopback port, then the app under
 * Robolectric as the manifest declares it; prints what the screen shows once it has settled.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static StubServer server;

    /** Before Robolectric makes the application, which reads the server's address. */
    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("market.server.url", server.baseUrl());
    }

    @Test
    public void start() throws InterruptedException {
        try {
            ApplicationActivity activity = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
            String shown = "";
            for (int i = 0; i < 100; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                shown = screen(activity.getWindow().getDecorView());
            }
            System.out.println("Server: " + server.baseUrl());
            System.out.println("The screen shows:\n" + shown);
        } finally {
            server.stop();
        }
    }

    /** The texts and hints of the visible views, one a line. */
    static String screen(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = view instanceof EditText ? ((TextView) view).getHint() : null;
            if (text != null && text.length() > 0) out.append(text).append('\n');
            else if (hint != null) out.append('[').append(hint).append("]\n");
        }
        if (view instanceof com.google.android.material.textfield.TextInputLayout) {
            CharSequence hint = ((com.google.android.material.textfield.TextInputLayout) view).getHint();
            if (hint != null) out.append('[').append(hint).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(screen(group.getChildAt(i)));
        }
        return out.toString();
    }
}
