/*
 * Fills a list with one row per Karmas item. Each row shows the author's name with the marks and
 * karma earned, what was done with its comment, a formatted creation date, and a Like counter.
 * Likes are stored as a string of user object ids, each followed by ", ". Tapping the counter
 * toggles the current user's id in that string, redraws the count, and appends the item to
 * UploadKarmaDataService.friendUserSyncList.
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

import com.cydevik.HomeScreen;
import com.cydevik.R;
import com.cydevik.UploadKarmaDataService;
import com.cydevik.utils.SocialMedia;
import com.parse.ParseObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

@SuppressLint("ResourceAsColor")
public class CustomKarmaAdapter extends BaseAdapter {
	Context context;
	List<Karmas> historyItems;
	SocialMedia socialMedia = null;
	/**
	 * Formats dates as weekday, day, month, year, hour and minute, using the default locale.
	 */
	SimpleDateFormat oFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm");
	public CustomKarmaAdapter(Context context, List<Karmas> items) {
		this.context = context;
		this.historyItems = items;
		socialMedia = new SocialMedia(context);
	}

	/*private view holder class*/
	private class ViewHolder {
		ImageView imageView;
		TextView txtText1;		
		TextView txtlang2;
		TextView txttext2;
		TextView likestxt;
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
		
		ViewHolder holder = null;
		
		if (convertView == null) {
			LayoutInflater viewInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = viewInflater.inflate(R.layout.all_karma_list_row, null);
			holder = new ViewHolder();
			holder.ll = (LinearLayout) convertView
					.findViewById(R.id.mainLayout);
			holder.txtlang1 = (TextView) convertView.findViewById(R.id.txtlang1);
		holder.txtText1=(TextView) convertView.findViewById(R.id.txtText1);
			holder.txtlang2 = (TextView) convertView.findViewById(R.id.txtlang2);			
			holder.txttext2 = (TextView) convertView.findViewById(R.id.txttext2);
			holder.likestxt = (TextView) convertView.findViewById(R.id.facebook_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Karmas rowItem = (Karmas) getItem(position);
		try {
			// StringTokenizer splits on whitespace, so "a, b, " gives the tokens "a," and "b," and
			// shows 2 Like; a null string throws, which produces the bare " Like".
			StringTokenizer st = new StringTokenizer(rowItem.getlikenum());
			int likes = st.countTokens();
			holder.likestxt.setText(likes + " Like");
		} catch (Exception e1) {
			holder.likestxt.setText(" Like");
			e1.printStackTrace();
		}
		try {
				// The position is stored on the view so the click handler looks up this row's item
				// at click time.
				holder.likestxt.setTag(position);
				holder.likestxt.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							int pos = (Integer)v.getTag(); 
							Karmas rowItem;
							rowItem = (Karmas) getItem(pos);
							
							// With no likes the current id starts the list; if "id, " is present
							// it is removed; otherwise it is appended. For example, "a, " tapped
							// by user b becomes "a, b, ", which counts as 2.
							if(rowItem.getlikenum() == null){
								rowItem.setlikenum(HomeScreen.currentParseUser.getObjectId()+", ");
								
							}else if(rowItem.getlikenum().contains(HomeScreen.currentParseUser.getObjectId()+", ")) {
								//if current user is present
								rowItem.setlikenum(rowItem.getlikenum().replace(HomeScreen.currentParseUser.getObjectId()+", ", ""));
							}else
								rowItem.setlikenum(rowItem.getlikenum()+HomeScreen.currentParseUser.getObjectId()+", ");
							StringTokenizer st = new StringTokenizer(rowItem.getlikenum());
							int likes = st.countTokens();
							((TextView) v).setText(likes + " Like");
							// Each tap appends the item again, so the same item can appear several
							// times in the list.
							UploadKarmaDataService.friendUserSyncList.add(rowItem);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			
			holder.txtlang1.setText(((ParseObject)rowItem.get("author")).get("name").toString()
					+" earn "+rowItem.getMarks()+" "+rowItem.getKarma());
			// An empty sub karma shows "Done <karma> :- <comment>"; otherwise it shows "Done :-
			// <subkarma> <comment>". Anything that throws here skips the remaining fields.
			if(rowItem.getSubKarma().equals("")){
				holder.txtlang2.setText("Done "+rowItem.getKarma()+" :- "+rowItem.getComment().toString());
			}else{
				holder.txtlang2.setText("Done :- "+rowItem.getSubKarma()+" "+rowItem.getComment().toString());
			}
			try {	
				// Falls back to the completion date when the creation date can't be read or
				// parsed.
				holder.txttext2.setText(oFormat.format(new Date(rowItem.getCreatedAt().toString())));
			} catch (Exception e) {
				holder.txttext2.setText(oFormat.format(new Date(rowItem.getDateComplete().toString())));
				e.printStackTrace();
			}
		}catch(Exception e){

		}
		// Visibility is set outside the try blocks, so it is restored even when filling the text
		// fails.
		holder.txtlang2.setVisibility(View.VISIBLE);
		return convertView;
	}
}
