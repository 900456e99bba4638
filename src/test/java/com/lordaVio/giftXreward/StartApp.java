/*
 * Prints the app's launch screen as text. It asks the package manager for the launcher intent and
 * builds that activity with the intent through Robolectric's full setup. It then walks the visible
 * view tree, printing check boxes and text views, and ends with the activity the screen started by
 * itself, if any. It asserts nothing, so it fails only when launch or setup throws.
 */
package com.lordaVio.giftXreward;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here: the launcher activity that the manifest names goes through its
 * real lifecycle and its first screen is printed. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Resolved from the manifest's launcher entry, so the test follows whichever activity is
        // declared there.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Passing the launch intent makes the activity's getIntent() return it, as on a real
        // start.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("== it opened " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
    }

    private static void print(View view) {
        // An invisible view is skipped with its whole subtree, visible children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // CheckBox is tested before TextView because it is a TextView subclass; in the other order
        // it would print as plain text.
        if (view instanceof CheckBox) {
            System.out.println("[" + (((CheckBox) view).isChecked() ? "x" : " ") + "] " + ((CheckBox) view).getText());
        } else if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
