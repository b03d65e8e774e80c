/*
 * Shows the rows of DownloadsDatabase in a vertical list, read again on every onResume() so that
 * items saved on other screens appear when the tab is shown again. onCreateView binds the views
 * and sets the layout manager once. onResume() then replaces items and the MediaAdapter each time
 * and switches the no_downloads layout for an empty result.
 */
package app.lorbelix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaAdapter;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;

import data.MediaItem;
import database.DownloadsDatabase;

import java.util.ArrayList;

/**
 * The download tab: the saved stories of downloads_table, read again each time the tab shows.
 */
public class DownloadFragment extends Fragment {
    public MediaAdapter adapter;
    public RecyclerView downloadsRecycler;
    public LinearLayout noDownloadsLayout;
    public ArrayList<MediaItem> items;

    public DownloadFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_download, container, false);
        downloadsRecycler = rootView.findViewById(R.id.downloads_rv);
        noDownloadsLayout = rootView.findViewById(R.id.no_downloads);
        downloadsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new database helper is opened, read and closed on the main thread on every resume, and
        // getItems() completes before close() is called.
        DownloadsDatabase database = new DownloadsDatabase(getContext());
        database.open();
        items = database.getItems();
        database.close();
        // A new adapter is built on every resume rather than updating the old one, so its view
        // state is not kept between visits.
        adapter = new MediaAdapter(getActivity(), items);
        downloadsRecycler.setAdapter(adapter);
        // An empty result shows the no_downloads layout, while the empty recycler stays in place
        // because its own visibility is never changed.
        noDownloadsLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
