// The touch screen, fed by M's pointer handlers and read once a frame by the game loop.
public class Lib_sensor
{
	static int px, py, down, pressed;

	public static synchronized void init()
	{
		px = py = down = pressed = 0;
	}

	public static synchronized void press(int x, int y)
	{
		px = x;
		py = y;
		down = -1;
		pressed = -1;
	}

	public static synchronized void release()
	{
		down = 0;
	}

	// 1 once for each press, else 0; a press that has ended is then forgotten
	public static synchronized int pointer_state()
	{
		if (pressed != 0) {
			pressed = 0;
			return 1;
		}
		if (down == 0)
			px = py = 0;
		return 0;
	}

	public static synchronized int pointer_pressed_x()
	{
		return px;
	}

	public static synchronized int pointer_pressed_y()
	{
		return py;
	}
}
