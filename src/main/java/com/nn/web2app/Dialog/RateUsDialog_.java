/*
 * A concrete RateUsDialog whose views are wired through the AndroidAnnotations view-change
 * notifier. onCreate registers the fragment on its own notifier, and onCreateView keeps the
 * inflated root. onViewCreated then fires the notifier, and onViewChanged looks up the rating bar
 * and the OK button inside that root. onDestroyView drops these view references, so the next view
 * is looked up afresh.
 */
package com.nn.web2app.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.nn.web2app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RateUsDialog_
    extends RateUsDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own while init_ runs, so the
        // registration lands on onViewChangedNotifier_; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, and onViewChanged then leaves
        // the button without a listener.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the rate_us_dialog layout when the superclass supplies no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.rate_us_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clears the inherited field so it does not keep pointing at the destroyed view.
        ratingBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once contentView_ holds the root, so the lookups find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ratingBar = hasViews.internalFindViewById(R.id.rating_bar);
        View view_btn_ok = hasViews.internalFindViewById(R.id.btn_ok);
        // A layout without btn_ok simply gets no click handler.
        if (view_btn_ok!= null) {
            view_btn_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    rateUsClick();
                }

            });
        }
    }

    /**
     * Copies the collected arguments onto a new RateUsDialog_, so the built fragment carries the
     * view wiring above.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, RateUsDialog>
    {


        @Override
        public RateUsDialog build() {
            RateUsDialog_ fragment_ = new RateUsDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
