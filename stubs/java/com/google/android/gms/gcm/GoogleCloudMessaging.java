/*
 * Stand-in for the push-registration service (its client is not served here): register hands out
 * a new registration id for the sender ids, made on this device with no network.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.util.UUID;

public class GoogleCloudMessaging {
    private final String packageName;

    private GoogleCloudMessaging(Context context) {
        packageName = context.getPackageName();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) {
        return packageName + ":" + String.join(",", senderIds) + ":" + UUID.randomUUID();
    }
}
