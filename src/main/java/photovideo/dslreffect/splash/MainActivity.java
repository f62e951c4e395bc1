/*
 * Home screen with three buttons (touch blur, wallpaper blur, saved creations) and a grid of
 * promoted apps loaded from a JSON feed. A blur button opens an image picker (request code 2 for
 * touch, 1 for wallpaper), the picked image goes through ImageCropper, and the crop result opens
 * the editor that the static blurMode selects. JsonLoadTask downloads the feed, keeps the first
 * eight entries in appList for this grid and the rest in moreAppList for Exit_Ad, and saves both
 * lists in shared preferences as Gson JSON for offline use. loadData registers a network receiver
 * that retries the download when a connection appears, and onDestroy unregisters it.
 */
package photovideo.dslreffect.splash;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photovideo.dslreffect.R;
import photovideo.dslreffect.activity.TouchBlurActivity;
import photovideo.dslreffect.activity.WallpaperBlurActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import unnamed.ImageCropper;
import unnamed.AdHelper;
import unnamed.AppItem;
import unnamed.JsonFetcher;
import unnamed.AppGridAdapter;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Shared brush and border settings; onCreate fills in defaults only while configured is 0.
     */
    public static int brushWidth;
    public static int borderColor;
    public static int innerPadding;
    public static int brushSize;
    public static int strokeWidth;


    public static ArrayList<AppItem> appList = new ArrayList<AppItem>();
    public static ArrayList<AppItem> moreAppList = new ArrayList<AppItem>();
    /**
     * Field names expected in the feed: an array under data whose objects each carry the four
     * string fields below.
     */
    static String jsonArrayKey = "data";
    static String appNameKey = "app_name";
    static String appLinkKey = "app_link";
    static String appIconKey = "app_icon";
    static String accountLinkKey = "account_link";
    /**
     * Shared-preference keys under which appList and moreAppList are stored as JSON; Exit_Ad reads
     * the second one.
     */
    public static String appListPrefKey = "applistmain";
    public static String moreAppListPrefKey = "appgridback";
    /**
     * 1 selects the touch editor and 2 the wallpaper editor. onClick sets it when picking starts
     * and openBlurEditor reads it after cropping; any other value opens nothing.
     */
    public static int blurMode = 0;
    public static int configured = 0;
    BroadcastReceiver networkReceiver;
    GridView serviceGrid;
    private ImageView touchBlurButton;
    private AppGridAdapter serviceAdapter;
    private ImageView wallpaperBlurButton;
    private ImageView creationButton;
    String jsonUrl = "http://catalog.example/json_data/photovideo_11.php";
    boolean pendingNetworkRetry = false;
    /**
     * Becomes true once a download returns a non-null object; the delayed retry fetches only while
     * it is false.
     */
    boolean dataLoaded = false;
    /**
     * Cache-directory file where the cropper writes its output.
     */
    private Uri tempImageUri;
    String cropFileName = "SampleCropImage.jpeg";

    /**
     * Returns null when nothing was ever saved under the key, because Gson returns null for null
     * JSON; callers check for this.
     */
    public static ArrayList<AppItem> loadAppList(Context mContext, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String json = sharedPreferences.getString(key, null);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<AppItem>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * With appList already filled, for example by an earlier instance, the grid is shown without a
     * download. When it is empty, a download starts if a network is connected, and otherwise the
     * saved copy is shown if one exists. Either way the receiver is registered, and onDestroy
     * relies on that.
     */
    private void loadData() {
        pendingNetworkRetry = true;
        if (appList.size() == 0) {
            if (isNetworkConnected()) {
                new JsonLoadTask(jsonUrl, this).execute(new String[0]);
            } else {
                // Leaving this false lets the receiver's delayed retry download once a network
                // appears.
                dataLoaded = false;
                if (loadAppList(this, MainActivity.appListPrefKey) != null) {
                    try {
                        showSavedList(this);
                    } catch (Exception e) {

                    }
                }
            }
        } else {
            showServiceList(this);
        }
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Starts the editor for the current blurMode with the cropped URI as intent data. The touch
     * path asks AdHelper for an interstitial before starting; the wallpaper path shows the shared
     * interstitial after starting, and only if it has loaded.
     */
    public static void openBlurEditor(Context mContext, Uri uri) {

        if (MainActivity.blurMode == 1) {
            AdHelper.showInterstitialAd(mContext, AdHelper.touchBlurInterstitialId);
            Intent intent = new Intent(mContext, TouchBlurActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setData(uri);
            mContext.startActivity(intent);
        } else if (MainActivity.blurMode == 2) {
            Intent intent = new Intent(mContext, WallpaperBlurActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setData(uri);
            mContext.startActivity(intent);
            if (AdHelper.interstitialAd.isAdLoaded()) {
                AdHelper.interstitialAd.show();
            }
        }

    }

    /**
     * A null intent does nothing; an intent with no output URI shows a toast.
     */
    private void handleCropResult(Intent result) {
        if (result != null) {

            final Uri resultUri = ImageCropper.getOutput(result);
            if (resultUri != null) {
                openBlurEditor(this, resultUri);
                Log.v("uriString", resultUri.toString());
            } else {
                Toast.makeText(MainActivity.this, "cannot retrieve selected image", Toast.LENGTH_SHORT).show();
            }


        }

    }

    /**
     * Crops into tempImageUri as full-quality PNG on a black background; onActivityResult expects
     * the outcome under ImageCropper.REQUEST_CROP.
     */
    private void startCrop(Uri imageUri) {
        ImageCropper imageCropper = ImageCropper.of(imageUri, tempImageUri);
        ImageCropper.CropOptionsBuilder options = new ImageCropper.CropOptionsBuilder();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setBackgroundColor(Color.BLACK);
        imageCropper.withOptions(options).start(this);
    }

    // Makes the grid tall enough to show all of its rows at once.
    public static void setGridHeight(GridView gridViewObj, int numColumnsPerRow) {
        ListAdapter gridViewAdapter = gridViewObj.getAdapter();
        if (gridViewAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int items = gridViewAdapter.getCount();
        int rows = 0;
        // Only the first cell is measured, so every row is taken to be as tall as that cell;
        // measure(0, 0) passes two UNSPECIFIED specs, which gives the cell's natural height.
        View listItem = gridViewAdapter.getView(0, null, gridViewObj);
        listItem.measure(0, 0);
        totalHeight = listItem.getMeasuredHeight();
        float x = 1;
        if (items > numColumnsPerRow) {
            // Integer division with a correction to round up: 10 items in 4 columns gives x = 2,
            // and the remainder 2 makes 3 rows, so the height is 3 cells; 8 items gives x = 2 with
            // no remainder, so 2 rows. With no more items than columns, a single row's height is
            // kept.
            x = items / numColumnsPerRow;
            rows = (int) (x + 1);
            if (items % numColumnsPerRow == 0) {
                rows = (int) x;
            }
            totalHeight *= rows;
        }
        ViewGroup.LayoutParams params = gridViewObj.getLayoutParams();
        params.height = totalHeight;
        gridViewObj.setLayoutParams(params);
        System.out.println("DD Height-" + totalHeight);
    }

    /**
     * Must run before loadData, which sets an adapter on serviceGrid. Routes the three buttons to
     * onClick and makes grid taps open the cell's link.
     */
    private void bindViews() {
        touchBlurButton = (ImageView) findViewById(R.id.touchBlur);
        wallpaperBlurButton = (ImageView) findViewById(R.id.wallpaperBlur);
        creationButton = (ImageView) findViewById(R.id.creation);
        serviceGrid = (GridView) findViewById(R.id.serviceGv);

        touchBlurButton.setOnClickListener(this);
        wallpaperBlurButton.setOnClickListener(this);
        creationButton.setOnClickListener(this);

        serviceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Offline taps show a toast; a failed parse or launch is swallowed.
                if (AdHelper.isNetworkAvailable(MainActivity.this)) {

                    try {
                        // The app shown in the cell, from the live or the saved list.
                        Uri linkUri = Uri.parse(((AppItem) parent.getItemAtPosition(position)).getAppLink());
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, linkUri);
                        startActivity(marketIntent);
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void requestPermissions() {
        // Request code 1 and this order (wallpaper, read, write) are what
        // onRequestPermissionsResult reads back by index.
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.SET_WALLPAPER,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
    }

    /**
     * Binds the in-memory appList and sizes the grid for four columns so that every row is laid
     * out at once.
     */
    void showServiceList(Context mContext) {
        serviceAdapter = new AppGridAdapter(mContext, appList);
        serviceGrid.setAdapter(serviceAdapter);
        setGridHeight(serviceGrid, 4);
    }

    /**
     * Stores the list as Gson JSON under the given key. commit writes synchronously on the calling
     * thread, which is the main thread when called from onPostExecute.
     */
    void saveAppList(Context mContext, ArrayList<AppItem> filterList, String fileName) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(filterList);
        editor.putString(fileName, json);
        editor.commit();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Offline counterpart of showServiceList that uses the copy saved under appListPrefKey;
     * loadData calls it only after checking that the copy is not null.
     */
    void showSavedList(Context mContext) {
        AppGridAdapter serviceAdapter = new AppGridAdapter(mContext, loadAppList(this, MainActivity.appListPrefKey));
        serviceGrid.setAdapter(serviceAdapter);
        setGridHeight(serviceGrid, 4);
    }

    /**
     * Each of the three buttons goes ahead only when all three permissions are granted.
     */
    public boolean hasAllPermissions() {
        int perm1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.SET_WALLPAPER);
        int perm2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int perm3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (perm1 == PackageManager.PERMISSION_GRANTED && perm2 == PackageManager.PERMISSION_GRANTED &&
                perm3 == PackageManager.PERMISSION_GRANTED)
            return true;
        else {
            return false;
        }
    }

    /**
     * The Handler belongs to the calling thread's looper (the main thread here). After 4000 ms it
     * downloads only if no download has succeeded, a network is connected and appList is still
     * empty.
     */
    public void retryLoadDelayed(final Context mActivity) {
        System.out.println("DD-okok");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!dataLoaded && isNetworkConnected()) {
                    try {
                        if (appList.size() == 0) {
                            new JsonLoadTask(jsonUrl, mActivity).execute(new String[0]);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }, 4000);
    }

    /**
     * Reacts to Wi-Fi state and connectivity broadcasts. When a Wi-Fi or mobile network is
     * available and the active network is connected, it schedules retryLoadDelayed and clears
     * dataLoaded so the retry is not blocked; the retry's empty-list check still stops an already
     * filled list from being fetched again.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * True until the first broadcast arrives; that first event sets pendingNetworkRetry and
         * then goes through the same checks as later events.
         */
        boolean firstEvent = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            if (firstEvent) {
                firstEvent = false;
                pendingNetworkRetry=true;
                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without a mobile radio (or without Wi-Fi) has no info for it.
            if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                if (isNetworkConnected()) {
                    Log.d("Network Available ", "Flag No 2");
                    retryLoadDelayed(context);
                    pendingNetworkRetry=false;
                    dataLoaded = false;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Codes 1 (wallpaper-blur pick) and 2 (touch-blur pick) both send a successfully picked
        // URI to startCrop, and show a toast when the result has no data.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (result.getData() != null) {
                Uri imageUri = result.getData();
                startCrop(imageUri);
            } else {
                Toast.makeText(MainActivity.this, "cannot retrieve selected image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Log.v("*** capture intent data", " " + result.toString());
                if (result.getData() != null) {
                    Uri imageUri = result.getData();
                    startCrop(imageUri);
                } else {
                    Toast.makeText(MainActivity.this, "cannot retrieve selected image", Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == ImageCropper.REQUEST_CROP) {
            // The crop result is passed on whatever its result code; handleCropResult decides from
            // the intent alone.
            handleCropResult(result);
        }

    }

    @Override
    public void onBackPressed() {

        // Back opens the exit screen instead of closing this one; that screen decides whether the
        // app quits.
        Intent intent = new Intent(MainActivity.this, Exit_Ad.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    @Override
    public void onClick(View view) {

        // Without all permissions, a button only shows the request, and the user must tap it again
        // after granting. blurMode is set just after the picker starts, which is still before its
        // result can come back.
        switch (view.getId()) {

            case R.id.wallpaperBlur:
                if (hasAllPermissions()) {
                    Intent chooseImageIntent = new Intent();
                    chooseImageIntent.setType("image/*");
                    chooseImageIntent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(
                            Intent.createChooser(chooseImageIntent, getString(R.string.label_select_picture)), 1);
                    MainActivity.blurMode = 2;
                } else {
                    requestPermissions();
                }

                break;

            case R.id.creation:
                if (hasAllPermissions()) {
                    // The creations screen opens directly, without a picker and without changing
                    // blurMode.
                    AdHelper.showInterstitialAd(MainActivity.this, AdHelper.creationInterstitialId);
                    startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
                } else {
                    requestPermissions();
                }
                break;

            case R.id.touchBlur:

                if (hasAllPermissions()) {

                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), 2);
                    MainActivity.blurMode = 1;
                } else {
                    requestPermissions();
                }
                break;

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        // The SDK is initialized before app activation is logged and before the ad calls below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        AdHelper.showNativeAd(MainActivity.this, (LinearLayout) findViewById(R.id.native_ad_container), AdHelper.nativeAdPlacementId, NativeAdView.Type.HEIGHT_300);
        AdHelper.loadInterstitialAd(MainActivity.this, AdHelper.mainInterstitialId);

        tempImageUri = Uri.fromFile(new File(getCacheDir(), cropFileName));

        // Defaults are written only while configured is 0, so values set elsewhere survive a new
        // MainActivity once configured is changed.
        if (MainActivity.configured == 0) {
            MainActivity.borderColor = Color.BLUE;
            MainActivity.strokeWidth = 40;
            MainActivity.brushWidth = 50;
            MainActivity.innerPadding = 30;
            MainActivity.brushSize = 40;
        }
        // bindViews must come first because loadData sets the grid's adapter.
        bindViews();
        loadData();
        tempImageUri = Uri.fromFile(new File(getCacheDir(), cropFileName));

    }


    @Override
    protected void onDestroy() {
        if (AdHelper.nativeAd != null) {
            AdHelper.nativeAd.destroy();
        }
        if (AdHelper.bannerAd != null) {
            AdHelper.bannerAd.destroy();
        }
        // Balances the registerReceiver call in loadData, which onCreate runs every time.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // The indices follow the order used in requestPermissions. Only when all three are
                // granted is success reported; nothing is retried, and the user taps the button
                // again.
                if (grantResults.length > 0) {
                    boolean perm1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean perm2 = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean perm3 = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (perm1 && perm2 && perm3) {

                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Raw AsyncTask: onPreExecute clears both static lists on the main thread, doInBackground
     * fetches the feed on a worker thread, and onPostExecute parses the result and shows it on the
     * main thread.
     */
    class JsonLoadTask extends AsyncTask {
        String url;
        /**
         * Used both to save the lists and to build the grid adapter.
         */
        Context context;
        JSONArray items = new JSONArray();


        JsonLoadTask(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        protected JSONObject fetchJson(String... params) {
            return new JsonFetcher().getJsonFromUrl(url);
        }

        /**
         * A null result (failed fetch) leaves dataLoaded false and both lists empty, since
         * onPreExecute already cleared them. Entries 0 to 7 go to appList and the rest to
         * moreAppList, so 12 entries give 8 and 4. Each list is saved again after every addition,
         * so the stored JSON ends up matching the full list.
         */
        protected void parseResult(JSONObject result) {
            if (result != null) {
                dataLoaded = true;
                try {

                    // A missing array or field throws JSONException and stops the loop; entries
                    // added before it stay in the lists and in storage, but showServiceList is
                    // skipped.
                    items = result.getJSONArray(jsonArrayKey);

                    for (int i = 0; i < items.length(); i++) {
                        AppItem tempAppItem = new AppItem();
                        JSONObject obj = items.getJSONObject(i);
                        String appName = obj.getString(appNameKey);
                        String bundleId = obj.getString(appLinkKey);
                        String accountLink = obj.getString(accountLinkKey);
                        String iconLink = obj.getString(appIconKey);
                        tempAppItem.setAppName(appName);
                        tempAppItem.setAppLink(bundleId);
                        tempAppItem.setAccountLink(accountLink);
                        tempAppItem.setAppIcon(iconLink);
                        if (i < 8) {
                            appList.add(tempAppItem);
                            saveAppList(context, MainActivity.appList, MainActivity.appListPrefKey);
                        } else if (i > 7) {
                            MainActivity.moreAppList.add(tempAppItem);
                            // Shuffling after each addition leaves moreAppList in random order.
                            Collections.shuffle(moreAppList);
                            saveAppList(context, MainActivity.moreAppList, MainActivity.moreAppListPrefKey);
                        }
                    }
                    showServiceList(context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            JSONObject jObj = fetchJson(((String[]) params));
            return jObj;
        }

        @Override
        protected void onPostExecute(Object result) {
            JSONObject jObj = (JSONObject) result;
            parseResult(jObj);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            appList.clear();
            moreAppList.clear();
        }
    }


}
