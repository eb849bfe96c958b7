/*
 * A typed Parse subclass for friend requests. It reads the two user pointers and sets status;
 * saving is left to the callers.
 */
package com.cydevik.parse.data;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

/**
 * Maps to the Parse class "Friend": a request from fromUser to toUser. status is stored as a
 * string, with the values of FriendActivity's constants.
 */
@ParseClassName("Friend")
public class Friend extends ParseObject {

	public ParseUser getFromUser() {
		return getParseUser("fromUser");
	}

	public ParseUser getToUser() {
		return getParseUser("toUser");
	}

	public void setStatus(String value) {
		put("status", value);
	}
}
