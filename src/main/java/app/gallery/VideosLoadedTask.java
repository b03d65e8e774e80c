/*
 * Runs on the handler after WappVideosFragment has filled items. It builds a fresh VideoAdapter
 * and layout manager each time, so the grid shows the current list. The tap listener reads
 * fragment.adapter and fragment.items at tap time, and its positions index items; selection
 * changes go through WappVideosFragment.selectItem().
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.adapter.VideoAdapter;
import app.media2.MediaFile;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.BigScreenVideosActivity;

/**
 * Posted after the statuses folder was listed: builds the three-column video grid over items and
 * wires tap and long-press. An empty list shows the "open WhatsApp" helper instead.
 */
public final class VideosLoadedTask implements Runnable {
    public final WappVideosFragment fragment;

    public VideosLoadedTask(WappVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.adapter = new VideoAdapter(fragment.items);
        fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
        fragment.recyclerView.setAdapter(fragment.adapter);
        if (fragment.items.size() > 0) {
            fragment.helperCard.setVisibility(View.GONE);
        } else {
            // Runs the helper task inline rather than posting it, because this code already runs
            // from the handler.
            new ShowOpenWhatsAppTask(fragment).run();
        }
        fragment.adapter.selectionListener = new VideoAdapter.VideoSelectionListener() {
            @Override
            public void onItemClick(int position) {
                // While anything is selected a tap toggles selection; otherwise it opens the player.
                if (fragment.adapter.getSelectedCount() > 0) {
                    WappVideosFragment.selectItem(fragment, position);
                    return;
                }
                MediaFile mediaFile = fragment.items.get(position);
                Intent intent = new Intent(fragment.getActivity(), BigScreenVideosActivity.class);
                intent.putExtra("StringIneedVideo", mediaFile.url);
                // WVID makes RepostOrInstagramClickListener share to com.whatsapp, and that branch
                // does not first check that the package is installed.
                intent.putExtra("isFromVid", "WVID");
                fragment.startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
                WappVideosFragment.selectItem(fragment, position);
            }
        };
    }
}
