/*
 * Fragment with two rotary controls and a reverb spinner that drive audio effects and remember
 * their settings. onCreateView binds the views, initViews restores saved values from the app's
 * shared preferences, and initControl then attaches listeners. Each listener forwards a change
 * through the static FragmentEqualizer.onChangeEqualizer when it is set, and writes the value to
 * preferences under bass_boost, virtualizer or reverb. The rotary values are stored scaled against
 * 1000 using the control's max progress, while reverb is stored as the spinner position.
 */
package com.music.player.volume.booster.euqalizer.free.ui.booster.frmm;

import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.Application;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.fragment.FragmentEqualizer;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomTextAnalogView;

public class FrmBassBooster extends Fragment{

    @BindView(R.id.analog_bass)
    CustomTextAnalogView bassController;
    @BindView(R.id.analog_3d)
    CustomTextAnalogView mCustomTextAnalogView3D;

    @BindView(R.id.tv_reverb_value)
    TextView tvReverbValue;

    @BindView(R.id.spinner_reverb)
    Spinner spinnerReverb;



    public static FrmBassBooster newInstance() {

        // The arguments bundle is empty; no state is passed in.
        Bundle args = new Bundle();

        FrmBassBooster fragment = new FrmBassBooster();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frmt_bass_booster, container, false);
        // Views must be bound before initViews and initControl use them. Restoring in initViews
        // first means saved progress is applied before any listener is attached.
        ButterKnife.bind(this, view);
        initViews();
        initControl();
        return view;
    }

    private void initControl() {
        bassController.setOnProgressChangedListener(new CustomTextAnalogView.onProgressChangedListener() {
            @Override
            public void onProgressChanged(int value) {
                Log.e("Bass", value + "");
                try {
                    // Scales progress to effect strength with integer division: if getMaxProgress
                    // returned 10, the step is 1000/10 = 100 and value 4 gives (4+1)*100 = 500.
                    // The +1 keeps the lowest position from storing 0, which initViews treats as
                    // nothing saved.
                    if (FragmentEqualizer.onChangeEqualizer != null)
                        FragmentEqualizer.onChangeEqualizer.changeBass((value + 1) * (1000 / bassController.getMaxProgress()));
                    // The preference is written whether or not an equalizer listener is
                    // registered; commit writes synchronously on this thread.
                    Application.getEditor().putInt("bass_boost", ((value + 1) * (1000 / bassController.getMaxProgress()))).commit();
                } catch (Exception e) {
                    // Failures from the equalizer call or the preference write are printed and
                    // otherwise ignored; the 3D control below ignores them silently.
                    e.printStackTrace();

                }
            }
        });

        mCustomTextAnalogView3D.setOnProgressChangedListener(new CustomTextAnalogView.onProgressChangedListener() {
            @Override
            public void onProgressChanged(int value) {
                Log.e("Virsualizer", value + "");
                try {
                    // Same scaling and storage as the bass control, using this view's own max
                    // progress.
                    if (FragmentEqualizer.onChangeEqualizer != null)
                        FragmentEqualizer.onChangeEqualizer.changeVirtualizer((value + 1) * (1000 / mCustomTextAnalogView3D.getMaxProgress()));
                    Application.getEditor().putInt("virtualizer", ((value + 1) * (1000 / mCustomTextAnalogView3D.getMaxProgress()))).commit();
                } catch (Exception e) {

                }

            }
        });


        spinnerReverb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The label shows the chosen text, and the same text picks the preset, so the
                // cases rely on the exact strings in R.array.reverb. An entry matching no case
                // changes no effect but is still saved.
                tvReverbValue.setText(spinnerReverb.getItemAtPosition(position).toString());
                switch (spinnerReverb.getItemAtPosition(position).toString()) {
                    case "None":
                        if (FragmentEqualizer.onChangeEqualizer != null)
                            FragmentEqualizer.onChangeEqualizer.changeReverb(PresetReverb.PRESET_NONE);
                        break;
                    case "Small Room":
                        if (FragmentEqualizer.onChangeEqualizer != null)
                            FragmentEqualizer.onChangeEqualizer.changeReverb(PresetReverb.PRESET_SMALLROOM);
                        break;
                    case "Medium Room":
                        if (FragmentEqualizer.onChangeEqualizer != null)
                            FragmentEqualizer.onChangeEqualizer.changeReverb(PresetReverb.PRESET_MEDIUMROOM);
                        break;
                    case "Large Room":
                        if (FragmentEqualizer.onChangeEqualizer != null)
                            FragmentEqualizer.onChangeEqualizer.changeReverb(PresetReverb.PRESET_LARGEROOM);
                        break;
                    case "Medium Hall":
                        if (FragmentEqualizer.onChangeEqualizer != null)
                            FragmentEqualizer.onChangeEqualizer.changeReverb(PresetReverb.PRESET_MEDIUMHALL);
                        break;
                    case "Large Hall":
                        if (FragmentEqualizer.onChangeEqualizer != null)
                            FragmentEqualizer.onChangeEqualizer.changeReverb(PresetReverb.PRESET_LARGEHALL);
                        break;
                    case "Plate":
                        if (FragmentEqualizer.onChangeEqualizer != null)
                            FragmentEqualizer.onChangeEqualizer.changeReverb(PresetReverb.PRESET_PLATE);
                        break;
                    default:
                        break;
                }
                // The position, not the preset constant, is saved, and initViews restores it by
                // index, so reordering the string array changes what a saved value selects.
                Application.getEditor().putInt("reverb", position).commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initViews() {
        // Rows use a custom item layout whose tv_text_items view receives each string from
        // R.array.reverb.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_text_spinner_app, R.id.tv_text_items, getResources().getStringArray(R.array.reverb));
        spinnerReverb.setAdapter(adapter);
        spinnerReverb.setSelection(0);
        // Restores the saved index, defaulting to the first entry when nothing is stored.
        spinnerReverb.setSelection(Application.getSharedPreferences().getInt("reverb", 0));

        int curBass = Application.getSharedPreferences().getInt("bass_boost", 0);
        // A stored 0 means nothing saved and leaves the control as it is. Otherwise the scaling is
        // inverted, so with a step of 100 a stored 500 gives 500/100 - 1 = 4.
        if(curBass!=0)
        bassController.setProgress((curBass / (1000 / bassController.getMaxProgress())) - 1);
        int curVir = Application.getSharedPreferences().getInt("virtualizer", 0);
        if(curVir!=0)
        mCustomTextAnalogView3D.setProgress(curVir / (1000 / mCustomTextAnalogView3D.getMaxProgress()) - 1);
    }
    @OnClick(R.id.ll_reverb)
    void onSelectReverb() {
        // Tapping the surrounding row opens the spinner's dropdown as if the spinner itself had
        // been tapped.
        spinnerReverb.performClick();
    }
}
