/*
 * Checks that TextDrawable's intrinsic size follows its text, text size and typeface, and that
 * drawing it paints pixels. NATIVE graphics mode has Robolectric measure and rasterise text with
 * real fonts, so width differences and the pixel scan mean something.
 */
package com.garbera.polymer.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDrawableTest {

    @Test
    public void drawsItsTextAndItsSizeFollowsTextSizeAndTypeface() {
        TextDrawable drawable = new TextDrawable(RuntimeEnvironment.getApplication());
        drawable.setText("polymer");
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        assertTrue(width > 0 && height > 0);

        drawable.setText("polymer polymer");
        assertTrue(drawable.getIntrinsicWidth() > width);
        // Longer text widens the drawable, but the height depends only on the font's metrics, so
        // it stays the same.
        assertEquals(height, drawable.getIntrinsicHeight());

        // The size is given in raw pixels, so the result does not depend on screen density.
        drawable.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        assertTrue(drawable.getIntrinsicHeight() > height);
        int sansWidth = drawable.getIntrinsicWidth();
        drawable.setTypeface(Typeface.MONOSPACE);
        // Monospace and the default face give this string different widths.
        assertNotEquals(sansWidth, drawable.getIntrinsicWidth());

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        boolean drawn = false;
        // A new ARGB_8888 bitmap starts fully transparent, so any pixel with alpha above zero came
        // from draw. The loops stop at the first one.
        for (int x = 0; x < bitmap.getWidth() && !drawn; x++) {
            for (int y = 0; y < bitmap.getHeight() && !drawn; y++) {
                drawn = Color.alpha(bitmap.getPixel(x, y)) > 0;
            }
        }
        assertTrue(drawn);
    }
}
