/*
 * Opens the system share chooser with a plain-text invitation built from the app name, a fixed
 * site line and the package name.
 */
package com.calteto.listen.util;

import android.content.Context;
import android.content.Intent;

import com.calteto.listen.R;

public class ShareUtil {
    public static void shareText(Context context, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name is appended right after the site text, so the shared message ends with
        // it.
        intent.putExtra(Intent.EXTRA_TEXT, "Слушайте радио «" + context.getString(R.string.app_name)
                + "» на сайте школы: http://school-radio.example/radio\n\n\n" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Поделиться"));
    }

}
