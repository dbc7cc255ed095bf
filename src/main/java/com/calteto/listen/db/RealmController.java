/*
 * Keeps the one Realm that the screens share, opened on the Constant.DB_NAME file, and the station
 * queries behind the three lists.
 */
package com.calteto.listen.db;

import android.app.Activity;
import android.app.Application;

import com.calteto.listen.model.Radio;
import com.calteto.listen.util.Constant;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

public class RealmController {

    /**
     * Set by each call of with, which replaces any earlier controller; getInstance returns null
     * until with has run at least once.
     */
    private static RealmController instance;
    private final Realm realm;

    public RealmController(Application application) {
        // Opens the Realm file named Constant.DB_NAME; a Realm instance belongs to the thread that
        // opened it, so its queries and transactions must run on that thread.
        realm = Realm.getInstance(new RealmConfiguration.Builder(application).name(Constant.DB_NAME).build());
    }

    public static RealmController with(Activity activity) {
        instance = new RealmController(activity.getApplication());
        return instance;
    }

    public static RealmController getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    public void refresh() {
        realm.refresh();
    }

    public RealmResults<Radio> getRadios() {
        return realm.where(Radio.class).findAll();
    }

    public RealmResults<Radio> getFavoriteRadios() {
        // These field names must match Radio's fields; the results are live RealmResults that
        // follow later commits on this Realm.
        return realm.where(Radio.class).equalTo("isFavorite", true).findAll();
    }

    public RealmResults<Radio> getListenedRadios() {
        return realm.where(Radio.class).equalTo("isListened", true).findAll();
    }
}
