package com.lordaVio.giftXreward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lordaVio.giftXreward.activity.MainActivity;
import com.lordaVio.giftXreward.activity.PrivacyPolicyActivity;
import com.lordaVio.giftXreward.activity.RedeemDiamondActivity;
import com.lordaVio.giftXreward.activity.RedeemGiftActivity;
import com.lordaVio.giftXreward.activity.SecondActivity;
import com.lordaVio.giftXreward.activity.SplashScreen;
import com.lordaVio.giftXreward.activity.StepActivity;
import com.lordaVio.giftXreward.helper.HelperClass;
import com.lordaVio.giftXreward.session.SessionManager;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job of the app, each run from the screen where a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * ARGB colours the tests expect on the watch-video card: purple when a video is ready, grey
     * while one is showing or none has loaded.
     */
    static final int PURPLE = 0xFF9C27B0;
    static final int GREY = 0xFF616161;

    /**
     * Built anew on every call over the application context; RulesTest shows that a second
     * instance reads what a first one stored, so asserts see what the app saved.
     */
    static SessionManager session() {
        return new SessionManager(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes the started intent it returns, so a second call sees the next start. When
     * nothing was started it gives null, which several tests assert.
     */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Idles first so that work the screen posted has run, then reads the Material snackbar's text
     * view from the activity's own hierarchy.
     */
    static String snackbar(Activity activity) {
        idle();
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** The user closes the ad that is on screen. */
    static void closeAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();
    }

    /**
     * Matches whole log messages, so tagSent("Token", "10") finds only the message sendTag
     * Token=10 and not Token=100.
     */
    static boolean tagSent(String key, String value) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignal")) {
            if (item.msg.equals("sendTag " + key + "=" + value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the card's default background colour, for comparison with PURPLE or GREY.
     */
    static int cardColour(Activity activity, int id) {
        return ((CardView) activity.findViewById(id)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void privacyGate() {
        // On a fresh install setup() both shows the splash and starts the policy screen by itself,
        // so the first started() sees that automatic start.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(PrivacyPolicyActivity.class.getName(), started(splash));
        assertEquals("VERSION : 1.0.5 (5) ", ((TextView) splash.findViewById(R.id.text_version)).getText().toString());
        splash.findViewById(R.id.text_read_privacy_policy).performClick();
        // The read link starts the policy screen again; the earlier intent was already consumed,
        // so this is a new start.
        assertEquals(PrivacyPolicyActivity.class.getName(), started(splash));
        CheckBox box = splash.findViewById(R.id.checked_privacy_policy);
        assertFalse(box.isChecked());
        box.setChecked(true);
        splash.findViewById(R.id.button_continue).performClick();
        // Continue with the box ticked stores the acceptance, opens SecondActivity and finishes
        // the splash.
        assertTrue(session().isPrivacyChecked());
        assertEquals(SecondActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        // The next start shows the stored acceptance and opens no policy screen by itself.
        SplashScreen again = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNull(started(again));
        box = again.findViewById(R.id.checked_privacy_policy);
        assertTrue(box.isChecked());
        // Unticking and continuing both clears the stored flag and opens nothing, so Continue
        // writes the box's state whichever way it is set.
        box.setChecked(false);
        again.findViewById(R.id.button_continue).performClick();
        assertEquals("Please accept privacy policy", snackbar(again));
        assertFalse(session().isPrivacyChecked());
        assertNull(started(again));
    }

    @Test
    public void privacyPolicy() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertTrue(((TextView) policy.findViewById(R.id.text_privacy_policy)).getText().toString().startsWith("PRIVACY POLICY"));
        // Accept without the tick only warns, and the screen stays open.
        policy.findViewById(R.id.button_accept).performClick();
        assertEquals("Please accept privacy policy", snackbar(policy));
        assertFalse(policy.isFinishing());
        ((CheckBox) policy.findViewById(R.id.checked_privacy_policy)).setChecked(true);
        // With the tick, accepting stores the flag and finishes this screen.
        policy.findViewById(R.id.button_accept).performClick();
        assertTrue(session().isPrivacyChecked());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void shareApp() {
        SecondActivity hub = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // The share card wraps an ACTION_SEND text intent in a chooser; the inner intent is read
        // back from EXTRA_INTENT.
        hub.findViewById(R.id.card_share_app).performClick();
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(hub.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(hub.getString(R.string.share_txt_share), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateApp() {
        SecondActivity hub = Robolectric.buildActivity(SecondActivity.class).setup().get();
        hub.findViewById(R.id.card_rate_app).performClick();
        // The rate card opens the market URI for the app's package; RulesTest covers the toast
        // shown when no activity can handle it.
        assertEquals("market://details?id=com.lordaVio.giftXreward", shadowOf(hub).getNextStartedActivity().getDataString());
    }

    @Test
    public void stepsOpenAfterTheFullScreenAd() {
        SecondActivity hub = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // A tap shows the interstitial first; nothing starts until the ad is closed, and
        // StepActivity opens only after that.
        hub.findViewById(R.id.card_step).performClick();
        assertNull(started(hub));
        closeAd();
        assertEquals(StepActivity.class.getName(), started(hub));

        StepActivity steps = Robolectric.buildActivity(StepActivity.class).setup().get();
        // The layout's root is the first child of the content frame and is a TextView; the check
        // needs only that its text names the 5000-token goal, the same amount isValidToken
        // requires.
        TextView text = (TextView) ((ViewGroup) steps.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("5000 tokens"));
    }

    @Test
    public void getTokensOpensAfterTheInterstitial() {
        SecondActivity hub = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // Creating the hub already sent the install date as the INSTALLED tag, in the format
        // HelperClass.getInstallDate gives.
        assertTrue(tagSent("INSTALLED", HelperClass.getInstallDate(hub)));
        hub.findViewById(R.id.card_get_token).performClick();
        assertNull(started(hub));
        closeAd();
        assertEquals(MainActivity.class.getName(), started(hub));
    }

    @Test
    public void earnTokens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Purple at the start shows that the rewarded video had loaded during setup().
        assertEquals(PURPLE, cardColour(main, R.id.card_watch_video));
        main.findViewById(R.id.card_watch_video).performClick();
        // Grey right after the tap, while the video is on screen.
        assertEquals(GREY, cardColour(main, R.id.card_watch_video));
        closeAd();
        SessionManager session = session();
        // One video gives 10 points and adds one to the daily counter and to the global count; the
        // text, the progress bar and the three tags all show the same numbers.
        assertEquals(10, session.getRewardPoint());
        assertEquals(1, session.getCheckCounter());
        assertEquals(1, session.getGLobalReward());
        assertEquals("10", ((TextView) main.findViewById(R.id.text_count)).getText().toString());
        assertEquals(10f, ((CircularProgressBar) main.findViewById(R.id.circularProgressBar)).getProgress(), 0f);
        assertTrue(tagSent("Token", "10") && tagSent("GlobalCount", "1") && tagSent("Counter", "1"));
        assertEquals(PURPLE, cardColour(main, R.id.card_watch_video));
    }

    @Test
    public void dailyReset() {
        // On a device whose AM marker is not the English one.
        Locale locale = Locale.getDefault();
        // Set so that date and time text follows Japanese conventions; the reset must still see
        // the stored date as a past day.
        Locale.setDefault(Locale.JAPAN);
        try {
            // A stored date of yesterday with a counter of 5 must, once MainActivity starts, zero
            // the counter and store today's date in the same MM/dd/yyyy pattern.
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            session().setLastDate(HelperClass.getDate(yesterday.getTimeInMillis(), "MM/dd/yyyy"));
            session().setCheckCounter(5);
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(0, session().getCheckCounter());
            assertEquals(HelperClass.getDate(System.currentTimeMillis(), "MM/dd/yyyy"), session().getLastDate());
        } finally {
            // Restores the default so later tests in the same JVM don't run under the Japanese
            // locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void bannerShowsOnceLoaded() {
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, RedeemDiamondActivity.class, RedeemGiftActivity.class}) {
            // Only create() is run, so the posted banner load is still pending. The banner stays
            // GONE until idle() runs that load and its onAdLoaded.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).create();
            View banner = controller.get().findViewById(R.id.linear_banner);
            assertEquals(View.GONE, banner.getVisibility());
            idle();
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    /**
     * Shared by both redeem tests. A card tap on MainActivity starts the redeem screen; then a
     * 5000-point redeem with a nine-digit id spends all points, zeroes the daily counter, sends
     * three tags and starts a chooser for an email.
     */
    static void redeem(int card, Class<? extends Activity> screen, String type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(card).performClick();
        assertEquals(screen.getName(), started(main));
        // A dialog is also on screen after the tap; the test only checks that it is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 5000 is exactly the isValidToken threshold, so the redeem passes and leaves nothing
        // over.
        session().setRewardPoint(5000);
        Activity redeem = Robolectric.buildActivity(screen).setup().get();
        ((EditText) redeem.findViewById(R.id.edit_id)).setText("123456789");
        redeem.findViewById(card).performClick();
        SessionManager session = session();
        assertEquals("123456789", session.getID());
        // The redeem spends every point, 5000 to 0, and also zeroes the daily counter.
        assertEquals(0, session.getRewardPoint());
        assertEquals(0, session.getCheckCounter());
        assertTrue(tagSent("Type", type) && tagSent("Token", "5000") && tagSent("ID", "123456789"));
        // The redeem screen starts a chooser, and the email intent is its EXTRA_INTENT.
        Intent mail = shadowOf(redeem).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@mailbox.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is passed as the failure message, so a mismatch prints the whole text.
        assertTrue(body, body.contains("total tokens : 5000\nFF game id is : 123456789\n"));
    }

    @Test
    public void redeemDiamond() {
        redeem(R.id.card_diamond, RedeemDiamondActivity.class, "DIAMOND");
    }

    @Test
    public void redeemGift() {
        redeem(R.id.card_gift, RedeemGiftActivity.class, "GIFT");
    }
}
