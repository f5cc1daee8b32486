/*
 * Abstract base holding the columns shared by each cell tower table: a generated, indexed id, a
 * long timestamp, a sighting count, a registered flag and a serialized list of previous neighbor
 * Integer values. It carries no table annotation itself; subclasses declare their own table and
 * columns and must implement serialize to turn a row into a map.
 */
package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class CellTower {

    public abstract HashMap<String, Serializable> serialize();

    public static abstract class FieldNames {
        public static final String id = "id";
        public static final String timestamp = "timestamp";
        public static final String numTimesSeen = "num_times_seen";
        public static final String registered = "registered";
        public static final String prevNeighbors = "prev_neighbors";
    }

    @DatabaseField(columnName = FieldNames.id, generatedId = true, index = true)
    public Integer id;

    @DatabaseField(columnName = FieldNames.timestamp)
    public long timestamp;

    @DatabaseField(columnName = FieldNames.numTimesSeen)
    public int numTimesSeen;

    @DatabaseField(columnName = FieldNames.registered)
    public boolean registered;

    @DatabaseField(columnName = FieldNames.prevNeighbors, dataType = DataType.SERIALIZABLE)
    public ArrayList<Integer> prevNeighbors;
}
