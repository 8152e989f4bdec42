/*
 * Each preset's name is bound into an inflated row of item_equalizer_config, at the same position
 * as in the list it is given. The list is kept by reference and never copied, so the adapter only
 * shows what the caller puts in it, and a null list shows no rows.
 */
package com.music.player.volume.booster.euqalizer.free.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.utils.EqualizerUtils;

import java.util.ArrayList;

/**
 * Lists equalizer presets by name, one row each. Row taps are handled by the RecyclerView's
 * item touch listener (DialogTipEqualizer), not here.
 */
public class EqualizerConfigAdapter extends RecyclerView.Adapter<EqualizerConfigAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<EqualizerUtils> list;

    public EqualizerConfigAdapter(Context context, ArrayList<EqualizerUtils> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_equalizer_config, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_equalizer_config_name);
        }
    }
}
