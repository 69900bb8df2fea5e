// A stand-in for a JPush SDK internal class (no registry serves the SDK), as cn.jpush.b.a.c.a calls it.
package cn.jpush.b.a.a;

/** The packet a field is read for; the stand-in reads fields the same way for every packet. */
public class i {
}
