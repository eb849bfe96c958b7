/*
 * Shows the current Parse user's confessions from the local datastore, newest update first, in a
 * list with an empty-state text view. onCreateView starts the query in the background. The
 * callback fills rowItems and attaches a CustomConfessionAdapter, or shows the empty view when no
 * rows came back. A tap shares a confession through Utils.shareDailog, and a confirmed long press
 * unpins it, deletes it and removes it from the list.
 */
package com.cydevik.confession;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevik.HomeScreen;
import com.cydevik.R;
import com.cydevik.SplashScreen;
import com.cydevik.data.Db;
import com.cydevik.parse.data.Confession;
import com.cydevik.parse.data.CustomConfessionAdapter;
import com.cydevik.utils.Utils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class ConfessionFragmentList extends Fragment {

	ArrayList<String> grouplist = new ArrayList<String>();
	public static ArrayList<String> datelist = new ArrayList<String>();

	View v;

	LayoutInflater inflater;
	TextView emptyTextView;
	ListView elv;
	ArrayList<Confession> rowItems ;
	CustomConfessionAdapter adapter1;

	void entervalu(String Day) {

		Db d = new Db(getActivity());
		d.open();

		d.close();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		
		this.inflater = inflater;
		View v = inflater.inflate(R.layout.karma_list_fragment, null);
		elv = (ListView) v.findViewById(R.id.list);
		emptyTextView = (TextView) v.findViewById(R.id.txtEmpty);
		rowItems = new ArrayList<Confession>();

		// Filters on the author field, reads only from the local datastore, and includes the
		// author object so its name can be read when sharing.
		ParseQuery<Confession> query1 = ParseQuery.getQuery("Confession");
		query1.whereEqualTo("author", HomeScreen.currentParseUser);
		query1.fromLocalDatastore();
		query1.addDescendingOrder("updatedAt");
		query1.include("author");
			try {
				// count() runs the query synchronously, and its result is only logged.
				Log.d("Pass1 addeduserto", "" + query1.count());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The list is shown before results arrive; the callback switches to the empty view if
			// nothing is found.
			showList();
				query1.findInBackground(new FindCallback<Confession>() {
					@Override
					public void done(List<Confession> confessions,
							ParseException c) {
						// Called on every result, with c null when the query succeeded.
						Utils.errorHandling(getActivity(), c);
						// The list is null when the query failed
						if (confessions != null) {
							for (Confession confession : confessions) {
								rowItems.add(confession);
							}
						}
						if (rowItems.size() == 0)
							emptyList();
						else {
							Log.d("Pass1 addeduserto", "" + rowItems.size());
							// Reads the field v, which is set at the end of onCreateView.
							elv = (ListView) v.findViewById(R.id.list);
							adapter1 = new CustomConfessionAdapter(getActivity(), rowItems);
							elv.setAdapter(adapter1);
					
							
							elv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									// The position maps directly into rowItems because the adapter
									// is built on that same list.
									Confession rowItem = rowItems.get(position);
									String facebookpost = (((ParseObject) rowItem.get("author")).get("name").toString() +" has shared a confession ");
									String facebookpostMessage = (rowItem
											.getConfession());
									// The combined text is also stored in the static
									// HomeScreen.strSharingText.
									HomeScreen.strSharingText = (facebookpost +" \n" + facebookpostMessage );
										Utils.shareDailog(getActivity(),
												facebookpost,
												facebookpostMessage);

								}

							});

							elv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

								@Override
								public boolean onItemLongClick(AdapterView<?> parent, View view,
										final int position, long id) {
									AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
							        builder.setTitle("Delete Confession");
							        builder.setMessage("Are you sure ?");
							        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {   
								        @Override  
								        public void onClick(DialogInterface dialog, int which) 
								        {       
								        	// The static monthly count goes down as soon as Delete
								        	// is pressed, before unpin can throw.
								        	SplashScreen.karmaMarksLatestMonth--;
								        	Confession rowItem = rowItems.get(position);
								        	try {
												// If unpin throws, the server delete and the list
												// removal are both skipped.
												rowItem.unpin();
											

								        	// The row leaves the list at once, without waiting for
								        	// the background delete to finish.
								        	rowItem.deleteInBackground();
											rowItems.remove(position);
											adapter1.notifyDataSetChanged();
								        	} catch (ParseException e) {
												e.printStackTrace();
											}
								            dialog.cancel();  
								        }   
							        });
							        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {   
								         public void onClick(DialogInterface dialog, int which) 
								         {       
								            dialog.cancel();  
								         }   
							        });
									
									
									builder.show();
									return true;
								}
							});
							
						}
					}

				});

			
		this.v = v;
		return v;
	}
	void updateView(){
		
	}
	
	void emptyList(){
		// emptyList and showList always set the two views to opposite visibilities.
		elv.setVisibility(View.GONE);
		emptyTextView.setVisibility(View.VISIBLE);
	}
	void showList(){
		elv.setVisibility(View.VISIBLE);
		emptyTextView.setVisibility(View.GONE);
	}

}
