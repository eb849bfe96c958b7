/*
 * Shows the signed-in user's karmas, read from the Parse local datastore, in a ListView, with
 * tap-to-share and long-press-to-delete. onCreateView registers a refresh receiver and starts
 * LoadAllKarmasAsyncTask, whose background step issues the query. The FindCallback fills the
 * static rowItems list and binds a CustomKarmaAdapter to it on the UI thread. rowItems and
 * adapter1 are static so PersonalKarmaSubmitFragment can insert a newly saved karma into the same
 * list. The receiver registered in onCreateView is unregistered in onDestroyView, so the two calls
 * must stay paired.
 */
package com.cydevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevik.data.Db;
import com.cydevik.parse.data.CustomKarmaAdapter;
import com.cydevik.parse.data.FriendDailogs;
import com.cydevik.parse.data.Karmas;
import com.cydevik.utils.Utils;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PersonalKarmaFragmentList extends Fragment {
	ListView elv;
	LayoutInflater inflater;
	TextView emptyTextView;

	/**
	 * Group keys for SavedTabsListAdapter: each entry's string form is passed to Db.getKarmaByDay
	 * to label a group row.
	 */
	ArrayList<String> grouplist = new ArrayList<String>();
	ArrayList<Integer> grouplistIntegers = new ArrayList<Integer>();
	/**
	 * One ArrayList per group, index-aligned with grouplist; each element's string form is parsed
	 * as an integer id for Db.getKarmaById.
	 */
	ArrayList<Object> childlist = new ArrayList<Object>();
	/**
	 * Day-of-month numbers seen in loaded karmas; being a set, several karmas on the same day add
	 * one entry.
	 */
	Set<Integer> uniqueDate = new HashSet<Integer>();

	/**
	 * Holds rows in display order: the click handlers index it by list position, so any insert or
	 * removal must be followed by adapter1.notifyDataSetChanged().
	 */
	public static ArrayList<Karmas> rowItems;
	/**
	 * Built over rowItems in the find callback; stays null until the first query completes.
	 */
	public static CustomKarmaAdapter adapter1;
	View v;

	// Opens and closes the local database
	void entervalu(String Day) {
		Db d = new Db(getActivity());
		d.open();
		d.close();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("karmaadded.update");
		// Broadcasts with this action are sent by PersonalKarmaSubmitFragment after a karma is
		// pinned locally.
		getActivity().registerReceiver(receiver, intentFilter);

		View v = inflater.inflate(R.layout.karma_list_fragment, null);
		elv = (ListView) v.findViewById(R.id.list);

		emptyTextView = (TextView) v.findViewById(R.id.txtEmpty);
		// The arguments are ignored by the task; it only triggers the query.
		new LoadAllKarmasAsyncTask().execute(null, null);
		this.v = v;
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the registration made in onCreateView; without it the activity would keep a
		// receiver pointing at a destroyed view.
		getActivity().unregisterReceiver(receiver);
	}

	// This refreshes the screen
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				showList();
			} catch (Exception e) {

			}
		}
	};

	// Loads the current user's karmas from the local datastore
	void updateView() {
		// Called from doInBackground on a worker thread, so the progress dialog has to be posted
		// to the UI thread.
		this.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				FriendDailogs.showdailog(getActivity());
			}
		});
		// Replaced before each query so the callback appends to an empty list.
		rowItems = new ArrayList<Karmas>();
		ParseQuery<Karmas> query1 = ParseQuery.getQuery("Karmas");

		query1.whereEqualTo("author", HomeScreen.currentParseUser);

		query1.include("author");
		query1.addDescendingOrder("createdAt");
		// Reads only pinned objects; PersonalKarmaService pins the server copies and
		// PersonalKarmaSubmitFragment pins new ones.
		query1.fromLocalDatastore();
		query1.findInBackground(callback);
	}

	/**
	 * Runs when the query finishes; adapter and listener setup is posted to the UI thread because
	 * ListView must be touched there.
	 */
	FindCallback<Karmas> callback = new FindCallback<Karmas>() {
		public void done(List<Karmas> result, ParseException e) {
			Utils.errorHandling(getActivity(), e);
			// A failed query yields null; treating it as empty still reaches the empty-state check
			// and dismisses the dialog.
			if (result == null)
				result = new ArrayList<Karmas>();

			for (Karmas model : result) {
				rowItems.add(model);
				// Day strings are zero-padded, e.g. "07" parses to 7; a non-numeric day would
				// throw NumberFormatException here.
				uniqueDate.add(Integer.parseInt(model.getDay()));
				Log.d("Pass1 addeduserto", rowItems.size() + "");
			}

			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					// A HashSet has no defined order, so this list is not sorted by day.
					grouplistIntegers = new ArrayList<Integer>(uniqueDate);
					adapter1 = new CustomKarmaAdapter(getActivity(), rowItems);
					elv.setAdapter(adapter1);
					elv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// With author name "A", marks "3" and karma "K"/"S", the share title
							// is "A earn 3 Karma" and the message starts "Done K:- S".
							Karmas model = PersonalKarmaFragmentList.rowItems
									.get(position);
							String authorName = ((ParseObject) model
									.get("author")).get("name").toString();
							String facebookpost = authorName + " earn "
									+ model.getMarks() + " Karma";
							String facebookpostMessage = "Done "
									+ model.getKarma() + ":- "
									+ model.getSubKarma() + "\n comments: "
									+ model.getComment().toString();
							// Both parts are also kept joined in a shared static for other
							// screens, besides being passed to the share dialog.
							HomeScreen.strSharingText = facebookpost + " \n"
									+ facebookpostMessage;

							Utils.shareDailog(getActivity(), facebookpost,
									facebookpostMessage);
						}
					});
					// Long press asks for confirmation, then removes the karma from the local
					// store, the server and the list.
					elv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, final int position, long id) {
							AlertDialog.Builder builder = new AlertDialog.Builder(
									getActivity());
							builder.setTitle("Delete Karma");
							builder.setMessage("Are you sure ?");
							builder.setPositiveButton("Delete",
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												final int whichButton) {

											Karmas model = PersonalKarmaFragmentList.rowItems
													.get(position);
											// The monthly total is reduced by this karma's marks
											// before the local and server deletions run.
											SplashScreen.karmaMarksLatestMonth -= Integer
													.valueOf(model.getMarks());
											try {
												// unpin is a blocking call; if it throws
												// ParseException the row stays in the list.
												model.unpin();
												model.deleteInBackground();
												PersonalKarmaFragmentList.rowItems
														.remove(position);
												PersonalKarmaFragmentList.adapter1
														.notifyDataSetChanged();
											} catch (ParseException e) {
												e.printStackTrace();
											}
											dialog.cancel();
										}
									});
							builder.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												final int whichButton) {
											dialog.cancel();
										}
									});
							builder.show();
							// Returning true consumes the long press so the tap listener does not
							// also fire.
							return true;
						}
					});
					// The empty message replaces the list only here; showList, called from
					// onPreExecute and the receiver, brings the list back.
					if (PersonalKarmaFragmentList.rowItems.size() == 0) {
						emptyList();
					}
					FriendDailogs.dismissdailog();
				}
			});
		}
	};

	/**
	 * onPreExecute runs on the UI thread and shows the list; doInBackground only starts the
	 * asynchronous query, so it returns at once and the real results arrive in callback.
	 */
	class LoadAllKarmasAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			showList();
		}

		@Override
		protected String doInBackground(String... args) {
			updateView();
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
		}
	}

	/**
	 * Swaps the list for the empty-state text; showList does the opposite.
	 */
	void emptyList() {
		elv.setVisibility(View.GONE);
		emptyTextView.setVisibility(View.VISIBLE);
	}

	void showList() {
		elv.setVisibility(View.VISIBLE);
		emptyTextView.setVisibility(View.GONE);
	}

	/**
	 * Caches a group row's TextView in the row's tag so recycled rows skip inflation.
	 */
	public static class GroupHolder {
		TextView tname;
		TextView tcode;
	}

	public static class ChildHolder {
		TextView txtlang1;
		TextView txtText1;

		TextView txtlang2;
		TextView txttext2;
	}

	/**
	 * Expandable adapter over grouplist and childlist, filling each row from the local Db on every
	 * bind.
	 */
	public class SavedTabsListAdapter extends BaseExpandableListAdapter {
		LayoutInflater inflater;
		Activity activity;

		public SavedTabsListAdapter(LayoutInflater inflater, Activity act) {
			this.inflater = inflater;
			activity = act;

		}

		@Override
		public int getGroupCount() {
			return PersonalKarmaFragmentList.this.grouplist.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Assumes each childlist entry is an ArrayList; any other type throws
			// ClassCastException.
			return ((ArrayList<?>) PersonalKarmaFragmentList.this.childlist
					.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return PersonalKarmaFragmentList.this.grouplist.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return ((ArrayList<?>) PersonalKarmaFragmentList.this.childlist
					.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			// Ids here are plain positions.
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			GroupHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.top, null);
				holder = new GroupHolder();
				convertView.setTag(holder);
			} else {
				// recycled ViewHolder is reused
				holder = (GroupHolder) convertView.getTag();
			}

			// Looked up on every bind, so a recycled holder always points at this view's TextView.
			holder.tname = (TextView) convertView.findViewById(R.id.textView1);

			try {
				Db d = new Db(getActivity());
				d.open();

				// Shows column 3 of the first row for this group's day; any failure, such as no
				// matching row, leaves the previous text in place.
				Cursor cu1 = d.getKarmaByDay(""+ getGroup(groupPosition).toString());
				cu1.moveToFirst();
				holder.tname.setText("" + cu1.getString(3));
				d.close();

			} catch (Exception e) {
			}

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildHolder holder;
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.all_karma_list_row, null);

				holder = new ChildHolder();
				holder.txtlang1 = (TextView) convertView.findViewById(R.id.txtlang1);
				holder.txtText1 = (TextView) convertView.findViewById(R.id.txtText1);
				holder.txtlang2 = (TextView) convertView.findViewById(R.id.txtlang2);
				holder.txttext2 = (TextView) convertView.findViewById(R.id.txttext2);

				convertView.setTag(holder);
			} else {
				// recycled ViewHolder is reused
				// retrieve the holder out from setTag

				holder = (ChildHolder) convertView.getTag();
			}

			try {
				Db d = new Db(getActivity());
				d.open();

				// With column 5 equal to "3", the first line reads "You have earned 3 Karmas"; the
				// second joins columns 1, 2 and 6.
				Cursor cu1 = d.getKarmaById(Integer.valueOf(getChild(groupPosition, childPosition).toString()));
				cu1.moveToFirst();
				holder.txtlang1.setText("You have earned "+ cu1.getString(5) + " Karmas");
				holder.txtlang2.setText("Done " + cu1.getString(1) + " "+ cu1.getString(2) + " comments: " + cu1.getString(6));
				holder.txtlang2.setVisibility(View.VISIBLE);
				d.close();

			} catch (Exception e) {
			}

			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

}
