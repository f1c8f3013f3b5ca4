public class Lib_player
{
	// 1 switches P's sound output on, 0 off
	public static void init(int n)
	{
		P.on = n != 0 ? -1 : 0;
	}
}
