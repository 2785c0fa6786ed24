package app.main.gallery;

/**
 * The picker screen that listens to its image grid (ImageGridAdapter.listener).
 */
public interface SelectorListener {
}
