// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served by Maven Central).
// The app's code names this type only (as a field type); no push service exists on this host.
package com.google.firebase.messaging;

public final class FirebaseMessaging {
    private FirebaseMessaging() {
    }
}
