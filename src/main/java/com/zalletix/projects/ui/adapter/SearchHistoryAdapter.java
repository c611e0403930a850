/*
 * Shows search history strings in one of two modes fixed at construction: as plain text, or with
 * the current query from a search box colored inside each entry. Only the four-argument
 * constructor stores that search box, and the colored mode reads its text on every bind, so the
 * three-argument constructor is meant for plain mode.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;

import java.util.List;

/**
 * 搜索界面历史记录适配器
 */
public class SearchHistoryAdapter extends BaseAdapter {

    /**
     * When true, entries are set as plain strings and the search box is never read.
     */
    private boolean plainText;
    private List<String> items;
    private Context context;
    private EditText searchInput;
    /**
     * Length of the search box text at the most recent colored bind.
     */
    private int queryLength;

    /**
     * Holder of the row bound most recently, kept as a field rather than a local; each getView
     * call overwrites it.
     */
    private SearchHistoryViewHolder holder;

    public SearchHistoryAdapter(List<String> items, Context context, boolean plainText, EditText searchInput) {
        this.items = items;
        this.context = context;
        this.plainText = plainText;
        this.searchInput = searchInput;
    }

    public SearchHistoryAdapter(List<String> items, Context context, boolean plainText) {
        this.items = items;
        this.context = context;
        this.plainText = plainText;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 两种显示模式，一种是显示提示历史记录（textview纯文本）
     * 另一种是在搜索框中输入内容后搜索框下方提示框显示（textview内容需要改变颜色）
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new SearchHistoryViewHolder();
            // Inflating with the parent but without attaching lets the row take layout parameters
            // from the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_history_item, parent, false);
            holder.entryView = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else
            holder = (SearchHistoryViewHolder) convertView.getTag();
        if (plainText) {
            holder.entryView.setText(items.get(position));
        } else if (!plainText) {
            SpannableStringBuilder style = new SpannableStringBuilder(items.get(position));
            // Only entries that contain the query get colored, with its first match red and the
            // rest after it black. For the query "bc" on entry "abcd", span 1–3 is red and 3–4 is
            // black. Entries without the query keep the default color.
            if (items.get(position).contains(searchInput.getText())) {
                int start = items.get(position).indexOf(searchInput.getText().toString());
                queryLength = searchInput.getText().length();
                style.setSpan(new ForegroundColorSpan(Color.RED), start, start + queryLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.BLACK), start + queryLength, items.get(position).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Keeps each colored suggestion on one line.
            holder.entryView.setSingleLine();
            holder.entryView.setText(style);
        }
        return convertView;
    }

    static class SearchHistoryViewHolder {
        TextView entryView;
    }
}
