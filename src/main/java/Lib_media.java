/*
 * Keeps one camera Player and its VideoControl between calls. init_video must run first, once FW.F
 * exists, and adds the viewfinder to that form; start_video then runs the player, capture_image
 * decodes a snapshot and stop_video closes it.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

// The camera, shown as a viewfinder on the form on screen.
public class Lib_media
{
	static Player p;
	static VideoControl v;

	public static void init_video(String locator) throws Exception
	{
		p = Manager.createPlayer(locator);
		p.realize();
		v = (VideoControl) p.getControl("VideoControl");
		FW.F.append((Item) v.initDisplayMode(VideoControl.USE_GUI_PRIMITIVE, null));
	}

	public static void start_video() throws Exception
	{
		p.start();
	}

	public static Image capture_image() throws Exception
	{
		// null asks for the default snapshot encoding.
		byte[] b = v.getSnapshot(null);
		return Image.createImage(b, 0, b.length);
	}

	public static void stop_video()
	{
		p.close();
	}
}
