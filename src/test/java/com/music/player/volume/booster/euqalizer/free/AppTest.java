package com.music.player.volume.booster.euqalizer.free;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;

import com.music.player.volume.booster.euqalizer.free.service.PlaySongService;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.fragment.FragmentEqualizer;
import com.music.player.volume.booster.euqalizer.free.ui.main.MainActivity;
import com.music.player.volume.booster.euqalizer.free.ui.player.fragment.FragmentTractList1;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its real start: the manifest's launcher activity, then each activity or service
 * that the app itself asks for. Destroys them after each test and resets the statics they share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    private final List<Object> controllers = new ArrayList<>();

    /** The launcher activity, its splash timer run out, and the MainActivity that it opened. */
    protected MainActivity startApp() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        idle(5000);
        return startNext(splash, MainActivity.class);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        T activity = controller.setup().get();
        idle(0);
        return activity;
    }

    /** Starts the activity that from asked for last, as Android would. */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent() + ", not " + type.getName());
        }
        return start(type, intent);
    }

    /** The activity made anew, as a rotation does; its fragment manager restores its fragments. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (Object controller : controllers) {
            if (controller instanceof ActivityController && ((ActivityController<?>) controller).get() == activity) {
                T made = (T) ((ActivityController<?>) controller).recreate().get();
                idle(0);
                return made;
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /** Runs the service that the app started last, with the intent that it gave. */
    protected <T extends Service> T startNextService(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("no " + type.getName() + " started: " + intent);
        }
        ServiceController<T> controller = Robolectric.buildService(type, intent);
        controllers.add(controller);
        T service = controller.create().startCommand(0, 1).get();
        idle(0);
        return service;
    }

    /** A tap; idling lets ButterKnife's debouncing take the next tap. */
    protected void click(View view) {
        view.performClick();
        idle(0);
    }

    protected void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @After
    public void stopApp() throws Exception {
        Collections.reverse(controllers);
        for (Object controller : controllers) {
            try {
                if (controller instanceof ActivityController) {
                    ((ActivityController<?>) controller).pause().stop().destroy();
                } else {
                    ((ServiceController<?>) controller).destroy();
                }
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        PlaySongService.CANCLICKNOTIFI = true;
        PlaySongService.CLOSENOTIFI = true;
        PlaySongService.mediaManager = null;
        PlaySongService.position = 0;
        FragmentEqualizer.onChangeEqualizer = null;
        FragmentTractList1.listMyMusic = new ArrayList<>();
        // ButterKnife's tap debouncing is one static switch; a tap on a view never attached leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
