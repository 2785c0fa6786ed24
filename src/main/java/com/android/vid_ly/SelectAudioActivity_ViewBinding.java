/*
 * Binds the three SelectAudioActivity view fields marked with @BindView to views found in the
 * given source, and fails when an id is missing or has the wrong type. unbind clears the same
 * fields, and a second call throws because target is nulled first.
 */
package com.android.vid_ly;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vid.ly.apps.videosnew.R;

public class SelectAudioActivity_ViewBinding implements Unbinder {
  public SelectAudioActivity target;

  public SelectAudioActivity_ViewBinding(SelectAudioActivity target, View source) {
    this.target = target;

    target.data_recycler = Utils.findRequiredViewAsType(source, R.id.data_recycler, "field 'data_recycler'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.mImgback = Utils.findRequiredViewAsType(source, R.id.mImgback, "field 'mImgback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAudioActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind call detectable here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data_recycler = null;
    target.progressBar = null;
    target.mImgback = null;
  }
}
