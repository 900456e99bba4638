/*
 * Static helpers that any Context can call: one shared progress dialog, a simple alert, share,
 * rate and email intents, and date utilities. Activities are started through MyStartActivity or
 * inside try blocks, so a missing handler gives false, a toast or nothing at all, and the app does
 * not crash. getInstallDate formats the package's first install time through getDate.
 * getCountOfDays returns the whole days between two MM/dd/yyyy strings.
 */
package com.lordaVio.giftXreward.helper;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lordaVio.giftXreward.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HelperClass {

    /**
     * Holds only the most recently created dialog, because each showProgressDialog call overwrites
     * it, so dismissProgressDialog can close only that one.
     */
    private static ProgressDialog pDialog;

    public static String deviceConnectiontype = "Mobile";

    /**
     * The dialog cannot be cancelled by the user, so the caller must call dismissProgressDialog
     * when its work ends.
     */
    public static void showProgressDialog(Context mContext, String msg) {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage(msg);
        pDialog.setCancelable(false);
        // Any exception from show(), such as one raised when the Context's window is no longer
        // valid, is swallowed and the dialog stays unshown.
        try {
            pDialog.show();
        } catch (Exception e) {
        }
    }

    public static void dismissProgressDialog() {
        // The checks make this a no-op when no dialog exists yet or it is already closed, so
        // repeated calls do nothing.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    public static void shareApp(Context mContext) {

        // Every exception is swallowed, so a failed share has no visible effect.
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.share_txt_share));
            mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getResources().getString(R.string.share_intentName)));
        } catch (Exception e) {

        }
    }

    /**
     * Tries the market: URI first and then the https store page, and shows a toast only when
     * neither can be opened.
     */
    public static void showRateDialog(Context context) {

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=com.lordaVio.giftXreward"));
        if (!HelperClass.MyStartActivity(context, i)) {
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lordaVio.giftXreward"));
            if (!HelperClass.MyStartActivity(context, i)) {
                Toast.makeText(context, context.getString(R.string.rate_app_not_open), Toast.LENGTH_LONG).show();
            }
        }
    }

    public static void showAlert(Context context, String title_str, String msg) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title_str);

        alertDialog.setMessage(msg);
        alertDialog.setIcon(R.drawable.ic_dimond);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * On a failed package lookup this returns epoch zero in Date.toString form, so the result is
     * not always MM/dd/yyyy.
     */
    public static String getInstallDate(Context context) {
        final PackageManager pm = context.getPackageManager();
        String str_install_date = "";
        try {

            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            str_install_date = getDate(packageInfo.firstInstallTime, "MM/dd/yyyy");
        } catch (final PackageManager.NameNotFoundException e) {
            str_install_date = new Date(0).toString();
        }

        return str_install_date;
    }

    /**
     * Uses the device's default time zone, so 0 ms with "MM/dd/yyyy" gives 01/01/1970 in UTC but
     * 12/31/1969 west of UTC.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Both dates must be MM/dd/yyyy and are read at midnight UTC. Returns whole days truncated toward
     * zero, for example 172,800,000 ms / 86,400,000 = 2, and a negative value if expire is before
     * created. Any parse failure, including null input, returns 0.
     */
    public static int getCountOfDays(String createdDateString, String expireDateString) {
        try {

            SimpleDateFormat dates = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH);
            dates.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {

                Date createdDate = dates.parse(createdDateString + " 00:00 AM");
                Date expireDate = dates.parse(expireDateString + " 00:00 AM");

                System.out.println(createdDate);
                System.out.println(expireDate + "\n");

                // The formatter and the hour, minute and second differences below only feed
                // console output, and only diffInDays is returned.
                DecimalFormat df = new DecimalFormat("###,###");

                // The long division by 86,400,000 drops any partial day before the cast to int.
                int diffInDays = (int) ((expireDate.getTime() - createdDate.getTime()) / (1000 * 60 * 60 * 24));
                System.out.println("difference between days: " + diffInDays);

                int diffInHours = (int) ((expireDate.getTime() - createdDate.getTime()) / (1000 * 60 * 60));
                System.out.println("difference between hours: " + df.format(diffInHours));

                int diffInMinutes = (int) ((expireDate.getTime() - createdDate.getTime()) / (1000 * 60));
                System.out.println("difference between minutues: " + df.format(diffInMinutes));

                int diffInSeconds = (int) ((expireDate.getTime() - createdDate.getTime()) / (1000));
                System.out.println("difference between seconds: " + df.format(diffInSeconds));

                System.out.println("difference between milliseconds: " + df.format(expireDate.getTime() - createdDate.getTime()));

                return diffInDays;

            } catch (Exception e) {
                // A parse error lands here and falls through to return 0, the same value that
                // equal dates give.
                e.printStackTrace();
            }
        } catch (Exception exception) {
        }

        return 0;
    }


    /**
     * Returns false only for ActivityNotFoundException, and any other exception from startActivity
     * reaches the caller.
     */
    public static boolean MyStartActivity(Context cont, Intent aIntent) {
        try {
            cont.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


    /**
     * A plain threshold: 5000 gives true and 4999 gives false.
     */
    public static boolean isValidToken(int rewards) {
        return rewards > 4999;
    }


    /**
     * The caller's text becomes the body under a fixed recipient and subject, and the intent is
     * offered through a chooser.
     */
    public static void sendEmail(Context context, String messageBody) {

        String[] TO = {"contact@mailbox.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");


        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Redeem Point Collected Tokens");
        emailIntent.putExtra(Intent.EXTRA_TEXT, messageBody);

        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            Log.i("Finish email...", "");

        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(context,
                    "Failed to send", Toast.LENGTH_SHORT).show();
        }
    }
}
