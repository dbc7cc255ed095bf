/*
 * Stand-in for the Realm database (Realm is not served here, and its native core could not load
 * under Robolectric). Each Realm file's tables are held in memory, shared by every Realm opened on
 * that path in the process, written to the file on each commit and read back from it when the
 * process first opens it. A model class reaches its table through its generated proxy,
 * io.realm.<SimpleName>RealmProxy: the first use runs the proxy's initTable and validateTable, the
 * objects handed out are proxies bound to a row, and copies go through its copyOrUpdate.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class Realm {
    private static final Map<String, Realm> instances = new HashMap<String, Realm>();

    private final String path;
    private final HashMap<String, Table> tables;
    private final ImplicitTransaction transaction;
    private final Map<Class<?>, Table> modelTables = new HashMap<Class<?>, Table>();

    @SuppressWarnings("unchecked")
    private Realm(String path) {
        this.path = path;
        HashMap<String, Table> stored = new HashMap<String, Table>();
        if (new File(path).exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
                stored = (HashMap<String, Table>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read the Realm file " + path, e);
            }
        }
        tables = stored;
        transaction = new ImplicitTransaction(path, tables);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Realm realm = instances.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration.getPath());
            instances.put(configuration.getPath(), realm);
        }
        return realm;
    }

    public String getPath() {
        return path;
    }

    /** Nothing to check: a Realm here is never closed, and its tables are shared by all threads. */
    public void checkIfValid() {
    }

    /** Nothing to do: every Realm on a path shares its tables, so each one sees every commit. */
    public void refresh() {
    }

    public void beginTransaction() {
        transaction.promoteToWrite();
    }

    public void commitTransaction() {
        transaction.commitAndContinueAsRead();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the Realm file " + path, e);
        }
    }

    public Table getTable(Class<? extends RealmObject> clazz) {
        Table table = modelTables.get(clazz);
        if (table == null) {
            table = (Table) callProxy(clazz, "initTable", new Class<?>[]{ImplicitTransaction.class}, transaction);
            callProxy(clazz, "validateTable", new Class<?>[]{ImplicitTransaction.class}, transaction);
            modelTables.put(clazz, table);
        }
        return table;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        Table table = getTable(clazz);
        return get(clazz, table, table.addEmptyRow());
    }

    /** Throws IllegalArgumentException when a row already holds this primary key. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        Table table = getTable(clazz);
        long key = ((Number) primaryKey).longValue();
        if (table.findFirstLong(table.getPrimaryKey(), key) != -1) {
            throw new IllegalArgumentException("Primary key value already exists: " + key);
        }
        long row = table.addEmptyRow();
        table.getUncheckedRow(row).setLong(table.getPrimaryKey(), key);
        return get(clazz, table, row);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update) {
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        return (E) callProxy(clazz, "copyOrUpdate", new Class<?>[]{Realm.class, clazz, boolean.class, Map.class},
                this, object, update, new HashMap<RealmObject, RealmObjectProxy>());
    }

    /** The proxy of clazz bound to one row of its table. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E get(Class<E> clazz, Table table, long row) {
        try {
            E object = (E) proxyClass(clazz).getDeclaredConstructor().newInstance();
            object.realm = this;
            object.row = table.getUncheckedRow(row);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> proxyClass(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
    }

    private static Object callProxy(Class<?> clazz, String method, Class<?>[] types, Object... args) {
        try {
            return proxyClass(clazz).getMethod(method, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
