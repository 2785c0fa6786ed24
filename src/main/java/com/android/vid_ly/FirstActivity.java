package com.android.vid_ly;

import android.Manifest;
import android.app.Activity;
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

import b.b.k.h_2;
import b.v.t;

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
import app.core.ads.AdCallback;
import app.core.ads.AdHelper;
import app.core.ads.AdHelper2;
import app.core.ads.AdManager;
import app.overlay.ApiClientHolder;
import app.overlay.OverlayApi;
import app.overlay.OverlayList;
import app.overlay.OverlayVideo;
import app.editor.listeners.BaseLayoutActivity;
import app.core.helper.DownloadTask;
import app.permission.PermissionActivity;
import app.prefs.PreferenceStore;

import h.x;

import j.a0;
import j.d0;
import j.e0;
import j.f0;
import j.j0;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class FirstActivity extends BaseLayoutActivity implements
        DownloadTask.DownloadListener {
    @BindView(R.id.RecycleVideos)
    public AnimatedRecyclerView recycleVideosThumb;
    @BindView(R.id.progress)
    public SpinKitView progress;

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
    public Context context;
    public OverlayApi apiService;
    public VideoThumbAdapter videoAdapter;
    public int versionCode;

    public FullCustomAdsDailog adsDialog;
    public h_2 progressDialog;
    public String zipFilePath;
    public String filesDirPath;
    public PreferenceStore prefs;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_first;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        context = FirstActivity.this;
        prefs = new PreferenceStore(FirstActivity.this);
        FrameLayout ad_frame = this.findViewById(R.id.fl_adplaceholdersmall);

        AdHelper2.loadSmallAd(this, ad_frame);

        setSupportActionBar(toolbar);

        checkStoragePermissions();

    }

    public static void runStartupChecks(FirstActivity activity) {
        activity.checkStoragePermissions();
    }

    public final void checkStoragePermissions() {

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};


        try {

            boolean checkUpdate = false;
            String checkUpdateTime = prefs.prefs.getString("checkUpdateTime", "");


            if (checkUpdateTime == null || checkUpdateTime.trim().isEmpty()) {
                checkUpdate = true;
            } else {


                Calendar now1 = Calendar.getInstance();
                Date currentLocalTime1 = now1.getTime();
                now1.setTimeInMillis(Long.parseLong(checkUpdateTime));
                Date cdt = now1.getTime();

                if (currentLocalTime1.before(cdt)) {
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

        PermissionActivity.PermissionCallback callback =
                new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        File videoKitNative = t.O(context);

                        if (!videoKitNative.exists()) {

                            if (t.z0(context)) {

                                h_2.a_2 alert = new h_2.a_2(
                                        context, R.style.MyDialogStyle);
                                alert.a.m = false;
                                View dialogView = getLayoutInflater().inflate(R.layout.dialog_download, null);

                                TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
                                TextView tvMsg = (TextView) dialogView.findViewById(R.id.tv_msg);
                                TextView tvProgress = (TextView) dialogView.findViewById(R.id.tv_progress);
                                CustomHorizontalProgresNoNum progressBar = dialogView.findViewById(R.id.progress);

                                tvTitle.setText("Donwload Setup File");
                                tvMsg.setText("\nApplication needs to download this file before you can use it. This is only one time installation setup. ");

                                tvProgress.setVisibility(View.VISIBLE);

                                progressBar.setVisibility(View.VISIBLE);

                                String libPath = null;
                                int ordinal = t.U().ordinal();
                                if (ordinal == 0) {
                                    libPath = "x86";
                                } else if (ordinal == 1) {
                                    libPath = "armeabi-v7a";
                                }

                                String filesDir = getFilesDir().toString();

                                if (libPath.equals("x86")) {
                                    zipFilePath = t.j0("[117, 129, 129, 125, 71, 60, 60, 129, 123, 133, 125, 127, 124, 59, 112, 124, 122, 60, 78, 121, 121, 93, 117, 124, 129, 124, 82, 113, 118, 129, 124, 127, 60]")
                                            + "ffmpeg/armeabi-v7a/libvideokit.zip";
                                } else {
                                    zipFilePath = t.j0("[117, 129, 129, 125, 71, 60, 60, 129, 123, 133, 125, 127, 124, 59, 112, 124, 122, 60, 78, 121, 121, 93, 117, 124, 129, 124, 82, 113, 118, 129, 124, 127, 60]")
                                            + "ffmpeg/arm64-v8a/libvideokit.zip";
                                }


                                filesDirPath = getFilesDir().toString();
                                if (!t.O(context).exists()) {


                                    new DownloadTask(progressBar, tvProgress, "", filesDirPath, context, FirstActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, zipFilePath, filesDirPath);

                                }

                                alert.a.t = dialogView;
                                alert.a.s = 0;
                                alert.a.u = false;
                                progressDialog = alert.a();

                                progressDialog.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(Color.TRANSPARENT));

                                progressDialog.show();


                            } else {
                                AlertDialog alertDialog = new AlertDialog.Builder(context)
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

                        } else {

                            String taget = "" + videoKitNative;
                        }

                        if (t.z0(context)) {
                            loadVideos();
                        } else {
                            mLLOffline.setVisibility(View.VISIBLE);
                            mLLRecycles.setVisibility(View.GONE);
                        }
                    }
                };

        this.permissions = permissions;
        this.permissionCallback = callback;

        // collect the permissions that still have to be requested
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 23 && b.i.f.a_2.a(this, permission) != 0) {
                missingPermissions.add(permission);
            }
        }
        if (missingPermissions.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionsGranted();
            }
        } else {
            b.i.e.a_2.o(this, missingPermissions.toArray(new String[missingPermissions.size()]), 200);
        }
    }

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
                    if (!isFinishing()) {
                        try {
                            UpdateDialog missionDialog = new UpdateDialog();
                            missionDialog.show(
                                    getSupportFragmentManager(), missionDialog.getTag());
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

    public final void loadVideos() {

        // logging interceptor is created with BODY level but not attached to the client
        new h.k0.a_2().b = h.k0.a_2.a_3.BODY;
        x.b_2 clientBuilder = new x.b_2();
        clientBuilder.u = h.j0.c_2.c("timeout", 2L, TimeUnit.MINUTES);
        clientBuilder.t = h.j0.c_2.c("timeout", 2L, TimeUnit.MINUTES);
        x client = new x(clientBuilder);

        // the Retrofit instance is built once and shared
        if (ApiClientHolder.retrofit == null) {
            a0 platform = a0.a;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            String s = t.n0(context);
            j0.b(s, "baseUrl == null");
            h.t.a_2 urlBuilder = new h.t.a_2();
            urlBuilder.d(null, s);
            h.t baseUrl = urlBuilder.a();
            j0.b(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                String message = "baseUrl must end in /: " + baseUrl;
                throw new IllegalArgumentException(message);
            }
            d.j.e.j_2 gson = new d.j.e.j_2();
            j.k0.a.a_2 gsonFactory = new j.k0.a.a_2(gson);
            j0.b(gsonFactory, "factory == null");
            converterFactories.add(gsonFactory);
            j0.b(client, "client == null");
            j0.b(client, "factory == null");
            Executor callbackExecutor = platform.b();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.a(callbackExecutor));
            int converterCount = converterFactories.size() + 1;
            int capacity = platform.d() + converterCount;
            ArrayList converters = new ArrayList<>(capacity);
            converters.add(new j.a_2());
            converters.addAll(converterFactories);
            converters.addAll(platform.c());
            List unmodifiableConverters = Collections.unmodifiableList(converters);
            List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
            ApiClientHolder.retrofit = new f0(client, baseUrl, unmodifiableConverters, unmodifiableAdapters, callbackExecutor, false);
        }

        f0 retrofit = ApiClientHolder.retrofit;
        if (!OverlayApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (OverlayApi.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        if (retrofit.f) {
            a0 platform = a0.a;
            for (Method method : OverlayApi.class.getDeclaredMethods()) {
                if (!platform.f(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        apiService = (OverlayApi) Proxy.newProxyInstance(OverlayApi.class.getClassLoader(),
                new Class[]{OverlayApi.class}, new e0(retrofit, OverlayApi.class));

        apiService.addItem(t.j0("[128, 129, 110, 129, 130, 128, 113, 110, 129, 110, 59, 125, 117, 125]"), "")
                .R(new j.d_2<OverlayList>() {
                    @Override
                    public void a(j.b_2<OverlayList> call, d0<OverlayList> response) {
                        if (response != null) {
                            OverlayList overlayList = response.b;
                            int size = overlayList.overlayVideos.size();

                            videoList = overlayList.overlayVideos;

                            progress.setVisibility(View.GONE);
                            recycleVideosThumb.setVisibility(View.VISIBLE);
                            Collections.reverse(videoList);
                            recycleVideosThumb.setLayoutManager(new GridLayoutManager(FirstActivity.this, 2));
                            recycleVideosThumb.setHasFixedSize(true);
                            videoAdapter = new VideoThumbAdapter(context, videoList, FirstActivity.this);
                            recycleVideosThumb.setAdapter(videoAdapter);
                            videoAdapter.a.b();
                        }

                    }

                    @Override
                    public void b(j.b_2<OverlayList> call, Throwable t) {

                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (AdHelper.canShowAds(FirstActivity.this)) {
            if (AdHelper.showGoogleAds) {
                AdManager adManager = AdManager.getInstance();
                adManager.callback = new AdCallback() {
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
                if (AdHelper.canShowAds(FirstActivity.this)) {
                    if (adManager.interstitialAd != null) {
                        adManager.interstitialAd.c(FirstActivity.this);

                    } else {
                        AdManager.showLoadingDialog(FirstActivity.this);
                        adManager.callback = adManager.callback;
                        adManager.loadInterstitial(FirstActivity.this);
                    }
                } else {
                    draw(adManager);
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

    private void draw(AdManager adManager) {
        if (adManager.callback != null) {
            AdCallback adCallback = adManager.callback;
            adCallback.onAdFailed();
        }
    }

    public static void openCustomAdsAndFinish(FirstActivity firstActivity) {
        Intent intent = new Intent(firstActivity, CustomAdsActivity.class);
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
                    final String application_name = getResources().getString(
                            R.string.app_name);

                    String shareBodyText = "\nLet me recommend you this application"
                            + "\n\nhttps://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName()
                            + "\n\n";
                    intent.putExtra(Intent.EXTRA_SUBJECT, application_name);
                    intent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppOpenManager.p = true;


                break;

            case R.id.rate:
                try {

                    String packageName = getApplicationContext()
                            .getPackageName();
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

                    AppOpenManager.p = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.menu_videos:

                if (t.v0()) {
                    return false;
                }

                if (AdHelper.canShowAds(this)) {
                    if (AdHelper.clickCount == AdHelper.adFrequency) {
                        if (AdHelper.showGoogleAds) {
                            AdManager adManager = AdManager.getInstance();
                            adManager.showInterstitial(FirstActivity.this, new AdCallback() {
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
                        AdHelper.clickCount = 0;
                    } else {
                        AdHelper.clickCount += 1;
                        startActivityWithFade(MyVideosActivity.class);
                    }
                } else {
                    startActivityWithFade(MyVideosActivity.class);
                }
                break;
        }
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
                    "chmod 777 " + filesDirPath + "/libvideokit.so");
            File zipFile = new File(filesDirPath, "libvideokit.zip");

            String zipFileStr = "" + zipFile;
            if (zipFile.exists()) {
                zipFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.mBtnRetry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnRetry:
                if (t.z0(context)) {
                    loadVideos();
                    mLLOffline.setVisibility(View.GONE);
                    mLLRecycles.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    public static class UpdateDialog extends d.j.b.c.r.e_2 {

        public TextView titleView;
        public TextView messageView;
        public TextView deleteView;
        public TextView cancelView;
        public PreferenceStore preferences;

        public boolean updateClicked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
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

            View contentView = inflater.inflate(
                    R.layout.bs_dialog_delete, container, false);
            try {
                LayoutInflater localLayoutInflater = ((Activity) getContext()).getLayoutInflater();
                preferences = new PreferenceStore(getContext());

                titleView = contentView.findViewById(R.id.tv_title);
                messageView = contentView.findViewById(R.id.tv_msg);
                deleteView = contentView.findViewById(R.id.tv_delete);
                cancelView = contentView.findViewById(R.id.tv_cancel);


                deleteView.getBackground().setColorFilter(getResources().getColor(R.color.colorGreen), PorterDuff.Mode.SRC_ATOP);
                messageView.setText("New Update is available, Update app to get new features.");
                deleteView.setText("Update");
                titleView.setText("Update App");

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Calendar now1 = Calendar.getInstance();

                        now1.add(Calendar.DAY_OF_YEAR, 2);
                        now1.set(Calendar.SECOND, 0);
                        now1.set(Calendar.MINUTE, 0);
                        now1.set(Calendar.HOUR, 0);
                        Date currentLocalTime1 = now1.getTime();
                        now1.setTime(currentLocalTime1);


                        preferences.editor.putString("checkUpdateTime", "" + now1.getTimeInMillis());
                        preferences.editor.commit();

                        dismiss();
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateClicked = true;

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
