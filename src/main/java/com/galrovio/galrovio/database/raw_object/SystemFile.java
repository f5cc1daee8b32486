package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A system file as last observed: content hash, size, modification time and permissions.
 */
@DatabaseTable(tableName = "system_files")
public class SystemFile {
    @DatabaseField(columnName = "id", generatedId = true)
    public Integer id;

    @DatabaseField(columnName = "path", index = true)
    public String path;

    @DatabaseField(columnName = "sha1")
    public String sha1;

    @DatabaseField(columnName = "size")
    public long size;

    @DatabaseField(columnName = "last_modified")
    public Date lastModified;

    @DatabaseField(columnName = "observed_at")
    public Date observedAt;

    @DatabaseField(columnName = "read_permission")
    public boolean readPermission;

    @DatabaseField(columnName = "write_permission")
    public boolean writePermission;

    @DatabaseField(columnName = "execute_permission")
    public boolean executePermission;

    public SystemFile() {
    }
}
