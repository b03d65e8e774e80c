package app.gallery;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import prefs.StringListPrefsWriter;

/**
 * taskType 0 shows a VideoStatusFragment's helper card with an open-app button. Any other value
 * saves a StringListPrefsWriter's items as one string.
 */
public final class InstallButtonOrPrefsTask implements Runnable {
    public final Object target;
    public final int taskType;

    @Override
    public final void run() {
        switch (taskType) {
        case 0:
            VideoStatusFragment frag = (VideoStatusFragment) target;
            frag.helperCard.setVisibility(View.VISIBLE);
            Button openWhatsAppButton = frag.helperCard.findViewById(R.id.open_whats_app);
            openWhatsAppButton.setOnClickListener(new VideoOpenWhatsAppClickListener(frag));
            break;
        default:
            StringListPrefsWriter writer = (StringListPrefsWriter) target;
            // Holding the list's lock keeps code that synchronizes on it from changing it
            // mid-write.
            synchronized (writer.items) {
                SharedPreferences.Editor editor = writer.prefs.edit();
                String key = writer.key;
                // Every value is followed by the separator, including the last: ["a","b"] with ","
                // is stored as "a,b,".
                StringBuilder builder = new StringBuilder();
                for (String value : writer.items) {
                    builder.append(value);
                    builder.append(writer.separator);
                }
                // commit() writes synchronously on whatever thread runs this task.
                editor.putString(key, builder.toString()).commit();
            }
            break;
        }
    }

    public InstallButtonOrPrefsTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }
}
