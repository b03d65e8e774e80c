/*
 * A Runnable that shows a VideoStatusFragment's helper card and wires its open_whats_app button to
 * an InstallButtonListener wrapping an AdapterSetupTask for the same fragment. When taskType is 0,
 * target must be a VideoStatusFragment or the cast throws. Because it touches views, it must run
 * on the main thread.
 */
package app.gallery;

import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

/**
 * taskType 0 shows a VideoStatusFragment's helper card with an open-app button. Any other value
 * does nothing.
 */
public final class ShowBusinessVideosHelperTask implements Runnable {
    public final Object target;
    public final int taskType;

    @Override
    public final void run() {
        switch (taskType) {
        case 0:
            VideoStatusFragment frag = (VideoStatusFragment) target;
            frag.helperCard.setVisibility(View.VISIBLE);
            Button openWhatsAppButton = frag.helperCard.findViewById(R.id.open_whats_app);
            openWhatsAppButton.setOnClickListener(new InstallButtonListener(new AdapterSetupTask(frag)));
            break;
        }
    }

    public ShowBusinessVideosHelperTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }
}
