/*
 * Stand-in for Realm's migration exception (Realm is not served here): a stored table does not
 * match its model class.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String path, String message) {
        super(message + " (" + path + ")");
    }
}
