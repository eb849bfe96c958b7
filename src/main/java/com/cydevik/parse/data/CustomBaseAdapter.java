/*
 * Fills a list with one row per Friend record. Each row shows the other party's name, city and
 * karma count, a friendship status, and a checkbox. Checked rows are kept as positions in the
 * selectedItems list the caller passes in, so the caller sees selections through that same list.
 * Which party counts as "other", and whether a request was sent or received, both depend on
 * HomeScreen.currentParseUser.
 */
package com.cydevik.parse.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cydevik.HomeScreen;
import com.cydevik.R;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")

public class CustomBaseAdapter extends BaseAdapter {
	Context context;
	List<Friend> historyItems;
	/**
	 * Holds row positions, not object ids, so the positions stop matching rows if historyItems is
	 * reordered.
	 */
	ArrayList<Integer> selectedItems;
	public CustomBaseAdapter(Context context, List<Friend> items, ArrayList<Integer> selectedItems) {
		this.context = context;
		this.historyItems = items;
		this.selectedItems = selectedItems;
	}
	/*private view holder class*/
	private class ViewHolder {
		TextView txtName;
		TextView txtCity;
		TextView txtStatus;
		TextView txtKarma;
		CheckBox chk;
	}
	public int getCount() {
		return historyItems.size();
	}

	public Object getItem(int position) {
		return historyItems.get(position);
	}
	
	/**
	 * indexOf returns the first equal element, so this equals position unless an equal item
	 * appears earlier in the list.
	 */
	public long getItemId(int position) {
		return historyItems.indexOf(getItem(position));
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		Friend rowItem = (Friend) getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater viewInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = viewInflater.inflate(R.layout.useritem, null);
			holder = new ViewHolder();
			
			holder.txtName = (TextView) convertView.findViewById(R.id.txtlang1);
			holder.txtCity = (TextView) convertView.findViewById(R.id.txtCity);
			holder.txtStatus = (TextView) convertView.findViewById(R.id.txtStatus);
			holder.txtKarma = (TextView) convertView.findViewById(R.id.txtKarma);
			holder.chk = (CheckBox) convertView.findViewById(R.id.checkBox1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// The old listener is removed before setChecked below; otherwise restoring a recycled
			// box would fire that listener and add or remove the previous row's position.
			holder.chk.setOnCheckedChangeListener(null);
		}
	// The position is stored on the checkbox so the shared listener can tell which row changed.
	holder.chk.setTag(position);

	// The checked state comes from selectedItems, not from the recycled view, so scrolling never
	// carries a tick to another row.
	if(selectedItems.contains(position)){
		holder.chk.setChecked(true);
	}else{
		holder.chk.setChecked(false);
	}

	holder.chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	{
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
		{
			// A tag that fails to parse is ignored by the empty catch, leaving selectedItems
			// unchanged.
			String tag = buttonView.getTag().toString();

			try{
				int rowPosition=Integer.valueOf(tag);

				if(isChecked){
					selectedItems.add(rowPosition);
					Log.d("user addedM", ""+rowPosition);
				}else{
					// Boxing makes remove delete the value rowPosition rather than the element at that index.
					selectedItems.remove(Integer.valueOf(rowPosition));
					Log.d("user remove ", ""+rowPosition);
				}
			}
			catch(Exception e){

			}
		}

	});
	String friendhipSatus="";
	try {
		String fromName=rowItem.getFromUser().getUsername();
		String toName=rowItem.getToUser().getUsername();
		String status=rowItem.get("status").toString();
		Log.d("Pass Pass", " From "+fromName+" TO "+toName+" status"+status);
		
		// Status "1" gives Accepted; "2" gives Received when the current user is the recipient and
		// Sent when the current user is the sender; any other value leaves the status empty.
		if(status.equals("1")){
			friendhipSatus="Accepted ";
		}else if(status.equals("2")&& toName.equals(HomeScreen.currentParseUser.getUsername())){
			friendhipSatus="Received ";
			
		}else if(status.equals("2")&& fromName.equals(HomeScreen.currentParseUser.getUsername())){
			friendhipSatus="Sent ";
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	ParseUser pUser = null;
	// Shows the other party: if the current user sent the request, the row shows the recipient;
	// otherwise it shows the sender.
	if(rowItem.getFromUser().getObjectId().equals(HomeScreen.currentParseUser.getObjectId())){
		 pUser =rowItem.getToUser();
	}else
	{
		pUser = rowItem.getFromUser();
	}
	// The default applies only when the lookup throws; a missing city yields null, not "India".
	String city="India";
	try {
		city=(String) pUser.get("city");
	}catch (Exception e1) {
		city="India";
		e1.printStackTrace();
	}
	// For example, a karmaCount of 12 gives "earn 12 karmas".
	String karmaCount="";
	try {
		// A missing karmaCount takes the fallback text.
		karmaCount="earn " + pUser.get("karmaCount")+" karmas";
		if(pUser.get("karmaCount")==null){
			karmaCount="- 2 karmas";
		}
		
	}catch (Exception e1) {
		karmaCount=" earn 2 karmas";
		e1.printStackTrace();
	}
	// If any setter throws, the rest are skipped and a recycled row keeps its previous text in
	// those fields.
	try {
		holder.txtName.setText(pUser.getString("name"));
		holder.txtKarma.setText(karmaCount);
		holder.txtStatus.setText(friendhipSatus);
		holder.txtCity.setText(city);
		
	} catch (Exception e) {
		
	}
		
		return convertView;
	}
}
