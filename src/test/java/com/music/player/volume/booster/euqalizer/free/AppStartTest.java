/*
 * Starts the app through AppTest.startApp, from the launcher activity through the splash timer and
 * into MainActivity, then checks the first screen. The pager must be on page 1, the booster icon
 * tinted yellow, and the toolbar titled with the app name. It then draws the window's decor view
 * into a bitmap and writes it as a PNG. The class runs in Robolectric's native graphics mode,
 * which makes draw fill the bitmap with rendered pixels.
 */
package com.music.player.volume.booster.euqalizer.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.music.player.volume.booster.euqalizer.free.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * Starts the app as Android does (README: "Start the app"): prints the activity in front and
 * writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void splashOpensMainOnTheBoosterPage() throws Exception {
        MainActivity main = startApp();
        // Lets work posted after MainActivity starts run before anything is checked.
        idle(1000);
        System.out.println("In front: " + main.getClass().getName());

        assertEquals(1, main.viewPager.getCurrentItem());
        int yellow = main.getResources().getColor(R.color.colorYellow);
        assertEquals(new PorterDuffColorFilter(yellow, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) main.findViewById(R.id.iv_main_booster)).getColorFilter());
        assertEquals(main.getString(R.string.app_name),
                ((Toolbar) main.findViewById(R.id.tool_bar)).getTitle().toString());

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Pixels the decor view leaves transparent come out black in the PNG rather than clear.
        bitmap.eraseColor(Color.BLACK);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
