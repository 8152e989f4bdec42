/*
 * Drives the app's main screen, settings, intro and splash through Robolectric, checking what a
 * user would see: the current pager page, which tab icon is tinted, the toolbar title, toasts,
 * dialogs and the activities started. Each test begins from startApp, inherited from AppTest,
 * moves by clicking views, dispatching synthetic touch drags or calling onBackPressed, then reads
 * state back. assertPage and drag serve the pager tests, and openSettings leads into the settings
 * and intro tests. Timed behaviour is checked by idling for set spans between steps.
 */
package com.music.player.volume.booster.euqalizer.free;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.music.player.volume.booster.euqalizer.free.ui.booster.ShortCutBoosterActivity;
import com.music.player.volume.booster.euqalizer.free.ui.intro.IntroduceActivity;
import com.music.player.volume.booster.euqalizer.free.ui.main.MainActivity;
import com.music.player.volume.booster.euqalizer.free.ui.setting.SettingAppActivity;
import com.music.player.volume.booster.euqalizer.free.ui.setting.SplashActivity;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's shell: tabs and pager, settings, intro, and back on the main screen. */
public class ShellTest extends AppTest {
    /**
     * The order matters: index i is the icon that must be highlighted when pager page i is
     * current, so assertPage pairs each page number with its icon through this array.
     */
    private static final int[] ICONS = {R.id.iv_main_equalizer, R.id.iv_main_booster,
            R.id.iv_main_track_list, R.id.iv_main_volume};

    /**
     * Passes only when the pager sits on the given page, the icon at that index alone has a yellow
     * SRC_ATOP filter while the other three have white, and the toolbar title equals the given
     * string; for page 3, ICONS[3], the volume icon, must be yellow.
     */
    private void assertPage(MainActivity main, int page, int title) {
        assertEquals(page, main.viewPager.getCurrentItem());
        for (int i = 0; i < ICONS.length; i++) {
            int color = main.getResources().getColor(i == page ? R.color.colorYellow : R.color.colorWhite);
            // A freshly built filter is compared with the one on the view, so the assertion relies
            // on color filters comparing by color and mode rather than by identity.
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) main.findViewById(ICONS[i])).getColorFilter());
        }
        // getTitle returns a CharSequence, so it is turned into a String before comparing with the
        // resource text.
        assertEquals(main.getString(title), ((Toolbar) main.findViewById(R.id.tool_bar)).getTitle().toString());
    }

    /** A finger drag across the pager by dx pixels; the pager first settles as the display's next frame would. */
    private void drag(View pager, int dx) {
        idle(1000);
        pager.computeScroll();
        long t = SystemClock.uptimeMillis();
        // Centring the gesture makes it span dx symmetrically about the middle: with a width of
        // 1000 and dx of -750 the finger goes from 875 to 125, staying inside the pager; y is two
        // pixels above the bottom edge.
        float x = pager.getWidth() / 2f - dx / 2f, y = pager.getHeight() - 2;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 50 ms apart each add a tenth of dx, so the gesture lasts 500 ms and the
        // ACTION_UP lands exactly on the end point.
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void tabsAndSwipesShowThePageHighlightTheIconAndSetTheTitle() throws Exception {
        MainActivity main = startApp();
        click(main.findViewById(R.id.iv_main_equalizer));
        assertPage(main, 0, R.string.equalizer_title);
        click(main.findViewById(R.id.iv_main_volume));
        assertPage(main, 3, R.string.header_volume_control);
        click(main.findViewById(R.id.iv_main_track_list));
        assertPage(main, 2, R.string.visualizer_title);
        click(main.findViewById(R.id.iv_main_booster));
        assertPage(main, 1, R.string.app_name);

        // Three quarters of the width is past halfway, so each release leaves the pager on a
        // neighbouring page; a negative dx moves forward and a positive one back, so from page 1
        // the drags go to 2, then 1, then 0.
        int w = main.viewPager.getWidth() * 3 / 4;
        drag(main.viewPager, -w);
        assertPage(main, 2, R.string.visualizer_title);
        drag(main.viewPager, w);
        assertPage(main, 1, R.string.app_name);
        drag(main.viewPager, w);
        assertPage(main, 0, R.string.equalizer_title);
    }

    private SettingAppActivity openSettings(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.setting, 0);
        idle(0);
        return startNext(main, SettingAppActivity.class);
    }

    @Test
    public void settingsAddsTheShortcutOpensDiscoverAndClosesByBack() throws Exception {
        SettingAppActivity settings = openSettings(startApp());

        // Tapping lo_shorcut must pin exactly one shortcut, with id "id1" and an intent for
        // ShortCutBoosterActivity, and show a toast with the app name filled into the message.
        click(settings.findViewById(R.id.lo_shorcut));
        List<ShortcutInfo> shortcuts = settings.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, shortcuts.size());
        assertEquals("id1", shortcuts.get(0).getId());
        assertEquals(ShortCutBoosterActivity.class.getName(),
                shortcuts.get(0).getIntent().getComponent().getClassName());
        assertEquals(settings.getString(R.string.notification_created_shortcut, settings.getString(R.string.app_name)),
                ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.lo_Discover));
        assertNotNull(startNext(settings, IntroduceActivity.class));

        click(settings.findViewById(R.id.imBack));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void introShowsThreePagesWithSkipThenLetsGoAndBothClose() throws Exception {
        SettingAppActivity settings = openSettings(startApp());
        click(settings.findViewById(R.id.lo_Discover));
        IntroduceActivity intro = startNext(settings, IntroduceActivity.class);
        View skip = intro.findViewById(R.id.tvSkip), go = intro.findViewById(R.id.tvLetsgo);
        ViewPager pager = intro.findViewById(R.id.view_pager);

        // The adapter and the indicator must both count three; the loop drags forward before each
        // page after the first, expecting Skip on pages 0 and 1 and Lets go only on page 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) intro.findViewById(R.id.indicator)).getChildCount());
        for (int page = 0; page < 3; page++) {
            if (page > 0) {
                drag(pager, -pager.getWidth() * 3 / 4);
            }
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page < 2 ? View.VISIBLE : View.INVISIBLE, skip.getVisibility());
            assertEquals(page < 2 ? View.INVISIBLE : View.VISIBLE, go.getVisibility());
        }
        click(go);
        assertTrue(intro.isFinishing());

        // The intro is opened a second time so the Skip path is checked as well as Lets go.
        click(settings.findViewById(R.id.lo_Discover));
        intro = startNext(settings, IntroduceActivity.class);
        click(intro.findViewById(R.id.tvSkip));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void backOnTheSplashScreenLeavesTheAppClosed() {
        // The launcher intent starts the splash as a home-screen tap would; after back and full
        // teardown, 5000 ms of idling gives any delayed start time to run, and none may have been
        // started.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idle(5000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void backAsksForARatingUntilRatedThenNeedsTwoPressesWithin2s() throws Exception {
        MainActivity main = startApp();
        // With no "rate" setting stored, back opens the rating dialog instead of leaving; tapping
        // the stars closes it, stores "rate" and opens the store listing while main stays open.
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        idle(1000);
        click(rate.findViewById(R.id.ll_list_star));
        assertFalse(rate.isShowing());
        assertNotNull(CommonUtils.getSetting(main, "rate"));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertFalse(main.isFinishing());

        // Once rated, a back press only shows the click_back toast; a second press 2100 ms later
        // is outside the 2 s window and counts as a new first press, while one 1900 ms after that
        // falls within it and finishes main.
        main.onBackPressed();
        assertEquals(main.getString(R.string.click_back), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        idle(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(1900);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backInTheRateDialogClosesTheApp() throws Exception {
        MainActivity main = startApp();
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Backing out of the dialog closes both the dialog and main, and no "rate" setting is
        // stored.
        rate.onBackPressed();
        assertFalse(rate.isShowing());
        assertTrue(main.isFinishing());
        assertNull(CommonUtils.getSetting(main, "rate"));
    }

    @Test
    public void withoutAStoreAppTheStarsOpenTheWebPage() throws Exception {
        MainActivity main = startApp();
        ComponentName browser = new ComponentName("browser", "browser.Web");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(main.getApplication()).checkActivities(true);

        main.onBackPressed();
        idle(1000);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_list_star));
        assertEquals("http://play.google.com/store/apps/details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertNotNull(CommonUtils.getSetting(main, "rate"));
    }
}
