/*
 * Exit screen that the home screen opens on back: it shows a grid of promoted apps and asks
 * whether to leave. Yes closes the task's activities and broadcasts ACTION_CLOSE; No goes back to
 * MainActivity. The grid shows MainActivity's static moreAppList when that list has items and the
 * device is online, and otherwise the copy saved in shared preferences. A tapped cell opens its
 * link only while online, and back is swallowed.
 */
package photovideo.dslreffect.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collections;

import photovideo.dslreffect.R;

import unnamed.AppGridAdapter;
import unnamed.AppItem;

public class Exit_Ad extends Activity {

    AppGridAdapter adapter;
    private GridView appGrid;
    TextView yesButton, noButton,logoView;

    /**
     * Returns true when an active network is connected or connecting; a null NetworkInfo means
     * there is no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_layout1);

        appGrid = (GridView) findViewById(R.id.list_exit);

        yesButton = (TextView) findViewById(R.id.btnyes);
        noButton = (TextView) findViewById(R.id.btnno);

        logoView = (TextView) findViewById(R.id.imageView1);

        yesButton.setOnClickListener(new View.OnClickListener() {
            // NewApi is suppressed because finishAffinity needs API 16; any exception from the
            // three calls is only printed.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                try {
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity, and the broadcast tells any receiver listening for
                    // ACTION_CLOSE.
                    finishAffinity();
                    sendBroadcast(new Intent("ACTION_CLOSE"));
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP finishes this screen and any others above an existing MainActivity in
                // the task.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        try {
            // With live items, the grid shows the live list when online and the saved copy when
            // offline; the shared static list is then shuffled in place.
            if (MainActivity.moreAppList.size() >= 1) {
                if (isNetworkAvailable()) {
                    adapter = new AppGridAdapter(this, MainActivity.moreAppList);
                    appGrid.setAdapter(adapter);
                } else {
                    adapter = new AppGridAdapter(this, MainActivity.loadAppList(this, MainActivity.moreAppListPrefKey));
                    appGrid.setAdapter(adapter);
                }
                Collections.shuffle(MainActivity.moreAppList);
            } else {
                // With no live items, the saved list is shown only when it exists and is not
                // empty; otherwise the grid gets no adapter.
                if (MainActivity.loadAppList(this, MainActivity.moreAppListPrefKey) != null) {
                    if (MainActivity.loadAppList(this, MainActivity.moreAppListPrefKey).size() > 0) {
                        adapter = new AppGridAdapter(this, MainActivity.loadAppList(this, MainActivity.moreAppListPrefKey));
                        appGrid.setAdapter(adapter);
                    }
                }
            }

        } catch (Exception e) {

        }
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps while offline do nothing. A link that fails to parse or open shows a
                // connection toast instead.
                if (isNetworkAvailable()) {

                    try {
                        // The app shown in the cell, from the live or the saved list.
                        Uri linkUri = Uri.parse(((AppItem) parent.getItemAtPosition(position)).getAppLink());
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, linkUri);
                        startActivity(marketIntent);
                    } catch (Exception e) {
                        Toast.makeText(Exit_Ad.this, "Start Internet Connection..", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored, so only the two buttons leave this screen.
        return;

    }
}
