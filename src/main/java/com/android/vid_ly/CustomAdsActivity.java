/*
 * Shows a screen of app promotions in two three-column grids: one for entries whose trend is "new"
 * and one for "hot". The entries come from a JSON list stored in PrefManager or, when that is
 * blank, an embedded default. onCreate shows the stored list at once, then fetchRemoteAds pulls a
 * newer string from Firebase Remote Config, saves it to PrefManager and renders again. refreshAds
 * drops installed packages, splits and shuffles the rest, and gives each grid a fresh AppAdapter;
 * allAds, newAds and hotAds are shared fields rebuilt in place on each refresh. Back is ignored,
 * so the yes and no buttons are the only ways out.
 */
package com.android.vid_ly;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.Ads.AppOpenManager;
import com.android.FullAdsCustom.CustomAds;
import com.android.FullAdsCustom.CustomAdsList;
import com.android.FullAdsCustom.PrefManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vid.ly.apps.videosnew.R;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.editor.listeners.AdClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class CustomAdsActivity extends AppCompatActivity {


    public Button noButton, yesButton;

    /**
     * Obtained when the activity object is created, so it exists before onCreate; fetchRemoteAds
     * reads the store_ads_update key from it.
     */
    public FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    public HashMap<String, Object> updateParams;
    /**
     * allAds holds the parsed list minus installed apps; newAds and hotAds are its two trend
     * subsets, cleared and refilled on every refresh.
     */
    public ArrayList<CustomAds> allAds = new ArrayList<>();
    public ArrayList<CustomAds> newAds = new ArrayList<>();
    public ArrayList<CustomAds> hotAds = new ArrayList<>();
    public PrefManager prefManager;
    public RecyclerView newAppsRecycler, popularAppsRecycler;
    /**
     * Filled in onCreate from PrefManager's click history; rows whose package appears here hide
     * their trend label.
     */
    public final ArrayList<String> clickedApps = new ArrayList<>();

    /**
     * Opens the store page for packageName with the market scheme and falls back to the web page
     * when nothing handles it. A null or blank name opens nothing, but externalActivityStarted is still
     * set.
     */
    public static void openAppPage(Context context, String packageName) {
        try {
            if (packageName != null && !packageName.trim().isEmpty()) {

                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack once the user leaves it,
                // and MULTIPLE_TASK with NEW_DOCUMENT opens it as a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // This fallback has no catch of its own. If it throws, the outer catch takes
                    // the exception and externalActivityStarted is left unchanged.
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Set whether or not a page was opened, including after the web fallback succeeds.
            AppOpenManager.externalActivityStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshAds() {
        // Drop apps that are already installed

        for (int i = 0; i < allAds.size(); i++) {
            String pkgName = allAds.get(i).getPkg();
            boolean isInstalled = false;
            PackageManager pm = getPackageManager();
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so reaching the next line means the app is installed.
                pm.getPackageInfo(pkgName, PackageManager.GET_META_DATA);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }

            if (isInstalled) {
                // Decrementing i makes the loop check the entry that slid into slot i. With
                // [installed A, B], A is removed at i=0, i becomes -1, the loop's i++ brings it
                // back to 0, and B is then checked.
                allAds.remove(allAds.get(i));
                i--;
            }
        }

        // Split the ads by trend
        newAds.clear();
        hotAds.clear();

        for (int i = 0; i < allAds.size(); i++) {

            // Matching ignores case, so "New" and "NEW" both count; an entry whose trend is
            // neither word, or null, stays in allAds but appears in no grid.
            if ("new".equalsIgnoreCase(allAds.get(i).getTrend())) {
                newAds.add(allAds.get(i))
                ;
            } else if ("hot".equalsIgnoreCase(allAds.get(i).getTrend())) {
                hotAds.add(allAds.get(i));
            }


        }

        // Each refresh shuffles with a new Random, so the order in the grids changes every time
        // the list is rendered.
        Collections.shuffle(newAds, new Random());
        Collections.shuffle(hotAds, new Random());


        // A new layout manager and adapter are set on every refresh instead of notifying the old
        // adapter of changes.
        newAppsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        AppAdapter newAppsAdapter = new AppAdapter(CustomAdsActivity.this, newAds);
        newAppsRecycler.setAdapter(newAppsAdapter);

        popularAppsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        AppAdapter popularAppsAdapter = new AppAdapter(CustomAdsActivity.this, hotAds);
        popularAppsRecycler.setAdapter(popularAppsAdapter);
    }

    public final void fetchRemoteAds() {

        updateParams = new HashMap<>();
        // With an empty default, a successful fetch that brings no value stores a blank string,
        // which readAdsList then replaces with the embedded list.
        updateParams.put("store_ads_update", "");
        remoteConfig.setDefaultsAsync(updateParams);

        // Built with the builder's defaults, so the library's default fetch interval and timeout
        // apply.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(settings);

        Task<Void> fetch = remoteConfig.fetch();
        // The callback runs on the main thread, which the RecyclerView updates in parseAdsJson and
        // refreshAds need.
        fetch.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activate();
                    String latestAppsStr = remoteConfig.getString("store_ads_update");
                    Log.e("===", "latestAppsStr: " + latestAppsStr);

                    if (prefManager != null) {
                        Log.e("=11==", "latestAppsStr: " + latestAppsStr);
                        // The fetched string goes into PrefManager and parseAdsJson reads it back
                        // from there, so later launches start from it too.
                        prefManager.setString("store_ads_update", latestAppsStr);
                    }

                    parseAdsJson();
                } else {
                    // On a failed fetch, the current allAds is rendered again without new data.
                    refreshAds();
                }
            }
        });
    }

    public static void refreshAdsOf(CustomAdsActivity activity) {
        // Calling this also reruns the installed-package filter before the grids are rebuilt.
        activity.refreshAds();
    }


    public void parseAdsJson() {

        // When parsing gives null, or a list object whose entries are null, nothing changes and
        // the grids keep what they showed before.
        CustomAdsList list = readAdsList(prefManager);
        if (list != null && list.getCustomAdsList() != null) {
            allAds.clear();
            allAds.addAll(list.getCustomAdsList());
            refreshAds();
        }

    }

    /**
     * The stored list, or the embedded one when the stored string is missing or blank. The custom
     * full-screen ad reads the same list.
     */
    public static CustomAdsList readAdsList(PrefManager prefManager) {

        String adsList = prefManager.getString("store_ads_update");

        // Blank counts as missing. The embedded JSON has three entries, two with trend "New" and
        // one "Hot", so the fallback fills both grids unless those packages are installed.
        if (adsList == null || adsList.trim().isEmpty()) {
            adsList = "{\n" +
                    "  \"sort_type\": \"desc\",\n" +
                    "  \"list\": [\n" +
                    "    {\n" +
                    "      \"id\": 1,\n" +
                    "      \"name\": \"Demo\u2122- 3D Photo Video Maker\",\n" +
                    "      \"pkg\": \"com.example.threedvideoeditor\",\n" +
                    "      \"logo_url\": \"https://lh3.googleusercontent.com/fZkPFjy59brxs7O2iqPFmJyru-Q_VJO8OLLC-eQwWntqo9laLZrTIgeByAP7FxbwM_8=s180-rw\",\n" +
                    "      \"trend\": \"New\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 2,\n" +
                    "      \"name\": \"Learn to Draw\",\n" +
                    "      \"pkg\": \"com.example.glowcoloringapp\",\n" +
                    "      \"logo_url\": \"https://lh3.googleusercontent.com/x4_JzJz8MbGi5FOoUkzBkjtjXlK719Md8lbpc-WoCp5JD9XselK7BCBtpQrTUpK69DU=s180-rw\",\n" +
                    "      \"trend\": \"New\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"id\": 3,\n" +
                    "      \"name\": \"Brain Test\",\n" +
                    "      \"pkg\": \"com.example.braintest.quiz\",\n" +
                    "      \"logo_url\": \"https://lh3.googleusercontent.com/JZnV_YG8qET3S5AtegjXPmTh53KUOw5uMOGCZSUqv5R31eRUp8PwRKNFtMAyAP1aT6Y=s180-rw\",\n" +
                    "      \"trend\": \"Hot\"\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}";
        }

        // Gson maps the JSON onto CustomAdsList; malformed text makes fromJson throw rather than
        // return null.
        return new com.google.gson.Gson().fromJson(adsList, CustomAdsList.class);
    }

    // Back navigation is ignored on this screen.
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ads);

        // Created before the try so that it is set even if a view lookup fails; parseAdsJson and
        // readAdsList both read from it.
        prefManager = new PrefManager(this);
        try {
            noButton = findViewById(R.id.no);
            yesButton = findViewById(R.id.yes);
            newAppsRecycler = findViewById(R.id.recycler_newApps);
            popularAppsRecycler = findViewById(R.id.recycler_popularApps);

            // The stored or embedded list is shown first, so the grids have content while the
            // remote fetch is pending.
            parseAdsJson();
            fetchRemoteAds();

            // Adapters read clickedApps when rows are bound, not when they are created, so loading
            // it after the first render still affects the labels.
            clickedApps.clear();
            clickedApps.addAll(prefManager.getClickedAppsHistory());


            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // "No" opens FirstActivity and closes this screen; "yes" only closes it.
                        Intent i = new Intent(CustomAdsActivity.this, FirstActivity.class);
                        startActivity(i);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * An inner class so that rows can read the activity's clickedApps; it shows the very list it
     * was given, not a copy.
     */
    public class AppAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<CustomAds> ads;
        public long lastClickTime = 0;

        public AppAdapter(Context context, ArrayList<CustomAds> ads) {
            this.context = context;
            this.ads = ads;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_layout, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AppViewHolder holder = (AppViewHolder) viewHolder;
            try {
                CustomAds model;
                model = ads.get(position);
                if (model != null) {
                    holder.titleView.setText("" + model.getName());
                    // Glide shows the placeholder drawable until the logo URL has loaded.
                    com.bumptech.glide.Glide.with(context).load(model.getLogo_url()).apply(new RequestOptions()).placeholder(R.drawable.ic_logo_mp).into(holder.logoView);

                    // The label shows the entry's trend text only when that trend is non-blank and
                    // the package is not in the click history; otherwise GONE removes it from the
                    // layout.
                    if (model.getTrend() != null && !model.getTrend().trim().isEmpty() && (clickedApps == null || clickedApps.size() <= 0 || !clickedApps.contains(model.getPkg()))) {
                        holder.adLabelView.setVisibility(View.VISIBLE);
                        holder.adLabelView.setText("" + model.getTrend());
                    } else {
                        holder.adLabelView.setVisibility(View.GONE);
                    }

                    // Each bind sets a new AdClickListener holding this adapter and the row's
                    // entry, so a recycled row gets the listener for its current entry.
                    holder.mainLayout.setOnClickListener(new AdClickListener(this, model));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            // Counts the shared list passed in, so the size follows whatever newAds or hotAds
            // holds.
            return ads.size();

        }

        public class AppViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout mainLayout;
            public RoundedImageView logoView;
            public TextView titleView, adLabelView;

            /**
             * The four row views are looked up once per holder, so binding does not search the row
             * again.
             */
            public AppViewHolder(View itemView) {
                super(itemView);

                mainLayout = itemView.findViewById(R.id.lnr_main);
                logoView = itemView.findViewById(R.id.iv_logo);
                titleView = itemView.findViewById(R.id.tv_title);
                adLabelView = itemView.findViewById(R.id.tv_lblAd);
            }
        }
    }

}
