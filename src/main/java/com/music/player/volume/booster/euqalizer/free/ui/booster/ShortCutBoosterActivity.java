package com.music.player.volume.booster.euqalizer.free.ui.booster;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Toast;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.utils.IsCheckVolumeModel;

/**
 * Opened by the launcher shortcut that MusicActivity.addIconVolume installs: boosts all four
 * streams at once, tells the result in a toast and closes without showing a screen.
 */
public class ShortCutBoosterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        VolumeBoosterActivity.BoostResult result = VolumeBoosterActivity.boostStreams(audioManager,
                new IsCheckVolumeModel(true, true, true, true));
        // The application context keeps the toast on screen after this activity has finished.
        String message = result.anyRaised()
                ? getString(R.string.booster_toast_boosted, "+" + result.percent + "%")
                : getString(R.string.booster_result_already_max);
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
