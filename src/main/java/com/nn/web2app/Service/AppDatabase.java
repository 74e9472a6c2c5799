/*
 * Room database at schema version 1 holding the single WebItem table; it exposes the DAO used to
 * save and list websites.
 */
package com.nn.web2app.Service;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.nn.web2app.Model.WebItem;

@Database(entities = {WebItem.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase{
    public abstract WebItemDao webItemDao();
}
