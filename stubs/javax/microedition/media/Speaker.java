// Stand-in for the phone's speaker, where this machine has no sound line: it reads the sound with
// javax.sound.sampled and, each time it is started, prints one line naming what it plays.
package javax.microedition.media;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

class Speaker extends Stand
{
	String type;
	float rate;
	long ms;

	Speaker(byte[] b, String type) throws IOException, MediaException
	{
		this.type = type;
		try {
			AudioInputStream a = AudioSystem.getAudioInputStream(new ByteArrayInputStream(b));
			AudioFormat f = a.getFormat();
			rate = f.getSampleRate();
			ms = (long) (a.getFrameLength() * 1000 / f.getFrameRate());
		} catch (UnsupportedAudioFileException e) {
			throw new MediaException(e.getMessage());
		}
	}

	public void start()
	{
		super.start();
		System.out.println("speaker: " + type + ", " + (int) rate + " Hz, " + ms + " ms");
	}

	public String getContentType()
	{
		return type;
	}

	public long getDuration()
	{
		return ms * 1000;
	}
}
