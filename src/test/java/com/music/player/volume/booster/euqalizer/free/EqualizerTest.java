/*
 * Exercises the equalizer tab against a PlaySongService started the way the app starts one. A stub
 * provider under the "media" authority serves one song, a tap on its row in the track list starts
 * the service, and AppTest.startNextService runs it. Tests move bands, presets, dials and the
 * reverb popup with touch events and taps. They read the outcome in three places: the views, the
 * JSON and ints saved in the app's shared preferences, and the audio effects in the service's
 * private fields, reached by reflection. levelAndBarPosition tests the static level and progress
 * helpers without an activity.
 */
package com.music.player.volume.booster.euqalizer.free;

import android.app.Dialog;
import android.content.*;
import android.database.*;
import android.media.audiofx.*;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.db.chart.view.ChartView;
import com.music.player.volume.booster.euqalizer.free.service.PlaySongService;
import com.music.player.volume.booster.euqalizer.free.ui.Application;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.LevelModel;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.dialog.DialogGuide;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.fragment.FragmentEqualizer;
import com.music.player.volume.booster.euqalizer.free.ui.main.MainActivity;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomSeekBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.fragment.FragmentManagerEqualizer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The equalizer tab: its pages, bands, presets, switch and dials, heard by the running PlaySongService. */
public class EqualizerTest extends AppTest {
    /** The device's one song. */
    public static class Songs extends ContentProvider {
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        /**
         * Ignores its arguments and returns one row: id 1, a 60 s song at /s.mp3, the same file
         * play() registers with ShadowMediaPlayer.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor("_id,title,artist,duration,_data,album_id,date_added".split(","));
            c.addRow(new Object[]{1, "Song", "Artist", 60000, "/s.mp3", 1, 1});
            return c;
        }
    }

    /**
     * Each test sets main before v, text or yellow is used, since they all search its views.
     */
    private MainActivity main;

    private static SharedPreferences pref() {
        return Application.getSharedPreferences();
    }

    private <T extends View> T v(int id) {
        return main.findViewById(id);
    }

    /** DOWN at (x0, y0), MOVE and UP at (x, y) in view's coordinates. */
    private void drag(View view, float x0, float y0, float x, float y) {
        // Actions 0, 2 and 1 are MotionEvent's DOWN, MOVE and UP. The MOVE comes 50 ms after the
        // DOWN and the UP 100 ms after it, and idle(100) runs what the gesture posts.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, 0, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, 2, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, 1, x, y, 0));
        idle(100);
    }

    /** A tap on the list's row i. */
    private void tap(RecyclerView list, int i) {
        // getChildAt counts laid-out rows from the top, and the 5 px offset keeps the tap inside
        // the row.
        View row = list.getChildAt(i);
        drag(list, row.getX() + 5, row.getY() + 5, row.getX() + 5, row.getY() + 5);
    }

    /** The song tapped in the track list, and the service it started. */
    private PlaySongService play() {
        // Prepares everything the tap needs. The song's media info lets the player prepare /s.mp3,
        // the permission lets the list load, and the provider answers the query. The inline
        // executor lets the AsyncTask finish within the tap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/s.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        shadowOf(main.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Songs.class, "media");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        click(v(R.id.iv_main_track_list));
        idle(100);
        tap(v(R.id.lvSong), 0);
        return startNextService(PlaySongService.class);
    }

    @SuppressWarnings("unchecked")
    private <T> T effect(PlaySongService s, String name) throws Exception {
        Field f = PlaySongService.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(s);
    }

    private LevelModel saved() {
        // The "equalizer" key holds LevelModel JSON; when it is absent, Gson parses the empty
        // string to null.
        return Application.getGson().fromJson(pref().getString("equalizer", ""), LevelModel.class);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private boolean yellow(int id) {
        // The selected page's label is the one drawn in colorYellow.
        return ((TextView) v(id)).getCurrentTextColor() == main.getResources().getColor(R.color.colorYellow);
    }

    @Test
    public void equalizerTabShowsGuideUntilDismissed() throws Exception {
        main = startApp();
        click(v(R.id.iv_main_equalizer));
        Dialog guide = ShadowDialog.getLatestDialog();
        // The first visit to the equalizer shows the guide over page 0.
        assertTrue(guide instanceof DialogGuide && guide.isShowing());
        assertEquals(0, main.viewPager.getCurrentItem());
        click(guide.findViewById(R.id.btn_ads));
        assertFalse(guide.isShowing());
        click(v(R.id.iv_main_booster));
        click(v(R.id.iv_main_equalizer));
        // After dismissal, leaving and returning must not make a new guide.
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pagesBySwipeAndTapShowTheirLabelInYellow() throws Exception {
        main = startApp();
        // Main's pager shares the id R.id.view_pager. Searching from ll_equalizer's grandparent
        // finds the equalizer's own inner pager instead.
        ViewPager pager = ((View) v(R.id.ll_equalizer).getParent().getParent()).findViewById(R.id.view_pager);
        // A 280 px leftward swipe moves to page 1, the bass booster page.
        drag(pager, 300, 5, 20, 5);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(yellow(R.id.tv_bass_booster) && !yellow(R.id.tv_equalizer));
        click(v(R.id.ll_equalizer));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(yellow(R.id.tv_equalizer) && !yellow(R.id.tv_bass_booster));
    }

    @Test
    public void bandMovedReachesServiceAndSavedLevels() throws Exception {
        main = startApp();
        PlaySongService service = play();
        // Starting playback makes the service the listener for equalizer changes.
        assertSame(service, FragmentEqualizer.onChangeEqualizer);
        click(v(R.id.iv_main_equalizer));
        // Drags the 50 Hz bar from y 300 to the top. The result is +15 dB, 1500 in the level unit,
        // which appears in the label, the chart, the saved JSON and the service's Equalizer band
        // 0.
        drag(v(R.id.seekbar_50hz), 10, 300, 10, 0);
        assertEquals("+15 dB", text(R.id.tv_fre_band_1));
        assertEquals("Custom", text(R.id.tv_options));
        assertEquals(1500f, ((ChartView) v(R.id.chart_view)).getData().get(0).getValue(0), 0);
        assertEquals(1500, saved().getLevel(0));
        assertEquals(1500, this.<Equalizer>effect(service, "equalizer").getBandLevel((short) 0));
    }

    @Test
    public void presetChosenSetsAllFiveBands() throws Exception {
        main = startApp();
        click(v(R.id.btn_options));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 2 of the preset list is Classical, and choosing it closes the dialog.
        tap(dialog.findViewById(R.id.rcv_equalizer), 2);
        assertFalse(dialog.isShowing());
        assertEquals("Classical", text(R.id.tv_options));
        int[] bands = {R.id.seekbar_50hz, R.id.seekbar_130hz, R.id.seekbar_320hz, R.id.seekbar_800hz, R.id.seekbar_2khz};
        int[] levels = {400, 200, -100, 200, 400};
        for (int b = 0; b < 5; b++) {
            // Each bar's progress must equal levelToProgress of the preset level, and each level
            // must also be saved.
            assertEquals(levelToProgress((short) levels[b]), ((CustomSeekBarView) v(bands[b])).getProgress());
            assertEquals(levels[b], saved().getLevel(b));
        }
    }

    @Test
    public void dialsAndReverbReachRunningService() throws Exception {
        main = startApp();
        PlaySongService service = play();
        click(v(R.id.iv_main_equalizer));
        click(v(R.id.ll_bass_booster));
        View bass = v(R.id.analog_bass), d3 = v(R.id.analog_3d);
        // A full-width drag across the bass dial at mid-height; the 3D dial is dragged from its
        // left edge up to top centre.
        drag(bass, 1, bass.getHeight() / 2f, bass.getWidth() - 1, bass.getHeight() / 2f);
        drag(d3, 1, d3.getHeight() / 2f, d3.getWidth() / 2f, 1);
        click(v(R.id.ll_reverb));
        // Reverb item 5 is saved as 5 and sets PRESET_LARGEHALL.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(5);
        idle(100);
        assertEquals(900, this.<BassBoost>effect(service, "bassBoost").getRoundedStrength());
        assertEquals(600, this.<Virtualizer>effect(service, "virtualizer").getRoundedStrength());
        assertEquals(PresetReverb.PRESET_LARGEHALL, this.<PresetReverb>effect(service, "presetReverb").getPreset());
        assertEquals("Large Hall", text(R.id.tv_reverb_value));
        assertEquals(900, pref().getInt("bass_boost", 0));
        assertEquals(5, pref().getInt("reverb", 0));
    }

    @Test
    public void levelAndBarPosition() {
        // Levels past either end give 0 and BAR_MAX, and progress outside 0..BAR_MAX gives -1500
        // and 1500. Interior points are pinned too: 140 maps to 16 and 13 maps to -200.
        assertEquals(0, levelToProgress((short) -2000));
        assertEquals(BAR_MAX, levelToProgress((short) 2000));
        assertEquals(16, levelToProgress((short) 140));
        assertEquals(-1500, progressToLevel(-1));
        assertEquals(1500, progressToLevel(BAR_MAX + 1));
        assertEquals(-200, progressToLevel(13));
        // Levels are hundredths of a dB: a sign is shown only when nonzero, so 300 is "+3 dB" and
        // -1200 is "-12 dB".
        assertEquals("+3 dB", formatLevel((short) 300));
        assertEquals("0 dB", formatLevel((short) 0));
        assertEquals("-12 dB", formatLevel((short) -1200));
    }

    @Test
    public void storedLevelsComeBackAndSwitchStates() throws Exception {
        // commit writes synchronously, so the service and tab read these values at start. Reverb 3
        // is expected to become PRESET_LARGEROOM.
        pref().edit().putString("equalizer", "{\"levels\":[300,0,-200,0,500],\"enable\":false}")
                .putInt("bass_boost", 500).putInt("reverb", 3).commit();
        main = startApp();
        PlaySongService service = play();
        Equalizer eq = effect(service, "equalizer");
        assertEquals(-200, eq.getBandLevel((short) 2));
        assertFalse(eq.getEnabled());
        assertEquals(500, this.<BassBoost>effect(service, "bassBoost").getRoundedStrength());
        assertEquals(PresetReverb.PRESET_LARGEROOM, this.<PresetReverb>effect(service, "presetReverb").getPreset());
        click(v(R.id.iv_main_equalizer));
        assertEquals("+5 dB", text(R.id.tv_fre_band_5));
        // ll_coasting is shown while the equalizer is off.
        assertEquals(View.VISIBLE, v(R.id.ll_coasting).getVisibility());
        assertFalse(((Switch) v(R.id.sw_equalizer)).isChecked());
        // While it is off, dragging a band must leave the saved 300 unchanged.
        drag(v(R.id.seekbar_50hz), 10, 300, 10, 0);
        assertEquals(300, saved().getLevel(0));
        // Tapping ll_coasting turns the effect on, checks the switch and hides the view.
        click(v(R.id.ll_coasting));
        assertTrue(eq.getEnabled());
        assertTrue(((Switch) v(R.id.sw_equalizer)).isChecked());
        assertEquals(View.GONE, v(R.id.ll_coasting).getVisibility());
        // iv_switch turns it off again, in the effect and in the saved JSON.
        click(v(R.id.iv_switch));
        assertFalse(eq.getEnabled());
        assertFalse(saved().isEnable());
    }
}
