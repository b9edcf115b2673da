/*
 * Starts the list screen once and prints each note as a line of text, for viewing the app from the
 * command line. It asserts nothing.
 */
package com.telrovia.yahya.notesmemo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app in Robolectric and prints the list screen: mvn -q test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView listView = (ListView) activity.findViewById(R.id.listView);
		System.out.println("Notes Memo: " + listView.getCount() + " notes" + (listView.getCount() == 0 ? ", the list is empty" : ""));
		for (int i = 0; i < listView.getCount(); i++) {
			View row = listView.getAdapter().getView(i, null, listView);
			Drawable icon = row.findViewById(R.id.txtStatus).getBackground();
			// Rows without a status background print no status. Otherwise the drawable's resource
			// name is printed, such as ic_favorite_black_24dp.
			String status = icon == null ? "" : " | " + activity.getResources().getResourceEntryName(shadowOf(icon).getCreatedFromResId());
			// Each line reads the first letter in brackets, then title, detail and date, followed
			// by the status when there is one.
			System.out.println("[" + text(row, R.id.txt_1) + "] " + text(row, R.id.txt_2) + " | " + text(row, R.id.txt_3) + " | " + text(row, R.id.tvCreatedDate) + status);
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
