/*
 * Binds the three ScrollMainActivity view fields marked with @BindView to views found in the given
 * source, and fails when an id is missing or has the wrong type. unbind clears the same fields,
 * and it can run only once because it nulls target first.
 */
package com.android.vid_ly;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.utility.recyclePagerUtil.RecyclerViewPager;
import com.vid.ly.apps.videosnew.R;

public class ScrollMainActivity_ViewBinding implements Unbinder {
  public ScrollMainActivity target;

  public ScrollMainActivity_ViewBinding(ScrollMainActivity target, View source) {
    this.target = target;

    target.mPreviewRecycle = Utils.findRequiredViewAsType(source, R.id.mPreviewRecycle, "field 'mPreviewRecycle'", RecyclerViewPager.class);
    target.mImgback = Utils.findRequiredViewAsType(source, R.id.mImgback, "field 'mImgback'", ImageView.class);
    target.mRelMainOverlay = Utils.findRequiredViewAsType(source, R.id.mRelMainOverlay, "field 'mRelMainOverlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollMainActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call is caught here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewRecycle = null;
    target.mImgback = null;
    target.mRelMainOverlay = null;
  }
}
