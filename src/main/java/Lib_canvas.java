/*
 * Scales an image by nearest-pixel sampling, keeping alpha.
 */
import javax.microedition.lcdui.Image;

public class Lib_canvas
{
	// src scaled to w x h, nearest pixel
	public static Image resize_image(Image src, int w, int h)
	{
		int sw = src.getWidth(), sh = src.getHeight();
		int[] s = new int[sw * sh], d = new int[w * h];
		src.getRGB(s, 0, sw, 0, 0, sw, sh);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				d[y * w + x] = s[(y * sh / h) * sw + x * sw / w];
		return Image.createRGBImage(d, w, h, true);
	}
}
