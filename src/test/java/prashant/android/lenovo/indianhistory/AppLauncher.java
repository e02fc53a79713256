/*
 * Scripts the app under Robolectric. run keeps one activity and a screen counter n across all
 * words, so each word acts on what the earlier ones left. For every word it asks showingDialogs
 * for the windows on screen, acts on the topmost one that fits, and drains the main looper. It
 * then prints collectTexts of the new top window and draws that window to a PNG.
 */
package prashant.android.lenovo.indianhistory;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the real MainActivity and plays the words of -Dtaps="..." on it. A view id's
 * name clicks that view in the topmost window that holds it, "back" presses back on the topmost
 * window and "wait" lets two seconds pass. After each word it prints the texts of the topmost
 * window and saves it as target/screen-n.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws IOException {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int n = 0;
        // With no taps property the split yields one empty word, which the check below skips, so
        // nothing is printed or saved.
        for (String word : System.getProperty("taps", "").trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            // Taken before acting, so back and clicks aim at the windows that were showing when
            // the word was read.
            List<Dialog> dialogs = showingDialogs();
            if (word.equals("wait")) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            } else if (word.equals("back")) {
                if (dialogs.isEmpty()) {
                    activity.onBackPressed();
                } else {
                    dialogs.get(dialogs.size() - 1).onBackPressed();
                }
            } else {
                int id = activity.getResources().getIdentifier(word, "id", activity.getPackageName());
                View view = null;
                // Searches from the topmost dialog down and only then the activity, so an id found
                // in several windows hits the one on top.
                for (int d = dialogs.size() - 1; view == null && d >= 0; d--) {
                    view = dialogs.get(d).findViewById(id);
                }
                if (view == null) {
                    view = activity.findViewById(id);
                }
                if (view == null) {
                    System.out.println(word + ": no such view here");
                    continue;
                }
                view.performClick();
            }
            // Runs work already due on the main thread, such as fragment transactions and dismiss
            // callbacks, without moving the clock; delayed posts need a wait word.
            shadowOf(getMainLooper()).idle();

            // Read again because the word may have opened or closed a dialog.
            dialogs = showingDialogs();
            View top = dialogs.isEmpty() ? activity.getWindow().getDecorView()
                    : dialogs.get(dialogs.size() - 1).getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(top, texts);
            System.out.println(word + ": " + String.join(" | ", texts));
            Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
            top.draw(new Canvas(bitmap));
            // n grows before use, so files start at screen-1, and a word that found no view uses
            // up no number.
            try (OutputStream out = new FileOutputStream("target/screen-" + ++n + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The dialogs now showing, oldest first: the last one is the topmost window. */
    private static List<Dialog> showingDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        // The shown list can still hold dismissed dialogs, so only those still showing count.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE hides its whole subtree, and an empty
     * TextView, a button included, adds nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                collectTexts(((ViewGroup) view).getChildAt(c), texts);
            }
        }
    }
}
