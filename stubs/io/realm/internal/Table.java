/*
 * Stand-in for Realm's table (Realm is not served here): named, typed columns and rows of values
 * held in memory. It is serializable so that a Realm can keep its tables in its file.
 */
package io.realm.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Table implements Serializable {
    private static final long NO_PRIMARY_KEY = -2;

    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final Set<Long> searchIndexes = new HashSet<Long>();
    private final List<Object[]> rows = new ArrayList<Object[]>();
    private long primaryKey = NO_PRIMARY_KEY;
    /** Set by the ImplicitTransaction while a write transaction is open. */
    transient boolean writable;

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String name) {
        columnNames.add(name);
        columnTypes.add(type);
        return columnNames.size() - 1;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /** Returns -1 when the table has no column of that name. */
    public long getColumnIndex(String name) {
        return columnNames.indexOf(name);
    }

    public void addSearchIndex(long columnIndex) {
        searchIndexes.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public long size() {
        return rows.size();
    }

    /** Adds a row holding each column type's default value and returns its index. */
    public long addEmptyRow() {
        checkWritable();
        Object[] row = new Object[columnTypes.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = columnTypes.get(i).defaultValue;
        }
        rows.add(row);
        return rows.size() - 1;
    }

    /** Returns the index of the first row whose column holds value, or -1 when none does. */
    public long findFirstLong(long columnIndex, long value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Long.valueOf(value).equals(rows.get(i)[(int) columnIndex])) {
                return i;
            }
        }
        return -1;
    }

    public UncheckedRow getUncheckedRow(long index) {
        return new UncheckedRow(this, index);
    }

    Object get(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex)[(int) columnIndex];
    }

    void set(long columnIndex, long rowIndex, Object value) {
        checkWritable();
        rows.get((int) rowIndex)[(int) columnIndex] = value;
    }

    private void checkWritable() {
        if (!writable) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
