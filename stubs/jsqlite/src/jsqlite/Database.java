// A stand-in for SpatiaLite's jsqlite binding (native, served by no registry): plain SQLite through Android's own database; the spatial SQL functions are not there, so statements using them fail with jsqlite.Exception.
package jsqlite;

import android.database.sqlite.SQLiteDatabase;

/** A database file, opened with SQLite's open flags (2 read-write, 4 create). */
public class Database {

	SQLiteDatabase db;

	public void open(String path, int mode) throws Exception {
		int flags = (mode & 2) != 0 ? SQLiteDatabase.OPEN_READWRITE : SQLiteDatabase.OPEN_READONLY;
		if ((mode & 4) != 0) {
			flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
		}
		try {
			db = SQLiteDatabase.openDatabase(path, null, flags);
		} catch (RuntimeException e) {
			throw new Exception(e.getMessage());
		}
	}

	public Stmt prepare(String sql) throws Exception {
		if (db == null) {
			throw new Exception("database not open");
		}
		return new Stmt(this, sql);
	}
}
