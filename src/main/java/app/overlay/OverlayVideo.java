package app.overlay;

import java.io.Serializable;

/**
 * Every field is a String, including isOverlay, so compare it as text.
 */
public class OverlayVideo implements Serializable {
    @d.j.e.b0.b_2("id")
    public String videoId;
    @d.j.e.b0.b_2("name")
    public String name;
    @d.j.e.b0.b_2("isoverlay")
    public String isOverlay;
    @d.j.e.b0.b_2("thumb")
    public String thumbUrl;
    @d.j.e.b0.b_2("zip")
    public String zipUrl;
}
