/*
 * Builds a LoadingPage around a plain content view and walks it through error, retry and success.
 * After each step, assertShown checks that exactly one of the loading, error and content views is
 * visible.
 */
package com.zalletix.projects.base;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalletix.projects.a15117.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page shows one of loading, error (with retry) and its content at a time. */
@RunWith(RobolectricTestRunner.class)
public class LoadingPageTest {

    @Test
    public void showsOneStateAtATimeAndRetryGoesBackToLoading() {
        View content = new View(RuntimeEnvironment.getApplication());
        LoadingPage page = new LoadingPage(RuntimeEnvironment.getApplication(), content);
        View loading = page.findViewById(R.id.loading_page_loading);
        View error = page.findViewById(R.id.loading_page_error);
        View retry = page.findViewById(R.id.loading_page_retry);
        // A new page starts in the loading state.
        assertShown(loading, loading, error, content);

        // A one-element array lets the anonymous listener count calls, since it can capture only
        // final locals.
        final int[] retries = {0};
        page.setLoadResult(LoadingPage.LoadResult.error, new LoadingPage.RetryListener() {
            @Override
            public void onRetry() {
                retries[0]++;
            }
        });
        assertShown(error, loading, error, content);
        // The click both calls the listener once and switches the page back to loading.
        retry.performClick();
        assertEquals(1, retries[0]);
        assertShown(loading, loading, error, content);

        page.setLoadResult(LoadingPage.LoadResult.success);
        assertShown(content, loading, error, content);

        // An error without a listener has nothing to retry: the click leaves it as it is.
        page.setLoadResult(LoadingPage.LoadResult.error);
        retry.performClick();
        assertShown(error, loading, error, content);
        assertEquals(1, retries[0]);
    }

    /**
     * Each view in all must be VISIBLE if it is the shown one and GONE otherwise, not INVISIBLE.
     */
    private static void assertShown(View shown, View... all) {
        for (View view : all) {
            assertEquals(view == shown ? View.VISIBLE : View.GONE, view.getVisibility());
        }
    }
}
