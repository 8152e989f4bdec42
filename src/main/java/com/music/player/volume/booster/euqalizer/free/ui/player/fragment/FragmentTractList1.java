/*
 * Main song-list screen: it loads all songs off the main thread into the shared static listMyMusic
 * and an adapter, shows a bottom bar with the current song, and drives PlaySongService from list
 * taps and the play, next and previous buttons. onCreateView looks up the views through initView;
 * initData and initControl use those views and are public and called separately, initData first,
 * since the tap handler reads the adapter it creates. Playback state comes back through EventBus:
 * string messages switch the play icon and refresh the list, while MyMusic events replace the
 * current song. When PlaySongService.CLOSENOTIFI is set, the service is started with an index into
 * listMyMusic; otherwise it receives broadcast commands.
 */
package com.music.player.volume.booster.euqalizer.free.ui.player.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.service.EvenBusModel;
import com.music.player.volume.booster.euqalizer.free.service.PlaySongService;
import com.music.player.volume.booster.euqalizer.free.ui.Application;
import com.music.player.volume.booster.euqalizer.free.ui.adapter.ListSongAdapter;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.MusicActivity;
import com.music.player.volume.booster.euqalizer.free.ui.main.MainActivity;
import com.music.player.volume.booster.euqalizer.free.ui.player.PlayerActivity;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;
import com.music.player.volume.booster.euqalizer.free.utils.MediaUtils;
import com.music.player.volume.booster.euqalizer.free.utils.MyMusic;
import com.music.player.volume.booster.euqalizer.free.utils.RcvItemClickListener;
import com.music.player.volume.booster.euqalizer.free.utils.SettingUtils;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentTractList1 extends Fragment implements View.OnClickListener {
    /**
     * Shared song list, read by FragmentListMusic2 and indexed by the "position myMusic" extra;
     * after each load it is replaced by a new list instead of being cleared.
     */
    public static ArrayList<MyMusic> listMyMusic = new ArrayList<>();
    /**
     * The running load, kept so initData can cancel it before starting another.
     */
    private loadSongAsyncTask loadSongAsyncTask;
    private CustomRecyclerView lvSong;
    private TextView tvDurations, tvNoSong, tvName, tvArctis;
    private LinearLayout loDetails;
    private ImageView imSong;
    private RelativeLayout loBottom;
    /**
     * Tap lock for the list, cleared 500 ms after each accepted tap.
     */
    private boolean isClick;
    private ImageView imNext, imPrevious, imPlay;
    private ListSongAdapter adapter;
    /**
     * Current song shown in the bottom bar; null until it is taken from the activity or the
     * service, delivered by an event, or picked by a tap.
     */
    private MyMusic myMusic;
    /**
     * Last playback time received through EventBus, passed to PlayerActivity when it opens.
     */
    private float currentDuration = 0;
    /**
     * Set by the play button so that the next setloDetails skips redrawing title, artist and art;
     * setloDetails clears it.
     */
    private boolean clickPlay;
    private MainActivity mainActivity;

    public static FragmentTractList1 newInstance() {
        Bundle fragmentBundle = new Bundle();
        FragmentTractList1 fragment = new FragmentTractList1();
        fragment.setArguments(fragmentBundle);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frmt_list_song, container, false);
        Log.e("Frm", "TractList");
        // The host must be a MainActivity; initData reads its current song, and the next and
        // previous buttons read its equalizer levels.
        mainActivity = (MainActivity) getActivity();
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events arrive across the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void onEventClick(EvenBusModel evenBusModel) {
        // Each of the first four messages swaps the play icon 350 ms later and refreshes the list
        // at once; "close notification" and "pause myMusic" show the play icon, while "play
        // myMusic" and "start services" show the pause icon.
        if (evenBusModel.getMsg().equals("close notification")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imPlay.setImageResource(R.drawable.ic_play_noti);
                }
            }, 350);
            updateAdapter(myMusic);
        } else if (evenBusModel.getMsg().equals("pause myMusic")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imPlay.setImageResource(R.drawable.ic_play_noti);
                }
            }, 350);
            updateAdapter(myMusic);
        } else if (evenBusModel.getMsg().equals("play myMusic")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imPlay.setImageResource(R.drawable.ic_pause_noti);
                }
            }, 350);
            updateAdapter(myMusic);
        } else if (evenBusModel.getMsg().equals("start services")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    imPlay.setImageResource(R.drawable.ic_pause_noti);
                }
            }, 350);
            updateAdapter(myMusic);
        } else if (evenBusModel.getMsg().equals("update btn play")) {
            startRotatingImage();
        } else {
            // Any other message is a time update: its content must be an integer string, which is
            // stored in currentDuration and shown through CommonUtils.converstTime.
            currentDuration = Integer.parseInt(evenBusModel.getContent());
            tvDurations.setText(CommonUtils.converstTime(currentDuration));
        }
    }

    public void startRotatingImage() {
        // Turns the play button a quarter turn about its centre over 300 ms at constant speed;
        // with no fill-after set, the button snaps back when the animation ends.
        RotateAnimation rotate = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setInterpolator(new LinearInterpolator());
        imPlay.startAnimation(rotate);
    }

    public void updateAdapter(MyMusic myMusic) {
        // Redraws every row, then scrolls to the given song's index in listMyMusic.
        adapter.notifyDataSetChanged();
        int indexSong = CommonUtils.getIndexSong(myMusic, listMyMusic);
        lvSong.scrollToPosition(indexSong);
    }

    @Subscribe
    public void onEventUpdateDetail(MyMusic myMusic) {
        // A MyMusic posted on EventBus becomes the current song and refreshes the bottom bar.
        this.myMusic = myMusic;
        setloDetails(myMusic, true);
    }

    private void initView(View view) {
        // Only looks the views up; adapters and listeners are attached later by initData and
        // initControl.
        lvSong = view.findViewById(R.id.lvSong);
        loDetails = view.findViewById(R.id.loDetails);
        tvName = view.findViewById(R.id.tvName);
        imSong = view.findViewById(R.id.imSong);
        tvDurations = view.findViewById(R.id.tvDuration);
        tvArctis = view.findViewById(R.id.tvArctis);
        tvNoSong = view.findViewById(R.id.tvNoSong);
        imPrevious = view.findViewById(R.id.imPrevious);
        imPlay = view.findViewById(R.id.imPlay);
        imNext = view.findViewById(R.id.imNext);
        loBottom = view.findViewById(R.id.lo_bottom);
    }

    public void initData() {
        // Starts with an empty adapter, which onPostExecute fills when the load finishes.
        adapter = new ListSongAdapter(getActivity(), new ArrayList<>());
        lvSong.setAdapter(adapter);
        // A cancelled AsyncTask skips onPostExecute, so only the newest load fills the adapter.
        if (loadSongAsyncTask != null) {
            loadSongAsyncTask.cancel(true);
        }
        loadSongAsyncTask = new loadSongAsyncTask(getActivity());
        loadSongAsyncTask.execute();
        // If the activity already has a song, PlayerActivity opens at once without the
        // shared-image transition, and the bar shows that song.
        if (mainActivity.getMyMusic() != null) {
            myMusic = mainActivity.getMyMusic();
            openDetailActivity(myMusic, false);
            setloDetails(mainActivity.getMyMusic(), true);
        } else if (PlaySongService.CLOSENOTIFI) {
            // The load just started cannot have finished yet, so the service's position indexes
            // the list from an earlier load; an out-of-range position is swallowed and the bar is
            // left unchanged.
            try {
                myMusic = listMyMusic.get(PlaySongService.position);
                setloDetails(myMusic, true);
            } catch (Exception ignored) {
            }
        }
    }


    public void setloDetails(MyMusic myMusic, boolean isUpdate) {
        // With isUpdate false, nothing is updated.
        if (!isUpdate) {
            return;
        }
        tvName.setSelected(true);
        loDetails.setVisibility(View.VISIBLE);
        // The icon follows the service's player, showing the play icon when paused and the pause
        // icon when playing; with no player it is left as it is.
        if (PlaySongService.mediaManager != null) {
            if (!PlaySongService.mediaManager.isPlay()) {
                imPlay.setImageResource(R.drawable.ic_play_noti);
            } else {
                imPlay.setImageResource(R.drawable.ic_pause_noti);
            }
        }
        // After a play-button press this pass keeps the current text and art and only resets the
        // flag.
        if (!clickPlay) {
            tvName.setText(myMusic.getTitle() + "");
            tvArctis.setText(myMusic.getArctis() + "");
            Picasso.with(getContext()).load(myMusic.getUriImage()).placeholder(R.drawable.ic_song_default).into(imSong);
        }
        clickPlay = false;
        updateAdapter(myMusic);
    }


    public void initControl() {

        lvSong.addOnItemTouchListener(new RcvItemClickListener(getActivity(), new RcvItemClickListener.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(View view, final int position) {
                // Taps within 500 ms of an accepted one are dropped; the lock is released on a
                // timer, not when the work below finishes.
                if (isClick) {
                    return;
                }
                isClick = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClick = false;
                    }
                }, 500);
                // Tapping the song that is already current, matched by id, acts like a tap on the
                // bottom bar and opens the player screen instead of restarting playback.
                if (myMusic != null) {
                    if (Long.compare(myMusic.getId(), adapter.getItembyPostion(position).getId()) == 0) {
                        loBottom.callOnClick();
                        return;
                    }
                }
                myMusic = adapter.getItembyPostion(position);
                setloDetails(myMusic, true);
                // The service is started from the parent activity when the host is embedded in
                // one, otherwise from the host itself.
                Activity parent = ((Activity) getContext()).getParent();
                if (parent == null) {
                    parent = (Activity) getContext();
                }
                ContextWrapper wrapper = new ContextWrapper(parent);
                Intent mIntent = new Intent(getActivity(), PlaySongService.class);
                // The service gets the equalizer levels as Gson JSON, read from the host cast to
                // MusicActivity, and the song's index in listMyMusic rather than the adapter
                // position.
                mIntent.putExtra("equalizer_setup",
                        Application.getGson().toJson(((MusicActivity) getActivity()).getLevelModel()));

                mIntent.putExtra("position myMusic", CommonUtils.getIndexSong(myMusic, listMyMusic));
                wrapper.startService(mIntent);
                // The time label resets for the new song until time events arrive.
                tvDurations.setText("00:00");
            }
        }));

        // The bottom bar and all three buttons are handled by onClick.
        loBottom.setOnClickListener(this);
        imPlay.setOnClickListener(this);
        imNext.setOnClickListener(this);
        imPrevious.setOnClickListener(this);
    }


    public void openDetailActivity(MyMusic myMusic, boolean isAnimation) {
        // Passes the song and the last received playback time to PlayerActivity.
        Intent intent = new Intent(getActivity(), PlayerActivity.class);
        intent.putExtra("put myMusic to main detail", myMusic);
        intent.putExtra("key put intent", currentDuration);
        // The shared-image transition is used only when requested and on API 16 or later;
        // otherwise the activity starts plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && isAnimation) {
            getActivity().startActivity(intent, getOpsitonsCompat(getActivity()).toBundle());
        } else {
            getActivity().startActivity(intent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class loadSongAsyncTask extends AsyncTask<Void, Void, ArrayList<MyMusic>> {
        private Context context;

        public loadSongAsyncTask(Context mContext) {
            this.context = mContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // While loading, the no-song text is shown and the list is hidden.
            tvNoSong.setVisibility(View.VISIBLE);
            lvSong.setVisibility(View.INVISIBLE);
        }

        @Override
        protected ArrayList<MyMusic> doInBackground(Void... voids) {
            // Runs off the main thread, so no views are touched here.
            MediaUtils mediaUtils = new MediaUtils(context);
            return mediaUtils.getAllListSong();
        }

        @Override
        protected void onPostExecute(ArrayList<MyMusic> myMusicArrayList) {
            // The list is shown again only when songs were found; an empty result keeps the
            // no-song text visible.
            if (myMusicArrayList == null || myMusicArrayList.size() != 0) {
                tvNoSong.setVisibility(View.INVISIBLE);
                lvSong.setVisibility(View.VISIBLE);
            }
            // A new list object replaces listMyMusic, so any holder of the previous object keeps
            // the old contents; the adapter receives the same songs.
            listMyMusic = new ArrayList<>();
            listMyMusic.addAll(myMusicArrayList);
            adapter.addAll(myMusicArrayList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imPlay:
                // Tells the next setloDetails not to redraw title, artist and art.
                clickPlay = true;
                // With CLOSENOTIFI set, the service is started with the equalizer levels and the
                // current song's index; otherwise a "play" broadcast is sent through SettingUtils.
                if (PlaySongService.CLOSENOTIFI) {

                    Intent mIntent = new Intent(getContext(), PlaySongService.class);
                    mIntent.putExtra("equalizer_setup",
                            Application.getGson().toJson(((MusicActivity) getActivity()).getLevelModel()));
                    mIntent.putExtra("position myMusic", CommonUtils.getIndexSong(myMusic, listMyMusic));
                    getContext().startService(mIntent);
                } else {
                    SettingUtils.broadcastIntent(getActivity(), "play", "");
                }
                break;
            case R.id.imNext:
                if (PlaySongService.CLOSENOTIFI) {
                    // Shows the pause icon at once, then starts the service with the current index
                    // and a "next" extra; without CLOSENOTIFI a "next" broadcast is sent instead.
                    imPlay.setImageResource(R.drawable.ic_pause_noti);
                    Intent intent = new Intent(getContext(), PlaySongService.class);
                    intent.putExtra("equalizer_setup", Application.getGson().toJson(mainActivity.getLevelModel()));
                    intent.putExtra("position myMusic", CommonUtils.getIndexSong(myMusic, listMyMusic));
                    intent.putExtra("next", "next");
                    getContext().startService(intent);
                } else {
                    SettingUtils.broadcastIntent(getContext(), "next", "");
                }
                break;
            case R.id.imPrevious:
                if (PlaySongService.CLOSENOTIFI) {
                    // Same as next, but with a "previous" extra or a "previous" broadcast.
                    imPlay.setImageResource(R.drawable.ic_pause_noti);
                    Intent mIntent = new Intent(getContext(), PlaySongService.class);
                    mIntent.putExtra("equalizer_setup", Application.getGson().toJson(mainActivity.getLevelModel()));
                    mIntent.putExtra("position myMusic", CommonUtils.getIndexSong(myMusic, listMyMusic));
                    mIntent.putExtra("next", "previous");
                    getContext().startService(mIntent);
                } else {
                    SettingUtils.broadcastIntent(getContext(), "previous", "");
                }
                break;
            case R.id.lo_bottom:
                // Tapping the bar opens the player screen with the shared-image transition.
                openDetailActivity(myMusic, true);
                break;
        }
    }

    public ActivityOptionsCompat getOpsitonsCompat(Activity context) {
        // The song image is shared under the transition name "imSong", so the opened screen must
        // use that name on its matching view for the image to animate across.
        Pair<View, String> pair = Pair.create(imSong, "imSong");
        return ActivityOptionsCompat.makeSceneTransitionAnimation(context, pair);
    }

}
