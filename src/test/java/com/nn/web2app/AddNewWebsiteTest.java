package com.nn.web2app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nn.web2app.Model.WebsiteInfo;
import com.nn.web2app.Service.RetrofitClientInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class AddNewWebsiteTest {

    private static final File ICON = new File("src/main/res/drawable/ic_web_default.png");

    private AddNewWebsite_ add;

    @Before
    public void setUp() {
        add = Robolectric.setupActivity(AddNewWebsite_.class);
    }

    private TextView view(int id) {
        return add.findViewById(id);
    }

    /** Waits until Glide has replaced the thumbnail that the layout starts with. */
    private void awaitNewThumbnail() throws InterruptedException {
        ImageView thumbnail = add.findViewById(R.id.iv_thumbnail);
        Drawable initial = thumbnail.getDrawable();
        Idle.until(() -> thumbnail.getDrawable() != null && thumbnail.getDrawable() != initial);
    }

    @Test
    public void checkWebsiteWithoutAddressAsksForIt() {
        add.findViewById(R.id.btn_check_website).performClick();

        assertEquals("Please enter website url!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void checkWebsiteFillsThumbnailAndNameFromIconService() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            System.setProperty(RetrofitClientInstance.BASE_URL_PROPERTY, server.url("/").toString());
            server.enqueue(new MockResponse().setBody("{\"url\": \"https://www.github.com/\", \"icons\": [{\"url\": \""
                    + server.url("/favicon.png") + "\"}]}"));
            server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(ICON.toPath()))));
            view(R.id.et_url).setText("github.com");

            add.findViewById(R.id.btn_check_website).performClick();

            awaitNewThumbnail();
            RecordedRequest request = server.takeRequest();
            assertEquals("/allicons.json?url=github.com", request.getPath());
            assertEquals("/favicon.png", server.takeRequest().getPath());
            assertEquals("Github", view(R.id.et_name).getText().toString());
            assertEquals(server.url("/favicon.png").toString(),
                    doneWith("github.com", "Github").getStringExtra(HomeActivity.THUMBNAIL));
        }
    }

    private String nameFor(String url) {
        add.updateWebsiteInfo(new Gson().fromJson("{\"url\": \"" + url + "\"}", WebsiteInfo.class));
        shadowOf(add.getMainLooper()).idle();
        return view(R.id.et_name).getText().toString();
    }

    @Test
    public void nameIsCutFromTheReturnedAddress() {
        assertEquals("Google", nameFor("https://www.google.com/"));
        assertEquals("Facebook", nameFor("https://m.facebook.com/"));
        assertEquals("Team", nameFor("https://team.example.com/"));
        assertEquals("Example", nameFor("http://EXAMPLE.org"));
        assertEquals("http://localhost:8080/", nameFor("http://localhost:8080/"));
        assertEquals("example.com", nameFor("example.com"));
    }

    /** Stands in for the gallery's content provider: one row whose data column is ICON's path. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{ICON.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickAPhotoAsksPermissionThenPickedImageBecomesThumbnail() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        add.findViewById(R.id.btn_pick_a_photo).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(add).getNextStartedActivity().getAction());

        add.onRequestPermissionsResult(AddNewWebsite.PERMISSIONS_REQUEST_READ_EXTERNAL,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/1")));
        awaitNewThumbnail();
        assertEquals(ICON.getAbsolutePath(), doneWith("example.com", "").getStringExtra(HomeActivity.THUMBNAIL));
    }

    @Test
    public void doneIsEnabledOnlyWhileAddressHasText() {
        View done = add.findViewById(R.id.btn_done);
        assertFalse(done.isEnabled());
        view(R.id.et_url).setText("a");
        assertTrue(done.isEnabled());
        view(R.id.et_url).setText("");
        assertFalse(done.isEnabled());
    }

    private Intent doneWith(String url, String name) {
        view(R.id.et_url).setText(url);
        view(R.id.et_name).setText(name);
        add.findViewById(R.id.btn_done).performClick();
        return shadowOf(add).getResultIntent();
    }

    @Test
    public void doneAddsHttpsOnlyWhenNoSchemeAndNamesSiteByItsAddressWhenUnnamed() {
        Intent result = doneWith("example.com", "");
        assertEquals("https://example.com", result.getStringExtra(HomeActivity.URL));
        assertEquals("example.com", result.getStringExtra(HomeActivity.NAME));

        result = doneWith("http://example.com", "Mine");
        assertEquals("http://example.com", result.getStringExtra(HomeActivity.URL));
        assertEquals("Mine", result.getStringExtra(HomeActivity.NAME));
    }

    @Test
    public void thumbnailFrameIsSquaredByItsHeight() {
        View frame = (View) add.findViewById(R.id.iv_thumbnail).getParent();
        assertTrue(frame.getHeight() > 0);
        assertEquals(frame.getHeight(), frame.getWidth());
    }
}
