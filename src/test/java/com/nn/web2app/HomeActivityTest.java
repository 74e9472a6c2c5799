package com.nn.web2app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.nn.web2app.Dialog.RateUsDialog_;
import com.nn.web2app.Model.WebItem;
import com.nn.web2app.Service.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private AppDatabase db;

    @Before
    public void setUp() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "database-name")
                .allowMainThreadQueries().build();
    }

    private HomeActivity_ startHome(int expectedSquares) throws InterruptedException {
        HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
        Idle.until(() -> grid(home).getChildCount() == expectedSquares);
        return home;
    }

    private static RecyclerView grid(Activity home) {
        return home.findViewById(R.id.recycler_view);
    }

    /** Adds a site through the add screen that btn_add opens, and hands its result back to home. */
    private static void addThroughAddScreen(HomeActivity_ home, String url) {
        home.findViewById(R.id.btn_add).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        AddNewWebsite_ add = Robolectric.buildActivity(AddNewWebsite_.class, request).setup().get();
        ((TextView) add.findViewById(R.id.et_url)).setText(url);
        add.findViewById(R.id.btn_done).performClick();
        assertTrue(add.isFinishing());
        shadowOf(home).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    private void longPressAndConfirm(View square) {
        square.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsSavedSitesAsSquaresWithDefaultIcon() throws Exception {
        db.webItemDao().insert(new WebItem("Example", null, "https://example.com"));
        HomeActivity_ home = startHome(1);

        View square = grid(home).getChildAt(0);
        assertEquals("Example", ((TextView) square.findViewById(R.id.tv_name)).getText().toString());
        ImageView icon = square.findViewById(R.id.image_view);
        Idle.until(() -> icon.getDrawable() != null);
        assertEquals(square.getWidth(), square.getHeight());
        assertTrue(square.getWidth() > 0);
    }

    @Test
    public void tappingSquareOpensItsAddress() throws Exception {
        db.webItemDao().insert(new WebItem("Example", null, "https://example.com"));
        HomeActivity_ home = startHome(1);

        grid(home).getChildAt(0).findViewById(R.id.ll_square).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com"), opened.getData());
    }

    @Test
    public void longPressDeletesSavedAndJustAddedSites() throws Exception {
        db.webItemDao().insert(new WebItem("Old", null, "https://old.example.com"));
        HomeActivity_ home = startHome(1);
        addThroughAddScreen(home, "new.example.com");
        Idle.until(() -> db.webItemDao().getAll().size() == 2);

        longPressAndConfirm(grid(home).getChildAt(0));
        Idle.until(() -> db.webItemDao().getAll().size() == 1);
        assertEquals(1, grid(home).getAdapter().getItemCount());
        longPressAndConfirm(grid(home).getChildAt(0));

        Idle.until(() -> db.webItemDao().getAll().isEmpty());
        assertEquals(0, grid(home).getAdapter().getItemCount());
    }

    @Test
    public void doneSavesSiteAndHomeShowsItAtOnce() throws Exception {
        HomeActivity_ home = startHome(0);

        addThroughAddScreen(home, "github.com");

        assertEquals(1, grid(home).getAdapter().getItemCount());
        Idle.until(() -> db.webItemDao().getAll().size() == 1);
        WebItem saved = db.webItemDao().getAll().get(0);
        assertEquals("https://github.com", saved.getUrl());
        assertEquals("github.com", saved.getName());
        assertNull(saved.getThumbnail());
        Idle.until(() -> grid(home).getChildCount() == 1);
        assertEquals("github.com", ((TextView) grid(home).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    private RateUsDialog_ rate(HomeActivity_ home, float stars) {
        home.findViewById(R.id.btn_rate_us).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        RateUsDialog_ dialog = (RateUsDialog_) home.getSupportFragmentManager().findFragmentByTag("rate_us");
        ((RatingBar) dialog.getView().findViewById(R.id.rating_bar)).setRating(stars);
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        return dialog;
    }

    @Test
    public void rateUsOpensStorePageForFourStarsOrMore() throws Exception {
        HomeActivity_ home = startHome(0);

        RateUsDialog_ low = rate(home, 3);
        assertFalse(low.isAdded());
        assertNull(shadowOf(home).getNextStartedActivity());

        RateUsDialog_ high = rate(home, 4);
        assertFalse(high.isAdded());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.nn.web2app"), store.getData());
    }
}
