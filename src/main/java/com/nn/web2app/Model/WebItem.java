/*
 * A saved website shortcut that Room stores as one row of the WebItem table, with url, thumbnail
 * and name strings and an integer view column. The list adapter displays it, and the DAO reads and
 * writes it.
 */
package com.nn.web2app.Model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class WebItem {

    /**
     * Leave this at 0 for new items so insert lets SQLite assign the id. The assigned id is not
     * written back into the object.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "url")
    public String Url;

    @ColumnInfo(name = "thumbnail")
    public String Thumbnail;

    @ColumnInfo(name = "name")
    public String Name;

    /**
     * The DAO stores and reads this value unchanged; only setView alters it here.
     */
    @ColumnInfo(name = "view")
    public int View;

    public WebItem(String name, String thumbnail, String url){
        this.Name = name;
        this.Thumbnail = thumbnail;
        this.Url = url;
    }

    /**
     * The DAO uses this when it builds items from query rows, setting each field afterwards.
     */
    public WebItem(){}

    public String getName() {
        return Name;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public String getUrl() {
        return Url;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getView() {
        return View;
    }

    public void setView(int view) {
        View = view;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
