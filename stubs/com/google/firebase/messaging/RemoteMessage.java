// Stand-in for Firebase Messaging's RemoteMessage: a push message and its data map.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    /** A message whose data are the bundle's string values. */
    public RemoteMessage(Bundle bundle) {
        // All string keys are kept; Firebase's getData drops reserved ones such as from.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
