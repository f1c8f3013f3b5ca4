/*
 * Runs a sliding-tile picture puzzle on a MIDP GameCanvas. A single thread loops in gameloop:
 * crtanje draws each frame into the offscreen image, kliktanje handles keys and taps, and
 * checkforwin looks for a solved board. All state lives in static fields shared by these methods.
 * gamestate picks the screen (0 main menu, 1 playing, 5 picture select, 66 the tabout screen, 99
 * exit), and many flags use 0 for false and -1 for true. startup must run before the loop, since
 * it loads the images, sets the tile layout through setpuzzle and puts the game in the menu. A
 * board is built lazily: choosing a picture sets imageready to 0, and the next play frame of
 * crtanje splits puzzle into slide entries and shuffles them with move.
 */
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * This class is both the canvas on screen and the holder of all game state. The static methods
 * repaint through T, so T must refer to the displayed instance before gameloop runs.
 */
public class M extends GameCanvas implements Runnable
{ 
 
    /**
     * Screen selector: 0 main menu, 1 playing board, 5 picture select grid, 66 tabout screen, 99
     * shutting down. crtanje, kliktanje and delayovi each branch on it.
     */
    public static int gamestate;
    /**
     * KC keeps the last key pressed, but KP is cleared on release, so a nonzero KP means a key is
     * held. The handlers test the codes -1 to -7.
     */
    public static int KC;
    public static int KP;      
    public static Random RNG;     
    public static int tpos;
    /**
     * Tile slots, 1-based in the loops (slot n is slide[n-1]). gameloop creates 50, only the first
     * ptiles are used, and the largest layout needs 24.
     */
    public static R[] slide;
    
    /**
     * Pointer state sampled once per frame from Lib_sensor. Handlers treat 1 as a press in
     * progress, and some set it to 0 to use up a tap within the frame.
     */
    public static int state;
    public static int mx,my;
    public static int tapped;
    
    /**
     * Only IC[0] is used in this class, as the counter that fills slide in gameloop.
     */
    public static int[] IC;
    public static int ii,j;
    public static int cnt,c;
    public static int g,iii,sw1,sw2;
    /**
     * Set to -1 to make gameloop destroy the app after its next repaint.
     */
    public static int quit;
    /**
     * Set to 1 by a key move and counted down only while no key is held, so holding an arrow key
     * moves one tile.
     */
    public static int tapdelay;
    public static int diffx,diffy;
    public static int ttx,tty;

    public static Image puzzle;
    public static Image t9;
    /**
     * menuselect is the highlighted menu row 0..4. indikatory is the highlight's current y, eased
     * toward 270 + 67 * menuselect.
     */
    public static int indikatory,menuselect;
    /**
     * While playing is -1, gameloop counts sdelay down each frame and clears playing when it
     * reaches 0; together they gate playclick.
     */
    public static int sdelay;
    public static int playing;
    
    public static int cangoleft,cangoright,cangoup,cangodown;
    public static Graphics G;
    // for offscreened buffer (same as Frame buffer)
    public static Image I;
    public static M T;
    
    //offscreened image  and resources
    public static Image timage9;
    public static Image tpozadina;
    public static Image tindikator;
    public static Image tmenislika;
    public static Image tsoundon,tabout;
    public static Image p0;
    
    public static Image p1;
    public static Image p2;
    /**
     * Difficulty 0..2 passed to setpuzzle; the menu cycles it 0, 1, 2, 0.
     */
    public static int plevel;
    /**
     * prazna is the shared 1 by 1 image that fields are pointed at to drop larger images.
     */
    public static Image tsoundoff,im2,prazna;
    /**
     * sound is 0 for off or -1 for on, flipped with ~. imagesloaded is -1 while the loadimages set
     * is held and 0 after unloadimages.
     */
    public static int sound,imagesloaded;
    /**
     * Menu lockout, counted down once per frame in gameloop; most menu actions reload it to 5.
     */
    public static int selectdelay;
    /**
     * 0 asks crtanje to rebuild and shuffle the board from puzzle on its next play frame. -1 means
     * slide holds a built board, which also enables checkforwin.
     */
    public static int imageready;
    public static Image timage;
    public static Image timage2;
    public static Image timage3;
    public static Image timage4; 
    public static Image timage5;
    public static Image timage6;
    public static Image timage7;
    public static Image timage8;
    
    public static Image t1;
    public static Image t2;
    public static Image t3;
    public static Image t4;
    public static Image t5;
    public static Image t6;
    public static Image t7;
    public static Image t8;
    public static Image t10,tsquare;
    public static Image sjaj;
    public static Image tplay;
    /**
     * Selected thumbnail 1..9, numbered row by row on the 3 by 3 select grid; 9 is the camera
     * entry.
     */
    public static int puzzselect;
    public static Image twin;
    /**
     * Tile layout set by setpuzzle: psize is the tile edge in pixels, prow times psize spans the
     * 360 width, pcol times psize gives the height, and razmakgore is the board's top offset.
     */
    public static int psize;
    public static int prow;
    public static int pcol;
    public static int ptiles;
    public static int razmakgore;
    /**
     * Frames during which picture-select input is ignored. It is reloaded to 7 on each change and
     * counted down on the select screen only while no key is held.
     */
    public static int puzzledelay;
   public static Command takephoto,cancel,clicked;
   
	public M() 
	{
		
		// Passing false keeps keyPressed and keyReleased events coming, which is how KP gets set.
		// The drawing code uses fixed coordinates up to 360 by 640.
		super(false);
		setFullScreenMode (true);
	}
	
	 public void paint (Graphics g)
	    {
		 // All drawing goes through G into the offscreen image I, and paint only copies it.
		 g.drawImage(I, 0, 0, Graphics.TOP | Graphics.LEFT);
	    }
	 
	    public void run() {
	    	
	        // deal with logic and draw thing on the screen
	    	try{
	    		// An exception thrown out of the game loop ends this thread and is shown on screen.
	    		gameloop();
	    	}catch(Exception e){
	    		Display.getDisplay(FW.fw).setCurrent(new Alert(null, e.toString(), null, AlertType.ERROR));
	    	}
	    	}

	/**
	 * Stores the key in both fields. Only KP is cleared again by keyReleased, so handlers reading
	 * KP act while the key is held.
	 */
	public void keyPressed(int ky)
	{
		KC=ky;
		KP=ky;
	
	
}
	
	public void keyReleased(int k)
	{
		
		KP=0;
	}

	/**
	 * Touch input goes to Lib_sensor, and the game loop queries it through pointer_state and
	 * pointer_pressed_x/y instead of using coordinates here.
	 */
	public void pointerPressed(int x, int y)
	{
		Lib_sensor.press(x, y);
	}

	public void pointerReleased(int x, int y)
	{
		Lib_sensor.release();
	}

/**
 * Returns the 1-based slot whose current position (rx, ry) equals (x, y) exactly, or 0 when none
 * does, as for a point one tile past the board edge. Example with psize 180: (180, 360) matches
 * whichever slot now sits in the second column, third row.
 */
public static int slidebycoords(int x, int y) throws Exception
{
int slidePos = 0;
for(int slideIdx = 1; ptiles >= slideIdx; slideIdx++)
{
// Each ternary turns a test into -1 or 0, so the bitwise & is nonzero only when both tests hold.
if (((slide[slideIdx - 1].rx == x ? -1 : 0) & 
(slide[slideIdx - 1].ry == y ? -1 : 0)) != 0)
{
slidePos = slideIdx;
break;
}
}
return slidePos;
}
	
	/**
	 * Draws the loading screen with the given percentage into G. repaint plus serviceRepaints puts
	 * it on the display before the next blocking image load in startup starts.
	 */
	public static void percent(int by) throws Exception
	{
		String p=new StringBuffer().append(by).append('%').toString();
			
			G.setColor(0,0,0x37);
			G.fillRect(0,0,360,640);
			G.setColor(0xffffff);
			G.drawString("Loading resources", 360/2-G.getFont().stringWidth("Loading resources")/2, 640/2-30, Graphics.TOP | Graphics.LEFT);
			
			G.drawString(p,360/2-G.getFont().stringWidth(new StringBuffer().append(by).toString())/2, 640/2, Graphics.TOP | Graphics.LEFT);
			
			
		T.repaint();
		T.serviceRepaints();
		
	}

	/**
	 * Sets the grid for a level, loads the matching square overlay, and clears imageready so the
	 * next play frame rebuilds the board at the new size. Level 0 gives 4 by 6 tiles of 90 (24
	 * tiles, 360 by 540 at y 73). Level 1 gives 3 by 5 of 120 (15 tiles, 360 by 600 at y 53).
	 * Level 2 gives 2 by 3 of 180 (6 tiles, 360 by 540 at y 73). Any other value keeps the
	 * previous layout.
	 */
	public static void setpuzzle(int puzzleLevel)throws Exception {

		
		
		imageready=0;
		if (puzzleLevel == 0) {
			prow = 4;
			pcol = 6;
			ptiles = prow * pcol;
			psize = 90;
			razmakgore = 73;
			tsquare = Image.createImage("/square2.png");
		}

		if (puzzleLevel == 1) {
			prow = 3;
			pcol = 5;
			ptiles = prow * pcol;
			psize = 120;
			razmakgore = 53;
			tsquare = Image.createImage("/square3.png");
		}

		if (puzzleLevel == 2) {
			prow = 2;
			pcol = 3;
			ptiles = prow * pcol;
			psize = 180;
			razmakgore = 73;
			tsquare = Image.createImage("/square4.png");

		}

	}
	
	/**
	 * Calls P.play at most once per window. It sets playing to -1 and sdelay to 10 frames (14 on
	 * the board). gameloop then counts sdelay down and clears playing, so calls made in between
	 * return at the top.
	 */
	public static void playclick() throws Exception
	{
		if(playing==-1) return;

		if(sdelay==0)
		{
			playing=-1;
			P.play();
			
			sdelay=10;
			if(gamestate==1)sdelay=14;
			
		}else {
		
			P.stop();}
	}
	////////////////////IMPORTANT: MOVING TILE
public static void move(int z) throws Exception
{
int tilePos = 0;
for(int tileIndex = 1; ptiles >= tileIndex; tileIndex++)
{
if (slide[tileIndex - 1].empty != 0)
{
tilePos = tileIndex;
break;
}
}
if ((((tilePos == z ? 0 : -1) & (tilePos == 0 ? 0 : -1)) != 0) && 
((slide[z - 1].rx == slide[tilePos - 1].rx ? -1 : 0) | 
(slide[z - 1].ry == slide[tilePos - 1].ry ? -1 : 0)) != 0)
{
int switch1 = slide[tilePos - 1].rx;
int switch2 = slide[tilePos - 1].ry;
if ((((slide[z - 1].rx == slide[tilePos - 1].rx ? -1 : 0) & 
(Math.abs(slide[z - 1].ry - slide[tilePos - 1].ry) == psize ? -1 : 0)) | 
((slide[z - 1].ry == slide[tilePos - 1].ry ? -1 : 0) & 
(Math.abs(slide[z - 1].rx - slide[tilePos - 1].rx) == psize ? -1 : 
0))) != 0)
{
// Only positions move: the empty flag stays on the same slot, while emp is flipped with ~ on both
// slots.
slide[tilePos - 1].rx = slide[z - 1].rx;
slide[tilePos - 1].ry = slide[z - 1].ry;
slide[z - 1].rx = switch1;
slide[z - 1].ry = switch2;
slide[z - 1].emp = ~slide[z - 1].emp;
slide[tilePos - 1].emp = ~slide[tilePos - 1].emp;
}
}
}

////////move2////
public static void move2(int z) throws Exception
{
int tilePos = 0;
for(int tileIndex = 1; ptiles >= tileIndex; tileIndex++)
{
if (slide[tileIndex - 1].empty != 0)
{
tilePos = tileIndex;
break;
}
}
if (((tilePos == z ? 0 : -1)) != 0 && 
((slide[z - 1].rx == slide[tilePos - 1].rx ? -1 : 0) | 
(slide[z - 1].ry == slide[tilePos - 1].ry ? -1 : 0)) != 0)
{
int switch1 = slide[tilePos - 1].rx;
int switch2 = slide[tilePos - 1].ry;
if ((((slide[z - 1].rx == slide[tilePos - 1].rx ? -1 : 0) & 
(Math.abs(slide[z - 1].ry - slide[tilePos - 1].ry) == psize ? -1 : 0)) | 
((slide[z - 1].ry == slide[tilePos - 1].ry ? -1 : 0) & 
(Math.abs(slide[z - 1].rx - slide[tilePos - 1].rx) == psize ? -1 : 
0))) != 0)
{
slide[tilePos - 1].rx = slide[z - 1].rx;
slide[tilePos - 1].ry = slide[z - 1].ry;
slide[z - 1].rx = switch1;
slide[z - 1].ry = switch2;
}
}
}
////Check for WIn
public static void checkforwin() throws Exception
{
int matched = 0;
for(int tileIndex = 1; ptiles >= tileIndex; tileIndex++)
{
if (((slide[tileIndex - 1].x == slide[tileIndex - 1].rx ? -1 : 0) & 
(slide[tileIndex - 1].y == slide[tileIndex - 1].ry ? -1 : 0)) != 0)matched += 1;
}
if ((matched == ptiles ? -1 : 0) != 0)
{
state = 0;
G.drawImage(puzzle, 0, razmakgore, Graphics.TOP | Graphics.LEFT);
G.drawImage(twin, 0, 150, Graphics.TOP | Graphics.LEFT);
T.repaint();
T.serviceRepaints();
Thread.sleep(300);
// wait for a key press or a tap before returning to the menu
do {
// The loop test groups as KP nonzero OR (pointer x nonzero AND state 1), because & binds tighter
// than |.
state = Lib_sensor.pointer_state();
		Thread.sleep(10);
} while(((KP == 0 ? 0 : -1) |
(Lib_sensor.pointer_pressed_x() == 0 ? 0 : -1) &
(state == 1 ? -1 : 0)) == 0);
gamestate = 0;
imageready = 0;
}
}
////STARTUP
public static void startup() throws Exception
{
Image image1 = Image.createImage("/m.png");
    G.setColor(0, 0, 0);
			G.fillRect(0, 0, 360, 640);
			G.drawImage(image1, 0, 250, Graphics.TOP | Graphics.LEFT);
			T.repaint();
			T.serviceRepaints();
			Thread.sleep(2000);
			image1 = prazna;
			Lib_memclean.clean();
			image1 = Image.createImage("/y.png");
			G.setColor(0, 0, 0);
			G.fillRect(0, 0, 360, 640);
			G.drawImage(image1, 59, 250, Graphics.TOP | Graphics.LEFT);
			T.repaint();
			T.serviceRepaints();
			Thread.sleep(2000);
			image1 = prazna;
			Lib_memclean.clean();
			// Starts on level 2, the 2 by 3 grid, replacing the plevel 0 set in gameloop.
			plevel = 2;
			setpuzzle(2);
			percent(0);
			timage = Image.createImage("/puzz0.jpg");
					
			t1 = Lib_canvas.resize_image(timage, 96, 170);
			
			timage = prazna;
			Lib_memclean.clean();
			percent(5);
			timage2 = Image.createImage("/puzz1.jpg");
			
			t2 = Lib_canvas.resize_image(timage2, 96, 170);
			
			timage2 = prazna;
			Lib_memclean.clean();
			percent(10);
			timage3 = Image.createImage("/puzz2.jpg");
			
			t3 = Lib_canvas.resize_image(timage3, 96, 170);
	
	timage3 = prazna;
	Lib_memclean.clean();
	percent(15);
	timage4 = Image.createImage("/puzz3.jpg");
	
	t4 = Lib_canvas.resize_image(timage4, 96, 170);

	timage4 = prazna;
	Lib_memclean.clean();
	percent(20);
	timage5 = Image.createImage("/puzz6.jpg");
	
	t5 = Lib_canvas.resize_image(timage5, 96, 170);
	
	timage5 = prazna;
	Lib_memclean.clean();
	percent(25);
	timage6 = Image.createImage("/puzz7.jpg");
			
	
	t6 = Lib_canvas.resize_image(timage6, 96, 170);
	
	timage6 = prazna;
	Lib_memclean.clean();
	percent(30);
	timage7 = Image.createImage("/puzz9.jpg");
			
	
	t7 = Lib_canvas.resize_image(timage7, 96, 170);

	timage7 = prazna;
	Lib_memclean.clean();
	percent(35);
	timage8 = Image.createImage("/puzz10.jpg");
	
	
	t8 = Lib_canvas.resize_image(timage8, 96, 170);
	
	timage8 = prazna;
	Lib_memclean.clean();

			percent(40);
			timage9 = Image.createImage("/photo.png");
			

			percent(45);
			p0 = Image.createImage("/p0a.png");

			p1 = Image.createImage("/p1a.png");

			p2 = Image.createImage("/p2a.png");

			sjaj = Image.createImage("/sjaj.png");
			tpozadina = Image.createImage("/menu0-2.jpg");
			
			percent(50);

			tindikator = Image.createImage("/indikator.png");
			
			percent(55);

			tmenislika = Image.createImage("/menu1-3.png");

			tsoundon = Image.createImage("/soundon.png");

			percent(60);
			tsoundoff = Image.createImage("/soundoff.png");
			tabout = Image.createImage("/About.jpg");


			tplay = Image.createImage("/play4.jpg");
			

			percent(65);
			twin = Image.createImage("/win.png");
			
			percent(99);
			Lib_player.init(1);
			
			P.load("/ms.wav","audio/x-wav");
			P.loop(1);
			percent(100);

			// Menu defaults: the highlight is on row 0, with the indicator starting at y 256 so it
			// eases down to 270. Sound is off, and imagesloaded is -1 so the loop does not reload
			// what was just loaded.
			imageready = 0;
			
			
			Lib_sensor.init();
			sound = 0;
			gamestate = 0;
			menuselect=0;
			puzzselect=1;
			indikatory=256;
			
			
			imagesloaded=-1;
			

}


	////UNLOAD IMAGES
	public static void unloadimages()throws Exception {
		timage = prazna;
		timage2 = prazna;
		timage3 = prazna;
		timage4 = prazna;
		timage5 = prazna;
		timage6 = prazna;
		timage7 = prazna;
		timage8 = prazna;
		timage9 = prazna;
		p0 = prazna;
		p1 = prazna;
		p2 = prazna;
		sjaj = prazna;
		tpozadina = prazna;
		tindikator = prazna;
		tmenislika = prazna;
		tsoundon = prazna;
		tsoundoff = prazna;
		tabout = prazna;
		tplay = prazna;
		twin = prazna;
		t1 = prazna;
		t2 = prazna;
		t3 = prazna;
		t4 = prazna;
		t5 = prazna;
		t6 = prazna;
		t7 = prazna;
		t8 = prazna;
		Lib_memclean.clean();
		imagesloaded = 0;
	}

	////LOAD IMAGES
	public static void loadimages() throws Exception {
		
		timage = Image.createImage("/puzz0.jpg");
				
	

		t1 = Lib_canvas.resize_image(timage, 96, 170);
		

		timage = prazna;
		Lib_memclean.clean();
		
		timage2 = Image.createImage("/puzz1.jpg");
				
	
		t2 = Lib_canvas.resize_image(timage2, 96, 170);

		timage2 = prazna;
		Lib_memclean.clean();
		
		timage3 = Image.createImage("/puzz2.jpg");
			
		t3 = Lib_canvas.resize_image(timage3, 96, 170);
	
		timage3 = prazna;
		Lib_memclean.clean();
		
		timage4 = Image.createImage("/puzz3.jpg");
				
		t4 = Lib_canvas.resize_image(timage4, 96, 170);

		timage4 = prazna;
		Lib_memclean.clean();
		
		timage5 = Image.createImage("/puzz6.jpg");
			
		t5 = Lib_canvas.resize_image(timage5, 96, 170);

		timage5 = prazna;
		Lib_memclean.clean();
		
		timage6 = Image.createImage("/puzz7.jpg");
				
	
		t6 = Lib_canvas.resize_image(timage6, 96, 170);

		timage6 = prazna;
		Lib_memclean.clean();
		
		timage7 = Image.createImage("/puzz9.jpg");
				
		t7 = Lib_canvas.resize_image(timage7, 96, 170);

		timage7 = prazna;
		Lib_memclean.clean();
		
		timage8 = Image.createImage("/puzz10.jpg");
						
		t8 = Lib_canvas.resize_image(timage8, 96, 170);

		timage8 = prazna;
		Lib_memclean.clean();
		
		timage9 = Image.createImage("/photo.png");
		

		p0 = Image.createImage("/p0a.png");

		p1 = Image.createImage("/p1a.png");

		p2 = Image.createImage("/p2a.png");

		sjaj = Image.createImage("/sjaj.png");
		
		tpozadina = Image.createImage("/menu0-2.jpg");

		tindikator = Image.createImage("/indikator.png");
		tmenislika = Image.createImage("/menu1-3.png");

		tsoundon = Image.createImage("/soundon.png");
		
		tsoundoff = Image.createImage("/soundoff.png");
		tabout = Image.createImage("/About.jpg");

		tplay = Image.createImage("/play4.jpg");
		twin = Image.createImage("/win.png");
		imagesloaded = -1;
		
		
	}

	////MAINDRAWING
	public static void crtanje()throws Exception{

		////DRAW PLAY (GAME)
		if (gamestate == 1) {
			G.drawImage(tplay, 0, 0, Graphics.TOP | Graphics.LEFT);

			if (imageready == 0) {

				
				// Old tile images are released before new ones are made.
				iii = 1;
				for (; ptiles >= iii; iii++) {
					slide[iii - 1].slika = prazna;
				}
				Lib_memclean.clean();
				
				// cut the picture into tiles, column by column
				c = 1;
				for (ii = 0; (prow - 1) >= ii; ii++) {
					for (j = 0; (pcol - 1) >= j; j++) {
						// Each tile image is requested psize - 2 square at home offset (ii*psize,
						// j*psize). x/y keep that home for checkforwin, and rx/ry hold the current
						// position, which starts equal. On level 2 the order is slot 1 (0,0), 2
						// (0,180), 3 (0,360), 4 (180,0) and so on.
						slide[c - 1].slika = S.cut(
								puzzle, (ii * psize),
								(j * psize), psize - 2,
								psize - 2);

						slide[c - 1].x = (ii * psize);
						slide[c - 1].y = (j * psize);
						slide[c - 1].rx = (ii * psize);
						slide[c - 1].ry = (j * psize);
						slide[c - 1].empty = 0;
						slide[c - 1].shuff = 0;
						slide[c - 1].emp = 0;
						slide[c - 1].pos = c;
						

						c++;
					}
				}
				// One random slot becomes the gap. Masking with Integer.MAX_VALUE clears the sign
				// bit so the modulo is never negative; with 24 tiles the result lies in 1..24.
				int emptyTile = 1 + ((RNG.nextInt() & Integer.MAX_VALUE) % ptiles);
				slide[emptyTile - 1].empty = -1;
				slide[emptyTile - 1].emp = -1;
				
				// shuffle with random legal moves
				g = 0;
				// Makes 2001 random move calls. Most pick a tile not next to the gap and do
				// nothing, but every accepted one is a legal slide, so the board stays solvable by
				// sliding back.
				for (; 2000 >= g; g++) {
					// shuffleTile lies in 1..ptiles. With 6 tiles it is (n % 6) + 1, giving
					// 1..6, so every tile can be picked.
					int shuffleTile = 1 + ((RNG.nextInt() & Integer.MAX_VALUE) % ptiles);

					move(shuffleTile);

				}
				g = 1;
				for (; ptiles >= g; g++) {
					slide[g - 1].shuff = 0;

				}

			}

			// From here the board counts as built, which stops rebuilding on later frames and lets
			// gameloop run checkforwin.
			imageready = -1;
			if (imageready != 0) {
				g = 1;

				for (; ptiles >= g; g++) {
					// The gap slot is not drawn. Each tile gets the tsquare overlay at the same
					// spot, offset 1 to the right and razmakgore down.
					if (slide[g - 1].empty != -1) {
						G.drawImage(slide[g - 1].slika,
								slide[g - 1].rx + 1,
								slide[g - 1].ry + razmakgore, Graphics.TOP | Graphics.LEFT);
						G.drawImage(tsquare, slide[g - 1].rx + 1,
								slide[g - 1].ry + razmakgore, Graphics.TOP | Graphics.LEFT);

					}
				}
			}

		}
		
		if (gamestate==0){
				
			G.drawImage(tpozadina, 0, 0, Graphics.TOP | Graphics.LEFT);
			// The indicator y eases toward the target row 270 + 67 * menuselect (270 for row 0 up
			// to 538 for row 4). The step comes from F calls given the distance left.
			if(indikatory>270+(menuselect*67))
	        {
	        	indikatory-=F.tI(F.D(F.fI(indikatory-(270+(menuselect*67))),F.fI(1, 50000)));
	        }
	            if(indikatory<270+(menuselect*67))
	            {
	            	indikatory+=F.tI(F.D(F.fI((270+(menuselect*67))-indikatory),F.fI(1, 50000)));
	            }
			
	            	
	            	G.drawImage(tindikator, 0, indikatory, Graphics.TOP | Graphics.LEFT);
	            
			G.drawImage(tmenislika, 0,256, Graphics.TOP | Graphics.LEFT);

			if (sound != 0) {
				G.drawImage(tsoundon, 256, 452, Graphics.TOP | Graphics.LEFT);
			} else {
				G.drawImage(tsoundoff, 256, 452, Graphics.TOP | Graphics.LEFT);
				
			}

			// p0, p1 or p2 shows the current level beside the level row.
			if (plevel == 0) {
				G.drawImage(p0, 256, 330, Graphics.TOP | Graphics.LEFT);
				
			}

			if (plevel == 1) {
				G.drawImage(p1, 256, 330, Graphics.TOP | Graphics.LEFT);
				
			}

			if (plevel == 2) {
				G.drawImage(p2, 256, 330, Graphics.TOP | Graphics.LEFT);
				
			}
		}
		if (gamestate==66){
			G.drawImage(tabout, 0, 0, Graphics.TOP | Graphics.LEFT);
			
		}
		// Soft keys -6 and -7 leave the select grid for the menu. This check sits in the drawing
		// code, so it runs before kliktanje in the frame.
		if (gamestate == 5) {
			if ((KP == -6) | (KP == -7)) {
				gamestate = 0;
				selectdelay = 5;
				Thread.sleep(150);
			}

			G.drawImage(tplay, 0, 0, Graphics.TOP | Graphics.LEFT);

			// The highlight is drawn 5 pixels up and left of the chosen thumbnail, in a 3 by 3
			// grid numbered row by row.
			if (puzzselect == 1) {
				G.drawImage(sjaj, 5, 55, Graphics.TOP | Graphics.LEFT);
				
			}
			if (puzzselect == 2) {
				G.drawImage(sjaj, 125, 55, Graphics.TOP | Graphics.LEFT);
				
			}
			if (puzzselect == 3) {
				G.drawImage(sjaj, 245, 55, Graphics.TOP | Graphics.LEFT);
				
			}
			if (puzzselect == 4) {
				G.drawImage(sjaj, 5, 235, Graphics.TOP | Graphics.LEFT);
				
			}
			if (puzzselect == 5) {
				G.drawImage(sjaj, 125, 235, Graphics.TOP | Graphics.LEFT);
				
			}
			if (puzzselect == 6) {
				G.drawImage(sjaj, 245, 235, Graphics.TOP | Graphics.LEFT);
				
			}
			if (puzzselect == 7) {
				G.drawImage(sjaj, 5, 415, Graphics.TOP | Graphics.LEFT);
				
			}
			if (puzzselect == 8) {
				G.drawImage(sjaj, 125, 415, Graphics.TOP | Graphics.LEFT);
				
			}
			if (puzzselect == 9) {
				G.drawImage(sjaj, 245, 415, Graphics.TOP | Graphics.LEFT);
				
			}
			G.drawImage(t1, 10, 60, Graphics.TOP | Graphics.LEFT);
			G.drawImage(t2, 130, 60, Graphics.TOP | Graphics.LEFT);
			G.drawImage(t3, 250, 60, Graphics.TOP | Graphics.LEFT);
			G.drawImage(t4, 10, 240, Graphics.TOP | Graphics.LEFT);
			G.drawImage(t5, 130, 240, Graphics.TOP | Graphics.LEFT);
			G.drawImage(t6, 250, 240, Graphics.TOP | Graphics.LEFT);
			G.drawImage(t7, 10, 420, Graphics.TOP | Graphics.LEFT);
			G.drawImage(t8, 130, 420, Graphics.TOP | Graphics.LEFT);
			// The ninth cell shows timage9 instead of a thumbnail; choosing it opens the camera in
			// selectpuzzle.
			G.drawImage(timage9, 250, 420, Graphics.TOP | Graphics.LEFT);

		}

	}
	////select puzzle
	public static void selectpuzzle() throws Exception
{
if (puzzselect == 1)
{
puzzle = Image.createImage("/puzz0.jpg");
}
if (puzzselect == 2)
{
puzzle = Image.createImage("/puzz1.jpg");
}
if (puzzselect == 3)
{
puzzle = Image.createImage("/puzz2.jpg");
}
if (puzzselect == 4)
{
puzzle = Image.createImage("/puzz3.jpg");
}
if (puzzselect == 5)
{
puzzle = Image.createImage("/puzz6.jpg");
}
if (puzzselect == 6)
{
puzzle = Image.createImage("/puzz7.jpg");
}
if (puzzselect == 7)
{
puzzle = Image.createImage("/puzz9.jpg");
}
if (puzzselect == 8)
{
puzzle = Image.createImage("/puzz10.jpg");
}
if (puzzselect == 9)
{
// take the puzzle picture with the camera
FW.F = new Form(new String());
		FW.F.setCommandListener(FW.fw);
		Display.getDisplay(FW.fw).setCurrent(FW.F);
		FW.CD = FW.F;
		FW.F.setTitle("Take VERTICAL photo!");
		takephoto = new Command("Take Photo!", Command.OK, 1);
		cancel = new Command("Cancel", Command.STOP, 1);
		                        FW.F.addCommand(takephoto);
		                        
		                        FW.F.addCommand(cancel);
		                        Display.getDisplay(FW.fw).setCurrent(FW.F);
		                        FW.CD = FW.F;
	T.repaint();
		T.serviceRepaints();

		// Video is started once the form is shown and runs until a command is chosen; both
		// branches below stop it.
		Lib_media.init_video("capture://video");
		Lib_media.start_video();
		
		Thread.sleep(1000);
		// FW.LC is cleared on every read, so each command is handled once. The loop waits until
		// one of the two commands made above is chosen. The comparison is by reference, so
		// takephoto and cancel must be the same objects that were added to the form.
		do
		{
			Thread.sleep(100);
		clicked = FW.LC;
		FW.LC = null;
		}
		while (!((clicked == takephoto) | (clicked==cancel)));
		if(clicked == takephoto){
			t9=Lib_media.capture_image();
			Lib_media.stop_video();
			gamestate = 1;
			imageready = 0;
			puzzle=t9;
		}
		
		if(clicked==cancel){
			 Lib_media.stop_video();
			 
			 gamestate=5;
			 imageready=0;
			 puzzselect=1;
			 puzzledelay=7;
		}
			 
		
	
		// Both outcomes hand the display back to this canvas, so the game loop's drawing is
		// visible again.
		Display.getDisplay(FW.fw).setCurrent(T);
        FW.CD = T;	

}
}
	///click on puzzle
	public static void clickonpuzzle() throws Exception
	{
		// back button on the puzzle select screen
		if ((gamestate == 5) & (puzzledelay == 0)) {
			if ((Lib_sensor.pointer_pressed_x() > 310)
					& (Lib_sensor.pointer_pressed_x() < 360)
					& (Lib_sensor.pointer_pressed_y() > 0)
					& (Lib_sensor.pointer_pressed_y() < 48)) {
				gamestate = 0;
				Thread.sleep(150);
				imageready = 0;
			}
		}

		// first tap selects a thumbnail, tapping the selected one opens it
		if ((Lib_sensor.pointer_pressed_x() > 10)
				& (Lib_sensor.pointer_pressed_x() < 105)
				& (Lib_sensor.pointer_pressed_y() > 60)
				& (Lib_sensor.pointer_pressed_y() < 230)) {
			if (puzzselect != 1) {
				puzzselect = 1;
				puzzledelay = 7;
				if (sound != 0) 
					playclick();
				// state is cleared so nothing later in this frame reads the same press as another
				// tap.
				state=0;
				Thread.sleep(70);
			} else {
				selectpuzzle();
				gamestate = 1;
				imageready = 0;
			}
		}

		if ((Lib_sensor.pointer_pressed_x() > 130)
				& (Lib_sensor.pointer_pressed_x() < 225)
				& (Lib_sensor.pointer_pressed_y() > 60)
				& (Lib_sensor.pointer_pressed_y() < 230)) {
			if (puzzselect != 2) {
				puzzselect = 2;
				puzzledelay = 7;
				if (sound != 0) { 
					playclick(); }
				state=0;
				Thread.sleep(70);
			} else {
				selectpuzzle();
				gamestate = 1;
				imageready = 0;
			}
		}
		if ((Lib_sensor.pointer_pressed_x() > 250)
				& (Lib_sensor.pointer_pressed_x() < 345)
				& (Lib_sensor.pointer_pressed_y() > 60)
				& (Lib_sensor.pointer_pressed_y() < 230)) {
			if (puzzselect != 3) {
				puzzselect = 3;
				puzzledelay = 7;
				if (sound != 0)
					playclick();
				state=0;
				Thread.sleep(70);
			} else {
				selectpuzzle();
				gamestate = 1;
				imageready = 0;
			}
		}

		// second row
		if ((Lib_sensor.pointer_pressed_x() > 10)
				& (Lib_sensor.pointer_pressed_x() < 105)
				& (Lib_sensor.pointer_pressed_y() > 240)
				& (Lib_sensor.pointer_pressed_y() < 410)) {
			if (puzzselect != 4) {
				puzzselect = 4;
				puzzledelay = 7;
				if (sound != 0)
					playclick();
				state=0;
				Thread.sleep(70);
			} else {
				selectpuzzle();
				gamestate = 1;
				imageready = 0;
			}
		}
		if ((Lib_sensor.pointer_pressed_x() > 130)
				& (Lib_sensor.pointer_pressed_x() < 225)
				& (Lib_sensor.pointer_pressed_y() > 240)
				& (Lib_sensor.pointer_pressed_y() < 410)) {
			if (puzzselect != 5) {
				puzzselect = 5;
				puzzledelay = 7;
				if (sound != 0)
					playclick();
				state=0;
				Thread.sleep(70);
			} else {
				selectpuzzle();
				gamestate = 1;
				imageready = 0;
			}
		}
		if ((Lib_sensor.pointer_pressed_x() > 250)
				& (Lib_sensor.pointer_pressed_x() < 345)
				& (Lib_sensor.pointer_pressed_y() > 240)
				& (Lib_sensor.pointer_pressed_y() < 410)) {
			if (puzzselect != 6) {
				puzzselect = 6;
				puzzledelay = 7;
				if (sound != 0)
					playclick();
				state=0;
				Thread.sleep(70);
			} else {
				selectpuzzle();
				gamestate = 1;
				imageready = 0;
			}
		}

		// third row
		if ((Lib_sensor.pointer_pressed_x() > 10)
				& (Lib_sensor.pointer_pressed_x() < 105)
				& (Lib_sensor.pointer_pressed_y() > 420)
				& (Lib_sensor.pointer_pressed_y() < 560)) {
			if (puzzselect != 7) {
				puzzselect = 7;
				puzzledelay = 7;
				if (sound != 0)
					playclick();
				state=0;
				Thread.sleep(70);
			} else {
				selectpuzzle();
				gamestate = 1;
				imageready = 0;
			}
		}
		if ((Lib_sensor.pointer_pressed_x() > 130)
				& (Lib_sensor.pointer_pressed_x() < 225)
				& (Lib_sensor.pointer_pressed_y() > 420)
				& (Lib_sensor.pointer_pressed_y() < 560)) {
			if (puzzselect != 8) {
				puzzselect = 8;
				puzzledelay = 7;
				if (sound != 0)
					playclick();
				state=0;
				Thread.sleep(70);
			} else {
				selectpuzzle();
				gamestate = 1;
				imageready = 0;
			}
		}
		if ((Lib_sensor.pointer_pressed_x() > 250)
				& (Lib_sensor.pointer_pressed_x() < 345)
				& (Lib_sensor.pointer_pressed_y() > 420)
				& (Lib_sensor.pointer_pressed_y() < 560)) {
			if (puzzselect != 9) {
				puzzselect = 9;
				puzzledelay = 7;
				if (sound != 0)
					playclick();
				state=0;
				Thread.sleep(70);
			} else {
				// For slot 9, gamestate is left to selectpuzzle, which sets 1 after a photo or 5
				// after cancel.
				selectpuzzle();

				imageready = 0;
			}

		}
	}

	//move or arrow etc from keypad and touch
	public static void pomeranje() throws Exception 
	{
		// MAIN MOVE///////////////////////////
				if (gamestate == 1) {
					if ((state == 1) & (gamestate == 1)) {
						mx = Lib_sensor.pointer_pressed_x();
						my = Lib_sensor.pointer_pressed_y();
						tapped = 0;
						for (g = 1; ptiles >= g; g++) {

							// The tap must fall strictly inside a slot's current square, shifted
							// down by razmakgore. A tap on the gap itself reaches move but is
							// refused there.
							if ((mx > slide[g - 1].rx)
									& (mx < (slide[g - 1].rx + psize))
									& (my > slide[g - 1].ry +razmakgore )
									& (my < (slide[g - 1].ry + psize+razmakgore))) {

								tapped = g;
								break;
							}
						}

						if (tapped != 0) {

							if (sound != 0) 
								playclick();
							move(tapped);
						
						}

					}

					// cursor keys -1 up, -2 down, -3 left, -4 right
					int keyMoved = 0;
					if (tapdelay == 0) 
						{int tilePos = 0;

						for (int tileIndex = 1; ptiles >= tileIndex; tileIndex++) {
							if (slide[tileIndex - 1].empty != 0) {
								tilePos = tileIndex;
								break;
							}
						}

						mx = 0;
						my = 0;

						// Each key names the direction the tile travels. Up takes the tile below
						// the gap (ry + psize) and slides it up; right takes the tile to the gap's
						// left.
						if ((KP == -1)) {// up
							my = slide[tilePos - 1].ry + psize;
							mx = slide[tilePos - 1].rx;
							keyMoved = -1;

							tapdelay = 1;

						}
						if ((KP == -2)) {// down
							my = slide[tilePos - 1].ry - psize;
							mx = slide[tilePos - 1].rx;
							keyMoved = -1;

							tapdelay = 1;

						}

						if ((KP == -4)) {// right
							mx = slide[tilePos - 1].rx - psize;
							my = slide[tilePos - 1].ry;
							keyMoved = -1;

							tapdelay = 1;

						}
						if ((KP == -3)) {// left
							mx = slide[tilePos - 1].rx + psize;
							my = slide[tilePos - 1].ry;
							keyMoved = -1;

							tapdelay = 1;

						}
						// With no key, mx and my are 0 and keyMoved stays 0, so the lookup result
						// is ignored. At a board edge the target lies outside and slidebycoords
						// returns 0.
						int slideIdx = slidebycoords(mx, my);

						if ((keyMoved != 0) && ((slideIdx > 0)
								& (slideIdx < (1 + ptiles)))) {

							move(slideIdx);

						}
					}
					// soft keys go back to the puzzle select screen
					if ((KP == -6) | (KP == -7)) {
						gamestate = 5;
						selectdelay = 5;
						Thread.sleep(150);
					}
				}
	}
	
	
	//main menu
	public static void pocetnimeni()throws Exception {
		// MENU ACTIONS
		if (selectdelay == 0) {
			if ((KP == -1)) {// up
				selectdelay = 5;
				if (menuselect > 0) {
					menuselect--;
				} else {
					menuselect = 4;
				}
				if (sound != 0) {
					playclick();
				}
				Thread.sleep(70);
			}
			if ((KP == -2)) {
				selectdelay = 5;
				if (menuselect < 4) {
					menuselect++;
				} else {
					menuselect = 0;
				}
				if (sound != 0) {
					playclick();
				}
				Thread.sleep(70);

			}
			if ((Lib_sensor.pointer_pressed_y() > 260)
					& (Lib_sensor.pointer_pressed_y() < 312)) {
				if (menuselect != 0) {
					selectdelay = 5;
					menuselect = 0;
					if (sound != 0) {
						playclick();
					}
					Thread.sleep(70);
				} else {
					gamestate = 5;
					puzzledelay = 7;
					selectdelay = 5;
					Thread.sleep(70);
					if (sound != 0) {
						playclick();
					}
				}

			}
			if ((Lib_sensor.pointer_pressed_y() > 318)
					& (Lib_sensor.pointer_pressed_y() < 384)) {

				if ((menuselect == 1)) {
					// Changing the level also needs state 1, a press in progress.
					if (state == 1) {
						if (plevel < 2) {
							plevel++;
						} else {
							plevel = 0;
						}
						setpuzzle(plevel);
						selectdelay = 5;
						Thread.sleep(150);
						if (sound != 0) 
							playclick();	
						
					}

				} else {
					selectdelay = 5;

					menuselect = 1;
					if (sound != 0) {
						playclick();
					}

				}
				Thread.sleep(70);
			}
			if ((Lib_sensor.pointer_pressed_y() > 386)
					& (Lib_sensor.pointer_pressed_y() < 448)) {
				if (menuselect != 2) {
					menuselect = 2;
					if (sound != 0) {
						playclick();
					}
					Thread.sleep(70);
					selectdelay = 5;
				} else {
					gamestate = 66;
					if (sound != 0) {
						playclick();
					}
					Thread.sleep(70);
					selectdelay = 5;

				}
			}
			if ((Lib_sensor.pointer_pressed_y() > 452)
					& (Lib_sensor.pointer_pressed_y() < 514)) {
				// Unlike the other rows, the sound row needs state 1 even to be highlighted.
				if (state == 1) {
					if ((menuselect != 3)) {
						menuselect = 3;
					} else {
						sound = ~sound;
						if (sound != 0) {
							playclick();
						}
						Thread.sleep(70);
						selectdelay = 5;
					}
				}
			}
			if ((Lib_sensor.pointer_pressed_y() > 519)
					& (Lib_sensor.pointer_pressed_y() < 588)) {
				if ((menuselect != 4)) {
					menuselect = 4;
					if (sound != 0) 
						playclick();
					
					Thread.sleep(70);
					selectdelay = 5;
				} else {
					if (sound != 0) 
						playclick();	
					
					// Quitting by tap sets quit and releases images directly, without passing
					// through gamestate 99.
					quit = -1;
					Thread.sleep(1000);
					unloadimages();
				}
			}

		}
	}
	//menu actions
	public static void meniakcije() throws Exception
	{
		selectdelay = 5;
		if (menuselect == 0) {
			gamestate = 5; // start
			puzzledelay = 7;
		}
		if (menuselect == 1) {
			if (plevel < 2) {
				plevel++;
			} else {
				plevel = 0;
			}
			setpuzzle(plevel);
		}
		if (menuselect == 2) {
			gamestate = 66;
		}
		if (menuselect == 3) {
			sound = ~sound;
		}
		if (menuselect == 4) {
			gamestate = 99; // exit
		}

	}
	//keypad choose puzzles
	public static void keypadizborpuzzle() throws Exception
	{
		if ((KP == -1)) {
			if (puzzselect == 4) {
				puzzselect = 1;
			}
			if (puzzselect == 7) {
				puzzselect = 4;
			}

			if (puzzselect == 5) {
				puzzselect = 2;
			}
			if (puzzselect == 8) {
				puzzselect = 5;
			}
			if (puzzselect == 6) {
				puzzselect = 3;
			}
			if (puzzselect == 9) {
				puzzselect = 6;
			}

			puzzledelay = 7;
		}

		if ((KP == -2)) {
			if (puzzselect == 4) {
				puzzselect = 7;
			}

			if (puzzselect == 1) {
				puzzselect = 4;
			}

			if (puzzselect == 5) {
				puzzselect = 8;
			}
			if (puzzselect == 2) {
				puzzselect = 5;
			}

			if (puzzselect == 6) {
				puzzselect = 9;
			}
			if (puzzselect == 3) {
				puzzselect = 6;
			}

			puzzledelay = 7;
		}

		if ((KP == -3)) {
			if (puzzselect == 2) {
				puzzselect = 1;
			}
			if (puzzselect == 3) {
				puzzselect = 2;
			}

			if (puzzselect == 5) {
				puzzselect = 4;
			}
			if (puzzselect == 6) {
				puzzselect = 5;
			}

			if (puzzselect == 8) {
				puzzselect = 7;
			}
			if (puzzselect == 9) {
				puzzselect = 8;
			}

			puzzledelay = 7;
		}

		if ((KP == -4)) {
			if (puzzselect == 2) {
				puzzselect = 3;
			}
			if (puzzselect == 1) {
				puzzselect = 2;
			}

			if (puzzselect == 5) {
				puzzselect = 6;
			}
			if (puzzselect == 4) {
				puzzselect = 5;
			}

			if (puzzselect == 8) {
				puzzselect = 9;
			}
			if (puzzselect == 7) {
				puzzselect = 8;
			}

			puzzledelay = 7;
		}

		// gamestate is set to 1 before selectpuzzle so that a camera cancel, which sets 5, has the
		// last word.
		if ((KP == -5) & (puzzledelay == 0)) {
			gamestate = 1;
			imageready = 0;
			selectpuzzle();
		}

	}
	/**
	 * Dispatches input for the current gamestate once per frame, after crtanje. Several branches
	 * can run in one call, because gamestate is checked again after each change.
	 */
	public static void kliktanje() throws Exception
	{
		// clickon puzzleonly
		if ((gamestate==1)&(state==1))
		{
			
			// Back button during play: the same 310-360 by 0-48 box as on the select screen
			// returns there and forces a rebuild when play resumes.
			if((Lib_sensor.pointer_pressed_x() > 310)
					& (Lib_sensor.pointer_pressed_x() < 360)
					& (Lib_sensor.pointer_pressed_y() > 0)
					& (Lib_sensor.pointer_pressed_y()< 48))
			{
				gamestate=5;
				Thread.sleep(150);
				puzzledelay=7;
				imageready=0;
				
			}
		}
		if (gamestate == 5) {
			if (puzzledelay == 0) 
				keypadizborpuzzle();
			if (state == 1){
				clickonpuzzle();}
			// puzzledelay runs down only while no key is held, so each arrow press moves one cell.
			if ((KP==0)&(puzzledelay>0)){puzzledelay--;}

	
		}// gamestate==5
		// Any key or tap leaves the tabout screen once selectdelay is 0. The 5 set on entry keeps
		// the press that opened it from closing it straight away.
		if ((gamestate==66)&(KP!=0)&(selectdelay==0))
		{
			gamestate=0;
			selectdelay=5;
			
		}
		if ((gamestate==66)&(state==1)&(selectdelay==0))
		{
			gamestate=0;
			selectdelay=5;
			
		}
		if(gamestate==0)
		{
			pocetnimeni();
		}
			
		if ((KP==0)&(tapdelay>0))tapdelay--;// delay pomeranja

		if (tapdelay == 0)
			pomeranje();

		// Keyboard select on the menu requires state 0, so it is not combined with a tap in the
		// same frame.
		if ((gamestate == 0) & (KP == -5) & (selectdelay == 0) & (state==0)) {

			meniakcije();
		}

	}
	///runnable delays
	public static void delayovi() throws Exception
	{
		//runnable conditions		
					if (gamestate==0)
						{
						
							Thread.sleep(20);
						}
					if (gamestate == 1) {
						Thread.sleep(20);
						
					}
					if (gamestate == 5) {
						Thread.sleep(20);
					}
					if (gamestate == 66) {
						Thread.sleep(20);
					}
					// gamestate 99 releases the images and ends the loop, which then shuts the app down.
					if (gamestate == 99) {
						quit = -1;
						Thread.sleep(1000);
						unloadimages();}
						
						
					
	}
	////MAIN GAMELOOP////
	public static void gameloop() throws Exception
	{
		RNG = new Random();
		IC = new int[25];
		KC = 0;
		KP = 0;
		sdelay = 0;
		tapped = 0;
		state = 0;
		tapdelay=0;
		plevel=0;
		
		tpos = 0;
		ttx = 0;
		tty = 0;
		mx = my = 0;
		cnt = 0;
		indikatory = 0;
		gamestate = 0;
		menuselect = 0;
		puzzselect = 0;
		c = 0;
		diffx = 0;
		diffy = 0;
		g = 0;
		sw1 = 0;
		sw2 = 0;
		ii = 0;
		iii = 0;
		j = 0;
		

		slide = new R[50];
		IC[0] = 0;
		for (; true; ) {
			slide[IC[0]] = new R();
			IC[0]++;
			if (IC[0] > 49)
				break;
		}

		imageready = 0;
		
		sound = 0;
		playing = 0;
		// Every image field starts as a 1 by 1 image, so drawing never meets null before startup
		// or loadimages fill it.
		puzzle = Image.createImage(1, 1);
		sjaj = Image.createImage(1, 1);
		timage = Image.createImage(1, 1);
		timage2 = Image.createImage(1, 1);
		timage3 = Image.createImage(1, 1);
		timage4 = Image.createImage(1, 1);
		timage5 = Image.createImage(1, 1);
		timage6 = Image.createImage(1, 1);
		timage7 = Image.createImage(1, 1);
		timage8 = Image.createImage(1, 1);
		timage9 = Image.createImage(1, 1);
		t1 = Image.createImage(1, 1);
		t2 = Image.createImage(1, 1);
		t3 = Image.createImage(1, 1);
		t4 = Image.createImage(1, 1);
		t5 = Image.createImage(1, 1);
		t6 = Image.createImage(1, 1);
		t7 = Image.createImage(1, 1);
		t8 = Image.createImage(1, 1);
		t9= Image.createImage(1, 1);
		t10 = Image.createImage(1, 1);
		prazna = Image.createImage(1, 1);
		im2 = Image.createImage(1, 1);
		twin = Image.createImage(1, 1);
		tsquare = Image.createImage(1, 1);
		tpozadina = Image.createImage(1, 1);
		tindikator = Image.createImage(1, 1);
		tmenislika = Image.createImage(1, 1);
		tsoundon = Image.createImage(1, 1);
		p0 = Image.createImage(1, 1);
		p1 = Image.createImage(1, 1);
		p2 = Image.createImage(1, 1);
		tsoundoff = Image.createImage(1, 1);
		tabout = Image.createImage(1, 1);
		tplay = Image.createImage(1, 1);

		cangoleft=0;
		cangoright=0;
		cangoup=0;
		cangodown=0;
		

		selectdelay=0;
		puzzledelay=0;
		prow=0;
		pcol=0;
		ptiles=0;
		psize=0;
		razmakgore=0;

		// Placeholder commands; selectpuzzle replaces takephoto and cancel with the ones it adds
		// to the camera form.
		takephoto=new Command(new String(),Command.SCREEN,1);
		cancel=new Command(new String(),Command.SCREEN,1);
		clicked=new Command(new String(),Command.SCREEN,1);
		imagesloaded=0;
		quit=0;
		
		startup();
		
		
		// MAIN GAME LOOP
		
		for (; true;) {
			// release images while the framework asks for it
			if(FW.MP!=0){
				if(imagesloaded!=0)
			unloadimages();}
			// Any FW.MP other than -1 runs a frame, reloading images first if they were released.
			// At -1 the frame body is skipped and the images stay released.
			if(-1!=FW.MP)
			{
	           if (imagesloaded==0) 
					loadimages();
				
				state = Lib_sensor.pointer_state();
				if (selectdelay > 0) {
					selectdelay--;
				}
				if (playing!=0){
		        	if (sdelay>0){sdelay--;}
		        }
				// Once sdelay reaches 0, playclick may act again.
				if(sdelay==0)playing=0;
				delayovi();
	//DRAWING
				crtanje();
	//ACTIONS
				kliktanje();
				
					if(imageready!=0){
				checkforwin();}
				T.repaint();
				T.serviceRepaints();
				
					// quit is checked after the repaint, so the last frame is shown before
					// destroyApp.
					if (quit == -1) {
						FW.fw.destroyApp(true);
						break;
					}
	
			}
		}// for
	}

}
