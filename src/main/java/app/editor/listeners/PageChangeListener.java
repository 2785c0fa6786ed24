/*
 * Receives page changes from the ScrollMainActivity pager. The activity is stored, and every
 * change is ignored whatever its old and new positions.
 */
package app.editor.listeners;

import com.android.utility.recyclePagerUtil.RecyclerViewPager;
import com.android.vid_ly.ScrollMainActivity;

public class PageChangeListener implements RecyclerViewPager.OnPageChangedListener {
    public final ScrollMainActivity activity;

    public PageChangeListener(ScrollMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onPageChanged(int oldPosition, int newPosition) {
    }
}
