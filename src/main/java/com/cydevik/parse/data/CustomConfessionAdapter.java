/*
 * Fills a list with one row per Confession. Each row shows the author's name followed by
 * "Confessed that", the confession text and the creation time. Rows are recycled through a
 * ViewHolder kept in the view's tag, so the views are looked up only when a row is first inflated.
 */
package com.cydevik.parse.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevik.R;
import com.parse.ParseObject;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class CustomConfessionAdapter extends BaseAdapter {
	Context context;
	List<Confession> historyItems;
	
	public CustomConfessionAdapter(Context context, List<Confession> items) {
		this.context = context;
		this.historyItems = items;
	}
	

	/*private view holder class*/
	private class ViewHolder {
		ImageView imageView;
		TextView txtText1;		
		TextView txtlang2;
		TextView txttext2;
		TextView txtlang1;
		LinearLayout ll;
	}
	
	public int getCount() {
		return historyItems.size();
	}

	public Object getItem(int position) {
		return historyItems.get(position);
	}
	
	public long getItemId(int position) {
		return historyItems.indexOf(getItem(position));
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is fetched on every call, including when a recycled view makes it
		// unnecessary.
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.confession_item_row, null);
			
			holder = new ViewHolder();
			holder.ll = (LinearLayout) convertView
					.findViewById(R.id.mainLayout);
			holder.txtlang1 = (TextView) convertView.findViewById(R.id.txtlang1);
		holder.txtText1=(TextView) convertView.findViewById(R.id.txtText1);
			
			holder.txtlang2 = (TextView) convertView.findViewById(R.id.txtlang2);
			
			holder.txttext2 = (TextView) convertView.findViewById(R.id.txttext2);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Confession rowItem = (Confession) getItem(position);
		// If the author or its name is missing, the exception is swallowed and the row keeps the
		// text of the recycled view.
		try {
			
			holder.txtlang1.setText(((ParseObject)rowItem.get("author")).get("name").toString()+" Confessed that");
			holder.txtlang2.setText(rowItem.getConfession());
			// Date.toString gives Java's default date format, not a locale-formatted one.
			holder.txttext2.setText(rowItem.getCreatedAt().toString());
			holder.txtlang2.setVisibility(View.VISIBLE);
		}catch(Exception e){

		}

		return convertView;
	}
}
