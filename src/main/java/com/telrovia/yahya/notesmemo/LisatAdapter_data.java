/*
 * Turns five parallel lists (id, title, detail, created date, status) into note rows, where index
 * i in each list is the same note. getView fills a row with an initial-letter badge, a truncated
 * title and detail, the date and a status icon. A row tap opens NewActivity for editing. The popup
 * menu passes the chosen action to SelectedOptItem, which writes to the Notes table through a new
 * DBHelper and then starts MainActivity. The class also serves as a TextToSpeech init listener for
 * the static speechText.
 */
package com.telrovia.yahya.notesmemo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.speech.tts.TextToSpeech;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class LisatAdapter_data extends ArrayAdapter<String>
                            implements TextToSpeech.OnInitListener{

	private final Activity context;
	/**
	 * Raw-typed parallel lists, so their items are read back with toString().
	 */
	ArrayList name;
	ArrayList id;
	ArrayList phone;
	ArrayList CreatedDate;
	ArrayList Status;
	LinearLayout lv;
	TextView tv;
	TextView tv1;
	TextView tv2;
	TextView tv3;
	TextView tv4;
	TextView txtAudioTitle;
	RelativeLayout imgback;
	TextView tv5;
	Typeface tf ;
	Typeface uf;
	String title;
	LinearLayout reTitle;
	ImageButton btnPopupOpt;
	ImageButton btnListen;
	TextView tvCreatedDate;
	LinearLayout layot;
	int pos;
	TextToSpeech tts;
	public static TextToSpeech speechText;
	TextToSpeech t1;
	int HideMenuItem;


	public LisatAdapter_data(Activity context ,ArrayList<String> id, ArrayList<String> name, ArrayList<String> phone, ArrayList<String> CreatedDate,ArrayList<String> Status) {
		// The id list is given to the superclass, so the row count equals the number of ids, and
		// the other four lists must be at least that long.
		super(context,R.layout.adapterlayout, id);
		this.context = context;


		this.name = name;
		this.id = id;
		this.phone = phone;
		this.CreatedDate = CreatedDate;
		this.Status = Status;

		}


	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		// A fresh row is inflated on every call. The row is final so that the menu listener can
		// pass it on.
		final View rowView = context.getLayoutInflater().inflate(R.layout.adapterlayout, null,true);


		//looks up the row layout's views by their ID
		reTitle=(LinearLayout)rowView.findViewById(R.id.rlTitle);
		tv = (TextView) rowView.findViewById(R.id.txt_1);
		tv1 = (TextView) rowView.findViewById(R.id.txt_2);
		tv2 = (TextView) rowView.findViewById(R.id.txt_3);
		tvCreatedDate = (TextView) rowView.findViewById(R.id.tvCreatedDate);
		final TextView tvStatus =  (TextView) rowView.findViewById(R.id.txtStatus);

		// Status is parsed as an int: 1 shows the done icon, 2 shows the favourite icon, and any
		// other number keeps the layout's default background. Non-numeric text throws
		// NumberFormatException.
		if(Integer.parseInt(Status.get(position).toString()) == 1)
		{
			tvStatus.setBackgroundDrawable(rowView.getResources().getDrawable(R.drawable.ic_done_all_black_24dp));
		}

		if(Integer.parseInt(Status.get(position).toString()) == 2)
		{
			tvStatus.setBackgroundDrawable(rowView.getResources().getDrawable(R.drawable.ic_favorite_black_24dp));
		}


		btnPopupOpt = (ImageButton) rowView.findViewById(R.id.btnPopupOpt);

		String namestr1 = name.get(position).toString();
		String phone1 = phone.get(position).toString();




		// Cuts the text to 15 characters plus " ..", e.g. "Shopping list for May" becomes
		// "Shopping list f ..". Text of 15 characters or fewer is shown whole.
		if(namestr1.length()>15)
		{
			namestr1 = namestr1.substring(0,15)+" ..";
		}


		if(phone1.length() >15 )
		{
			phone1 = phone1.substring(0,15)+" ..";
		}


		// The badge uses the first character of the full, untruncated title, uppercased. An empty
		// title makes substring(0,1) throw.
		String FCharacter = name.get(position).toString().substring(0,1).toUpperCase();

		// The cast just below depends on rounded_corner inflating to a GradientDrawable.
		tv.setBackgroundResource(R.drawable.rounded_corner);

// Get the background, which has been compiled to a GradientDrawable object.
		GradientDrawable frameAnimation = (GradientDrawable) tv.getBackground();


		if("I".equals(FCharacter)){
			frameAnimation.setColorFilter(Color.parseColor("#A1887F"), PorterDuff.Mode.SRC_ATOP);
		}

		tv.setText(FCharacter);
		tv1.setText(namestr1);
		tv2.setText(phone1);
		tvCreatedDate.setText(CreatedDate.get(position).toString());


		// Passes the note's ID, Title and Detail with IsEdit=true to NewActivity, using the
		// position captured for this row.
		reTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), NewActivity.class);
				intent.putExtra("ID",id.get(position).toString());
				intent.putExtra("Title", name.get(position).toString());
				intent.putExtra("Detail", phone.get(position).toString());
				intent.putExtra("IsEdit",true);
				context.startActivity(intent);
			}
		});

		// The popup is themed through a ContextThemeWrapper, and the chosen item's title text
		// serves as the action key.
		btnPopupOpt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//Creating the instance of PopupMenu
				title = name.get(position).toString();
				ContextThemeWrapper wrapper = new ContextThemeWrapper(context, R.style.popupMenuStyle);
				PopupMenu popupMenu = new PopupMenu(wrapper,view);
				//Inflating the Popup using xml file

				popupMenu.getMenuInflater().inflate(R.menu.popup,popupMenu.getMenu());

				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem menuItem) {
						// Actions are matched by title text, so the menu titles must read exactly
						// "Done", "Favourite" or "Delete".
						SelectedOptItem(menuItem.getTitle().toString(),id.get(position).toString(),rowView);


						return true;
					}
				});
				popupMenu.show();
			}
		});

		return rowView;

	}

	/**
	 * Uses a writable handle from a new DBHelper. "Done" sets Status to 1 and replaces CreatedDate
	 * with today's date in "MMMM d, yyyy" form. "Favourite" sets Status to 2 and leaves the date
	 * alone. "Delete" removes the row. A toast appears only when at least one row changed; any
	 * other title changes nothing.
	 */
	public void SelectedOptItem(String val,String NoteID,View view){
		DBHelper dbHelper = new DBHelper(getContext());
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (val){
			case "Done" :

				ContentValues values = new ContentValues();
				CharSequence s = DateFormat.format("MMMM d, yyyy", new Date().getTime());
				values.put("Status", 1);
				values.put("CreatedDate",s.toString());

				if (db.update("Notes",values, "ID = ?", new String[]{NoteID}) > 0) {
					Toast.makeText(getContext(), "Updated",Toast.LENGTH_SHORT).show();
				}

				break;

			case "Favourite":
				values = new ContentValues();
				values.put("Status", 2);

				if (db.update("Notes",values, "ID = ?", new String[]{NoteID}) > 0) {
					Toast.makeText(getContext(), "Updated",Toast.LENGTH_SHORT).show();
				}

				break;


			case "Delete":
				if(db.delete("Notes", "ID = ?", new String[]{NoteID}) > 0)
				{
					Toast.makeText(getContext(), "Deleted",Toast.LENGTH_SHORT).show();
				}

				break;
		}
		// MainActivity is started whatever the outcome, so the list is rebuilt from the database.
		Intent intent1 = new Intent(context, MainActivity.class);
		context.startActivity(intent1);

	}
	/**
	 * The adapter's backing list is this same id list, so clear() would empty id itself. Copying
	 * it first lets the ids be added back.
	 */
	public void refreshEvents(ListView pd) {
		ArrayList ids = new ArrayList(id);
		clear();
		addAll(ids);
		notifyDataSetChanged();
	}

	/**
	 * Runs when the TTS engine finishes starting. On success it sets UK English on the static
	 * speechText and logs if that language's data is missing or unsupported; otherwise it logs the
	 * init failure.
	 */
	@Override
	public void onInit(int i) {
		if (i == TextToSpeech.SUCCESS) {
			int result = speechText.setLanguage(Locale.UK);
			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			}
		} else {
			Log.e("TTS", "Initilization Failed!");
		}
	}

	/**
	 * QUEUE_FLUSH drops any pending utterances so that this text is spoken at once.
	 */
	private void speakOut(String myText1) {
		System.out.println("Speaking");

		tts.speak(myText1, TextToSpeech.QUEUE_FLUSH, null);
	}
}
