/*
 * Form for recording a karma: a main-karma spinner, a sub-karma spinner filled from KarmaDb, and a
 * comment box. On submit it validates the choices, looks up the mark value for the sub-karma, adds
 * it to the monthly total, writes a row to the local Db and then, through SaveAsyncTask, saves and
 * pins a Karmas object. After a successful pin it broadcasts "karmaadded.update" and inserts the
 * object at the top of PersonalKarmaFragmentList's shared list, so that fragment must already have
 * built its adapter.
 */
package com.cydevik;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.cydevik.data.Db;
import com.cydevik.data.KarmaDb;
import com.cydevik.parse.data.FriendDailogs;
import com.cydevik.parse.data.Karmas;
import com.cydevik.parse.data.SpinnerAdapter;
import com.cydevik.utils.Utils;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonalKarmaSubmitFragment extends Fragment {
	String selectedKarma, selectedSubKarma;
	String text;
	EditText messagetxt;
	List<String> list1 = new ArrayList<String>();
	final List<String> list2 = new ArrayList<String>();
	/**
	 * Set on every submit, either from KarmaDb or the fallback of 1, then reused by karmaPostted
	 * for the same submit.
	 */
	int marks=1;

	KarmaListRefress mCallback;

	public interface KarmaListRefress {
		public void KarmaAdded();

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement KarmaListRefress; otherwise attaching fails with a
			// ClassCastException.
			mCallback = (KarmaListRefress) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Cleared first so a recreated view does not append the karma names twice; index 0 is the
		// prompt row.
		list1.clear();
		list1.add("Please select your Karma");
		getKarma(0, list1);
		final View view = inflater.inflate(R.layout.submit_fragment, container,
				false);

		messagetxt = (EditText) view.findViewById(R.id.editText1);

		Button butAddMore = (Button) view.findViewById(R.id.butAddMore);
		butAddMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Position 0 is the prompt, so it means no main karma was chosen.
				Spinner spin1 = (Spinner) view.findViewById(R.id.spinner1);
				if (spin1.getSelectedItemPosition() == 0) {
					Toast.makeText(getActivity().getApplicationContext(),
							"ohh! You missed your main karma. Please select it.",
							Toast.LENGTH_SHORT).show();
				} else {
					selectedKarma = list1.get(spin1.getSelectedItemPosition());
					try {
						Spinner spin2 = (Spinner) view
								.findViewById(R.id.spinner2);
						// The sub-karma prompt, or any failure reading spinner2, becomes an empty
						// sub-karma.
						selectedSubKarma = list2.get(spin2.getSelectedItemPosition());
						if (selectedSubKarma.equals("Please select your sub Karma")) {
							selectedSubKarma = "";
						}

					} catch (Exception e) {
						selectedSubKarma = "";
					}
					// status message
					text = messagetxt.getText().toString();
					// A comment of only whitespace counts as missing.
					if (text.trim().equals("")) {
						Toast.makeText(
								getActivity().getApplicationContext(),
								"ohh! You missed your karma comment. Please fill it.",
								Toast.LENGTH_SHORT).show();
					} else {
						messagetxt.setText("");
						FriendDailogs.showdailog(getActivity());
						
						try {
							KarmaDb d = new KarmaDb(
							getActivity());

							d.open();
							// The mark value comes from column 3 of the settings row matching the
							// sub-karma name; any exception in the lookup falls back to 1 mark.
							Cursor cu = d.getSettingsByKarmaByKarmaName(selectedSubKarma
									);
							marks=cu.getInt(3);
							cu.close();
							d.close();
						} catch (Exception e) {
							e.printStackTrace();
							marks=1;
						}
						// The monthly total is raised before the karma is stored, then persisted
						// through saveMarks.
						SplashScreen. karmaMarksLatestMonth+=marks;
						
						HomeScreen.saveMarks(getActivity());

						try {
							Db d = new Db(
									getActivity());

							d.open();							
							// Marks are stored as a string, e.g. 3 becomes "3".
							d.insertKarma(selectedKarma, selectedSubKarma,
									getDateCurrentTimeZone(), getDate(), ""
											+ marks, text);
							Log.d("DataEnter", "List1 "+selectedKarma+" List2 "+selectedSubKarma+" Date "+getDateCurrentTimeZone()+" "+getDate()+" "+ 1);
							d.close();
						} catch (Exception e) {
						}
						// Server save and local pin run from a background task; the progress
						// dialog shown above is dismissed in the pin callback.
						new SaveAsyncTask().execute("");
					}
				}
			}

		});

		// Spinner element
		Spinner spin1 = (Spinner) view.findViewById(R.id.spinner1);
		SpinnerAdapter dataAdapter = new SpinnerAdapter(getActivity(),
				(ArrayList<String>) list1);

		spin1.setAdapter(dataAdapter);
		// Spinner item selection Listener
		spin1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Item id 0 or 16 hides and resets the sub-karma spinner; any other id is used by
				// detailList as the item number for its KarmaDb lookup.
				if (id == 0 || id == 16) {
					Spinner spin2 = (Spinner) view.findViewById(R.id.spinner2);
					spin2.setVisibility(View.INVISIBLE);
					spin2.setSelection(0);
				} else {
					try {
						detailList(view, (int) id);
					} catch (Exception e) {
						e.printStackTrace();

					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		return view;

	}

	/**
	 * Builds the Karmas object from the fields filled by the last submit, so it must run after
	 * those fields are set.
	 */
	void karmaPostted() {
		Calendar c1 = Calendar.getInstance();
		final Karmas karma = new Karmas();

		karma.setKarma(selectedKarma);
		karma.setSubKarma(selectedSubKarma);
		karma.setDate(getDateCurrentTimeZone());
		karma.setDateComplete(c1.getTime().toString());
		karma.setDay(getDate());
		karma.setMarks("" + marks);
		karma.setComment(text);
		
		karma.setAuthor(HomeScreen.currentParseUser);

		// saveEventually queues the save and sends it when a connection is available.
		karma.saveEventually(new SaveCallback() {

			@Override
			public void done(ParseException e) {
			}

		});

		// Pinning puts the karma in the local datastore that the list fragment queries; the rest
		// of the flow runs only if the pin succeeds.
		karma.pinInBackground(new SaveCallback() {

			@Override
			public void done(ParseException e) {
				Utils.errorHandling(getActivity(), e);

				if (e == null) {
					try {
						// The list fragment's receiver makes its list visible again in case it was
						// showing the empty message.
						getActivity().sendBroadcast(new Intent("karmaadded.update"));
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								FriendDailogs.dismissdailog();
								
								// Index 0 matches the newest-first order of the list query;
								// adapter1 must already exist.
								PersonalKarmaFragmentList.rowItems
										.add(0, karma);
								PersonalKarmaFragmentList.adapter1
										.notifyDataSetChanged();

								Toast.makeText(getActivity().getApplicationContext(), "Saved",
										Toast.LENGTH_SHORT).show();
							}
						});
					} catch (Exception e1) {
						
					}
				}

			}

		});
	}

	class SaveAsyncTask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... args) {
			karmaPostted();
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
		}
	}

	/**
	 * Item 0 loads main karma names; other item numbers load that karma's sub-karmas. Column 2 of
	 * each settings row is appended after any prompt already in the list.
	 */
	void getKarma(int item, List<String> list) {
		KarmaDb d = new KarmaDb(getActivity());
		d.open();
		Cursor cu = d.getSettingsByKarmaByItem(item);
		if (cu != null) {
			Log.d("", cu.getCount() + "");
			while (cu.moveToNext()) {
				list.add(cu.getString(2));
			}
			cu.close();
		}
		d.close();
	}

	public String getDateCurrentTimeZone() {
		String dateString = "";

		try {
			Calendar cal = Calendar.getInstance();
			// The pattern gives the full month name in the default locale; with day 5 the result
			// is "5 " followed by that name.
			SimpleDateFormat month_date = new SimpleDateFormat("MMMMMMMMM");
			String month_name = month_date.format(cal.getTime());
			Calendar c1 = Calendar.getInstance();
			dateString = c1.get(Calendar.DAY_OF_MONTH) + " " + month_name;

		} catch (Exception e) {
		}

		return dateString;
	}

	public String getDate() {
		String dateString = "";
		try {
			Calendar c = Calendar.getInstance();
			int myfrmt;
			myfrmt = c.get(Calendar.DATE);
			// Pads to two digits, e.g. day 7 gives "07" and day 23 gives "23", which
			// PersonalKarmaFragmentList parses back to an integer.
			if (myfrmt < 10) {
				dateString = "0" + myfrmt;
			} else {
				dateString = "" + myfrmt;

			}

		} catch (Exception e) {
		}

		return dateString;
	}

	/**
	 * Refills list2 for the chosen main karma and shows spinner2 only when at least one sub-karma
	 * exists.
	 */
	public void detailList(final View view, int item) {

		boolean karmapositon0 = ((Spinner) view.findViewById(R.id.spinner1))
				.getSelectedItemPosition() == 0;
		boolean karmapositon16 = ((Spinner) view.findViewById(R.id.spinner1))
				.getSelectedItemPosition() == 16;
		if (karmapositon0 & karmapositon16) {
			Spinner spin2 = (Spinner) view.findViewById(R.id.spinner2);
			spin2.setVisibility(View.INVISIBLE);
		} else {

			// list2 is the same instance read at submit time, so the submitted sub-karma always
			// comes from the current contents.
			list2.clear();
			list2.add("Please select your sub Karma");
			getKarma(item, list2);
			// Size 1 means only the prompt was added, i.e. no sub-karmas for this item.
			if (list2.size() == 1) {
				Spinner spin2 = (Spinner) view.findViewById(R.id.spinner2);
				spin2.setVisibility(View.INVISIBLE);
			} else {
				Spinner spin2 = (Spinner) view.findViewById(R.id.spinner2);
				spin2.setVisibility(View.VISIBLE);
				SpinnerAdapter dataAdapter = new SpinnerAdapter(getActivity(),
						(ArrayList<String>) list2);

				spin2.setAdapter(dataAdapter);
				// Spinner item selection Listener
				spin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View itemView, int position, long id) {
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}
		}

	}

}
