// Stand-in for shz's GalleryPickerCustomActivity: pick images of the Pictures folder and return their paths.
package com.shz.imagepicker.imagepicker.activity.customgallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GalleryImageAdapter;
import app.imagedialog.ActionClickListener;

import com.melmemex.software.pepsico_vb.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GalleryPickerCustomActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<File> images = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toPath())) {
            images = files.map(Path::toFile).filter(File::isFile).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            e.printStackTrace();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("Done");
        done.setOnClickListener(new ActionClickListener(1, this));
        RecyclerView list = new RecyclerView(this, null);
        list.setId(R.id.rv_gallery);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new GalleryImageAdapter(images));
        root.addView(done);
        root.addView(list);
        setContentView(root);
    }

    public void returnImages(List<File> images) {
        ArrayList<String> paths = new ArrayList<>();
        for (File image : images) paths.add(image.getAbsolutePath());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("images", paths));
        finish();
    }
}
