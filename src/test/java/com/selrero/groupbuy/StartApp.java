/*
 * Boots the app under Robolectric from SplashActivity, follows the screens it asks to start, and
 * prints each one's visible text. start launches StandInServer first, then repeatedly pumps the
 * main looper, prints the current screen, and builds the next activity from the intent the
 * application last recorded as started. The walk stops after five screens or when no usable start
 * is pending. print walks the decor view tree depth first and prints only visible, non-empty text
 * views.
 */
package com.selrero.groupbuy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The start command (README): Robolectric, the app's host here, creates the manifest's Application and the launcher,
 * with the stand-in server answering the app's hosts, and prints each screen the app moves to and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is started before the splash screen is built, because the app may call it
        // during setup.
        System.out.println("stand-in server: " + StandInServer.start().url());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most five screens are followed; the loop also ends early when a screen requests no
        // further start.
        for (int i = 0; i < 5 && screen != null; i++) {
            idle(3000);
            print(screen);
            // getNextStartedActivity consumes the recorded intent, so each start is followed only
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A null component means an implicit intent with no class to build, so the walk stops
            // there.
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Each pass runs what the main looper has queued, then sleeps 50 ms so other threads can post
     * their results. A 3000 ms wait makes roughly 60 passes.
     */
    static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Children are printed with the same indent, so the output is a flat list rather than a
        // nested one.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
