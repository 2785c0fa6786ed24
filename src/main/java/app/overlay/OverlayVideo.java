/*
 * Gson model for one overlay video: its id, name, overlay flag, thumbnail URL and zip URL, all
 * read as strings.
 */
package app.overlay;

import java.io.Serializable;

public class OverlayVideo implements Serializable {
    @com.google.gson.annotations.SerializedName("id")
    public String videoId;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    /**
     * Kept as a String just as it arrives in the JSON, so callers must compare its text and cannot
     * test it as a boolean.
     */
    @com.google.gson.annotations.SerializedName("isoverlay")
    public String isOverlay;
    @com.google.gson.annotations.SerializedName("thumb")
    public String thumbUrl;
    @com.google.gson.annotations.SerializedName("zip")
    public String zipUrl;
}
