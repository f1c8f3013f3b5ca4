// Stand-in for the phone's camera: its viewfinder shows, and its snapshot returns, the picture in
// the file named by the system property camera.image (PNG or JPEG).
package javax.microedition.media;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.media.control.VideoControl;

class Camera extends Stand implements VideoControl
{
	byte[] b;

	Camera() throws IOException
	{
		b = Files.readAllBytes(Paths.get(System.getProperty("camera.image")));
	}

	public Control getControl(String name)
	{
		return "VideoControl".equals(name) ? this : null;
	}

	public Object initDisplayMode(int mode, Object arg)
	{
		return new ImageItem(null, Image.createImage(b, 0, b.length), ImageItem.LAYOUT_CENTER, null);
	}

	public byte[] getSnapshot(String type)
	{
		return b;
	}
}
