/*
 * Stand-in for Realm's query (Realm is not served here): equality conditions on the columns of
 * one model class's table.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(this);
    }

    /** The objects that meet every condition now, in row order. */
    List<E> find() {
        Table table = realm.getTable(clazz);
        List<E> found = new ArrayList<E>();
        for (long row = 0; row < table.size(); row++) {
            boolean matches = true;
            for (int i = 0; i < fields.size(); i++) {
                matches &= values.get(i).equals(table.getUncheckedRow(row).getBoolean(table.getColumnIndex(fields.get(i))));
            }
            if (matches) {
                found.add(realm.get(clazz, table, row));
            }
        }
        return found;
    }
}
