/*
 * Walks the program for at most three screens. Each pass waits the full await time for network
 * answers, then prints the visible text of the current activity and of any dialog still showing.
 * It then presses the positive button of the latest dialog, if it has one, and builds whichever
 * activity was started next. The StandInServer runs for the whole walk, and the finally block
 * stops it even when a step throws.
 */
package com.melrivel.motuoche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivel.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program under Robolectric (README: "Start the program"): the stand-in server on
 * loopback, the activity that the manifest names as launcher, then each screen that it opens, as
 * a user who agrees to the privacy policy; prints what each screen shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // The server listens on the same address string the app reads from
        // R.string.server_address, so the screens' requests reach it.
        StandInServer server = StandInServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_address));
        try {
            String packageName = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            // The bound of three keeps the walk finite. It stops sooner when a screen starts
            // nothing, because activity then becomes null.
            for (int screen = 0; screen < 3 && activity != null; screen++) {
                // let the screen's requests to the stand-in answer (the full wait: no condition ends it)
                Screens.await(() -> false);
                print(activity);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.positive) != null) {
                    dialog.findViewById(R.id.positive).performClick();
                }
                // getNextStartedActivity removes the intent from Robolectric's queue, so each
                // started screen is built only once.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                activity = next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        // getShownDialogs also keeps dialogs that were dismissed, so only those still showing are
        // printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                sb.append("| [dialog]\n");
                collect(dialog.getWindow().getDecorView(), sb);
            }
        }
        System.out.print(sb);
    }

    private static void collect(View view, StringBuilder sb) {
        // isShown is false when the view or any of its ancestors is hidden, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty text views print nothing. Line breaks become spaces so each text stays on one
        // printed line; for example, "A\nB" prints as "| A B".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append("| ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
