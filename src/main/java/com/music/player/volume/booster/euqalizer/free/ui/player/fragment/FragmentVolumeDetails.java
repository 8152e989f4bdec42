/*
 * Shows one seek bar per audio stream (media, system, notification, ring, alarm), writes the
 * user's moves to that stream's volume, and moves the bars when the volume changes elsewhere.
 * onCreateView binds the views and gets the AudioManager. initViews then sizes each bar to its
 * stream's range and reads the current levels. initControl attaches one shared listener and
 * registers a volume-change receiver that calls setupVolume again. onDestroyView unregisters that
 * receiver. The order matters: views must be bound and audioManager set before initViews or
 * initControl runs, because both use them.
 */
package com.music.player.volume.booster.euqalizer.free.ui.player.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.music.player.volume.booster.euqalizer.free.R;

public class FragmentVolumeDetails extends Fragment {

    /**
     * Set in onCreateView before initViews and initControl, which both read it through setupVolume
     * and the listener.
     */
    private AudioManager audioManager;
    /**
     * A single listener serves all five bars and tells them apart by view id.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChange;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;

    @BindView(R.id.seekbar_media)
    SeekBar seekbarMedia;

    @BindView(R.id.seekbar_system)
    SeekBar seekbarSystem;

    @BindView(R.id.seekbar_notify)
    SeekBar seekbarNotify;

    @BindView(R.id.seekbar_ring)
    SeekBar seekbarRing;

    @BindView(R.id.seekbar_alarm)
    SeekBar seekbarAlarm;

    /**
     * The arguments bundle is empty, so the fragment carries no arguments.
     */
    public static FragmentVolumeDetails newInstance() {
        Bundle bdl = new Bundle();
        FragmentVolumeDetails f = new FragmentVolumeDetails();
        f.setArguments(bdl);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frmt_volume_detail, container, false);
        ButterKnife.bind(this, view);
        Log.e("Frm", "Volume");
        // Must come before initViews, which calls getStreamMaxVolume and getStreamVolume on it.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        initViews();
        // A failure here is logged and the view is still returned, but the bars may then have no
        // listener and the receiver may not be registered.
        try {
            initControl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private void initControl() {
        onSeekBarChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's moves are written; setupVolume's own updates are not.
                if (!fromUser) {
                    return;
                }
                try {
                    // Progress is the stream's volume index, because initViews sets each bar's max
                    // to that stream's maximum. For example, moving the media bar to 7 sets
                    // STREAM_MUSIC to index 7, and FLAG_PLAY_SOUND plays a short sound as
                    // feedback.
                    switch (seekBar.getId()) {
                        case R.id.seekbar_media:
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
                            break;
                        case R.id.seekbar_system:
                            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, AudioManager.FLAG_PLAY_SOUND);
                            break;
                        case R.id.seekbar_notify:
                            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress, AudioManager.FLAG_PLAY_SOUND);
                            break;
                        case R.id.seekbar_ring:
                            audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, AudioManager.FLAG_PLAY_SOUND);
                            break;
                        case R.id.seekbar_alarm:
                            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, AudioManager.FLAG_PLAY_SOUND);
                            break;
                    }
                } catch (Exception ignored) {}
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        seekbarMedia.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarNotify.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarSystem.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarRing.setOnSeekBarChangeListener(onSeekBarChange);
        seekbarAlarm.setOnSeekBarChangeListener(onSeekBarChange);


        // The filter matches the volume-changed broadcast that the receiver below handles.
        intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");

        // Keeps the seek bars in sync when the volume is changed elsewhere
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("Change", "Volume");
                // setupVolume sets progress from code, so the listener sees fromUser false and
                // writes nothing back. No loop of volume writes can start.
                setupVolume();
            }
        };
        // Registered on the hosting activity with each new view, so onDestroyView has to unregister
        // it on that same activity.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // unregisterReceiver throws if initControl failed before registering. That exception is
        // caught here so super.onDestroyView still runs.
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Each max is set before setupVolume so that progress maps one to one onto the volume index.
     * For example, with max 15 and current volume 7, the bar sits at 7 of 15.
     */
    private void initViews() {

        seekbarMedia.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekbarSystem.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
        seekbarNotify.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
        seekbarRing.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        seekbarAlarm.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));

        setupVolume();
    }

    /**
     * Reads the current index of every stream. It runs once at start and again on each
     * volume-change broadcast.
     */
    private void setupVolume() {
        seekbarMedia.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        seekbarSystem.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
        seekbarNotify.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
        seekbarRing.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        seekbarAlarm.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
    }

}
