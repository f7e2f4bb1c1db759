/*
 * Shows the device's launcher apps in a three-column grid, and uninstallPackage hands a package to
 * the system uninstall screen. When that screen reports RESULT_OK, onActivityResult rebuilds the
 * adapter from a fresh package list. The apply and cancel buttons get listeners that share the
 * "status" preferences.
 */
package com.galnolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class UninstallActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    int uninstallRequestCode = 1;

    /**
     * Returns true when the uninstall screen was started, not when the package was removed; the
     * outcome arrives later in onActivityResult under uninstallRequestCode. Any exception while
     * starting it is printed and makes the method return false.
     */
    public boolean uninstallPackage(String packageName) {

        boolean success = true;
        try {
            Intent i = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            i.setData(Uri.parse("package:" + packageName));
            // Without EXTRA_RETURN_RESULT the uninstaller would not report its outcome, so
            // onActivityResult could never see RESULT_OK.
            i.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            startActivityForResult(i, uninstallRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == uninstallRequestCode) {
            // A cancelled or failed uninstall leaves the grid unchanged.
            if (resultCode == RESULT_OK) {
                // Uninstall success
                ApkAdapter adapter =
                    new ApkAdapter(
                        this,
                        new InstalledApps(this).listLauncherPackages());

                // Uninstall successful, refresh grid layout for delete to take effect.
                recyclerView.setAdapter(adapter);
                recyclerView.invalidate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.uninstall_apk));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.project_blue)));

        // The same "status" file SplashActivity uses.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("status", MODE_PRIVATE);

        recyclerView = findViewById(R.id.uninstall_recycler_view);
        // 3 is the span count, that is, the number of columns.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);

        ApkAdapter adapter =
            new ApkAdapter(
                this,
                new InstalledApps(this).listLauncherPackages());

        recyclerView.setAdapter(adapter);

        Button applyButton = findViewById(R.id.uninstall_apply_btn);
        applyButton.setOnClickListener(new RestoreUninstallListener(this, pref));

        Button cancelButton = findViewById(R.id.uninstall_cancel_btn);
        cancelButton.setOnClickListener(new ReturnToMainListener(this, pref));
    }
}
