/*
 * Shared helpers that let the screen tests run the app under Robolectric and read what it shows.
 * waitFor is the main tool: it advances the paused main looper in small steps and also lets real
 * time pass, so HTTP answers from the ApiServer can reach the views. The read helpers return null,
 * or throw NullPointerException, while a screen or row is not built yet, and waitFor treats both
 * as "not yet". The reflection helpers clear static state that the app keeps, so each test starts
 * over.
 */
package com.zalletix.projects.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Drives the goods screens under Robolectric as a user does, waiting on the stand-in API. */
public final class ScreenDriver {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ScreenDriver() {
    }

    /**
     * Runs the main looper, its clock moving on, until the check holds; fails after 20 s of its
     * clock, at least 5 s of real time.
     */
    public static void waitFor(String what, Callable<Boolean> check) throws Exception {
        // Each round runs queued main-thread work first, then checks, so a check always sees the
        // effects of the looper time just given.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // Boolean.TRUE.equals counts a null result as "not yet", so a null never fails
                // through unboxing.
                if (Boolean.TRUE.equals(check.call())) return;
            } catch (NullPointerException | IndexOutOfBoundsException notYet) {
                // the screen is not there yet
            }
            // The real sleep gives threads outside the main looper time to answer, because looper
            // time alone does not move them.
            Thread.sleep(5);
        }
        // The check never held in any of the 1000 rounds.
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Points the app's API at base as the setting does, e.g. at a closed port to take it offline. */
    public static void apiAt(String base) throws Exception {
        // The property alone is not enough once a client exists, so the cached one is dropped as
        // well.
        System.setProperty("api.base.url", base);
        java.lang.reflect.Field api = com.zalletix.projects.util.ApiClient.class.getDeclaredField("apiInstance");
        api.setAccessible(true);
        // The first null is the receiver, which a static field ignores, and the second clears the
        // cached apiInstance so it is not reused.
        api.set(null, null);
    }

    /** The app's file provider keeps the folders it saw first; each test has new temporary ones. */
    public static void forgetFileProviderFolders() throws Exception {
        // sCache is a static map that outlives a test; clearing it drops every entry it cached.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Drags the view by dy pixels and lets go: negative pulls up (load more), positive pulls down (refresh). */
    public static void drag(View view, float dy) {
        // All events share down time t and are 10 ms apart, so the release falls at t + 110.
        long t = SystemClock.uptimeMillis();
        // The drag starts at the middle of the view, in view coordinates.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps: with dy -600 each move goes 60 px higher, ending 600 px above the
            // start.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The release comes at the final position, so the whole distance counts as the pull.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The goods list of the tab page that is shown. */
    public static RecyclerView shownList(FragmentActivity activity) {
        // This takes the first visible fragment and assumes its view holds mRecyclerView. While
        // none is visible it returns null, which callers inside waitFor read as "not yet".
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return (RecyclerView) fragment.getView().findViewById(R.id.mRecyclerView);
        }
        return null;
    }

    /** The text of view id on the row at adapter position, or null while that row is not laid out. */
    public static String textAt(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A view at that id that is not a TextView throws ClassCastException, which waitFor does
        // not catch.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The title on the goods card at adapter position. */
    public static String titleAt(RecyclerView list, int position) {
        return textAt(list, position, R.id.tv_gridview_goodsTitle);
    }

    /** The activity started last, dropping the ones started before it. */
    public static Intent lastStarted() {
        // getNextStartedActivity removes each intent it returns, so after this loop the queue is
        // empty and a later call sees only newer starts; it returns null when nothing was started.
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }
}
