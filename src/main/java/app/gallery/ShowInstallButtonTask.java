/*
 * Turns the video fragment's helper card into an install prompt. For type 0 the target must be a
 * VideoGridSetupTask, or the cast fails.
 */
package app.gallery;

import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

/**
 * taskType 0 shows the helper card with a BusinessAppInstallClickListener on its button. Any other
 * value does nothing.
 */
public final class ShowInstallButtonTask implements Runnable {
    public final Object target;
    public final int taskType;

    @Override
    public final void run() {
        switch (taskType) {
        case 0:
            VideoGridSetupTask task = (VideoGridSetupTask) target;
            task.fragment.helperCard.setVisibility(View.VISIBLE);
            Button openWhatsAppButton = task.fragment.helperCard.findViewById(R.id.open_whats_app);
            // setOnClickListener replaces any earlier listener, so running the task again leaves a
            // single install listener.
            openWhatsAppButton.setOnClickListener(new BusinessAppInstallClickListener(task));
            break;
        }
    }

    public ShowInstallButtonTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }
}
