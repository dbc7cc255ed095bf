/*
 * Stand-in for Realm's model base class (Realm is not served here). A model object is either
 * standalone (no realm, no row) or a generated proxy bound to one row of its Realm.
 */
package io.realm;

import io.realm.internal.UncheckedRow;

public abstract class RealmObject {
    protected Realm realm;
    protected UncheckedRow row;

    public boolean isValid() {
        return row != null;
    }
}
