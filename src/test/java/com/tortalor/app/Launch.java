/*
 * Launches the activity the manifest declares as launcher on a 411 by 891 dp xhdpi screen, prints
 * every visible text of its window in tree order and saves the drawn window as a PNG. The optional
 * open_tab system property is passed on as the open_tab extra of the launch intent and also names
 * the output file.
 */
package com.tortalor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way Android does, with Robolectric as the host: the launcher activity from
 * the manifest is brought to resumed, the visible text of its window is printed and a PNG of it is
 * saved as target/launch-&lt;tab&gt;.png. Not part of the test suite; run it with
 * {@code mvn -B test -Dtest=Launch} (add {@code -Dopen_tab=schedule|dashboard|me} for another tab).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher component is read from the manifest through the package manager, so this
        // follows whichever activity is declared as launcher rather than a fixed class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String tab = System.getProperty("open_tab");
        if (tab != null) intent.putExtra("open_tab", tab);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume and makes it visible, so the
        // window has a laid-out size for the drawing below.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();

        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + type.getSimpleName() + (tab != null ? " (open_tab=" + tab + ")" : "") + " shows:");
        System.out.println(text);

        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode makes drawing
        // produce real pixels, and at xhdpi each dp is two pixels, so the configured 411 dp width
        // is 822 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Without open_tab the file is named launch-start.png; the path is relative to the working
        // directory.
        File png = new File("target/launch-" + (tab != null ? tab : "start") + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE (INVISIBLE or GONE) is skipped
     * together with all its children, and empty texts are left out, so the output lists only what
     * is on screen, one text per line.
     */
    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence s = ((TextView) view).getText();
            if (s != null && s.length() > 0) out.append(s).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), out);
        }
    }
}
