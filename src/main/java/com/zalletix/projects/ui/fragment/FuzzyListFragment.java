/*
 * Shows a list of matching strings under a search box, all taken from the list passed in. Tapping
 * a row copies its text into the shared EditText and stores it in SearchHistory as the newest
 * record, keyed by the current time. Any older record with the same text is removed first. The
 * cursor then moves to the end of the text and the ActionCallback is fired. The history hint and
 * clear row in the shared layout stay hidden.
 */
package com.zalletix.projects.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;
import com.zalletix.projects.callback.ActionCallback;
import com.zalletix.projects.ui.adapter.SearchHistoryAdapter;
import com.zalletix.projects.util.SearchHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FuzzyListFragment extends Fragment {

    private ListView listView;
    private List<String> items = new ArrayList<>();
    private Context context;
    private EditText searchInput;
    private RelativeLayout cancelLayout;
    private SearchHistoryAdapter adapter;
    private TextView historyHint;
    /**
     * Keys come out as 14 fixed-width digits, most significant field first, so comparing two keys
     * as strings orders them by time to the second.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private boolean plainText;
    /**
     * Set to the current history's entry set on each click and only read inside the click
     * listener.
     */
    private Set<? extends Map.Entry<String, ?>> historyEntries;
    private ActionCallback callback;

    /**
     * Used by the system when it recreates the fragment: the list is then empty, so no row needs
     * the context, searchInput or callback, which stay null. Only the five-argument constructor
     * gives a working view.
     */
    public FuzzyListFragment() {

    }

    @SuppressLint("ValidFragment")
    public FuzzyListFragment(Context context, List<String> items, boolean plainText, EditText searchInput, ActionCallback callback) {
        this.items = items;
        this.context = context;
        this.plainText = plainText;
        this.searchInput = searchInput;
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fuzzy_list, container, false);
        listView = (ListView) view.findViewById(R.id.edit_list_view);
        cancelLayout = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        historyHint = (TextView) view.findViewById(R.id.tv_hissearch);

        // This view lists matches rather than saved history, so the hint and the clear-history row
        // are always hidden here.
        historyHint.setVisibility(View.GONE);
        cancelLayout.setVisibility(View.GONE);
        listView.setDividerHeight(0);
        // Unlike the history list, this adapter also gets the search field, which may be null when
        // the no-argument constructor was used.
        adapter = new SearchHistoryAdapter(items, context, plainText, searchInput);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into items, so that list must not change between
                // showing a row and tapping it.
                searchInput.setText(items.get(position));
                Map<String, ?> map = SearchHistory.getAll();
                historyEntries = map.entrySet();
                // drop older records holding the same text before storing it again
                for (Map.Entry entry : historyEntries) {
                    // The text is read back from the field just set, so it equals
                    // items.get(position). Entries whose value is not an equal String never match.
                    if (searchInput.getText().toString().equals(entry.getValue())) {
                        SearchHistory.remove((String) entry.getKey());
                    }
                }
                // A fresh timestamp key makes this record the newest, replacing the ones removed
                // above.
                SearchHistory.put(dateFormat.format(new Date()), searchInput.getText().toString());
                searchInput.setSelection(searchInput.getText().length());
                // Runs last, after the field holds the chosen text and the history is saved.
                callback.onAction();

            }
        });
        return view;
    }
}
