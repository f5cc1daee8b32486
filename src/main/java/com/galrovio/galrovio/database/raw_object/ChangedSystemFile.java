/*
 * ORMLite row recording one observation of a system file: its path, last-modified and observed
 * times, optional size and SHA-1 text, and an integer closing event. Size and sha1 are declared
 * nullable so a row can be saved when they are unknown; the other columns hold whatever the
 * constructor was given.
 */
package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "changed_system_files")
public class ChangedSystemFile {

    public static abstract class FieldNames {

        public static final String id = "id";

        public static final String path = "path";

        public static final String closingEvent = "closing_event";

        public static final String lastModified = "last_modified";

        public static final String observedAt = "observed_at";

        public static final String size = "size";

        public static final String sha1 = "sha1";
    }

    @DatabaseField(columnName = FieldNames.id, generatedId = true)
    public Integer id;

    @DatabaseField(columnName = FieldNames.path)
    public String path;

    @DatabaseField(columnName = FieldNames.closingEvent)
    public Integer closingEvent;

    @DatabaseField(columnName = FieldNames.lastModified)
    public Date lastModified;

    @DatabaseField(columnName = FieldNames.observedAt)
    public Date observedAt;

    /**
     * Boxed Long so null can be stored when no size is given.
     */
    @DatabaseField(columnName = FieldNames.size, canBeNull = true)
    public Long size;

    @DatabaseField(columnName = FieldNames.sha1, canBeNull = true)
    public String sha1;

    /**
     * Needed by ORMLite to build instances when reading rows.
     */
    public ChangedSystemFile(){

    }

    public ChangedSystemFile(String path, Date lastModified, Date observedAt, Long size, String sha1, Integer closingEvent) {
        this.path = path;
        this.lastModified = lastModified;
        this.observedAt = observedAt;
        this.size = size;
        this.sha1 = sha1;
        this.closingEvent = closingEvent;
    }

}
