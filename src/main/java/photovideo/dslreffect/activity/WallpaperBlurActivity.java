/*
 * An Android screen that fits a chosen image into the space between its top and bottom bars and
 * blurs it, either with a RenderScript Gaussian blur or a block mosaic. The user can keep a sharp
 * circle or a full-length band that follows a finger and grows or shrinks with a pinch. Each frame
 * draws the blurred bitmap onto an off-screen canvas whose bitmap the ImageView shows, then paints
 * the sharp shape over it using a soft-edged paint whose shader is an unblurred copy. onCreate
 * only posts setup tasks, so every handler depends on InitViewsTask having built the views,
 * bitmaps and paints. Save writes what the ImageView draws as a PNG under public storage and opens
 * SaveImageActivity; Album sends a new image through the cropper and relaunches this screen.
 */
package photovideo.dslreffect.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import photovideo.dslreffect.R;
import photovideo.dslreffect.splash.MainActivity;

import unnamed.ImageCropper;
import unnamed.AdHelper;

/**
 * The activity is its own click listener for the toolbar icons and its own touch listener for the
 * image; InitViewsTask wires both through the context field.
 */
public class WallpaperBlurActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
   /**
    * Static, so the last released slider value outlives this instance and is restored into the
    * slider and into seekProgress when the screen is opened again.
    */
   public static int savedBlurProgress = 10;
   /**
    * Gaussian radius or mosaic block size, depending on blurType. blurBitmap clamps it in place,
    * so after a slider release at 40 it holds 25.
    */
   public static int blurRadius = 10;
   /**
    * Set to the saved bitmap just before SaveImageActivity is started.
    */
   public static Bitmap sharedBitmap;
   Uri cacheUri;
   String cacheFileName = "SampleCropImage.jpeg";
   ImageView backButton, saveButton, croppedImageView, resetButton,
         blurButton, bandButton, circleButton, albumButton, rotateButton, normalButton, mosaicButton;
   Intent launchIntent;
   Context context;
   Bitmap originalBitmap, blurredBitmap, sourceBitmap;
   Canvas overlayCanvas;
   private Matrix overlayMatrix = new Matrix();
   private Paint blurPaint, strokePaint;
   private BitmapShader blurShader;
   float imageNewWidth, imageNewHeight, bottomBarHeight, topBarHeight;
   LinearLayout bottomBar;
   SeekBar blurSeekBar;
   RelativeLayout topBar, photoClickLayout, blurTypeLayout;
   /**
    * editMode 0 blurs the whole image, 1 keeps a sharp circle, 2 keeps a sharp band; blurType 1 is
    * Gaussian, 2 is mosaic; bandOrientation 1 is a horizontal band, 2 a vertical one.
    */
   int editMode = 0, blurType = 1, circleRadius = 100, bandOrientation = 1;
   /**
    * 0 or 1 means a single finger drags the shape, 2 means a pinch is resizing it.
    */
   int touchMode = 0;
   float lastFingerDistance = 1;
   private float touchX = 200;
   private float touchY = 200;

   /* (non-Javadoc)
    * @see android.app.Activity#onBackPressed()
    */
   @Override
   public void onBackPressed() {
      // The default finish is skipped; the screen stays until the user confirms in the dialog.
      confirmStartOver(context);
   }

   /**
    * Euclidean distance between the first two pointers, or 0 with a single pointer; fingers at
    * (0,0) and (30,40) give 50.
    */
   private float getFingerDistance(MotionEvent event) {
      if (event.getPointerCount() <= 1) {
         return 0;
      }

      float x = event.getX(0) - event.getX(1);
      float y = event.getY(0) - event.getY(1);

      return (float) Math.sqrt(x * x + y * y);
   }

   /**
    * A new listener each time; seekProgress lives on the activity, so replacing the listener loses
    * nothing.
    */
   private void setupSeekBar() {
      blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener());
   }

   private void initViews() {
      bottomBar = (LinearLayout) findViewById(R.id.llBottomBar);
      topBar = (RelativeLayout) findViewById(R.id.llTopBar);
      photoClickLayout = (RelativeLayout) findViewById(R.id.layoutOnPhotoClick);
      // Heights are only known after layout, so both reads are posted; this one is queued first
      // because the setup task's image sizing subtracts bottomBarHeight.
      bottomBar.post(new BottomBarHeightTask());
      topBar.post(new InitViewsTask());
   }

   /**
    * Redraws a whole frame: the blurred image first, which also erases the shape at its old
    * position, then the sharp shape at (x, y). radius sizes only the circle; the band uses
    * bandHalfWidth.
    */
   private void drawBlurOverlay(float x, float y, int radius) {
      // overlayCanvas is never transformed in this code, so the inverse is identity and shader
      // pixels line up with canvas pixels, keeping the sharp region registered with the blurred
      // one underneath.
      overlayCanvas.getMatrix().invert(overlayMatrix);
      blurShader.setLocalMatrix(overlayMatrix);
      overlayCanvas.drawBitmap(blurredBitmap, 0, 0, null);
      // In editMode 0 only the blurred image is drawn.
      if (editMode == 1) {
         overlayCanvas.drawCircle(x, y, radius, blurPaint);
         overlayCanvas.drawCircle(x, y, radius, strokePaint);
      } else if (editMode == 2) {
         if (bandOrientation == 2) {
            // Vertical band: full image height, 2 * bandHalfWidth wide, centred on x.
            overlayCanvas.drawRect(x - bandHalfWidth, 0, x + bandHalfWidth,
                  sourceBitmap.getHeight(), blurPaint);
            overlayCanvas.drawRect(x - bandHalfWidth, 0, x + bandHalfWidth,
                  sourceBitmap.getHeight(), strokePaint);
         } else if (bandOrientation == 1) {
            // Horizontal band: full image width, 2 * bandHalfWidth tall, centred on y.
            overlayCanvas.drawRect(0, y - bandHalfWidth,
                  sourceBitmap.getWidth(), y + bandHalfWidth, blurPaint);

            overlayCanvas.drawRect(0, y - bandHalfWidth,
                  sourceBitmap.getWidth(), y + bandHalfWidth, strokePaint);
         }
      }
   }


   /**
    * Half the band's thickness; a pinch moves it in 2 px steps between 60 and 300.
    */
   float bandHalfWidth = 100;

   class CancelDialogListener implements
         DialogInterface.OnClickListener {
      public void onClick(DialogInterface dialog, int id) {
         dialog.cancel();
      }
   }

   /**
    * Relaunches this screen with the image URI as intent data; InitViewsTask reads it back from
    * getIntent(). CLEAR_TOP clears any activities above an existing instance.
    */
   public static void start(Context context, Uri uri) {
      Intent intent = new Intent(context, WallpaperBlurActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.setData(uri);
      context.startActivity(intent);
   }

   /**
    * Handles the cropper's result. Null data is ignored silently; data without an output URI shows
    * a toast.
    */
   private void handleImageIntent(Intent data) {
      if (data != null) {
         Uri uri = ImageCropper.getOutput(data);
         if (uri != null) {
            start(this, uri);
            Log.v("uriString", uri.toString());

         } else {
            Toast.makeText(this, "cannot retrieve selected image",
                  Toast.LENGTH_SHORT).show();
         }
      }
   }

   /**
    * Crops srcUri into cacheUri, the same file in the cache directory every time, as a
    * full-quality PNG on black; onActivityResult passes the CROP_REQUEST result to
    * handleImageIntent.
    */
   private void cropImage(Uri srcUri) {
      ImageCropper builder = ImageCropper.of(srcUri, cacheUri);
      ImageCropper.CropOptionsBuilder options = new ImageCropper.CropOptionsBuilder();
      options.setCompressionFormat(Bitmap.CompressFormat.PNG);
      options.setCompressionQuality(100);
      options.setBackgroundColor(Color.BLACK);
      builder.withOptions(options).start(this);
   }

   // Returns true once the image is written and the result screen opened.
   private boolean saveImage() {
      // The interstitial is requested before any saving work starts.
      AdHelper.showInterstitial(this, AdHelper.interstitialAd);

      croppedImageView.setDrawingCacheEnabled(true);
      croppedImageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

      // The saved image is what the ImageView draws, i.e. the current overlay frame at its
      // on-screen size.
      croppedImageView.buildDrawingCache(true);
      Bitmap b = Bitmap.createBitmap(croppedImageView.getDrawingCache());
      croppedImageView.setDrawingCacheEnabled(false); // clear drawing cache

      long dateTaken = new Date().getTime();
      // Names are month-day-year hour-minute-second, so two saves within the same second open the
      // same file name.
      String filename = "Image_" + DateFormat.format("MM-dd-yy HH-mm-ss", dateTaken).toString();

      File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+getString(R.string.app_name)+"/");
	  f.mkdirs();
	
      try {
      	// Any exception while writing, including failure to open the file, makes this return
      	// false, and onClick then shows "Image not saved".
      	saveBitmapToFile(filename, b);
     	// Set only after the write succeeds.
     	sharedBitmap=b;
     	Intent intent=new Intent(WallpaperBlurActivity.this, SaveImageActivity.class);
     	intent.putExtra("isFromWallpaperActivity",true);
     	startActivity(intent);
     	return true;

      } catch (Exception e) {
		e.printStackTrace();
		return false;
	}
   }

   /**
    * Progress is recorded while dragging but applied only when the thumb is released, so the blur
    * runs once per drag.
    */
   class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {

      public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
         seekProgress = progress;
      }

      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      /**
       * Mirrors drawBlurOverlay inline. A progress of 0 shows the source unblurred in either mode;
       * Gaussian values above 25 are clamped by blurBitmap, while mosaic uses the raw value, so
       * releasing at 10 gives 10 px blocks, unlike the Mosaic button's 15.
       */
      public void onStopTrackingTouch(SeekBar seekBar) {
         savedBlurProgress = seekProgress;
         if (blurType == 1) {
            blurRadius = seekProgress;
            if (blurRadius == 0)
               blurredBitmap = sourceBitmap;
            else
               blurredBitmap = blurBitmap(sourceBitmap);
         } else {
            blurRadius = seekProgress;
            if (blurRadius == 0)
               blurredBitmap = sourceBitmap;
            else
               blurredBitmap = pixelate(sourceBitmap, blurRadius);
         }
         if (editMode == 1) {
            overlayCanvas.getMatrix().invert(overlayMatrix);
            blurShader.setLocalMatrix(overlayMatrix);
            overlayCanvas.drawBitmap(blurredBitmap, 0, 0, null);

            overlayCanvas.drawCircle(touchX, touchY, circleRadius, blurPaint);
            overlayCanvas.drawCircle(touchX, touchY, circleRadius, strokePaint);
         } else if (editMode == 2) {
            overlayCanvas.getMatrix().invert(overlayMatrix);
            blurShader.setLocalMatrix(overlayMatrix);
            overlayCanvas.drawBitmap(blurredBitmap, 0, 0, null);

            if (bandOrientation == 2) {
               overlayCanvas.drawRect(touchX - bandHalfWidth, 0, touchX
                     + bandHalfWidth, sourceBitmap.getHeight(), blurPaint);
               overlayCanvas.drawRect(touchX - bandHalfWidth, 0, touchX
                     + bandHalfWidth, sourceBitmap.getHeight(), strokePaint);

            } else if (bandOrientation == 1) {
               overlayCanvas.drawRect(0, touchY - bandHalfWidth,
                     sourceBitmap.getWidth(), touchY + bandHalfWidth, blurPaint);
               overlayCanvas.drawRect(0, touchY - bandHalfWidth,
                     sourceBitmap.getWidth(), touchY + bandHalfWidth,
                     strokePaint);
            }
         } else {
            // Whole-image mode has no shape to draw.
            overlayCanvas.drawBitmap(blurredBitmap, 0, 0, null);
         }
         // The canvas draws into the bitmap the ImageView already shows, so invalidating is enough
         // to display it.
         croppedImageView.invalidate();
      }
   }

   /**
    * Initialised from the static value when the instance is created, so a relaunched screen starts
    * from the last released position.
    */
   int seekProgress = savedBlurProgress;

   class BottomBarHeightTask implements Runnable {
      public void run() {
         bottomBarHeight = bottomBar.getHeight();
         Log.e("TEST", "Layout width : " + bottomBarHeight);
      }
   }

   /**
    * Runs after layout. Measures the top bar, looks up views, decodes the launch image, builds the
    * fitted bitmaps, canvas and paints, and finally selects normal blur. Handlers that use these
    * fields rely on this having run.
    */
   class InitViewsTask implements Runnable {
      @TargetApi(Build.VERSION_CODES.FROYO)
	public void run() {
         topBarHeight = topBar.getHeight();
         Log.e("TEST", "Layout height : " + topBarHeight);
         backButton = (ImageView) findViewById(R.id.imvIconBack);
         saveButton = (ImageView) findViewById(R.id.imvIconSave);
         albumButton = (ImageView) findViewById(R.id.ivAlbum);
         bandButton = (ImageView) findViewById(R.id.imvIconBand);
         blurButton = (ImageView) findViewById(R.id.imvIconBlur);
         circleButton = (ImageView) findViewById(R.id.imvIconCircle);
         resetButton = (ImageView) findViewById(R.id.imvIconReset);
         normalButton = (ImageView) findViewById(R.id.imvBlurNormal);
         mosaicButton = (ImageView) findViewById(R.id.imvBlurMosaic);
         rotateButton = (ImageView) findViewById(R.id.imvIconRotate);
         blurTypeLayout = (RelativeLayout) findViewById(R.id.rlBlurType);

         blurSeekBar = (SeekBar) findViewById(R.id.sbAlphaSize);
         // Set before the listener is attached.
         blurSeekBar.setProgress(savedBlurProgress);
         setupSeekBar();

         croppedImageView = (ImageView) findViewById(R.id.imvCroppedImage);

         Uri uri = launchIntent.getData();

         // Clearing first makes the next call reload even when the URI equals the one already
         // shown.
         croppedImageView.setImageURI(null);
         croppedImageView.setImageURI(uri);
         // The launch URI must decode to a BitmapDrawable here.
         Bitmap bitmap = ((BitmapDrawable) croppedImageView.getDrawable())
               .getBitmap();

         // Two independent fitted, mutable ARGB_8888 copies: sourceBitmap feeds blur and mosaic,
         // originalBitmap feeds the sharp-region shader and Reset.
         sourceBitmap = fitBitmapToDisplay(bitmap).copy(Bitmap.Config.ARGB_8888, true);
         originalBitmap = fitBitmapToDisplay(bitmap).copy(Bitmap.Config.ARGB_8888,true);

         // Same size as the fitted image, so canvas coordinates equal fitted-bitmap pixels; touch
         // coordinates are used in this space directly.
         Bitmap overlayCanvasBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
               sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

         overlayCanvas = new Canvas(overlayCanvasBitmap);

         // Uses the current static blurRadius: 10 on first use, otherwise whatever was last
         // stored.
         blurredBitmap = blurBitmap(sourceBitmap);
         overlayCanvas.drawBitmap(blurredBitmap, 0, 0, null);

         croppedImageView.setImageBitmap(overlayCanvasBitmap);
         // The touch listener sits on the image view only; onTouch switches on that view's id.
         croppedImageView.setOnTouchListener((View.OnTouchListener) context);

         strokePaint = new Paint();
         strokePaint.setDither(true);
         strokePaint.setColor(Color.TRANSPARENT);
         strokePaint.setAntiAlias(true);
         strokePaint.setStrokeWidth(3);
         // The shader draws originalBitmap pixels where blurPaint fills, so each circle or band
         // shows the unblurred image.
         blurShader = new BitmapShader(originalBitmap, Shader.TileMode.REPEAT,
               Shader.TileMode.REPEAT);

         blurPaint = new Paint();
         blurPaint.setColor(Color.WHITE);
         blurPaint.setStyle(Paint.Style.FILL_AND_STROKE);
         // A 100 px normal mask blur feathers the shape's edge so the sharp area fades into the
         // blurred one.
         blurPaint.setMaskFilter(new BlurMaskFilter(100, BlurMaskFilter.Blur.NORMAL));
         blurPaint.setShader(blurShader);

         // Mask filters such as BlurMaskFilter are not rendered by hardware acceleration on older
         // Android versions, so the image view draws in a software layer; layer types exist from
         // API 11.
         if (Build.VERSION.SDK_INT >= 11) {
            croppedImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
         }

         circleButton.setOnClickListener((View.OnClickListener) context);
         blurButton.setOnClickListener((View.OnClickListener) context);
         bandButton.setOnClickListener((View.OnClickListener) context);
         resetButton.setOnClickListener((View.OnClickListener) context);
         albumButton.setOnClickListener((View.OnClickListener) context);
         rotateButton.setOnClickListener((View.OnClickListener) context);
         saveButton.setOnClickListener((View.OnClickListener) context);
         backButton.setOnClickListener((View.OnClickListener) context);
         normalButton.setOnClickListener((View.OnClickListener) context);
         mosaicButton.setOnClickListener((View.OnClickListener) context);

         // Runs the Normal case: selects Gaussian blur, reblurs with the slider value and draws
         // the first frame.
         normalButton.performClick();
      }
   }

   /**
    * Gaussian-blurs bmp with a fresh RenderScript context on each call, clamping the shared
    * blurRadius to 1..25 before use; the result matches bmp's size.
    */
   @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public Bitmap blurBitmap(Bitmap bmp) {
      //Output bitmap created from the bitmap we want to blur
      Bitmap outBitmap = Bitmap.createBitmap(bmp);

      // Element.U8_4 is four 8-bit channels, matching the ARGB_8888 bitmaps passed in.
      if (null != bmp) {
         //Instantiate a new Renderscript
         RenderScript rs = RenderScript.create(this);

         //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
         Allocation allIn = Allocation.createFromBitmap(rs, bmp);
         Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

         //Create an Intrinsic Blur Script using the Renderscript
         ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur
               .create(rs, Element.U8_4(rs));
         //Set the radius of the blur, limited to 1..25
         if (blurRadius > 25)
            blurRadius = 25;
         if (blurRadius < 1)
            blurRadius = 1;
         theIntrinsic.setRadius(blurRadius);

         //Perform the Renderscript
         theIntrinsic.setInput(allIn);
         // Runs the blur over every pixel of allIn, writing into allOut.
         theIntrinsic.forEach(allOut);

         //Copy the final bitmap created by the out Allocation to the outBitmap
         allOut.copyTo(outBitmap);

         // Each call releases its allocations, script and context, since every call creates its
         // own.
         allIn.destroy();
         allOut.destroy();
         theIntrinsic.destroy();
         rs.destroy();
      }
      return outBitmap;
   }

   /**
    * Scales image to the size computeImageSize picks for the area left between the bars. With a
    * 2000x3000 image, a 1080x1920 display and bars of 150 and 200, the area is 1080x1560, the
    * target 973x1460 and the scales 0.4865 and about 0.4867.
    */
   public Bitmap fitBitmapToDisplay(Bitmap image) {
      int mainImageWidth = image.getWidth();
      int mainImageHeight = image.getHeight();
      Display display = getWindowManager().getDefaultDisplay();
      float displayWidth = display.getWidth();
      // The extra 10 px keeps the image off the bars.
      float currentDisplayHeight = display.getHeight() - topBarHeight
            - bottomBarHeight - 10;

      computeImageSize(mainImageWidth, mainImageHeight, displayWidth,
            currentDisplayHeight);
      // computeImageSize truncates to whole pixels, so the two factors can differ slightly and the
      // aspect ratio is kept only approximately.
      float scaleWidth = imageNewWidth / mainImageWidth;
      float scaleHeight = imageNewHeight / mainImageHeight;
      Log.e("mainImageWidth", " " + mainImageWidth + " mainImageHeight"
            + mainImageHeight + " displayWidth" + displayWidth
            + " currentDisplayHeight" + currentDisplayHeight
            + " imageNewWidth " + imageNewWidth + " imageNewHeight "
            + imageNewHeight);

      Matrix matrix = new Matrix();
      matrix.reset();
      // Filtering is on, giving a smoothed resample instead of nearest-pixel scaling.
      matrix.postScale(scaleWidth, scaleHeight);
      Bitmap resizedBitmap = Bitmap.createBitmap(image, 0, 0, mainImageWidth,
            mainImageHeight, matrix, true);
      return resizedBitmap;
   }

   /**
    * Builds a mosaic of pixelSize squares, each filled with the colour of the source pixel at its
    * top-left corner. pixelSize must be above 0; every caller here passes 0 only on paths that
    * skip this method.
    */
   public Bitmap pixelate(Bitmap source, int pixelSize) {
      int width = source.getWidth();
      int height = source.getHeight();
      Bitmap pixelBitmap = Bitmap.createBitmap(width, height,
            Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(pixelBitmap);
      // Rounding up covers a partial last row and column; width 100 with size 15 gives 7 columns,
      // the last spanning x 90 to 100.
      int columns = (int) Math.ceil((float) width / pixelSize);
      int rows = (int) Math.ceil((float) height / pixelSize);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      for (int col = 0; col < columns; col++) {
         for (int row = 0; row < rows; row++) {
            // col < columns guarantees col * pixelSize < width, so the sampled point is always
            // inside the source.
            int pixelColor = source.getPixel((col * pixelSize),
                  (row * pixelSize));
            // Edge blocks are clipped to the bitmap bounds.
            int endX = (col * pixelSize) + pixelSize;
            endX = (endX > width) ? width : endX;
            int endY = (row * pixelSize) + pixelSize;
            endY = (endY > height) ? height : endY;
            Rect rect = new Rect((col * pixelSize), (row * pixelSize), endX,
                  endY);
            paint.setColor(pixelColor);
            canvas.drawRect(rect, paint);
         }
      }
      canvas.save();
      return pixelBitmap;
   }

   // Computes the image size that fits into the given display area
   public void computeImageSize(float mainW, float mainH, float displayW,
         float displayH) {
      // Portrait images (width < height) are handled here. Both sides too big: height becomes the
      // area height minus a further 100 px and width follows the ratio; only width too big: width
      // fits the area; both fit: size kept; only height too big: height is area minus 100. Ties
      // fall into the first branch that matches.
      if (mainW < mainH) {
         if (mainW >= displayW && mainH >= displayH) {
            imageNewHeight = displayH - 100;
            imageNewWidth = (int) ((double) mainW * (double) (imageNewHeight / mainH));
            // A wide portrait image is fitted to the display width instead.
            if (imageNewWidth > displayW) {
               imageNewWidth = displayW;
               imageNewHeight = (int) (mainH * ((double) imageNewWidth / mainW));
            }
            Log.e("imageNewWidth", " " + imageNewWidth + " imageNewHeight"
                  + imageNewHeight);
            Log.e("test3", "1" + imageNewHeight);
         } else if (mainW >= displayW && mainH <= displayH) {
            imageNewWidth = displayW;

            imageNewHeight = (int) (mainH * ((double) imageNewWidth / mainW));
            Log.e("test3", "test2" + imageNewHeight);
         } else if (mainW <= displayW && mainH <= displayH) {
            imageNewHeight = mainH;
            imageNewWidth = mainW;
            Log.e("test3", "test3" + imageNewHeight);
         }

         else if (mainW <= displayW && mainH >= displayH) {

            imageNewHeight = displayH - 100;
            imageNewWidth = (int) (mainW * ((double) imageNewHeight / mainH));

            Log.e("test3", "test4" + imageNewHeight);
         }

      } else if (mainW < mainH) {
         imageNewWidth = mainW;
         imageNewHeight = mainH;
      } else if (mainW >= displayW && mainH >= displayH) {
         imageNewWidth = displayW;
         imageNewHeight = (int) (mainH / 100 * (imageNewWidth / (mainW / 100.0)));
         Log.e("1", "1" + imageNewHeight);
      } else if (mainW <= displayW && mainH >= displayH) {
         imageNewHeight = displayH;
         imageNewWidth = (int) (mainW * ((double) imageNewHeight / mainH));
         Log.e("test2", "test2" + imageNewHeight);
      } else if (mainW <= displayW && mainH <= displayH) {
         imageNewWidth = mainW;
         imageNewHeight = mainH;
         Log.e("1", "test3" + imageNewHeight);
      } else if (mainW >= displayW && mainH <= displayH) {
         imageNewWidth = displayW;
         imageNewHeight = (int) (mainH / 100 * (imageNewWidth / (mainW / 100.0)));
         Log.e("1", "test4" + imageNewHeight);
      }
   }

   /**
    * Shared by the back key and the back icon. Only Yes leaves; it sets MainActivity.configured to
    * 2 and opens MainActivity.
    */
   public void confirmStartOver(final Context context) {
   	
   	AlertDialog.Builder builder = new AlertDialog.Builder(context);
   	builder.setTitle("Warning");
   	// Not cancelable, so the dialog closes only through its two buttons.
   	builder.setMessage("All unsaved Changes will be lost!!! Do you really want to start over again?")
   			.setCancelable(false).setPositiveButton("Yes",
   					new DialogInterface.OnClickListener() {
   						public void onClick(DialogInterface dialog, int id) {
   							MainActivity.configured = 2;
   							Intent intent = new Intent(context,
   									MainActivity.class);
   							// CLEAR_TOP finishes any activities above an existing MainActivity in
   							// the task, this screen among them.
   							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
   							startActivity(intent);
   						}
   					}).setNegativeButton("No", new CancelDialogListener());
   	AlertDialog dialog = builder.create();

   	dialog.show();
   }
      
   /**
    * The path is recorded in AdHelper.savedImagePath before the bitmap is written. Any failure
    * while compressing is rethrown as an IOException with its cause, and the file is closed.
    */
   public void saveBitmapToFile(String filename, Bitmap b) throws IOException {
      // The directory is the public external-storage folder named after the app; mkdirs just
      // returns false when it already exists.
      File dir = Environment.getExternalStoragePublicDirectory(getString(R.string.app_name));
      dir.mkdirs();
      // The stream is opened before the try, so a failure to open propagates unwrapped and the
      // path is not recorded.
      FileOutputStream fOut = new FileOutputStream(new File(dir, filename + ".png"));
   AdHelper.savedImagePath = dir+"/"+filename+".png";
      try {
         b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
         fOut.flush();

      } catch (Exception e) {
         throw new IOException(e);
      } finally {
         fOut.close();
      }
   }

   /**
    * Picked and captured images both go through the cropper first; the cropper's result returns
    * here as CROP_REQUEST and is handled whatever its result code.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      if (resultCode == RESULT_OK && (requestCode == PICK_REQUEST)) {
         if (data.getData() != null) {
            cropImage(data.getData());
         } else {
            Toast.makeText(this, "cannot retrieve selected image",
                  Toast.LENGTH_SHORT).show();
         }
      }

      else if (requestCode == CAPTURE_REQUEST && resultCode == RESULT_OK) {
         Log.v("*** capture intent data", " " + data.toString());
         if (data.getData() != null) {
            cropImage(data.getData());
         } else {
            Toast.makeText(this, "cannot retrieve selected image",
                  Toast.LENGTH_SHORT).show();
         }
      }

      else if (requestCode == CROP_REQUEST) {
         handleImageIntent(data);
      }
   }


   /**
    * Request codes that tell apart the results arriving in onActivityResult; they must differ from
    * one another.
    */
   private static final int PICK_REQUEST = 1;
   private static final int CAPTURE_REQUEST = 2;
   private static final int CROP_REQUEST = 69;

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.imvIconBack:
            confirmStartOver(context);
            break;

         case R.id.imvIconSave:
            Toast.makeText(getApplicationContext(),saveImage() ? "Image Saved" : "Image not saved",Toast.LENGTH_SHORT).show();
            break;

         // Shows the unblurred fitted image and returns to whole-image mode. blurredBitmap is
         // kept, so the next mode change or slider release draws it again.
         case R.id.imvIconReset:
            bandButton.setImageResource(R.drawable.icon_band);
            blurButton.setImageResource(R.drawable.icon_blur);
            circleButton.setImageResource(R.drawable.icon_circle);
            resetButton.setImageResource(R.drawable.icon_reset);
            editMode = 0;
            photoClickLayout.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
            blurTypeLayout.setVisibility(View.VISIBLE);

            overlayCanvas.drawBitmap(originalBitmap, 0, 0, null);
            croppedImageView.invalidate();
            break;

         case R.id.imvIconBlur:
            bandButton.setImageResource(R.drawable.icon_band);
            blurButton.setImageResource(R.drawable.icon_select_blur);
            circleButton.setImageResource(R.drawable.icon_circle);
            resetButton.setImageResource(R.drawable.icon_reset);
            photoClickLayout.setVisibility(View.GONE);
            rotateButton.setVisibility(View.GONE);
            blurTypeLayout.setVisibility(View.VISIBLE);
            // Whole-image mode: the shape is dropped and the full image is reblurred with the
            // current type and radius.
            editMode = 0;

            // As on the slider, a radius of 0 shows the unblurred source in mosaic mode.
            if (blurType == 1) {
               blurredBitmap = blurBitmap(sourceBitmap);
            } else if (blurRadius == 0)
               blurredBitmap = sourceBitmap;
            else
               blurredBitmap = pixelate(sourceBitmap, blurRadius);
            overlayCanvas.drawBitmap(blurredBitmap, 0, 0, null);
            croppedImageView.invalidate();
            break;

         case R.id.imvIconCircle: {
            bandButton.setImageResource(R.drawable.icon_band);
            blurButton.setImageResource(R.drawable.icon_blur);
            circleButton.setImageResource(R.drawable.icon_select_circle);
            resetButton.setImageResource(R.drawable.icon_reset);
            editMode = 1;
            photoClickLayout.setVisibility(View.GONE);
            blurTypeLayout.setVisibility(View.VISIBLE);
            // Rotation applies only to bands, so the rotate icon is hidden for circles.
            if (rotateButton.getVisibility() == View.VISIBLE)
               rotateButton.setVisibility(View.GONE);
            // Same drawing as drawBlurOverlay in circle mode, centred on the last touch point.
            overlayCanvas.getMatrix().invert(overlayMatrix);
            blurShader.setLocalMatrix(overlayMatrix);
            overlayCanvas.drawBitmap(blurredBitmap, 0, 0, null);

            overlayCanvas.drawCircle(touchX, touchY, circleRadius, blurPaint);
            overlayCanvas.drawCircle(touchX, touchY, circleRadius, strokePaint);

            croppedImageView.invalidate();
         }
         break;

         case R.id.imvIconBand: {
            photoClickLayout.setVisibility(View.GONE);
            blurTypeLayout.setVisibility(View.VISIBLE);
            bandButton.setImageResource(R.drawable.icon_select_band);
            blurButton.setImageResource(R.drawable.icon_blur);
            circleButton.setImageResource(R.drawable.icon_circle);
            resetButton.setImageResource(R.drawable.icon_reset);
            editMode = 2;
            // The band reappears at the last touch point with its current orientation.
            if (rotateButton.getVisibility() == View.GONE)
               rotateButton.setVisibility(View.VISIBLE);
            drawBlurOverlay(touchX, touchY, circleRadius);
            croppedImageView.invalidate();
         }
         break;

         // The picked image goes to onActivityResult under PICK_REQUEST and from there to the
         // cropper.
         case R.id.ivAlbum:
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            startActivityForResult(Intent.createChooser(intent,
                        getString(R.string.label_select_picture)),
                  PICK_REQUEST);
            break;

         // Swaps horizontal and vertical, then redraws; the band is drawn only while editMode is
         // 2.
         case R.id.imvIconRotate: {
            if (bandOrientation == 1) {
               bandOrientation = 2;
            } else if (bandOrientation == 2) {
               bandOrientation = 1;
            }
            overlayCanvas.getMatrix().invert(overlayMatrix);
            blurShader.setLocalMatrix(overlayMatrix);
            overlayCanvas.drawBitmap(blurredBitmap, 0, 0, null);

            if (editMode == 2) {
               if (bandOrientation == 2) {
                  overlayCanvas.drawRect(touchX - bandHalfWidth, 0, touchX
                        + bandHalfWidth, sourceBitmap.getHeight(), blurPaint);
                  overlayCanvas.drawRect(touchX - bandHalfWidth, 0, touchX
                        + bandHalfWidth, sourceBitmap.getHeight(), strokePaint);

               } else if (bandOrientation == 1) {
                  overlayCanvas.drawRect(0, touchY - bandHalfWidth,
                        sourceBitmap.getWidth(), touchY + bandHalfWidth,
                        blurPaint);
                  overlayCanvas.drawRect(0, touchY - bandHalfWidth,
                        sourceBitmap.getWidth(), touchY + bandHalfWidth,
                        strokePaint);
               }
            }
            croppedImageView.invalidate();
         }
         break;

         case R.id.imvBlurNormal: {
            blurType = 1;
            mosaicButton.setImageResource(R.drawable.icon_mosaic);
            normalButton.setImageResource(R.drawable.icon_select_normal);
            // Sets the Gaussian radius from the slider; blurBitmap clamps it, so 40 becomes 25.
            blurRadius = seekProgress;
            blurredBitmap = blurBitmap(sourceBitmap);
            drawBlurOverlay(touchX, touchY, circleRadius);
            croppedImageView.invalidate();
         }
         break;

         case R.id.imvBlurMosaic: {
            blurType = 2;
            mosaicButton.setImageResource(R.drawable.icon_select_mosaic);
            normalButton.setImageResource(R.drawable.icon_normal);
            // The extra 5 keeps blocks at least 5 px even at progress 0, so pixelate never gets 0;
            // progress 10 gives 15 px blocks.
            blurRadius = seekProgress + 5;
            blurredBitmap = pixelate(sourceBitmap, blurRadius);
            drawBlurOverlay(touchX, touchY, circleRadius);
            croppedImageView.invalidate();
         }
         break;
      }
   }

   @Override
   @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
   public boolean onTouch(View v, MotionEvent event) {
      // The listener is reset on every touch event; seekProgress lives on the activity, so no
      // value is lost.
      setupSeekBar();
      switch (v.getId()) {

         case R.id.imvCroppedImage:

            // Masking drops the pointer index bits, so a second finger going down or up matches
            // these cases whichever finger it is.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
               case MotionEvent.ACTION_DOWN:
               // After a pinch, the finger left on the screen moves the shape again.
               case MotionEvent.ACTION_POINTER_UP:
                  touchMode = 1;
                  break;

               case MotionEvent.ACTION_POINTER_DOWN: {
                  lastFingerDistance = getFingerDistance(event);
                  Log.v("oldDist", lastFingerDistance + "");
                  // Pinch mode starts only when the two fingers are more than 2 px apart.
                  // ACTION_DOWN and ACTION_POINTER_UP return to single-finger mode.
                  if (lastFingerDistance > 2f) {
                     touchMode = 2;
                  }

               }
               break;

               case MotionEvent.ACTION_MOVE: {

                  // Dragging moves the shape to the position of the first pointer.
                  if (touchMode == 1 || touchMode == 0) {
                     touchX = event.getX();
                     touchY = event.getY();
                     // Leaves the inner switch; the frame is still redrawn below.
                     break;
                  }
                  // two-finger pinch resizes the circle or the band
                  if (touchMode == 2) {
                     float newDist = getFingerDistance(event);
                     Log.v("newDist", newDist + "");
                     // Each move event changes the size by a fixed 2 px, whatever the distance
                     // change; five spreading moves take a circle from 100 to 110.
                     if (newDist > lastFingerDistance) {
                        if (editMode == 1) {
                           // Growth stops at 300 and shrinking at 60, since sizes start even and
                           // change by 2.
                           if (circleRadius < 300)
                              circleRadius = circleRadius + 2;
                        } else if (editMode == 2) {
                           if (bandHalfWidth < 300)
                              bandHalfWidth = bandHalfWidth + 2;
                        }
                     } else if (newDist < lastFingerDistance) {

                        if (editMode == 1) {
                           if (circleRadius > 60)
                              circleRadius = circleRadius - 2;

                        } else if (editMode == 2) {
                           if (bandHalfWidth > 60)
                              bandHalfWidth = bandHalfWidth - 2;
                        }

                     }
                     // Later moves compare against this event, so the size changes follow each
                     // step of the pinch.
                     lastFingerDistance = newDist;
                  }
               }
               break;
            }
            // Redraws on every event on the image, even a plain touch-down; in editMode 0 this
            // just redraws the blurred image.
            drawBlurOverlay(touchX, touchY, circleRadius);
            croppedImageView.invalidate();
            break;
      }
      // Consuming every event keeps the move and pointer events that follow a touch-down coming to
      // this listener.
      return true;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.wallpaper_blur);
      
      RelativeLayout bannerContainer = (RelativeLayout) findViewById(R.id.adView_container);
      AdHelper.loadBanner(this, bannerContainer);
      
      cacheUri = Uri.fromFile(new File(getCacheDir(), cacheFileName));
      // launchIntent and context must be set before initViews, because the posted setup task reads
      // both.
      launchIntent = getIntent();
      context = this;
      initViews();
   }

   @Override
   protected void onDestroy() {
      System.gc();

		// Releases AdHelper's shared ad views, if any exist, when this screen is destroyed.
		if (AdHelper.bannerAdView != null) {
			AdHelper.bannerAdView.destroy();
		}
		if (AdHelper.adView!= null) {
			AdHelper.adView.destroy();
		}

      super.onDestroy();
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   @Override
   protected void onResume() {
      super.onResume();
   }

   @Override
   protected void onStop() {
      super.onStop();
   }

}
