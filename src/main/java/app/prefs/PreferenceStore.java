package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences file is named after the package and opened with mode 0, which is private.
 */
public class PreferenceStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(context.getPackageName(), 0);
        }
        // One editor is created here and shared; edits persist only after commit or apply.
        this.editor = this.prefs.edit();
    }
}
