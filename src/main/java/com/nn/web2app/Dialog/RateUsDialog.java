package com.nn.web2app.Dialog;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

/**
 * Asks for a rating; RateUsDialog_ binds ratingBar and calls rateUsClick from btn_ok.
 */
public class RateUsDialog extends DialogFragment {

    RatingBar ratingBar;

    void rateUsClick() {
        // Four stars or more opens the app's store page; any rating closes the dialog.
        if (ratingBar.getRating() >= 4) {
            Uri uri = Uri.parse("market://details?id=" + requireContext().getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        dismiss();
    }
}
