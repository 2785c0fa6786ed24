/*
 * Fills the image selector activity's view fields from a root view and sends clicks on the back
 * button, the next image and the popup row to the activity's onViewClicked. The constructor finds
 * each required view by id and casts it to the field's type. It also keeps the three clickable
 * views so that unbind can later detach their listeners. unbind nulls every field it set and may
 * run only once; a second call throws.
 */
package com.android.vid_ly;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vid.ly.apps.videosnew.R;

/**
 * Each instance binds exactly one activity and is used once: bind in the constructor on the UI
 * thread, then unbind when the views are torn down.
 */
public class ImagesSelectorActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks this to tell whether the bindings were already cleared.
     */
    public ImagesSelectorActivity target;
    /**
     * The clickable views are held here, apart from the activity fields, so unbind can remove
     * their listeners after those fields are nulled.
     */
    public View viewBtnBack;
    public View viewImgNext;
    public View viewRelPopup;

    @UiThread
    public ImagesSelectorActivity_ViewBinding(final ImagesSelectorActivity imagesSelectorActivity, View view) {
        this.target = imagesSelectorActivity;
        // findRequiredView throws an IllegalStateException quoting this description if the layout
        // has no view with the id, so a renamed id fails at bind time rather than later.
        View backButton = Utils.findRequiredView(view, R.id.mBtnBack, "field 'mBtnBack' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView and throws with the field
        // name if it is not.
        imagesSelectorActivity.mBtnBack = Utils.castView(backButton, R.id.mBtnBack, "field 'mBtnBack'", ImageView.class);
        this.viewBtnBack = backButton;
        // The debouncing listener ignores a quick repeat click; the clicked view is passed on, so
        // one activity method handles all three buttons.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                imagesSelectorActivity.onViewClicked(view);
            }
        });
        imagesSelectorActivity.mBtnConfirm = Utils.findRequiredViewAsType(view, R.id.mBtnConfirm, "field 'mBtnConfirm'", TextView.class);
        View nextButton = Utils.findRequiredView(view, R.id.mImgNext, "field 'mImgNext' and method 'onViewClicked'");
        imagesSelectorActivity.mImgNext = Utils.castView(nextButton, R.id.mImgNext, "field 'mImgNext'", ImageView.class);
        this.viewImgNext = nextButton;
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                imagesSelectorActivity.onViewClicked(view);
            }
        });
        View popupRow = Utils.findRequiredView(view, R.id.mRelPopup, "field 'mRelPopup' and method 'onViewClicked'");
        imagesSelectorActivity.mRelPopup = Utils.castView(popupRow, R.id.mRelPopup, "field 'mRelPopup'", RelativeLayout.class);
        this.viewRelPopup = popupRow;
        popupRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                imagesSelectorActivity.onViewClicked(view);
            }
        });
        imagesSelectorActivity.mLLSelectedImg = Utils.findRequiredViewAsType(view, R.id.mLLSelectedImg, "field 'mLLSelectedImg'", LinearLayout.class);
        imagesSelectorActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.image_recycerview, "field 'recyclerView'", RecyclerView.class);
        imagesSelectorActivity.mImgArrow = Utils.findRequiredViewAsType(view, R.id.mImgArrow, "field 'mImgArrow'", ImageView.class);
        // Kept as a plain View with no cast; the field name differs from its layout id,
        // selector_footer.
        imagesSelectorActivity.mPopupAnchorView = Utils.findRequiredView(view, R.id.selector_footer, "field 'mPopupAnchorView'");
        imagesSelectorActivity.mTxtFolder = Utils.findRequiredViewAsType(view, R.id.mTxtFolder, "field 'mTxtFolder'", TextView.class);
        imagesSelectorActivity.mRecycleSelImg = Utils.findRequiredViewAsType(view, R.id.mRecycleSelImg, "field 'mRecycleSelImg'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        ImagesSelectorActivity imagesSelectorActivity = this.target;
        // A null target means unbind already ran, so control drops to the exception below.
        if (imagesSelectorActivity != null) {
            this.target = null;
            imagesSelectorActivity.mBtnBack = null;
            imagesSelectorActivity.mBtnConfirm = null;
            imagesSelectorActivity.mImgNext = null;
            imagesSelectorActivity.mRelPopup = null;
            imagesSelectorActivity.mLLSelectedImg = null;
            imagesSelectorActivity.recyclerView = null;
            imagesSelectorActivity.mImgArrow = null;
            imagesSelectorActivity.mPopupAnchorView = null;
            imagesSelectorActivity.mTxtFolder = null;
            imagesSelectorActivity.mRecycleSelImg = null;
            // Clearing the listeners drops the anonymous classes that still refer to the activity.
            this.viewBtnBack.setOnClickListener(null);
            this.viewBtnBack = null;
            this.viewImgNext.setOnClickListener(null);
            this.viewImgNext = null;
            this.viewRelPopup.setOnClickListener(null);
            this.viewRelPopup = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
