/*
 * Shows a finished image that another screen left in a static bitmap, and offers saving it as a
 * PNG, setting it as wallpaper, sharing it, rating the app and sending feedback. onCreate chooses
 * the source bitmap from two boolean extras and keeps it in currentBitmap, which the wallpaper
 * action uses. Saving takes a different path: saveImageToDisk checks the storage permission, then
 * captureAndSave renders the ImageView again and passes that bitmap with a timestamp name to
 * saveBitmapToFile. The hasSavedToDisk flag stops later taps from writing another file once one
 * write has succeeded.
 */
package photovideo.dslreffect.activity;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import photovideo.dslreffect.R;
import photovideo.dslreffect.splash.MainActivity;
import photovideo.dslreffect.splash.MyCreationActivity;

import unnamed.AdHelper;

public class SaveImageActivity extends Activity {


    /**
     * Set in onCreate to Image_ plus the opening time in the pattern MM-dd-yy HH-mm-ss, followed
     * by .jpg.
     */
    public static String savedFileName;
    /**
     * The bitmap handed over by the opening screen; setaswallpaper uses it as it is, not the view
     * rendering.
     */
    Bitmap currentBitmap;
    ImageView imageView;
    Boolean isSaved;
    CharSequence dateText;
    /**
     * Becomes true only after a write succeeds; while it is true, later save taps skip the write
     * and still report success.
     */
    Boolean hasSavedToDisk;
    String albumName = "Photo_blur_booth";
    String feedbackEmail = "feedback@app.example";


    // Returns true once the image is written.
    private boolean captureAndSave() {

        // Measuring with UNSPECIFIED specs and rebuilding the drawing cache renders what the
        // ImageView currently draws, so the saved file is the view's output rather than
        // currentBitmap.
        imageView = (ImageView) findViewById(R.id.ivFinalImage);
        imageView.setDrawingCacheEnabled(true);
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        imageView.buildDrawingCache(true);
        // createBitmap copies the cache because disabling the cache on the next line discards it.
        Bitmap b = Bitmap.createBitmap(imageView.getDrawingCache());
        imageView.setDrawingCacheEnabled(false);

        // Names have one-second precision and use the 24-hour clock (HH), so the name reads
        // Image_MM-dd-yy HH-mm-ss.
        String fname = "Image_" + DateFormat.format("MM-dd-yy HH-mm-ss", new Date().getTime()).toString();

        File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/");
        myDir.mkdirs();

        // Any exception from the write is printed and turned into false, which leaves
        // hasSavedToDisk false so the next tap tries again.
        try {
            saveBitmapToFile(fname, b);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * Writes the bitmap as PNG to a folder named after the app in public external storage, and
     * appends .png to fname.
     */
    public void saveBitmapToFile(String fname, Bitmap bitmap) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(getString(R.string.app_name));
        // The result of mkdirs is ignored; if the folder is still missing, opening the stream
        // throws FileNotFoundException, which is an IOException.
        dir.mkdirs();
        FileOutputStream os = new FileOutputStream(new File(dir, fname + ".png"));
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
        } catch (Exception e) {
            // Wrapping the exception keeps IOException as the only checked exception callers must
            // handle.
            throw new IOException(e);
        } finally {
            // Closing in finally releases the file even when compress or flush fails.
            os.close();
        }
    }


    // Returns true only when writing is already allowed; otherwise asks for the permission.
    public boolean requestStoragePermission() {
        boolean hasPermission = false;

        // Below API 23, permissions are granted at install, so this returns true without checking.
        // When it shows the prompt it returns false at once, and the save runs only on a later tap
        // after the grant.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SaveImageActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            hasPermission = true;
        }

        return hasPermission;
    }


    /**
     * CLEAR_TOP with SINGLE_TOP removes the screens above an existing MainActivity and reuses that
     * instance; finish then closes this screen as well.
     */
    public void backToHomeScreen(View view) {
        Intent intent = new Intent(SaveImageActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    public void backToPrevious(View view) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_image);

        imageView = (ImageView) findViewById(R.id.ivFinalImage);
        Intent intent = getIntent();

        // Touch takes priority if both extras are set; with neither set, the bitmap selected in
        // the creations list is shown.
        boolean isFromTouch = intent.getBooleanExtra("isFromTouchBlurActivity", false);
        boolean isFromWallpaper = intent.getBooleanExtra("isFromWallpaperActivity", false);


        if (isFromTouch) {
            imageView.setImageBitmap(TouchBlurActivity.resultBitmap);
            currentBitmap = TouchBlurActivity.resultBitmap;
        } else if (isFromWallpaper) {
            imageView.setImageBitmap(WallpaperBlurActivity.sharedBitmap);
            currentBitmap = WallpaperBlurActivity.sharedBitmap;
        } else {
            imageView.setImageBitmap(MyCreationActivity.selectedBitmap);
            currentBitmap = MyCreationActivity.selectedBitmap;
        }

        // Each new instance starts unsaved, so its first permitted save tap writes a file.
        hasSavedToDisk = false;
        isSaved = false;

        dateText = DateFormat.format("MM-dd-yy HH-mm-ss", new Date().getTime());
        savedFileName = "Image_" + dateText.toString() + ".jpg";
    }

    public void onFeedbackClick(View view) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + feedbackEmail));
        startActivity(emailIntent);
    }

    /**
     * With permission, writes at most once per instance and shows the outcome; without it, only
     * the permission prompt appears.
     */
    public void saveImageToDisk(View view) {

        if (requestStoragePermission()) {
            isSaved = true;
            if (!hasSavedToDisk) {
                hasSavedToDisk = captureAndSave();
            }
            final Toast toast = Toast.makeText(getApplicationContext(), hasSavedToDisk ? "Image Saved" : "Image not saved", Toast.LENGTH_SHORT);
            toast.show();
            // The toast is cancelled after 500 ms, well before its short duration would end.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 500);
        }
    }


    /**
     * If setBitmap throws IOException, the stack trace is printed and no toast appears.
     */
    public void setaswallpaper(View view) {
        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(getApplicationContext());
        try {
            myWallpaperManager.setBitmap(currentBitmap);
            Toast.makeText(SaveImageActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void shareImage(View view) {
        try {

            Toast.makeText(getApplicationContext(), "Share Image", Toast.LENGTH_SHORT).show();
            Intent share = new Intent();
            // Shares the file at AdHelper.savedImagePath as a file URI; any exception while
            // building or starting the chooser is logged under the tag Exception.
            Uri imageUri = Uri.fromFile(new File(AdHelper.savedImagePath));

            share.setAction(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            Intent chooser = Intent.createChooser(share,
                    "Share image using");
            startActivity(chooser);

        } catch (Exception e) {
            Log.i("Exception", e.getMessage().toString());
        }
    }


    /**
     * Tries the market scheme first; when no activity handles it, ActivityNotFoundException
     * switches to the store's web page for the same package.
     */
    public void showRateUs(View view) {

        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


}
