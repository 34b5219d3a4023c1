package com.cysator.photoframelivewallpaper.UI;

import androidx.fragment.app.FragmentActivity;

import com.cysator.photoframelivewallpaper.App;
import com.cysator.photoframelivewallpaper.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.OptionsItem;

/**
 * Base of the app's screens. The generated subclass sets mApp before onCreate and calls onAfterViews
 * once the content view is set.
 */
public abstract class BaseAct extends FragmentActivity {

    @org.androidannotations.annotations.App
    App mApp;

    /**
     * Shows the home/up item, which onHomeClick answers.
     */
    @AfterViews
    public void onAfterViews() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OptionsItem(R.id.home)
    void onHomeClick() {
        finish();
    }
}
