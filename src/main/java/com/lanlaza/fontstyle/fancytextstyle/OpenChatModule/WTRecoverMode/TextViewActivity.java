/*
 * Shows the saved messages of one chat, named by the "chatname" extra. onCreate reads the rows of
 * the "msgs" table in MessageStore whose NAME equals that name, and builds ChatMessage items from
 * the MESSAGE and DATE columns. It then gives the list to ChatAdapter on a vertical RecyclerView.
 * Back presses, from the system or the back icon, go to BackPressHandler.handle instead of the
 * default, so that handler decides whether the screen closes. The detail icon opens an information
 * dialog.
 */
package com.lanlaza.fontstyle.fancytextstyle.OpenChatModule.WTRecoverMode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevik.pik.movieplayer.Admanager.BackPressHandler;
import com.elmevik.pik.movieplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.ui.ChatAdapter;
import app.chat.ui.ChatMessage;
import app.chat.ui.MessageStore;

import java.util.ArrayList;
import java.util.Objects;

public class TextViewActivity extends AppCompatActivity {
    public RecyclerView chatRecycler;
    public TextView titleView;
    public ImageView detailButton;
    public ImageView backButton;
    public ChatAdapter adapter;
    public MessageStore messageStore;

    /**
     * super is not called, so the activity closes only if BackPressHandler makes it close.
     */
    @Override public void onBackPressed(){

        BackPressHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_view);

        backButton = findViewById(R.id.ivBack);
        titleView = findViewById(R.id.tvTitle);
        detailButton = findViewById(R.id.ivDetail);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the back icon and the system back
                // behave the same.
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        titleView.setText(intent.getStringExtra("chatname"));
        (Objects.requireNonNull(getIntent().getExtras())).getInt("cond");


        chatRecycler = findViewById(R.id.rescyclerChat);
        chatRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<ChatMessage> chatMessages = new ArrayList<>();
        messageStore = new MessageStore(getApplicationContext());
        String chatName = intent.getStringExtra("chatname");
        SQLiteDatabase readableDatabase = messageStore.getReadableDatabase();
        // Passing null for columns reads every column. The chat name is bound as an argument
        // instead of being joined into the SQL text. With no orderBy, rows come in whatever order
        // SQLite returns them.
        Cursor cursor = readableDatabase.query("msgs", null, "NAME = ?", new String[]{chatName}, null, null, null);
        while (cursor.moveToNext()) {
            // getColumnIndex returns -1 when a column is absent.
            String message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
            String date = cursor.getString(cursor.getColumnIndex("DATE"));
            chatMessages.add(new ChatMessage(message, date));
            Log.d("chatlogg", date);
        }
        cursor.close();
        // The cursor and database are closed before the adapter is built. The list already holds
        // the strings, so the adapter does not need the cursor.
        readableDatabase.close();
        Log.d("TextViewActivitylog", "size " + chatMessages.size());
        adapter = new ChatAdapter(chatMessages, this, chatRecycler);
        chatRecycler.setAdapter(adapter);

        try {
            // setStatusBarColor exists only from API 21. Any exception here is ignored, so older
            // devices keep the default color.
            getWindow().setStatusBarColor(getResources()
                    .getColor(R.color.colorPrimaryDark));
        } catch (Exception e) {
        }


        detailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TextViewActivity.this);

                builder.setTitle("Important!");
                builder.setCancelable(true);
                // A null parent is passed because the dialog attaches the view through setView.
                View dialogView = getLayoutInflater().inflate(R.layout.mdia, null, false);
                builder.setView(dialogView);
                // The click listener is empty. AlertDialog buttons dismiss the dialog by default,
                // so the button only closes it.
                builder.setPositiveButton("I Got It!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });


                builder.show();

            }
        });


    }

    /**
     * Only calls super; the database was already closed in onCreate.
     */
    @Override public void onDestroy(){

        super.onDestroy();


    }
}
