/*
 * Routes taps on GbStatusFragment's gallery grid. When any item is already selected, a tap goes to
 * GbStatusFragment.startSelection. Otherwise a tap opens a video player for names containing .mp4
 * and an image pager for everything else. Every long press goes to startSelection, which is how
 * multi-select begins.
 */
package app.gallery;

import android.content.Intent;
import android.util.Log;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ImagesGalleryActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.VideoGalleryActivity;

import app.gallery.adapter.GalleryAdapter;
import app.media2.AppPrefs;
import app.media2.MediaFile;

public final class GalleryItemClickListener implements GalleryAdapter.GallerySelectionListener{
    public final GbStatusFragment gbFragment;
    public GalleryItemClickListener(GbStatusFragment gbFragment){
        this.gbFragment = gbFragment;
    }
    @Override
    public void onItemClick(int position) {
        MediaFile mediaFile = gbFragment.items.get(position);
        if (gbFragment.selectionController.getSelectedCount() > 0) {
            GbStatusFragment.startSelection(gbFragment, position);
        } else {
            // The test uses contains rather than endsWith, so a name like clip.mp4.jpg is also
            // routed to the video player.
            if (mediaFile.name.contains(".mp4")) {
                Log.d("TAG", "onItemClick:Video ");
                Intent intent = new Intent(gbFragment.getContext(), VideoGalleryActivity.class);
                intent.putExtra("save_video", mediaFile.file.getAbsolutePath());
                 gbFragment.startActivity(intent);
            } else {
                Log.d("TAG", "onItemClick:Image ");
                Intent intent = new Intent(gbFragment.getContext(), ImagesGalleryActivity.class);
                intent.putExtra("saveExtra", "GBSave");
                // The pager gets only an index into items. That index matches the list that is
                // published to AppPrefs just below.
                intent.putExtra("StringPos", position);
                // The viewer pages AppPrefs.mediaFiles, which the video tabs also publish.
                AppPrefs.mediaFiles = gbFragment.items;
                gbFragment.startActivity(intent);
            }
        }
    }

    @Override
    public void onItemLongClick(int position) {
        GbStatusFragment.startSelection(gbFragment, position);
    }
}
