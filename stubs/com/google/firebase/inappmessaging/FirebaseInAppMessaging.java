/*
 * Stands in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (Firebase In-App
 * Messaging, not on Maven Central). Campaigns come from Firebase's servers, which can't be had
 * here, so no campaign is ever armed: a triggered event is logged and shows nothing.
 */
package com.google.firebase.inappmessaging;

import android.util.Log;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    private FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    /** Fires an analytics-style event for campaigns; with no campaigns it only logs the name. */
    public void triggerEvent(String eventName) {
        Log.d("FIAM", "triggerEvent: " + eventName);
    }
}
