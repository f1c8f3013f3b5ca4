// Stand-in for the Mobile Media API's VideoControl, which MicroEmulator lacks: only the members
// the game's camera (Lib_media) calls.
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface VideoControl extends Control
{
	int USE_GUI_PRIMITIVE = 0;

	Object initDisplayMode(int mode, Object arg);

	byte[] getSnapshot(String type) throws MediaException;
}
