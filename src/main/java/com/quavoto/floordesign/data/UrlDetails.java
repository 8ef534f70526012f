package com.quavoto.floordesign.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A picture kept as a favourite: its path among the app's assets.
 */
@DatabaseTable(tableName = "UrlDetails")
public class UrlDetails {

    @DatabaseField(generatedId = true)
    int id;

    @DatabaseField(columnName = "url")
    String url;

    // ORMLite builds rows through the no-argument constructor.
    UrlDetails() {
    }

    public UrlDetails(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
