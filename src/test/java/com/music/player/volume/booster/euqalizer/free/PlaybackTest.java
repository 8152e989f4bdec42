/*
 * Plays songs through the whole app. A stub MediaStore provider serves the static rows,
 * ShadowMediaPlayer is given each file's duration, and AsyncTasks run inline so the track list
 * fills during a tap. play(row) opens the track-list tab, taps a row and runs the PlaySongService
 * that the tap started. Later steps drive that service through the bottom bar, the notification's
 * pending intents and PlayerActivity, and read its static position, mediaManager and CLOSENOTIFI.
 * While a test runs, the instance subscribes to the default EventBus and records messages in bus.
 * The last tests call PlaySongService's and CommonUtils' static helpers directly.
 */
package com.music.player.volume.booster.euqalizer.free;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.music.player.volume.booster.euqalizer.free.service.EvenBusModel;
import com.music.player.volume.booster.euqalizer.free.service.PlaySongService;
import com.music.player.volume.booster.euqalizer.free.ui.main.MainActivity;
import com.music.player.volume.booster.euqalizer.free.ui.player.PlayerActivity;
import com.music.player.volume.booster.euqalizer.free.utils.MyMusic;
import com.music.player.volume.booster.euqalizer.free.utils.SettingModel;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomMySlider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.*;

import static com.music.player.volume.booster.euqalizer.free.service.PlaySongService.*;
import static com.music.player.volume.booster.euqalizer.free.utils.CommonUtils.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Play music, from the track list, the service, its notification and the player. */
public class PlaybackTest extends AppTest {
    /**
     * Static because Robolectric builds the provider itself, so the provider reads rows here.
     * setUp resets them for each test, and a test may replace them before the next query.
     */
    static Object[][] rows;
    /**
     * Each EvenBusModel is recorded as "msg:content" and each MyMusic as its title, in arrival
     * order.
     */
    final List<String> bus = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    MainActivity main;
    /**
     * The service intent from play's row tap.
     */
    Intent started;

    /** The device's MediaStore: rows, whatever the query. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "artist", "duration", "_data", "album_id", "date_added"});
            for (Object[] row : rows) c.addRow(row);
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Durations of 4 s, 125 s and 6 s let tests wait out a song. date_added values 20, 30 and
        // 10 and artists Zed, Xu and Yan give each sort a different order.
        rows = new Object[][]{
                {1L, "Alpha", "Zed", 4000, "/m/a.mp3", 5L, 20L},
                {2L, "Bravo", "Xu", 125000, "/m/b.mp3", 6L, 30L},
                {3L, "Charlie", "Yan", 6000, "/m/c.mp3", 7L, 10L}};
        // Runs each AsyncTask on the calling thread, so a query completes inside the tap or idle
        // that started it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Robolectric.setupContentProvider(Media.class, "media");
        for (Object[] s : rows) {
            // The second MediaInfo argument is a preparation delay of 0. Each _data path matches a
            // provider row.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) s[4]), new ShadowMediaPlayer.MediaInfo((int) s[3], 0));
        }
        // The default EventBus outlives the test instance, so tearDown's unregister keeps old
        // instances from collecting later tests' messages.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(EvenBusModel m) { bus.add(m.getMsg() + ":" + m.getContent()); }

    @Subscribe
    public void on(MyMusic m) { bus.add(m.getTitle()); }

    /** The track-list tab with storage granted, then a tap on row (none when row < 0). */
    PlaySongService play(int row) throws Exception {
        main = startApp();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(main, R.id.iv_main_track_list);
        idle(100);
        // With row < 0 only the list is opened and no service is started.
        if (row < 0) return null;
        started = tapRow(main, R.id.lvSong, row);
        return startNextService(PlaySongService.class);
    }

    /** A finger's tap on row i of list; the service intent that it started. */
    Intent tapRow(Activity a, int list, int i) {
        View row = ((RecyclerView) a.findViewById(list)).getChildAt(i);
        touch(a.findViewById(list), row.getX() + 9, row.getY() + 9);
        // peek leaves the intent queued, so startNextService can still take it.
        return shadowOf(app).peekNextStartedService();
    }

    void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and place make a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    String text(Object o, int... ids) {
        StringBuilder b = new StringBuilder();
        // o can be a row View or an Activity. Texts are joined by single spaces and the result is
        // trimmed.
        for (int id : ids) b.append(((TextView) (o instanceof View ? ((View) o).findViewById(id)
                : ((Activity) o).findViewById(id))).getText()).append(' ');
        return b.toString().trim();
    }

    /** Row i of list in a: title, artist, duration, and " *" when marked as the current song. */
    String row(Activity a, int list, int i) {
        View v = ((RecyclerView) a.findViewById(list)).getChildAt(i);
        return text(v, R.id.tv_item_song_title, R.id.tv_item_song_artist, R.id.tv_item_song_duration)
                + (v.findViewById(R.id.view_item_song_marker).getVisibility() == VISIBLE ? " *" : "");
    }

    Notification notification() {
        // Gives null once the notification is cancelled, which the closing tests check.
        return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(1201);
    }

    String note() {
        Notification n = notification();
        // Gives the title, the text and each action's title, for example "Bravo Xu Previous Pause
        // Next Close".
        String s = n.extras.getString(Notification.EXTRA_TITLE) + " " + n.extras.getString(Notification.EXTRA_TEXT);
        for (Notification.Action a : n.actions) s += " " + a.title;
        return s;
    }

    /** A tap on the notification's button, or on the notification itself (-1). */
    void send(int action) throws Exception {
        // From the note strings, action 0 is Previous, 1 is Pause or Play, 2 is Next and 3 is
        // Close.
        Notification n = notification();
        (action < 0 ? n.contentIntent : n.actions[action].actionIntent).send();
        idle(0);
    }

    String bar() {
        // Gives the service's static position followed by the bottom bar's name and artist.
        return position + " " + text(main, R.id.tvName, R.id.tvArctis);
    }

    PlayerActivity player() {
        tap(main, R.id.lo_bottom);
        return startNext(main, PlayerActivity.class);
    }

    void sort(PlayerActivity p, int item) {
        // Opens the sort popup and clicks an item in its list.
        tap(p, R.id.loSort);
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, item, 0);
        idle(100);
    }

    @Test
    public void trackListShowsEverySongOnceStorageIsGranted() throws Exception {
        play(-1);
        // The empty-state text is made INVISIBLE, not GONE.
        assertEquals(INVISIBLE, shown(main, R.id.tvNoSong));
        assertEquals(VISIBLE, shown(main, R.id.lvSong));
        // Durations are shown as mm:ss, so 4000 ms is 00:04 and 125000 ms is 02:05.
        assertEquals("Alpha Zed 00:04|Bravo Xu 02:05|Charlie Yan 00:06",
                row(main, R.id.lvSong, 0) + "|" + row(main, R.id.lvSong, 1) + "|" + row(main, R.id.lvSong, 2));
    }

    @Test
    public void noSongShowsWhileStorageIsDeniedOrTheLibraryIsEmpty() throws Exception {
        main = startApp();
        tap(main, R.id.iv_main_track_list);
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Request code 1 with a denial (-1) leaves the list empty. A grant (0) follows after rows
        // is emptied, so the adapter loads zero songs.
        main.onRequestPermissionsResult(1, read, new int[]{-1});
        idle(100);
        RecyclerView list = main.findViewById(R.id.lvSong);
        assertEquals(0, list.getChildCount());
        assertEquals(VISIBLE, shown(main, R.id.tvNoSong));
        rows = new Object[0][];
        main.onRequestPermissionsResult(1, read, new int[]{0});
        idle(100);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(VISIBLE, shown(main, R.id.tvNoSong));
    }

    @Test
    public void tappingASongPlaysItWithANotificationAndTheBottomBar() throws Exception {
        play(1);
        // The row tap puts the index and equalizer settings into the service intent.
        assertEquals(1, started.getIntExtra("position myMusic", -1));
        assertNotNull(started.getStringExtra("equalizer_setup"));
        idle(3000);
        assertTrue(mediaManager.isPlay());
        assertEquals(1, position);
        assertFalse(CLOSENOTIFI);
        // While playing, the second action reads Pause.
        assertEquals("Bravo Xu Previous Pause Next Close", note());
        assertTrue(bus.containsAll(Arrays.asList("Bravo", "start services:", "play myMusic:")));
        assertEquals("Bravo Xu 00:02", text(main, R.id.tvName, R.id.tvArctis, R.id.tvDuration));
        assertEquals("Alpha Zed 00:04|Bravo Xu 02:05 *", row(main, R.id.lvSong, 0) + "|" + row(main, R.id.lvSong, 1));
    }

    @Test
    public void bottomBarCommandsWrapAroundAndRestartAClosedService() throws Exception {
        PlaySongService s = play(2);
        // From the last row, Next wraps to 0 and Previous then wraps back to 2.
        tap(main, R.id.imNext);
        assertEquals("0 Alpha Zed", bar());
        tap(main, R.id.imPrevious);
        assertEquals("2 Charlie Yan", bar());
        tap(main, R.id.imPlay);
        assertFalse(mediaManager.isPlay());
        // Pausing changes the notification's second action to Play.
        assertEquals("Charlie Yan Previous Play Next Close", note());
        tap(main, R.id.imPlay);
        assertTrue(mediaManager.isPlay());
        assertTrue(bus.containsAll(Arrays.asList("update btn play:", "pause myMusic:", "play myMusic:")));
        // Close stops the service. onDestroy is then called by hand, so the next tap has no
        // running service.
        send(3);
        s.onDestroy(); // as Android does once the service stopped itself
        // With the service closed, Next starts a new one carrying the current position 2 and a
        // "next" extra, and running it moves to 0.
        tap(main, R.id.imNext);
        Intent restart = shadowOf(app).peekNextStartedService();
        assertEquals("2 next", restart.getIntExtra("position myMusic", -1) + " " + restart.getStringExtra("next"));
        startNextService(PlaySongService.class);
        assertEquals("0 Alpha Zed", bar());
        assertTrue(mediaManager.isPlay());
    }

    @Test
    public void notificationButtonsControlTheSongAndItsTapOpensThePlayer() throws Exception {
        PlaySongService s = play(0);
        // Next (2) goes to 1, Previous (0) back to 0, and Pause (1) stops playback.
        send(2);
        assertEquals(1, position);
        send(0);
        assertEquals(0, position);
        send(1);
        assertFalse(mediaManager.isPlay());
        assertEquals("Alpha Zed Previous Play Next Close", note());
        // The content intent opens MainActivity. After 600 ms it shows page 2 and starts the
        // player.
        send(-1);
        MainActivity again = startNext(main, MainActivity.class);
        idle(600);
        assertEquals(2, again.viewPager.getCurrentItem());
        PlayerActivity p = startNext(again, PlayerActivity.class);
        assertEquals("Alpha Zed", text(p, R.id.tv_name, R.id.tv_singer));
        // A tap while the player is already in front starts no activity.
        send(-1);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Close stops the service, cancels the notification, sets CLOSENOTIFI and posts "close
        // notification".
        send(3);
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertNull(notification());
        assertTrue(CLOSENOTIFI);
        assertTrue(bus.contains("close notification:"));
    }

    @Test
    public void aSongThatEndsIsFollowedByTheNextTheSameOrARandomOne() throws Exception {
        play(2);
        // Charlie (6 s) ends within 6.1 s, and the next index wraps to 0.
        idle(6100);
        assertEquals(0, position);
        saveSettings(app, "replay myMusic", new SettingModel("replay myMusic"));
        bus.clear();
        // With replay saved, Alpha (4 s) ends within 4.1 s and starts again at 0, posting its
        // title and a play message.
        idle(4100);
        assertEquals(0, position);
        assertTrue(bus.containsAll(Arrays.asList("Alpha", "play myMusic:")));
        saveSettings(app, "replay myMusic", null);
        saveSettings(app, "save random myMusic", new SettingModel("save random myMusic"));
        // With random on, the next song is never the current one, as randomIndex's rule shows, so
        // it cannot be 0.
        idle(4100);
        assertNotEquals(0, position);
        assertTrue(mediaManager.isPlay());
    }

    @Test
    public void playerShowsTheSongAndItsSliderSeeks() throws Exception {
        play(1);
        PlayerActivity p = player();
        assertEquals("Bravo Xu 02:05", text(p, R.id.tv_name, R.id.tv_singer, R.id.tv_time_end));
        assertEquals(R.drawable.ic_song_default,
                shadowOf(((ImageView) p.findViewById(R.id.iv_song)).getDrawable()).getCreatedFromResId());
        assertEquals(GONE, shown(p, R.id.iv_play_music_background));
        CustomMySlider slider = p.findViewById(R.id.slider);
        idle(3000);
        // The slider counts seconds: max 125 for Bravo and 3 after 3 s. Moving with playback sends
        // no broadcast.
        assertEquals("125 3 00:03", slider.getMax() + " " + slider.getValue() + " " + text(p, R.id.tv_time_start));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        touch(slider, slider.getWidth() / 2f, 9);
        // A tap at half width is expected to seek to 63 of 125 seconds.
        assertEquals("63 01:03", slider.getValue() + " " + text(p, R.id.tv_time_start));
        idle(2000);
        // Two more seconds play from 01:03, and the pattern allows either 01:04 or 01:05.
        assertTrue(text(p, R.id.tv_time_start).matches("01:0[45]"));
    }

    @Test
    public void playerButtonsCommandTheServiceKeepTheTogglesAndOpenTheEqualizer() throws Exception {
        play(0);
        PlayerActivity p = player();
        tap(p, R.id.iv_play);
        assertFalse(mediaManager.isPlay());
        tap(p, R.id.iv_play);
        assertTrue(mediaManager.isPlay());
        tap(p, R.id.iv_next);
        assertEquals("Bravo", text(p, R.id.tv_name));
        tap(p, R.id.iv_previous);
        assertEquals("Alpha", text(p, R.id.tv_name));
        // Random is turned on, while replay is tapped on and then off again.
        tap(p, R.id.iv_random_music);
        tap(p, R.id.iv_replay);
        tap(p, R.id.iv_replay);
        assertNotNull(getSetting(app, "save random myMusic"));
        assertNull(getSetting(app, "replay myMusic"));
        tap(p, R.id.iv_equalizer);
        // The equalizer button finishes the player and leaves main on page 0.
        assertTrue(p.isFinishing());
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void playerListPlaysATappedSongAndSortsForBothLists() throws Exception {
        PlaySongService s = play(2);
        send(-1); // the player without a scene transition, which holds the track list's layout here
        main = startNext(main, MainActivity.class);
        idle(600);
        PlayerActivity p = startNext(main, PlayerActivity.class);
        tap(p, R.id.iv_pager);
        idle(500);
        // The list opens on Charlie, the third of three.
        assertEquals("3/3", text(p, R.id.tvPosition));
        s.onDestroy(); // the list stops the service before it starts it again
        tapRow(p, R.id.cRecyclerView, 0);
        s = startNextService(PlaySongService.class);
        assertEquals("Alpha 1/3", text(p, R.id.tv_name, R.id.tvPosition));
        // Item 2 puts Charlie (date 10) first and Alpha second, which matches oldest-first order.
        sort(p, 2);
        assertEquals("2/3 Charlie Yan 00:06", text(p, R.id.tvPosition) + " " + row(p, R.id.cRecyclerView, 0));
        sort(p, 0);
        assertEquals("1/3", text(p, R.id.tvPosition));
        // Item 1 puts Bravo (Xu) first and Alpha (Zed) third, which matches artist order.
        sort(p, 1);
        assertEquals("3/3 Bravo Xu 02:05", text(p, R.id.tvPosition) + " " + row(p, R.id.cRecyclerView, 0));
        p.onBackPressed();
        p.onBackPressed();
        // The intent from tapping main's row 1 is handed to the running service with startId 2.
        s.onStartCommand(tapRow(main, R.id.lvSong, 1), 0, 2); // the tapped row shows Bravo
        idle(100);
        assertEquals("Bravo Xu 02:05 * Bravo", row(main, R.id.lvSong, 1) + " " + text(main, R.id.tvName));
    }

    @Test
    public void thePlayersListComesBackAfterARotationAndATapStillPlays() throws Exception {
        play(0);
        PlayerActivity p = player();
        tap(p, R.id.iv_pager);
        idle(500);
        // The player is made anew; its list must come back from the fragment manager and still
        // start a song when tapped.
        p = recreate(p);
        idle(500);
        assertEquals("Bravo Xu 02:05", row(p, R.id.cRecyclerView, 1));
        assertEquals(1, tapRow(p, R.id.cRecyclerView, 1).getIntExtra("position myMusic", -1));
        assertEquals("Bravo", text(p, R.id.tv_name));
    }

    @Test
    public void rulesOfTheNextSongTheTimeAndTheIndex() {
        // Forward from 0 gives 1 and from the last index wraps to 0, while backward from 0 wraps
        // to 2. An index out of range (3 of 3) or an empty list gives -1.
        assertEquals("1 0 2 -1 -1", nextIndex(0, 3, true) + " " + nextIndex(2, 3, true)
                + " " + nextIndex(0, 3, false) + " " + nextIndex(3, 3, true) + " " + nextIndex(0, 0, false));
        Random random = new Random(7);
        // Seed 7 makes the draws repeatable. From 1 of 3 the result is never 1, from the only song
        // it is 0, and an empty list gives -1.
        for (int i = 0; i < 50; i++) assertTrue(Arrays.asList(0, 2).contains(randomIndex(1, 3, random)));
        assertEquals("0 -1", randomIndex(0, 1, random) + " " + randomIndex(0, 0, random));
        // Partial seconds are dropped and minutes do not roll into hours: 999 ms is 00:00, 65999
        // ms is 01:05 and 3600000 ms is 60:00.
        assertEquals("00:00 01:05 60:00", converstTime(999) + " " + converstTime(65999) + " " + converstTime(3600000));
        ArrayList<MyMusic> list = new ArrayList<>();
        for (long id = 1; id <= 3; id++) list.add(new MyMusic(id, "", "", 0, "", "", 0));
        // Songs are matched by id alone: a different title still finds index 1, while an unknown
        // id or null gives -1.
        assertEquals("1 -1 -1", getIndexSong(new MyMusic(2, "x", "", 0, "", "", 0), list)
                + " " + getIndexSong(new MyMusic(9, "", "", 0, "", "", 0), list) + " " + getIndexSong(null, list));
    }

    @Test
    public void aServiceStartedForASongNotInTheListStopsItself() throws Exception {
        play(-1);
        // Built directly with position -1, which names no song in the list.
        PlaySongService s = Robolectric.buildService(PlaySongService.class,
                new Intent(app, PlaySongService.class).putExtra("position myMusic", -1)).create().startCommand(0, 1).get();
        idle(0);
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertNull(notification());
        assertTrue(CLOSENOTIFI);
        assertFalse(mediaManager.isPlay());
        // onDestroy is called by hand, as in the other tests after the service stops itself.
        s.onDestroy();
    }
}
