/*
 * PopupWindow subclass that holds a context, an anchor view, a RecyclerView and a FolderCallback
 * that starts out null.
 */
package app.media;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.FolderCallback;

public class FolderPopupWindow extends PopupWindow {
    public Context context;
    public View anchorView;
    public RecyclerView recyclerView;
    public FolderCallback listener = null;
}
