package app.editor.helpers;

/**
 * Told by a VideoFragment whether its video was deleted.
 */
public interface DeleteResultListener {
    void handleDeleteResult(Boolean success);
}
