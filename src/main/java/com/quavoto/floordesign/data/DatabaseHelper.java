package com.quavoto.floordesign.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database, got through OpenHelperManager.getHelper: one table, UrlDetails, holding the
 * pictures kept as favourites.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "floordesign.db";
    private static final int DATABASE_VERSION = 1;

    private Dao<UrlDetails, Integer> urlDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, UrlDetails.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Version 1 is the only version so far, so there is nothing to upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<UrlDetails, Integer> getUrlDao() throws SQLException {
        if (urlDao == null) {
            urlDao = getDao(UrlDetails.class);
        }
        return urlDao;
    }
}
