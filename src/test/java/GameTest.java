/*
 * Boots the MIDlet once on a 360 x 640 headless device, then checks M's static fields and screen
 * pixels after simulated input. start waits for the pictures to load while logging colors at one
 * pixel, and menu resets the menu fields before each test. key, tap and until give the game's
 * thread time to react. play, empty, at and oneMoveFromWin set up and inspect the board in slide.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.impl.DeviceImpl;

// The game's jobs, driven through M's key and pointer handlers while its own loop runs in
// MicroEmulator's headless device.
public class GameTest
{
	/**
	 * seen lists, in order, each distinct color at (100,300) while loading; atStart records state,
	 * menu item, level, level badge color, sound and sound badge color once loading settles.
	 */
	static String seen = "", atStart;

	@BeforeClass
	public static void start() throws Exception
	{
		// The system class loader lets this test read the same M the MIDlet runs.
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "360", "640", "FW" });
		until(() -> {
			String c = Integer.toHexString(px(100, 300));
			// A color joins seen only when it differs from the last one, so a splash held over
			// many polls adds one entry.
			if (!seen.endsWith(c))
				seen += " " + c;
			return M.imagesloaded != 0;
		});
		Thread.sleep(300);
		atStart = M.gamestate + " " + M.menuselect + " " + M.plevel + " " + Integer.toHexString(px(306, 355)) + " "
				+ M.sound + " " + Integer.toHexString(px(306, 477));
	}

	/**
	 * Sets the fields directly so each test starts on the menu's first item with thumbnail 1 and
	 * sound off, whatever the last test left.
	 */
	@Before
	public void menu() throws Exception
	{
		M.gamestate = 0;
		M.menuselect = 0;
		M.puzzselect = 1;
		M.sound = 0;
		Thread.sleep(200);
	}

	static void until(BooleanSupplier c) throws Exception
	{
		// Checks before each 5 ms sleep, so a condition already true returns at once; fails after
		// 20 seconds.
		for (long end = System.currentTimeMillis() + 20000; !c.getAsBoolean(); Thread.sleep(5))
			assertTrue("timed out", System.currentTimeMillis() < end);
	}

	// a pixel of the screen, which M's paint fills with whole frames only
	static int px(int x, int y)
	{
		int[] a = new int[1];
		Image s = DeviceImpl.getEmulatorContext().getDisplayComponent().getDisplayImage();
		// With no display image yet the zeroed array gives black; the mask drops alpha so colors
		// compare as 0xRRGGBB.
		if (s != null)
			s.getRGB(a, 0, 1, x, y, 1, 1);
		return a[0] & 0xffffff;
	}

	static void key(int k) throws Exception
	{
		// The tests use -1 up, -2 down, -3 left, -4 right, -5 select, and -6 and -7 as the soft
		// keys.
		M.T.keyPressed(k);
		Thread.sleep(60);
		M.T.keyReleased(k);
		Thread.sleep(300);
	}

	static void tap(int x, int y) throws Exception
	{
		// Press and release come back to back; the press stays latched in Lib_sensor until the
		// loop reads it.
		M.T.pointerPressed(x, y);
		M.T.pointerReleased(x, y);
		Thread.sleep(300);
	}

	static void play() throws Exception
	{
		// From the first menu item, the first select opens thumbnail selection (gamestate 5) and
		// the second opens the puzzle.
		key(-5);
		key(-5);
		until(() -> M.gamestate == 1 && M.imageready != 0);
	}

	static R empty()
	{
		for (int i = 0; i < M.ptiles; i++)
			if (M.slide[i].empty != 0)
				return M.slide[i];
		return null;
	}

	static R at(int x, int y) throws Exception
	{
		// slidebycoords takes coordinates as stored in rx, ry, without the top gap, and numbers
		// tiles from 1.
		return M.slide[M.slidebycoords(x, y) - 1];
	}

	// every tile home but the empty one, which swaps with the tile below or above its home;
	// returns that tile
	static R oneMoveFromWin()
	{
		R e = empty();
		// Below the empty tile's home, or above it on the bottom row: with psize 120 and pcol 5,
		// home y 480 gives 600, not under 600, so 360.
		int y = e.y + M.psize < M.pcol * M.psize ? e.y + M.psize : e.y - M.psize;
		R n = null;
		for (int i = 0; i < M.ptiles; i++)
			if (M.slide[i].x == e.x && M.slide[i].y == y)
				n = M.slide[i];
		n.rx = e.x;
		n.ry = e.y;
		e.rx = n.x;
		e.ry = n.y;
		// All other tiles go home, so moving n back completes the picture.
		for (int i = 0; i < M.ptiles; i++)
			if (M.slide[i] != e && M.slide[i] != n) {
				M.slide[i].rx = M.slide[i].x;
				M.slide[i].ry = M.slide[i].y;
			}
		return n;
	}

	@Test
	public void startShowsSplashesThenMenu() throws Exception
	{
		assertTrue(seen, seen.matches(".*c03030.*30c030.*"));
		// Just after loading: menu, first item, level 2 with badge ffff, sound 0 and the sound
		// badge shown when sound is off.
		assertEquals("0 0 2 ffff 0 ff0000", atStart);
	}

	@Test
	public void menuKeysMoveWrapAndEaseIndicator() throws Exception
	{
		key(-1);
		assertEquals(4, M.menuselect);
		// The indicator eases toward the last item's y of 538, so it is awaited to within a pixel.
		until(() -> Math.abs(M.indikatory - 538) <= 1);
		key(-2);
		assertEquals(0, M.menuselect);
	}

	@Test
	public void menuTouchSelectsThenRunsAndAboutLeavesOnTap() throws Exception
	{
		tap(180, 420);
		assertEquals(2, M.menuselect);
		assertEquals(0, M.gamestate);
		tap(180, 420);
		assertEquals(66, M.gamestate);
		tap(100, 100);
		assertEquals(0, M.gamestate);
	}

	@Test
	public void levelCyclesTileSizesAndBadge() throws Exception
	{
		// Rows are level, tile size, prow, pcol and badge; level 0 fills 360 x 540 with 90-pixel
		// tiles, 4 across and 6 down.
		int[][] want = { { 0, 90, 4, 6, 0xff8000 }, { 1, 120, 3, 5, 0xffff00 }, { 2, 180, 2, 3, 0x00ffff } };
		M.menuselect = 1;
		while (M.plevel != 2)
			key(-5);
		for (int[] w : want) {
			key(-5);
			assertEquals(w[0], M.plevel);
			assertEquals(w[1], M.psize);
			assertEquals(w[2], M.prow);
			assertEquals(w[3], M.pcol);
			assertEquals(w[4], px(306, 355));
		}
	}

	@Test
	public void aboutByKeyAndAnyKeyBack() throws Exception
	{
		M.menuselect = 2;
		key(-5);
		assertEquals(66, M.gamestate);
		key(-2);
		assertEquals(0, M.gamestate);
	}

	@Test
	public void soundClicksAtMostOncePerTenFramesAndOnlyWhenOn() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			M.menuselect = 3;
			key(-5);
			assertEquals(0x00ff00, px(306, 477));
			int moves = 0, last = M.menuselect;
			M.T.keyPressed(-2);
			for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(5))
				if (M.menuselect != last) {
					moves++;
					last = M.menuselect;
				}
			M.T.keyReleased(-2);
			Thread.sleep(300);
			// The limit -1 keeps trailing empty pieces, so pieces minus one is the count: two
			// clicks give three.
			int clicks = b.toString().split("audio/x-wav", -1).length - 1;
			assertTrue(moves + " moves " + clicks + " clicks", clicks > 0 && clicks < moves);
			M.menuselect = 3;
			key(-5);
			assertEquals(0xff0000, px(306, 477));
			b.reset();
			key(-2);
			assertEquals("", b.toString());
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void selectByKeysStopsAtEdgesOpensAndSoftKeysGoBack() throws Exception
	{
		key(-5);
		assertEquals(5, M.gamestate);
		// Up and left stop at thumbnail 1; right then down reach 5, so the grid is three wide.
		key(-1);
		key(-3);
		assertEquals(1, M.puzzselect);
		key(-4);
		key(-2);
		assertEquals(5, M.puzzselect);
		assertEquals(0xffffff, px(127, 237));
		key(-5);
		until(() -> M.gamestate == 1 && M.imageready != 0);
		assertEquals(360, M.puzzle.getWidth());
		// The left soft key leaves play for selection; once puzzledelay is 0 the right soft key
		// returns to the menu.
		key(-6);
		assertEquals(5, M.gamestate);
		until(() -> M.puzzledelay == 0);
		key(-7);
		assertEquals(0, M.gamestate);
	}

	@Test
	public void selectByTouchAndBackButtons() throws Exception
	{
		tap(115, 290);
		assertEquals(5, M.gamestate);
		tap(170, 300);
		assertEquals(5, M.puzzselect);
		assertEquals(5, M.gamestate);
		tap(170, 300);
		until(() -> M.gamestate == 1 && M.imageready != 0);
		tap(335, 20);
		assertEquals(5, M.gamestate);
		until(() -> M.puzzledelay == 0);
		tap(335, 20);
		assertEquals(0, M.gamestate);
	}

	@Test
	public void playKeySlidesTileIntoEmptyCell() throws Exception
	{
		play();
		R e = empty();
		// The key names the way the tile moves, so up (-1) for the neighbour below the empty cell.
		int ey = e.ry, ty = ey + M.psize < M.pcol * M.psize ? ey + M.psize : ey - M.psize;
		R t = at(e.rx, ty);
		key(ty > ey ? -1 : -2);
		assertEquals(ey, t.ry);
		assertEquals(ty, e.ry);
		key(-6);
		key(-7);
	}

	@Test
	public void playTapSlidesNeighbourOnly() throws Exception
	{
		play();
		R e = empty();
		int ex = e.rx, ey = e.ry, tx = ex + M.psize < M.prow * M.psize ? ex + M.psize : ex - M.psize;
		R t = at(tx, ey);
		// A tile over one cell away is tapped first and must leave the empty cell alone;
		// razmakgore shifts taps down to the board and +10 lands inside a tile.
		for (int i = 0; i < M.ptiles; i++) {
			R far = M.slide[i];
			if (Math.abs(far.rx - ex) + Math.abs(far.ry - ey) > M.psize) {
				tap(far.rx + 10, far.ry + M.razmakgore + 10);
				assertEquals(ex, e.rx);
				assertEquals(ey, e.ry);
				break;
			}
		}
		tap(tx + 10, ey + M.razmakgore + 10);
		assertEquals(ex, t.rx);
		assertEquals(tx, e.rx);
		tap(335, 20);
		assertEquals(5, M.gamestate);
		key(-7);
	}

	@Test
	public void shuffleMovesTheBottomRightTileToo() throws Exception
	{
		play();
		// Replays until the last tile in slide is off its home and not empty; i reaching 7 means 8
		// shuffles failed.
		for (int i = 0; i < 8; i++) {
			R last = M.slide[M.ptiles - 1];
			if (last.empty == 0 && (last.rx != last.x || last.ry != last.y))
				break;
			assertTrue("bottom-right tile home after 8 shuffles", i < 7);
			key(-6);
			play();
		}
		key(-6);
		key(-7);
	}

	@Test
	public void winByKeyShowsPictureThenAnyKeyToMenu() throws Exception
	{
		play();
		R n = oneMoveFromWin();
		key(n.y > n.ry ? -2 : -1);
		until(() -> px(180, 250) == 0xffd700);
		key(-6);
		until(() -> M.gamestate == 0);
		assertEquals(0, M.imageready);
	}

	@Test
	public void winByTapThenTapToMenu() throws Exception
	{
		play();
		R n = oneMoveFromWin();
		tap(n.rx + 10, n.ry + M.razmakgore + 10);
		until(() -> px(180, 250) == 0xffd700);
		tap(180, 100);
		until(() -> M.gamestate == 0);
	}

	static void camera() throws Exception
	{
		M.puzzselect = 9;
		key(-5);
		key(-5);
		until(() -> FW.CD == FW.F && FW.F.size() == 1);
		assertEquals("Take VERTICAL photo!", FW.F.getTitle());
	}

	@Test
	public void cameraPhotoIsCutIntoPuzzle() throws Exception
	{
		camera();
		// commandAction only stores the command in FW.LC, so the test waits for the loop to act on
		// it.
		FW.fw.commandAction(M.takephoto, FW.F);
		until(() -> M.gamestate == 1 && M.imageready != 0);
		assertSame(M.T, FW.CD);
		assertSame(M.t9, M.puzzle);
		R t = M.slide[empty() == M.slide[0] ? 1 : 0];
		until(() -> px(t.rx + 10, t.ry + M.razmakgore + 10) == 0xa05000);
		key(-6);
		key(-7);
	}

	@Test
	public void cameraCancelBackToSelectFirstThumbnail() throws Exception
	{
		camera();
		FW.fw.commandAction(M.cancel, FW.F);
		until(() -> M.gamestate == 5 && FW.CD == M.T);
		assertEquals(1, M.puzzselect);
		key(-7);
	}

	@Test
	public void pauseReleasesPicturesAndResumeGoesOn() throws Exception
	{
		// Moves to thumbnail 2 so the resume can be shown to keep it; a pause makes the loop drop
		// its pictures, leaving t1 as prazna, until startApp.
		key(-5);
		key(-4);
		MIDletAccess a = MIDletBridge.getMIDletAccess(FW.fw);
		a.pauseApp();
		until(() -> M.imagesloaded == 0);
		assertSame(M.prazna, M.t1);
		a.startApp();
		until(() -> M.imagesloaded != 0);
		assertNotEquals(M.prazna, M.t1);
		assertEquals(5, M.gamestate);
		assertEquals(2, M.puzzselect);
		key(-7);
	}
}
