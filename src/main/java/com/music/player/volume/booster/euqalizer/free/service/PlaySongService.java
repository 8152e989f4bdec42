/*
 * Owns one MediaManager for its whole life: onCreate builds it, ties the effects to its audio
 * session and registers the receiver, and onDestroy releases them again. Each start intent turns
 * its extras into an index, stepped by the "next" extra when it is present, and playSong loads
 * that song, brings the service to the foreground and starts a one-second ticker that posts the
 * elapsed time. The notification buttons and the screens' broadcasts go through the receiver to
 * togglePlay, playSong, seek, closeNotification or openApp. A finished song goes to
 * onSongCompleted, which picks repeat, random or next from the settings. The screens read the
 * static position, mediaManager, currentSong and the two notification flags, and the equalizer
 * screen pushes its changes through the OnChangeEqualizer callbacks.
 */
package com.music.player.volume.booster.euqalizer.free.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.Application;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.LevelModel;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.MusicActivity;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.fragment.FragmentEqualizer;
import com.music.player.volume.booster.euqalizer.free.ui.main.MainActivity;
import com.music.player.volume.booster.euqalizer.free.ui.player.fragment.FragmentTractList1;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;
import com.music.player.volume.booster.euqalizer.free.utils.MyMusic;
import com.music.player.volume.booster.euqalizer.free.utils.SettingUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Random;

/**
 * Plays FragmentTractList1.listMyMusic by index with a notification that stands while it runs,
 * takes commands by broadcast (SettingUtils.broadcastIntent and the notification's buttons),
 * applies the equalizer, bass boost, virtualizer and reverb to its player's audio session, and
 * reports to the screens on EventBus.
 */
public class PlaySongService extends Service implements FragmentEqualizer.OnChangeEqualizer {
    private static final String TAG = "PlaySongService";

    /**
     * Broadcast actions. Each one must also be added to the IntentFilter in onCreate, or the
     * receiver never sees it.
     */
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_NEXT = "next";
    public static final String ACTION_PREVIOUS = "previous";
    public static final String ACTION_SEEK = "seerBar";
    /** The notification's close button. */
    public static final String ACTION_CLOSE =
            "com.music.player.volume.booster.euqalizer.free.action.CLOSE_NOTIFICATION";
    /** A tap on the notification itself. */
    public static final String ACTION_OPEN =
            "com.music.player.volume.booster.euqalizer.free.action.OPEN_FROM_NOTIFICATION";

    /** The msg of the elapsed-time message; its content is the position in ms. */
    public static final String MSG_CURRENT_TIME = "current time";

    /**
     * startForeground, notify and cancel all use this id, so they all act on the same single
     * notification.
     */
    static final int NOTIFICATION_ID = 1201;
    /**
     * The channel is created in onCreate only on Android O and later, but the builder passes this
     * id on every version.
     */
    static final String CHANNEL_ID = "play_song";

    /** PresetReverb presets in the order of R.array.reverb. */
    private static final short[] REVERB_PRESETS = {
            PresetReverb.PRESET_NONE,
            PresetReverb.PRESET_SMALLROOM,
            PresetReverb.PRESET_MEDIUMROOM,
            PresetReverb.PRESET_LARGEROOM,
            PresetReverb.PRESET_MEDIUMHALL,
            PresetReverb.PRESET_LARGEHALL,
            PresetReverb.PRESET_PLATE
    };

    /** Whether a tap on the notification opens the app; the player screen sets it false while shown. */
    public static boolean CANCLICKNOTIFI = true;
    /** True whenever no notification of this service stands. */
    public static boolean CLOSENOTIFI = true;
    /** Index in FragmentTractList1.listMyMusic of the current song. */
    public static int position;
    /** The player while the service runs, null otherwise. */
    public static MediaManager mediaManager;
    /** The song last given to the player. */
    private static MyMusic currentSong;

    /**
     * Each effect stays null when the device cannot create it. Every method that uses one checks
     * for null first.
     */
    Equalizer equalizer;
    BassBoost bassBoost;
    Virtualizer virtualizer;
    PresetReverb presetReverb;

    /**
     * The band levels and on/off switch that each playSong applies. They come from the start
     * intent or the saved levels, and changeEqualizer replaces them.
     */
    private LevelModel levelModel;
    /**
     * The instance copy of the current song, used for the notification text, for openApp and for
     * finding the song again in a reordered list.
     */
    private MyMusic myMusic;
    /**
     * Bound to the main looper, so the ticker and the time posts run on the main thread.
     */
    private Handler handler;
    private final Random random = new Random();

    /**
     * Reschedules itself every second for as long as it is not removed. While the player is paused
     * it posts nothing but keeps running, until stopTicker takes it off the handler.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaManager != null && mediaManager.isPlay()) {
                postTime(mediaManager.getCurrentPosition());
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Runs on the main thread for every action registered in onCreate. A null action is ignored.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case ACTION_PLAY:
                    // Each transport command tells the screens to refresh their play button before
                    // the player state changes.
                    EventBus.getDefault().post(new EvenBusModel("update btn play", ""));
                    togglePlay();
                    break;
                case ACTION_NEXT:
                    EventBus.getDefault().post(new EvenBusModel("update btn play", ""));
                    // currentIndex finds the song again in the list as it is now, and nextIndex
                    // wraps around: index 4 of 5 goes forward to 0. With an empty list the index
                    // is -1 and playSong does nothing.
                    playSong(nextIndex(currentIndex(), FragmentTractList1.listMyMusic.size(), true));
                    break;
                case ACTION_PREVIOUS:
                    EventBus.getDefault().post(new EvenBusModel("update btn play", ""));
                    playSong(nextIndex(currentIndex(), FragmentTractList1.listMyMusic.size(), false));
                    break;
                case ACTION_SEEK:
                    // The extra carries the target position in ms as text.
                    seek(intent.getStringExtra(SettingUtils.CONTENT));
                    break;
                case ACTION_CLOSE:
                    closeNotification();
                    break;
                case ACTION_OPEN:
                    openApp();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The index that follows position in a list of size, wrapping around, or -1 when position is
     * outside the list (or the list is empty).
     */
    public static int nextIndex(int position, int size, boolean forward) {
        // Any position outside 0..size-1 returns -1, so a stale index never wraps into a valid
        // one.
        if (size <= 0 || position < 0 || position >= size) {
            return -1;
        }
        // Adding size before the modulo keeps the backward step from going negative: with position
        // 0 and size 5 it gives (0-1+5)%5 = 4.
        return forward ? (position + 1) % size : (position - 1 + size) % size;
    }

    /**
     * A random index of a list of size, other than position when the list has another song; -1
     * for an empty list.
     */
    public static int randomIndex(int position, int size, Random random) {
        if (size <= 0) {
            return -1;
        }
        if (size == 1) {
            return 0;
        }
        if (position < 0 || position >= size) {
            return random.nextInt(size);
        }
        // Draws from size-1 slots and moves every draw at or above position up by one, so each
        // other index is equally likely and position itself never comes back. For example, with
        // size 4 and position 1, draws 0, 1 and 2 become 0, 2 and 3.
        int index = random.nextInt(size - 1);
        return index >= position ? index + 1 : index;
    }

    /**
     * The song the running service has loaded (playing or paused), null when the service is not
     * running. Unlike listMyMusic.get(position), it stays right after the list is sorted.
     */
    public static MyMusic getCurrentSong() {
        // onDestroy clears mediaManager, so this returns null as soon as the service is torn down,
        // whatever currentSong still holds.
        return mediaManager != null ? currentSong : null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so bindService gets no binder.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        // The completion callback is what moves playback on to the following song after one ends.
        mediaManager = new MediaManager(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onSongCompleted();
            }
        });
        // The effects are attached to the audio session of the one player, which MediaManager
        // keeps from song to song, so they are created only once.
        createEffects(mediaManager.getAudioSessionId());
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY);
        filter.addAction(ACTION_NEXT);
        filter.addAction(ACTION_PREVIOUS);
        filter.addAction(ACTION_SEEK);
        filter.addAction(ACTION_CLOSE);
        filter.addAction(ACTION_OPEN);
        // Unregistered in onDestroy; that call catches the error thrown if the receiver is not
        // registered.
        registerReceiver(receiver, filter);
        // The equalizer screen calls this service through a static callback, which onDestroy
        // clears again.
        FragmentEqualizer.setOnChangeEqualizer(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.player_notification_channel), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // The index defaults to the static position, so a start intent without the extra plays the
        // current index again.
        int index = intent.getIntExtra("position myMusic", position);
        // Takes the levels from the "equalizer_setup" JSON when it is given, and otherwise from
        // the saved levels.
        levelModel = readLevelModel(intent.getStringExtra("equalizer_setup"));
        String direction = intent.getStringExtra("next");
        int size = FragmentTractList1.listMyMusic.size();
        // For example, index 2 of 10 with "previous" becomes 1. Any other value of the extra
        // leaves the index unchanged.
        if ("next".equals(direction)) {
            index = nextIndex(index, size, true);
        } else if ("previous".equals(direction)) {
            index = nextIndex(index, size, false);
        }
        // stopSelf(startId) does nothing if a newer start request has arrived since this one, so a
        // later play request is not cut off.
        if (!playSong(index) && CLOSENOTIFI) {
            // Nothing plays and no notification stands: nothing to keep the service for.
            stopSelf(startId);
        }
        // Not recreated after the process is killed. Playback starts again only from a new start
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removes the ticker first, so no tick is still queued when the player goes away.
        stopTicker();
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        // Clears the callback only if it is still this service, so a newer service's registration
        // is left alone.
        if (FragmentEqualizer.getOnChangeEqualizer() == this) {
            FragmentEqualizer.setOnChangeEqualizer(null);
        }
        // The effects are released before the player whose audio session they are attached to.
        releaseEffects();
        if (mediaManager != null) {
            mediaManager.release();
            // A null mediaManager is the sign, for getCurrentSong and the screens, that the
            // service is gone.
            mediaManager = null;
        }
        currentSong = null;
        stopForeground(true);
        // No notification stands once the service has stopped.
        CLOSENOTIFI = true;
        super.onDestroy();
    }

    /**
     * Plays the song at index of FragmentTractList1.listMyMusic and reports it. Returns false,
     * playing nothing, for an index outside the list or a file that cannot be played.
     */
    private boolean playSong(int index) {
        ArrayList<MyMusic> list = FragmentTractList1.listMyMusic;
        // A null list, an index of -1 or a missing player all end here with false.
        if (mediaManager == null || list == null || index < 0 || index >= list.size()) {
            Log.w(TAG, "no song at " + index);
            return false;
        }
        // position and the current song are set before playback starts, so a song that fails still
        // counts as current and togglePlay tries it again.
        position = index;
        myMusic = list.get(index);
        currentSong = myMusic;
        // The effects are applied before play, so the first audio of the song already has them.
        applyEffects();
        boolean started = mediaManager.play(myMusic.getData());
        // The song is posted on both paths, so the screens show it even when it fails to play.
        EventBus.getDefault().post(myMusic);
        if (started) {
            // The service goes to the foreground only when playback has started. Clearing
            // CLOSENOTIFI afterwards lets updateNotification redraw the notification later.
            startForeground(NOTIFICATION_ID, buildNotification());
            CLOSENOTIFI = false;
            EventBus.getDefault().post(new EvenBusModel("start services", ""));
            EventBus.getDefault().post(new EvenBusModel("play myMusic", ""));
            // Removing the ticker before posting it again keeps exactly one ticker chain running.
            stopTicker();
            handler.post(ticker);
        } else {
            // After a failed start this redraws only an existing notification, so a first song
            // that fails shows none.
            updateNotification();
            EventBus.getDefault().post(new EvenBusModel("pause myMusic", ""));
        }
        return started;
    }

    /**
     * The current song's index in the list as it is now (a sort or a reload may have moved it);
     * position when the song is not there.
     */
    private int currentIndex() {
        if (myMusic != null) {
            // A negative result means the song is no longer in the list, and the last known
            // position is kept instead.
            int index = CommonUtils.getIndexSong(myMusic, FragmentTractList1.listMyMusic);
            if (index >= 0) {
                position = index;
            }
        }
        return position;
    }

    private void togglePlay() {
        if (mediaManager == null) {
            return;
        }
        // Three cases: pause while playing, resume a song that is loaded, or load the current song
        // when nothing is loaded.
        if (mediaManager.isPlay()) {
            mediaManager.pause();
            postCurrentSong();
            EventBus.getDefault().post(new EvenBusModel("pause myMusic", ""));
            updateNotification();
        } else if (mediaManager.resume()) {
            postCurrentSong();
            EventBus.getDefault().post(new EvenBusModel("play myMusic", ""));
            updateNotification();
        } else {
            // No song loaded yet (or it failed): start the current one.
            playSong(currentIndex());
        }
    }

    private void onSongCompleted() {
        int size = FragmentTractList1.listMyMusic.size();
        int current = currentIndex();
        int next;
        // A saved "replay myMusic" setting takes priority over "save random myMusic", and when
        // neither is set the list moves forward and wraps around.
        if (CommonUtils.getSetting(this, "replay myMusic") != null) {
            // Repeat plays the same index again, or -1 when that index is no longer inside the
            // list.
            next = current >= 0 && current < size ? current : -1;
        } else if (CommonUtils.getSetting(this, "save random myMusic") != null) {
            next = randomIndex(current, size, random);
        } else {
            next = nextIndex(current, size, true);
        }
        // When nothing could be played, the screens and the notification are switched to paused.
        if (!playSong(next)) {
            EventBus.getDefault().post(new EvenBusModel("pause myMusic", ""));
            updateNotification();
        }
    }

    private void seek(String content) {
        if (mediaManager == null || content == null) {
            return;
        }
        try {
            // The text is trimmed and negative values are raised to 0, so "-50" seeks to 0. Text
            // that is not a number is only logged.
            int ms = Math.max(0, Integer.parseInt(content.trim()));
            mediaManager.seekTo(ms);
            // The time is posted only for a loaded song, because seekTo does nothing otherwise.
            if (mediaManager.isPrepared()) {
                postTime(ms);
            }
        } catch (NumberFormatException e) {
            Log.w(TAG, "bad seek " + content);
        }
    }

    private void closeNotification() {
        // Stops the ticker, pauses the player, removes the notification and then stops the
        // service. onDestroy then releases the player and the effects.
        stopTicker();
        if (mediaManager != null) {
            mediaManager.pause();
        }
        stopForeground(true);
        getNotificationManager().cancel(NOTIFICATION_ID);
        CLOSENOTIFI = true;
        EventBus.getDefault().post(new EvenBusModel("close notification", ""));
        stopSelf();
    }

    private void openApp() {
        // Does nothing while the player screen has turned the flag off, or before any song has
        // been set.
        if (!CANCLICKNOTIFI || myMusic == null) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP makes a running MainActivity start over with the extra, so that it opens the
        // track list and the player for this song.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("open app from notification", myMusic);
        startActivity(intent);
    }

    private void postCurrentSong() {
        if (myMusic != null) {
            EventBus.getDefault().post(myMusic);
        }
    }

    private void postTime(int ms) {
        EventBus.getDefault().post(new EvenBusModel(MSG_CURRENT_TIME, String.valueOf(ms)));
    }

    private void stopTicker() {
        if (handler != null) {
            handler.removeCallbacks(ticker);
        }
    }

    // ---- notification ----

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification buildNotification() {
        boolean playing = mediaManager != null && mediaManager.isPlay();
        // myMusic must not be null here; both callers ensure it. The notification is ongoing only
        // while playing, so the user can swipe it away when paused. The play button's icon and
        // label follow the player state.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_noti_small)
                .setContentTitle(myMusic.getTitle())
                .setContentText(myMusic.getArctis())
                .setContentIntent(commandIntent(ACTION_OPEN, 0))
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setOngoing(playing)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(R.drawable.ic_noti_previous, getString(R.string.player_action_previous),
                        commandIntent(ACTION_PREVIOUS, 1))
                .addAction(playing ? R.drawable.ic_pause_noti : R.drawable.ic_play_noti,
                        getString(playing ? R.string.player_action_pause : R.string.player_action_play),
                        commandIntent(ACTION_PLAY, 2))
                .addAction(R.drawable.ic_noti_next, getString(R.string.player_action_next),
                        commandIntent(ACTION_NEXT, 3))
                .addAction(R.drawable.ic_noti_close, getString(R.string.player_action_close),
                        commandIntent(ACTION_CLOSE, 4))
                .build();
    }

    /** Redraws the notification (play/pause icon) while it stands. */
    private void updateNotification() {
        // Redraws only while a notification stands and a song is set, so buildNotification always
        // has a song.
        if (!CLOSENOTIFI && myMusic != null) {
            getNotificationManager().notify(NOTIFICATION_ID, buildNotification());
        }
    }

    /**
     * Each action gets its own request code (0 to 4), so its PendingIntent does not replace
     * another's. setPackage limits the broadcast to this app's receiver.
     */
    private PendingIntent commandIntent(String action, int requestCode) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        return PendingIntent.getBroadcast(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // ---- effects ----

    /** The levels in json, or the saved ones when json is absent, as MusicActivity reads them. */
    private LevelModel readLevelModel(String json) {
        // A null or empty json falls back to the saved custom levels. If those are empty too, a
        // new LevelModel is used.
        if (json == null || json.isEmpty()) {
            json = Application.getSharedPreferences().getString(MusicActivity.EQUALIZER_CUSTOM, "");
        }
        return json.isEmpty() ? new LevelModel() : Application.getGson().fromJson(json, LevelModel.class);
    }

    private LevelModel savedLevelModel() {
        return readLevelModel(null);
    }

    /** Each effect on its own: a device without one of them still plays with the others. */
    private void createEffects(int audioSession) {
        try {
            // The equalizer is not switched on here; setBandLevels turns it on or off according to
            // the levels' switch.
            equalizer = new Equalizer(0, audioSession);
        } catch (Exception e) {
            Log.w(TAG, "no equalizer", e);
        }
        try {
            bassBoost = new BassBoost(0, audioSession);
            bassBoost.setEnabled(true);
        } catch (Exception e) {
            Log.w(TAG, "no bass boost", e);
        }
        try {
            virtualizer = new Virtualizer(0, audioSession);
            virtualizer.setEnabled(true);
        } catch (Exception e) {
            Log.w(TAG, "no virtualizer", e);
        }
        try {
            presetReverb = new PresetReverb(0, audioSession);
            presetReverb.setEnabled(true);
        } catch (Exception e) {
            Log.w(TAG, "no reverb", e);
        }
    }

    private void releaseEffects() {
        // Each effect is set to null after release, so a second call releases nothing twice.
        if (equalizer != null) {
            equalizer.release();
            equalizer = null;
        }
        if (bassBoost != null) {
            bassBoost.release();
            bassBoost = null;
        }
        if (virtualizer != null) {
            virtualizer.release();
            virtualizer = null;
        }
        if (presetReverb != null) {
            presetReverb.release();
            presetReverb = null;
        }
    }

    /** The levels and on/off of levelModel, and the saved bass, virtualizer and reverb. */
    private void applyEffects() {
        // When onStartCommand has not set levels, the saved ones are used.
        if (levelModel == null) {
            levelModel = savedLevelModel();
        }
        // Five levels from the model are passed in; setBandLevels sets only as many as the device
        // has bands.
        setBandLevels(new short[]{levelModel.getLevel(0), levelModel.getLevel(1), levelModel.getLevel(2),
                levelModel.getLevel(3), levelModel.getLevel(4)}, levelModel.isEnable());
        SharedPreferences preferences = Application.getSharedPreferences();
        // The strengths and the reverb index come from the shared preferences, each defaulting to
        // 0 when missing.
        changeBass(preferences.getInt("bass_boost", 0));
        changeVirtualizer(preferences.getInt("virtualizer", 0));
        int reverb = preferences.getInt("reverb", 0);
        // A saved index outside the presets falls back to no reverb. For example, 3 gives
        // PRESET_LARGEROOM and 9 gives PRESET_NONE.
        changeReverb(reverb >= 0 && reverb < REVERB_PRESETS.length ? REVERB_PRESETS[reverb] : PresetReverb.PRESET_NONE);
    }

    private void setBandLevels(short[] levels, boolean enabled) {
        if (equalizer == null) {
            return;
        }
        try {
            // The loop stops at the shorter of the two counts: on a 3-band device only levels 0 to
            // 2 are set, and the other two values are ignored.
            short bands = equalizer.getNumberOfBands();
            for (short band = 0; band < levels.length && band < bands; band++) {
                equalizer.setBandLevel(band, levels[band]);
            }
            // The switch is set after the levels, in the same try block, so a failure while
            // setting levels leaves the switch unchanged.
            equalizer.setEnabled(enabled);
        } catch (Exception e) {
            Log.w(TAG, "equalizer", e);
        }
    }

    @Override
    public void changeEqualizer(short band1, short band2, short band3, short band4, short band5) {
        // The equalizer screen saves its levels and switch before it calls.
        LevelModel model = savedLevelModel();
        // The five levels overwrite the saved model's levels, while its on/off switch is kept.
        short[] levels = {band1, band2, band3, band4, band5};
        for (int band = 0; band < levels.length; band++) {
            model.setLevel(band, levels[band]);
        }
        // Kept so that the next playSong applies these levels again.
        levelModel = model;
        setBandLevels(levels, model.isEnable());
    }

    @Override
    public void changeBass(int strength) {
        if (bassBoost != null) {
            try {
                // The int is cast to short before it reaches BassBoost; an effect that rejects the
                // value only logs the error.
                bassBoost.setStrength((short) strength);
            } catch (Exception e) {
                Log.w(TAG, "bass boost", e);
            }
        }
    }

    @Override
    public void changeVirtualizer(int strength) {
        if (virtualizer != null) {
            try {
                virtualizer.setStrength((short) strength);
            } catch (Exception e) {
                Log.w(TAG, "virtualizer", e);
            }
        }
    }

    @Override
    public void changeReverb(short preset) {
        if (presetReverb != null) {
            try {
                presetReverb.setPreset(preset);
            } catch (Exception e) {
                Log.w(TAG, "reverb", e);
            }
        }
    }
}
