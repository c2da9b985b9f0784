// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not served by Maven Central).
// A plain Service: no push service exists on this host, so no token or message ever arrives.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
