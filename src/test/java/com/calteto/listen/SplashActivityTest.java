/*
 * Checks the splash screen: it loads the bundled settings into Global at start, shows the logo,
 * opens MainActivity after three seconds and imports the stations from the stream list into Realm
 * on the first run only. A second test swaps in a stream list with a broken entry before the timer
 * fires, to see how the import stops.
 */
package com.calteto.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.WindowManager;

import com.calteto.listen.model.Radio;
import com.calteto.listen.util.Global;
import com.calteto.listen.view.activity.MainActivity;
import com.calteto.listen.view.activity.SplashActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppFlow {

    @Test
    public void startLoadsSettingsImportsStationsOnceAndOpensMain() throws JSONException {
        SplashActivity splash = startSplash();
        // The splash window is full screen, tested on the flag bit of its layout attributes.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Школьное радио", Global.app_name);
        assertEquals("logo.png", Global.app_icon);
        assertEquals("#1565C0", Global.jsonCColor.getString("colorPrimary"));
        assertEquals("pause.png", Global.jsonCImage.getString("pause"));
        assertEquals(3, Global.jsonCStream.length());
        assertEquals(Color.parseColor("#1565C0"), color(splash.findViewById(R.id.iv_logo).getBackground()));

        // At two seconds nothing has started; one more second reaches the three-second delay,
        // after which MainActivity starts and the splash finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        List<Radio> stations = stations();
        assertEquals(3, stations.size());
        Radio second = stations.get(1);
        // Ids follow the entry's index in the stream list, so the second entry gets id 1, and both
        // flags start false.
        assertEquals(1, second.getId());
        assertEquals("Музыка перемен", second.getRadioTitle());
        assertEquals("station2.png", second.getRadioImageUrl());
        assertEquals("http://localhost:8000/music", second.getRadioStreamUrl());
        assertEquals("-", second.getRadioFrekans());
        assertFalse(second.isFavorite() || second.isListened());

        // A second start finds firstrun cleared and imports nothing again.
        startSplash();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(3, stations().size());
    }

    @Test
    public void entryMissingAKeyShowsTheErrorAndKeepsTheEntriesBeforeIt() throws JSONException {
        startSplash();
        // Replacing Global.jsonCStream after the splash starts but before its timer ends makes the
        // import read this list, whose entry B has no stream key.
        Global.jsonCStream = new JSONArray("[{\"radioName\": \"A\", \"iconRadio\": \"station1.png\", \"stream\": \"http://localhost:8000/school\"},"
                + " {\"radioName\": \"B\", \"iconRadio\": \"station2.png\"},"
                + " {\"radioName\": \"C\", \"iconRadio\": \"station3.png\", \"stream\": \"http://localhost:8000/news\"}]");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // The import stops at B and shows the JSONException's text in a toast, while A, stored
        // before it, stays.
        assertEquals("org.json.JSONException: No value for stream", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stations().size());
        assertEquals("A", stations().get(0).getRadioTitle());
    }
}
