/*
 * Wraps one private SharedPreferences file that holds app flags, profile values, reward counters,
 * an ID and a last-date string. Every setter writes through one editor created in the constructor
 * and then calls apply(), so the change is visible to getters at once and reaches disk
 * asynchronously. Each getter falls back to a fixed default when its key was never stored.
 * setRewardPoint also increments the check counter and the global reward counter, so both count
 * how many positive reward values were recorded.
 */
package com.lordaVio.giftXreward.session;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    public static final String KEY_PREF = "KEY_PREF_DIMOND_GIVE";

    public static final String KEY_FIRST_TIME = "KEY_FIRST_TIME";
    public static final String KEY_FIRST_TIME_INFO = "KEY_FIRST_TIME_INFO";
    public static final String KEY_PURCHASE = "KEY_PURCHASE";
    public static final String KEY_PRIVACY_CHECKED = "KEY_PRIVACY_CHECKED";
    public static final String KEY_MALE = "KEY_MALE";
    public static final String KEY_REWARD_POINT = "KEY_REWARD_POINT";
    /**
     * This key stores the setCheckCounter count, and the reward points themselves live under
     * KEY_REWARD_POINT.
     */
    public static final String KEY_REWARD = "KEY_REWARD";

    public static final String KEY_REWARD_MAX = "KEY_REWARD_MAX";


    public static final String KEY_ID = "KEY_ID";


    public static final String KEY_GLOBAL_REWARD = "KEY_GLOBAL_REWARD";


    public static final String KEY_LAST_DATE = "KEY_LAST_DATE";

    public static final String KEY_AGE = "KEY_AGE";
    private   SharedPreferences mPreferences;
    // Editor for Shared preferences
    private SharedPreferences.Editor mEditorPrefrence;
    private   Context _context;

    /**
     * Field initializers run before the constructor body, so PRIVATE_MODE is already
     * MODE_PRIVATE here even though it is declared below.
     */
    public SessionManager(Context context) {
        this._context = context;
        mPreferences =    _context.getSharedPreferences(KEY_PREF, PRIVATE_MODE);
        // One editor is reused by every setter, and because each setter applies right after its
        // single put, no edit is left pending for another setter to commit.
        mEditorPrefrence = mPreferences.edit();
    }
    private String TAG = getClass().getSimpleName();
    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    public void setFirstTime(boolean flag) {
        mEditorPrefrence.putBoolean(KEY_FIRST_TIME, flag);
        mEditorPrefrence.apply();
    }

    public boolean isFirstTime() {
        return mPreferences.getBoolean(KEY_FIRST_TIME, false);
    }

    public void setFirstTimeInfo(boolean flag) {
        mEditorPrefrence.putBoolean(KEY_FIRST_TIME_INFO, flag);
        mEditorPrefrence.apply();
    }

    public boolean isFirstTimeInfo() {
        return mPreferences.getBoolean(KEY_FIRST_TIME_INFO, false);
    }

    public void setPurchase(boolean flag) {
        mEditorPrefrence.putBoolean(KEY_PURCHASE, flag);
        mEditorPrefrence.apply();
    }

    public boolean isPurchase() {
        return mPreferences.getBoolean(KEY_PURCHASE, false);
    }

    public void setPrivacyChecked(boolean flag) {
        mEditorPrefrence.putBoolean(KEY_PRIVACY_CHECKED, flag);
        mEditorPrefrence.apply();
    }

    public boolean isPrivacyChecked() {
        return mPreferences.getBoolean(KEY_PRIVACY_CHECKED, false);
    }

    public void setAge(int age) {
        mEditorPrefrence.putInt(KEY_AGE, age);
        mEditorPrefrence.apply();
    }

    public int getAge() {
        // Falls back to 18 when no age has been stored.
        return mPreferences.getInt(KEY_AGE, 18);
    }


    public void setMale(boolean flag) {
        mEditorPrefrence.putBoolean(KEY_MALE, flag);
        mEditorPrefrence.apply();
    }

    public boolean isMale() {
        return mPreferences.getBoolean(KEY_MALE, false);
    }

    public void setRewardPoint(int rewardPoints) {

        // Only positive values count: with counter 3 and global 7, setRewardPoint(10) leaves 4, 8
        // and 10 points, while setRewardPoint(0) stores 0 and leaves both counters unchanged.
        if (rewardPoints > 0) {
            int counter = getCheckCounter();
            setCheckCounter(++counter);

            // Each counter write and the point write call apply separately, so together they are
            // not one atomic change.
            int gCounter = getGLobalReward();
            setGlobalReward(++gCounter);
        }

        mEditorPrefrence.putInt(KEY_REWARD_POINT, rewardPoints);
        mEditorPrefrence.apply();
    }

    public int getRewardPoint() {
        return mPreferences.getInt(KEY_REWARD_POINT, 0);
    }


    public void setCheckCounter(int counter) {
        mEditorPrefrence.putInt(KEY_REWARD, counter);
        mEditorPrefrence.apply();
    }

    public int getCheckCounter() {
        return mPreferences.getInt(KEY_REWARD, 0);
    }


    public void setMaxRewards(int maxRewards) {
        mEditorPrefrence.putInt(KEY_REWARD_MAX, maxRewards);
        mEditorPrefrence.apply();
    }

    public int getMaxRewards() {
        // Returns 50 until setMaxRewards stores another value.
        return mPreferences.getInt(KEY_REWARD_MAX, 50);
    }

    public void setID(String id) {
        mEditorPrefrence.putString(KEY_ID, id);
        mEditorPrefrence.apply();
    }

    public String getID() {
        // A missing ID reads as an empty string, not null, and getLastDate behaves the same way.
        return mPreferences.getString(KEY_ID, "");
    }



    public void setGlobalReward(int globalReward) {
        mEditorPrefrence.putInt(KEY_GLOBAL_REWARD, globalReward);
        mEditorPrefrence.apply();
    }

    /**
     * Reads the counter that setRewardPoint increments, which setGlobalReward can also overwrite
     * directly.
     */
    public int getGLobalReward() {
        return mPreferences.getInt(KEY_GLOBAL_REWARD, 0);
    }

    public void setLastDate(String date) {
        mEditorPrefrence.putString(KEY_LAST_DATE, date);
        mEditorPrefrence.apply();
    }

    public String getLastDate() {
        return mPreferences.getString(KEY_LAST_DATE, "");
    }



}
