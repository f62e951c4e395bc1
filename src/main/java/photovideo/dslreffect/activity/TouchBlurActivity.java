/*
 * Displays the photo whose URI arrives in the launch intent and lets the user brush blur onto it
 * (editMode 3), brush the unblurred photo back (editMode 2), or pan and pinch-zoom it (editMode
 * 5). onCreate loads the URI into the image view, then runnables posted after layout scale the
 * picture to fit between the bars. They create resultBitmap, which the view shows and mainCanvas
 * draws into, plus a blurred copy. onTouch builds each stroke as a mask over currentBitmap and
 * merges it onto the blurred or original copy. Each finished stroke is snapshotted for undo and
 * redo. The Album and Camera pickers go through ImageCropper and relaunch this activity with the
 * cropped URI, and saving writes resultBitmap as a PNG.
 */
package photovideo.dslreffect.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import photovideo.dslreffect.R;
import photovideo.dslreffect.splash.MainActivity;

import unnamed.ImageCropper;
import unnamed.AdHelper;

/**
 * Serves as its own click and touch listener; InitViewsRunnable casts the context field to both
 * interfaces when wiring the buttons and the image view.
 */
public class TouchBlurActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Request codes that onActivityResult uses to tell the gallery pick apart from the camera
     * capture.
     */
    final static int ACTION_REQUEST_GALLERY = 1;
    final static int ACTION_REQUEST_CAMERA = 2;
    ImageView mainImageView;
    /**
     * The bitmap taken from the image view's drawable after onCreate's setImageURI. Its full size
     * is scaled down by scaleToDisplay.
     */
    Bitmap sourceBitmap;
    Bitmap initialBitmap;
    /**
     * Display-sized mutable copy that every blur is computed from. Its size also sets the size of
     * every mask and of resultBitmap.
     */
    Bitmap workingBitmap;
    /**
     * originalBitmap is an untouched display-sized copy used by erase, undo-to-start and clear.
     * currentBitmap is the latest merged result, and each new stroke's mask starts from it.
     */
    Bitmap originalBitmap, currentBitmap;
    /**
     * maskBitmap is rebuilt on each touch event in modes 2 and 3 as a copy of currentBitmap with
     * the stroke cut out. blurredBitmap is the blurred workingBitmap that shows through those
     * holes.
     */
    Bitmap maskBitmap, blurredBitmap;
    /**
     * Static so saveImage can read it. It is the bitmap the image view displays, so anything drawn
     * into it through mainCanvas appears after invalidate.
     */
    public static Bitmap resultBitmap;
    /**
     * mainCanvas writes into resultBitmap. overlayCanvas writes into the current maskBitmap and is
     * replaced together with it on each touch event.
     */
    Canvas mainCanvas, overlayCanvas;
    Paint brushPaint;
    ImageView backButton, undoButton, redoButton, clearButton, defaultButton, saveButton, eraseButton, brushButton, blurButton, zoomButton;
    /**
     * 2 means erase, 3 means blur and 5 means pan/zoom, as set in onClick. The brush button leaves
     * it unchanged, and onTouch ignores the image in any other mode.
     */
    int editMode = 0;
    Context context;
    /**
     * Measured bar heights that scaleToDisplay subtracts from the display height. They stay 0
     * until the posted runnables read them.
     */
    float topBarHeight, bottomBarHeight;
    LinearLayout bottomBar, topBar;
    RelativeLayout photoClickLayout;
    LinearLayout brushSeekBarLayout;
    RelativeLayout brushLayout;
    SeekBar brushSizeBar;
    private SeekBar blurSizeBar;
    private ScriptIntrinsicBlur blurScript;
    /**
     * Measured size of the image view, filled once by PreDrawListener and used to centre the
     * image.
     */
    float viewWidth;
    float viewHeight;
    float imageOffsetX;
    float imageOffsetY;
    /**
     * Output fields of computeScaledSize, read by scaleToDisplay right after the call.
     */
    float scaledWidth;
    float scaledHeight;

    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Snapshots kept in step with paths and undonePaths. undoBitmaps gets one merged bitmap for
     * each stroke kept in paths, and redoBitmaps gets one for each path moved to undonePaths.
     */
    ArrayList<Bitmap> redoBitmaps = new ArrayList<>();
    ArrayList<Bitmap> undoBitmaps = new ArrayList<>();

    /**
     * The stroke in progress. The same object is stored in paths on ACTION_DOWN and replaced by a
     * new Path on ACTION_UP.
     */
    private Path currentPath = new Path();
    /**
     * Maps bitmap pixels to view pixels. PreDrawListener and resetImage set the centring offset,
     * and the zoom gestures add scale and translation.
     */
    Matrix imageMatrix = new Matrix();

    /**
     * Pinch centre recorded on the second finger's down; every zoom step scales around it.
     */
    PointF midPoint = new PointF();
    /**
     * Added to the brush seek bar's progress to give MainActivity.brushWidth.
     */
    int brushBaseSize = 20;

    /**
     * Returns a blurred copy of an ARGB_8888 bitmap, or null for null input. It creates a
     * RenderScript context, copies the input into an Allocation and runs ScriptIntrinsicBlur into
     * a second Allocation over a copy. The pixels are then copied back and every RenderScript
     * object is destroyed, so nothing is kept between calls.
     */
    @TargetApi(17)
    public Bitmap blurBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        //Copy of the bitmap that receives the blurred pixels
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(this);

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        // Element.U8_4 below is four 8-bit channels, which matches the ARGB_8888 bitmaps passed in
        // here.
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //Create the blur script and set the blur radius
        blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // The radius comes from the blur seek bar through AdHelper.blurRadius. ScriptIntrinsicBlur
        // accepts radii above 0 and up to 25.
        blurScript.setRadius(AdHelper.blurRadius);

        //Set the rs blur script with the bitmap input
        blurScript.setInput(allIn);

        //Perform the Renderscript
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation
        //to the outBitmap
        allOut.copyTo(outBitmap);

        // Each call builds its own context, so all of it is released here instead of being reused.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outBitmap;
    }

    /**
     * Starts this activity on the given image URI. With FLAG_ACTIVITY_CLEAR_TOP and no single-top
     * flag, an instance already in the task is finished along with anything above it, and a new
     * one is created, so onCreate runs again on the new URI.
     */
    public static void launch(Context context, Uri uri) {
        Intent intent = new Intent(context, TouchBlurActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Handles the crop result. A non-null output URI relaunches this activity on it, a missing URI
     * shows a toast, and a null intent is ignored.
     */
    private void handleImageIntent(Intent intent) {
        if (intent != null) {
            Uri uri = ImageCropper.getOutput(intent);
            if (uri != null) {
                launch(this, uri);
                Log.v("uriString", uri.toString());
            } else {
                Toast.makeText(this, "cannot retrieve selected image", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Copy of imageMatrix taken at each gesture start. Every move rebuilds imageMatrix from it, so
     * deltas never build up across events.
     */
    Matrix savedMatrix = new Matrix();
    private float currentScale = 1.0f;
    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;
    /**
     * Gesture state: DRAG after the first finger, ZOOM after a second finger more than 5 px away,
     * and NONE after any finger lifts.
     */
    int touchMode = MODE_NONE;
    PointF startPoint = new PointF();

    /**
     * Finger spacing at the pinch start. Each zoom move divides the current spacing by it to get
     * the scale.
     */
    float oldDistance = 1f;
    /**
     * One entry per kept stroke. Its size is the count that undo uses to index undoBitmaps.
     */
    public ArrayList<Path> paths = new ArrayList<>();
    String tempFileName = "SampleCropImage.jpeg";
    /**
     * Crop destination in the app cache directory, set in onCreate before any picker result can
     * arrive.
     */
    Uri tempUri;

    /**
     * Writes the halfway point between pointers 0 and 1 into point. The event must carry at least
     * two pointers, which holds for the pointer-down and zoom-move cases that call it.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Euclidean distance between the first two pointers. For example, fingers at (0,0) and (30,40)
     * give 50.
     */
    private float distanceBetween(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Draws overlayBitmap over backgroundBitmap, both at the origin with normal alpha blending,
     * into a new bitmap sized and configured like the background. Pixels that are transparent in
     * the overlay let the background show through, which is how mask holes reveal the blurred or
     * original image.
     */
    private Bitmap mergeBitmaps(Bitmap backgroundBitmap, Bitmap overlayBitmap) {
        Bitmap mergedBitmap = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), backgroundBitmap.getConfig());
        Canvas tempCanvas = new Canvas(mergedBitmap);
        Paint tempPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        tempCanvas.drawBitmap(backgroundBitmap, 0, 0, tempPaint);
        tempCanvas.drawBitmap(overlayBitmap, 0, 0, tempPaint);
        return mergedBitmap;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. On a connected network it takes no
     * action.
     */
    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo networkInfo =
                    intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (networkInfo.isConnected()) {
            }
        }
    }

    /**
     * Sends the picked image to ImageCropper, which writes a PNG at quality 100 on black to
     * tempUri. The result comes back to onActivityResult under ImageCropper.REQUEST_CROP.
     */
    private void processImageUri(Uri uri) {
        ImageCropper imageCropper = ImageCropper.of(uri, tempUri);
        ImageCropper.CropOptionsBuilder options = new ImageCropper.CropOptionsBuilder();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setBackgroundColor(Color.BLACK);
        imageCropper.withOptions(options).start(this);
    }

    /**
     * Sets up ads and the connectivity receiver and shows the launch URI. All bitmap work waits
     * for bindViews' posted runnables, because it needs laid-out bar heights.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.touch_blur);
        AdHelper.initInterstitial(this, AdHelper.interstitialAdId);
        AdHelper.initBanner(this, (RelativeLayout) findViewById(R.id.adView), AdHelper.bannerAdId);
        mainImageView = (ImageView) findViewById(R.id.imvSplashImage);

        // Must exist before processImageUri runs, since the cropper writes there.
        tempUri = Uri.fromFile(new File(getCacheDir(), tempFileName));
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        context = this;
        Intent intent;
        Uri uri;
        intent = getIntent();
        uri = intent.getData();
        Log.v("uri*", uri.toString());
        // Clearing first makes the next call load the URI even when it equals the one already set,
        // which ImageView would otherwise skip.
        this.mainImageView.setImageURI(null);
        this.mainImageView.setImageURI(uri);

        // Runs after the URI is set, because InitViewsRunnable reads the bitmap from the view's
        // drawable.
        bindViews();
    }

    /**
     * Finds the bars and the Album/Camera layout and defers the measurement and setup work by
     * posting runnables.
     */
    private void bindViews() {
        bottomBar = (LinearLayout) findViewById(R.id.llBottomBar);
        topBar = (LinearLayout) findViewById(R.id.llTopBar);
        photoClickLayout = (RelativeLayout) findViewById(R.id.layoutOnPhotoClick);

        // Posted before InitViewsRunnable on the same main thread queue, so bottomBarHeight is set
        // when scaleToDisplay reads it.
        bottomBar.post(new LayoutHeightRunnable());

        // Posting defers the reads until the bars have been laid out, when getHeight returns real
        // sizes.
        topBar.post(new InitViewsRunnable());
    }

    /**
     * Records the bottom bar height used by scaleToDisplay.
     */
    class LayoutHeightRunnable implements Runnable {
        @Override
        public void run() {
            bottomBarHeight = bottomBar.getHeight();
            Log.i("TEST", "Layout width : " + bottomBarHeight);
        }
    }

    /**
     * One-time setup after layout. It wires the views, prepares the display-sized, result and
     * blurred bitmaps, then switches to blur mode.
     */
    class InitViewsRunnable implements Runnable {
        @TargetApi(Build.VERSION_CODES.FROYO)
        @Override
        public void run() {
            // Read here, together with the bottom bar height, before scaleToDisplay so the image
            // fits between the bars.
            topBarHeight = topBar.getHeight();

            backButton = (ImageView) findViewById(R.id.imvIconBack);
            undoButton = (ImageView) findViewById(R.id.imvIconUndo);
            redoButton = (ImageView) findViewById(R.id.imvIconRedo);
            clearButton = (ImageView) findViewById(R.id.imvIconClear);
            defaultButton = (ImageView) findViewById(R.id.imvIconDefault);
            saveButton = (ImageView) findViewById(R.id.imvIconSave);
            eraseButton = (ImageView) findViewById(R.id.imvIconErase);
            zoomButton = (ImageView) findViewById(R.id.imvIconZoom);
            brushButton = (ImageView) findViewById(R.id.imvIconBrush);
            blurButton = (ImageView) findViewById(R.id.imvIconColor);
            brushSeekBarLayout = (LinearLayout) findViewById(R.id.rl_brush_seekbar);
            brushLayout = (RelativeLayout) findViewById(R.id.rlBrush);

            brushSizeBar = (SeekBar) findViewById(R.id.sbBrushSize);
            blurSizeBar = (SeekBar) findViewById(R.id.sbBlurSize);
            brushSizeBar.setProgress(MainActivity.brushSize);
            blurSizeBar.setProgress(AdHelper.blurRadius);
            // The cast holds because onCreate filled the view with setImageURI, which gives a
            // BitmapDrawable for a decoded image.
            sourceBitmap = ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
            initialBitmap = sourceBitmap;
            // Scaled twice so workingBitmap and originalBitmap are separate mutable ARGB_8888
            // bitmaps, and edits to one never reach the other.
            workingBitmap = scaleToDisplay(initialBitmap).copy(Bitmap.Config.ARGB_8888, true);
            originalBitmap = scaleToDisplay(initialBitmap).copy(Bitmap.Config.ARGB_8888, true);
            // Same size as workingBitmap, so snapshots and merges can be drawn at (0,0) and cover
            // it exactly.
            resultBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // From here on, drawing on mainCanvas is how strokes, undo, redo and clear change what
            // the view shows.
            mainCanvas = new Canvas(resultBitmap);
            mainCanvas.drawBitmap(workingBitmap, 0, 0, null);
            currentBitmap = workingBitmap;
            // Computed once here and again on every blur or erase touch event, so the current
            // radius is used.
            blurredBitmap = blurBitmap(workingBitmap);
            // The drawable becomes resultBitmap, so PreDrawListener centres it, not the full-size
            // image.
            mainImageView.setImageBitmap(resultBitmap);

            // Runs once at the next draw to centre the image.
            mainImageView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener());
            // The image view's touches go to onTouch, which checks the view id.
            mainImageView.setOnTouchListener((View.OnTouchListener) context);

            // API 11 is where View.setLayerType and LAYER_TYPE_SOFTWARE first exist, so older
            // devices skip the call.
            if (Build.VERSION.SDK_INT >= 11) {
                mainImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            zoomButton.setOnClickListener((View.OnClickListener) context);
            blurButton.setOnClickListener((View.OnClickListener) context);
            eraseButton.setOnClickListener((View.OnClickListener) context);
            brushButton.setOnClickListener((View.OnClickListener) context);
            undoButton.setOnClickListener((View.OnClickListener) context);
            redoButton.setOnClickListener((View.OnClickListener) context);
            clearButton.setOnClickListener((View.OnClickListener) context);
            defaultButton.setOnClickListener((View.OnClickListener) context);
            backButton.setOnClickListener((View.OnClickListener) context);

            // Starts in blur mode (editMode 3) by running the blur button's click handler, then
            // shows the Album/Camera bar again, which that handler hides like every tool press.
            blurButton.performClick();
            photoClickLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Centres the drawable by translating imageMatrix by half the free space. For example, a
         * 1080 px wide view and a 900 px drawable give imageOffsetX = 90.
         */
        class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
            @Override
            public boolean onPreDraw() {
                // Removed right away so the centring translation is applied only once, not added
                // again on every draw.
                mainImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                viewHeight = mainImageView.getMeasuredHeight();
                viewWidth = mainImageView.getMeasuredWidth();
                // resetImage reuses these offsets to return the image to this centred position.
                imageOffsetX = (viewWidth - mainImageView.getDrawable().getIntrinsicWidth()) / 2;
                imageOffsetY = (viewHeight - mainImageView.getDrawable().getIntrinsicHeight()) / 2;
                imageMatrix.postTranslate(imageOffsetX, imageOffsetY);
                mainImageView.setImageMatrix(imageMatrix);
                return true;
            }
        }

    }

    /**
     * Routes the gallery and camera results to the cropper, and the crop result to
     * handleImageIntent. A gallery result is used only when RESULT_OK, and a crop result is passed
     * on whatever its result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the gallery intent is assumed non-null, and only its data URI is checked.
        if (resultCode == RESULT_OK && requestCode == ACTION_REQUEST_GALLERY) {
            if (data.getData() != null) {
                processImageUri(data.getData());
            } else {
                Toast.makeText(this, "cannot retrieve selected image", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (requestCode == ACTION_REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                // A camera may return no intent at all.
                Log.v("*** capture intent data", " " + data);
                if (data != null && data.getData() != null) {
                    processImageUri(data.getData());
                } else {
                    Toast.makeText(this, "cannot retrieve selected image", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        } else if (requestCode == ImageCropper.REQUEST_CROP) {
            // data may be null here, for example after a cancelled crop; handleImageIntent then
            // does nothing.
            handleImageIntent(data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregisters the receiver registered in onCreate, before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        System.gc();
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    /**
     * Back asks for confirmation through the start-over dialog instead of finishing, and choosing
     * No keeps the activity.
     */
    @Override
    public void onBackPressed() {
        confirmStartOver(context);
    }

    /**
     * Dispatches the toolbar buttons by view id. Tool buttons set editMode and swap icons so only
     * the active tool shows its selected icon. Every case hides the brush size bar except the
     * brush button, which toggles it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imvIconUndo:
                undo();
                brushSeekBarLayout.setVisibility(View.GONE);
                break;

            case R.id.imvIconRedo:
                redo();
                brushSeekBarLayout.setVisibility(View.GONE);
                break;

            case R.id.imvIconClear:
                confirmClear();
                brushSeekBarLayout.setVisibility(View.GONE);
                break;

            case R.id.imvIconDefault:
                resetImage();
                brushSeekBarLayout.setVisibility(View.GONE);
                break;

            case R.id.imvIconBack:
                confirmStartOver(context);
                brushSeekBarLayout.setVisibility(View.GONE);
                break;

            // Erase mode: strokes cut the mask so originalBitmap shows through. It only has an
            // effect once currentBitmap differs from the original.
            case R.id.imvIconErase:
                editMode = 2;
                eraseButton.setImageResource(R.drawable.icon_select_erase);
                zoomButton.setImageResource(R.drawable.icon_zoom);
                blurButton.setImageResource(R.drawable.icon_blur);
                brushButton.setImageResource(R.drawable.icon_brush);
                brushSeekBarLayout.setVisibility(View.GONE);
                photoClickLayout.setVisibility(View.GONE);
                break;

            // Blur mode: strokes cut the mask so blurredBitmap shows through. InitViewsRunnable
            // also selects this mode at start-up.
            case R.id.imvIconColor:
                blurButton.setImageResource(R.drawable.icon_select_blur);
                zoomButton.setImageResource(R.drawable.icon_zoom);
                eraseButton.setImageResource(R.drawable.icon_erase);
                brushButton.setImageResource(R.drawable.icon_brush);
                editMode = 3;

                brushSeekBarLayout.setVisibility(View.GONE);
                photoClickLayout.setVisibility(View.GONE);
                break;

            // toggles the brush and blur size bars
            case R.id.imvIconBrush:
                brushButton.setImageResource(R.drawable.icon_select_brush);
                zoomButton.setImageResource(R.drawable.icon_zoom);
                blurButton.setImageResource(R.drawable.icon_blur);
                eraseButton.setImageResource(R.drawable.icon_erase);
                if(brushSeekBarLayout.getVisibility()==View.VISIBLE){
                    brushSeekBarLayout.setVisibility(View.GONE);
                }
                else if(brushSeekBarLayout.getVisibility()==View.GONE){
                    brushSeekBarLayout.setVisibility(View.VISIBLE);
                }

                photoClickLayout.setVisibility(View.GONE);

                // The listeners are attached again on every brush press, each time with a new
                // BrushSizeListener.
                setupBrushSeekBar();
                setupBlurSeekBar();
                break;

            // Pan/zoom mode: onTouch drives imageMatrix, and the brush branches are skipped
            // because editMode is not 2 or 3.
            case R.id.imvIconZoom:
                photoClickLayout.setVisibility(View.GONE);
                editMode = 5;
                zoomButton.setImageResource(R.drawable.icon_select_zoom);
                blurButton.setImageResource(R.drawable.icon_blur);
                eraseButton.setImageResource(R.drawable.icon_erase);
                brushButton.setImageResource(R.drawable.icon_brush);
                brushSeekBarLayout.setVisibility(View.GONE);
                photoClickLayout.setVisibility(View.GONE);
                break;


            default:
                break;
        }
    }

    /**
     * Drops all zoom and pan by resetting imageMatrix to scale 1 and reapplying the centring
     * offset from PreDrawListener. Bitmap edits are left as they are.
     */
    private void resetImage() {
        imageMatrix.setScale(1, 1);
        imageMatrix.postTranslate(imageOffsetX, imageOffsetY);
        currentScale = 1.0f;
        mainImageView.setImageMatrix(imageMatrix);
    }

    /**
     * Steps back one stroke. The last path moves to undonePaths and its snapshot to redoBitmaps,
     * and the snapshot before it is redrawn. For example, after three strokes undoBitmaps holds
     * s1, s2, s3; undo draws s2, moves s3 to redoBitmaps, and leaves two paths.
     */
    private void undo() {
        int size = paths.size();
        Log.e("paths.size", paths.size() + " array List size" + undoBitmaps.size() + " erasearrayundo  ");
        if (size > 0) {
            Bitmap previous;
            // With only one stroke left there is no earlier snapshot, so the untouched original is
            // redrawn.
            if (size > 1) {
                previous = undoBitmaps.get(size - 2);
            } else {
                previous = originalBitmap;
            }
            mainCanvas.drawBitmap(previous, 0, 0, null);
            currentBitmap = previous;
            // Moved in this order so that index size - 1 still points at the snapshot being
            // undone.
            redoBitmaps.add(undoBitmaps.get(size - 1));
            undonePaths.add(paths.remove(size - 1));
            undoBitmaps.remove(size - 1);
            Log.e("redo image array size", redoBitmaps.size() + " undoPath  size " + undonePaths.size());
            mainImageView.invalidate();
        } else {

            showMessage(context, " Undo Completed", " Ok");

        }


    }


    /**
     * Strokes removed by undo, most recent last. Any blur or erase touch event clears them.
     */
    private ArrayList<Path> undonePaths = new ArrayList<>();

    /**
     * Reapplies the most recently undone stroke by moving its path and snapshot back. It relies on
     * redoBitmaps and undonePaths having the same length, which undo and clear keep.
     */
    public void redo() {
        if (undonePaths.size() > 0) {
            int previousSize = undonePaths.size();
            Bitmap redone;
            // The last snapshot undone is the first one redone, which gives last-in first-out
            // order.
            redone = redoBitmaps.get(previousSize - 1);

            mainCanvas.drawBitmap(redone, 0, 0, null);
            currentBitmap = redone;
            undoBitmaps.add(redone);
            redoBitmaps.remove(previousSize - 1);
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            mainImageView.invalidate();
        } else {

            showMessage(context, " Redo  Completed", " Ok");
        }
    }

    /**
     * Asks before clearing. The dialog cannot be dismissed by tapping outside, so one of the two
     * buttons must be chosen.
     */
    public void confirmClear() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Clear!");
        dialogBuilder.setMessage("All unsaved Changes will be lost!!! Do you really want to clear?")
                .setCancelable(false)
                .setPositiveButton("Clear", new ClearConfirmListener())
                .setNegativeButton("Cancel", new ClearCancelListener());

        dialogBuilder.create().show();
    }

    /**
     * Empties the stroke and snapshot histories and redraws originalBitmap. Undo and redo then
     * both report completion, since their lists are empty.
     */
    class ClearConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // All four lists are emptied together so undo's size-based indexing and redo's
            // matching lengths stay aligned.
            paths.clear();
            undonePaths.clear();
            undoBitmaps.clear();
            redoBitmaps.clear();
            undoBitmaps.clear();
            mainCanvas.drawBitmap(originalBitmap, 0, 0, null);
            currentBitmap = originalBitmap;
            mainImageView.invalidate();
        }
    }

    class ClearCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    }


    /**
     * Picks a display size for an image and writes it to scaledWidth and scaledHeight; it returns
     * nothing. Portrait images (width < height) and landscape or square images go through separate
     * sets of cases based on whether each side exceeds the available area. In each set the first
     * matching case wins, so a side exactly equal to the limit takes the earlier case.
     */
    public void computeScaledSize(float mainImageWidth,
                                  float mainImageHeight,
                                  float displayWidth,
                                  float currentDisplayHeight) {

        // Portrait image. For example, 1500x2000 in a 1080x1700 area matches the first case: the
        // height becomes 1600, the ratio 0.8 gives a width of 1200, which is over 1080, so the
        // width becomes 1080 and the height becomes (int)(2000 * 0.72) = 1440.
        if (mainImageWidth < mainImageHeight) {
            // Both sides too large: fit the height with a 100 px margin, keep the aspect ratio,
            // and fall back to fitting the width.
            if (mainImageWidth >= displayWidth && mainImageHeight >= currentDisplayHeight) {
                scaledHeight = currentDisplayHeight - 100;
                double buttonResizeRatio = scaledHeight / mainImageHeight;
                scaledWidth = (int) (mainImageWidth * buttonResizeRatio);
                // A wide portrait image is fitted to the display width instead.
                if (scaledWidth > displayWidth) {
                    scaledWidth = displayWidth;
                    scaledHeight = (int) (mainImageHeight * ((double) scaledWidth / mainImageWidth));
                }
                Log.e("imageNewWidth", " " + scaledWidth + " imageNewHeight" + scaledHeight);
                Log.e("test3", "1" + scaledHeight);
            } else if (mainImageWidth >= displayWidth && mainImageHeight <= currentDisplayHeight) {
                scaledWidth = displayWidth;
                double widthChangeRatio = (double) scaledWidth / mainImageWidth;
                scaledHeight = (int) (mainImageHeight * widthChangeRatio);
                Log.e("test3", "test2" + scaledHeight);
            } else if (mainImageWidth <= displayWidth && mainImageHeight <= currentDisplayHeight) {
                scaledHeight = mainImageHeight;
                scaledWidth = mainImageWidth;
                Log.e("test3", "test3" + scaledHeight);
            } else if (mainImageWidth <= displayWidth && mainImageHeight >= currentDisplayHeight) {

                // Only the height is too large: fit it with the 100 px margin and scale the width
                // to match.
                scaledHeight = currentDisplayHeight - 100;
                double heightChangeRatio = (double) scaledHeight / mainImageHeight;
                scaledWidth = (int) (mainImageWidth * heightChangeRatio);
                Log.e("test3", "test4" + scaledHeight);
            }
        } else {
            // Landscape or square image. For example, 2000x1500 with a display width of 1080 takes
            // the next case: the sides in hundreds are 20 and 15, the ratio is 1080 / 20 = 54, and
            // the height becomes (int)(15 * 54) = 810.
            if (mainImageWidth < mainImageHeight) {

                scaledWidth = mainImageWidth;
                scaledHeight = mainImageHeight;
            } else if (mainImageWidth >= displayWidth && mainImageHeight >= currentDisplayHeight) {
                // The width fills the display. The height is the image height times displayWidth /
                // imageWidth, worked out on both sides divided by 100.
                scaledWidth = displayWidth;

                // The float division by 100 here gives the same ratio as dividing the full sizes,
                // since the 100s cancel.
                float testheight = 100;
                double testwidth = 100;
                testheight = mainImageHeight / testheight;
                testwidth = mainImageWidth / testwidth;
                double buttonResizeRatio = scaledWidth / testwidth;
                scaledHeight = (int) (testheight * buttonResizeRatio);
                Log.e("1", "1" + scaledHeight);
            } else if (mainImageWidth <= displayWidth && mainImageHeight >= currentDisplayHeight) {
                // Unlike the portrait case, the height fills the whole available height with no
                // 100 px margin.
                scaledHeight = currentDisplayHeight;
                double heightChangeRatio = (double) scaledHeight / mainImageHeight;
                scaledWidth = (int) (mainImageWidth * heightChangeRatio);
                Log.e("test2", "test2" + scaledHeight);
            } else if (mainImageWidth <= displayWidth && mainImageHeight <= currentDisplayHeight) {
                // Fits already, so the image keeps its own size.
                scaledWidth = mainImageWidth;
                scaledHeight = mainImageHeight;
                Log.e("1", "test3" + scaledHeight);
            } else if (mainImageWidth >= displayWidth && mainImageHeight <= currentDisplayHeight) {
                // Same width-fitting formula as the both-too-large case.
                scaledWidth = displayWidth;

                float testheight = 100;
                double testwidth = 100;
                testheight = mainImageHeight / testheight;
                testwidth = mainImageWidth / testwidth;
                double buttonResizeRatio = scaledWidth / testwidth;
                scaledHeight = (int) (testheight * buttonResizeRatio);
                Log.e("1", "test4" + scaledHeight);
            }
        }
    }

    /**
     * Returns a new bitmap scaled to fit the display between the bars. The target size comes from
     * computeScaledSize through the scaledWidth and scaledHeight fields.
     */
    public Bitmap scaleToDisplay(Bitmap mainImage) {
        int mainImageHeight = mainImage.getHeight();
        int mainImageWidth = mainImage.getWidth();
        Display display = getWindowManager().getDefaultDisplay();
        float displayWidth = display.getWidth();
        // The available height is the display height minus both bars and 10 px. For example, 1920
        // - 150 - 160 - 10 = 1600.
        float currentDisplayHeight = display.getHeight() - topBarHeight - bottomBarHeight - 10;

        computeScaledSize(mainImageWidth, mainImageHeight, displayWidth, currentDisplayHeight);

        // The X and Y ratios are computed separately from the integer targets, so rounding can
        // change the aspect ratio slightly.
        float ratioX = scaledWidth / mainImageWidth;
        float ratioY = scaledHeight / mainImageHeight;
        Log.e("mainImageWidth", " " + mainImageWidth + " mainImageHeight"
                + mainImageHeight + " displayWidth"
                + displayWidth + " currentDisplayHeight"
                + currentDisplayHeight + " imageNewWidth " + scaledWidth + " imageNewHeight " + scaledHeight);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.reset();
        scaleMatrix.postScale(ratioX, ratioY);

        // Drawing the whole source through the scale matrix gives a bitmap of about scaledWidth by
        // scaledHeight, with filtering on.
        return Bitmap.createBitmap(mainImage, 0, 0, mainImageWidth, mainImageHeight, scaleMatrix, true);
    }


    /**
     * Handles touches on the image view. Mode 5 changes imageMatrix for drag and pinch zoom. Modes
     * 2 and 3 map the touch into bitmap pixels and redraw the stroke into a fresh mask each event.
     * The mask is merged onto the blurred or original bitmap and drawn into resultBitmap. It
     * returns false only for unhandled brush actions, and true otherwise.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean onTouch(View view, MotionEvent event) {
        // Any touch, in any mode, closes the brush size panel.
        brushSeekBarLayout.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.imvSplashImage:
                // The image only moves through the matrix when the scale type is MATRIX, so it is
                // set before each gesture step.
                if (editMode == 5) {
                    ImageView imageView = (ImageView) view;
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);


                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        // Starts a drag from the current matrix and finger position.
                        case MotionEvent.ACTION_DOWN:
                            savedMatrix.set(imageMatrix);
                            startPoint.set(event.getX(), event.getY());
                            Log.d("Touch", "mode=DRAG");
                            touchMode = MODE_DRAG;
                            break;

                        // Spacing of 5 px or less is ignored, so two touches almost on top of each
                        // other stay in drag mode.
                        case MotionEvent.ACTION_POINTER_DOWN:
                            oldDistance = distanceBetween(event);
                            Log.d("Touch", "oldDist=" + oldDistance);
                            // Saves the matrix and the pinch centre only when zoom actually
                            // starts, so later moves scale from this state.
                            if (oldDistance > 5f) {
                                savedMatrix.set(imageMatrix);
                                midPoint(midPoint, event);
                                touchMode = MODE_ZOOM;
                                Log.d("Touch", "mode=ZOOM");
                            }
                            break;

                        // Zoom moves rescale the saved matrix, drag moves translate it, and moves
                        // after a finger lifts change nothing.
                        case MotionEvent.ACTION_MOVE:
                            if (touchMode == MODE_ZOOM) {

                                float newDist = distanceBetween(event);
                                Log.d("Touch", "newDist=" + newDist);
                                if (newDist > 5f) {
                                    imageMatrix.set(savedMatrix);

                                    // A ratio of current to starting spacing. For example, fingers
                                    // 200 px apart at the start and 100 px now give 0.5.
                                    float scale = newDist / oldDistance;
                                    float[] matrixValues = new float[9];
                                    // Read after the reset to savedMatrix, so the size check below
                                    // uses the scale from the gesture start.
                                    imageMatrix.getValues(matrixValues);

                                    // when shrinking, width and height of image must stay at least 200px
                                    float currentImageWidth = matrixValues[Matrix.MSCALE_X] * workingBitmap.getWidth();
                                    float currentImageHeight = matrixValues[Matrix.MSCALE_Y] * workingBitmap.getHeight();

                                    Log.v("image:", matrixValues[Matrix.MSCALE_X] + "  " + matrixValues[Matrix.MSCALE_Y]);
                                    // Enlarging is never limited.
                                    if (newDist >= oldDistance) {
                                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                    } else {

                                        Log.v("image_default", "minimize");
                                        // For example, a 900 px wide bitmap at saved scale 1
                                        // measures 900, so shrinking is allowed. At saved scale
                                        // 0.2 it measures 180, and the shrink is refused.
                                        if (currentImageWidth >= 200 && currentImageHeight >= 200) {
                                            imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                        } else {
                                            Log.v("image_default", "min so small");
                                        }

                                    }
                                    // This break leaves the whole action switch, so a zoom move
                                    // with the fingers more than 5 px apart skips the drag code
                                    // below.
                                    break;
                                }
                            }

                            // After a finger of a pinch lifts, moves change nothing, so the zoom
                            // stays.
                            if (touchMode == MODE_NONE) {
                                break;
                            }

                            // dragging, or a zoom gesture with the fingers too close together
                            imageMatrix.set(savedMatrix);

                            if (imageView.getLeft() >= -392) {

                                imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                            }

                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP:

                            // Any finger lifting ends the gesture. A new first-finger down is
                            // needed to pan again.
                            touchMode = MODE_NONE;
                            Log.d("Touch", "mode=NONE");
                            break;
                    }
                    // Applied after every action so the view shows the updated matrix.
                    imageView.setImageMatrix(imageMatrix);
                    mainImageView.invalidate();
                }
                // Blur or erase stroke. A new mask is built from currentBitmap, so strokes already
                // applied stay in place and this stroke is added on top.
                if (editMode == 2 || editMode == 3) {
                    // Same size as workingBitmap so it lines up with the blurred and original
                    // bitmaps at (0,0).
                    maskBitmap = Bitmap.createBitmap(workingBitmap.getWidth(), workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    overlayCanvas = new Canvas(maskBitmap);
                    brushPaint = new Paint();
                    brushPaint.setDither(false);
                    // The copy is drawn before the CLEAR mode is set, so it keeps its pixels.
                    overlayCanvas.drawBitmap(currentBitmap, 0, 0, brushPaint);
                    brushPaint.setFilterBitmap(true);
                    brushPaint.setAntiAlias(false);
                    // Stroke width comes from MainActivity.brushWidth, which the brush seek bar
                    // sets to brushBaseSize plus its progress.
                    brushPaint.setStrokeWidth(MainActivity.brushWidth);
                    brushPaint.setStyle(Paint.Style.STROKE);
                    brushPaint.setStrokeJoin(Paint.Join.ROUND);
                    brushPaint.setStrokeCap(Paint.Cap.ROUND);
                    // CLEAR makes the stroked pixels fully transparent, which turns the stroke
                    // into holes in the mask.
                    brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                    // Recomputed on every event, so a radius changed on the blur bar is used from
                    // the next touch.
                    blurredBitmap = blurBitmap(workingBitmap);
                    // Any new blur or erase touch event discards the redo history, including one
                    // that erase later drops.
                    undonePaths.clear();
                    redoBitmaps.clear();

                    // map the touch point into bitmap coordinates
                    Matrix m = new Matrix();
                    // The inverse of the view's image matrix maps a view touch back to bitmap
                    // pixels. For example, with offset 90 and scale 2, a touch at x = 290 maps to
                    // (290 - 90) / 2 = 100.
                    mainImageView.getImageMatrix().invert(m);
                    float[] matrixValues = new float[]{event.getX(), event.getY()};
                    m.mapPoints(matrixValues);
                    float currentX = matrixValues[0];
                    float currentY = matrixValues[1];
                    Log.v("point", matrixValues[0] + " " + matrixValues[1]);


                    // The action is not masked here, so pointer-down and pointer-up events of a
                    // second finger reach the default case.
                    switch (event.getAction()) {
                        // Each stroke starts a new path and records it in paths, so undo counts
                        // it.
                        case MotionEvent.ACTION_DOWN:
                            currentPath.reset();
                            currentPath.moveTo(currentX, currentY);
                            // Added before the erase check below, which removes it again when
                            // erasing would change nothing.
                            paths.add(currentPath);

                            // Blur: merge with the blurred bitmap under the mask so the blur shows
                            // through the cut stroke.
                            if (editMode == 3) {

                                overlayCanvas.drawPath(currentPath, brushPaint);
                                mainCanvas.drawBitmap(mergeBitmaps(blurredBitmap, maskBitmap), 0, 0, null);
                                // mergeBitmaps is called again to build a separate bitmap that
                                // becomes the new currentBitmap.
                                currentBitmap = mergeBitmaps(blurredBitmap, maskBitmap);
                            }

                            // Erase: merge with the original under the mask so the stroke restores
                            // the unblurred pixels.
                            if (editMode == 2) {
                                // If the image already equals the original, erasing has nothing to
                                // restore, so the stroke is dropped and the user is told.
                                if (bitmapsEqual(originalBitmap, currentBitmap)) {
                                    Log.e("No", "");
                                    paths.remove(paths.size() - 1);
                                    showMessage(context, " Erase is available for only Recolor", " Ok");
                                } else {
                                    overlayCanvas.drawPath(currentPath, brushPaint);
                                    mainCanvas.drawBitmap(mergeBitmaps(originalBitmap, maskBitmap), 0, 0, null);
                                    currentBitmap = mergeBitmaps(originalBitmap, maskBitmap);

                                }

                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // The whole path so far is redrawn into the fresh mask on every move,
                            // so the stroke grows continuously.
                            currentPath.lineTo(currentX, currentY);
                            if (editMode == 3) {

                                overlayCanvas.drawPath(currentPath, brushPaint);
                                mainCanvas.drawBitmap(mergeBitmaps(blurredBitmap, maskBitmap), 0, 0, null);
                                currentBitmap = mergeBitmaps(blurredBitmap, maskBitmap);
                            }


                            // While the image equals the original, erase moves draw nothing.
                            if (editMode == 2) {
                                if (bitmapsEqual(originalBitmap, currentBitmap)) {
                                    Log.e("No", "");

                                } else {
                                    overlayCanvas.drawPath(currentPath, brushPaint);
                                    mainCanvas.drawBitmap(mergeBitmaps(originalBitmap, maskBitmap), 0, 0, null);
                                    currentBitmap = mergeBitmaps(originalBitmap, maskBitmap);
                                    Log.e("yes", "");

                                }

                            }


                            break;

                        // Lifting the finger ends the stroke and pushes its final merged bitmap as
                        // the undo snapshot.
                        case MotionEvent.ACTION_UP:
                            currentPath.lineTo(currentX, currentY);


                            if (editMode == 3) {

                                overlayCanvas.drawPath(currentPath, brushPaint);
                                mainCanvas.drawBitmap(mergeBitmaps(blurredBitmap, maskBitmap), 0, 0, null);
                                currentBitmap = mergeBitmaps(blurredBitmap, maskBitmap);
                                // One snapshot per kept stroke keeps undoBitmaps the same length
                                // as paths.
                                undoBitmaps.add(currentBitmap);

                            }

                            if (editMode == 2) {
                                if (bitmapsEqual(originalBitmap, currentBitmap)) {
                                    Log.e("No", "");
                                    // A kept stroke that restored the whole image before the
                                    // finger lifted still gets its snapshot.
                                    if (paths.contains(currentPath)) {
                                        undoBitmaps.add(currentBitmap);
                                    }
                                } else {
                                    Log.e("yes", "");
                                    overlayCanvas.drawPath(currentPath, brushPaint);
                                    mainCanvas.drawBitmap(mergeBitmaps(originalBitmap, maskBitmap), 0, 0, null);
                                    currentBitmap = mergeBitmaps(originalBitmap, maskBitmap);

                                    undoBitmaps.add(currentBitmap);

                                }

                            }

                            Log.e("paths.size", paths.size() + " array List size" + undoBitmaps.size() + " erasearrayundo  ");

                            // A new object, so the path stored in paths is not reset by the next
                            // ACTION_DOWN.
                            currentPath = new Path();
                            break;

                        // Returning false also skips the invalidate below.
                        default:
                            return false;
                    }
                    mainImageView.invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Shows a one-button message that the user must dismiss with that button, since the dialog
     * cannot be cancelled any other way. The button sits in the negative slot and only closes the
     * dialog.
     */
    public void showMessage(Context context, String data, String positiveButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage(data)
                .setCancelable(false)
                .setNegativeButton(positiveButton, new OkListener());
        builder.create().show();
    }

    class OkListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }

    /**
     * Saves the static resultBitmap, then opens SaveImageActivity and returns true. If saving
     * throws, the trace is printed, SaveImageActivity is not opened and it returns false.
     */
    private boolean saveImage() {
        // The local copy takes the static field's name and value.
        Bitmap resultBitmap = TouchBlurActivity.resultBitmap;
        // The name has one-second resolution, so two saves within the same second share a name
        // and the later one overwrites the file.
        String file_name = "Image_" + DateFormat.format("MM-dd-yy HH-mm-ss", new Date().getTime()).toString();
        (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/")).mkdirs();

        // An exception from saveBitmap skips the activity start and the ad, and the method returns
        // false.
        try {
            saveBitmap(file_name, resultBitmap);
            Intent i = new Intent(TouchBlurActivity.this, SaveImageActivity.class);
            i.putExtra("isFromTouchBlurActivity", true);
            startActivity(i);
            // The ad shows only if it has finished loading; otherwise the save goes ahead without
            // it.
            if (AdHelper.interstitial.isLoaded()) {
                AdHelper.interstitial.show();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The toast tells whether the save worked, and is cancelled after 500 ms.
     */
    public void saveImageToDisk(View view) {
        final Toast toast = Toast.makeText(getApplicationContext(), saveImage() ? "Image Saved" : "Image not saved", Toast.LENGTH_SHORT);
        toast.show();
        // Runs the cancel on the main thread after 500 ms, which ends the toast sooner than
        // LENGTH_SHORT would.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, 500);
    }

    /**
     * Writes the bitmap as file_name.png into the app-named public external directory. The
     * directory is created if missing, and AdHelper.savedImagePath records the full path. Failures
     * to open the file propagate as they are.
     */
    public void saveBitmap(String file_name, Bitmap bitmap) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(getString(R.string.app_name));
        dir.mkdirs();

        File file = new File(dir, file_name + ".png");
        FileOutputStream fOut = new FileOutputStream(file);
        // Set after the stream opens, before any bytes are written, so the path is recorded even
        // if compress then fails.
        AdHelper.savedImagePath = dir + "/" + file_name + ".png";
        try {
            // PNG is lossless, so the quality value has no effect. Any failure is rethrown as an
            // IOException with its cause, and the file is closed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            fOut.close();
        }
    }

    /**
     * Compares two bitmaps by copying their raw pixel bytes, row padding included, into buffers of
     * height times row bytes. Bitmaps of different size or layout give buffers of different length
     * and compare unequal. Erase calls it on every touch event, and each call copies both full
     * bitmaps.
     */
    public boolean bitmapsEqual(Bitmap bitmap1, Bitmap bitmap2) {
        ByteBuffer buffer1 = ByteBuffer.allocate(bitmap1.getHeight() * bitmap1.getRowBytes());
        bitmap1.copyPixelsToBuffer(buffer1);

        ByteBuffer buffer2 = ByteBuffer.allocate(bitmap2.getHeight() * bitmap2.getRowBytes());
        bitmap2.copyPixelsToBuffer(buffer2);

        // Arrays.equals is true only for the same length and the same bytes in order.
        return Arrays.equals(buffer1.array(), buffer2.array());
    }


    /**
     * Asks before leaving. Yes sets MainActivity.configured to 2 and starts MainActivity with
     * CLEAR_TOP. If that activity is already lower in the task, this one is finished along the
     * way. No only closes the dialog.
     */
    public void confirmStartOver(final Context context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Warning");
        dialogBuilder.setMessage("All unsaved Changes will be lost!!! Do you really want to start over again?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Set before the start so MainActivity can read it when it runs.
                        MainActivity.configured = 2;
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new CancelListener());
        dialogBuilder.create().show();
    }

    class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
    //photo picker
    public void takeFromAlbum(View view) {
        // Opens a chooser of apps that can pick an image; the result arrives under
        // ACTION_REQUEST_GALLERY.
        Intent intent = new Intent();
        intent.setType( "image/*");
        intent.setAction(Intent.ACTION_PICK );
        startActivityForResult( Intent.createChooser(intent, getString( R.string.label_select_picture)), ACTION_REQUEST_GALLERY );
    }

    public void takeFromCamera(View view) {
        // No output URI is passed, so a camera app may return no data URI, and onActivityResult
        // then shows its toast.
        Intent intent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );

        startActivityForResult( intent, ACTION_REQUEST_CAMERA );
    }


    //brush size
    class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Holds the latest progress while the thumb is dragged. If the thumb is released without
         * moving, the starting 40 is what gets committed.
         */
        int brushSize = 40;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            brushSize = progress;
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Committed only when the drag ends. The stroke width is brushBaseSize plus progress,
            // so progress 15 gives a width of 35.
            MainActivity.brushSize = brushSize;
            MainActivity.brushWidth = brushBaseSize + brushSize;
        }
    }
    //Brush seekbar

    private void setupBrushSeekBar() {
        // Replaces any earlier listener, so only one BrushSizeListener is active at a time.
        brushSizeBar.setOnSeekBarChangeListener(new BrushSizeListener());
    }
    //Blur Seekbar

    private void setupBlurSeekBar() {
        // Unlike the brush bar, the radius is stored on every progress change, not when the drag
        // ends.
        blurSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress of 0 to 2 is ignored and the last radius above 2 is kept. For example,
                // sliding from 10 down to 1 leaves the radius at 3.
                if (progress > 2) {
                    AdHelper.blurRadius = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

}
