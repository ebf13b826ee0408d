/*
 * Renders a view or an activity's window off screen into a bitmap 1080 pixels wide, writes it as a
 * numbered PNG and prints a line naming the screen. Both public overloads call one private save,
 * and they differ only in how the height is measured.
 */
package com.cm.walkmoney;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowLooper;

/** Saves what a screen shows as a PNG under target/screens and prints which screen it is. */
public final class Screens {
    /**
     * This count is shared by every call in the run, so the files are numbered in the order they
     * were saved.
     */
    private static int count;

    private Screens() {
    }

    public static void save(Activity activity, String name) {
        // EXACTLY makes the window fill the full height of 1920 pixels.
        save(activity.getWindow().getDecorView(), name, activity.getClass().getName(), View.MeasureSpec.EXACTLY);
    }

    public static void save(View root, String name, String what) {
        // AT_MOST lets a view take only the height its content needs, up to 1920.
        save(root, name, what, View.MeasureSpec.AT_MOST);
    }

    private static void save(View root, String name, String what, int heightMode) {
        // Idling first runs any work still posted on the main looper, so the drawing shows its
        // settled state.
        ShadowLooper.idleMainLooper();
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, heightMode));
        // The height is at least 1, because a bitmap cannot be zero pixels tall.
        root.layout(0, 0, w, Math.max(1, root.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("screens"); // surefire runs in target/
        dir.mkdirs();
        // The third save, named "walk", is written as 03-walk.png; past 99 the number grows to
        // three digits.
        File file = new File(dir, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screen: " + name + " (" + what + ") -> target/screens/" + file.getName());
    }
}
