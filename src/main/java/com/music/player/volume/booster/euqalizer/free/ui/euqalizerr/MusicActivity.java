/*
 * Activity that loads saved equalizer levels when it is created, holds them for callers through a
 * getter and setter, and offers two actions: pinning a home-screen shortcut and opening the app's
 * store page. On creation it reads a Gson JSON string from the private "Pref" preferences and
 * replaces a default LevelModel with it. Every finish and every startActivity call made through
 * this class is followed by a slide transition. The two transition hooks are protected, so a
 * subclass can change the animations.
 */
package com.music.player.volume.booster.euqalizer.free.ui.euqalizerr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.booster.ShortCutBoosterActivity;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;
import com.music.player.volume.booster.euqalizer.free.utils.SettingModel;

import java.util.Arrays;

public class MusicActivity extends AppCompatActivity {
    public static final String EQUALIZER_CUSTOM = "equalizer";
    private SharedPreferences sharedPre;
    private Gson gson;
    /**
     * Starts as a fresh LevelModel and is replaced only when stored JSON exists. setLevelModel
     * just reassigns this field, and nothing in this class writes it back to preferences.
     */
    private LevelModel levelModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences file "Pref" opened in private mode. The EQUALIZER_CUSTOM key holds the
        // levels as Gson JSON.
        sharedPre = getSharedPreferences("Pref", MODE_PRIVATE);
        gson = new Gson();
        levelModel = new LevelModel();
        // A missing key and a stored empty string both fall back to the "" default, so in either
        // case the fresh LevelModel built above is kept.
        if (!sharedPre.getString(EQUALIZER_CUSTOM, "").isEmpty()) {
            String json = sharedPre.getString(EQUALIZER_CUSTOM, "");
            levelModel = gson.fromJson(json, LevelModel.class);
        }

    }

    public LevelModel getLevelModel() {
        return levelModel;
    }

    public void setLevelModel(LevelModel levelModel) {
        this.levelModel = levelModel;
    }

    /**
     * Records a "create shortcut" setting and then builds an intent that opens
     * ShortCutBoosterActivity. API 26 and above use ShortcutManager to pin it, and older versions
     * use the launcher install broadcast. The confirmation toast is shown on both paths, whether
     * or not the launcher actually adds the shortcut.
     */
    public void addIconVolume() {
        CommonUtils.saveSettings(this, "create shortcut", new SettingModel("create shortcut"));
        Intent shortcutIntent  = new Intent(MusicActivity.this, ShortCutBoosterActivity.class);
        // NEW_TASK is needed because the shortcut starts the activity from the launcher, outside
        // any task of this app.
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(this, "id1")
                            .setShortLabel(getResources().getString(R.string.app_name))
                            .setLongLabel(getResources().getString(R.string.app_name))
                            .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut))
                            .setIntent(shortcutIntent)
                            .build();
            // setDynamicShortcuts replaces the whole dynamic list, and the id is fixed as "id1",
            // so repeat calls still leave a single shortcut. The launcher is then asked to pin it
            // to the home screen.
            shortcutManager.setDynamicShortcuts(Arrays.asList(pinShortcutInfo));
            // The callback is null and the boolean result is not checked, so the toast below does
            // not wait for the user to confirm the pin.
            shortcutManager.requestPinShortcut(pinShortcutInfo, null);
        } else {
            // Before API 26, shortcuts are requested through the launcher's INSTALL_SHORTCUT
            // broadcast. The "duplicate" extra set to false asks the launcher not to add a second
            // copy.
            Intent intent = new Intent();
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            Parcelable icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_shortcut);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
            intent.putExtra("duplicate", false);
            intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(intent);
        }
        Toast.makeText(getApplicationContext(), getString(R.string.notification_created_shortcut, getString(R.string.app_name)), Toast.LENGTH_LONG).show();

    }

    /**
     * Rates the app: the "rate" setting is saved before the store opens, so it stays stored even
     * if no store app exists. The market: link is tried first, then the web page, then a toast.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            CommonUtils.saveSettings(this, "rate", new SettingModel("rate"));
            // This call goes through the startActivity override below, so the enter slide
            // animation also runs when the store opens.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (Exception ex) {
                Toast.makeText(this, "unable to find market app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * overridePendingTransition only affects the transition that was just requested, so it has to
     * run after super.finish().
     */
    @Override
    public void finish() {
        super.finish();
        onLeaveThisActivity();
    }

    protected void onLeaveThisActivity() {
        overridePendingTransition(R.anim.move_from_left, R.anim.back_to_right);
    }

    /**
     * Both startActivity overloads are overridden, so each way of launching from this activity
     * ends with onStartNewActivity applying the enter animation.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        onStartNewActivity();
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        onStartNewActivity();
    }

    protected void onStartNewActivity() {
        overridePendingTransition(R.anim.move_from_right, R.anim.back_to_left);
    }
}
