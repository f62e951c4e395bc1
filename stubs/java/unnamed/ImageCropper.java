/*
 * Stand-in for the image cropper library (not served in a registry): only the members this app
 * calls. Its crop screen crops nothing: it writes the source image to the destination in the
 * chosen format and quality, over the chosen background colour, and returns the destination.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public final class ImageCropper {
    public static final int REQUEST_CROP = 69;
    static final String EXTRA_SOURCE = "unnamed.ImageCropper.Source";
    static final String EXTRA_OUTPUT = "unnamed.ImageCropper.Output";
    static final String EXTRA_FORMAT = "unnamed.ImageCropper.Format";
    static final String EXTRA_QUALITY = "unnamed.ImageCropper.Quality";
    static final String EXTRA_COLOR = "unnamed.ImageCropper.BackgroundColor";

    private final Intent cropIntent = new Intent();

    private ImageCropper(Uri source, Uri destination) {
        cropIntent.putExtra(EXTRA_SOURCE, source);
        cropIntent.putExtra(EXTRA_OUTPUT, destination);
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    public ImageCropper withOptions(CropOptionsBuilder options) {
        cropIntent.putExtras(options.options);
        return this;
    }

    /** Opens the crop screen; its result comes back to the activity under REQUEST_CROP. */
    public void start(Activity activity) {
        cropIntent.setClass(activity, CropActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /** The cropped image's Uri from the crop screen's result, or null when it wrote none. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    public static final class CropOptionsBuilder {
        final Bundle options = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            options.putString(EXTRA_FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            options.putInt(EXTRA_QUALITY, quality);
        }

        public void setBackgroundColor(int color) {
            options.putInt(EXTRA_COLOR, color);
        }
    }
}
