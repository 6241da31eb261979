/*
 * Gathers a table name and ANDed selection pieces, with their positional arguments, and hands them
 * to SQLiteDatabase query, update or delete. Callers set table and where first, and the terminal
 * calls read that shared state. Nothing is reset afterwards, so a reused builder keeps every
 * earlier clause and argument.
 */
package com.garridor.android.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Builds the table and WHERE clause of one provider call. Each where call is ANDed with the ones
 * before it; a null or empty selection adds nothing.
 */
public class SelectionBuilder {

	private String mTable;

	private final StringBuilder mSelection = new StringBuilder();

	private final ArrayList<String> mSelectionArgs = new ArrayList<String>();

	public SelectionBuilder table(String table) {
		mTable = table;
		return this;
	}

	public SelectionBuilder where(String selection, String... selectionArgs) {
		if (TextUtils.isEmpty(selection)) {
			return this;
		}
		if (mSelection.length() > 0) {
			mSelection.append(" AND ");
		}
		// Each piece is wrapped in parentheses so an OR inside it cannot leak across the AND:
		// where("a=? OR b=?") then where("c=?") gives (a=? OR b=?) AND (c=?).
		mSelection.append("(").append(selection).append(")");
		if (selectionArgs != null) {
			// Arguments are appended in call order, which keeps them lined up with the ? marks
			// across all pieces.
			Collections.addAll(mSelectionArgs, selectionArgs);
		}
		return this;
	}

	private String getSelection() {
		// Null rather than an empty string, so SQLiteDatabase applies no WHERE clause and the call
		// covers every row of the table.
		return mSelection.length() == 0 ? null : mSelection.toString();
	}

	private String[] getSelectionArgs() {
		// Null when no piece supplied arguments, which is what SQLiteDatabase expects for a
		// selection without ? marks.
		return mSelectionArgs.isEmpty() ? null : mSelectionArgs.toArray(new String[mSelectionArgs.size()]);
	}

	/**
	 * orderBy goes after ORDER BY as it is, so it may carry a LIMIT clause.
	 */
	public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
		return db.query(mTable, columns, getSelection(), getSelectionArgs(), null, null, orderBy);
	}

	public int update(SQLiteDatabase db, ContentValues values) {
		return db.update(mTable, values, getSelection(), getSelectionArgs());
	}

	public int delete(SQLiteDatabase db) {
		return db.delete(mTable, getSelection(), getSelectionArgs());
	}
}
