/*
 * Adds to AlertBox the view wiring its annotations call for: inflating alert_content, finding the
 * three buttons and routing their clicks to AlertBox's handlers. onCreate registers this fragment
 * with its own notifier, and onViewCreated fires that notifier so onViewChanged runs only once the
 * view exists. BGAct creates the dialog through builder(), which returns this subclass rather than
 * plain AlertBox, so the buttons are wired.
 */
package com.cysator.photoframelivewallpaper.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysator.photoframelivewallpaper.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlertBox_
    extends AlertBox
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so init_ registers on it. The previous notifier
        // is then restored so later registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so callers must handle a
        // missing view.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass already supplies a view it is kept. Only a null result causes
        // alert_content to be inflated, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.alert_content, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps later lookups from reaching a destroyed view.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view source, now that contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_mBtnSetAsWall = hasViews.internalFindViewById(R.id.mBtnSetAsWall);
        View view_mBtnSetAsBg = hasViews.internalFindViewById(R.id.mBtnSetAsBg);
        View view_mBtnCancel = hasViews.internalFindViewById(R.id.mBtnCancel);
        // A button missing from the layout is skipped instead of causing a NullPointerException.
        if (view_mBtnSetAsWall!= null) {
            view_mBtnSetAsWall.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    mBtnSetAsWall();
                }
            }
            );
        }
        if (view_mBtnSetAsBg!= null) {
            view_mBtnSetAsBg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    mBtnSetAsBg();
                }
            }
            );
        }
        if (view_mBtnCancel!= null) {
            view_mBtnCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    mBtnCancel();
                }
            }
            );
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AlertBox>
    {


        @Override
        public AlertBox build() {
            // Copies the builder's arguments onto the new fragment, as with any fragment built
            // this way.
            AlertBox_ fragment_ = new AlertBox_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
