package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences file is named after the package and opened in private mode.
 */
public class PreferenceStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        if (this.prefs == null) {
            this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        // One editor is created here and shared; edits persist only after commit or apply.
        this.editor = this.prefs.edit();
    }
}
