/*
 * Tests the store-ads screen under Robolectric: which apps fill its new and popular grids, where
 * that list comes from, and what tapping an app and the two buttons do. The first test uses the
 * list served through Remote Config. The second makes the fetch fail, so the screen falls back
 * first to a built-in list and then to one stored in PrefManager. Rows are found by their title
 * text through names and row, which read only the children the grid has laid out.
 */
package com.android.vid_ly;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.FullAdsCustom.PrefManager;
import com.vid.ly.apps.videosnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomAdsActivityTest extends AppTestBase {

    /** The names the grid shows, sorted (the app shuffles them). */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // getChildCount counts the row views laid out on screen, not the adapter's items, so a row
        // scrolled out of view would not be listed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        // Sorting removes the shuffled order, so the expected lists in the tests are written
        // alphabetically.
        Collections.sort(names);
        return names;
    }

    /**
     * Returns the row's tv_lblAd label, not its title, because the tests check the trend label. It
     * fails with AssertionError when no laid-out row has that title.
     */
    private static TextView row(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(name)) {
                return row.findViewById(R.id.tv_lblAd);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void gridsRefreshedFromRemoteConfig_tapOpensStore_noGoesHome_yesCloses() {
        // setup runs create, start and resume, so the screen has already asked for its list when
        // the call returns.
        CustomAdsActivity activity = Robolectric.buildActivity(CustomAdsActivity.class).setup().get();
        // Remote Config's store_ads_update (the server's remote_config.json) replaces them and is stored.
        waitUntil("the served list", () -> names(activity.popularAppsRecycler).size() == 2);
        assertEquals(List.of("Sample Photo Frames", "Sample Slideshow Maker"), names(activity.newAppsRecycler));
        assertEquals(List.of("Sample Music Player", "Sample Puzzle"), names(activity.popularAppsRecycler));
        // The served JSON is stored under store_ads_update, the key the second test fills by hand
        // for the case where the fetch fails.
        assertTrue(new PrefManager(activity).getString("store_ads_update").contains("com.example.puzzle"));

        TextView label = row(activity.popularAppsRecycler, "Sample Puzzle");
        // A row from the served list shows its trend text as a visible label.
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("Hot", label.getText().toString());
        // The click goes to the label's parent, the row view, after the clock has moved one second
        // on.
        advance(1000);
        ((View) label.getParent()).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.puzzle", store.getDataString());
        // The looper runs first so the row updates are applied; only the tapped row loses its
        // label.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(activity.popularAppsRecycler, "Sample Puzzle").getVisibility());
        assertEquals(View.VISIBLE, row(activity.popularAppsRecycler, "Sample Music Player").getVisibility());
        // Taps are recorded by package name in the clicked-apps history, which later decides which
        // rows show no label.
        assertEquals(List.of("com.example.puzzle"), new PrefManager(activity).getClickedAppsHistory());

        // No opens the first screen and finishes this one.
        activity.noButton.performClick();
        assertEquals(FirstActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second instance is needed because the first one is already finishing.
        CustomAdsActivity again = Robolectric.buildActivity(CustomAdsActivity.class).setup().get();
        again.yesButton.performClick();
        assertTrue(again.isFinishing());
        // Null here shows that Yes only finishes and starts no other screen.
        assertEquals(null, nextStarted());
    }

    @Test
    public void builtInOrStoredListWhenRemoteConfigFails_installedAppsLeftOut_tappedAppsUnlabelled() {
        // The server is pointed at a file that does not exist, so the Remote Config fetch fails.
        server.remoteConfig = new File("missing.json");
        try {
            // Nothing stored: the built-in list.
            CustomAdsActivity first = Robolectric.buildActivity(CustomAdsActivity.class).setup().get();
            waitUntil("the built-in list", () -> names(first.popularAppsRecycler).equals(List.of("Brain Test"))
                    && names(first.newAppsRecycler).equals(List.of("Demo\u2122- 3D Photo Video Maker", "Learn to Draw")));

            PrefManager prefs = new PrefManager(app());
            // The five entries cover every filter: an installed package, one already tapped,
            // trends written in mixed case (New, new, HOT, Top), and one with no trend at all.
            prefs.setString("store_ads_update", "{\"list\":["
                    + "{\"id\":1,\"name\":\"Installed\",\"pkg\":\"com.example.installed\",\"trend\":\"New\"},"
                    + "{\"id\":2,\"name\":\"Tapped\",\"pkg\":\"com.example.tapped\",\"trend\":\"new\"},"
                    + "{\"id\":3,\"name\":\"Fresh\",\"pkg\":\"com.example.fresh\",\"trend\":\"HOT\"},"
                    + "{\"id\":4,\"name\":\"Other\",\"pkg\":\"com.example.other\",\"trend\":\"Top\"},"
                    + "{\"id\":5,\"name\":\"Plain\",\"pkg\":\"com.example.plain\"}]}");
            prefs.saveClickedApp("com.example.tapped");
            // Installing the package on the shadow package manager makes the app see
            // com.example.installed as present.
            PackageInfo installed = new PackageInfo();
            installed.packageName = "com.example.installed";
            shadowOf(app().getPackageManager()).installPackage(installed);

            CustomAdsActivity activity = Robolectric.buildActivity(CustomAdsActivity.class).setup().get();
            // Installed is left out because its package is present. Other (Top) and Plain (no
            // trend) are in neither grid. Trend matching ignores case, since "new" and "HOT" still
            // land in their grids.
            waitUntil("the stored list", () -> names(activity.newAppsRecycler).equals(List.of("Tapped"))
                    && names(activity.popularAppsRecycler).equals(List.of("Fresh")));
            // A tapped app stays listed but loses its label, while a fresh one keeps it.
            assertEquals(View.GONE, row(activity.newAppsRecycler, "Tapped").getVisibility());
            assertEquals(View.VISIBLE, row(activity.popularAppsRecycler, "Fresh").getVisibility());
        } finally {
            // The served file is put back even when the test fails, so later tests using the same
            // server get the remote list.
            server.remoteConfig = new File(server.HOME, "remote_config.json");
        }
    }
}
