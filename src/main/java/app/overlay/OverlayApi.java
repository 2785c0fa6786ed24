package app.overlay;

import j.l0.l;
import j.l0.p;

/**
 * Both the addMe path value and the KEY value are supplied on each call.
 */
public interface OverlayApi {
    @j.l0.d_2
    @l("{addMe}")
    j.b_2<OverlayList> addItem(
            @p("addMe") String url,
            @j.l0.b_2("KEY") String key
    );
}
