// Stand-in for MicroEmulator's Manager, which has no camera: "capture://video" gives the stand-in
// camera; a stream of audio goes to MicroEmulator's SampledAudioPlayer and, where this machine
// has no sound line, to the stand-in speaker.
package javax.microedition.media;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;

public final class Manager
{
	public static Player createPlayer(String locator) throws IOException, MediaException
	{
		if ("capture://video".equals(locator))
			return new Camera();
		throw new MediaException("no player for " + locator);
	}

	public static Player createPlayer(InputStream in, String type) throws IOException, MediaException
	{
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			o.write(buf, 0, n);
		byte[] b = o.toByteArray();
		try {
			SampledAudioPlayer p = new SampledAudioPlayer();
			p.open(new ByteArrayInputStream(b), type);
			MIDletBridge.addMediaPlayer(p);
			return p;
		} catch (IllegalArgumentException noLine) {
			return new Speaker(b, type);
		}
	}
}
