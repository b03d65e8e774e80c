/*
 * Builds the home list. The view sets up a RecyclerView with StoryListAdapter and a search box
 * whose every change runs the adapter's filter, then reads the server address and starts
 * LoadUsersTask. The task shows the spinner and fetches the following list with the stored login's
 * session id on a worker thread. It marks favourites there, and on the main thread hands the list
 * to the adapter.
 */
package app.lorbelix;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.StoryItem;
import app.media.StoryListAdapter;
import app.stories.StoryLoader;

import com.TS.StatusSaverforWhatsapp.LorbeLix.R;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.Models.Logins;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.InstaStories.database.LoginsDatabase;

import java.util.ArrayList;

import data.StoriesPrefs;

/**
 * The home tab: the signed-in user's followed users with stories, with a search box over them.
 * A stored favourite id marks its user as favourite.
 */
public class StoriesFragment extends Fragment {
    public StoryListAdapter adapter;
    public RecyclerView storiesRecycler;
    public EditText searchText;
    public ProgressBar loadingView;
    public LinearLayout noStoriesLayout;

    public StoriesFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stories, container, false);
        storiesRecycler = rootView.findViewById(R.id.stories_rv);
        searchText = rootView.findViewById(R.id.et_search);
        loadingView = rootView.findViewById(R.id.loading_stories);
        noStoriesLayout = rootView.findViewById(R.id.no_stories);
        adapter = new StoryListAdapter(getActivity());
        storiesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        storiesRecycler.setAdapter(adapter);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke with the whole current text, not just the changed part.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Must come before the task, since fetchFollowing builds its URL from the address setUp
        // stores.
        StoryLoader.setUp(getContext());
        new LoadUsersTask().execute();
        return rootView;
    }

    /**
     * Fetches the followed users off the main thread; an empty list, or a failed fetch, shows the
     * no-stories layout.
     */
    public final class LoadUsersTask extends AsyncTask<Void, Void, ArrayList<StoryItem>> {
        /**
         * Both fields are read when the task is constructed on the main thread, before
         * doInBackground starts.
         */
        public final LoginsDatabase database = LoginsDatabase.build(getContext());
        public final ArrayList<String> favouriteIds = StoriesPrefs.getFavouriteIds(getActivity());

        @Override
        public final void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public final ArrayList<StoryItem> doInBackground(Void... voids) {
            ArrayList<StoryItem> users = new ArrayList<>();
            try {
                // No stored login, a network error or a bad answer all land in the catch and leave
                // users empty, which then shows the no-stories layout.
                Logins login = database.getLogin();
                users.addAll(StoryLoader.fetchFollowing(login.sessionId));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally, so the database is released on success and failure alike.
                database.close();
            }
            for (StoryItem user : users) {
                // A null id list marks nobody as favourite; ids are matched by string equality
                // through contains.
                user.isFavourite = favouriteIds != null && favouriteIds.contains(user.userId);
            }
            return users;
        }

        @Override
        public final void onPostExecute(ArrayList<StoryItem> users) {
            loadingView.setVisibility(View.GONE);
            noStoriesLayout.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.allStories = users;
            // items gets its own copy, so later changes to items leave allStories as the full
            // list.
            adapter.items = new ArrayList<Object>(users);
            adapter.notifyDataSetChanged();
        }
    }
}
