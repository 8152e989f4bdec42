/*
 * Intro dialog that shows the boost-app layout. Its one button closes it, and any dismissal stores
 * a "guide" flag of true in the private "Pref" preferences.
 */
package com.music.player.volume.booster.euqalizer.free.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.player.volume.booster.euqalizer.free.R;

public class DialogShowIntro extends Dialog {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public DialogShowIntro(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_boost_app);
        // The editor is created here, after the dialog content is built, and dismiss reuses it.
        sharedPreferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ads)
    void ads() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // commit writes synchronously, so the flag is stored before dismiss returns.
        editor.putBoolean("guide", true).commit();
    }
}
