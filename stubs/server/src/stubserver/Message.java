/* Part of the stand-in for the app's backend server (see StubServer): it can't be had, so tests and the start run this. */
package stubserver;

/** A station message (genre 1, to one member) or an announcement (genre 0, from data.json news). */
public class Message {
	public long id, createDate;
	public int genre;
	public String title, cont, reUrl;
	public boolean read;
}
