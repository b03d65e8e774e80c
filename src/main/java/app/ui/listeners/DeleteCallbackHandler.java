package app.ui.listeners;

import android.database.Cursor;

import app.data.AppConstants;
import app.encoding.PayloadEncoding;
import app.store.EventStore;
import app.sync.SyncGuard;
import app.upload.UploadScheduler;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.MyViideoPlayerActivity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Serves three callers, each casting target differently: MyViideoPlayerActivity for the dialog, a
 * Map of Long to Set for the cursor function, and UploadScheduler for the critical section.
 */
public final class DeleteCallbackHandler implements com.varunjohn1990.iosdialogs4android.a_2.a_3, SyncGuard.CriticalSection, EventStore.CursorFunction {
    public final Object target;

    public DeleteCallbackHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void a(com.varunjohn1990.iosdialogs4android.a_2 dialog) {
        MyViideoPlayerActivity myViideoPlayerActivity = (MyViideoPlayerActivity) this.target;
        int requestCode = MyViideoPlayerActivity.REQUEST_CODE;
        com.varunjohn1990.iosdialogs4android.a_2.a();
        // Both steps share one try, so if the storage removal throws, the file is not deleted. The
        // activity finishes either way.
        try {
            myViideoPlayerActivity.storage.remove(AppConstants.currentItem);
            myViideoPlayerActivity.deleteVideoFile(AppConstants.fileUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        myViideoPlayerActivity.finish();
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        // Groups the key/value rows by the id in the first column
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            Set set = (Set) ((Map) this.target).get(Long.valueOf(key));
            // Rows with the same id in column 0 share one set. The cursor is not closed here.
            if (set == null) {
                set = new HashSet();
                ((Map) this.target).put(Long.valueOf(key), set);
            }
            set.add(new EventStore.KeyValue(cursor.getString(1), cursor.getString(2)));
        }
        // Always returns null; the grouped rows are delivered only through the target map.
        return null;
    }

    @Override
    public final Object flush() {
        ((UploadScheduler) this.target).metricsStore.reset();
        return null;
    }
}
