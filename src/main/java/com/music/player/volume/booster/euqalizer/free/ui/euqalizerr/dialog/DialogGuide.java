/*
 * Full-screen guide dialog that inflates dialog_equalizer and closes when btn_ads is tapped. Every
 * dismissal saves a "guide equalizer" setting, and FragmentEqualizer.showGuilde checks that
 * setting for null before it shows this dialog.
 */
package com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.utils.CommonUtils;
import com.music.player.volume.booster.euqalizer.free.utils.SettingModel;

public class DialogGuide extends Dialog {

    public DialogGuide(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equalizer);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_ads)
    void ads() {
        dismiss();
    }

    /**
     * The setting is saved here rather than in ads(), so a back-key cancel also records it,
     * because Dialog.cancel ends in dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        CommonUtils.saveSettings(getContext(), "guide equalizer", new SettingModel("guide equalizer"));
    }
}
