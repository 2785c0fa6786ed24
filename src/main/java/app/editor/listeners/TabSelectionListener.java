/*
 * Switches the editor pane to the position of the selected tab through EditActivity.selectEditTab,
 * printing any exception instead of letting it escape the callback.
 */
package app.editor.listeners;

import com.android.vid_ly.EditActivity;
import com.google.android.material.tabs.TabLayout;
import common.util.AppUtils;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final EditActivity activity;

    public TabSelectionListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Selecting a tab switches the editor pane unless AppUtils.isDoubleClick() holds.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            if (AppUtils.isDoubleClick()) {
                return;
            }
            EditActivity.selectEditTab(activity, tab.getPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaving a tab needs no action, since the callback for the newly selected tab does the
     * switch.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        try {
            // Reselecting only positions 2 and 3 reopens their pane, and it skips the double-click
            // check that a normal selection applies.
            if (tab.getPosition() == 3 || tab.getPosition() == 2)  {
                EditActivity.selectEditTab(activity, tab.getPosition());
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

}
