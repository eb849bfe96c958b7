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
	ArrayList<Integer> items2;
	public CustomBaseAdapter(Context context, List<Friend> items, ArrayList<Integer> stateList2) {
		this.context = context;
		this.historyItems = items;
		this.items2 = stateList2;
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
	
	public long getItemId(int position) {
		// indexOf returns the first equal item's index, so equal entries share an id.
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
			// Cleared before setChecked below; otherwise restoring a recycled row's state would
			// fire the old listener and add or remove the wrong position.
			holder.chk.setOnCheckedChangeListener(null);
		}
	// The listener reads the position from this tag, so it always acts on the row currently shown.
	holder.chk.setTag(position);

	if(items2.contains(position)){
		holder.chk.setChecked(true);
	}else{
		holder.chk.setChecked(false);
	}

	holder.chk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
	{
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
		{
			String a = buttonView.getTag().toString();

			try{
				int a1=Integer.valueOf(a);

				if(isChecked){
					items2.add(a1);
					Log.d("user addedM", ""+a1);
				}else{
					// Boxing makes remove delete the value a1 rather than the element at index a1.
					items2.remove(Integer.valueOf(a1));
					Log.d("user remove ", ""+a1);
				}
			}
			catch(Exception e){

			}
		}

	});
	String friendhipSatus="";
	try {
		String a=rowItem.getFromUser().getUsername();
		String b=rowItem.getToUser().getUsername();
		String c=rowItem.get("status").toString();
		Log.d("Pass Pass", " From "+a+" TO "+b+" status"+c);
		
		// Status "1" is accepted in either direction; "2" is labelled by whether the current user
		// is receiver or sender; any other value leaves the label empty.
		if(c.equals("1")){
			friendhipSatus="Accepted ";
		}else if(c.equals("2")&& b.equals(HomeScreen.currentParseUser.getUsername())){
			friendhipSatus="Received ";
			
		}else if(c.equals("2")&& a.equals(HomeScreen.currentParseUser.getUsername())){
			friendhipSatus="Sent ";
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	ParseUser pUser = null;
	// Shows the other party of the friendship, never the current user.
	if(rowItem.getFromUser().getObjectId().equals(HomeScreen.currentParseUser.getObjectId())){
		 pUser =rowItem.getToUser();
	}else
	{
		pUser = rowItem.getFromUser();
	}
	String city="India";
	try {
		city=(String) pUser.get("city");
	}catch (Exception e1) {
		city="India";
		e1.printStackTrace();
	}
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
