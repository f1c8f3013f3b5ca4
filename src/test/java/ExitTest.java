import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

// Exit ends the MIDlet for good, so it runs in a JVM of its own.
public class ExitTest
{
	@Test
	public void exitItemEndsMidlet() throws Exception
	{
		GameTest.start();
		GameTest.key(-1);
		assertEquals(4, M.menuselect);
		GameTest.key(-5);
		GameTest.until(() -> MIDletBridge.getCurrentMIDlet() != FW.fw);
	}
}
