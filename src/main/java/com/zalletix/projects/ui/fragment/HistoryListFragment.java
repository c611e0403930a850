/*
 * Shows the saved search history under a search box, using the same layout as the suggestion list.
 * Tapping an entry fills the shared EditText and re-records it through SearchHistory.addRecord
 * before firing the ActionCallback. The clear row empties the list on screen and wipes all stored
 * history. hideHistory only hides the list and leaves storage untouched.
 */
package com.zalletix.projects.ui.fragment;

import android.annotation.SuppressLint;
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

import java.util.ArrayList;
import java.util.List;

public class HistoryListFragment extends Fragment implements View.OnClickListener {

    private ListView listView;
    private List<String> items = new ArrayList<>();
    private View rootView;
    private EditText searchInput;
    private RelativeLayout cancelLayout;
    private TextView historyHint;
    private SearchHistoryAdapter adapter;
    private boolean plainText;
    private ActionCallback callback;

    /**
     * Used by the system when it recreates the fragment: the list is then empty, and the activity
     * adds a new fragment with the stored history. Use the four-argument constructor.
     */
    public HistoryListFragment() {

    }

    @SuppressLint("ValidFragment")
    public HistoryListFragment(List<String> items, boolean plainText , EditText searchInput , ActionCallback callback) {
        this.items = items;
        this.plainText = plainText;
        this.searchInput = searchInput;
        this.callback = callback;
    }

    //构建fragment视图
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fuzzy_list, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {

        cancelLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cancel);
        historyHint = (TextView) rootView.findViewById(R.id.tv_hissearch);
        listView = (ListView) rootView.findViewById(R.id.edit_list_view);

        // The listener is set even when the row is hidden, so it works if the row is shown again.
        cancelLayout.setOnClickListener(this);

        // The hint and clear row are hidden only for an empty list; otherwise they keep the
        // visibility set in the layout.
        if (items.isEmpty()) {
            cancelLayout.setVisibility(View.GONE);
            historyHint.setVisibility(View.GONE);
        }

        // getActivity() supplies the context, which is valid here because onCreateView runs only
        // once the fragment is attached.
        adapter = new SearchHistoryAdapter(items,getActivity(), plainText);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchInput.setText(items.get(position));
                searchInput.setSelection(searchInput.getText().length());
                // The record goes through addRecord rather than the timestamp-keyed put the
                // suggestion list uses.
                SearchHistory.addRecord(items.get(position));
                callback.onAction();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the clear row is handled; clicks from other views fall through and do nothing.
        switch (v.getId()) {
            case R.id.rl_cancel:
                // A null adapter empties the visible list, while the items field itself keeps its
                // strings.
                listView.setAdapter(null);
                cancelLayout.setVisibility(View.GONE);
                historyHint.setVisibility(View.GONE);
                // Clears the stored history too, unlike hideHistory below.
                SearchHistory.clear();
                break;

        }
    }

    /**
     * Reads listView, so call this only after onCreateView has run, or it throws a
     * NullPointerException.
     */
    public void hideHistory(){
            listView.setAdapter(null);
            cancelLayout.setVisibility(View.GONE);
            historyHint.setVisibility(View.GONE);
    }
}
