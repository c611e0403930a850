/*
 * Runs a scripted walk through the app's first two launches inside one Robolectric test. start()
 * drives each screen by hand, and next() pops the intent the current screen started and names its
 * class. showMain() builds the main screen from that intent, prints its bottom tabs, then waits on
 * the static home view pager and the first goods list. Both launches share the same application
 * and its stored settings, which is why the second guide goes straight to the splash.
 */
package com.zalletix.projects;

import static com.zalletix.projects.ui.ScreenDriver.titleAt;
import static com.zalletix.projects.ui.ScreenDriver.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import apistub.ApiServer;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.ui.MainActivity;
import com.zalletix.projects.ui.WelcomeActivity;
import com.zalletix.projects.ui.adapter.TabPagerAdapter;
import com.zalletix.projects.ui.fragment.HomeFragment;
import com.zalletix.projects.ui.fragment.HomeViewPagerFragment2;
import com.zalletix.projects.ui.guide.GuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The start command (not part of the test run): brings up the stand-in API server on loopback,
 * points the app's setting at it, launches the launcher activity under Robolectric as the app's
 * host, with a fresh store, and lets it run into the main screen, printing what each screen shows;
 * then starts the app a second time, when the splash comes instead of the guide.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AppStart {

    /** Kept so that the HTTP log of the API client stays quiet here (java.util.logging holds loggers weakly). */
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    private static void say(String line) {
        System.out.println(line);
    }

    /**
     * Takes the next intent the activity started from its shadow and prints its class name with
     * the package stripped, e.g. com.x.ui.MainActivity becomes MainActivity; it expects that some
     * activity was started.
     */
    private static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        say("  -> opens " + next.getComponent().getClassName().replaceAll(".*\\.", ""));
        return next;
    }

    @Test
    public void start() throws Exception {
        HTTP_LOG.setLevel(Level.WARNING);
        say("API stand-in: " + ApiServer.startShared() + " (api.base.url)");

        say("First start: " + GuidePageActivity.class.getSimpleName());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.viewpager);
        int count = pages.getAdapter().getCount();
        say("Guide: " + count + " pages, " + ((ViewGroup) guide.findViewById(R.id.circle_indicator)).getChildCount() + " dots");
        pages.setCurrentItem(count - 1);
        // Running the pending main-looper work lets the pager attach the last page's fragment
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        say("Guide: swiped to page " + (pages.getCurrentItem() + 1) + " and tapped it");
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives the
        // fragment it adds for each position.
        guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + (count - 1))
                .getView().findViewById(R.id.relativelayout).performClick();
        showMain(next(guide));

        say("Second start: " + GuidePageActivity.class.getSimpleName() + " (guide already seen)");
        GuidePageActivity again = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // The guide of this launch starts the splash directly, and its intent is replayed into a
        // built WelcomeActivity.
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, next(again)).setup().get();
        // Advances the paused main-looper clock by one second so part of the countdown has elapsed
        // before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        say("Splash: countdown shows \"" + ((TextView) splash.findViewById(R.id.tv_time)).getText() + "\"");
        // A further 3.5 seconds, 4.5 in all, lets the countdown finish and the permission request
        // follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        say("Splash: countdown over, asks for " + Arrays.toString(request.requestedPermissions) + ": granted");
        // One PERMISSION_GRANTED per requested name, delivered straight to the callback the system
        // would call after its dialog.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        showMain(next(splash));
    }

    private static void showMain(Intent intent) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.home_radioGroup);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            labels.append(i == 0 ? "" : " | ").append(((TextView) tabs.getChildAt(i)).getText());
        }
        say("Main screen tabs: " + labels);
        // The pager has an adapter only once the home config has arrived from the local API
        // server, so its tabs can be read only afterwards.
        waitFor("the home config's tabs", () -> HomeViewPagerFragment2.viewPager.getAdapter() != null);
        TabPagerAdapter homeTabs = (TabPagerAdapter) HomeViewPagerFragment2.viewPager.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < homeTabs.getCount(); i++) {
            names.append(i == 0 ? "" : " | ").append(homeTabs.getPageTitle(i));
        }
        say("Home tab: " + names);
        final HomeFragment first = (HomeFragment) homeTabs.getItem(0);
        // A title in row 4 is taken as the first goods page being shown; rows 1 to 4 are printed
        // after it.
        waitFor("the first goods", () -> titleAt(goods(first), 4) != null);
        for (int row = 1; row <= 4; row++) {
            say("  goods " + row + ": " + titleAt(goods(first), row));
        }
    }

    private static RecyclerView goods(HomeFragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.mRecyclerView);
    }
}
