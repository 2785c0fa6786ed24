package com.android.vid_ly;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.github.ybq.android.spinkit.SpinKitView;
import com.vid.ly.apps.videosnew.R;
import com.yalantis.ucrop.view.UCropView;

/**
 * Binds CropActivity's fields by view id and sends clicks from its seven controls to
 * onViewClicked.
 */
public class CropActivity_ViewBinding implements Unbinder {
  public CropActivity target;

  public View backView;

  public View cropView;

  public View resetView;

  public View rotateLeftView;

  public View rotateRightView;

  public View mirrorView;

  public View flipView;

  /**
   * source must already hold the activity layout, because every id is looked up in it. Clickable
   * views get a field, a stored reference and a listener.
   */
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = c_2.a(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Every listener passes the clicked view through, so onViewClicked can tell the controls apart
    // by id.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = c_2.b(source, R.id.mRelCrop, "field 'mRelCrop' and method 'onViewClicked'");
    target.mRelCrop = c_2.a(view, R.id.mRelCrop, "field 'mRelCrop'", RelativeLayout.class);
    cropView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = c_2.b(source, R.id.mRelReset, "field 'mRelReset' and method 'onViewClicked'");
    target.mRelReset = c_2.a(view, R.id.mRelReset, "field 'mRelReset'", RelativeLayout.class);
    resetView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ivCrop gets no click handler, so only the field is set.
    target.ivCrop = c_2.c(source, R.id.ivCrop, "field 'ivCrop'", UCropView.class);
    view = c_2.b(source, R.id.iv_rotateLeft, "field 'ivRotateLeft' and method 'onViewClicked'");
    target.ivRotateLeft = c_2.a(view, R.id.iv_rotateLeft, "field 'ivRotateLeft'", ImageView.class);
    rotateLeftView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = c_2.b(source, R.id.iv_rotateRight, "field 'ivRotateRight' and method 'onViewClicked'");
    target.ivRotateRight = c_2.a(view, R.id.iv_rotateRight, "field 'ivRotateRight'", ImageView.class);
    rotateRightView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = c_2.b(source, R.id.iv_mirror, "field 'ivMirror' and method 'onViewClicked'");
    target.ivMirror = c_2.a(view, R.id.iv_mirror, "field 'ivMirror'", ImageView.class);
    mirrorView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = c_2.b(source, R.id.iv_flip, "field 'ivFlip' and method 'onViewClicked'");
    target.ivFlip = c_2.a(view, R.id.iv_flip, "field 'ivFlip'", ImageView.class);
    flipView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // progress is bound last and, like ivCrop, has no listener. onViewClicked reads its
    // visibility.
    target.progress = c_2.c(source, R.id.progress, "field 'progress'", SpinKitView.class);
  }
}
