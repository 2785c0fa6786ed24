package app.editor.listeners;

import android.graphics.Typeface;

import app.common.SessionState;
import com.android.vid_ly.EditActivity;

import java.io.File;
import common.util.AppUtils;

// loads the typeface from the font folder
public class FontLoader extends com.airbnb.lottie.FontAssetDelegate {

    public final EditActivity.ImageLoadTask fontHolder;

    public FontLoader(EditActivity.ImageLoadTask fontHolder) {
        this.fontHolder = fontHolder;
    }

    /**
     * Returns null when the font folder or a matching file is missing. While exporting, it reads a
     * fixed "font.ttf" from another directory instead of scanning the folder.
     */
    @Override
    public Typeface fetchFont(String name) {
        Typeface tf = null;
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.getTemplateRootDir(fontHolder.activity.appContext));
        sb.append(File.separator);
        sb.append(SessionState.templateFolder);
        File df2 = new File(String.valueOf(sb));
        if (df2.exists()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(name);
            sb2.append(" fontPath ");
            sb2.append(sb);
            if (fontHolder.activity.isExporting) {
                File finput = new File(AppUtils.getDataDir(fontHolder.activity), "font.ttf");
                if (finput.exists()) {
                  StringBuilder sb3 = new StringBuilder();
                    sb3.append("fontFile font:");
                    sb3.append(finput);
                    tf = Typeface.createFromFile(finput);
                }
            } else {
                // Any absolute path containing "font" matches, parent folder names included. The
                // last match wins, and listFiles gives no fixed order.
                for (File f : df2.listFiles()) {
                    if (f.getAbsolutePath().contains("font")) {
                      f.getAbsolutePath();
                        tf = Typeface.createFromFile(f.getAbsolutePath());
                    }
                }
            }
        }
        return tf;
    }
}
