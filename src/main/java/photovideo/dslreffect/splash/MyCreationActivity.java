/*
 * Shows the PNG images found in the public external folder named by the app_name string in a grid,
 * newest first, and opens the tapped one on SaveImageActivity. onCreate builds the file list once
 * and sorts it, and the inner adapter and the click listener both index that same list by grid
 * position. Before starting the result screen, a tap decodes the file into the static
 * selectedBitmap and records its path in AdHelper.savedImagePath. SaveImageActivity reads both
 * values when it is created, so they must be set before startActivity.
 */
package photovideo.dslreffect.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import photovideo.dslreffect.R;
import photovideo.dslreffect.activity.SaveImageActivity;

import unnamed.AdHelper;

/**
 * Lists the images the editors saved, newest first. Tapping one shows it on the result screen.
 */
public class MyCreationActivity extends Activity {

    /** The image tapped here, for SaveImageActivity to show. */
    public static Bitmap selectedBitmap;
    /**
     * Filled and sorted once in onCreate; position n in the grid is element n here, for both the
     * adapter and the click listener.
     */
    ArrayList<File> savedImages = new ArrayList<>();
    GridView creationGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation);
        creationGrid = (GridView) findViewById(R.id.creationGrid);

        // listFiles returns null when the folder is missing or cannot be read. The filter keeps
        // regular files whose names end in ".png", and the match is case-sensitive, so "A.PNG" is
        // left out.
        File[] files = Environment.getExternalStoragePublicDirectory(getString(R.string.app_name)).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().endsWith(".png");
            }
        });
        // With no folder the list stays empty, so the adapter reports 0 cells instead of failing.
        if (files != null) {
            savedImages.addAll(Arrays.asList(files));
        }
        // Compares second against first to get newest first. For A (modified 1000) and B (modified
        // 2000), Long.compare(2000, 1000) is 1, so A sorts after B. Long.compare avoids the
        // overflow that subtracting two longs could cause.
        Collections.sort(savedImages, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });

        // The adapter is attached after sorting so that cell positions follow the sorted order.
        creationGrid.setAdapter(new CreationAdapter());
        creationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File image = savedImages.get(position);
                // Decodes the file at full size; the result is null if the file cannot be decoded.
                selectedBitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
                // The result screen shares the file it shows.
                AdHelper.savedImagePath = image.getAbsolutePath();
                startActivity(new Intent(MyCreationActivity.this, SaveImageActivity.class));
            }
        });
    }

    class CreationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return savedImages.size();
        }

        @Override
        public Object getItem(int position) {
            return savedImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell already has its size and scale type, so only a new cell gets them.
            // The bitmap is set on every call because a reused cell still holds another file's
            // image.
            ImageView thumbnail = (ImageView) convertView;
            if (thumbnail == null) {
                thumbnail = new ImageView(MyCreationActivity.this);
                // Square cells, three to the screen's width.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                // The width fills the column and the height is a third of the screen width: a 1080
                // px wide screen gives cells 360 px high.
                thumbnail.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 4 decodes a quarter of the width and height, a sixteenth of the
            // pixels: a 1080x1920 image loads as 270x480.
            options.inSampleSize = 4;
            thumbnail.setImageBitmap(BitmapFactory.decodeFile(savedImages.get(position).getAbsolutePath(), options));
            return thumbnail;
        }
    }
}
