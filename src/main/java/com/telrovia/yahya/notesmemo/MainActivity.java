/*
 * Shows the saved notes as a list and opens the note editor from the add button. On create it
 * prepares the database and queries every Notes row, then closes it. Only after that does it build
 * the adapter from the MyData lists, which that query is expected to fill.
 */
package com.telrovia.yahya.notesmemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.io.IOException;

public class MainActivity extends Activity {

	ListView listView;
	Button btnAdd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		DBHelper dbHelper = new DBHelper(this);
		try {
			// A failure here is only printed, and opening and querying still go ahead.
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbHelper.openDB();
		dbHelper.get_mamber("SELECT * FROM Notes");
		dbHelper.closeDB();

		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new LisatAdapter_data(this, MyData.membersid, MyData.membername, MyData.memberphone, MyData.CreatedDate, MyData.Status));

		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity.this, NewActivity.class);
				startActivity(intent);
			}
		});
	}
}
