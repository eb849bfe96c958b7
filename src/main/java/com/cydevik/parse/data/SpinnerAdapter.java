/*
 * Shows a list of strings in spinner rows and reuses recycled views. getItemId returns the
 * position, so the id a spinner reports for the selection is the index into items.
 */
package com.cydevik.parse.data;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydevik.R;

import java.util.ArrayList;

/**
 * Karma names for the submit fragment's spinners. An item's id is its position, which the sub
 * karma lookup uses as the karma's item number.
 */
public class SpinnerAdapter extends BaseAdapter {
	Activity activity;
	ArrayList<String> items;

	public SpinnerAdapter(Activity activity, ArrayList<String> items) {
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(R.layout.spine_row, parent, false);
		((TextView) convertView.findViewById(R.id.spinnertext)).setText(items.get(position));
		return convertView;
	}
}
