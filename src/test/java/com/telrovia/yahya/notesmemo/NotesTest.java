/*
 * Drives the app through Robolectric to check listing, adding, editing, marking and deleting notes
 * against the SQLite Notes table. Tests seed rows through a DBHelper connection once a first
 * MainActivity start has created the database, then start the activity again. Navigation is
 * followed by building the target from the intent the current activity started, so extras arrive
 * as they would in the app. The asserted counts rely on each test starting with no notes.
 */
package com.telrovia.yahya.notesmemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	/**
	 * Uses the same pattern as new notes, for example "May 1, 2026", so it matches dates written
	 * while the tests run.
	 */
	private static final String TODAY = DateFormat.format("MMMM d, yyyy", new Date()).toString();

	// First start copies DbSql.txt; the notes are then written and the app started again.
	private MainActivity startWith(String... titleDetail) {
		Robolectric.setupActivity(MainActivity.class);
		SQLiteDatabase db = db();
		// Arguments come in title and detail pairs, and an odd count makes the last read run past
		// the array. Every seeded note gets a fixed date and Status 0.
		for (int i = 0; i < titleDetail.length; i += 2) {
			ContentValues values = new ContentValues();
			values.put("Title", titleDetail[i]);
			values.put("Detail", titleDetail[i + 1]);
			values.put("CreatedDate", "May 1, 2026");
			values.put("Status", 0);
			db.insert("Notes", null, values);
		}
		// The second start queries again, so the list now holds the inserted notes.
		return Robolectric.setupActivity(MainActivity.class);
	}

	private static SQLiteDatabase db() {
		return new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	private static View row(MainActivity main, int position) {
		ListView listView = (ListView) main.findViewById(R.id.listView);
		// A new row view is built with no view to reuse, so it shows the adapter's current data
		// for that position.
		return listView.getAdapter().getView(position, null, listView);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	// The activity the app started next, as the host would start it.
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails the test if the next started activity is not the expected class, before building
		// it from that same intent.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static MainActivity chooseFromMenu(MainActivity main, int item, String toast) {
		// Opens the popup on the first row and fires a menu item by index through its listener.
		// The tests use 0 for done, 1 for favourite and 2 for delete.
		row(main, 0).findViewById(R.id.btnPopupOpt).performClick();
		PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(popupMenu.getMenu().getItem(item));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		return next(main, MainActivity.class);
	}

	private static int statusIcon(MainActivity main) {
		// Returns the drawable resource id that the row's status background was created from.
		return shadowOf(row(main, 0).findViewById(R.id.txtStatus).getBackground()).getCreatedFromResId();
	}

	@Test
	public void listsNotesAndTapOpensThatNote() {
		MainActivity main = startWith("Interesting things to do", "Buy paint, brushes and canvas", "milk", "two litres");
		ListView listView = (ListView) main.findViewById(R.id.listView);
		assertEquals(2, listView.getCount());
		((LisatAdapter_data) listView.getAdapter()).refreshEvents(listView);
		assertEquals(2, listView.getCount());
		View first = row(main, 0);
		assertEquals("I", text(first, R.id.txt_1));
		// Long texts keep their first fifteen characters plus " ..", so "Interesting things to do"
		// becomes "Interesting thi .." while "milk" is shown whole.
		assertEquals("Interesting thi ..", text(first, R.id.txt_2));
		assertEquals("Buy paint, brus ..", text(first, R.id.txt_3));
		assertEquals("May 1, 2026", text(first, R.id.tvCreatedDate));
		assertEquals("M", text(row(main, 1), R.id.txt_1));
		assertEquals("milk", text(row(main, 1), R.id.txt_2));

		row(main, 1).findViewById(R.id.rlTitle).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(NewActivity.class.getName(), intent.getComponent().getClassName());
		// IDs follow insertion, so the second seeded note has ID "2".
		assertEquals("2", intent.getStringExtra("ID"));
		assertEquals("milk", intent.getStringExtra("Title"));
		assertEquals("two litres", intent.getStringExtra("Detail"));
		assertTrue(intent.getBooleanExtra("IsEdit", false));
	}

	@Test
	public void newNoteIsSavedAndListed() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btnAdd).performClick();
		NewActivity newActivity = next(main, NewActivity.class);
		((TextView) newActivity.findViewById(R.id.etTitle)).setText("Call Sam");
		((TextView) newActivity.findViewById(R.id.etDetail)).setText("about Friday");
		newActivity.findViewById(R.id.btnSave).performClick();
		assertTrue(newActivity.isFinishing());

		View row = row(next(newActivity, MainActivity.class), 0);
		assertEquals("Call Sam", text(row, R.id.txt_2));
		assertEquals("about Friday", text(row, R.id.txt_3));
		assertEquals(TODAY, text(row, R.id.tvCreatedDate));
		assertEquals("0", MyData.Status.get(0));
	}

	@Test
	public void blankTitleIsRefused() {
		Robolectric.setupActivity(MainActivity.class);
		// MainActivity starts first so the database exists. The editor is built without extras, so
		// it is in new-note mode.
		NewActivity newActivity = Robolectric.setupActivity(NewActivity.class);
		((TextView) newActivity.findViewById(R.id.etTitle)).setText("  ");
		newActivity.findViewById(R.id.btnSave).performClick();

		assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(newActivity).getNextStartedActivity());
		assertEquals(0, DatabaseUtils.queryNumEntries(db(), "Notes"));
	}

	@Test
	public void editedNoteIsUpdatedNotAdded() {
		MainActivity main = startWith("milk", "two litres");
		row(main, 0).findViewById(R.id.rlTitle).performClick();
		NewActivity newActivity = next(main, NewActivity.class);
		TextView etTitle = (TextView) newActivity.findViewById(R.id.etTitle);
		assertEquals("milk", etTitle.getText().toString());
		assertEquals("two litres", ((TextView) newActivity.findViewById(R.id.etDetail)).getText().toString());
		etTitle.setText("oat milk");
		newActivity.findViewById(R.id.btnSave).performClick();

		main = next(newActivity, MainActivity.class);
		// There is still one row, because editing updates the note instead of inserting another.
		assertEquals(1, ((ListView) main.findViewById(R.id.listView)).getCount());
		assertEquals("oat milk", text(row(main, 0), R.id.txt_2));
	}

	@Test
	public void doneMarksTheNoteWithTodaysDate() {
		MainActivity main = chooseFromMenu(startWith("milk", "two litres"), 0, "Updated");
		assertEquals("1", MyData.Status.get(0));
		// Done sets status "1" and replaces the seeded date with today's.
		assertEquals(TODAY, text(row(main, 0), R.id.tvCreatedDate));
		assertEquals(R.drawable.ic_done_all_black_24dp, statusIcon(main));
	}

	@Test
	public void favouriteMarksTheNote() {
		MainActivity main = chooseFromMenu(startWith("milk", "two litres"), 1, "Updated");
		assertEquals("2", MyData.Status.get(0));
		// Favourite sets status "2" but leaves the seeded date as it was.
		assertEquals("May 1, 2026", text(row(main, 0), R.id.tvCreatedDate));
		assertEquals(R.drawable.ic_favorite_black_24dp, statusIcon(main));
	}

	@Test
	public void deleteRemovesTheNote() {
		MainActivity main = chooseFromMenu(startWith("milk", "two litres", "bread", "brown"), 2, "Deleted");
		assertEquals(1, ((ListView) main.findViewById(R.id.listView)).getCount());
		// Deleting the first row leaves the second note, "bread", at the top.
		assertEquals("bread", text(row(main, 0), R.id.txt_2));
	}
}
