/*
 * Stand-in for Realm's implicit transaction (Realm is not served here): the group of tables of
 * one Realm file, read at any time and written only while a write transaction is open.
 */
package io.realm.internal;

import java.util.Map;

public class ImplicitTransaction {
    private final String path;
    private final Map<String, Table> tables;
    private boolean writing;

    public ImplicitTransaction(String path, Map<String, Table> tables) {
        this.path = path;
        this.tables = tables;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Returns the table of that name, adding an empty one when there is none. */
    public Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            table.writable = writing;
            tables.put(name, table);
        }
        return table;
    }

    public void promoteToWrite() {
        setWriting(true);
    }

    public void commitAndContinueAsRead() {
        setWriting(false);
    }

    private void setWriting(boolean writing) {
        this.writing = writing;
        for (Table table : tables.values()) {
            table.writable = writing;
        }
    }
}
