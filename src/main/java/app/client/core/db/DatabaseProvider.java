/*
 * Lazily builds the Room database file exam_database on the first getInstance call and returns
 * that same instance afterwards. synchronized keeps two threads from building two databases, and
 * the application context is used so no activity is held.
 */
package app.client.core.db;

import android.content.Context;

import androidx.room.Room;

import com.alsavia.rankplus.Room.RoomDB;

/**
 * Holds the app's one exam database (RoomDB, built once); its DAO is database.getExamDao().
 */
public class DatabaseProvider {
    private static DatabaseProvider instance;

    public final RoomDB database;

    private DatabaseProvider(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), RoomDB.class, "exam_database").build();
    }

    public static synchronized DatabaseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseProvider(context);
        }
        return instance;
    }
}
