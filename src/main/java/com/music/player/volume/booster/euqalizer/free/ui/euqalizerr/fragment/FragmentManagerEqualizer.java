package com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.fragment;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.ChartView;
import com.music.player.volume.booster.euqalizer.free.R;
import com.music.player.volume.booster.euqalizer.free.ui.Application;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.LevelModel;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.MusicActivity;
import com.music.player.volume.booster.euqalizer.free.ui.euqalizerr.dialog.DialogTipEqualizer;
import com.music.player.volume.booster.euqalizer.free.utils.EqualizerUtils;
import com.music.player.volume.booster.euqalizer.free.utils.customview.CustomSeekBarView;

import java.util.ArrayList;

/**
 * The equalizer page: five band bars with their levels, a chart of the levels, the presets and the
 * on/off switch. Every change is kept in the activity's LevelModel, saved as JSON under
 * MusicActivity.EQUALIZER_CUSTOM in "Pref", and then passed to FragmentEqualizer's listener.
 */
public class FragmentManagerEqualizer extends Fragment {
    /**
     * Band levels run from LEVEL_MIN to LEVEL_MAX millibels in LEVEL_STEP steps, one bar step
     * each, so a bar has BAR_MAX steps.
     */
    public static final short LEVEL_MIN = -1500;
    public static final short LEVEL_MAX = 1500;
    public static final int LEVEL_STEP = 100;
    public static final int BAR_MAX = (LEVEL_MAX - LEVEL_MIN) / LEVEL_STEP;
    private static final int BAND_COUNT = 5;

    @BindView(R.id.tv_50hz)
    TextView tvBand1;
    @BindView(R.id.tv_130hz)
    TextView tvBand2;
    @BindView(R.id.tv_320hz)
    TextView tvBand3;
    @BindView(R.id.tv_800hz)
    TextView tvBand4;
    @BindView(R.id.tv_2khz)
    TextView tvBand5;
    @BindView(R.id.tv_fre_band_1)
    TextView tvFrequency1;
    @BindView(R.id.tv_fre_band_2)
    TextView tvFrequency2;
    @BindView(R.id.tv_fre_band_3)
    TextView tvFrequency3;
    @BindView(R.id.tv_fre_band_4)
    TextView tvFrequency4;
    @BindView(R.id.tv_fre_band_5)
    TextView tvFrequency5;
    @BindView(R.id.tv_options)
    TextView tvOptions;
    @BindView(R.id.seekbar_50hz)
    CustomSeekBarView seekBarBand1;
    @BindView(R.id.seekbar_130hz)
    CustomSeekBarView seekBarBand2;
    @BindView(R.id.seekbar_320hz)
    CustomSeekBarView seekBarBand3;
    @BindView(R.id.seekbar_800hz)
    CustomSeekBarView seekBarBand4;
    @BindView(R.id.seekbar_2khz)
    CustomSeekBarView seekBarBand5;
    @BindView(R.id.sw_equalizer)
    Switch swEqualizer;
    @BindView(R.id.ll_coasting)
    LinearLayout llCoasting;
    /**
     * Kept in the layout but hidden; presets are picked through btn_options.
     */
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.chart_view)
    ChartView chartView;

    private CustomSeekBarView[] bars;
    /**
     * The value label of each band, in band order.
     */
    private TextView[] values;
    private LevelModel levelModel;
    private LineSet lineSet;

    public static FragmentManagerEqualizer newInstance() {

        Bundle args = new Bundle();

        FragmentManagerEqualizer fragment = new FragmentManagerEqualizer();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bar position (0..BAR_MAX) of a level in millibels, clamped and rounded to the nearest
     * step.
     */
    public static int levelToProgress(short level) {
        int clamped = Math.max(LEVEL_MIN, Math.min(LEVEL_MAX, level));
        return Math.round((clamped - LEVEL_MIN) / (float) LEVEL_STEP);
    }

    /**
     * The level in millibels of a bar position (0..BAR_MAX, clamped).
     */
    public static short progressToLevel(int progress) {
        int clamped = Math.max(0, Math.min(BAR_MAX, progress));
        return (short) (LEVEL_MIN + clamped * LEVEL_STEP);
    }

    /**
     * A level as shown under its band, in whole decibels with a sign when above zero: "+3 dB",
     * "0 dB", "-12 dB".
     */
    public static String formatLevel(short level) {
        int db = Math.round(level / 100f);
        return (db > 0 ? "+" : "") + db + " dB";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frmt_manager_equalizer, container, false);
        ButterKnife.bind(this, view);
        initViews();
        initControl();
        return view;
    }

    private void initViews() {
        bars = new CustomSeekBarView[]{seekBarBand1, seekBarBand2, seekBarBand3, seekBarBand4, seekBarBand5};
        values = new TextView[]{tvFrequency1, tvFrequency2, tvFrequency3, tvFrequency4, tvFrequency5};
        // The activity's model, so that the levels it sends to the service stay current.
        levelModel = ((MusicActivity) getActivity()).getLevelModel();

        float[] levels = new float[BAND_COUNT];
        for (int band = 0; band < BAND_COUNT; band++) {
            bars[band].setMax(BAR_MAX);
            bars[band].setProgress(levelToProgress(levelModel.getLevel(band)));
            values[band].setText(formatLevel(levelModel.getLevel(band)));
            levels[band] = levelModel.getLevel(band);
        }
        initChart(levels);
        showPresetName();
        showEnable();
    }

    /**
     * One line of the five levels, in millibels on a LEVEL_MIN..LEVEL_MAX axis, labelled by band.
     */
    private void initChart(float[] levels) {
        String[] labels = new String[]{
                getString(R.string.eq_band_50hz), getString(R.string.eq_band_130hz),
                getString(R.string.eq_band_320hz), getString(R.string.eq_band_800hz),
                getString(R.string.eq_band_2khz)};
        float density = getResources().getDisplayMetrics().density;
        lineSet = new LineSet(labels, levels);
        lineSet.setColor(ContextCompat.getColor(getContext(), R.color.colorYellow))
                .setThickness(2 * density)
                .setSmooth(true)
                .setDotsColor(ContextCompat.getColor(getContext(), R.color.colorWhite))
                .setDotsRadius(3 * density);
        Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        gridPaint.setAlpha(80);
        gridPaint.setStrokeWidth(density);
        chartView.addData(lineSet);
        chartView.setAxisBorderValues(LEVEL_MIN, LEVEL_MAX, LEVEL_STEP * 5)
                .setYLabels(AxisController.LabelPosition.NONE)
                .setXLabels(AxisController.LabelPosition.OUTSIDE)
                .setLabelsColor(ContextCompat.getColor(getContext(), R.color.colorWhite))
                .setFontSize((int) (11 * density))
                .setXAxis(false)
                .setYAxis(false)
                .setGrid(ChartView.GridType.HORIZONTAL, gridPaint);
        chartView.show();
    }

    private void initControl() {
        CustomSeekBarView.OnSeekBarChange onSeekBarChange = new CustomSeekBarView.OnSeekBarChange() {
            @Override
            public void onProgressChanged(CustomSeekBarView view, int progress) {
                for (int band = 0; band < BAND_COUNT; band++) {
                    if (bars[band] == view) {
                        levelModel.setLevel(band, progressToLevel(progress));
                        values[band].setText(formatLevel(levelModel.getLevel(band)));
                    }
                }
                updateChart();
                showPresetName();
                saveAndApply();
            }
        };
        for (CustomSeekBarView bar : bars) {
            bar.setOnSeekBarChangeListener(onSeekBarChange);
        }
    }

    private void updateChart() {
        float[] levels = new float[BAND_COUNT];
        for (int band = 0; band < BAND_COUNT; band++) {
            levels[band] = levelModel.getLevel(band);
        }
        chartView.updateValues(0, levels);
        // Before the chart's first draw this only logs; the first draw uses the updated values.
        chartView.notifyDataUpdate();
    }

    /**
     * Names the preset whose levels equal the current ones, or "Custom".
     */
    private void showPresetName() {
        for (EqualizerUtils preset : EqualizerUtils.getListEqualizer()) {
            boolean same = true;
            for (int band = 0; band < BAND_COUNT; band++) {
                if (preset.getLevel(band) != levelModel.getLevel(band)) {
                    same = false;
                    break;
                }
            }
            if (same) {
                tvOptions.setText(preset.getName());
                return;
            }
        }
        tvOptions.setText(R.string.eq_custom);
    }

    /**
     * Shows the enable flag: the switch, the bars taking input or not, the overlay over them and a
     * dimmed chart while off.
     */
    private void showEnable() {
        boolean enable = levelModel.isEnable();
        swEqualizer.setChecked(enable);
        for (CustomSeekBarView bar : bars) {
            bar.setEnabled(enable);
        }
        llCoasting.setVisibility(enable ? View.GONE : View.VISIBLE);
        chartView.setAlpha(enable ? 1f : 0.4f);
    }

    /**
     * Saves the model where MusicActivity reads it at the next start, then hands the levels to
     * the listener (PlaySongService while it runs), which reads the saved enable flag.
     */
    private void saveAndApply() {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("Pref", 0).edit();
        editor.putString(MusicActivity.EQUALIZER_CUSTOM, Application.getGson().toJson(levelModel)).apply();
        if (FragmentEqualizer.onChangeEqualizer != null) {
            FragmentEqualizer.onChangeEqualizer.changeEqualizer(levelModel.getLevel(0), levelModel.getLevel(1),
                    levelModel.getLevel(2), levelModel.getLevel(3), levelModel.getLevel(4));
        }
    }

    private void setEnable(boolean enable) {
        levelModel.setEnable(enable);
        showEnable();
        saveAndApply();
    }

    /**
     * Sets all five bands to the preset and switches the equalizer on, so that the choice is heard.
     */
    private void applyPreset(EqualizerUtils preset) {
        for (int band = 0; band < BAND_COUNT; band++) {
            levelModel.setLevel(band, preset.getLevel(band));
            bars[band].setProgress(levelToProgress(preset.getLevel(band)));
            values[band].setText(formatLevel(preset.getLevel(band)));
        }
        updateChart();
        tvOptions.setText(preset.getName());
        levelModel.setEnable(true);
        showEnable();
        saveAndApply();
    }

    /**
     * The overlay only shows while the equalizer is off; a tap on it turns it on.
     */
    @OnClick(R.id.ll_coasting)
    void onClickCoasting() {
        if (!levelModel.isEnable()) {
            setEnable(true);
        }
    }

    @OnClick(R.id.iv_switch)
    void onSwitch() {
        setEnable(!levelModel.isEnable());
    }

    @OnClick(R.id.btn_options)
    void onOptions() {
        final ArrayList<EqualizerUtils> presets = EqualizerUtils.getListEqualizer();
        final DialogTipEqualizer dialog = new DialogTipEqualizer(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setData(presets).setOnItemSelect(new DialogTipEqualizer.OnSelectItems() {
            @Override
            public void onSelectItems(int position) {
                applyPreset(presets.get(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
