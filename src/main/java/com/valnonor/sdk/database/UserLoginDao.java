/*
 * Stores remembered logins (username, password, login time) in a local SQLite table and reads them
 * back, all through one shared instance. Each method gets its own database handle from the helper,
 * runs a single statement, closes any cursor it opened and then closes the handle, so no
 * connection outlives a call. getAllUsers and getLastUser both start from the cursor's final row,
 * so whatever row the unordered query returns last is treated as the latest login.
 */
package com.valnonor.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnonor.sdk.domain.ValnonorUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserLoginDao {
    /**
     * Created lazily; the helper built on the first call, with that call's Context, serves every
     * later call.
     */
    private static UserLoginDao userLoginDao = null;
    private UserLoginDbHelper userLoginDbHelper = null;

    private UserLoginDao(Context context) {
        // Opens the file "userlogin.db" at schema version 2; raising this number makes
        // SQLiteOpenHelper run onUpgrade on existing files.
        userLoginDbHelper = new UserLoginDbHelper(context, "userlogin.db", null, 2);
    }

    /**
     * Once the instance exists, the context argument is ignored.
     */
    public static UserLoginDao getInstance(Context context) {
        if (userLoginDao == null) {
            userLoginDao = new UserLoginDao(context);
        }

        return userLoginDao;
    }

    /**
     * Builds the list in reverse query order: the last row is read first, then moveToPrevious
     * walks back to the first row. With rows A, B, C the result is C, B, A. An empty table gives
     * an empty list, and a database that did not open gives null.
     */
    public List<ValnonorUserInfo> getAllUsers() {
        SQLiteDatabase db = userLoginDbHelper.getReadableDatabase();
        List<ValnonorUserInfo> userList = null;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from userlogin", null);
            userList = new ArrayList<ValnonorUserInfo>();
            try {
                // The catch swallows any exception from the last-row read, so a failing read
                // leaves that row out and the loop below still runs.
                if (cursor.moveToLast()) {
                    ValnonorUserInfo ui = new ValnonorUserInfo();
                    String un = cursor.getString(cursor.getColumnIndex("username"));
                    String password = cursor.getString(cursor.getColumnIndex("password"));
                    String logintime= cursor.getString(cursor.getColumnIndex("logintime"));
                    ui.username = un;
                    ui.password = password;
                    ui.logintime=logintime;
                    userList.add(ui);
                }
            } catch (Exception ex) {

            }

            // Ends after the first row is added, when there is no earlier row to move to.
            while (cursor.moveToPrevious()) {
                ValnonorUserInfo ui = new ValnonorUserInfo();
                String un = cursor.getString(cursor.getColumnIndex("username"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                String logintime= cursor.getString(cursor.getColumnIndex("logintime"));
                ui.username = un;
                ui.password = password;
                ui.logintime=logintime;
                userList.add(ui);
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        if (db != null) {
            db.close();
        }
        return userList;
    }

    /**
     * Each call inserts a new row with bound arguments; calling it twice for one username leaves
     * two rows, since nothing here removes the older one.
     */
    public void addUser(String username, String password, String logintime) {
        SQLiteDatabase db = userLoginDbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("insert into userlogin(username,password,logintime) values(?,?,?)", new Object[]{username, password, logintime});
        }
        if (db != null) {
            db.close();
        }
    }

    /**
     * True when at least one row has this exact username; only the first match is checked.
     */
    public boolean hasUser(String username) {
        SQLiteDatabase db = userLoginDbHelper.getReadableDatabase();
        boolean res = false;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from userlogin where username=?", new String[]{username});
            if (cursor.moveToNext()) {
                res = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        if (db != null) {
            db.close();
        }
        return res;
    }

    /**
     * Always returns an object, so an empty table or a closed database gives empty fields rather
     * than null; logintime is not filled in here.
     */
    public ValnonorUserInfo getLastUser(){
        ValnonorUserInfo userInfo = new ValnonorUserInfo();
        SQLiteDatabase db = userLoginDbHelper.getReadableDatabase();
        if(db.isOpen()){
            Cursor cursor = db.rawQuery("select * from  userlogin",null);
            if(cursor.moveToLast()){
                String un = cursor.getString(cursor.getColumnIndex("username"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                userInfo.username = un;
                userInfo.password = password;
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        if(db != null){
            db.close();
        }

        return userInfo;
    }

    /**
     * Removes every row with this username, duplicates included.
     */
    public void deleteUser(String username) {
        SQLiteDatabase db = userLoginDbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("delete from userlogin where username=?", new String[]{username});
        }
        if (db != null) {
            db.close();
        }
    }
}
