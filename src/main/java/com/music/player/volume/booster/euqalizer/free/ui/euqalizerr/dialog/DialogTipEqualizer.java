/*
 * Dialog that lists equalizer presets in a recycler view and reports the tapped row's position to
 * a caller-supplied OnSelectItems. Callers chain setData and setOnItemSelect before the first
 * show, because onCreate builds the adapter from arrEqualizer at that moment. Tapping the
 * R.id.layout view closes the dialog, while selecting a row leaves it open for the caller to
 * handle.
 */
package com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.adapter.EqualizerConfigAdapter;
import com.music.player.volume.booster.euqalizer.free.utils.EqualizerUtils;
import com.music.player.volume.booster.euqalizer.free.utils.RcvItemClickListener;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomRecyclerView;

import java.util.ArrayList;

public class DialogTipEqualizer extends Dialog {
    @BindView(R.id.rcv_equalizer)
    CustomRecyclerView rcvEqualizer;
    private EqualizerConfigAdapter adapter;
    /**
     * Starts as an empty list, so the adapter still gets a non-null list when setData is never
     * called.
     */
    private ArrayList<EqualizerUtils> arrEqualizer = new ArrayList<>();
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnSelectItems onSelectItems;

    public DialogTipEqualizer(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Takes effect only if called before onCreate runs. After that the adapter keeps the list it
     * was built with.
     */
    public DialogTipEqualizer setData(ArrayList<EqualizerUtils> equalizerUtilsList){
        this.arrEqualizer = equalizerUtilsList;
        return this;
    }

    public DialogTipEqualizer setOnItemSelect(OnSelectItems onItemSelect){
        this.onSelectItems = onItemSelect;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equalizer_spiner);
        // Binding has to come before initViews, because rcvEqualizer is null until ButterKnife
        // injects it.
        ButterKnife.bind(this);
        initViews();
        initControl();
    }

    private void initControl() {
        rcvEqualizer.addOnItemTouchListener(new RcvItemClickListener(getContext(), new RcvItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the touch listener and indexes the list given to the
                // adapter.
                onSelectItems.onSelectItems(position);
            }
        }));
    }

    private void initViews() {
        adapter = new EqualizerConfigAdapter(getContext(), arrEqualizer);
        rcvEqualizer.setAdapter(adapter);
    }

    @OnClick(R.id.layout)
    void onLayout() {
        dismiss();
    }

    public interface OnSelectItems {
        void onSelectItems(int position);
    }
}
