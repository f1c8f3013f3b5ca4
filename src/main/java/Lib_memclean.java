/**
 * Asks the virtual machine to run garbage collection.
 */
public class Lib_memclean
{
	public static void clean()
	{
		System.gc();
	}
}
