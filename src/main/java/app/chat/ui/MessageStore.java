package app.chat.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved chat messages: table msgs, one row per message with the sender's NAME, the MESSAGE
 * and its DATE.
 */
public class MessageStore extends SQLiteOpenHelper {

    /**
     * Version 1 of "messages.db". onCreate runs only when the file does not exist yet.
     */
    public MessageStore(Context context) {
        super(context, "messages.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE msgs (ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, MESSAGE TEXT, DATE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores a message unless the same one is already stored; returns whether a row was added.
     */
    public boolean addMessage(String name, String message, String date) {
        // The check and the insert use the same writable database.
        SQLiteDatabase db = getWritableDatabase();
        // A duplicate means NAME, MESSAGE and DATE are all equal. The same text under another date
        // is stored again.
        Cursor cursor = db.query("msgs", new String[]{"ID"}, "NAME = ? AND MESSAGE = ? AND DATE = ?", new String[]{name, message, date}, null, null, null);
        boolean stored = cursor.moveToFirst();
        cursor.close();
        if (stored) return false;
        ContentValues values = new ContentValues();
        values.put("NAME", name);
        values.put("MESSAGE", message);
        values.put("DATE", date);
        // insert returns -1 on failure, so false means either an existing duplicate or a failed
        // insert.
        return db.insert("msgs", null, values) != -1;
    }

    /**
     * Each stored chat name once, the chat with the newest message first.
     */
    public List<NameItem> getChatNames() {
        List<NameItem> names = new ArrayList<>();
        // Groups rows by NAME and orders by each chat's highest ID. IDs grow with each insert, so
        // with rows A(1), B(2), A(3) the result is [A, B].
        Cursor cursor = getReadableDatabase().query("msgs", new String[]{"NAME"}, null, null, "NAME", null, "MAX(ID) DESC");
        while (cursor.moveToNext()) {
            names.add(new NameItem(cursor.getString(0)));
        }
        cursor.close();
        return names;
    }
}
