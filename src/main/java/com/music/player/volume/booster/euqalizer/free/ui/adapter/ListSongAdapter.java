/*
 * Binds each song's title, artist and formatted duration into an item_song row. The row whose id
 * matches PlaySongService.getCurrentSong is marked with a yellow title and a visible marker, and
 * every other row has a white title and a hidden marker. The mark is worked out again each time a
 * row is bound, so after the current song changes the caller must call a notify method for the
 * marks to move. addAll appends to the shared list and refreshes all the rows.
 */
package com.music.player.volume.booster.euqalizer.free.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.service.PlaySongService;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;
import com.music.player.volume.booster.euqalizer.free.utils.MyMusic;

import java.util.ArrayList;

/**
 * Song rows (title, artist, duration) over the list it is given, kept by reference: a caller that
 * reorders that list reorders the rows. The song that PlaySongService plays is marked.
 */
public class ListSongAdapter extends RecyclerView.Adapter<ListSongAdapter.SongHolder> {
    private final Context context;
    private final ArrayList<MyMusic> list;

    public ListSongAdapter(Context context, ArrayList<MyMusic> list) {
        this.context = context;
        // A null list is replaced by an empty one, so getItemCount and addAll never see null.
        this.list = list != null ? list : new ArrayList<MyMusic>();
    }

    public void addAll(ArrayList<MyMusic> songs) {
        if (songs != null) {
            list.addAll(songs);
        }
        // Refreshes all the rows even when songs is null.
        notifyDataSetChanged();
    }

    public MyMusic getItembyPostion(int position) {
        return list.get(position);
    }

    public ArrayList<MyMusic> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public SongHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_song, parent, false);
        return new SongHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SongHolder holder, int position) {
        MyMusic myMusic = list.get(position);
        holder.tvTitle.setText(myMusic.getTitle());
        holder.tvArtist.setText(myMusic.getArctis());
        holder.tvDuration.setText(CommonUtils.converstTime(myMusic.getDuration()));
        // Both the color and the visibility are set on every bind, because recycled rows would
        // otherwise keep the mark from a song they showed before.
        boolean current = isCurrentSong(myMusic);
        holder.tvTitle.setTextColor(ContextCompat.getColor(context, current ? R.color.colorYellow : R.color.colorWhite));
        holder.viewMarker.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
    }

    /** Whether the service is up and its current song has this song's id. */
    private static boolean isCurrentSong(MyMusic myMusic) {
        MyMusic playing = PlaySongService.getCurrentSong();
        // Matches by id rather than by reference, so a reloaded copy of the playing song is still
        // marked, and nothing is marked while the service is down.
        return playing != null && playing.getId() == myMusic.getId();
    }

    static class SongHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvArtist;
        final TextView tvDuration;
        final View viewMarker;

        SongHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_song_title);
            tvArtist = itemView.findViewById(R.id.tv_item_song_artist);
            tvDuration = itemView.findViewById(R.id.tv_item_song_duration);
            viewMarker = itemView.findViewById(R.id.view_item_song_marker);
        }
    }
}
