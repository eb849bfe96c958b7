/*
 * Typed getters and setters over the string fields of the Parse class, each reading or writing one
 * key. Nothing reaches the server until a caller saves the object.
 */
package com.cydevik.parse.data;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

/**
 * Maps to the Parse class "Karmas", one karma a user has done. Marks are stored as strings, and
 * likenum as the liking users' ids, each followed by ", ".
 */
@ParseClassName("Karmas")
public class Karmas extends ParseObject {

	public String getKarma() {
		return getString("karma");
	}
	public void setKarma(String value) {
		put("karma", value);
	}

	public String getSubKarma() {
		return getString("subKarma");
	}
	public void setSubKarma(String value) {
		put("subKarma", value);
	}

	public void setDate(String value) {
		put("date", value);
	}

	public String getDateComplete() {
		return getString("dateComplete");
	}
	public void setDateComplete(String value) {
		put("dateComplete", value);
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

	public String getComment() {
		return getString("comment");
	}
	public void setComment(String value) {
		put("comment", value);
	}

	/**
	 * Stores a pointer to the user; this class has no getter for it.
	 */
	public void setAuthor(ParseUser value) {
		put("author", value);
	}

	/**
	 * Example: when two users with ids idA and idB like the karma, the stored string is "idA, idB,
	 * ".
	 */
	public String getlikenum() {
		return getString("likenum");
	}
	public void setlikenum(String value) {
		put("likenum", value);
	}
}
