package app.editor.listeners;

import android.content.res.Resources;
import android.graphics.PorterDuff;

import com.android.vid_ly.EditActivity;
import com.google.android.material.tabs.TabLayout;
import com.vid.ly.apps.videosnew.R;

import java.util.Objects;

/**
 * Tab listener for the editor; each callback catches and logs any exception, so a failure here
 * never reaches the tab widget.
 */
public class EditTabListener implements TabLayout.d_2 {

    public final EditActivity activity;

    public EditTabListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g_2 tab) {
        try {
            b.v.t.d1(activity.appContext, tab);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void b(TabLayout.g_2 tab) {
        try {
            try {
                // tab.a must be non-null; a null value makes requireNonNull throw, and that is
                // only logged.
                Objects.requireNonNull(tab.a).setColorFilter(activity.appContext.getResources().getColor(R.color.unselect_bg), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void c(TabLayout.g_2 tab) {
        try {
            // When this returns true, nothing below runs, including the flipper change.
            if (b.v.t.v0()) {
                return;
            }
            b.v.t.d1(activity.appContext, tab);
            try {
                // tab.d is used as the child index, so the flipper needs one child per tab, in tab
                // order.
                activity.mViewFliperText.setDisplayedChild(tab.d);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
