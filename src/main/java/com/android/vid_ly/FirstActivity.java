/*
 * Home screen that lists remote overlay videos and, on first use, downloads a native library the
 * rest of the app needs. On start it loads a banner, may show an update prompt, then asks for
 * storage permissions. Once every permission is held, it downloads the library behind a
 * non-cancelable progress dialog if the file is missing, and fetches the video list into a
 * two-column grid. The "checkUpdateTime" preference links UpdateDialog, which writes it, to
 * checkStoragePermissions, which reads it to decide whether checkForAppUpdate runs. zipFilePath,
 * filesDirPath and progressDialog are set before the download starts and used by the DownloadTask
 * callbacks. Back press and the videos menu item go through an interstitial or a custom ad dialog
 * before navigating.
 */
package com.android.vid_ly;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import common.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.Ads.AppOpenManager;
import com.android.FullAdsCustom.FullCustomAdsDailog;
import com.android.utility.AnimatedRecyclerView;
import com.android.utility.CustomHorizontalProgresNoNum;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.vid.ly.apps.videosnew.R;

import app.media.VideoThumbAdapter;
import app.editor.ads.InterstitialCallback;
import app.editor.ads.AdHelper;
import app.editor.ads.BannerAdLoader;
import app.editor.ads.AdManager;
import app.overlay.ApiClientHolder;
import app.overlay.OverlayApi;
import app.overlay.OverlayList;
import app.overlay.OverlayVideo;
import app.editor.listeners.BaseLayoutActivity;
import app.download.DownloadTask;
import app.permission.PermissionActivity;
import app.prefs.PreferenceStore;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registered as DownloadTask's listener, so the outcome of the library download comes back through
 * onDownloadFailed and onDownloadComplete below.
 */
public class FirstActivity extends BaseLayoutActivity implements
        DownloadTask.DownloadListener {
    @BindView(R.id.RecycleVideos)
    public AnimatedRecyclerView recycleVideosThumb;
    @BindView(R.id.progress)
    public SpinKitView progress;

    /**
     * Filled from the response body and reversed in place before VideoThumbAdapter receives it, so
     * adapter positions follow the reversed order.
     */
    public ArrayList<OverlayVideo> videoList;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.mRelMain)
    public RelativeLayout mRelMain;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.mLLRecycles)
    public LinearLayout mLLRecycles;
    @BindView(R.id.mBtnRetry)
    public Button mBtnRetry;
    @BindView(R.id.mLLOffline)
    public LinearLayout mLLOffline;
    @BindView(R.id.search)
    public SearchView searchView;
    @BindView(R.id.tv_cancel_search)
    public TextView tvCancelSearch;
    @BindView(R.id.toolbar_search)
    public LinearLayout toolbarSearch;
    /**
     * Assigned first in initViews; the permission callback, dialogs and network checks all use it,
     * so it must be set before checkStoragePermissions runs.
     */
    public Context context;
    public OverlayApi apiService;
    public VideoThumbAdapter videoAdapter;
    /**
     * Written by checkForAppUpdate from the installed package info; if that lookup throws, it
     * keeps its previous value, which is 0 on first use.
     */
    public int versionCode;

    /**
     * Shared by the back-press path and the videos menu path; each creates a new dialog and stores
     * it here so that its delete() callback can dismiss it.
     */
    public FullCustomAdsDailog adsDialog;
    /**
     * Shown while the library download runs; both download callbacks dismiss it only if it exists
     * and is still showing.
     */
    public androidx.appcompat.app.AlertDialog progressDialog;
    /**
     * Built from the CPU architecture just before the download starts; it is passed to
     * DownloadTask as the source.
     */
    public String zipFilePath;
    /**
     * Download destination; onDownloadComplete expects libvideokit.so and libvideokit.zip in this
     * directory.
     */
    public String filesDirPath;
    public PreferenceStore prefs;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_first;
    }

    /**
     * context and prefs are set before checkStoragePermissions because the update throttle reads
     * prefs and the permission callback uses context.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

        context = FirstActivity.this;
        prefs = new PreferenceStore(FirstActivity.this);
        FrameLayout adFrame = this.findViewById(R.id.fl_adplaceholdersmall);

        BannerAdLoader.loadBanner(this, adFrame);

        setSupportActionBar(toolbar);

        checkStoragePermissions();

    }

    public static void runStartupChecks(FirstActivity activity) {
        activity.checkStoragePermissions();
    }

    /**
     * Runs the throttled update check first, then builds the permission callback and stores it
     * with the permission list on inherited fields. It calls the callback at once when nothing is
     * missing; otherwise it requests only the missing permissions.
     */
    public final void checkStoragePermissions() {

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};


        try {

            boolean checkUpdate = false;
            // The stored value is the earliest time for the next check, in epoch milliseconds as a
            // string. An empty value means no deferral is active.
            String checkUpdateTime = prefs.prefs.getString("checkUpdateTime", "");


            if (checkUpdateTime == null || checkUpdateTime.trim().isEmpty()) {
                checkUpdate = true;
            } else {


                Calendar calendar = Calendar.getInstance();
                Date now = calendar.getTime();
                // A non-numeric stored value makes parseLong throw; the catch below then skips the
                // update check, but the permission flow after the try still runs.
                calendar.setTimeInMillis(Long.parseLong(checkUpdateTime));
                Date nextCheckTime = calendar.getTime();

                // Example: Cancel pressed on day D stores midnight at the start of D+2. Launches
                // before then skip the check, and launches at or after it run it.
                if (now.before(nextCheckTime)) {
                    checkUpdate = false;

                } else {
                    checkUpdate = true;
                }

            }

            if (checkUpdate)
                checkForAppUpdate();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The anonymous subclass reads the activity's fields directly. It is kept in
        // permissionCallback so it can be reached outside this method.
        PermissionActivity.PermissionCallback callback =
                new PermissionHandler(this) {
                    @Override
                    public void onPermissionsGranted() {
                        File videoKitNative = AppUtils.getVideoKitLib(context);

                        // The download dialog appears only when the library file is absent; with
                        // the file present, only the list loading below runs.
                        if (!videoKitNative.exists()) {

                            if (AppUtils.isNetworkAvailable(context)) {

                                androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(
                                        context, R.style.MyDialogStyle);
                                // Non-cancelable so the user can't close the dialog mid-download;
                                // only the DownloadTask callbacks dismiss it.
                                alert.setCancelable(false);
                                View dialogView = getLayoutInflater().inflate(R.layout.dialog_download, null);

                                TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
                                TextView tvMsg = (TextView) dialogView.findViewById(R.id.tv_msg);
                                TextView tvProgress = (TextView) dialogView.findViewById(R.id.tv_progress);
                                CustomHorizontalProgresNoNum progressBar = dialogView.findViewById(R.id.progress);

                                tvTitle.setText("Donwload Setup File");
                                tvMsg.setText("\nApplication needs to download this file before you can use it. This is only one time installation setup. ");

                                tvProgress.setVisibility(View.VISIBLE);

                                progressBar.setVisibility(View.VISIBLE);

                                // Ordinal 0 maps to x86 and 1 to armeabi-v7a; any other ordinal
                                // keeps the arm64-v8a default. This depends on the declaration
                                // order of the architecture enum.
                                String libPath = "arm64-v8a";
                                int ordinal = AppUtils.getCpuArchitecture().ordinal();
                                if (ordinal == 0) {
                                    libPath = "x86";
                                } else if (ordinal == 1) {
                                    libPath = "armeabi-v7a";
                                }

                                // Both branches give the same shape, the decoded prefix followed
                                // by "ffmpeg/<abi>/libvideokit.zip"; the x86 branch spells out the
                                // folder literally.
                                if (libPath.equals("x86")) {
                                    zipFilePath = AppUtils.decode("[117, 129, 129, 125, 71, 60, 60, 129, 123, 133, 125, 127, 124, 59, 112, 124, 122, 60, 78, 121, 121, 93, 117, 124, 129, 124, 82, 113, 118, 129, 124, 127, 60]")
                                            + "ffmpeg/x86/libvideokit.zip";
                                } else {
                                    zipFilePath = AppUtils.decode("[117, 129, 129, 125, 71, 60, 60, 129, 123, 133, 125, 127, 124, 59, 112, 124, 122, 60, 78, 121, 121, 93, 117, 124, 129, 124, 82, 113, 118, 129, 124, 127, 60]")
                                            + "ffmpeg/" + libPath + "/libvideokit.zip";
                                }


                                filesDirPath = getFilesDir().toString();
                                // The existence check is repeated right before the task starts;
                                // the dialog below is shown in either case.
                                if (!AppUtils.getVideoKitLib(context).exists()) {


                                    // THREAD_POOL_EXECUTOR lets the task run alongside other
                                    // AsyncTasks instead of on the default serial executor. The
                                    // URL and destination go in as the task's parameters.
                                    new DownloadTask(progressBar, tvProgress, "", filesDirPath, context, FirstActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, zipFilePath, filesDirPath);

                                }

                                alert.setView(dialogView);
                                progressDialog = alert.create();

                                // A transparent window background lets the inflated layout supply
                                // its own shape.
                                progressDialog.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(Color.TRANSPARENT));

                                progressDialog.show();


                            } else {
                                // Without a network the library cannot be fetched, so the "ok"
                                // button finishes the activity.
                                new AlertDialog.Builder(context)
                                        .setMessage("No Internet Connection ! Please Turn On Internet")
                                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        })
                                        .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                                dialog.dismiss();

                                            }
                                        }).show();
                            }

                        }

                        // Runs whether or not the library exists or a download was just started,
                        // so the list loads while the download dialog is up. Offline, the retry
                        // panel is shown instead of the list.
                        if (AppUtils.isNetworkAvailable(context)) {
                            loadVideos();
                        } else {
                            mLLOffline.setVisibility(View.VISIBLE);
                            mLLRecycles.setVisibility(View.GONE);
                        }
                    }
                };

        // Stored on inherited fields before the request so the permission result can be matched to
        // this list and callback.
        this.permissions = permissions;
        this.permissionCallback = callback;

        // collect the permissions that still have to be requested
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Runtime checks apply only from API 23; below that nothing is added, and the callback
            // runs immediately.
            if (Build.VERSION.SDK_INT >= 23 && androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        if (missingPermissions.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionsGranted();
            }
        } else {
            // Request code 200 identifies this request when the result arrives.
            androidx.core.app.ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 200);
        }
    }

    /**
     * Shows UpdateDialog only when the int stored under "appVersion" in the package-named
     * preferences is greater than the installed versionCode. Example: stored 12 with installed 10
     * shows it; stored 10, or the default -1, shows nothing.
     */
    public final void checkForAppUpdate() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SharedPreferences sharedPref = getSharedPreferences(
                    getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            int newVersion = sharedPref.getInt(
                    "appVersion", -1);
            if (newVersion != versionCode) {
                if (newVersion > versionCode) {
                    // The isFinishing check keeps the fragment from being shown on an activity
                    // that is already closing.
                    if (!isFinishing()) {
                        try {
                            UpdateDialog updateDialog = new UpdateDialog();
                            updateDialog.show(
                                    getSupportFragmentManager(), updateDialog.getTag());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the overlay list asynchronously. The OkHttp client with two-minute read and connect
     * timeouts is built on every call, but it is used only when the shared Retrofit instance does
     * not exist yet.
     */
    public final void loadVideos() {

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(2L, TimeUnit.MINUTES)
                .connectTimeout(2L, TimeUnit.MINUTES)
                .build();

        // the Retrofit instance is built once and shared
        if (ApiClientHolder.client == null) {
            // The first call fixes the base URL and client for every later call in the process.
            ApiClientHolder.client = new Retrofit.Builder()
                    .baseUrl(AppUtils.getBaseUrl(context))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }

        Retrofit retrofit = ApiClientHolder.client;
        apiService = retrofit.create(OverlayApi.class);

        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
        // callbacks below can touch views directly.
        apiService.addItem(AppUtils.decode("[128, 129, 110, 129, 130, 128, 113, 110, 129, 110, 59, 125, 117, 125]"), "")
                .enqueue(new Callback<OverlayList>() {
                    @Override
                    public void onResponse(Call<OverlayList> call, Response<OverlayList> response) {
                        // A response without a body is passed to onFailure, so HTTP errors and
                        // network errors both end at the retry panel.
                        if (response != null) {
                            // An error status has no list: the same as a failed request.
                            if (response.body() == null) {
                                onFailure(call, new IOException("HTTP " + response.code()));
                                return;
                            }
                            OverlayList overlayList = response.body();

                            videoList = overlayList.overlayVideos;

                            progress.setVisibility(View.GONE);
                            recycleVideosThumb.setVisibility(View.VISIBLE);
                            Collections.reverse(videoList);
                            // Two columns per row; the layout manager and adapter are replaced on
                            // every successful load, including retries.
                            recycleVideosThumb.setLayoutManager(new GridLayoutManager(FirstActivity.this, 2));
                            recycleVideosThumb.setHasFixedSize(true);
                            videoAdapter = new VideoThumbAdapter(context, videoList, FirstActivity.this);
                            recycleVideosThumb.setAdapter(videoAdapter);
                            videoAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(Call<OverlayList> call, Throwable t) {
                        // The retry panel, as when offline.
                        progress.setVisibility(View.GONE);
                        // Shows the same retry panel as the offline case; mBtnRetry calls
                        // loadVideos again.
                        mLLOffline.setVisibility(View.VISIBLE);
                        mLLRecycles.setVisibility(View.GONE);
                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);
        return true;
    }

    /**
     * Every path ends in openCustomAdsAndFinish: directly when ads are off, after the interstitial
     * closes or fails, or after the custom ad dialog's delete().
     */
    @Override
    public void onBackPressed() {
        if (AdHelper.isAdsEnabled(FirstActivity.this)) {
            if (AdHelper.fullAdsEnabled) {
                AdManager adManager = AdManager.getInstance();
                // The callback is installed on the shared AdManager before any show or load,
                // because the ad's outcome is reported only through it.
                adManager.callback = new InterstitialCallback() {
                    @Override
                    public void onAdClosed() {
                        openCustomAdsAndFinish(FirstActivity.this);
                    }

                    @Override
                    public void onAdFailed() {
                        openCustomAdsAndFinish(FirstActivity.this);
                    }
                };

                adManager.showOnLoad = true;
                if (AdHelper.isAdsEnabled(FirstActivity.this)) {
                    if (adManager.interstitialAd != null) {
                        adManager.interstitialAd.show(FirstActivity.this);

                    } else {
                        // When no interstitial is ready, a loading dialog is shown and a load
                        // starts; the callback set above decides what happens next.
                        AdManager.showLoadingDialog(FirstActivity.this);
                        adManager.loadInterstitial(FirstActivity.this);
                    }
                } else {
                    // This branch repeats the outer ads check; if it fails, the failure goes
                    // through the callback, which still leads to openCustomAdsAndFinish.
                    reportAdFailed(adManager);
                }
            } else {
                adsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                    @Override
                    public void delete() {
                        adsDialog.dismiss();
                        openCustomAdsAndFinish(FirstActivity.this);
                    }
                });
                adsDialog.setCancelable(false);
                adsDialog.show(getSupportFragmentManager(), "");
            }
        } else {
            openCustomAdsAndFinish(FirstActivity.this);
        }
    }

    /**
     * Calls onAdFailed on the stored callback only when one is set; with no callback it does
     * nothing.
     */
    private void reportAdFailed(AdManager adManager) {
        if (adManager.callback != null) {
            InterstitialCallback adCallback = adManager.callback;
            adCallback.onAdFailed();
        }
    }

    public static void openCustomAdsAndFinish(FirstActivity firstActivity) {
        Intent intent = new Intent(firstActivity, CustomAdsActivity.class);
        // CLEAR_TASK with NEW_TASK starts CustomAdsActivity as the root of a fresh task and clears
        // the back stack; finish then closes this activity as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        firstActivity.startActivity(intent);
        firstActivity.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:

                try {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    final String appName = getResources().getString(
                            R.string.app_name);

                    String shareBodyText = "\nLet me recommend you this application"
                            + "\n\nhttps://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName()
                            + "\n\n";
                    intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                    intent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Set after the try, so it is set even when the share chooser could not be
                // started.
                AppOpenManager.externalActivityStarted = true;


                break;

            case R.id.rate:
                try {

                    String packageName = getApplicationContext()
                            .getPackageName();
                    // Tries the store app's market scheme first, then falls back to the web page
                    // when no app handles it.
                    try {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + packageName));
                        startActivity(intent);
                    }

                    AppOpenManager.externalActivityStarted = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.menu_videos:

                // A fast second tap returns false so the item is not treated as handled.
                if (AppUtils.isDoubleClick()) {
                    return false;
                }

                if (AdHelper.isAdsEnabled(this)) {
                    // An ad runs only when the counter equals the limit; otherwise the counter
                    // goes up by one and navigation happens directly. With a limit of 2, taps one
                    // and two navigate and tap three shows the ad, so an ad comes every
                    // (limit+1)th tap.
                    if (AdHelper.middleCounter == AdHelper.middleCounterLimit) {
                        if (AdHelper.fullAdsEnabled) {
                            AdManager adManager = AdManager.getInstance();
                            adManager.showInterstitial(FirstActivity.this, new InterstitialCallback() {
                                @Override
                                public void onAdClosed() {
                                    startActivityWithFade(MyVideosActivity.class);
                                }

                                @Override
                                public void onAdFailed() {
                                    startActivityWithFade(MyVideosActivity.class);
                                }
                            });

                        } else {
                            adsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                @Override
                                public void delete() {
                                    adsDialog.dismiss();
                                    startActivityWithFade(MyVideosActivity.class);
                                }
                            });
                            adsDialog.setCancelable(false);
                            adsDialog.show(getSupportFragmentManager(), "");
                        }
                        // The reset happens as soon as the ad flow starts, not when the ad closes.
                        AdHelper.middleCounter = 0;
                    } else {
                        AdHelper.middleCounter += 1;
                        startActivityWithFade(MyVideosActivity.class);
                    }
                } else {
                    startActivityWithFade(MyVideosActivity.class);
                }
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    @Override
    public void onDownloadFailed() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onDownloadComplete() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        try {
            Runtime.getRuntime().exec(
                    "chmod 700 " + filesDirPath + "/libvideokit.so");
            File zipFile = new File(filesDirPath, "libvideokit.zip");
            if (zipFile.exists()) {
                zipFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.mBtnRetry})
    public void onViewClicked(View view) {
        // Nothing happens while offline, so the retry panel stays up until a tap with network. A
        // retry hides the panel before the new request finishes.
        switch (view.getId()) {
            case R.id.mBtnRetry:
                if (AppUtils.isNetworkAvailable(context)) {
                    loadVideos();
                    mLLOffline.setVisibility(View.GONE);
                    mLLRecycles.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    /**
     * The permission callback FirstActivity gives PermissionActivity; it holds the activity.
     */
    public abstract static class PermissionHandler implements PermissionActivity.PermissionCallback {
        public final FirstActivity activity;

        public PermissionHandler(FirstActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Update prompt. Cancel defers the next check, and Update clears the deferral and opens the
     * store listing.
     */
    public static class UpdateDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

        public TextView titleView;
        public TextView messageView;
        public TextView updateView;
        public TextView cancelView;
        public PreferenceStore preferences;

        public boolean updateClicked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The style must be set in onCreate, before the dialog is created, for the bottom
            // sheet theme to apply.
            setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme2);
        }

        @Override
        public void onResume() {
            super.onResume();

        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            // Reuses the delete-dialog layout; the tv_delete button becomes the Update button, and
            // all texts are overwritten below.
            View contentView = inflater.inflate(
                    R.layout.bs_dialog_delete, container, false);
            try {
                preferences = new PreferenceStore(getContext());

                titleView = contentView.findViewById(R.id.tv_title);
                messageView = contentView.findViewById(R.id.tv_msg);
                updateView = contentView.findViewById(R.id.tv_delete);
                cancelView = contentView.findViewById(R.id.tv_cancel);


                // Tints the button's background green with SRC_ATOP, keeping the drawable's shape.
                updateView.getBackground().setColorFilter(getResources().getColor(R.color.colorGreen), PorterDuff.Mode.SRC_ATOP);
                messageView.setText("New Update is available, Update app to get new features.");
                updateView.setText("Update");
                titleView.setText("Update App");

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Example: Cancel at 15:30 on day D adds two days and zeroes hour, minute
                        // and second, giving 00:00:00 on D+2, which is stored as milliseconds.
                        Calendar nextCheck = Calendar.getInstance();

                        nextCheck.add(Calendar.DAY_OF_YEAR, 2);
                        nextCheck.set(Calendar.SECOND, 0);
                        nextCheck.set(Calendar.MINUTE, 0);
                        nextCheck.set(Calendar.HOUR_OF_DAY, 0);


                        preferences.editor.putString("checkUpdateTime", "" + nextCheck.getTimeInMillis());
                        // commit writes synchronously, so the deferral is on disk before the
                        // dialog closes.
                        preferences.editor.commit();

                        dismiss();
                    }
                });
                updateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateClicked = true;

                        // The empty string makes the next checkStoragePermissions treat the check
                        // as due. The store intent's failure, such as no handler, is caught and
                        // printed.
                        preferences.editor.putString("checkUpdateTime", "");
                        preferences.editor.commit();
                        dismiss();

                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName()));
                            startActivity(i);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return contentView;
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
        }


    }
}
