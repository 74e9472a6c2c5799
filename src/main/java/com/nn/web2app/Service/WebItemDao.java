/*
 * Room data access for WebItem rows: insert, delete, update and load all saved items.
 */
package com.nn.web2app.Service;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.nn.web2app.Model.WebItem;

import java.util.List;

@Dao
public interface WebItemDao {
    @Insert
    void insert(WebItem webItem);

    /**
     * Delete and update pick the row by its primary key id alone; the other fields of the argument
     * do not choose the row.
     */
    @Delete
    void delete(WebItem webItem);

    @Update
    void update(WebItem webItem);

    /**
     * There is no ORDER BY, so this query does not fix the order of the returned list.
     */
    @Query("SELECT * FROM webitem")
    List<WebItem> getAll();
}
