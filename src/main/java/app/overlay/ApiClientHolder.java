/*
 * Keeps one shared Retrofit client in a static field, for use by any caller.
 */
package app.overlay;

import retrofit2.Retrofit;

public class ApiClientHolder {
    public static Retrofit client;
}
