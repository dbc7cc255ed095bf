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
        String str = "» на сайте школы: http://school-radio.example/radio\n\n\n";
        // The package name is appended right after the site text, so the shared message ends with
        // it.
        String str1 = str + context.getPackageName();
        String s = "Слушайте радио «" + context.getString(R.string.app_name) + str1;
        intent.putExtra(Intent.EXTRA_TEXT, s);
        context.startActivity(Intent.createChooser(intent, "Поделиться"));
    }

}
