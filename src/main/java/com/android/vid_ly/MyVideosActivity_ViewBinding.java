/*
 * Fills MyVideosActivity's toolbar, make button and video grid fields from a root view and sends
 * make-button clicks to onViewClicked. unbind nulls those fields and detaches the listener. A
 * second unbind throws because the target is already gone.
 */
package com.android.vid_ly;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vid.ly.apps.videosnew.R;

public class MyVideosActivity_ViewBinding implements Unbinder {
    public MyVideosActivity target;
    /**
     * The make button is kept separately so unbind can clear its listener after the activity's
     * field is nulled.
     */
    public View viewRelMakeBtn;

    @UiThread
    public MyVideosActivity_ViewBinding(final MyVideosActivity myVideosActivity, View view) {
        this.target = myVideosActivity;
        myVideosActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.mToolbar, "field 'toolbar'", Toolbar.class);
        // Throws with this description if the layout lacks the id; castView then checks that the
        // view is a RelativeLayout.
        View makeButton = Utils.findRequiredView(view, R.id.mRelMakeBtn, "field 'mRelMakeBtn' and method 'onViewClicked'");
        myVideosActivity.mRelMakeBtn = Utils.castView(makeButton, R.id.mRelMakeBtn, "field 'mRelMakeBtn'", RelativeLayout.class);
        this.viewRelMakeBtn = makeButton;
        // The debouncing listener drops a rapid repeat click before it reaches the activity.
        makeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                myVideosActivity.onViewClicked(view);
            }
        });
        myVideosActivity.recycleMyVideos = Utils.findRequiredViewAsType(view, R.id.recycleMyVideos, "field 'recycleMyVideos'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        MyVideosActivity myVideosActivity = this.target;
        // A null target means the bindings were already cleared, which leads to the exception.
        if (myVideosActivity != null) {
            this.target = null;
            myVideosActivity.toolbar = null;
            myVideosActivity.mRelMakeBtn = null;
            myVideosActivity.recycleMyVideos = null;
            // Removing the listener drops the anonymous class that still refers to the activity.
            this.viewRelMakeBtn.setOnClickListener(null);
            this.viewRelMakeBtn = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
