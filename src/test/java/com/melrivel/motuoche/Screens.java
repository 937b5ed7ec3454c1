package com.melrivel.motuoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** How the tests drive screens: follow what was started, lay out lists, tap past the click guards. */
public final class Screens {
    private Screens() {
    }

    /** Builds the activity that the program started last, which must be of the given type. */
    public static <T extends Activity> T launched(Class<T> type) {
        // This takes the intent off the queue, so the next call sees the activity started after
        // it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The item view at a position, after laying the list out on a phone-sized area. */
    public static View row(RecyclerView recycler, int position) {
        // Without a measure and layout pass, no rows are bound and the holder lookup returns null.
        // The 4000 px height keeps the first rows bound.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** A tap, past the click guards' intervals. */
    public static void tap(View view) throws InterruptedException {
        // Real time of 510 ms passes before each click, so a click guard's interval has run out.
        Thread.sleep(510);
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds, the network answering on io. */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Waits at most 250 rounds of 20 ms, about 5 s. It ends without failing if the condition
        // never holds, so callers assert afterwards.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    /** All the text of the dialog shown last (a tip, a message dialog). */
    public static String dialogText() {
        StringBuilder sb = new StringBuilder();
        collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
