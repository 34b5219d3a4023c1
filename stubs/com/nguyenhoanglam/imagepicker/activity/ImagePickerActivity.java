/*
 * Shows every png and jpg found under Pictures and DCIM, folders searched in sorted order, as one
 * flat list; a tap returns that path as a one-item "selectedImages" list.
 */
package com.nguyenhoanglam.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Replacement for the image picker's screen (see ImagePicker): a list of the image files found. A tap
 * returns RESULT_OK with "selectedImages", a list holding that image; back returns RESULT_CANCELED.
 */
public class ImagePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        final ArrayList<String> paths = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), paths);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), paths);

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Image> images = new ArrayList<>();
            images.add(new Image(paths.get(position)));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", images));
            finish();
        });
        setContentView(list);
    }

    private static void collect(File folder, ArrayList<String> paths) {
        File[] files = folder.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, paths);
            } else if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g)")) {
                paths.add(file.getPath());
            }
        }
    }
}
