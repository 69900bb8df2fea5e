// A stand-in for SpatiaLite's jsqlite binding (native, served by no registry): plain SQLite through Android's own database; the spatial SQL functions are not there, so statements using them fail with jsqlite.Exception.
package jsqlite;

/** A database error. */
public class Exception extends java.lang.Exception {

	public Exception(String message) {
		super(message);
	}
}
