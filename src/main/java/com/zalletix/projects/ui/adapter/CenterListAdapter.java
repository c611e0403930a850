/*
 * Supplies rows for a list from a list of maps. Each row is inflated from fragment_center_list,
 * with its image set from the map's "image" entry as a resource id and its text from the "name"
 * entry. The list passed to the constructor is stored as given, so the row count and contents
 * follow later changes to that same list.
 */
package com.zalletix.projects.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletix.projects.a15117.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CenterListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<HashMap<String, Object>> items;
	private Context context;

	public CenterListAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);	
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are simply the positions, so they are stable only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.fragment_center_list, null);
		ImageView image= (ImageView) view.findViewById(R.id.center_list_item_image);
		TextView name = (TextView) view.findViewById(R.id.center_list_item_name);
		// The "image" value must be an Integer resource id: another type throws
		// ClassCastException, and a missing key throws NullPointerException on unboxing.
		image.setImageResource((Integer)items.get(position).get("image"));
        name.setText(items.get(position).get("name").toString());
		return view;
	}
}
