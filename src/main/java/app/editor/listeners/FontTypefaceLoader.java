/*
 * Serves one fixed font file to Lottie. Whatever font path is requested, fetchFont returns a
 * typeface created from files[index].
 */
package app.editor.listeners;

import android.graphics.Typeface;

import com.android.vid_ly.ScrollMainActivity;

import java.io.File;

public class FontTypefaceLoader extends com.airbnb.lottie.FontAssetDelegate {
    public final ScrollMainActivity activity;
    public final StringBuilder builder;
    public final File[] files;
    public final int index;

    public FontTypefaceLoader(ScrollMainActivity act, StringBuilder builder, File[] files, int index) {
        this.activity = act;
        this.builder = builder;
        this.files = files;
        this.index = index;
    }

    @Override
    public Typeface fetchFont(String fontPath) {
        // An index outside the array throws ArrayIndexOutOfBoundsException on every fetch.
        return Typeface.createFromFile(files[index].getAbsolutePath());
    }
}
