/*
 * Lets the user enter a website address, fetch its details from a web service and save it as a
 * WebItem. The check button hides the keyboard and shows a progress dialog, then calls
 * getWebsiteInfo on a background thread. That method queues an asynchronous Retrofit call, and its
 * callback hides the dialog and hands the response to updateWebsiteInfo. updateWebsiteInfo fills
 * the thumbnail from the first icon and derives a display name from the host. The thumbnail field
 * is shared state: the fetched icon or a gallery pick sets it, and whichever came last is used.
 * The done button adds a scheme if needed, stores the item in Room and returns its name, URL and
 * thumbnail to the caller.
 */
package com.nn.web2app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.nn.web2app.Model.Icons;
import com.nn.web2app.Model.WebItem;
import com.nn.web2app.Model.WebsiteInfo;
import com.nn.web2app.Service.AppDatabase;
import com.nn.web2app.Service.GetInfoService;
import com.nn.web2app.Service.RetrofitClientInstance;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_add_new_website)
public class AddNewWebsite extends AppCompatActivity {

    /**
     * Request code that onActivityResult compares against to recognise the result of the gallery
     * chooser.
     */
    public int REQUEST_TAKE_GALLERY_PHOTO = 3;

    @ViewById(R.id.iv_thumbnail)
    ImageView ivThumbnail;

    @ViewById(R.id.btn_done)
    MaterialButton btnDone;

    @ViewById(R.id.et_name)
    TextInputEditText etName;

    @ViewById(R.id.et_url)
    TextInputEditText etUrl;

    /**
     * URL or path of the chosen image; null until an icon is fetched or a photo is picked, and
     * passed into WebItem unchanged.
     */
    private String thumbnail;

    /**
     * Holds only the latest dialog; each showProgressDialog replaces it, so hideProgressDialog
     * dismisses only the one shown most recently.
     */
    private ProgressDialog dialog;

    @AfterViews
    void initializeView() {
        // Runs after the views are injected, so etUrl and btnDone are already bound when the
        // listener is attached.
        initEtUrl();
    }

    @Click(R.id.btn_check_website)
    void browserClick() {
        etUrl.clearFocus();
        etName.clearFocus();
        hideKeyboard();
        // Checked before showProgressDialog, so an empty field shows a message without leaving a
        // progress dialog open.
        if (etUrl.getText().toString().isEmpty()) {
            showMessages("Please enter website url!");
            return;
        }
        showProgressDialog();
        getWebsiteInfo(etUrl.getText().toString());
    }

    //region DISPLAY

    @UiThread
    public void showProgressDialog() {
        dialog = new ProgressDialog(this);
        dialog.setCancelable(true);
        dialog.setMessage("Checking...");
        dialog.show();
    }

    @UiThread
    public void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void showMessages(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .show();
    }

    //endregion

    //region GET INFO

    @Background
    void getWebsiteInfo(String url) {
        try {
            // The try covers only building the service and queueing the call; network errors
            // arrive later in onFailure instead.
            GetInfoService service = RetrofitClientInstance.getRetrofitInstance().create(GetInfoService.class);
            Call<WebsiteInfo> call = service.getInfo(url);
            call.enqueue(new Callback<WebsiteInfo>() {
                @Override
                public void onResponse(Call<WebsiteInfo> call, Response<WebsiteInfo> response) {
                    hideProgressDialog();
                    // response.body() can be null, for example on a non-success status;
                    // updateWebsiteInfo then returns without changes, and the dialog is already
                    // hidden.
                    updateWebsiteInfo(response.body());
                }

                @Override
                public void onFailure(Call<WebsiteInfo> call, Throwable t) {
                    hideProgressDialog();
                    showMessages(t.getMessage());
                }
            });
        } catch (Exception e) {
            // Posted to the UI thread because this method runs on a background thread and cannot
            // show a dialog there.
            runOnUiThread(() -> showMessages(e.getMessage()));
        }
    }

    @UiThread
    public void updateWebsiteInfo(WebsiteInfo info) {
        if (info == null) {
            return;
        }
        // Only the first icon in the list is used.
        if (info.getIcons() != null && info.getIcons().size() > 0) {
            Icons icon = info.getIcons().get(0);
            if (icon != null && !icon.getUrl().isEmpty()) {
                Glide.with(this).load(icon.getUrl()).into(ivThumbnail);
                thumbnail = icon.getUrl();
            }
        }
        if (!info.getUrl().isEmpty()) {
            String urlTemp = info.getUrl()
                    .replace("www.", "")
                    .replace("//m.", "//");
            int slashIndex = urlTemp.indexOf("//");
            int dotIndex = urlTemp.indexOf(".", slashIndex + 2);
            // Fails when there is no "//" (index -1) or no dot after it (dotIndex -1); the full
            // URL is then used as the name.
            if (slashIndex > 0 && slashIndex + 1 < dotIndex) {
                String name = urlTemp.substring(slashIndex + 2, dotIndex);
                if (name.startsWith("m.")) {
                    name = name.replace("m.", "");
                }
                name = capSentences(name);
                etName.setText(name);
            } else {
                etName.setText(info.getUrl());
            }
        }
    }

    private String capSentences(String str) {
        // Upper-cases the first character and lower-cases the rest, so "eXAMPLE" becomes
        // "Example"; str must be non-empty for substring(0, 1).
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }

    //endregion

    //region ADD NEW WEBSITE

    @Click(R.id.btn_done)
    void doneClick() {
        showProgressDialog();
        if (etUrl.getText().toString().isEmpty()) {
            hideProgressDialog();
            return;
        }
        try {
            String url = etUrl.getText().toString();
            if (!url.contains("https://") && !url.contains("http://")) {
                url = "https://" + url;
            }
            WebItem webItem = new WebItem(etName.getText().toString().isEmpty() ? etUrl.getText().toString() : etName.getText().toString(), thumbnail, url);
            inInsertDB(webItem);
            // The result carries the same fields the caller reads through the HomeActivity keys.
            setResult(RESULT_OK, putDataBack(webItem));
            hideProgressDialog();
            finish();
        } catch (Exception e) {
            showMessages(e.getMessage());
        }
    }

    private Intent putDataBack(WebItem webItem) {
        Intent intent = new Intent();
        intent.putExtra(HomeActivity.NAME, webItem.getName());
        intent.putExtra(HomeActivity.URL, webItem.getUrl());
        intent.putExtra(HomeActivity.THUMBNAIL, webItem.getThumbnail());
        return intent;
    }

    @Background
    public void inInsertDB(WebItem webItem) {
        // Builds a Room database named "database-name" on every call and closes it after the insert.
        AppDatabase db = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "database-name").build();
        db.webItemDao().insert(webItem);
        db.close();
    }

    //endregion

    //region EVENT CLICKS

    private void initEtUrl() {
        etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the done button enabled only while the URL field has text; the isEnabled
                // checks skip calls that would change nothing.
                if (etUrl.getText().toString().isEmpty()) {
                    if (btnDone.isEnabled()) btnDone.setEnabled(false);
                } else {
                    if (!btnDone.isEnabled()) btnDone.setEnabled(true);
                }
            }
        });
    }

    public void hideKeyboard() {
        // Hiding the keyboard needs the window token of the focused view; with nothing focused,
        // nothing is done.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Tapping the background layout drops focus from both fields and closes the keyboard.
     */
    @Click(R.id.parent)
    void parentClick() {
        etUrl.clearFocus();
        etName.clearFocus();
        hideKeyboard();
    }

    private void pickAPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Wraps ACTION_GET_CONTENT for any image type in a chooser; the choice returns under
        // REQUEST_TAKE_GALLERY_PHOTO.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_TAKE_GALLERY_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_GALLERY_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Converts the returned content Uri to a path string; a null or empty result
                // leaves the thumbnail as it was.
                String imageUri = GallaryUtils.getPath(this, data.getData());
                if (imageUri != null && !imageUri.isEmpty()) {
                    Glide.with(this).load(imageUri).into(ivThumbnail);
                    thumbnail = imageUri;
                }
            }
        }
    }

    @Click(R.id.btn_pick_a_photo)
    void pickAThumbnailClick() {
        // Runtime permission checks apply only from API 23; on older versions the picker opens at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are requested, but only the first result (read access) is
                // checked in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL);
            } else {
                pickAPhoto();
            }
        } else {
            pickAPhoto();
        }
    }

    /**
     * Request code linking this permission request to its answer in onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_EXTERNAL: {
                // The results are empty when the request was cancelled
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Once access is granted, the picker opens straight away without another tap.
                    pickAPhoto();
                }
                return;
            }
        }
    }

    //endregion

}
