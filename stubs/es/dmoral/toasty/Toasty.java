/*
 * Stand-in for the Toasty library (not served here): a Toast whose message shows on green for a
 * success and on red for an error, after a check or a cross when an icon is asked for.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration, withIcon ? "✔ " : "", Color.parseColor("#388E3C"));
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, duration, withIcon ? "✖ " : "", Color.parseColor("#D32F2F"));
    }

    private static Toast custom(Context context, CharSequence message, int duration, String icon, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(icon + message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(32, 16, 32, 16);
        toast.setView(view);
        return toast;
    }
}
