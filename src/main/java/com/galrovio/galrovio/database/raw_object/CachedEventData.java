/*
 * ORMLite row holding one cached event: a non-null serialized payload map, its type string, the
 * queue it belongs to and an indexed pending event id. The constructors pull the type out of the
 * payload's "type" entry, and the queue stays System unless the three-argument constructor sets
 * it. Equality and hashing cover all five fields, including the generated id.
 */
package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

import lombok.NoArgsConstructor;

@DatabaseTable(tableName = "cached_events")
@NoArgsConstructor
public class CachedEventData implements EventData {
    public static abstract class FieldNames {
        public static final String data = "data";

        public static final String id = "id";

        public static final String queue = "queue";

        public static final String type = "type";

        public static final String pendingEventId = "pending_event_id";

    }
    @DatabaseField(columnName = FieldNames.id, generatedId = true)
    public Integer id;

    /**
     * New objects start as System, and unknownEnumName maps a stored name that matches no constant
     * back to System when a row is read.
     */
    @DatabaseField(unknownEnumName = "System", columnName = FieldNames.queue)
    public PendingEventsManager.Queues queue = PendingEventsManager.Queues.System;

    /**
     * canBeNull = false rejects a row whose map is null on insert.
     */
    @DatabaseField(columnName = FieldNames.data,dataType = DataType.SERIALIZABLE, canBeNull = false)
    public HashMap<String, Serializable> data;

    @DatabaseField(columnName= FieldNames.type)
    public String type;

    @DatabaseField(columnName = FieldNames.pendingEventId, index = true)
    public Integer pendingEventId;

    /**
     * Throws NullPointerException if data is null and ClassCastException if the "type" entry is
     * not a String; a missing entry leaves type null.
     */
    public CachedEventData(HashMap<String, Serializable> data, Integer pendingEventId){
        this.data = data;
        this.type = (String) data.get("type");
        this.pendingEventId = pendingEventId;

    }

    public CachedEventData(PendingEventsManager.Queues queue, HashMap<String, Serializable> data, Integer pendingEventId){
        // Delegates first so type is extracted from data, then replaces the default queue.
        this(data, pendingEventId);
        this.queue = queue;
    }

    @Override
    public HashMap<String, Serializable> getData() {
        return data;
    }

    @Override
    public void setData(HashMap<String, Serializable> data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Lets a subclass refuse equality with this class; equals calls it on the other object.
     */
    public boolean canEqual(Object other) {
        return other instanceof CachedEventData;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CachedEventData)) {
            return false;
        }
        CachedEventData otherData = (CachedEventData) other;
        if (!otherData.canEqual(this)) {
            return false;
        }
        return Objects.equals(id, otherData.id)
                && Objects.equals(pendingEventId, otherData.pendingEventId)
                && Objects.equals(type, otherData.type)
                && Objects.equals(getData(), otherData.getData())
                && Objects.equals(queue, otherData.queue);
    }

    /**
     * Because id is included, the hash changes once ORMLite assigns the generated key, so an
     * object added to a HashSet before insert is not found afterward.
     */
    @Override
    public int hashCode() {
        HashMap<String, Serializable> eventData = getData();
        int result = 1;
        // Each step multiplies by 59 and adds a field hash, with 43 for null; e.g. id = 1 gives
        // 1*59+1 = 60, then a null pendingEventId gives 60*59+43 = 3583.
        result = result * 59 + (id == null ? 43 : id.hashCode());
        result = result * 59 + (pendingEventId == null ? 43 : pendingEventId.hashCode());
        result = result * 59 + (type == null ? 43 : type.hashCode());
        result = result * 59 + (eventData == null ? 43 : eventData.hashCode());
        result = result * 59 + (queue == null ? 43 : queue.hashCode());
        return result;
    }

}
