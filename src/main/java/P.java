import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// The click player. Each call returns -1 when it worked and 0 when not, never an exception.
public class P
{
	static Player p;
	static int on;

	public static int load(String res, String type)
	{
		try {
			if (p != null)
				p.close();
			p = Manager.createPlayer(P.class.getResourceAsStream(res), type);
			p.realize();
			p.prefetch();
			return -1;
		} catch (Exception e) {
			p = null;
			return 0;
		}
	}

	public static int loop(int n)
	{
		try {
			p.setLoopCount(n);
			return -1;
		} catch (Exception e) {
			return 0;
		}
	}

	public static int play()
	{
		if (on == 0)
			return 0;
		try {
			p.stop();
			p.setMediaTime(0);
			p.start();
			return -1;
		} catch (Exception e) {
			return 0;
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
