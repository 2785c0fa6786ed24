/*
 * Connects the CropActivity layout to the activity. The constructor looks up each view by id in
 * source, casts it into the matching public field of target, and gives the seven clickable views a
 * listener that forwards to onViewClicked. The crop view and the progress spinner are bound
 * without listeners. unbind reverses all of this by clearing the fields and the listeners, and it
 * may be called only once per binding.
 */
package com.android.vid_ly;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.vid.ly.apps.videosnew.R;
import com.yalantis.ucrop.view.UCropView;

public class CropActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings were already cleared.
   */
  public CropActivity target;

  /**
   * These seven View fields keep the clickable views so that unbind can still remove their
   * listeners after it has cleared the activity's fields.
   */
  public View backView;

  public View cropView;

  public View resetView;

  public View rotateLeftView;

  public View rotateRightView;

  public View mirrorView;

  public View flipView;

  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelCrop, "field 'mRelCrop' and method 'onViewClicked'");
    target.mRelCrop = Utils.castView(view, R.id.mRelCrop, "field 'mRelCrop'", RelativeLayout.class);
    cropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelReset, "field 'mRelReset' and method 'onViewClicked'");
    target.mRelReset = Utils.castView(view, R.id.mRelReset, "field 'mRelReset'", RelativeLayout.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivCrop and progress have no click handler, so each is found and cast in one call and keeps
    // no View field.
    target.ivCrop = Utils.findRequiredViewAsType(source, R.id.ivCrop, "field 'ivCrop'", UCropView.class);
    view = Utils.findRequiredView(source, R.id.iv_rotateLeft, "field 'ivRotateLeft' and method 'onViewClicked'");
    target.ivRotateLeft = Utils.castView(view, R.id.iv_rotateLeft, "field 'ivRotateLeft'", ImageView.class);
    rotateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rotateRight, "field 'ivRotateRight' and method 'onViewClicked'");
    target.ivRotateRight = Utils.castView(view, R.id.iv_rotateRight, "field 'ivRotateRight'", ImageView.class);
    rotateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mirror, "field 'ivMirror' and method 'onViewClicked'");
    target.ivMirror = Utils.castView(view, R.id.iv_mirror, "field 'ivMirror'", ImageView.class);
    mirrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flip, "field 'ivFlip' and method 'onViewClicked'");
    target.ivFlip = Utils.castView(view, R.id.iv_flip, "field 'ivFlip'", ImageView.class);
    flipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    CropActivity target = this.target;
    // A second unbind fails here instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRelCrop = null;
    target.mRelReset = null;
    target.ivCrop = null;
    target.ivRotateLeft = null;
    target.ivRotateRight = null;
    target.ivMirror = null;
    target.ivFlip = null;
    target.progress = null;

    // Removing the listeners stops these views from calling into the activity once the binding is
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
    cropView.setOnClickListener(null);
    cropView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
    mirrorView.setOnClickListener(null);
    mirrorView = null;
    flipView.setOnClickListener(null);
    flipView = null;
  }
}
