/*
 * Lists songs with their titles and formatted durations, and marks the selected song with a done
 * icon and a selected title state. selectedPosition starts at -1, so no row is marked until a
 * SongClickListener on a row's cell sets it and refreshes the list. Each binding step sits in a
 * try/catch that prints the stack trace, so a failing row is left partly filled and the rest of
 * the list still binds.
 */
package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.model.SongModel;
import com.vid.ly.apps.videosnew.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SongAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SongModel> songs;
    public LayoutInflater inflater;
    public SongListener listener;

    /**
     * -1 matches no adapter position, meaning no song is selected yet.
     */
    public int selectedPosition = -1;

    public SongAdapter(Context context, ArrayList<SongModel> songs, @NonNull SongListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.songs = songs;
        this.listener = listener;
    }

    public class SongHolder extends RecyclerView.ViewHolder {
        public TextView title, duration;
        public RelativeLayout cell;
        public ImageView doneIcon;
        public View rootView;

        public SongHolder(View v) {
            super(v);

            rootView = v;
            title = rootView.findViewById(R.id.mTxtSongName);
            doneIcon = rootView.findViewById(R.id.mImgDone);
            cell = rootView.findViewById(R.id.mRelCellMusic);
            duration = rootView.findViewById(R.id.mTxtSongDuration);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.row_music, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new SongHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        SongHolder viewHolder = (SongHolder) holder;

        try {
            // Both branches set the title state and the icon, because recycled holders keep
            // whatever an earlier bind set. INVISIBLE keeps the icon's space, so marked and
            // unmarked rows line up.
            if (position == selectedPosition) {
                viewHolder.title.setSelected(true);

                viewHolder.doneIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setSelected(false);

                viewHolder.doneIcon.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            viewHolder.title.setText(songs.get(position).getTitle());

            // getTotDuration is divided by 1000 as milliseconds, and integer division drops the
            // remainder, so 3725999 becomes 3725 seconds.
            long totalSeconds = songs.get(position).getTotDuration() / 1000L;

            // With 3725 seconds, hours is 1, minutes is (3725 - 3600) / 60 = 2, and seconds is
            // 3725 - (120 + 3600) = 5.
            long hours = totalSeconds / 3600L;

            long minutes = 0;
            try {

                minutes = (totalSeconds - hours * 3600L) / 60L;

            } catch (Exception e) {
                e.printStackTrace();
            }

            long seconds = totalSeconds - (minutes * 60L + hours * 3600L);

            String durationText;

            // Under one hour the text is mm:ss, so 125 seconds gives "02:05". Otherwise it is
            // hh:mm:ss, such as "01:02:05". %02d only pads, so values of 100 or more print in
            // full.
            if (hours == 0) {

                durationText = String.format(Locale.getDefault(), "%02d:%02d"
                        , minutes, seconds);
            } else {
                durationText = String.format(Locale.getDefault(), "%02d:%02d:%02d"
                        , hours, minutes, seconds);
            }
            viewHolder.duration.setText(durationText);

            // The listener is bound per row so a recycled cell reports its current position.
            viewHolder.cell.setOnClickListener(new SongClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public interface SongListener {

    }
}
