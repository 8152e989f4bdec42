/*
 * Rate-app dialog that animates its main layout and hand image in, then zooms in the five star
 * images one after another. It reports the outcome to an onResult callback: true when the star row
 * is tapped, false when the back key closes it.
 */
package com.music.player.volume.booster.euqalizer.free.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.music.player.volume.booster.euqalizer.free.R;

public class DialogShowRateApp extends Dialog {
    @BindView(R.id.imv_hand)
    ImageView imHand;

    @BindView(R.id.star_1)
    ImageView imStar1;
    @BindView(R.id.star_2)
    ImageView imStar2;
    @BindView(R.id.star_3)
    ImageView imStar3;
    @BindView(R.id.star_4)
    ImageView imStar4;
    @BindView(R.id.star_5)
    ImageView imStar5;
    @BindView(R.id.loMain)
    View loMain;


    /**
     * click and onBackPressed call this without a null check, so the constructor must receive a
     * non-null listener.
     */
    public onResult onResult;

    public DialogShowRateApp(@NonNull Context context, int themeResId, onResult onResult) {
        super(context, themeResId);
        this.onResult = onResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_rate_app);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Animation loMainAnim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_2);
        loMain.setAnimation(loMainAnim);

        Animation imhandAnim = AnimationUtils.loadAnimation(getContext(), R.anim.transition_left_to_right);
        imHand.setAnimation(imhandAnim);

        // Each star gets its own Animation instance so the staggered starts do not share one
        // timing state.
        final Animation star1Anim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_3);
        final Animation star2Anim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_3);
        final Animation star3Anim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_3);
        final Animation star4Anim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_3);
        final Animation star5Anim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_3);


        // Handler() binds to the looper of the calling thread, here the UI thread running
        // onCreate, so the delayed runnables touch views on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imStar1.setAnimation(star1Anim);
            }
        }, 100);
        Handler handler2 = new Handler();
        // Delays of 100, 400, 500, 600 and 700 ms stagger the stars. From the second callback on,
        // each one starts the next star's animation and shows the previous star. For example, at
        // 400 ms star 2 starts animating while star 1 becomes visible.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                imStar2.setAnimation(star2Anim);
                imStar1.setVisibility(View.VISIBLE);
            }
        }, 400);
        Handler handler3 = new Handler();
        handler3.postDelayed(new Runnable() {
            @Override
            public void run() {
                imStar3.setAnimation(star3Anim);
                imStar2.setVisibility(View.VISIBLE);
            }
        }, 500);
        Handler handler4 = new Handler();
        handler4.postDelayed(new Runnable() {
            @Override
            public void run() {
                imStar4.setAnimation(star4Anim);
                imStar3.setVisibility(View.VISIBLE);
            }
        }, 600);
        Handler handler5 = new Handler();
        handler5.postDelayed(new Runnable() {
            @Override
            public void run() {
                imStar5.setAnimation(star5Anim);
                imStar4.setVisibility(View.VISIBLE);
            }
        }, 700);
    }

    @OnClick(R.id.ll_list_star)
    void click() {
        // The dialog closes before the listener receives true, so the listener runs with the
        // dialog already dismissed.
        dismiss();
        onResult.dimiss(true);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels the dialog when it is cancelable, and then the listener
        // receives false.
        super.onBackPressed();
        onResult.dimiss(false);
    }

    public interface onResult {
        void dimiss(boolean check);
    }
}
