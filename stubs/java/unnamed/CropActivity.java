/*
 * Stand-in for the image cropper library (not served in a registry): only the members this app
 * calls. Its crop screen crops nothing: it writes the source image to the destination in the
 * chosen format and quality, over the chosen background colour, and returns the destination.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getParcelableExtra(ImageCropper.EXTRA_SOURCE);
        Uri output = request.getParcelableExtra(ImageCropper.EXTRA_OUTPUT);
        Intent result = new Intent();
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image == null) {
                throw new IOException("Not an image: " + source);
            }
            Bitmap cropped = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cropped);
            canvas.drawColor(request.getIntExtra(ImageCropper.EXTRA_COLOR, Color.BLACK));
            canvas.drawBitmap(image, 0, 0, null);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(request.getStringExtra(ImageCropper.EXTRA_FORMAT));
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                cropped.compress(format, request.getIntExtra(ImageCropper.EXTRA_QUALITY, 100), out);
            }
            result.putExtra(ImageCropper.EXTRA_OUTPUT, output);
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            Log.e("CropActivity", "Cannot crop " + source, e);
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
