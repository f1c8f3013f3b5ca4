import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// The MIDlet the phone starts. It creates the game canvas M and runs its loop on a thread.
public class FW extends MIDlet implements CommandListener
{
	public static FW fw;
	// form built by M for the camera, and what is on screen
	public static Form F;
	public static Displayable CD;
	// last command chosen, read and cleared by M
	public static volatile Command LC;
	// 0 while running, -1 while paused
	public static volatile int MP;

	public void startApp()
	{
		MP = 0;
		if (fw == null) {
			fw = this;
			M.T = new M();
			M.I = Image.createImage(M.T.getWidth(), M.T.getHeight());
			M.G = M.I.getGraphics();
			CD = M.T;
			new Thread(M.T).start();
		}
		Display.getDisplay(this).setCurrent(CD);
	}

	public void pauseApp()
	{
		MP = -1;
	}

	public void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}

	public void commandAction(Command c, Displayable d)
	{
		LC = c;
	}
}
