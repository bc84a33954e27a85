package com.ralnerex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Helpers the screens share: preferences, the package name, rating and sharing the app.
 */
public class Live_Adds {

    public void sharedPreferenceAcepting(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public String MyPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Opens the app's store page, or its web page when no store app takes the market link.
     */
    public void rateMe(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MyPackageName(context))));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage(context))));
        }
    }

    public void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + "\n" + webPage(context));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    private String webPage(Context context) {
        return "https://play.google.com/store/apps/details?id=" + MyPackageName(context);
    }
}
