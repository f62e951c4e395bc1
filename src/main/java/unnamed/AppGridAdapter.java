/*
 * Adapts a list of AppItem to a grid. Each cell shows the app's name and an icon taken from an
 * in-memory map keyed by icon URL. On a cache miss, getView clears the icon and starts an
 * AsyncTask that downloads and decodes the image off the main thread. The task's onPostExecute
 * runs on the main thread, stores the bitmap in the same map, and sets it only if the view's tag
 * still names that URL. A failed download is not cached, so the next getView for that cell tries
 * again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import photovideo.dslreffect.R;

/**
 * Grid of catalog apps: each cell shows the app's icon, loaded from its app_icon address in the
 * background, and its name.
 */
public class AppGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, so getCount and getView always read the caller's current list.
     */
    private final ArrayList<AppItem> apps;
    // Icons already loaded, by address, so recycled cells and re-measures load each icon once.
    private final Map<String, Bitmap> icons = new HashMap<>();

    public AppGridAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated with the parent for layout params but not attached, since the grid adds the
        // returned view itself.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        AppItem app = apps.get(position);
        ((TextView) cell.findViewById(R.id.appName)).setText(app.getAppName());
        ImageView iconView = (ImageView) cell.findViewById(R.id.appIcon);
        String iconUrl = app.getAppIcon();
        // The tag records which URL this view currently waits for; IconLoadTask compares against
        // it before setting the image.
        iconView.setTag(iconUrl);
        if (icons.containsKey(iconUrl)) {
            iconView.setImageBitmap(icons.get(iconUrl));
        } else {
            // Clears the icon a recycled cell still shows from another app until the download
            // ends.
            iconView.setImageBitmap(null);
            // Each miss starts its own task, so two cells missing the same URL before either
            // finishes both download it.
            new IconLoadTask(iconView, iconUrl).execute();
        }
        return cell;
    }

    class IconLoadTask extends AsyncTask<Void, Void, Bitmap> {
        final ImageView iconView;
        final String iconUrl;

        IconLoadTask(ImageView iconView, String iconUrl) {
            this.iconView = iconView;
            this.iconUrl = iconUrl;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // try-with-resources closes the stream. decodeStream returns null for data that is not
            // an image, which onPostExecute then ignores.
            try (InputStream in = new URL(iconUrl).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A network or read failure gives null, so nothing is cached and the cell keeps
                // its blank icon.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap icon) {
            if (icon == null) {
                return;
            }
            // Cached even when the view now belongs to another app, so the next cell showing this
            // URL needs no download.
            icons.put(iconUrl, icon);
            // The cell may have been recycled for another app while the icon loaded.
            if (iconUrl.equals(iconView.getTag())) {
                iconView.setImageBitmap(icon);
            }
        }
    }
}
