package app.overlay;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * overlayVideos starts null and stays null unless the field is populated.
 */
public class OverlayList implements Serializable {
    @d.j.e.b0.b_2("OverlayVideos")
    public ArrayList<OverlayVideo> overlayVideos = null;
}
