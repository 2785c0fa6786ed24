package app.editor.listeners;

import com.android.vid_ly.EditActivity;
import com.google.android.material.tabs.TabLayout;

public class TabSelectionListener implements TabLayout.d_2 {
    public final EditActivity activity;

    public TabSelectionListener(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Selecting a tab switches the editor pane unless b.v.t.v0() holds.
     */
    @Override
    public void c(TabLayout.g_2 tab) {
        try {
            if (b.v.t.v0()) {
                return;
            }
            EditActivity.selectEditTab(activity, tab.d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(TabLayout.g_2 tab) {
    }

    /**
     * Reselecting reacts only for tabs 2 and 3; reselecting any other tab does nothing.
     */
    @Override
    public void a(TabLayout.g_2 tab) {
        try {
            if (tab.d == 3 || tab.d == 2)  {
                EditActivity.selectEditTab(activity, tab.d);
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
