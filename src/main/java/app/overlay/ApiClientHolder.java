package app.overlay;

import j.f0;

/**
 * Static holder for a shared client; it is null until something assigns it.
 */
public class ApiClientHolder {
    public static f0 client;
}
