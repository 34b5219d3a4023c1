/*
 * Supplies the runtime side of BGAct's annotations: view binding, the app reference,
 * activity-result routing, and moving setWallpaper to a background thread and showBGSuccess to the
 * UI thread. onCreate registers this activity with its own notifier, and every setContentView
 * fires that notifier, which binds mBgList and calls onAfterViews. IntentBuilder_ starts this
 * activity from a context, a platform fragment or a support fragment.
 */
package com.cysator.photoframelivewallpaper.UI;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.photoframelivewallpaper.App_;
import com.cysator.photoframelivewallpaper.R;
import com.theartofdev.edmodo.cropper.CropImage;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BGAct_
    extends BGAct
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current only while init_ registers itself, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The superclass onCreate runs before the layout is set, so it precedes both view binding
        // and onAfterViews.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires the notifier, which runs onViewChanged and, through it,
        // onAfterViews.
        setContentView(R.layout.activity_bg);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so every layout change reruns onViewChanged and with it
        // onAfterViews, which appends the list entries again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public<T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast, so the caller's expected type must match the view with this
        // id.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mApp must be set before onAfterViews, because onDialogResult writes preferences through
        // it.
        mApp = App_.getInstance();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the list before onAfterViews sets its adapter.
        mBgList = hasViews.internalFindViewById(R.id.mBgList);
        onAfterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Both the platform Up id and an app-defined home id go to onHomeClick.
        if ((itemId_ == android.R.id.home)||(itemId_ == R.id.home)) {
            onHomeClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes by request code: the cropper's code goes to onCropResult and 4128, the picker's
        // code, goes to onImageResult. Other codes reach only the superclass.
        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                onCropResult(data, resultCode);
                break;
            case 4128:
                onImageResult(data, resultCode);
                break;
        }
    }

    @Override
    void showBGSuccess(final boolean bSuccess) {
        // Posts the toast to the UI thread with no delay, because setWallpaper calls it from a
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BGAct_.super.showBGSuccess(bSuccess);
            }
        }
        , 0L);
    }

    @Override
    void setWallpaper() {
        // Runs the inherited setWallpaper on the background executor with no delay, id or serial
        // key, which keeps the bitmap load and setBitmap off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BGAct_.super.setWallpaper();
                } catch (Throwable e) {
                    // Errors escaping the task are passed to the default uncaught handler instead
                    // of ending silently on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BGAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BGAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BGAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, so the result returns
            // to the fragment that started the request.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Launch options are passed only on Jelly Bean and later, where that overload
                    // exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // Only an Activity context can receive a result. Other contexts start the
                    // activity normally, and the request code is not used.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Wraps the launching context for any follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
