/*
 * Gson reply wrapper that maps the "OverlayVideos" JSON array to a list, which stays null if the
 * key is absent.
 */
package app.overlay;

import java.io.Serializable;
import java.util.ArrayList;

public class OverlayList implements Serializable {
    @com.google.gson.annotations.SerializedName("OverlayVideos")
    public ArrayList<OverlayVideo> overlayVideos = null;
}
