/*
 * Reacts to the text-editing tabs. Selecting or reselecting a tab applies the selected style, and
 * selecting also switches the text flipper to that tab's page. An unselected tab's icon is tinted
 * with unselect_bg. Errors in each callback are only logged, so a failed step leaves the tab bar
 * as it was.
 */
package app.editor.listeners;

import android.content.res.Resources;
import android.graphics.PorterDuff;

import com.android.vid_ly.EditActivity;
import com.google.android.material.tabs.TabLayout;
import com.vid.ly.apps.videosnew.R;

import java.util.Objects;
import common.util.AppUtils;

public class EditTabListener implements TabLayout.OnTabSelectedListener {

    public final EditActivity activity;

    public EditTabListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting does not switch pages; it only reapplies the style.
        try {
            AppUtils.setSelectedTabStyle(activity.appContext, tab);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        try {
            try {
                // tab.getIcon() must be non-null; a null value makes requireNonNull throw, and that is
                // only logged.
                Objects.requireNonNull(tab.getIcon()).setColorFilter(activity.appContext.getResources().getColor(R.color.unselect_bg), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // When AppUtils reports a double click, neither the style nor the page changes. The
            // tab can then show as selected while the flipper still shows the previous page.
            if (AppUtils.isDoubleClick()) {
                return;
            }
            AppUtils.setSelectedTabStyle(activity.appContext, tab);
            try {
                // tab.getPosition() is used as the child index, so the flipper needs one child per tab, in tab
                // order.
                activity.mViewFliperText.setDisplayedChild(tab.getPosition());
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
