/*
 * Binds a list of users to recycled rows that show name and city, leave karma and status blank,
 * and carry a check box. The check box state lives in the caller's selected list, which the
 * adapter shares by reference, so the caller reads the checks after the user acts.
 */
package com.cydevik.parse.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cydevik.R;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of users who are not friends yet, with a check box; checked positions go to selected,
 * as CustomBaseAdapter does for friend rows.
 */
public class CustomUserAdapter extends BaseAdapter {
	Context context;
	List<ParseUser> users;
	/**
	 * Holds row positions, not users; it belongs to the caller and is changed in place.
	 */
	ArrayList<Integer> selected;

	public CustomUserAdapter(Context context, List<ParseUser> users, ArrayList<Integer> selected) {
		this.context = context;
		this.users = users;
		this.selected = selected;
	}

	public int getCount() {
		return users.size();
	}

	public Object getItem(int position) {
		return users.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.useritem, null);
		ParseUser user = users.get(position);
		((TextView) convertView.findViewById(R.id.txtlang1)).setText(user.getString("name"));
		((TextView) convertView.findViewById(R.id.txtCity)).setText(user.getString("city"));
		((TextView) convertView.findViewById(R.id.txtKarma)).setText("");
		((TextView) convertView.findViewById(R.id.txtStatus)).setText("");
		CheckBox check = (CheckBox) convertView.findViewById(R.id.checkBox1);
		// The listener is cleared before setChecked because a recycled row still carries the
		// listener of its old position, which would otherwise add or remove the wrong position.
		check.setOnCheckedChangeListener(null);
		check.setChecked(selected.contains(position));
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)
					selected.add(position);
				else
					selected.remove(Integer.valueOf(position));
			}
		});
		return convertView;
	}
}
