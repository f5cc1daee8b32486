package com.galrovio.galrovio.database.raw_object;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * An event waiting to be sent. extraFields lists the data still to be added to the event before
 * it can go (location, external/resolved/DNS IP, fetched certificate); each is removed when its
 * data has been merged in.
 */
@DatabaseTable(tableName = "pending_events")
public class PendingEventData implements EventData {

    public enum ExtraFieldType {
        GeoLocation,
        ExternalIP,
        ResolvedIP,
        DnsIP,
        FetchCertificate
    }

    public static abstract class FieldNames {
        public static final String id = "id";

        public static final String queue = "queue";

        public static final String data = "data";

        public static final String extraFields = "extra_fields";
    }

    @DatabaseField(columnName = FieldNames.id, generatedId = true)
    public Integer id;

    @DatabaseField(unknownEnumName = "System", columnName = FieldNames.queue)
    public PendingEventsManager.Queues queue = PendingEventsManager.Queues.System;

    @DatabaseField(columnName = FieldNames.data, dataType = DataType.SERIALIZABLE, canBeNull = false)
    public HashMap<String, Serializable> data = new HashMap<>();

    @DatabaseField(columnName = FieldNames.extraFields, dataType = DataType.SERIALIZABLE)
    public ArrayList<ExtraFieldType> extraFields = new ArrayList<>();

    public PendingEventData() {
    }

    @Override
    public HashMap<String, Serializable> getData() {
        return data;
    }

    @Override
    public void setData(HashMap<String, Serializable> data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PendingEventData)) {
            return false;
        }
        PendingEventData otherData = (PendingEventData) other;
        return Objects.equals(id, otherData.id)
                && Objects.equals(queue, otherData.queue)
                && Objects.equals(data, otherData.data)
                && Objects.equals(extraFields, otherData.extraFields);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, queue, data, extraFields);
    }
}
