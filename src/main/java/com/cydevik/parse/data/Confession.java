/*
 * Maps a Parse object of class Confession to typed accessors. Each getter and setter pair reads or
 * writes one named field: confession, date, day and marks as strings, author as a ParseUser, and
 * likenum and commentnum as ints. put changes only the object in memory; the change reaches the
 * server only when the object is saved.
 */
package com.cydevik.parse.data;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

@ParseClassName("Confession")
	public class Confession extends ParseObject{

		  public String getConfession() {
		    return getString("confession");
		  }
		  public void setConfession(String value) {
		    put("confession", value);
		  }
		  
		  public String getDate() {
			    return getString("date");
			  }
			  public void setDate(String value) {
			    put("date", value);
			  }

				public String getDay() {
				    return getString("day");
				  }
				  public void setDay(String value) {
				    put("day", value);
				  }
				  
				  public String getMarks() {
					    return getString("marks");
					  }
					  public void setMarks(String value) {
					    put("marks", value);
					  }

		  public ParseUser getAuthor() {
		    return getParseUser("author");
		  }

		  public void setAuthor(ParseUser value) {
		    put("author", value);
		  }
		  
		  public int getlikenum() {
			    return getInt("likenum");
			  }
			  public void setlikenum(int value) {
			    put("likenum", value);
			  }

			  public int getcommentnum() {
				    return getInt("commentnum");
				  }
				  public void setcommentnum(int value) {
				    put("commentnum", value);
				  }

	}
