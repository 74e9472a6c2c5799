package com.nn.web2app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.nn.web2app.Model.WebItem;
import com.nn.web2app.Service.AppDatabase;
import com.nn.web2app.Service.WebItemDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void insertGetAllUpdateAndDeleteRows() {
        WebItemDao dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "database-name")
                .allowMainThreadQueries().build().webItemDao();
        dao.insert(new WebItem("One", null, "https://one.example.com"));
        dao.insert(new WebItem("Two", "https://two.example.com/icon.png", "https://two.example.com"));

        List<WebItem> rows = dao.getAll();
        assertEquals(2, rows.size());
        WebItem one = rows.get(0);
        assertTrue(one.getId() > 0 && one.getId() != rows.get(1).getId());
        assertEquals("One", one.getName());
        assertNull(one.getThumbnail());
        assertEquals("https://two.example.com/icon.png", rows.get(1).getThumbnail());

        one.setName("First");
        one.setView(3);
        dao.update(one);
        WebItem updated = dao.getAll().get(0);
        assertEquals("First", updated.getName());
        assertEquals(3, updated.getView());
        assertEquals("https://one.example.com", updated.getUrl());

        dao.delete(rows.get(1));
        assertEquals(1, dao.getAll().size());
        assertEquals(one.getId(), dao.getAll().get(0).getId());
    }
}
