/*
 * Keeps one sound Player: load replaces and prefetches it, loop sets its repeat count, and play
 * rewinds and restarts it only while on is nonzero.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// The click player. A call that fails does nothing and throws no exception.
public class P
{
	static Player p;
	static int on;

	public static void load(String res, String type)
	{
		try {
			if (p != null)
				p.close();
			p = Manager.createPlayer(P.class.getResourceAsStream(res), type);
			p.realize();
			p.prefetch();
		} catch (Exception e) {
			p = null;
		}
	}

	public static void loop(int n)
	{
		try {
			p.setLoopCount(n);
		} catch (Exception e) {
		}
	}

	public static void play()
	{
		if (on == 0)
			return;
		try {
			// Stopping and rewinding first lets a new click restart one still playing.
			p.stop();
			p.setMediaTime(0);
			p.start();
		} catch (Exception e) {
		}
	}

	public static void stop()
	{
		try {
			p.stop();
		} catch (Exception e) {
		}
	}
}
