package stubserver;

/** A station message (genre 1, to one member) or an announcement (genre 0, from data.json news). */
public class Message {
	public long id, createDate;
	public int genre;
	public String title, cont, reUrl;
	public boolean read;
}
