/*
 * Drives BGAct under Robolectric through its list rows, the dialog's three buttons, the picker and
 * crop round trip and the ad rows, checking the results in views, toasts, the wallpaper shadow and
 * the "CubeLive" preferences. The helpers launch, settle, row, shownDialog and click pump the main
 * looper, so posted work and background image loads finish before each assertion. Each test
 * launches its own activity, and Robolectric gives every test a fresh application and fresh
 * preferences, so cancelSavesNothing can expect an empty preferences file.
 */
package com.cysator.photoframelivewallpaper.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cysator.photoframelivewallpaper.App;
import com.cysator.photoframelivewallpaper.App_;
import com.cysator.photoframelivewallpaper.Mgr.PrefMgr_;
import com.cysator.photoframelivewallpaper.R;
import com.nguyenhoanglam.imagepicker.activity.ImagePickerActivity;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The screen's jobs, run as Android joins the app: the Application from the manifest, and the
 * launcher activity from the package manager.
 */
@RunWith(RobolectricTestRunner.class)
public class BGActTest {

    /**
     * The %d is the number shown in a row's label. When nothing is saved, number 1 is also what
     * mBgPath returns (see cancelSavesNothing).
     */
    private static final String BG = "file:///android_asset/imgs/back/Default_bg_%d.png";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Launches whatever activity the manifest marks as launcher, not a named class, so a changed
     * launcher entry makes every test fail.
     */
    private BGAct launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast throws ClassCastException if the launcher activity is not a BGAct. setup()
        // takes it through create, start, resume and visible, so the list is laid out.
        return (BGAct) Robolectric.buildActivity(type, launcher).setup().get();
    }

    /** Runs the main looper, with Picasso's and the background task's threads, until done holds. */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds, each sleeping 20 ms of real time for other threads and then
        // advancing the looper by 250 ms. That is about 6 s of real time in all. If done never
        // holds it returns quietly, and the next assertion reports the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private static RecyclerView.ViewHolder row(BGAct act, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view first.
        act.mBgList.scrollToPosition(position);
        // Idling runs the layout pass that binds the row scrolled to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return act.mBgList.findViewHolderForAdapterPosition(position);
    }

    private static AlertBox shownDialog(BGAct act) {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first AlertBox whose dialog is showing, or null if there is none;
        // cancelledPickOrCropChangesNothing relies on that null.
        for (Object fragment : act.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertBox && ((DialogFragment) fragment).getDialog().isShowing()) return (AlertBox) fragment;
        }
        return null;
    }

    private static void click(AlertBox dialog, int button) {
        // The button is looked up in the dialog's own view, and the idle that follows runs the
        // work its click posts, such as the dismissal.
        dialog.getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the preferences file directly, so the values written are checked apart from PrefMgr_.
     */
    private SharedPreferences cubeLive() {
        return app.getSharedPreferences("CubeLive", Context.MODE_PRIVATE);
    }

    @Test
    public void opensWithBackgroundsAndAdRows() throws Exception {
        BGAct act = launch();
        assertTrue(app instanceof App_);
        // An ad row sits at each position divisible by 5 (0, 5, 10, 15). The other 12 rows are
        // "Select" followed by backgrounds 1 to 11.
        assertEquals(16, act.mBgList.getAdapter().getItemCount());
        for (int position = 0; position < 16; position++) {
            final RecyclerView.ViewHolder holder = row(act, position);
            if (position % 5 == 0) {
                assertTrue(holder instanceof BGAct.AdViewHolder);
                continue;
            }
            BGAct.Holder h = (BGAct.Holder) holder;
            // Removes the ads before this position and the row before "Select". For example,
            // position 7 gives 7 - 1 - 1 = 5, and position 4 gives 4 - 1 - 0 = 3.
            int index = position - 1 - position / 5;
            assertEquals(index == 0 ? "Select" : "Background " + index, h.mLabel.getText().toString());
            // Picasso decodes off the main thread, so the test waits until the image view holds
            // the decoded bitmap.
            settle(() -> h.mImgView.getDrawable() instanceof BitmapDrawable);
            // Each bundled background is 90 plus its number pixels wide, so the width shows which
            // image a row bound. For example, position 3 is background 2, 92 px wide.
            assertEquals(90 + index, ((BitmapDrawable) h.mImgView.getDrawable()).getBitmap().getWidth());
        }
        // The banner shows "Ad" once loadAd has run.
        assertEquals("Ad", ((TextView) act.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void backArrowAndHomeItemCloseTheScreen() throws Exception {
        BGAct act = launch();
        act.findViewById(R.id.imageview_back).performClick();
        assertTrue(act.isFinishing());

        act = launch();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(act).clickMenuItem(android.R.id.home));
        assertTrue(act.isFinishing());
    }

    @Test
    public void intentBuilderStartsTheScreen() throws Exception {
        // The flag is added because the start comes from the Application, which is not an
        // activity.
        BGAct_.intent(app).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        assertEquals(BGAct_.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        BGAct act = launch();
        // Request code 9 has no meaning to the screen; it is only checked to come through
        // unchanged.
        BGAct_.intent(act).startForResult(9);
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(BGAct_.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9, started.requestCode);
    }

    @Test
    public void choosingABackgroundKeepsItsPathAndOpensTheDialog() throws Exception {
        BGAct act = launch();
        // Rows before, between and after ad rows map to the backgrounds they show.
        int[][] rowToBackground = {{2, 1}, {6, 4}, {14, 11}};
        for (int[] pair : rowToBackground) {
            row(act, pair[0]).itemView.performClick();
            assertEquals(String.format(BG, pair[1]), act.mPath);
            AlertBox dialog = shownDialog(act);
            for (int button : new int[]{R.id.mBtnSetAsWall, R.id.mBtnSetAsBg, R.id.mBtnCancel}) {
                assertNotNull(dialog.getDialog().findViewById(button));
            }
            // Cancel closes each dialog before the next click, so shownDialog finds only the new
            // one.
            click(dialog, R.id.mBtnCancel);
        }
    }

    @Test
    public void setAsWallpaperHandsTheImageToWallpaperManager() throws Exception {
        BGAct act = launch();
        // Row 3 is background 2, which is 92 × 160 px, so the size of the stored wallpaper shows
        // that this image reached WallpaperManager at full size.
        row(act, 3).itemView.performClick();
        click(shownDialog(act), R.id.mBtnSetAsWall);
        // The toast comes only after the image has loaded off the main thread.
        settle(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Your background is set as home successfully", ShadowToast.getTextOfLatestToast());
        android.graphics.Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(92, wallpaper.getWidth());
        assertEquals(160, wallpaper.getHeight());
    }

    @Test
    public void setAsWallpaperReportsAnImageThatCantBeLoaded() throws Exception {
        BGAct act = launch();
        row(act, 3).itemView.performClick();
        // mPath is replaced after the row click but before the button, so the button acts on the
        // field as it stands at click time. The asset is not there, so the load fails.
        act.mPath = "file:///android_asset/imgs/back/missing.png";
        click(shownDialog(act), R.id.mBtnSetAsWall);
        settle(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Your background is not set as home", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsBackgroundSavesThePathInCubeLive() throws Exception {
        BGAct act = launch();
        // Row 4 is background 3 (4 - 1 - 0).
        row(act, 4).itemView.performClick();
        click(shownDialog(act), R.id.mBtnSetAsBg);

        assertEquals(String.format(BG, 3), cubeLive().getString("mBgPath", null));
        assertTrue(cubeLive().getBoolean("mBoxChange", false));
        assertEquals(String.format(BG, 3), ((App) app).mPrefMgr.mBgPath().get());
    }

    @Test
    public void cancelSavesNothing() throws Exception {
        BGAct act = launch();
        row(act, 4).itemView.performClick();
        click(shownDialog(act), R.id.mBtnCancel);

        // Cancel clears the chosen path as well as closing the dialog.
        assertNull(act.mPath);
        // Nothing was written, so PrefMgr_ falls back to its defaults: background 1 and mBoxChange
        // false.
        assertTrue(cubeLive().getAll().isEmpty());
        PrefMgr_ prefs = ((App) app).mPrefMgr;
        assertEquals(String.format(BG, 1), prefs.mBgPath().get());
        assertFalse(prefs.mBoxChange().get());
    }

    @Test
    public void ownPictureIsPickedCroppedAndOffered() throws Exception {
        // The picker lists images under the public Pictures folder, so a bundled background is
        // copied there to give the list an entry at position 0.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "own.png");
        picture.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open("imgs/back/Default_bg_5.png")) {
            Files.copy(in, picture.toPath());
        }
        BGAct act = launch();
        // Row 1 is "Select", which starts the picker for a result instead of opening the dialog.
        row(act, 1).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(4128, pick.requestCode);

        // The picker runs with the very intent BGAct sent, so any title it passed is read as in
        // the app.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        // The ListView is the only view the picker sets as content.
        ListView list = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result back to BGAct, which answers by starting the crop.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        ShadowActivity.IntentForResult crop = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        // The crop input is the picked file's own path.
        assertEquals(picture.getPath(), crop.intent.getData().getPath());
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        // Child 0 is the image and child 1 the Crop button.
        layout.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Intent cropped = shadowOf(cropper).getResultIntent();
        File file = new File(cropped.getData().getPath());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to check the type and the size.
        size.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, size);
        }
        assertEquals("image/png", size.outMimeType);
        android.util.DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // The crop keeps the screen's aspect ratio, within 0.02 for rounding to whole pixels.
        assertEquals((float) screen.widthPixels / screen.heightPixels, (float) size.outWidth / size.outHeight, 0.02);

        // Only a successful crop result sets mPath and opens the dialog.
        shadowOf(act).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        assertEquals(cropped.getData().toString(), act.mPath);
        assertNotNull(shownDialog(act));
    }

    @Test
    public void cancelledPickOrCropChangesNothing() throws Exception {
        BGAct act = launch();
        row(act, 1).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts no crop.
        assertNull(shadowOf(act).getNextStartedActivityForResult());

        ArrayList<Image> picked = new ArrayList<>();
        // A pick result made by hand. The file need not exist, since the crop screen is never run.
        picked.add(new Image("/sdcard/Pictures/own.png"));
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", picked));
        ShadowActivity.IntentForResult crop = shadowOf(act).getNextStartedActivityForResult();
        // A cancelled crop leaves mPath null and opens no dialog.
        shadowOf(act).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertNull(act.mPath);
        assertNull(shownDialog(act));
    }

    @Test
    public void adRowShowsTheNativeAdAndSendsItsClick() throws Exception {
        BGAct act = launch();
        // The ad load answers in a post to the main looper, so idling delivers it before the row
        // is bound.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder ad = row(act, 0);
        TextView title = ad.itemView.findViewById(R.id.txtFreeApp);
        assertEquals("Placeholder ad 1", title.getText().toString());
        assertNotNull(((ImageView) ad.itemView.findViewById(R.id.imgFreeApp)).getDrawable());
        // Binding the row sends the impression, so it is the first log line under the tag and the
        // click is the second.
        assertEquals("impression: Placeholder ad 1", ShadowLog.getLogsForTag("StartAppStandIn").get(0).msg);

        ad.itemView.performClick();
        assertEquals("click: Placeholder ad 1", ShadowLog.getLogsForTag("StartAppStandIn").get(1).msg);
    }

    @Test
    public void adRowReportsAFailedLoad() throws Exception {
        // With no active network the ad load fails, and the row shows the error text instead of a
        // title.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BGAct act = launch();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = row(act, 0).itemView.findViewById(R.id.txtFreeApp);
        assertEquals("Error while loading Native Ad", title.getText().toString());
    }
}
