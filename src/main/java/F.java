// Fixed-point reals in ints (16.16), since CLDC 1.0 has no float.
public class F
{
	public static int fI(int a)
	{
		return a << 16;
	}

	// whole + frac/100000
	public static int fI(int whole, int frac)
	{
		return (whole << 16) + (int) (((long) frac << 16) / 100000);
	}

	public static int D(int a, int b)
	{
		return (int) (((long) a << 16) / b);
	}

	public static int tI(int r)
	{
		return r / 65536;
	}
}
