/*
 * Shared static parallel lists that DBHelper.get_mamber fills and the note adapter reads; index i
 * in each list describes the same note.
 */
package com.telrovia.yahya.notesmemo;

import java.util.ArrayList;

public class MyData {
	public static ArrayList<String> membersid = new ArrayList<String>();
	public static ArrayList<String> membername = new ArrayList<String>();
	public static ArrayList<String> memberphone = new ArrayList<String>();
	public static ArrayList<String> CreatedDate = new ArrayList<String>();
	public static ArrayList<String> Status = new ArrayList<String>();
}
