import javax.microedition.lcdui.Image;

// One puzzle tile.
public class R
{
	// x,y home cell; rx,ry current cell; empty -1 for the hidden tile; emp flipped on each move;
	// shuff and pos as set when the picture is cut
	public int x, y, rx, ry, empty, emp, shuff, pos;
	public Image slika;
}
