/*
 * Shows a title-less dialog with three buttons, reports the choice back to the hosting BGAct and
 * then dismisses itself.
 */
package com.cysator.photoframelivewallpaper.UI;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cysator.photoframelivewallpaper.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.alert_content)
public class AlertBox extends DialogFragment {

    BGAct mAct;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the dialog to be shown from a BGAct; any other host throws
        // ClassCastException here.
        mAct = (BGAct) getActivity();
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Click
    void mBtnSetAsWall() {
        // Code 0 with RESULT_OK makes BGAct apply the pending image as the system wallpaper.
        mAct.onDialogResult(0, Activity.RESULT_OK);
        dismissAllowingStateLoss();
    }

    @Click
    void mBtnSetAsBg() {
        // Code 1 with RESULT_OK makes BGAct save the pending image as the app background.
        mAct.onDialogResult(1, Activity.RESULT_OK);
        dismissAllowingStateLoss();
    }

    @Click
    void mBtnCancel() {
        // On cancel BGAct ignores the code and only clears its pending path.
        mAct.onDialogResult(1, Activity.RESULT_CANCELED);
        dismissAllowingStateLoss();
    }
}
