/*
 * Gives activities a fixed start-up order: set the layout the subclass names, bind its views, then
 * let the subclass initialise. It also offers a helper that starts an activity with a fade.
 */
package app.editor.listeners;

import android.content.Intent;
import android.os.Bundle;

import app.permission.PermissionActivity;
import butterknife.ButterKnife;

public abstract class BaseLayoutActivity extends PermissionActivity {

    public abstract int getLayoutResId();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // Binding must follow setContentView so the views exist, and come before initViews so the
        // bound fields are set when it runs.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    public void startActivityWithFade(final Class activityClass) {
        startActivity(new Intent(this, activityClass));
        // This must run right after startActivity to replace the default transition with the fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
