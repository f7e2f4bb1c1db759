package com.galnolor;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import org.apache.commons.io.FileUtils;

class SaveStatusClickListener implements View.OnClickListener {
  final StatusAdapter adapter;
  final StatusItem item;
  final int position;

  SaveStatusClickListener(StatusAdapter adapter, int position, StatusItem item) {
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // The save folder is created before the copy so the destination exists.
    adapter.createSaveFolder();
    // The copy source comes from getFilePath() of the entry at position; the scan and the toast
    // use item.getFileName().
    String path = adapter.statuses.get(position).getFilePath();
    File srcFile = new File(path);
    String baseDir =
        Environment.getExternalStorageDirectory().getAbsolutePath() + "/Status Saver/";
    File desFile = new File(baseDir);
    // A failed copy is only printed and ends here, with no scan and no "Saved to" toast.
    try {
      FileUtils.copyFileToDirectory(srcFile, desFile);
    } catch (IOException e) {
      e.printStackTrace();
      return;
    }
    // Asks the media scanner to index the saved file; MediaScanListener only logs the result.
    MediaScannerConnection.scanFile(adapter.context, new String[]{baseDir +
            item.getFileName()},
        new String[]{"*/*"},
        new MediaScanListener(this));

    Toast.makeText(adapter.context, "Saved to: " + baseDir + item.getFileName(), Toast.LENGTH_LONG).show();
  }
}
