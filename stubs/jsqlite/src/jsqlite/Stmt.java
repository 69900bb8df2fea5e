// A stand-in for SpatiaLite's jsqlite binding (native, served by no registry): plain SQLite through Android's own database; the spatial SQL functions are not there, so statements using them fail with jsqlite.Exception.
package jsqlite;

import android.database.Cursor;

/** A prepared query: values bound by position (from 1), rows read one step at a time. */
public class Stmt {

	private final Database database;
	private final String sql;
	private final java.util.Map<Integer, String> values = new java.util.TreeMap<Integer, String>();
	private Cursor cursor;

	Stmt(Database database, String sql) {
		this.database = database;
		this.sql = sql;
	}

	public void bind(int position, String value) {
		values.put(position, value);
	}

	public void bind(int position, double value) {
		values.put(position, String.valueOf(value));
	}

	public void clear_bindings() {
		values.clear();
	}

	public boolean step() throws Exception {
		try {
			if (cursor == null) {
				cursor = database.db.rawQuery(sql, values.values().toArray(new String[0]));
			}
			return cursor.moveToNext();
		} catch (RuntimeException e) {
			throw new Exception(e.getMessage());
		}
	}

	public String column_string(int column) {
		return cursor.getString(column);
	}

	public void close() {
		if (cursor != null) {
			cursor.close();
		}
	}
}
