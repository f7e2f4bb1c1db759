/*
 * Receives callbacks from the media scan started after a status file is saved. It ignores the
 * connection event and logs each scanned path when the scan completes.
 */
package com.galnolor;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
  final SaveStatusClickListener owner;

  MediaScanListener(SaveStatusClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onMediaScannerConnected() {
  }

  @Override
  public void onScanCompleted(String path, Uri uri) {
    Log.d("path: ", path);
  }
}
