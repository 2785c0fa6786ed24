package app.common.adapter;

import android.view.View;

/**
 * Taps and long presses on a list row, with the row's position (see ItemClickListener).
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
