/*
 * Drives the station list through its tabs, starting the app through AppFlow's helpers and
 * checking both the stored Radio flags and what the rows, toasts and started intents show. The
 * tests rely on the three stations that the splash imports, in the order of the settings.
 */
package com.calteto.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calteto.listen.db.RealmController;
import com.calteto.listen.view.activity.MainActivity;
import com.calteto.listen.view.activity.PlayerActivity;
import com.calteto.listen.view.activity.SplashActivity;

import io.realm.Realm;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppFlow {
    /**
     * The colours expected at AppFlow.color's sample point of the favorite icon: one for a station
     * that is no favorite, one for a favorite.
     */
    private static final int EMPTY = Color.parseColor("#9E9E9E");
    private static final int FILLED = Color.parseColor("#FFC107");

    private static int rows(MainActivity main) {
        return ((RecyclerView) main.findViewById(R.id.radio_list)).getAdapter().getItemCount();
    }

    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Runs any work queued on the main looper by the click before the test reads the list.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listShowsStoredStationsWithFavoritesFilled() {
        SplashActivity splash = startSplash();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The flag is set after the splash has imported the stations but before MainActivity is
        // built, so the first list already reads it; the write needs a transaction like any change
        // to a stored Radio.
        Realm realm = RealmController.getInstance().getRealm();
        realm.beginTransaction();
        stations().get(2).setFavorite(true);
        realm.commitTransaction();
        MainActivity main = open(MainActivity.class, shadowOf(splash).getNextStartedActivity()).get();

        assertEquals(3, rows(main));
        View row = row(main, 1);
        assertEquals("Музыка перемен", text(row, R.id.radio_title_tv));
        // The row shows the frequency stored on the Radio, which the import sets to a dash.
        assertEquals("-", text(row, R.id.radio_freq_tv));
        assertEquals(Color.parseColor("#2E7D32"), color(row.findViewById(R.id.radio_iv).getBackground()));
        assertEquals(EMPTY, color(row.findViewById(R.id.add_to_fav).getBackground()));
        assertEquals(FILLED, color(row(main, 2).findViewById(R.id.add_to_fav).getBackground()));

        // The favorite's row, recycled for a station that is no favorite, shows the empty icon.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.radio_list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        // Binding position 1 into the holder of position 2 reuses a row that showed a filled icon,
        // so the icon must be reset on every bind, not only set when the flag is true.
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals(EMPTY, color(holder.itemView.findViewById(R.id.add_to_fav).getBackground()));
    }

    @Test
    public void addToFavoritesStoresTheFlagAndFillsTheIcon() {
        MainActivity main = startApp();
        View addToFav = row(main, 1).findViewById(R.id.add_to_fav);
        addToFav.performClick();

        assertTrue(stations().get(1).isFavorite());
        assertEquals(FILLED, color(addToFav.getBackground()));
        // The toast asks for a refresh, and the favorites tab shows the new favorite once it is
        // chosen again, which builds a new adapter from a new query.
        assertEquals("Добавлено в избранное. Пожалуйста, обновите страницу.", ShadowToast.getTextOfLatestToast());
        tab(main, R.id.tab_favorites);
        assertEquals(1, rows(main));
        assertEquals("Музыка перемен", text(row(main, 0), R.id.radio_title_tv));
    }

    @Test
    public void deleteInFavoritesClearsTheFlagAndKeepsTheStation() {
        MainActivity main = startApp();
        row(main, 2).findViewById(R.id.add_to_fav).performClick();
        tab(main, R.id.tab_favorites);
        // In the favorites tab the only row is the station at position 2, so row 0 there is the
        // one whose flag is cleared.
        row(main, 0).findViewById(R.id.delete).performClick();

        assertFalse(stations().get(2).isFavorite());
        // Delete clears only the flag; the station itself stays, so the full list still holds
        // three entries.
        assertEquals(3, stations().size());
        assertEquals("Удалено из избранного. Пожалуйста, обновите страницу.", ShadowToast.getTextOfLatestToast());
        tab(main, R.id.tab_favorites);
        assertEquals(0, rows(main));
    }

    @Test
    public void deleteInListenedClearsTheFlagAndKeepsTheStation() {
        MainActivity main = startApp();
        row(main, 0).performClick();
        tab(main, R.id.tab_listened);
        assertEquals(1, rows(main));
        row(main, 0).findViewById(R.id.delete).performClick();

        assertFalse(stations().get(0).isListened());
        assertEquals(3, stations().size());
        assertEquals("Удалено из прослушивания. Пожалуйста, обновите страницу.", ShadowToast.getTextOfLatestToast());
        tab(main, R.id.tab_listened);
        assertEquals(0, rows(main));
    }

    @Test
    public void tapMarksListenedAndOpensThePlayer() {
        MainActivity main = startApp();
        row(main, 1).performClick();

        assertTrue(stations().get(1).isListened());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("station2.png", intent.getStringExtra("radioImageUrl"));
        assertEquals("http://localhost:8000/music", intent.getStringExtra("radioStreamUrl"));
        assertEquals("Музыка перемен", intent.getStringExtra("radioTitle"));
    }
}
