/*
 * Stand-in for Realm's query results (Realm is not served here): a list that runs its query again
 * on every read, so it always shows the Realm's current rows, as Realm's live results do.
 */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.find().get(location);
    }

    @Override
    public int size() {
        return query.find().size();
    }
}
