package app.media;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.video.VideoFragment;

import java.util.ArrayList;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<String> videoPaths;

    public VideoPagerAdapter(FragmentManager fm, ArrayList<String> videoPaths) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.videoPaths = videoPaths;
    }

    /**
     * The page count follows the videoPaths list, so there is exactly one page per video.
     */
    @Override
    public int getCount() {
        return videoPaths.size();
    }

    /**
     * Each page is a VideoFragment for its path.
     */
    @Override
    public Fragment getItem(int position) {
        VideoFragment fragment = new VideoFragment();
        fragment.path = videoPaths.get(position);
        return fragment;
    }

    /**
     * The pages are rebuilt whenever the paths change, so a deleted path's page goes with it.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

}
