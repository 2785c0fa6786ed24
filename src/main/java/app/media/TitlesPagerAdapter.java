package app.media;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import b.m.d.g0;
import b.m.d.z;

import java.util.ArrayList;

public class TitlesPagerAdapter extends g0 {

    public ArrayList<String> titles;

    public TitlesPagerAdapter(z fm, ArrayList<String> titles) {
        super(fm, 1);
        this.titles = titles;
    }

    /**
     * The page count follows the titles list, so there is exactly one page per title.
     */
    @Override
    public int c() {
        return titles.size();
    }

    @Override
    public void a(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.a(container, position, object);
    }

}
