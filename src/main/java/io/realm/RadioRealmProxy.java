/*
 * Maps a Radio onto one row of the "class_Radio" table, so every getter and setter reads or writes
 * that row instead of Java fields. initTable creates the seven columns, and validateTable checks
 * an existing table and fills the static column indices that every accessor relies on, so
 * validateTable must run before any instance is read or written. JSON objects, JSON streams and
 * unmanaged Radio instances are turned into rows through the same setters, with null strings
 * stored as "". equals and hashCode identify a proxy by realm path, table name and row index
 * rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.calteto.listen.model.Radio;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioRealmProxy extends com.calteto.listen.model.Radio
        implements RealmObjectProxy {
    /**
     * Column positions shared by every proxy instance; they stay 0 until validateTable assigns
     * them from the real table, so accessors called earlier would all address column 0.
     */
    private static long INDEX_ID;
    private static long INDEX_RADIOTITLE;
    private static long INDEX_RADIOIMAGEURL;
    private static long INDEX_RADIOFREKANS;
    private static long INDEX_RADIOSTREAMURL;
    private static long INDEX_ISLISTENED;
    private static long INDEX_ISFAVORITE;
    /**
     * Field names in schema order; validateTable walks this list to resolve each column, and the
     * unmodifiable wrapper keeps callers from changing it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("radioTitle");
        fieldNames.add("radioImageUrl");
        fieldNames.add("radioFrekans");
        fieldNames.add("radioStreamUrl");
        fieldNames.add("isListened");
        fieldNames.add("isFavorite");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Name-to-column map rebuilt by validateTable; it is null until the first successful pass
     * reaches its assignment.
     */
    private static Map<String,Long> columnIndices;

    /**
     * Every accessor calls checkIfValid before touching the row; the stored long is narrowed to
     * int, so a stored 4294967297 reads back as 1.
     */
    @Override
    public int getId() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_ID);
    }

    /**
     * The int widens to long for storage, so any int round-trips unchanged.
     */
    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_ID, value);
    }

    /**
     * Each string accessor passes the value straight to or from the row at its cached column
     * index.
     */
    @Override
    public String getRadioTitle() {
        realm.checkIfValid();
        return row.getString(INDEX_RADIOTITLE);
    }

    @Override
    public void setRadioTitle(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RADIOTITLE, value);
    }

    @Override
    public String getRadioImageUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_RADIOIMAGEURL);
    }

    @Override
    public void setRadioImageUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RADIOIMAGEURL, value);
    }

    @Override
    public String getRadioFrekans() {
        realm.checkIfValid();
        return row.getString(INDEX_RADIOFREKANS);
    }

    @Override
    public void setRadioFrekans(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RADIOFREKANS, value);
    }

    @Override
    public String getRadioStreamUrl() {
        realm.checkIfValid();
        return row.getString(INDEX_RADIOSTREAMURL);
    }

    @Override
    public void setRadioStreamUrl(String value) {
        realm.checkIfValid();
        row.setString(INDEX_RADIOSTREAMURL, value);
    }

    /**
     * Boolean accessors follow the same pattern as the string ones, using the row's boolean cells.
     */
    @Override
    public boolean isListened() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ISLISTENED);
    }

    @Override
    public void setListened(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISLISTENED, value);
    }

    @Override
    public boolean isFavorite() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_ISFAVORITE);
    }

    @Override
    public void setFavorite(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_ISFAVORITE, value);
    }

    /**
     * Adds columns in the same order as FIELD_NAMES, so a new table gets id at 0 through
     * isFavorite at 6; the search index on id is added before id becomes primary key. An existing
     * table is returned as it is, without any checks; validateTable does that.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Radio")) {
            Table table = transaction.getTable("class_Radio");
            table.addColumn(ColumnType.INTEGER, "id");
            table.addColumn(ColumnType.STRING, "radioTitle");
            table.addColumn(ColumnType.STRING, "radioImageUrl");
            table.addColumn(ColumnType.STRING, "radioFrekans");
            table.addColumn(ColumnType.STRING, "radioStreamUrl");
            table.addColumn(ColumnType.BOOLEAN, "isListened");
            table.addColumn(ColumnType.BOOLEAN, "isFavorite");
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Radio");
    }

    /**
     * Checks run in this order: table present, exactly 7 columns (an extra column fails too),
     * every field name resolvable, then each column's type, and finally id's primary key and
     * search index. A missing field is reported by the index lookup below before its containsKey
     * check is reached.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Radio")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Radio class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Radio");
        long columnCount = table.getColumnCount();
        if (columnCount != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + columnCount);
        }

        // Types are keyed by column name, so the per-field checks below do not depend on column
        // position.
        java.util.Map<String, ColumnType> columnTypes = new java.util.HashMap<String, ColumnType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The map is replaced on every call; if a name is missing, the exception leaves the new
        // map only partly filled.
        columnIndices = new HashMap<String, Long>();
        for(String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type Radio");
            }
            columnIndices.put(fieldName, index);
        }
        // Indices come from the actual table, so accessors still hit the right cells when the
        // stored column order differs from initTable's.
        INDEX_ID = table.getColumnIndex("id");
        INDEX_RADIOTITLE = table.getColumnIndex("radioTitle");
        INDEX_RADIOIMAGEURL = table.getColumnIndex("radioImageUrl");
        INDEX_RADIOFREKANS = table.getColumnIndex("radioFrekans");
        INDEX_RADIOSTREAMURL = table.getColumnIndex("radioStreamUrl");
        INDEX_ISLISTENED = table.getColumnIndex("isListened");
        INDEX_ISFAVORITE = table.getColumnIndex("isFavorite");

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id'");
        } else if (columnTypes.get("id") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id'");
        }
        // The primary key must be the id column itself, not just any key.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id'");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id'");
        }
        if (!columnTypes.containsKey("radioTitle")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'radioTitle'");
        } else if (columnTypes.get("radioTitle") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'radioTitle'");
        }
        if (!columnTypes.containsKey("radioImageUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'radioImageUrl'");
        } else if (columnTypes.get("radioImageUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'radioImageUrl'");
        }
        if (!columnTypes.containsKey("radioFrekans")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'radioFrekans'");
        } else if (columnTypes.get("radioFrekans") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'radioFrekans'");
        }
        if (!columnTypes.containsKey("radioStreamUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'radioStreamUrl'");
        } else if (columnTypes.get("radioStreamUrl") != ColumnType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'radioStreamUrl'");
        }
        if (!columnTypes.containsKey("isListened")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isListened'");
        } else if (columnTypes.get("isListened") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isListened'");
        }
        if (!columnTypes.containsKey("isFavorite")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isFavorite'");
        } else if (columnTypes.get("isFavorite") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isFavorite'");
        }
    }

    /**
     * Must match the literal used in initTable and validateTable.
     */
    public static String getTableName() {
        return "class_Radio";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns null until validateTable has run.
     */
    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * With update true and a non-null id, the row is looked up by primary key and wrapped in a new
     * proxy; otherwise, or when no row matches, a fresh row is created. Fields are then
     * overwritten only if present: {"id":5,"radioTitle":null} on an existing row 5 sets id to 5
     * again and radioTitle to "", and leaves the other four fields unchanged.
     */
    public static com.calteto.listen.model.Radio createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        com.calteto.listen.model.Radio obj = null;
        if (update) {
            Table table = realm.getTable(com.calteto.listen.model.Radio.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup reads id as a long, while the setter below reads it as an int.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    obj = new RadioRealmProxy();
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when id is null or absent, or when no row has that id.
        if (obj == null) {
            obj = realm.createObject(com.calteto.listen.model.Radio.class);
        }
        // Also runs on the update path, writing the same id back into the row that was found by
        // it.
        if (!json.isNull("id")) {
            obj.setId(json.getInt("id"));
        }
        // has() separates an absent key, which leaves the field as is, from an explicit null,
        // which stores "".
        if (json.has("radioTitle")) {
            if (json.isNull("radioTitle")) {
                obj.setRadioTitle("");
            } else {
                obj.setRadioTitle(json.getString("radioTitle"));
            }
        }
        if (json.has("radioImageUrl")) {
            if (json.isNull("radioImageUrl")) {
                obj.setRadioImageUrl("");
            } else {
                obj.setRadioImageUrl(json.getString("radioImageUrl"));
            }
        }
        if (json.has("radioFrekans")) {
            if (json.isNull("radioFrekans")) {
                obj.setRadioFrekans("");
            } else {
                obj.setRadioFrekans(json.getString("radioFrekans"));
            }
        }
        if (json.has("radioStreamUrl")) {
            if (json.isNull("radioStreamUrl")) {
                obj.setRadioStreamUrl("");
            } else {
                obj.setRadioStreamUrl(json.getString("radioStreamUrl"));
            }
        }
        // isNull is true for a missing key as well as for a JSON null, so in both cases the
        // boolean keeps its current value.
        if (!json.isNull("isListened")) {
            obj.setListened(json.getBoolean("isListened"));
        }
        if (!json.isNull("isFavorite")) {
            obj.setFavorite(json.getBoolean("isFavorite"));
        }
        return obj;
    }

    /**
     * Always creates a new row and does no primary-key lookup, unlike the JSONObject path. Keys
     * are read in stream order, and each value must be consumed, since the reader cannot move to
     * the next name otherwise.
     */
    public static com.calteto.listen.model.Radio createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        com.calteto.listen.model.Radio obj = realm.createObject(com.calteto.listen.model.Radio.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null id fails this test and falls to the final skipValue branch, so the id stays
            // as created.
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId(reader.nextInt());
            } else if (name.equals("radioTitle")) {
                // The null token is consumed with skipValue before "" is stored, keeping the
                // reader aligned for the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRadioTitle("");
                } else {
                    obj.setRadioTitle(reader.nextString());
                }
            } else if (name.equals("radioImageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRadioImageUrl("");
                } else {
                    obj.setRadioImageUrl(reader.nextString());
                }
            } else if (name.equals("radioFrekans")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRadioFrekans("");
                } else {
                    obj.setRadioFrekans(reader.nextString());
                }
            } else if (name.equals("radioStreamUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRadioStreamUrl("");
                } else {
                    obj.setRadioStreamUrl(reader.nextString());
                }
            } else if (name.equals("isListened") && reader.peek() != JsonToken.NULL) {
                obj.setListened(reader.nextBoolean());
            } else if (name.equals("isFavorite") && reader.peek() != JsonToken.NULL) {
                obj.setFavorite(reader.nextBoolean());
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already attached to a realm with the same path is returned as it is. Otherwise,
     * with update true, a row with the same id is updated in place; if none exists, canUpdate
     * becomes false and a new row is copied in. The cache records source-to-managed pairs.
     */
    public static com.calteto.listen.model.Radio copyOrUpdate(Realm realm, com.calteto.listen.model.Radio object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        com.calteto.listen.model.Radio realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.calteto.listen.model.Radio.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new RadioRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The pair is cached before update runs, so the map already links the source to
                // its row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * The row is created with the id as its primary key value, and the source is cached before the
     * fields are filled; setId then writes the same id again. Null strings become "", so {title
     * null} is stored as title "".
     */
    public static com.calteto.listen.model.Radio copy(Realm realm, com.calteto.listen.model.Radio newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        com.calteto.listen.model.Radio realmObject = realm.createObject(com.calteto.listen.model.Radio.class, Integer.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setRadioTitle(newObject.getRadioTitle() != null ? newObject.getRadioTitle() : "");
        realmObject.setRadioImageUrl(newObject.getRadioImageUrl() != null ? newObject.getRadioImageUrl() : "");
        realmObject.setRadioFrekans(newObject.getRadioFrekans() != null ? newObject.getRadioFrekans() : "");
        realmObject.setRadioStreamUrl(newObject.getRadioStreamUrl() != null ? newObject.getRadioStreamUrl() : "");
        realmObject.setListened(newObject.isListened());
        realmObject.setFavorite(newObject.isFavorite());
        return realmObject;
    }

    /**
     * id is not written, because the row was found by that id; every other field is overwritten
     * with the source value, using "" for null strings.
     */
    static com.calteto.listen.model.Radio update(Realm realm, com.calteto.listen.model.Radio realmObject, com.calteto.listen.model.Radio newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setRadioTitle(newObject.getRadioTitle() != null ? newObject.getRadioTitle() : "");
        realmObject.setRadioImageUrl(newObject.getRadioImageUrl() != null ? newObject.getRadioImageUrl() : "");
        realmObject.setRadioFrekans(newObject.getRadioFrekans() != null ? newObject.getRadioFrekans() : "");
        realmObject.setRadioStreamUrl(newObject.getRadioStreamUrl() != null ? newObject.getRadioStreamUrl() : "");
        realmObject.setListened(newObject.isListened());
        realmObject.setFavorite(newObject.isFavorite());
        return realmObject;
    }

    /**
     * A detached or deleted proxy yields "Invalid object" instead of reading the row; otherwise
     * the result looks like Radio = [{id:5},{radioTitle:Foo},...,{isFavorite:false}].
     */
    @Override
    public String toString() {
        if (!isValid()) {return "Invalid object";}
        StringBuilder stringBuilder = new StringBuilder("Radio = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{radioTitle:");
        stringBuilder.append(getRadioTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{radioImageUrl:");
        stringBuilder.append(getRadioImageUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{radioFrekans:");
        stringBuilder.append(getRadioFrekans());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{radioStreamUrl:");
        stringBuilder.append(getRadioStreamUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isListened:");
        stringBuilder.append(isListened());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFavorite:");
        stringBuilder.append(isFavorite());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from row identity only, so setting a field never changes the hash, and two proxies on
     * one row hash alike. The row index is folded into 32 bits by XOR-ing its high half into its
     * low half.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Only another RadioRealmProxy can be equal; the realm path, table name and row index must all
     * match, so proxies from separate lookups of the same row are equal even though they are
     * distinct objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RadioRealmProxy aRadio = (RadioRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRadio.realm.getPath();
        // A null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRadio.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRadio.row.getIndex()) return false;

        return true;
    }

}
