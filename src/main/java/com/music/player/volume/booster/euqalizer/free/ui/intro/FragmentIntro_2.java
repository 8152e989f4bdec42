/*
 * Second intro page: it inflates frmt_intro_tw as its whole view and keeps no state or behavior of
 * its own.
 */
package com.music.player.volume.booster.euqalizer.free.ui.intro;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.music.player.volume.booster.euqalizer.free.R;

public class FragmentIntro_2 extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; container still supplies the root's layout parameters.
        View view = inflater.inflate(R.layout.frmt_intro_tw,container,false);
        return view;
    }
}
