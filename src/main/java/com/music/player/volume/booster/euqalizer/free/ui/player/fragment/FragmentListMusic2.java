/*
 * Shows the player's song list over the shared static list FragmentTractList1.listMyMusic,
 * scrolled to the current song with an "index/total" label, and lets the user switch songs or
 * re-sort the list. onCreateView binds the views through ButterKnife, then initData attaches the
 * adapter and initControl adds the tap handler. A tap restarts PlaySongService at the tapped
 * position and hands the tapped song to the host PlayerActivity, which shows its details. Choosing
 * a sort from the popup reorders the shared list in place, and updateLv then finds the current
 * song again and refreshes the label.
 */
package com.music.player.volume.booster.euqalizer.free.ui.player.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.service.PlaySongService;
import com.music.player.volume.booster.euqalizer.free.ui.adapter.ListSongAdapter;
import com.music.player.volume.booster.euqalizer.free.ui.player.PlayerActivity;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;
import com.music.player.volume.booster.euqalizer.free.utils.MyMusic;
import com.music.player.volume.booster.euqalizer.free.utils.RcvItemClickListener;

import java.util.Collections;
import java.util.Comparator;

/**
 * Takes the current song through its constructor, so the lint check for fragments with non-default
 * constructors is suppressed. The fragment manager restores it through the no-argument one, without
 * a current song.
 */
@SuppressLint("ValidFragment")
public class FragmentListMusic2 extends Fragment {
    @BindView(R.id.cRecyclerView)
    RecyclerView lvSong;

    @BindView(R.id.tvPosition)
    TextView tvPosition;

    @BindView(R.id.loSort)
    View loSort;

    @BindView(R.id.tvSort)
    TextView tvSort;


    /**
     * Built in initData over the shared list; getItembyPostion maps a tapped row back to its song.
     */
    private ListSongAdapter audioDetailAdapter;

    /**
     * Records whether PlaySongService's player was playing at the moment of the last tap, before
     * the service is stopped for the switch; being static, it is shared by all instances.
     */
    public static boolean check = false;

    public FragmentListMusic2() {
    }

    public FragmentListMusic2(MyMusic audio) {
        this.audio = audio;
    }

    /**
     * Tap lock: set by the first accepted tap and cleared 500 ms later, so taps inside that window
     * are dropped.
     */
    public boolean isClick = false;

    private PlayerActivity detailActivity;

    /**
     * Current song; null when the fragment was recreated through the no-argument constructor,
     * until setAudio or updateLv supplies one.
     */
    private MyMusic audio;

    public MyMusic getAudio() {
        return audio;
    }

    public void setAudio(MyMusic audio) {
        this.audio = audio;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frmt_list_music_two, container, false);
        ButterKnife.bind(this, view);
        // The host must be a PlayerActivity, because the tap handler calls setMyMusic and
        // showDetailSong on it.
        detailActivity = (PlayerActivity) getActivity();
        // Binding must already be done, because initData sets the adapter on the bound lvSong and
        // initControl adds its listener to it.
        initData();
        initControl();
        return view;
    }

    private void initControl() {

        lvSong.addOnItemTouchListener(new RcvItemClickListener(getActivity(), new RcvItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isClick) {
                    return;
                }
                isClick = true;
                // Captures the playing state before the service is stopped below.
                if (PlaySongService.mediaManager != null && PlaySongService.mediaManager.isPlay()) {
                    check = true;
                } else {
                    check = false;
                }
                // Uses the parent activity when this one is embedded in another, otherwise the
                // fragment's own activity, as the context that stops and starts the service.
                Activity parent = ((Activity) getContext()).getParent();
                if (parent == null) {
                    parent = (Activity) getContext();
                }
                ContextWrapper wrapper = new ContextWrapper(parent);
                Intent mIntent = new Intent(getActivity(), PlaySongService.class);
                // The service is stopped and then started again, with the tapped adapter position
                // as the "position myMusic" extra.
                wrapper.stopService(mIntent);
                mIntent.putExtra("position myMusic", position);
                wrapper.startService(mIntent);
                // The tapped item becomes the current song and is pushed to the host so it shows
                // that song.
                setAudio(audioDetailAdapter.getItembyPostion(position));
                detailActivity.setMyMusic(getAudio());
                detailActivity.showDetailSong(getAudio());
                // Releases the tap lock after 500 ms on a timer, not when the work above finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                    }
                }, 500);
            }
        }));
    }

    public void initData() {
        audioDetailAdapter = new ListSongAdapter(getActivity(), FragmentTractList1.listMyMusic);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        lvSong.setLayoutManager(manager);
        lvSong.setAdapter(audioDetailAdapter);

        // scroll to the current song and show its position
        if (audio == null) {
            // Without a current song the list stays at its top and tvPosition is left unchanged.
            return;
        }
        // The label shows a 1-based position over the list size: a current song at index 4 in a
        // 12-song list reads "5/12".
        int indexSong = CommonUtils.getIndexSong(getAudio(), FragmentTractList1.listMyMusic);
        lvSong.scrollToPosition(indexSong);
        String sAudio = (indexSong + 1) + "/" + audioDetailAdapter.getList().size();
        tvPosition.setText(sAudio);

    }

    //update recyclerview for the given song
    public void updateLv(MyMusic myMusic) {
        // Makes the given song current, redraws every row, then repeats initData's scroll and
        // label steps for it.
        setAudio(myMusic);
        audioDetailAdapter.notifyDataSetChanged();
        int indexSong = CommonUtils.getIndexSong(getAudio(), FragmentTractList1.listMyMusic);
        lvSong.scrollToPosition(indexSong);
        String sAudio = (indexSong + 1) + "/" + audioDetailAdapter.getList().size();
        tvPosition.setText(sAudio);
    }


    private void showPopupMenu(View view) {
        final PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_song, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.actionName:
                        // Sorts the shared static list in place, so FragmentTractList1, which
                        // reads the same list, sees the new order too; String.compareTo is
                        // case-sensitive, so "Zebra" sorts before "apple".
                        Collections.sort(FragmentTractList1.listMyMusic, new Comparator<MyMusic>() {
                            @Override
                            public int compare(MyMusic o1, MyMusic o2) {
                                return o1.getTitle().compareTo(o2.getTitle());
                            }
                        });
                        tvSort.setText(getString(R.string.name));
                        break;
                    case R.id.actionArtist:
                        Collections.sort(FragmentTractList1.listMyMusic, new Comparator<MyMusic>() {
                            @Override
                            public int compare(MyMusic o1, MyMusic o2) {
                                // Artists are compared the same case-sensitive way.
                                return o1.getArctis().compareTo(o2.getArctis());
                            }
                        });
                        tvSort.setText(getString(R.string.Artist));
                        break;
                    case R.id.actionDateAdd:
                        Collections.sort(FragmentTractList1.listMyMusic, new Comparator<MyMusic>() {
                            // Long.compare needs API 19, hence the lint suppression; the smallest
                            // date-added value comes first.
                            @SuppressLint("NewApi")
                            @Override
                            public int compare(MyMusic o1, MyMusic o2) {
                                return Long.compare(o1.getDateAdd(), o2.getDateAdd());
                            }
                        });
                        tvSort.setText(getString(R.string.date_add));
                        break;
                }
                // After any choice, even an id that matches no case, the current song is looked up
                // again in the new order so the scroll and "n/total" label follow it.
                updateLv(getAudio());
                return true;
            }
        });
        popupMenu.show();
    }

    @OnClick(R.id.loSort)
    void sort() {
        // The sort popup is anchored to the sort row itself.
        showPopupMenu(loSort);
    }
}
