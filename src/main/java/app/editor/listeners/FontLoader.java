/*
 * Supplies the typeface for Lottie text. It ignores the requested name, so every request goes
 * through the same lookup under the current template folder. While exporting it loads font.ttf
 * from the app data directory; otherwise it takes a font file from the template folder. If nothing
 * is found, or the template folder does not exist, it returns null.
 */
package app.editor.listeners;

import android.graphics.Typeface;

import app.common.SessionState;
import com.android.vid_ly.EditActivity;

import java.io.File;
import common.util.AppUtils;

// loads the typeface from the font folder
public class FontLoader extends com.airbnb.lottie.FontAssetDelegate {

    public final EditActivity.ImageLoadTask loadTask;

    public FontLoader(EditActivity.ImageLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public Typeface fetchFont(String name) {
        Typeface typeface = null;
        // Builds templateRoot/templateFolder from the shared SessionState.templateFolder, so the
        // current template must be set before fonts are fetched.
        StringBuilder templatePath = new StringBuilder();
        templatePath.append(AppUtils.getTemplateRootDir(loadTask.activity.appContext));
        templatePath.append(File.separator);
        templatePath.append(SessionState.templateFolder);
        File templateDir = new File(String.valueOf(templatePath));
        if (templateDir.exists()) {
            if (loadTask.activity.isExporting) {
                File fontFile = new File(AppUtils.getDataDir(loadTask.activity), "font.ttf");
                if (fontFile.exists()) {
                    typeface = Typeface.createFromFile(fontFile);
                }
            } else {
                // The last file whose absolute path contains "font" wins. Order follows listFiles,
                // which has no defined order.
                for (File f : templateDir.listFiles()) {
                    if (f.getAbsolutePath().contains("font")) {
                        typeface = Typeface.createFromFile(f.getAbsolutePath());
                    }
                }
            }
        }
        return typeface;
    }
}
