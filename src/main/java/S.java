import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class S
{
	// a new image of the region w x h at (x,y) of src
	public static Image cut(Image src, int x, int y, int w, int h)
	{
		return Image.createImage(src, x, y, w, h, Sprite.TRANS_NONE);
	}
}
