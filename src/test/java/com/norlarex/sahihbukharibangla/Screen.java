/*
 * A test helper that builds and sets up MainActivity, then waits until a list with rows is
 * showing. Every query walks the window's view tree and keeps only views that are shown and have
 * an on-screen rectangle, so off-screen pager pages are skipped. tap and waitFor run the main
 * looper until an expected state appears, for up to five seconds.
 */
package com.norlarex.sahihbukharibangla;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives MainActivity as a person would and reads what its screen shows. */
final class Screen {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    Screen() {
        // Blocks until the first list has rows, so each test starts on a drawn chapter list.
        waitFor(() -> list() != null);
    }

    static void waitFor(BooleanSupplier condition) {
        // Sets a deadline 5 s ahead in nanoseconds; nanoTime suits this because only differences
        // matter.
        long end = System.nanoTime() + 5_000_000_000L;
        while (true) {
            // Runs posted main-thread work first, so each check sees the effects of the last
            // action.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Throws AssertionError, which fails the test, once the deadline passes without the
            // condition holding.
            if (System.nanoTime() > end) throw new AssertionError("screen did not settle");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The visible views of a type, in drawing order. */
    <T extends View> List<T> visible(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // A hidden or fully clipped view cuts off its whole subtree, which is why off-screen pager
        // pages give nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (TextView view : visible(TextView.class)) texts.add(view.getText().toString());
        return texts;
    }

    ListView list() {
        List<ListView> lists = visible(ListView.class);
        // Returns null until a visible list has laid-out children; the constructor's wait relies
        // on this.
        return lists.isEmpty() || lists.get(0).getChildCount() == 0 ? null : lists.get(0);
    }

    /** Taps a row of the list on screen and waits until the next screen shows a text. */
    void tap(int position, String expected) {
        ListView list = list();
        // getChildAt counts from the first visible row, so position matches only while the list is
        // scrolled to the top.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        waitFor(() -> texts().contains(expected));
    }

    String title() {
        // Throws NullPointerException if the action bar has no title.
        return activity.getSupportActionBar().getTitle().toString();
    }
}
