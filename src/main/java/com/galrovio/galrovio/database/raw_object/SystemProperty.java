package com.galrovio.galrovio.database.raw_object;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * The last seen value of one system property (OS version, kernel version, security patch).
 */
@DatabaseTable(tableName = "system_properties")
public class SystemProperty {
    @DatabaseField(columnName = "property", id = true)
    public String property;

    @DatabaseField(columnName = "value")
    public String value;

    @DatabaseField(columnName = "updated_at")
    public Date updatedAt;

    public SystemProperty() {
    }

    public SystemProperty(String property, String value, Date updatedAt) {
        this.property = property;
        this.value = value;
        this.updatedAt = updatedAt;
    }
}
