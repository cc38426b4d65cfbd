/*
 * Runs the app under Robolectric as a walkthrough that prints each screen rather than asserting
 * anything. It starts the stub servers by reflection, launches the launcher activity, and follows
 * the guide pager page by page, printing what each screen shows. It then clicks the browse button
 * and taps each main tab in turn. A second launch in the same run shows where a user lands once
 * the guide has been seen. Screens are followed by taking the intent each activity started,
 * building that activity and printing its view tree.
 */
package com.jalrafen.jjcm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalrafen.jjcm.welcomepage.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host: the stand-in servers, then the launcher activity under Robolectric,
 * following the app from screen to screen and printing what each one shows. Not a test of the
 * build (its name keeps it out of the normal test run); README: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // If the server class is missing, startServer returns null, which prints as "null" here,
        // while the billing line is printed only when the billing server exists.
        System.out.println("stand-in app server: " + startServer("stubserver.StubServer"));
        String billing = startServer("stubserver.BillingServer");
        if (billing != null) {
            System.out.println("stand-in billing server: " + billing);
        }

        System.out.println("\n##### first run");
        Activity guide = launchWelcome();
        guide = show(guide);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        int pages = pager.getAdapter().getCount();
        View page = null;
        // Runs one pass per guide page and waits for the pager to reach page i before printing it.
        for (int i = 0; i < pages; i++) {
            // the guide moves on by itself every 6 s (the pager is scrolled as its drawing would)
            for (int frame = 0; frame < 10 * 50 && pager.getCurrentItem() < i; frame++) {
                // The inner loop allows at most 500 frames of 20 ms of looper time per page, which
                // is 10 s, and stops as soon as the pager is on page i. computeScroll moves the
                // scroller forward because nothing draws here.
                pager.computeScroll();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            for (Fragment f : ((FragmentActivity) guide).getSupportFragmentManager().getFragments()) {
                // Section numbers are 1-based and pager items 0-based, so the fragment for item 2
                // has section_number 3. Fragments without arguments are skipped, and page keeps
                // the last match.
                if (f.getArguments() != null && f.getArguments().getInt("section_number") == pager.getCurrentItem() + 1) {
                    page = f.getView();
                }
            }
            System.out.println("-- guide page " + (pager.getCurrentItem() + 1) + " of " + pages + ":" + texts(page));
        }
        System.out.println("-- click 随便逛逛 (browse)");
        // After the loop, page is the last guide page's view, which holds the browse button.
        page.findViewById(R.id.guide_btn_browser).performClick();
        Activity main = show(next(guide));
        walkTabs(main);

        System.out.println("\n##### later run (guide already seen)");
        // Stored state from the first run is kept within this method, so this second launch shows
        // a returning user's path.
        Activity again = show(launchWelcome());
        System.out.println("-- screen after welcome: " + again.getClass().getSimpleName());
    }

    /**
     * The class is loaded by name, so this runs even without the server classes. A missing class
     * returns null, and any other failure, such as no start method or start throwing, becomes an
     * IllegalStateException.
     */
    private static String startServer(String name) {
        try {
            return String.valueOf(Class.forName(name).getMethod("start").invoke(null));
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity, lets its 2 s pass and returns the screen it moves on to. */
    private static Activity launchWelcome() {
        // Uses the package's launch intent, so the activity gets the same intent a launcher tap
        // would send.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        System.out.println("== " + WelcomeActivity.class.getSimpleName());
        print(welcome);
        // Advances the main looper's clock by 2 s, so the welcome screen's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(welcome);
    }

    /** Builds the activity the given one started. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) {
        // An activity started through the application context is recorded on the application's
        // shadow rather than the activity's, so that one is checked second.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the new activity through create, start and resume.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity show(Activity activity) {
        // With a condition that is always true, waitUntil idles the main looper once and returns,
        // which runs pending main-thread work before printing.
        TestSupport.waitUntil(() -> true);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity);
        return activity;
    }

    private static void walkTabs(Activity main) {
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        for (int i = 0; i < 4; i++) {
            // a tap on the tab's indicator in the tab bar
            tabHost.getTabWidget().getChildTabViewAt(i).performClick();
            // let the tab's page and its requests to the stand-in come in
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("-- tab " + (i + 1) + ": " + tabHost.getCurrentTabTag());
            print(main);
        }
    }

    /** Prints the screen's title and the texts, images and pages a user would see on it. */
    static void print(Activity activity) {
        // The activity title is used unless a showing support action bar has a custom view whose
        // title text is not empty.
        String title = activity.getTitle() == null ? "" : activity.getTitle().toString();
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                && ((AppCompatActivity) activity).getSupportActionBar().isShowing()) {
            View custom = ((AppCompatActivity) activity).getSupportActionBar().getCustomView();
            TextView t = custom == null ? null : (TextView) custom.findViewById(R.id.actionbar_home_tv_title);
            if (t != null && t.getText().length() > 0) {
                title = t.getText().toString();
            }
        }
        System.out.println("   title: " + title);
        System.out.println("   shows:" + texts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is printed, and only while it shows and belongs to this activity,
        // so a dialog left over from an earlier screen is not listed again.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            StringBuilder d = new StringBuilder();
            for (View v : all(dialog.getWindow().getDecorView())) {
                if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0) {
                    d.append(" [").append(((TextView) v).getText()).append(']');
                }
            }
            System.out.println("   dialog:" + d);
        }
    }

    /** The texts and web pages shown under a view, and its images by resource name. */
    private static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        for (View v : all(root)) {
            // isShown is false when any ancestor is hidden, so a hidden subtree is skipped view by
            // view even though all still visits it.
            if (!v.isShown()) {
                continue;
            }
            if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
                // Text is trimmed and newlines become spaces, so "  Pay\nnow " prints as " [Pay
                // now]".
                texts.append(" [").append(((TextView) v).getText().toString().trim().replace('\n', ' ')).append(']');
            } else if (v instanceof WebView) {
                texts.append(" [page ").append(shadowOf((WebView) v).getLastLoadedUrl()).append(']');
            } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                    && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() > 0) {
                texts.append(" [image ").append(v.getResources().getResourceEntryName(
                        shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId())).append(']');
            }
        }
        return texts.toString();
    }

    /**
     * Collects the view tree in pre-order: each view comes before its children, and siblings keep
     * their order.
     */
    private static List<View> all(View root) {
        List<View> out = new ArrayList<View>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
