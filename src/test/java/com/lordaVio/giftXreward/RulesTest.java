/*
 * Tests the rules that JobsTest's flows rest on: the HelperClass dialog and date helpers,
 * SessionManager defaults, storage and reward counting, the day count and the token threshold. It
 * also covers the failure paths: no store app, the daily cap, no network, and a bad id or too few
 * points. It reuses JobsTest's static helpers, so started() consumes intents here too, and
 * snackbar() idles before it reads.
 */
package com.lordaVio.giftXreward;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lordaVio.giftXreward.activity.MainActivity;
import com.lordaVio.giftXreward.activity.RedeemGiftActivity;
import com.lordaVio.giftXreward.activity.SecondActivity;
import com.lordaVio.giftXreward.activity.StepActivity;
import com.lordaVio.giftXreward.helper.HelperClass;
import com.lordaVio.giftXreward.helper.InternetConnection;
import com.lordaVio.giftXreward.session.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import static com.lordaVio.giftXreward.JobsTest.GREY;
import static com.lordaVio.giftXreward.JobsTest.cardColour;
import static com.lordaVio.giftXreward.JobsTest.session;
import static com.lordaVio.giftXreward.JobsTest.snackbar;
import static com.lordaVio.giftXreward.JobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void helperCallsAndStoredPreferences() {
        // Any live activity can host the dialog; StepActivity only sets its layout on start.
        Activity activity = Robolectric.buildActivity(StepActivity.class).setup().get();
        HelperClass.showProgressDialog(activity, "Loading");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // dismissProgressDialog takes no argument yet closes the dialog shown above, so
        // HelperClass keeps hold of it between the two calls.
        HelperClass.dismissProgressDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // GregorianCalendar months start at zero, so 2 is March; 15:30 keeps the instant well
        // inside the day, which formats as 03/14/2026.
        long march14 = new GregorianCalendar(2026, 2, 14, 15, 30).getTimeInMillis();
        assertEquals("03/14/2026", HelperClass.getDate(march14, "MM/dd/yyyy"));
        // Sets the package's first install time to the same instant, so getInstallDate must format
        // it the same way.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).firstInstallTime = march14;
        assertEquals("03/14/2026", HelperClass.getInstallDate(activity));

        SessionManager first = session();
        // Defaults on an empty store: age 18 and a max reward of 50.
        assertEquals(18, first.getAge());
        assertEquals(50, first.getMaxRewards());
        first.setFirstTime(true);
        first.setFirstTimeInfo(true);
        first.setPurchase(true);
        first.setPrivacyChecked(true);
        first.setAge(30);
        first.setMale(true);
        // A reward of zero stores without bumping the counters, so the counter and global values
        // set next stay exactly as given.
        first.setRewardPoint(0);
        first.setCheckCounter(7);
        first.setMaxRewards(20);
        first.setID("123456789");
        first.setGlobalReward(9);
        first.setLastDate("03/14/2026");
        // A second instance reads back every value, so each setter must persist rather than only
        // hold its value in memory.
        SessionManager second = session();
        assertTrue(second.isFirstTime() && second.isFirstTimeInfo() && second.isPurchase() && second.isPrivacyChecked() && second.isMale());
        assertEquals(30, second.getAge());
        assertEquals(7, second.getCheckCounter());
        assertEquals(20, second.getMaxRewards());
        assertEquals("123456789", second.getID());
        assertEquals(9, second.getGLobalReward());
        assertEquals("03/14/2026", second.getLastDate());
    }

    @Test
    public void positiveRewardBumpsTheCountersOnceAndZeroOnlyStores() {
        SessionManager session = session();
        session.setCheckCounter(3);
        session.setGlobalReward(7);
        // A positive reward adds one to the daily counter (3 to 4) and to the global count (7 to
        // 8), not the ten points, besides storing the points.
        session.setRewardPoint(10);
        assertEquals(10, session.getRewardPoint());
        assertEquals(4, session.getCheckCounter());
        assertEquals(8, session.getGLobalReward());
        // Zero stores 0 and leaves both counts at 4 and 8.
        session.setRewardPoint(0);
        assertEquals(0, session.getRewardPoint());
        assertEquals(4, session.getCheckCounter());
        assertEquals(8, session.getGLobalReward());
    }

    @Test
    public void countOfDaysAndTokenThreshold() {
        // Whole days from the first date to the second: 14 to 16 March is 2, across a year end it
        // is 1, and reversed it is -1.
        assertEquals(2, HelperClass.getCountOfDays("03/14/2026", "03/16/2026"));
        assertEquals(1, HelperClass.getCountOfDays("12/31/2025", "01/01/2026"));
        assertEquals(-1, HelperClass.getCountOfDays("01/01/2026", "12/31/2025"));
        // An empty start date is expected to give 0 rather than throw.
        assertEquals(0, HelperClass.getCountOfDays("", "01/01/2026"));
        // The threshold is inclusive: 4999 fails and 5000 passes.
        assertFalse(HelperClass.isValidToken(4999));
        assertTrue(HelperClass.isValidToken(5000));
    }

    @Test
    public void rateFallsBackToAToastWhenNoStoreOpens() {
        // With activity checking on, an intent that nothing resolves throws when started, so the
        // rate card's market link fails and the app must fall back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SecondActivity hub = Robolectric.buildActivity(SecondActivity.class).setup().get();
        hub.findViewById(R.id.card_rate_app).performClick();
        assertEquals(hub.getString(R.string.rate_app_not_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyCapStopsTheVideo() {
        // A stored date of today stops the daily reset, so the counter of 50 stays and the tap is
        // refused with the counter unchanged.
        session().setLastDate(HelperClass.getDate(System.currentTimeMillis(), "MM/dd/yyyy"));
        session().setCheckCounter(50);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.card_watch_video).performClick();
        assertEquals("Today limit over, try after sometime", snackbar(main));
        assertEquals(50, session().getCheckCounter());
    }

    @Test
    public void offlineScreensOpenAtOnceAndNoVideoLoads() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(new InternetConnection(app).isConnectingToInternet());

        SecondActivity hub = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // Offline, the hub skips the interstitial and starts each screen at once, so no closeAd()
        // is needed.
        hub.findViewById(R.id.card_step).performClick();
        assertEquals(StepActivity.class.getName(), started(hub));
        hub.findViewById(R.id.card_get_token).performClick();
        assertEquals(MainActivity.class.getName(), started(hub));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Grey from the start because the rewarded video never loaded, and a tap only warns and
        // earns nothing.
        assertEquals(GREY, cardColour(main, R.id.card_watch_video));
        main.findViewById(R.id.card_watch_video).performClick();
        assertEquals("The rewarded video wasn't loaded yet, try after sometime", snackbar(main));
        assertEquals(0, session().getRewardPoint());
    }

    /**
     * Checks that the latest dialog is a shown AppCompat alert with the given title and an icon,
     * then closes it before the next attempt.
     */
    static void assertAlert(String title) {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(title, ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNotNull(((ImageView) alert.findViewById(android.R.id.icon)).getDrawable());
        alert.dismiss();
    }

    @Test
    public void redeemRefusesAShortIdAndTooFewPoints() {
        // 4990 is ten short of the 5000 threshold, so even a valid id must fail on points.
        session().setRewardPoint(4990);
        RedeemGiftActivity redeem = Robolectric.buildActivity(RedeemGiftActivity.class).setup().get();
        EditText id = redeem.findViewById(R.id.edit_id);
        // Whitespace-only text is refused just like the eight-digit id.
        for (String shortId : new String[]{"         ", "12345678"}) {
            id.setText(shortId);
            redeem.findViewById(R.id.card_gift).performClick();
            assertAlert("GAME ID");
        }
        id.setText("123456789");
        redeem.findViewById(R.id.card_gift).performClick();
        // With a valid id the points check fails next; the GAME ID alerts above show that the id
        // is checked before the points.
        assertAlert("Token");
        assertEquals(4990, session().getRewardPoint());
        // A refused redeem changes no points and leaves the stored ID at its empty default.
        assertEquals("", session().getID());
    }
}
