/*
 * Lists the files in a folder named after the app on external storage as a two-column grid, newest
 * first. When the folder is empty or cannot be listed, a make button is shown instead. initViews
 * loads a banner ad and sets up the toolbar with a back arrow, then calls loadVideos. onResume
 * calls loadVideos again each time the activity resumes, rebuilding the list and the adapter from
 * disk.
 */
package com.android.vid_ly;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ads.BannerAdLoader;
import app.editor.listeners.BaseLayoutActivity;
import app.media.VideoAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.vid.ly.apps.videosnew.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MyVideosActivity extends BaseLayoutActivity {
    @BindView(R.id.mToolbar)
    public Toolbar toolbar;
    @BindView(R.id.mRelMakeBtn)
    public RelativeLayout mRelMakeBtn;
    @BindView(R.id.recycleMyVideos)
    public RecyclerView recycleMyVideos;
    public Context context;
    /**
     * Raw result of the last folder listing; videoPaths holds the same entries as absolute path
     * strings in the same order.
     */
    public File[] videoFiles;
    public VideoAdapter adapter;
    public ArrayList<String> videoPaths;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myvideos;
    }

    @Override
    public void initViews(Bundle bundle) {
        context = this;
        BannerAdLoader.loadBanner(this, (FrameLayout) findViewById(R.id.fl_adplaceholdersmall));
        System.gc();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadVideos();

    }

    /**
     * Each call starts a new path list and a new adapter, so repeated calls from onResume never
     * add the same entries twice.
     */
    public final void loadVideos() {
        videoPaths = new ArrayList<>();
        final String targetPath = String.valueOf(new File(Environment
                .getExternalStorageDirectory(), context.getResources().
                getString(R.string.app_name)));

        // listFiles returns null when the folder is missing or unreadable; otherwise it returns
        // every entry, unfiltered by type.
        videoFiles = new File(targetPath).listFiles();
        if (videoFiles != null && videoFiles.length > 0) {
            // newest files first
            Arrays.sort(videoFiles, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    // Arguments are swapped for descending order: a file modified at 200 ms sorts
                    // before one at 100 ms; Long.compare avoids the overflow that subtracting
                    // could cause.
                    return Long.compare(file2.lastModified(),
                            file1.lastModified());
                }
            });
            recycleMyVideos.setVisibility(View.VISIBLE);
            mRelMakeBtn.setVisibility(View.GONE);
            for (int i = 0; i < videoFiles.length; i++) {
                videoPaths.add(videoFiles[i].getAbsolutePath());
            }
        } else {
            mRelMakeBtn.setVisibility(View.VISIBLE);
            recycleMyVideos.setVisibility(View.GONE);
        }
        // The grid and adapter are set up even in the empty case, where the adapter gets an empty
        // list while the grid is hidden.
        recycleMyVideos.setLayoutManager(new GridLayoutManager(this, 2));
        recycleMyVideos.setHasFixedSize(true);
        adapter = new VideoAdapter(this, videoPaths);
        recycleMyVideos.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        // Back drops the path list before finishing instead of calling super.
        if (videoPaths != null) {
            videoPaths = null;
        }
        finish();
        System.gc();
    }

    @Override
    public void onResume() {
        loadVideos();
        super.onResume();
    }

    @OnClick({R.id.mRelMakeBtn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mRelMakeBtn) {
            // The make button only closes this screen, returning to whatever started it.
            finish();
        }
    }
}
