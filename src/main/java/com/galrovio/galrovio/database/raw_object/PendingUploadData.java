package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A file waiting to be uploaded. objectType is the class of the upload model that handles it.
 */
@DatabaseTable(tableName = "pending_uploads")
public class PendingUploadData {
    @DatabaseField(columnName = "id", generatedId = true)
    public Integer id;

    @DatabaseField(columnName = "object_type")
    public String objectType;

    @DatabaseField(columnName = "path")
    public String path;

    @DatabaseField(columnName = "metadata")
    public String metadata;

    @DatabaseField(columnName = "max_size")
    public Long maxSize;

    @DatabaseField(columnName = "retries")
    public int retries;

    @DatabaseField(columnName = "force")
    public Boolean force;

    public PendingUploadData() {
    }
}
