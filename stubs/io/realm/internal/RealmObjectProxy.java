/*
 * Stand-in for Realm's marker of generated proxies (Realm is not served here).
 */
package io.realm.internal;

public interface RealmObjectProxy {
}
