/*
 * Edits a note's title and detail and saves it to the Notes table, either as a new row or over an
 * existing one. An IsEdit extra picks the mode. When it is set, the Title, Detail and ID extras
 * fill the fields and pick the row. After saving, it starts a fresh list screen and finishes
 * itself, so the list is rebuilt from the database.
 */
package com.telrovia.yahya.notesmemo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Date;

public class NewActivity extends Activity {

	EditText etTitle;
	EditText etDetail;
	Button btnSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new);

		etTitle = (EditText) findViewById(R.id.etTitle);
		etDetail = (EditText) findViewById(R.id.etDetail);
		btnSave = (Button) findViewById(R.id.btnSave);

		final Intent intent = getIntent();
		final boolean isEdit = intent.getBooleanExtra("IsEdit", false);
		if (isEdit) {
			etTitle.setText(intent.getStringExtra("Title"));
			etDetail.setText(intent.getStringExtra("Detail"));
		}

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String title = etTitle.getText().toString();
				// A title of only spaces counts as empty, so the toast is shown and nothing is
				// written or started.
				if (title.trim().isEmpty()) {
					Toast.makeText(NewActivity.this, "Please enter a title", Toast.LENGTH_SHORT).show();
					return;
				}
				SQLiteDatabase db = new DBHelper(NewActivity.this).getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("Title", title);
				values.put("Detail", etDetail.getText().toString());
				if (isEdit) {
					// Only Title and Detail change, so the row keeps its CreatedDate and Status.
					db.update("Notes", values, "ID = ?", new String[]{intent.getStringExtra("ID")});
				} else {
					// Gives a date such as "May 1, 2026", and every new note starts with Status 0.
					CharSequence s = DateFormat.format("MMMM d, yyyy", new Date().getTime());
					values.put("CreatedDate", s.toString());
					values.put("Status", 0);
					db.insert("Notes", null, values);
				}
				Intent intent1 = new Intent(NewActivity.this, MainActivity.class);
				startActivity(intent1);
				finish();
			}
		});
	}
}
