// Stand-in for Firebase Cloud Messaging (no Google project or server here): a received message.
package com.google.firebase.messaging;

/**
 * Empty: no getData().
 */
public class RemoteMessage {
}
