/*
 * Checks the volume booster reached from the main screen. It covers which of media, notification,
 * ring and alarm are counted, the timed boost and its result screen, the launcher shortcut, the
 * five volume bars, the intro dialog and rating. Tests set stream volumes through AudioManager
 * before or during a run and tap views with AppTest.click. They then open VolumeBoosterActivity
 * with startNext once the main screen has asked for it. setElsewhere stands for a change made
 * outside the app: it sets a volume and sends the volume-changed action that the app's receivers
 * filter on.
 */
package com.music.player.volume.booster.euqalizer.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.music.player.volume.booster.euqalizer.free.ui.booster.ShortCutBoosterActivity;
import com.music.player.volume.booster.euqalizer.free.ui.booster.VolumeBoosterActivity;
import com.music.player.volume.booster.euqalizer.free.ui.main.MainActivity;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.media.AudioManager.*;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Robolectric starts each stream at volume 0. */
public class BoosterTest extends AppTest {
    /**
     * FOUR and ICONS are parallel: ICONS[i] is the result icon for stream FOUR[i], and tests index
     * both with the same i.
     */
    private static final int[] FOUR = {STREAM_MUSIC, STREAM_NOTIFICATION, STREAM_RING, STREAM_ALARM};
    private static final int[] ICONS = {R.id.iv_media, R.id.iv_notify, R.id.iv_phone, R.id.iv_alarm};
    private final Context app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    /**
     * values needs at least as many entries as streams; flag 0 sets each volume without showing
     * any UI.
     */
    private void volumes(int[] streams, int... values) {
        for (int i = 0; i < streams.length; i++) audio.setStreamVolume(streams[i], values[i], 0);
    }

    /**
     * Sends the same action that the receivers counted in volumeBarsShowSetAndFollowTheFiveStreams
     * listen for, then idles so they run before the next assertion.
     */
    private void setElsewhere(int stream, int value) {
        audio.setStreamVolume(stream, value, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle(0);
    }

    private void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private VolumeBoosterActivity boost(MainActivity main) {
        tap(main, R.id.btn_boost_now);
        return startNext(main, VolumeBoosterActivity.class); // 2.5 s run out as it starts
    }

    @Test
    public void boostRaisesExactlyTheCountedStreamsToTheirMaximum() throws Exception {
        // Starting volumes are media 3, notification 2, ring 1 and alarm 7.
        volumes(FOUR, 3, 2, 1, 7);
        MainActivity main = startApp();
        // Unchecks notification, so the boost below leaves it at 2 and hides its result icon.
        tap(main, R.id.rl_notify);
        ShadowChoreographer.setPaused(true); // frames follow idle(), not all at once
        VolumeBoosterActivity booster = boost(main);
        // Twenty-five 50 ms steps advance 1.25 s. The percent must read about half, within 5, and
        // media must still be at 3, so volumes change only at the end.
        for (int t = 0; t < 25; t++) idle(50);
        assertEquals(VISIBLE, shown(booster, R.id.layout_boosting_container));
        assertEquals(50, Integer.parseInt(text(booster, R.id.tv_percent).replace("%", "")), 5);
        assertEquals(3, audio.getStreamVolume(STREAM_MUSIC));

        // Thirty more steps bring the total to 2.75 s, past the run. Media rises from 3 to 15 and
        // ring from 1 to 7, notification stays at 2, and alarm was already 7.
        for (int t = 0; t < 30; t++) idle(50);
        for (int i = 0; i < 4; i++) assertEquals(new int[]{15, 2, 7, 7}[i], audio.getStreamVolume(FOUR[i]));
        assertEquals(VISIBLE, shown(booster, R.id.lo_boosted));
        // Media gains 12 and ring gains 6. Those 18 steps out of the counted streams' 29 (15+7+7)
        // truncate to 62.
        assertEquals("+62%", text(booster, R.id.atv_boost_percent)); // 12 + 6 of 29 steps
        assertEquals(booster.getString(R.string.booster_result_boosted), text(booster, R.id.atv_boost_tv_midle));
        for (int i = 0; i < 4; i++) assertEquals(i % 2 == 0 ? VISIBLE : GONE, shown(booster, ICONS[i])); // media, phone
    }

    @Test
    public void equalizerButtonLandsTheMainScreenOnTheEqualizerPage() throws Exception {
        MainActivity main = startApp();
        VolumeBoosterActivity booster = boost(main);
        tap(booster, R.id.activated_equalizer);
        assertTrue(booster.isFinishing());
        // Booster was built on its own controller, so its result is handed to main by hand. The
        // test pairs main's started-for-result intent with booster's result code and data.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(booster).getResultCode(), shadowOf(booster).getResultIntent());
        idle(0);
        // Page 0 is the equalizer page, as EqualizerTest also finds through iv_main_equalizer.
        assertEquals(0, main.viewPager.getCurrentItem());

        booster = boost(main);
        tap(booster, R.id.activated_visualizer);
        // The visualizer button is checked only by the extra it puts in the result.
        assertTrue(shadowOf(booster).getResultIntent().getBooleanExtra("go_visualizer", false));
    }

    @Test
    public void launcherShortcutBoostsAllFourStreamsAndCloses() throws Exception {
        MainActivity main = startApp();
        VolumeBoosterActivity booster = boost(main);
        tap(booster, R.id.create_shortcut);
        // Once the shortcut is made, its offer row is hidden.
        assertEquals(GONE, shown(booster, R.id.lo_shortcut_1));

        // The first pinned shortcut's intent is started directly, as a launcher would start it.
        Intent shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        assertEquals(ShortCutBoosterActivity.class.getName(), shortcut.getComponent().getClassName());
        volumes(FOUR, 0, 1, 2, 3);
        // The system stream is not one of the four, so its 1 must survive the shortcut boost.
        audio.setStreamVolume(STREAM_SYSTEM, 1, 0);
        // The shortcut activity finishes during setup, without showing a screen.
        assertTrue(start(ShortCutBoosterActivity.class, shortcut).isFinishing());
        for (int stream : FOUR) assertEquals(audio.getStreamMaxVolume(stream), audio.getStreamVolume(stream));
        assertEquals(1, audio.getStreamVolume(STREAM_SYSTEM));
        // The four streams gain 15+6+5+4 = 30 of 15+7+7+7 = 36 steps, and 30/36 truncates to 83.
        assertEquals("Volume boosted +83%", ShadowToast.getTextOfLatestToast()); // 30 of 36 steps
    }

    @Test
    public void volumeBarsShowSetAndFollowTheFiveStreams() throws Exception {
        int[] streams = {STREAM_MUSIC, STREAM_SYSTEM, STREAM_NOTIFICATION, STREAM_RING, STREAM_ALARM};
        int[] bars = {R.id.seekbar_media, R.id.seekbar_system, R.id.seekbar_notify, R.id.seekbar_ring, R.id.seekbar_alarm};
        // Each bar i should start at progress i+1, matching these volumes.
        volumes(streams, 1, 2, 3, 4, 5);
        MainActivity main = startApp();
        tap(main, R.id.iv_main_volume);
        for (int i = 0; i < 5; i++) {
            SeekBar bar = main.findViewById(bars[i]);
            assertEquals(audio.getStreamMaxVolume(streams[i]), bar.getMax());
            assertEquals(i + 1, bar.getProgress());
            // A DPAD_RIGHT key press moves the focused bar one step. The assertion requires that
            // step to reach the stream at once.
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertEquals(i + 2, audio.getStreamVolume(streams[i]));
        }
        // Sets the streams to 6, 5, 4, 3 and 2 from outside the app, and each bar must follow.
        for (int i = 0; i < 5; i++) setElsewhere(streams[i], 6 - i);
        for (int i = 0; i < 5; i++) assertEquals(6 - i, ((SeekBar) main.findViewById(bars[i])).getProgress());

        FragmentManager fm = main.getSupportFragmentManager();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", and
        // position 3 is the volume page opened by iv_main_volume.
        Fragment volume = fm.findFragmentByTag("android:switcher:" + R.id.view_pager + ":3");
        fm.beginTransaction().detach(volume).commitNow(); // its view destroyed, as a pager does
        fm.beginTransaction().attach(volume).commitNow();
        int receivers = 0;
        for (ShadowApplication.Wrapper w : shadowOf(main.getApplication()).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction("android.media.VOLUME_CHANGED_ACTION")) receivers++;
        }
        // A count above 2 would mean the destroyed view kept its receiver after the reattached
        // view registered a new one.
        assertEquals(2, receivers); // the booster's and the volume view's
    }

    @Test
    public void introShowsUntilDismissedAndButtonTextFollowsCountedStreamsAndVolumes() throws Exception {
        // With all four at 7, only media (7 of 15) is below its maximum.
        volumes(FOUR, 7, 7, 7, 7);
        MainActivity main = startApp();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        click(intro.findViewById(R.id.btn_ads));
        assertFalse(intro.isShowing());

        String now = main.getString(R.string.boost_now), boosted = main.getString(R.string.boosted_volume);
        assertEquals(now, text(main, R.id.btn_boost_now)); // media 7 of 15, the rest at max
        // Unchecking media leaves only streams already at maximum, so the button reads as boosted.
        tap(main, R.id.rl_media);
        assertEquals(GONE, shown(main, R.id.iv_check_media));
        assertEquals(boosted, text(main, R.id.btn_boost_now));
        // Lowering alarm outside the app gives a counted stream something to boost again.
        setElsewhere(STREAM_ALARM, 3);
        assertEquals(now, text(main, R.id.btn_boost_now));
        tap(main, R.id.rl_alarm);
        assertEquals(boosted, text(main, R.id.btn_boost_now));
        // Rechecking media counts its 7 of 15 again.
        tap(main, R.id.rl_media);
        assertEquals(VISIBLE, shown(main, R.id.iv_check_media));
        assertEquals(now, text(main, R.id.btn_boost_now));
        setElsewhere(STREAM_MUSIC, 15);
        assertEquals(boosted, text(main, R.id.btn_boost_now));

        // A second start must show no new intro once it has been dismissed, so the latest dialog
        // is still the first one.
        startApp();
        assertSame(intro, ShadowDialog.getLatestDialog());
    }

    @Test
    public void nothingToBoostShowsTheResultAtOnceAndRatingHidesItsRows() throws Exception {
        // Media at 15 and the rest at 7 puts every counted stream at its maximum.
        volumes(FOUR, 15, 7, 7, 7);
        MainActivity main = startApp();
        VolumeBoosterActivity booster = boost(main);
        assertEquals(VISIBLE, shown(booster, R.id.lo_rate));
        tap(booster, R.id.btn_rate);
        // Rating opens the store page for this package and stores a "rate" setting, which hides
        // the rating rows.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(booster).getNextStartedActivity().getDataString());
        assertNotNull(CommonUtils.getSetting(app, "rate"));
        assertEquals(GONE, shown(booster, R.id.lo_rate));
        tap(booster, R.id.imBack);
        assertTrue(booster.isFinishing());

        ShadowChoreographer.setPaused(true); // no frame before the checks
        booster = boost(main);
        // With nothing to boost, the result is shown at once: 0%, the already-at-maximum text and
        // no stream icons. The second rating row stays hidden because rating was done above.
        assertEquals(VISIBLE, shown(booster, R.id.lo_boosted));
        assertEquals(GONE, shown(booster, R.id.layout_boosting_container));
        assertEquals("0%", text(booster, R.id.atv_boost_percent));
        assertEquals(booster.getString(R.string.booster_result_already_max), text(booster, R.id.atv_boost_tv_midle));
        for (int id : ICONS) assertEquals(GONE, shown(booster, id));
        assertEquals(GONE, shown(booster, R.id.lo_rate_2));
        assertEquals(VISIBLE, shown(booster, R.id.lo_shortcut_1));
        idle(20); // a frame lets the last tap's debouncing end
    }
}
