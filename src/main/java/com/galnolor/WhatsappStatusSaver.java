/*
 * Lists the files in WhatsApp's .Statuses folder on external storage, sorted by
 * FileNewestFirstComparator, as StatusItem rows in a RecyclerView backed by StatusAdapter. The
 * list needs WRITE_EXTERNAL_STORAGE. onCreate builds it at once if checkStoragePermission reports
 * the permission held; otherwise the prompt with request code 123 returns to
 * onRequestPermissionsResult, which builds it on grant. setupRecyclerView rereads the folder and
 * sets a new adapter each time it runs. The single menu item launches WhatsApp when it is
 * installed.
 */
package com.galnolor;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class WhatsappStatusSaver extends AppCompatActivity {

    SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * If the folder is missing or unreadable, listFiles returns null and Arrays.sort throws; the
     * catch turns that into an empty list. Entries are not filtered, so every file or folder
     * listed gets a row.
     */
    private ArrayList<StatusItem> loadStatusFiles() {

        ArrayList<StatusItem> items = new ArrayList<>();

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        File directory = new File(path);
        File[] files = directory.listFiles();
        try {
            //sort the files in Newest first order
            Arrays.sort(files, new FileNewestFirstComparator(this));
            for (int i = 0; i < files.length; i++) {
                File file = files[i];

                StatusItem statusItem = new StatusItem();
                // Names follow the sorted position and start at 1, so the entry at index 0 becomes
                // "Status: 1".
                statusItem.setName("Status: " + (i+1));
                statusItem.setUri(Uri.fromFile(file));
                statusItem.setFilePath(file.getAbsolutePath());
                statusItem.setFileName(file.getName());
                items.add(statusItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipeRecyclerView);
        swipeRefreshLayout.setOnRefreshListener(new StatusRefreshListener(this));
    }

    /**
     * Each call reads the folder again and installs a new adapter, so it also serves as a refresh.
     */
    final void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter<StatusAdapter.StatusViewHolder> adapter = new StatusAdapter(this, loadStatusFiles());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Shows an explanatory dialog when Android says a rationale is due and otherwise asks
     * directly. The code 123 must match the one checked in onRequestPermissionsResult.
     */
    public void requestStoragePermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder alertBuilder = new
                    AlertDialog.Builder(this);
            alertBuilder.setCancelable(true);
            alertBuilder.setTitle("Permission necessary");
            alertBuilder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
            alertBuilder.setPositiveButton(android.R.string.yes, new StoragePermissionListener(this));
            AlertDialog alert = alertBuilder.create();
            alert.show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }

    }

    /**
     * Returns true below Android M, where the permission is granted at install time, or when the
     * permission is already held. Otherwise it starts the same prompt as requestStoragePermission
     * and returns false, so the list waits for onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkStoragePermission() {

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setCancelable(true);
                alertBuilder.setTitle("Permission necessary");
                alertBuilder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                alertBuilder.setPositiveButton(android.R.string.yes, new StoragePermissionListener(this));
                AlertDialog alert = alertBuilder.create();
                alert.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_status_saver);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("WhatsApp Status");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.project_blue)));

        initViews();
        // Without the permission, the list stays empty until the grant arrives.
        if(checkStoragePermission())
            setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_whatsapp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if(menuItem.getItemId() == R.id.menu_item_what) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            if (launchIntent != null) {
                startActivity(launchIntent);//null pointer check in case package name was not found
            }
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        // The menu item counts as handled even when WhatsApp is absent and nothing opens.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // An empty grantResults counts as a denial. A denial leads to the rationale dialog
            // while the system says one is due; after "don't ask again" it is left there.
            if (grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED)
            {
                setupRecyclerView();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Asking again from here brings up the rationale dialog, since the condition just
                // checked is true.
                requestStoragePermission();
            }
        }

    }
}
