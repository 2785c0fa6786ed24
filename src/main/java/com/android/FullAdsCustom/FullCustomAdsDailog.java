/*
 * Shows one promoted app as a full-screen dialog. onCreateView reads the stored list through
 * CustomAdsActivity.readAdsList and picks a random entry. It shows that entry's name and logo,
 * with a placeholder until the logo loads. The install button opens the app's store page and
 * records the package in PrefManager's clicked set. With no list or an empty one, the layout's
 * defaults stay and install gets no handler. Close only calls listener.delete(); the dialog does
 * not dismiss itself here.
 */
package com.android.FullAdsCustom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.android.vid_ly.CustomAdsActivity;
import com.vid.ly.apps.videosnew.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Full-screen custom ad: one app of the promoted list, picked at random, with its logo, its name
 * and a button that opens its store page. The close control hands over to the listener's delete().
 */
public class FullCustomAdsDailog extends DialogFragment {

    public interface OnClickListener {
        void delete();
    }

    public OnClickListener listener;

    public FullCustomAdsDailog(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_full_custom_ads, container, false);
        ImageView logoView = view.findViewById(R.id.iv_logo);
        TextView titleView = view.findViewById(R.id.tv_title);
        final PrefManager prefManager = new PrefManager(requireContext());
        CustomAdsList list = CustomAdsActivity.readAdsList(prefManager);
        // Also guards nextInt, which throws IllegalArgumentException for 0.
        if (list != null && list.getCustomAdsList() != null && !list.getCustomAdsList().isEmpty()) {
            ArrayList<CustomAds> ads = list.getCustomAdsList();
            // A uniform pick: with 4 apps, each has a 1-in-4 chance.
            final CustomAds ad = ads.get(new Random().nextInt(ads.size()));
            titleView.setText(ad.getName());
            // Glide.with(this) ties the image load to the fragment's lifecycle.
            Glide.with(this).load(ad.getLogo_url()).placeholder(R.drawable.ic_logo_mp).into(logoView);
            view.findViewById(R.id.btn_install).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomAdsActivity.openAppPage(requireContext(), ad.getPkg());
                    // The package is recorded after the page is opened, once per tap; the set
                    // keeps it only once.
                    prefManager.saveClickedApp(ad.getPkg());
                }
            });
        }
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener decides whether and how the dialog goes away.
                listener.delete();
            }
        });
        return view;
    }
}
