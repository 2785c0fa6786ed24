// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: defaults (XML or map) with fetched values over them; fetch reads the flat JSON object at the settings' remote_config_url.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Executor executor = Executors.newSingleThreadExecutor();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> defaults = new HashMap<>();
    private volatile Map<String, String> activated = new HashMap<>();
    private volatile Map<String, String> fetched;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default FirebaseApp (a new one when the app was initialised again). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the entries (key, value) of an XML resource of <defaultsMap><entry>s. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context configContext = app.getApplicationContext();
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(resourceId);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // key and value hold only the latest text and are reset at every closing entry
                // tag. An entry missing either one is logged and dropped, so it never inherits the
                // previous entry's value.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // tagName is cleared at every end tag, so whitespace between elements is
                        // never taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error keeps the entries read before it, and that partial map is still used.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        this.defaults = defaults;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the map's values as text. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            // A byte[] value becomes its array text here, not the characters it holds as in
            // Firebase.
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        this.defaults = values;
        return Tasks.forResult(null);
    }

    /** Reads the values off the main thread; fails when the settings name no URL or it can't be reached. */
    public Task<Void> fetch() {
        final long timeout = settings.getFetchTimeoutInSeconds();
        // Every fetch goes to the network here; Firebase instead serves its cached values while
        // they are younger than the minimum fetch interval.
        return Tasks.call(executor, () -> {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder().url(readSettings().getString("remote_config_url")).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("Remote Config fetch failed: HTTP " + response.code());
                }
                JSONObject json = new JSONObject(response.body().string());
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.getString(key));
                }
                fetched = values;
            }
            return null;
        });
    }

    /** Makes the last fetched values the active ones; true when there were such values. */
    public Task<Boolean> activate() {
        Map<String, String> values = fetched;
        if (values == null) {
            return Tasks.forResult(false);
        }
        fetched = null;
        // Activated values live only in memory here and are gone when the process ends; Firebase
        // keeps them on disk.
        activated = values;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(executor, unused -> activate());
    }

    public String getString(String key) {
        String value = activated.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key);
        // Only true (in any case) and 1 count as true here; Firebase also takes t, yes, y and on,
        // in any case.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** The settings: the file named by the system property vidly.settings, else the asset settings.json. */
    private JSONObject readSettings() throws Exception {
        String path = System.getProperty("vidly.settings");
        Context context = app.getApplicationContext();
        try (InputStream in = path != null ? new FileInputStream(path) : context.getAssets().open("settings.json")) {
            return new JSONObject(Okio.buffer(Okio.source(in)).readUtf8());
        }
    }
}
