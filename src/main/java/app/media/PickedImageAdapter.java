/*
 * Shows a fixed number of image slots whose contents live in the static
 * SelectionManager.selectedPaths list. A filled slot shows its image with a remove button, and an
 * empty slot shows a default drawable. The static selectedIndex marks one slot, and the
 * ImageRemoveListener on each remove button changes both the list and that marker. Constructing
 * the adapter resets this shared state, so a new instance discards any earlier picks.
 */
package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.util.AppUtils;

import app.gallery.model.SelectionManager;

import com.vid.ly.apps.videosnew.R;

import com.bumptech.glide.Glide;

public class PickedImageAdapter extends RecyclerView.Adapter {

    public Context context;
    public PickedImageListener listener;
    /**
     * This field is static, so it is shared by every instance and by ImageRemoveListener. The row
     * at this index shows selectedMark.
     */
    public static int selectedIndex = 0;

    public PickedImageAdapter(Context context, int count, @NonNull PickedImageListener listener) {
        this.context = context;
        this.listener = listener;
        selectedIndex = 0;

        // Clearing before adding leaves exactly count entries, so count 5 gives five "" slots and
        // count 0 gives an empty list with no rows.
        SelectionManager.selectedPaths.clear();

        // one empty slot per image still to be picked
        for (int i = 0; i < count; i++) {
            SelectionManager.selectedPaths.add("");
        }

    }

    public class PickedImageHolder extends RecyclerView.ViewHolder {

        public ImageView picked, removeButton, selectedMark;
        public RelativeLayout itemLayout;
        public View rootView;

        public PickedImageHolder(View v) {
            super(v);

            rootView = v;
            picked = rootView.findViewById(R.id.mPickedImg);
            selectedMark = rootView.findViewById(R.id.mIvSelected);
            removeButton = rootView.findViewById(R.id.mImgRemove);
            itemLayout = rootView.findViewById(R.id.mRelImgItem);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_select_image, parent, false);

        return new PickedImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        PickedImageHolder viewHolder = (PickedImageHolder) holder;

        // Both branches set the visibility because recycled holders may still show the mark from
        // an earlier bind.
        if (selectedIndex == position) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);

        } else {
            viewHolder.selectedMark.setVisibility(View.GONE);
        }

        // The slot's content decides the image. A path is loaded with Glide; an empty slot loads
        // ic_def and hides the remove button, so an empty slot offers nothing to remove.
        if (!AppUtils.isEmpty(SelectionManager.selectedPaths.get(position))) {

            Glide.with(context).load(SelectionManager.selectedPaths.get(position)).into(viewHolder.picked);
            viewHolder.removeButton.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(R.drawable.ic_def).into(viewHolder.picked);
            viewHolder.removeButton.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so a recycled button always carries this row's
        // position.
        viewHolder.removeButton.setOnClickListener(new ImageRemoveListener(this, position));


    }

    @Override
    public int getItemCount() {
        // There is one row per slot, so the count changes only when selectedPaths grows or
        // shrinks, not when slots are filled.
        return SelectionManager.selectedPaths.size();
    }

    public interface PickedImageListener {

    }

}
