/*
 * Implements WebItemDao on one RoomDatabase. The constructor builds three statement adapters that
 * bind a WebItem's fields as SQL parameters for insert, delete and update. Each write method runs
 * its adapter inside a transaction that commits only if the adapter returns normally. getAll walks
 * a cursor over the whole table and builds a new WebItem for each row.
 */
package com.nn.web2app.Service;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nn.web2app.Model.WebItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WebItemDao_Impl implements WebItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WebItem> __insertionAdapterOfWebItem;

  private final EntityDeletionOrUpdateAdapter<WebItem> __deletionAdapterOfWebItem;

  private final EntityDeletionOrUpdateAdapter<WebItem> __updateAdapterOfWebItem;

  public WebItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWebItem = new EntityInsertionAdapter<WebItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a fresh id for new items. With
        // OR ABORT, inserting an item whose nonzero id already exists fails the statement and
        // throws.
        return "INSERT OR ABORT INTO `WebItem` (`id`,`url`,`thumbnail`,`name`,`view`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebItem value) {
        // Parameter indexes follow the column order in the query: 1 id, 2 url, 3 thumbnail, 4
        // name, 5 view.
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL, because bindString does not accept null.
        if (value.Url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Url);
        }
        if (value.Thumbnail == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Thumbnail);
        }
        if (value.Name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.Name);
        }
        stmt.bindLong(5, value.View);
      }
    };
    this.__deletionAdapterOfWebItem = new EntityDeletionOrUpdateAdapter<WebItem>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so an item whose id matches no row deletes nothing.
        return "DELETE FROM `WebItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWebItem = new EntityDeletionOrUpdateAdapter<WebItem>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice. Index 1 sets the column and index 6 selects the row with the same
        // value, so an update never changes the key.
        return "UPDATE OR ABORT `WebItem` SET `id` = ?,`url` = ?,`thumbnail` = ?,`name` = ?,`view` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WebItem value) {
        stmt.bindLong(1, value.getId());
        if (value.Url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.Url);
        }
        if (value.Thumbnail == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.Thumbnail);
        }
        if (value.Name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.Name);
        }
        stmt.bindLong(5, value.View);
        // An item still holding id 0 from construction updates no stored row unless a row with id
        // 0 exists.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(final WebItem webItem) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Each write gets its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWebItem.insert(webItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WebItem webItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item's id into the statement and runs it once.
      __deletionAdapterOfWebItem.handle(webItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WebItem webItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWebItem.handle(webItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<WebItem> getAll() {
    final String _sql = "SELECT * FROM webitem";
    // Takes zero bind arguments because the query has no placeholders; the finally block releases
    // the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfView = CursorUtil.getColumnIndexOrThrow(_cursor, "view");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<WebItem> _result = new ArrayList<WebItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WebItem _item;
        _item = new WebItem();
        final int _tmpId;
        // id and view are read as plain ints, while each string column goes through isNull so that
        // SQL NULL becomes a Java null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.Url = _tmpUrl;
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        _item.Thumbnail = _tmpThumbnail;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.Name = _tmpName;
        final int _tmpView;
        _tmpView = _cursor.getInt(_cursorIndexOfView);
        _item.View = _tmpView;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
