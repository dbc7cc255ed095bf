/*
 * Stand-in for Realm's column types (Realm is not served here), the ones the model uses.
 */
package io.realm.internal;

public enum ColumnType {
    INTEGER(0L), STRING(""), BOOLEAN(false);

    /** The value a new row holds in a column of this type. */
    final Object defaultValue;

    ColumnType(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
