/*
 * Lets the user pick an image from twelve bundled assets or from the gallery, then apply it as the
 * system wallpaper or save it as the app's background. A list of asset URIs interleaved with "ads"
 * markers feeds the RecyclerView. Tapping a row sets mPath and opens AlertBox, whose answer
 * returns through onDialogResult. The gallery route goes through the image picker (request 4128)
 * and the cropper before reaching the same dialog. Banner and native ads load alongside; the
 * native ad fills activity fields shared by all ad rows.
 */
package com.cysator.photoframelivewallpaper.UI;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nguyenhoanglam.imagepicker.activity.ImagePicker;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.cysator.photoframelivewallpaper.App;
import com.cysator.photoframelivewallpaper.Mgr.PrefMgr_;
import com.cysator.photoframelivewallpaper.R;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bg)
public class BGAct extends BaseAct {

    @ViewById
    RecyclerView mBgList;

    /**
     * Holds the image URI that awaits the dialog's answer. It is set before each AlertBox is
     * shown, cleared on cancel, and read on a background thread by setWallpaper.
     */
    String mPath;

    WallpaperManager mMgr;


    @Override
    public void onAfterViews() {
        super.onAfterViews();

        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        startAppAd = new StartAppAd(this);

        // Adds Default_bg_0 through Default_bg_11, twelve entries in all. Entry 0 is shown as the
        // "Select" row that opens the gallery.
        for (int i = 0; i <= 11; i++) {
            recyclerViewItems.add(String.format("file:///android_asset/imgs/back/Default_bg_%d.png", i));
        }
        // Must run after the twelve entries exist. It places markers at 0, 5, 10 and 15 for
        // sixteen rows, and the adapter's position arithmetic relies on that layout.
        addBannerAds();

        mMgr = WallpaperManager.getInstance(this);
        mBgList.setAdapter(new BGAdapter());

        findViewById(R.id.imageview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void freeAppClick(View view){
        if (nativeAd != null)
            nativeAd.sendClick(this);
    }


    /**
     * which is 0 for wallpaper and 1 for background, as sent by AlertBox; any other code does
     * nothing.
     */
    public void onDialogResult(int which, int resultCode){
        // A cancel clears the pending path so a stale value cannot be reused.
        if (resultCode != RESULT_OK){
            mPath = null;
            return;
        }

        switch (which){
            case 0:
                setWallpaper();
                break;
            case 1:
                // Stores the change flag and the new path in one apply(), so both are committed
                // together.
                mApp.mPrefMgr.edit().mBoxChange().put(true).mBgPath().put(mPath).apply();
                break;
        }
    }

    @Background
    void setWallpaper(){
        try {
            // Runs on a background thread through BGAct_, so waiting on get() does not block the
            // UI. Any exception while loading or setting the bitmap ends in the failure toast.
            Bitmap bitmap = App.creator(BGAct.this, mPath).get();
            mMgr.setBitmap(bitmap);
            showBGSuccess(true);
        } catch (Exception e) {
            showBGSuccess(false);
            e.printStackTrace();
        }
    }

    @UiThread
    void showBGSuccess(boolean success){
        // setWallpaper calls this from a background thread; BGAct_ reposts it to the UI thread,
        // where the Toast is shown.
        Toast.makeText(BGAct.this, success ? "Your background is set as home successfully" : "Your background is not set as home", Toast.LENGTH_SHORT).show();
    }

    // request code used when starting the image picker
    @OnActivityResult(4128)
    void onImageResult(Intent data, int resultcode) {
        // If the picker was cancelled, nothing changes and no dialog appears.
        if (resultcode != RESULT_OK) return;

        // Only the first image is used, which matches the picker's single mode. Its file path
        // becomes a file URI for the cropper.
        ArrayList<Image> images = data.getParcelableArrayListExtra("selectedImages");
        String filePath = images.get(0).getPath();
        Uri uri = Uri.fromFile(new File(filePath));
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    @OnActivityResult(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    void onCropResult(Intent data, int resultcode){
        if (resultcode == RESULT_OK) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            mPath = result.getUri().toString();
            // mPath now holds the cropped image's URI, so the dialog's choice applies to the crop,
            // not to the original.
            AlertBox_.builder().build().show(getSupportFragmentManager(), null);
        }
    }

    @Override
    protected void onResume() {
        // Resume any paused ads.
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView ad = (AdView) item;
                ad.resume();
            }
        }
        // mAdView is assigned in onAfterViews, which runs during onCreate, so it is set before
        // onResume reaches this line.
        mAdView.resume();
        startAppAd.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView ad = (AdView) item;
                ad.pause();
            }
        }
        mAdView.pause();
        startAppAd.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView ad = (AdView) item;
                ad.destroy();
            }
        }
        mAdView.destroy();

        super.onDestroy();
    }

    /**
     * Positions that are multiples of ITEMS_PER_AD are ad rows. Every other position shows the
     * recyclerViewItems entry at that same index.
     */
    class BGAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private static final int MENU_ITEM_VIEW_TYPE = 0;
        private static final int BANNER_AD_VIEW_TYPE = 1;

        @Override
        public int getItemViewType(int position) {
            // With sixteen rows, positions 0, 5, 10 and 15 are ads, which is exactly where
            // addBannerAds put its markers.
            return (position % ITEMS_PER_AD == 0) ? BANNER_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            switch (viewType) {
                case MENU_ITEM_VIEW_TYPE:
                    // Fall through.
                default:
                    // Unknown view types fall through to the image cell layout.
                    return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_bg_select, parent, false));
                case BANNER_AD_VIEW_TYPE:
                    return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case MENU_ITEM_VIEW_TYPE:
                    // fall through
                default:
                    Holder h = (Holder) holder;
                    App.creator(BGAct.this, recyclerViewItems.get(position).toString())
                            .into(h.mImgView);
                    // Position 1 holds Default_bg_0 and acts as the gallery entry.
                    if (position == 1){
                        h.mLabel.setText("Select");
                    }else{
                        // Subtracts the leading ad row and one for each earlier ad. For example,
                        // 6-1-1=4 and 11-1-2=8, which match the Default_bg_4 and Default_bg_8
                        // images shown at those rows.
                        h.mLabel.setText(String.format("Background %d", position - 1 - position / ITEMS_PER_AD));
                    }
                    break;
                case BANNER_AD_VIEW_TYPE:
                    Log.e("MainActivity", "exception3");
                    Log.e("MainActivity", "exception2");
                    // Each bind of an ad row starts a new native ad request. The result reaches
                    // nativeAdListener and fills whichever ad row views were created last.
                    if ( txtFreeApp!=null ) txtFreeApp.setText("Loading Ad...");
                    startAppNativeAd.loadAd(new NativeAdPreferences()
                                    .setAdsNumber(1)
                                    .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150)
                                    .setAutoBitmapDownload(true)
                                    .setPrimaryImageSize(2),
                            nativeAdListener);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return recyclerViewItems.size();
        }
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImgView;
        TextView mLabel;
        public Holder(View itemView) {
            super(itemView);
            mImgView = itemView.findViewById(R.id.mImgView);
            mLabel = itemView.findViewById(R.id.mLabel);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // map the adapter position back to a background index, skipping ad rows
            int position = mBgList.getChildAdapterPosition(v) - 1;
            // After the leading ad is removed, rows past the second or third ad still count one or
            // two ad rows. Adapter position 6 gives 5 then 4, and position 11 gives 10 then 8,
            // matching Default_bg_4 and Default_bg_8.
            if (position >= ITEMS_PER_AD*2-1){
                position -= 2;
            }else if (position >= ITEMS_PER_AD){
                position -= 1;
            }

            // Index 0 is the Select row, which opens the gallery picker instead of the dialog.
            if (position == 0){
                ImagePicker.create(BGAct.this)
                        .folderMode(true) // set folder mode (false by default)
                        .folderTitle("Folder") // folder selection title
                        .imageTitle("Tap to select") // image selection title
                        .single() // single mode
                        .showCamera(true) // show camera or not (true by default)
                        .imageDirectory("Camera") // directory name for captured image  ("Camera" folder by default)
                        .start(4128); // start image picker activity with request code

            }else{
                // Builds the same asset URI the list shows for this row, so the dialog acts on the
                // image that was tapped.
                mPath = String.format("file:///android_asset/imgs/back/Default_bg_%d.png", position);
                AlertBox_.builder().build().show(getSupportFragmentManager(), null);
            }
        }
    }

    StartAppAd startAppAd;

    /**
     * The label arithmetic and the thresholds in Holder.onClick assume this value together with
     * the four-marker layout.
     */
    public static final int ITEMS_PER_AD = 5;
    private AdView mAdView;
    /**
     * Holds asset URI strings and "ads" markers, and adapter positions index it directly.
     */
    private ArrayList<Object> recyclerViewItems = new ArrayList<>();

    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Holds the last native ad received; freeAppClick does nothing until it is set.
     */
    private NativeAdDetails nativeAd = null;
    private ImageView imgFreeApp = null;
    private TextView txtFreeApp = null;

    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
            // Each new ad holder overwrites these shared fields, so only the latest ad row's views
            // receive the native ad's image and title.
            imgFreeApp = view.findViewById(R.id.imgFreeApp);
            txtFreeApp = view.findViewById(R.id.txtFreeApp);
        }
    }

    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            // An empty result keeps any earlier ad, so the impression and the views then use the
            // previous one.
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }

            if (nativeAd != null) {
                nativeAd.sendImpression(BGAct.this);
                // The views are filled only if an ad row has already been created.
                if (imgFreeApp != null && txtFreeApp != null) {
                    imgFreeApp.setEnabled(true);
                    txtFreeApp.setEnabled(true);

                    imgFreeApp.setImageBitmap(nativeAd.getImageBitmap());
                    txtFreeApp.setText(nativeAd.getTitle());
                }
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if ( txtFreeApp!=null ) txtFreeApp.setText("Error while loading Native Ad");
        }
    };


    private void addBannerAds() {
        // The bound re-reads size after each insert, so a marker can also be appended at the end.
        // With twelve entries, inserts at 0, 5, 10 and 15 give sixteen rows.
        for (int i = 0; i <= recyclerViewItems.size(); i += ITEMS_PER_AD) {
            recyclerViewItems.add(i, "ads");
        }
    }
}
