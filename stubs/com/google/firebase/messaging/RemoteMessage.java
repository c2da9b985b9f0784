// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served by Maven Central).
// No push service exists on this host, so nothing delivers one; a message is built from a Bundle whose
// "title" and "body" strings form its notification part (absent both, the message is data-only).
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        if (bundle == null || (!bundle.containsKey("title") && !bundle.containsKey("body"))) {
            return null;
        }
        return new Notification(bundle.getString("title"), bundle.getString("body"));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
