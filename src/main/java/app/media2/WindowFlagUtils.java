/*
 * Makes the activity's window draw its own system bar backgrounds and turns off the translucent
 * status bar, so the status bar color set on the window is shown.
 */
package app.media2;

import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

public final class WindowFlagUtils {
    public static void applyFullscreenWindowFlags(FragmentActivity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        );
    }
}
