package com.nn.web2app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.nn.web2app.Adapter.RecyclerViewAdapter;
import com.nn.web2app.Dialog.RateUsDialog_;
import com.nn.web2app.Interface.ICallback;
import com.nn.web2app.Model.WebItem;
import com.nn.web2app.Service.AppDatabase;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_home)
public class HomeActivity extends AppCompatActivity implements ICallback {

    /**
     * Extra keys of the site that AddNewWebsite returns.
     */
    public static final String NAME = "NAME";
    public static final String URL = "URL";
    public static final String THUMBNAIL = "THUMBNAIL";

    public static final int REQUEST_ADD_WEBSITE = 2;

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    private final List<WebItem> webItems = new ArrayList<>();

    private RecyclerViewAdapter adapter;

    private AppDatabase db;

    @AfterViews
    void initializeView() {
        db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "database-name").build();
        adapter = new RecyclerViewAdapter(webItems, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        loadWebsites();
    }

    //region DATABASE

    @Background
    void loadWebsites() {
        showWebsites(db.webItemDao().getAll());
    }

    @UiThread
    void showWebsites(List<WebItem> items) {
        webItems.clear();
        webItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Background
    void deleteFromDB(WebItem webItem) {
        // A site added in this run comes back without its row id: take the newest row like it.
        if (webItem.getId() == 0) {
            for (WebItem row : db.webItemDao().getAll()) {
                if (row.getUrl().equals(webItem.getUrl()) && row.getName().equals(webItem.getName())) {
                    webItem.setId(row.getId());
                }
            }
        }
        db.webItemDao().delete(webItem);
    }

    //endregion

    //region EVENT CLICKS

    @Click(R.id.btn_add)
    void addClick() {
        AddNewWebsite_.intent(this).startForResult(REQUEST_ADD_WEBSITE);
    }

    @OnActivityResult(REQUEST_ADD_WEBSITE)
    void onWebsiteAdded(int resultCode, @OnActivityResult.Extra(NAME) String name,
                        @OnActivityResult.Extra(URL) String url,
                        @OnActivityResult.Extra(THUMBNAIL) String thumbnail) {
        if (resultCode == RESULT_OK) {
            webItems.add(new WebItem(name, thumbnail, url));
            adapter.notifyItemInserted(webItems.size() - 1);
        }
    }

    @Click(R.id.btn_rate_us)
    void rateUsClick() {
        RateUsDialog_.builder().build().show(getSupportFragmentManager(), "rate_us");
    }

    @Override
    public void onClick(WebItem webItem) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webItem.getUrl())));
    }

    @Override
    public void onLongClick(final WebItem webItem) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_website)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int position = webItems.indexOf(webItem);
                        webItems.remove(position);
                        adapter.notifyItemRemoved(position);
                        deleteFromDB(webItem);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    //endregion
}
