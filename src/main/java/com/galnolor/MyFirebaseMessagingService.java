/*
 * Receives Firebase messaging callbacks: incoming messages reach onMessageReceived, and each
 * refreshed registration token is logged, without its value, and passed to saveToken.
 */
package com.galnolor;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {

    }

    @Override
    public void onNewToken(String refreshedToken) {
        Log.d("MyFirebaseMsgService", "Refreshed token received");
        saveToken(refreshedToken);
    }

    private void saveToken(String token) {
    }
}
