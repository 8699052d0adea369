/*
 * Runs a full-screen MIDP canvas for a penguin flight game, organised as a state machine keyed by
 * screenState. A background thread only calls repaint at a fixed delay. paint then branches on the
 * state to draw the logo, menus, loading bar, story, play and game-over screens, and during play
 * it also advances the game. keyPressed branches on the same state to handlers that change it.
 * Images sit in fields that are loaded lazily and released in groups when moving between menu and
 * level. Each level is a char grid read from a resource; the tiles near the camera are
 * collision-tested and drawn every frame. Scores and one saved game are kept as delimited strings
 * in a record store.
 */
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * Runnable supplies the repaint loop and CommandListener receives the Back command of the
 * high-score name form. Because all updating happens inside paint, each repaint is one game frame.
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener 
{
	//reference to the main class
	private Game game = null;
	//Thread
	Thread gameThread = null;
	/**
	 * Keeps run() looping; startThread sets it true just before creating the thread.
	 */
	private boolean running = true;
	//Off Screen Image
	private Graphics offscreenGraphics;
	/**
	 * Line buffer filled by wrapText and shared by the help, about and story screens, which refill
	 * it on every paint.
	 */
	private static String[] messageLines = null;
	public static final Font defaultFont
			= Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	//reserve the fire/ok key for the fire action
	protected final int fireKey = -5;
	//number of slots on the loading bar
	private int loadingSlots = 7;
	//Sounds
	public Player introMusic;
        /**
         * Created by loadSounds. playSound and stopSound select them by index: 1 hit, 2 fish, 3
         * rocket, 4 score, 5 game over, and any other index the intro music.
         */
        public Player hitSound;
        public Player fishSound;
        public Player rocketSound;//when rocket hits
        public Player scoreSound;
        public Player gameOverSound;
	/**
	 * Set true at the start of loadSounds and false if any player fails, which also turns soundOn
	 * off; stopSound checks this flag while playSound checks soundOn.
	 */
	private static boolean soundSupported = false;
        private static boolean soundOn = true;
        private static boolean restartPending = false;
        //Images
        //Elements Image
	public Image elementsImage = null;
        //penguin coordinates
	public static int penguinX = 50,  penguinY = 100;
	public static int cameraStartX = 0;
	public static int tempScore = 0;
	/**
	 * Rocket boost state: bonusTicks counts the boosted frames left, bonusOffsetX/Y add to the
	 * per-frame camera movement in updatePenguin, and all are cleared when the count reaches 1 or
	 * when a pole is hit.
	 */
	static int bonusTicks = 0,  bonusOffsetX = 0,  bonusOffsetY = 0,  bonusCount = 0;
	/**
	 * Glide charges, starting at 16. Each Up/2 press in flight spends one, a flower gives two back
	 * while below 16, and drawGame draws the red bar 2 pixels per charge (32 pixels when full).
	 */
	static int glideEnergy = 16;
	static int flapCount = 0;
	static int glideUsed = 0;
	/**
	 * Chooses the final pose while descending in updatePenguin: pose 6 when true, otherwise 5, or
	 * 4 while jumpFrames counts down.
	 */
	public boolean landed = true;
	public boolean hasFocus = false;
	/**
	 * Raised by flower and coin pickups in checkCollision; loadLevel clears it.
	 */
	public boolean showPowerEffect = false;
	public boolean paused = false;
	/**
	 * While true, drawGame draws the save prompt instead of updating and drawing the level, so
	 * play is frozen. In gameKey the left soft key then saves and the right soft key leaves.
	 */
	public boolean saveDialogShown = false;
	//canvas height and width
	public static int screenWidth = 0,  screenHeight = 0;
	//scrolling stuff
	public static int scrollY = 0,  scrollX = 0,  bgScrollX = 0,  bgScrollY = 0;
	//variables related to recordstore and scores 
	private static RecordStore recordStore;
	/**
	 * Back command of the name-entry form; commandAction checks both the command and the form
	 * before storing the name.
	 */
	private static Command menuCommand;
	/**
	 * Level and score text of the row drawHighScores drew last.
	 */
	private static String topLevelText,  topScoreText;// topLevel and topScore stored in string
	/**
	 * topLevel and topScore come from record 1 in drawHighScores, and a topScore above zero shows
	 * the reset button. currentLevel holds the map number loadLevel picked.
	 */
	private static int topLevel = 0,  currentLevel = 0,  topScore = 0;
	/**
	 * True after play was left mid-level. It makes menu index 0 (Continue) reachable in
	 * mainMenuSelect; when false, navigation cycles 1 to 7.
	 */
	private static boolean fromMenu = false;
        /**
         * Set when updatePenguin enters its descent phase. It blocks the climb branch until a
         * pole, a flower or a glide press clears it.
         */
        public static boolean hitGround = false;
	//time at which play started
	private long lastTickMillis;
	//current step of the stepwise level loading
	int loadingStep = 0;
	//offscreen Images
	private static Image backBuffer = null;
	//Logo and Splash Images
	private static Image logoImage = null,  fontPinkImage = null,  fontBlueImage = null,  menuBackground = null,  
			menuItemsImage = null,  storyPatchImage = null,  buttonsImage = null,  bgImage = null,  
                        loadingImage = null,  elementsMenuImage = null;
	/**
	 * Level number passed to the story and game-over screens and stored with each high score;
	 * setNewGame sets it to 1.
	 */
	private static int storyLevel = 1;
        //Story Offsets
	private static int textOffsetX = 0;
	/**
	 * Menu cursor: 0 Continue, 1 New Game, 2 Load, 3 Settings, 4 Top Scores, 5 Help, 6 About, 7
	 * Exit, matching selectMenuOption and drawMenuButtons. Only help page 1 has content.
	 */
	private static int menuSelection = 1,  helpPage = 1;
	/**
	 * Drives both paint and keyPressed: 0 logo, 1 splash, 2 main menu, 3 settings, 4 help, 5
	 * about, 6 top scores, 9 play, 10 menu with Continue, 11 story, 13 game over, 14 no saved
	 * game, 15 loading. paint turns any other value into 9.
	 */
	private static int screenState = 0,  spareState = 0,  spareCountA = 0,  spareCountB = 0,  titleBlinkCount = 0;
	/**
	 * After each Left/Right key on a menu the title sprite is shown for three paints, counted by
	 * titleBlinkCount, before the selected option appears.
	 */
	private static boolean showTitle = true;
	/**
	 * airTime counts the frames the penguin keeps flying level after reaching its target height;
	 * updatePenguin sets it to 20 on every climbing frame.
	 */
	int frameCounter = 1,  bgOffset = 0,  airTime = 0,  speedFactor = 1;
	/**
	 * cliffX/cliffY place the launch cliff, which scrolls with the penguin until cliffX reaches
	 * -70. penguinHeight is the camera y the climb aims for (smaller is higher). jumpSpeedX/Y are
	 * the per-frame camera steps, and jumpDrop is a per-row value set by setJumpParams.
	 */
	int cliffX,  cliffY,  penguinHeight,  jumpSpeedX,  jumpSpeedY,  jumpDrop;
	/**
	 * Frame counters that cap how long each score hint is shown: 20, 19 and 18 frames for the 500,
	 * 1000 and 1500 point hints; loadLevel resets them.
	 */
	byte hintCountA = 0,  hintCountB = 0,  hintCountC = 0;
	//State Flags
        public final byte stateIdle = 1;
        public final byte stateGlide = 2;
        public final byte stateFall = 3;
        public final byte stateLand = 4;
        //Offsets
	private static long logoStartMillis = 0,  nowMillis = 0;
	//Background Image
	private static Image background1Image = null,  background2Image = null,  background3Image = null,  
			background4Image = null,  background5Image = null;
	private static Image cliffImage = null;
	private static Image spareImage = null,  gameOverImage = null,  spareImage2 = null;
	/**
	 * Shared generator behind randomRange.
	 */
	private static Random random = new Random();
	//Hero Objects
        Hero hero;
        /**
         * The penguin in play. Its state2 field decides how gameKey, updatePenguin and drawMap
         * react.
         */
        Penguin player;
        byte spriteIndex = 0;
        /**
         * Vertical offset shared by every bird tile, swinging from 0 to 28 and back in steps of 2.
         * Drawing and collision both add it, so a bird's hitbox follows its picture.
         */
        byte wobble = 0;
        //Points and Time Variables
        boolean pendingSave = false;
        /**
         * Set by setNewGame and cleared by loadLevel.
         */
        boolean newGameFlag = false;
        boolean scoresDirty = false;
	/**
	 * currentScore is the distance score of the penguin in flight. bonusBase adds 500 each time
	 * cameraPosX wraps. Each penguinNScore keeps one penguin's score, and the game-over screen
	 * sums them back into currentScore. endTimer is set to 15 when the hero is triggered.
	 */
	int currentScore = 0,  penguin1Score = 0,  penguin2Score = 0,  penguin3Score = 0,  penguin4Score = 0,  
			penguin5Score = 0,  bonusBase = 0,  frameTicks = 0,  endTimer = 0;
	/**
	 * Penguins left, counting the current one. Rank 5 writes penguin1Score and rank 1 writes
	 * penguin5Score, rank minus one icons are drawn, and at zero or below play ends. It is saved
	 * as the first field of the save record, where 8 means no saved game.
	 */
	byte playerRank = 5;
	/**
	 * These hold padding spaces, set in drawGame, so the game-over scores line up: a score under
	 * 10 gets three spaces, under 100 two, under 1000 one.
	 */
	String penguin1Name = "",  penguin2Name = "",  penguin3Name = "",  penguin4Name = "",  
			penguin5Name = "";
	/**
	 * Tile grid indexed [row][col], filled by readLevelData and read by drawMap and updateTiles.
	 * Collisions rewrite cells: picked items become '.', and a hit pole 'S' becomes 'P' until the
	 * next draw.
	 */
	public char[][] levelMap;
	/**
	 * Set from the "col=" and "row=" lines of the level file.
	 */
	private int mapRows,  mapCols;
	private int scrollRangeX,  scrollRangeY;
	/**
	 * Map tile size, 20 by 20, used to place tiles on screen. checkCollision temporarily replaces
	 * it with the size of the item being tested and sets it back to 20 before returning.
	 */
	private byte tileWidth,  tileHeight,  tileWidthRef,  tileHeightRef;
	/**
	 * World position of the view. startCol..endCol and startRow..endRow form the visible tile
	 * window set by updateCamera, and drawX/drawY are scratch screen positions of the tile being
	 * processed.
	 */
	public int cameraPosX = 0,  cameraPosY = 120,  startCol,  startRow,  drawX,  
			drawY,  endCol,  endRow;
	private boolean jumpReady = false;
	private boolean fireReady = false;
	private boolean bonusActive = false;
	private boolean gameOverActive = false;
	private boolean pauseActive = false;
	private boolean resumeFlag = false;
	private boolean loadFailed = false;
	private boolean mapLoaded = false;// Level Map Loaded
	/**
	 * Allows only one coin pickup per level; loadLevel clears it.
	 */
	public boolean coinTaken = false;// Check If Coin Picked
	/**
	 * Toggles on every rocket tile drawn, alternating the two rocket frames; birdFlip does the
	 * same for birds.
	 */
	public boolean rocketFlip = true;// For Rocket Animation
	public boolean birdFlip = false;
        public boolean rocketActive = false;
	public boolean wingDown = true;
        public boolean jumpPending = false;// set true when the glide key is pressed
        public boolean fallingFlag = false;
	public boolean spareFlag = false;
        /**
         * updatePenguin counts it up to 10 while climbing and back down while descending, choosing
         * poses 0 and 4.
         */
        public int jumpFrames = 0;// delay frames when taking off
	private static int spareCountC = 0,  spareCountD = 0;
	/**
	 * Size of the penguin's box anchored at penguinX, penguinY, used by checkCollision.
	 */
	public byte hitboxWidth,  hitboxHeight;
	/**
	 * Cleared by setNewGame and on leaving the game-over screen.
	 */
	boolean saveInProgress = false;
        //for High Score	
	Form scoreForm;
	/**
	 * Name input on the high-score form built by showNameEntry; commandAction reads its text.
	 */
	private TextField nameField;
        //states of penguin
	byte penguinState = 1;
	byte spinPhase = 0;
	byte spinStep = 0;
	boolean reloadFlag = false;
	int reloadTicks = 0;
	static boolean initialized = false;
	//initializing the game canvas
	GameCanvas(Game midlet) {
		// Full-screen mode is set before getWidth and getHeight, so the stored sizes cover the
		// whole screen.
		setFullScreenMode(true);// for running in the full screen mode
		game = midlet;
		screenWidth = getWidth();
		screenHeight = getHeight();
		System.out.println("canvasHeight" + screenHeight);
		//Loading the sounds
		if (!loadSounds()) 
                {
			// A non-fatal abort does nothing, so missing sounds do not stop the game; loadSounds
			// has already switched sound off in that case.
			abort("Exception in loading the sounds", false);
		}
		// The static image loads run before the Penguin is constructed.
		Hero.loadHeroImage();
                Penguin.loadImages();
                // The penguin starts in its intro state with velocity (2, 0), the same values
                // loadLevel restores for each level.
                player=new Penguin(this);
                player.state2 = player.stateIntro;
                player.setVelocity(2,0);
		// The hero is created before the thread starts, so the first frames find both objects
		// present.
		hero=new Hero(this);  
                //Thread started for running the game
		startThread();
	}

        //when the canvas gets hidden during play, return to the continue menu
	protected void hideNotify() 
	{
		// Called when the canvas is hidden. Only during play (state 9) does it free the level
		// images, reload the menu images and switch to the Continue menu, whose option 0 later
		// resumes the same map.
		try 
                {
			if (screenState == 9) 
                        {
				//Free Level Data
				unloadLevelImages();
				//Restore Menu Resources
				loadMenuImages();
				//Switch To Continue Menu
				screenState = 10;
				fromMenu = true;
				menuSelection = 0;
			}
		} 
                catch (Exception e) 
                {
			abort("Exception in hideNotify : " + e, true);
			// If switching fails, the fatal abort exits the game; the state is still set to the
			// main menu.
			screenState = 2;
		}
		repaint();
	}

         //Game stops thread closed
	public void abort(String msg, boolean fatal) {
		// Only a fatal abort acts: it drops the thread reference and asks the MIDlet to exit. The
		// message is never shown, so a non-fatal abort changes nothing.
		if (fatal) {
			gameThread = null;
			game.exitGame();
		}
	}

        //start thread for running the game 
	public boolean startThread() {
		// Reports whether the thread started; any failure here is fatal.
		boolean threadOK = false;
		try {
			running = true;
			gameThread = new Thread(this);
			gameThread.start();
			threadOK = true;
		} catch (Exception ex) {
			abort("Exception in startThread" + ex.toString(), true);
		}
		return threadOK;
	}

	//Thread Loop
	public void run() 
        {
		try 
                {
			// Each pass requests a repaint and sleeps GameStrings.frameDelay milliseconds. Since
			// all updates run inside paint, that delay sets the game speed. Any exception,
			// including an interrupt, exits the game.
			while (running) 
                        {
				repaint();
				Thread.sleep(GameStrings.frameDelay);
			}
		}
                catch (Exception e) 
                {
			abort("Exeption in run()" + e, true);
		}
	}

	//Main Paint()
	public void paint(Graphics g)
        {
		// Paint dispatches on screenState. The logo, splash and loading cases also advance the
		// state themselves, so the game moves through these screens without key presses.
		switch (screenState) 
                {
			// White screen with the logo centred; loadLogo starts the timer when it first creates
			// the image.
			case 0:
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, screenWidth, screenHeight);
				if (!loadLogo("/logo.png")) 
                                {
					messageLines = wrapText("Bluefin Studio Presents........", 0, 0);
				}
                                else 
                                {
					g.drawImage(logoImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
				}
				nowMillis = System.currentTimeMillis();
				// With integer division, 2999 ms elapsed gives 2, which is not above 2, so the
				// logo stays until 3000 ms. Clearing logoImage and the timer lets loadLogo load
				// the splash and restart the timing, and the intro music starts here.
				if ((nowMillis - logoStartMillis) / 1000 > 2)
				{
					screenState = 1;
					logoImage = null;
					System.gc();
					logoStartMillis = 0;
					nowMillis = 0;
					playSound(0);
				}
				break;
			case 1:  // Game Name Logo
				if (!loadLogo("/splashScreen.png")) 
                                {
					messageLines = wrapText("Game Name........", 0, 0);
				}
                                else 
                                {
					g.drawImage(logoImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				}
				nowMillis = System.currentTimeMillis();  // Time Calculation For Logo
				// Same 3000 ms wait as the logo. The menu images are loaded before state 2 is
				// first painted.
				if ((nowMillis - logoStartMillis) / 1000 >= 3) 
                                {
					screenState = 2;
					logoStartMillis = 0;
					nowMillis = 0;
					logoImage = null;
					System.gc();
					loadMenuImages();
				}
				break;
			case 2:
			// States 2 and 10 draw the same menu; they differ only in which key handler runs
			// (mainMenuSelect or continueSelect).
			case 10: // While Returning To Main Menu
				try 
                                {
					g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
					drawMenuButtons(g);
				}
                                catch (Exception e) 
                                {
					abort("Error  in Main Menu: " + e.toString(), true);
				} break;
			case 3:
			case 4:
			case 5:
			// These four screens share the background, the story patch and the back label; each
			// draw helper returning false goes to abort.
			case 6:  // Settings,Help,About Us,Top Scores
				try 
                                {
					g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);//Story Images
					g.drawImage(storyPatchImage, 10, 25, Graphics.TOP | Graphics.LEFT);
					// Back to normal Screen
					drawSprite(g, (screenWidth - 32), (screenHeight - 12), buttonsImage, 60, 0, 31, 10);
					if (screenState == 3) 
                                        {  // Setting Menu
						if (!drawSoundSettings(g)) 
                                                {
							abort("Exception in settingScreen", false);
						}
					} 
                                        else if (screenState == 4) 
                                        {  // Help Menu
						if (!drawHelp(g)) 
                                                {
							abort("Exception in helpScreen", false);
						}
					} 
                                        else if (screenState == 5) 
                                        {  // About Us Menu
						if (!drawAbout(g)) 
                                                {
							abort("Exception in aboutScreen", false);
						}
					} 
                                        else if (screenState == 6) 
                                        {  // Show High Score
						// drawHighScores reads from recordStore, which selectMenuOption or
						// commandAction opened before entering this state.
						if (!drawHighScores(g)) 
                                                {
							abort("Exception in showHighScore", true);
						}
						// If Top-Score is 0, don't draw reset
						if (topScore > 0) 
                                                {
							drawSprite(g, 6, (screenHeight - 12), buttonsImage, 18, 0, 41, 10);
						}
					}
				} catch (Exception e) 
                                {
					abort("Error  in Settings: " + e.toString(), true);
				} break;
			// Play, story and game over all go through drawGame and its back buffer.
			case 9:
			case 11:
			case 13:
                                //drawing the story level images and background stuff
				if (!drawGame(g)) 
                                {
					abort("Exception in paintGame", true);
				} break;
			case 14:  // No Saved Game Exists
				g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);//Story Images
				g.drawImage(storyPatchImage, 10, 25, Graphics.TOP | Graphics.LEFT);
				drawCenteredText("No Game to Load", screenHeight / 2, g);
				// Back to normal Screen
				drawSprite(g, (screenWidth - 32), (screenHeight - 12), buttonsImage, 60, 0, 31, 10);
				break;
			// Loading advances one step per frame. loadingStep passes 7 after eight frames (seven
			// resource steps plus one empty step), and play then starts with lastTickMillis
			// stamped. A step that throws does not advance, so it is retried on the next frame.
			case 15:  // Loading Screen
				drawLoading(g);
				loadLevelResource();  // Load The Next Resource
				if (loadingStep > 7) 
                                {
					screenState = 9;
					lastTickMillis = System.currentTimeMillis();
				} break;
			default:
				screenState = 9;
				break;
		}
	}//Ending Of Paint

	//Loads one level resource per call while the loading screen is shown
	private boolean loadLevelResource()
        {
		// Spreads level loading over frames so the bar can update between loads. Each image is
		// loaded only when its field is null, so images already loaded by loadLevelImages cost
		// nothing, while step 2 runs loadLevel every time. Exceptions are swallowed and return
		// false.
		boolean x = false;
		try 
                {
			switch (loadingStep) 
                        {
				case 0: // BG1
					if (background1Image == null) 
                                        {
						background1Image = Image.createImage("/bg1.png");
					}
				    break;
				case 1:  // Cliff
					if (cliffImage == null) 
                                        {
						cliffImage = Image.createImage("/clif.png");
					}
				    break;
				case 2:  // Load Level Map Data
					// Resets positions, flags and the distance score, then reads a random map.
					// playerRank and the per-penguin scores are left alone, which is how a loaded
					// game keeps them.
					loadLevel();
					break;
				case 3:  // BG3
					if (background3Image == null) 
                                        {
						background3Image = Image.createImage("/bg3.png");
					}
				    break;
				case 4:  // BG4
					if (background4Image == null) 
                                        {
						background4Image = Image.createImage("/bg4.png");
					}
					if (elementsImage == null) 
                                        {
						elementsImage = Image.createImage("/Elements.png");
					}
				    break;
				case 5:  // BG5
					if (background5Image == null) 
                                        {
						background5Image = Image.createImage("/bg5.png");
					}
				    break;
				case 6:  // BG2
					if (background2Image == null) 
                                        {
						background2Image = Image.createImage("/bg2.png");
					}
						break;
			}
			loadingStep++;
			x = true;
		}catch (Exception ex) 
                {
		}
		return x;
	}//Ending Of loadLevelResource

	//Loading Of Logo Image
	public boolean loadLogo(String tmpLogoName) 
        {
		// Loads the image only when none is held and records the start time then. On failure a 1x1
		// blank image is stored, so later calls neither retry nor restart the timer; false is
		// returned just this once.
		boolean x = false;
		try {
			if (logoImage == null) 
                        {
				logoStartMillis = System.currentTimeMillis();
				logoImage = Image.createImage(tmpLogoName);
			}
			x = true;
		} catch (Exception e) 
                {
			logoImage = Image.createImage(1, 1);
			abort("Error in paintLogoSplash : " + e.toString(), false);
		}
		return x;
	}//ending of loading Logo

	//Drawing Loading Screen
	private boolean drawLoading(Graphics g) 
        {
		// Draws the loading image centred, a row of empty boxes 69 pixels below its top, and one
		// filled square per completed step. loadingImage must already be loaded by loadMenuImages.
		boolean x = false;
		try 
                {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.drawImage(loadingImage, (screenWidth / 2) - (loadingImage.getWidth() / 2),
                                (screenHeight / 2) - (loadingImage.getHeight() / 2), Graphics.TOP | Graphics.LEFT);
			g.setColor(0, 0, 0);  // Set Black
			// The outline offset a starts at 4, gains 7 before each box and 1 after, so the boxes
			// sit at +11, +19, +27 and so on, 8 apart and 6 pixels wide, one row above the filled
			// squares.
			int a = 0 + 4,  i;
			for (i = 0; i < loadingSlots; i++) 
                        {
				a += 7;  // Draw All Empty Slots
				g.drawRect(((screenWidth / 2) - (loadingImage.getWidth() / 2)) + a,
                                        ((screenHeight / 2) - (loadingImage.getHeight() / 2)) + 69 - 1, 6, 6);
				a++;
			}
			// Filled squares start from 5, giving +12, +20 and so on: 5x5 squares one pixel inside
			// each 6x6 outline.
			a = 0 + 5;
			g.setColor(0, 228, 255);  // Set Blue
			for (i = 0; i < loadingStep; i++) 
                        {
				a += 7;
				g.fillRect(((screenWidth / 2) - (loadingImage.getWidth() / 2)) + a,
                                        ((screenHeight / 2) - (loadingImage.getHeight() / 2)) + 69, 5, 5);
				a++;
			}
			x = true;
		} catch (Exception e) 
                {
		}
		return x;
	}//Ending  Loading Screen

	//Loading Menu Resources
	public boolean loadMenuImages() 
        {
		// Each image is loaded only when its field is null, so repeated calls (after the splash,
		// on leaving play, after game over) only fill the gaps. A failure is fatal.
		boolean x = false;
		try 
                {
			if (bgImage == null) 
                        {
				bgImage = Image.createImage("/bg1.png");
			}
			if (menuBackground == null) 
                        {
				menuBackground = Image.createImage("/Menu_bg.png");
			}
			if (elementsMenuImage == null) 
                        {
				elementsMenuImage = Image.createImage("/Elements.png");
			}
			if (menuItemsImage == null) 
                        {
				menuItemsImage = Image.createImage("/Menu_Items.png");
			}
			if (storyPatchImage == null) 
                        {
				storyPatchImage = Image.createImage("/storypatch.png");
			}
			if (loadingImage == null) 
                        {
				loadingImage = Image.createImage("/loading.png");
			}
			if (buttonsImage == null) 
                        {
				buttonsImage = Image.createImage("/buttons.png");
			}
			if (fontBlueImage == null) 
                        {
				fontBlueImage = Image.createImage("/Font7x9_Blue.png");
			}
			if (fontPinkImage == null) 
                        {
				fontPinkImage = Image.createImage("/Font7x9_Pink.png");
			}
			x = true;
		} catch (Exception e) 
                {
			abort("Err in loadMenu : " + e, true);
		}
		return x;
	}//End of Loading Menu Resources

	/**
	 * Releases the menu images before a level starts. loadingImage and both font sheets are kept,
	 * because the loading screen and drawText still use them.
	 */
	public boolean unloadSplashImages() 
        {
		boolean x = false;
		try 
                {
			if (menuBackground != null) 
                        {
				menuBackground = null;
			}
			if (bgImage != null) 
                        {
				bgImage = null;
			}
			if (elementsMenuImage != null) 
                        {
				elementsMenuImage = null;
			}
			if (menuItemsImage != null) 
                        {
				menuItemsImage = null;
			}
			if (storyPatchImage != null) 
                        {
				storyPatchImage = null;
			}
			if (buttonsImage != null) 
                        {
				buttonsImage = null;
			}
			System.gc();
			x = true;
		}catch (Exception e) 
                {
			abort("Exception in unloadSplash" + e.toString(), true);
		}
		return x;
	}//End Of unloading Splash Images

	//Loading Story Level Objects And Map Images
	public boolean loadLevelImages() 
        {
		// Loads every level image at once. It is used when continuing and when leaving the story
		// screen; the later loading steps then find them present.
		boolean x = false;
		try 
                {
			if (cliffImage == null) 
                        {
				cliffImage = Image.createImage("/clif.png");
			}
			if (background1Image == null) 
                        {
				background1Image = Image.createImage("/bg1.png");
			}
			if (background2Image == null) 
                        {
				background2Image = Image.createImage("/bg2.png");
			}
			if (background3Image == null) 
                        {
				background3Image = Image.createImage("/bg3.png");
			}
			if (background4Image == null) 
                        {
				background4Image = Image.createImage("/bg4.png");
			}
			if (background5Image == null) 
                        {
				background5Image = Image.createImage("/bg5.png");
			}
			if (elementsImage == null) 
                        {
				elementsImage = Image.createImage("/Elements.png");
			}
			x = true;
		}catch (Exception e) 
                {
			abort("Error IN LoadImages() : " + e.toString(), true);
		}
		return x;
	}//End Of Loading Story Images

	//Clear Our Level Objects For Next Level
	public boolean unloadLevelImages() 
        {
		// Drops the level images; the map grid itself is kept, which is what lets Continue resume
		// it. Game over calls this on every frame, which does nothing once the fields are null.
		boolean x = false;
		try 
                {
			cliffImage = null;
			background1Image = null;
			background2Image = null;
			background3Image = null;
			background4Image = null;
			background5Image = null;
			elementsImage = null;
			System.gc();
			x = true;
		}catch (Exception e) 
                {
		}
		return x;
	}//End Of Unloading Level Objects

	//To Draw Finally Everything On The Menu Screen
	private void drawMenuButtons(Graphics g) 
        {
		// Rows in menuItemsImage are 12 pixels high and 13 apart (0, 13, up to 91, with the title
		// at 104). The x position differs per option to centre their different widths.
		if (showTitle)  // Title
                {
			drawSprite(g, 59, 75, menuItemsImage, 3, 104, 66, 12);
			titleBlinkCount++;  // To Be Blinked
			if (titleBlinkCount == 3) 
                        {
				showTitle = false;
			}
		} 
                else 
                { 
                    switch (menuSelection) // Show Selected Option
                        {  
			case 0:  // Continue Game
				drawSprite(g, 61, 75, menuItemsImage, 0, 0, 58, 12);
				break;
			case 1:  // New Game
				drawSprite(g, 59, 75, menuItemsImage, 0, 13, 66, 12);
				break;
			case 2:  // Load Game
				drawSprite(g, 56, 75, menuItemsImage, 0, 26, 72, 12);
				break;
			case 3:  // Settings
				drawSprite(g, 61, 75, menuItemsImage, 0, 39, 58, 12);
				break;
			case 4:  // Top Scores
				drawSprite(g, 57, 75, menuItemsImage, 0, 52, 69, 12);
				break;
			case 5:  // Help
				drawSprite(g, 75, 75, menuItemsImage, 0, 65, 32, 12);
				break;
			case 6:  // About Us
				drawSprite(g, 61, 75, menuItemsImage, 0, 78, 61, 12);
				break;
			case 7:  // Exit
				drawSprite(g, 75, 75, menuItemsImage, 0, 91, 29, 12);
				break;
		}
		}
		// Soft-key label at the bottom left, drawn in both branches.
		drawSprite(g, 3, (screenHeight - 12), buttonsImage, 92, 0, 46, 10);
	}//Ending Menu Buttons

	/**
	 * Puts the ">>" marker beside ON only when sound is both on and supported; otherwise it goes
	 * beside OFF and the status line reads SOUND OFF. Items are 20 pixels apart from y 70, with
	 * the status line at y 130.
	 */
	public boolean drawSoundSettings(Graphics g) 
        {
		boolean x = false;
		try 
                {
			drawCenteredText("SOUND SETTINGS", screenHeight / 6, g);
			int a,  b,  i;
			a = (screenWidth / 2) - 8;
			b = 70;
			i = 20;  // Item Gap
			if (soundOn && soundSupported) 
                        {
				drawText(g, ">>".toCharArray(), a - 15, b - 2);
				drawText(g, "ON".toCharArray(), a, b);
				drawText(g, "OFF".toCharArray(), a, b + i);
				drawText(g, "SOUND ON".toCharArray(), a - 30, b + (i * 3));
			} 
                        else 
                        {
				drawText(g, ">>".toCharArray(), a - 15, (b + i) - 2);
				drawText(g, "ON".toCharArray(), a, b);
				drawText(g, "OFF".toCharArray(), a, b + i);
				g.setColor(255, 0, 0);
				drawText(g, "SOUND OFF".toCharArray(), a - 30, b + (i * 3));
			}
			x = true;
		}catch (Exception e) 
                {
			abort("Exception in settingScreen" + e.toString(), false);
		}
		return x;
	}//Ending Of Draw Settings

	/**Draw Help Screen**/
	public boolean drawHelp(Graphics g) 
        {
		// Clears the previous lines and runs the collector before wrapping. Only page 1 is
		// defined, so other helpPage values draw just the title.
		boolean x = false;
		try {
			drawCenteredText("HELP", screenHeight / 6, g);
			int a,  b,  i;
			a = 15;  // x
			b = 60;  // y
			i = 18;  // Line Gap
			g.setColor(11, 117, 0);
			if (messageLines != null) 
                        {  // Release
				messageLines = null;
			}
			System.gc();
			Runtime.getRuntime().gc();
			switch (helpPage) 
                        {
				case 1:
					// The '*' marks force line breaks in wrapText; lines are drawn 18 pixels apart
					// from y 60.
					messageLines = wrapText("Press 5 : Jump,Hit *Press 2 : Glide *Grab Items To *Keep Penguin In The *Air As Long As *Possible. ", 0, 0);
					// Five item pictures from the menu elements sheet, placed 27 pixels above the
					// bottom edge.
					drawSprite(g, 3, (screenHeight - 27), elementsMenuImage, 85, 27, 27, 27);
					drawSprite(g, 33, (screenHeight - 27), elementsMenuImage, 0, 0, 19, 23);
					drawSprite(g, 55, (screenHeight - 27), elementsMenuImage, 40, 0, 29, 13);
					drawSprite(g, 87, (screenHeight - 27), elementsMenuImage, 70, 1, 17, 10);
					drawSprite(g, 107, (screenHeight - 27), elementsMenuImage, 125, 95, 16, 13);
					for (int l = 0; l < messageLines.length; l++) 
                                        {
						if (messageLines[l] != null) 
                                                {
							drawText(g, messageLines[l].toCharArray(), a, b);
							b += i;
						}
					}
				    break;
			}
			x = true;
		} catch (Exception e) 
                {
			abort("Exception in helpScreen" + e.toString(), false);
		}
		return x;
	}//End Of Draw Help

	/** About Us **/
	public boolean drawAbout(Graphics g) 
        {
		// Wraps the text with '*' breaks and centres each line, 18 pixels apart from y 60, then
		// draws a final line in orange.
		boolean x = false;
		try 
                {
			drawCenteredText("ABOUT US", screenHeight / 6, g);
			int a,  b,  i;
			a = screenWidth / 2 - 8;  // x
			b = 60;  // y
			i = 18;  // Line Gap
			g.setColor(11, 117, 0);
			if (messageLines != null) 
                        {  // Release
				messageLines = null;
			}
			System.gc();
			Runtime.getRuntime().gc();
			messageLines = wrapText("Bluefin Studio is a *company dedicated *to making fun games. *For more details *log on to ", 0, 0);
			for (int l = 0; l < messageLines.length; l++) 
                        {
				if (messageLines[l] != null) 
                                {
					drawCenteredText(messageLines[l], b, g);
					b += i;
				}
			}
			g.setColor(215, 107, 0);
			drawCenteredText("www.bluefin.example.", b, g);
			x = true;
		} 
                catch (Exception e) 
                {
			abort("Exception in aboutScreen" + e.toString(), false);
		}
		return x;
	}//End Of About US Screen

	/**Drawing Centre Text Of Specified Height**/
	public static boolean drawCenteredText(String s, int y, Graphics g) 
        {
		// Centres by character count at 7 pixels per glyph: on a 176-pixel screen "HELP" starts at
		// (176 - 28) / 2 + 3 = 77. The colour set here does not affect the glyphs, which come from
		// the blue font image.
		boolean x = false;
		try {
			g.setColor(255, 0, 0);
			drawText(g, s.toCharArray(), ((screenWidth - (s.length() * 7)) / 2) + 3, y);
			x = true;
		}
                catch (Exception e) 
                {
		}
		return x;
	}// End of drawCenteredText Method

	/**Method To Show A Specified Text At Specified (x,y) Using Fonts**/
	public static boolean drawText(Graphics g, char[] list, int startX, int startY) 
        {
		boolean x = false;
		try 
                {
			int a,  b,  i,  j,  k,
					 a2,
					 n = 7,  // Width
					 m = 9;  // Height 
			a = 0;
			b = 0;
			i = 8;  // X Multiple(s)
			j = 9;  // Row(s)
			a2 = 0;
			while (a++ < list.length) {
				// The font sheet holds 7x9 cells, 8 per row, starting at character 32. For 'A'
				// (65) the index is 33, which gives column 1 and row 4, so the sheet is drawn
				// shifted by 7 and 36 while clipped to one cell.
				b = list[a - 1] - 32;  // Index
				a2 = (b % i) * n;
				k = (b / i) * m;
				try 
                                {
					// The clip limits the drawn sheet to one glyph and is reset to the full screen
					// afterwards, so later draws are not clipped.
					g.setClip(startX, startY, n, m);
					g.drawImage(fontBlueImage, (startX - a2), (startY - k), Graphics.TOP | Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					x = true;
				} catch (Exception e) 
                                {
				}
				startX += n;
			}
			x = true;
		} catch (Exception e) 
                {
		}
		return x;
	}// End of drawText Method


	/**Method To Show A Specified Text At Specified (x,y) Using Fonts**/
	public static boolean drawTextPink(Graphics g, char[] list, int startX, int startY) 
        {
		// Same glyph lookup as drawText but from the pink sheet; drawGame uses it for the save
		// prompt.
		boolean x = false;
		try 
                {
			int a,  b,  i,  j,  k,
					a2,
					 n = 7,  // Width
					 m = 9;  // Height
			a = 0;
			b = 0;
			i = 8;  // X Multiple(s)
			j = 9;  // Row(s)
			a2 = 0;
			while (a++ < list.length) 
                        {
				b = list[a - 1] - 32;  // Index
				a2 = (b % i) * n;
				k = (b / i) * m;
				try 
                                {
					g.setClip(startX, startY, n, m);
					g.drawImage(fontPinkImage, (startX - a2), (startY - k), Graphics.TOP | Graphics.LEFT);
					g.setClip(0, 0, screenWidth, screenHeight);
					x = true;
				} catch (Exception e) 
                                {
				}
				startX += n;
			}
			x = true;
		} catch (Exception e) 
                {
		}
		return x;
	}// End of drawTextPink Method

	// splits the text into lines; a '*' always starts a new line
	protected static String[] wrapText(String msgText, int idx, int prevElementWidth) 
        {
		// Lines fill up to screenWidth at 7 pixels per character. A word is added only when its
		// trailing space or a '*' is read, so the text must end in one of these for its last word
		// to appear; this is why every caller's string ends with a space.
		StringBuffer incomingWord = new StringBuffer();
		byte arrIndex = 0;
		String str1[] = null;
		// nos of lines of the message
		int idxFlag = idx;
		int tempLen = prevElementWidth;
		// Capacity is (7 * length / 176) + 8 lines. An index past that throws inside the try and
		// the lines built so far are returned; entries never filled stay null, and callers skip
		// them.
		str1 = new String[(7 * msgText.length() / 176) + 6 + 2];
		try 
                {
			for (int charIndex = idxFlag; charIndex < msgText.length(); charIndex++) 
			{
				// A '*' is never copied into a word; it only triggers the line break below.
				if (msgText.charAt(charIndex) != '*') 
                                {
					incomingWord.append("" + msgText.charAt(charIndex));
				}
				if (msgText.charAt(charIndex) == ' ' || msgText.charAt(charIndex) == '*')
				{
					if ((tempLen + (7 * incomingWord.toString().length())) < screenWidth
							&& msgText.charAt(charIndex) != '*') 
                                        {
						tempLen += (7 * incomingWord.toString().length());
						if (str1[arrIndex] != null && incomingWord != null) 
                                                {
							str1[arrIndex] += incomingWord;
						}
                                                else 
                                                {
							str1[arrIndex] = incomingWord.toString();
						}
					}
                                        else 
                                        {
						// A new line starts with the width of the word that did not fit, or 0 for
						// a '*' read right after a space.
						tempLen = (7 * incomingWord.toString().length());
						arrIndex++;
						if (str1[arrIndex] != null && incomingWord != null) 
                                                {
							str1[arrIndex] += incomingWord.toString();
						}
                                                else 
                                                {
							str1[arrIndex] = incomingWord.toString();
						}
					}
					// resets the string buffer for the starting of the new
					// word
					incomingWord.delete(0, incomingWord.length());
				}
			}
		} catch (Exception e) 
                {
		}
		return str1;
	}

	/**
	 * drawGame passes offscreenGraphics as g, so drawing through g and through offscreenGraphics
	 * both land in the back buffer. Only level 1 is defined: tempID 2 is the scrolling story and 3
	 * the game-over table.
	 */
	public boolean drawLevelScreen(Graphics g, int tempLevel, byte tempID) 
        {
		boolean x = false;
		try 
                {
			// Background
			if (bgImage != null) 
                        {
				g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			}
			// Story Patch
			if (storyPatchImage != null) 
                        {
				offscreenGraphics.drawImage(storyPatchImage, 10, 25, Graphics.TOP | Graphics.LEFT);
			}
			int aGap = 14;
			switch (tempLevel) 
                        {
				case 1:  // Story/Instructions Of Level -1
					switch (tempID) 
                                        {
						case 2:
							// textOffsetX starts at screenHeight - 15 (set by setNewGame) and
							// moves up 3 pixels per frame until it passes -85. The text is
							// rewrapped every frame and line n is drawn at textOffsetX + 14n.
							if (textOffsetX >= -85) 
                                                        {
								textOffsetX -= 3;
							}
							int line = 0;
							messageLines = wrapText("Who says peguins *cannot fly! Amazed? *Well, you have the *power to actually *make these birds *dressed in a *suit to fly!!! *Penguins can swim *in water, can *stand and walk *straight on land, *but now it is *time for an *air show *- let us see over *what distance you *can make the *'Aptenodytes *Patagonica' *fly.  ", 0, 0);
							for (int l = 0; l < messageLines.length; l++) 
                                                        {
								if (messageLines[l] != null) 
                                                                {
									g.setColor(255, 0, 0);
									drawCenteredText(messageLines[l], textOffsetX + (aGap * line), g);
									line++;
								}
							}
							// Cover the text scrolled out at top and bottom
							drawImageClipped(0, 0, 176, 25, 0, 0, bgImage, g);// At top
							// Repainting the 25-pixel strips at the top and bottom from the
							// background hides lines that have scrolled outside the story area.
							drawImageClipped(0, screenHeight - 25, 176, 25, 0, screenHeight - 25, bgImage, g);// At bottom
							// To Go To Next Screen
							drawSprite(g, (screenWidth - 20), (screenHeight - 12), buttonsImage, 0, 0, 17, 10);
							break;
						// Lists the five penguin scores with the padding kept in the name fields,
						// and sets currentScore to their total, which checkHighScore compares
						// later.
						case 3:
							// Game Over
							g.drawImage(gameOverImage, 0, 0, Graphics.TOP | Graphics.LEFT);
							aGap = 15;
							drawCenteredText(" Penguin 1  " + penguin1Name + penguin1Score, 40, g);
							drawCenteredText(" Penguin 2  " + penguin2Name + penguin2Score, 40 + aGap, g);
							drawCenteredText(" Penguin 3  " + penguin3Name + penguin3Score, 40 + (aGap * 2), g);
							drawCenteredText(" Penguin 4  " + penguin4Name + penguin4Score, 40 + (aGap * 3), g);
							drawCenteredText(" Penguin 5  " + penguin5Name + penguin5Score, 40 + (aGap * 4), g);
							currentScore = penguin1Score + penguin2Score + penguin3Score + penguin4Score + penguin5Score;
							drawCenteredText("  Total Score " + currentScore, 120, g);
							// To Go To Next Screen
							drawSprite(g, (screenWidth - 19), (screenHeight - 10), buttonsImage, 0, 0, 17, 10);
							break;
					}
					break;
			}// End Of Level Story Switch
			x = true;
		} catch (Exception e) 
                {
			abort("Exception in levelScreens" + e.toString(), false);
		}
		return x;
	}// end of drawLevelScreen

	/**Main Game Method To Draw Game **/
	public boolean drawGame(Graphics g) 
        {
		// The back buffer is created on the first call. Everything is drawn into it and copied to
		// the screen at the end, even after an exception.
		boolean x = false;
		if (backBuffer == null) 
                {
			backBuffer = Image.createImage(screenWidth, screenHeight);
			offscreenGraphics = backBuffer.getGraphics();
		}
		try 
                {
			switch (screenState) 
                        {
				case 9: // Main Story Level
					if (storyLevel >= 1)
					{
						if (fontBlueImage == null) { fontBlueImage = Image.createImage("/Font7x9_Blue.png"); }
						// Wrapping at -screenWidth works with the second copy drawn at screenWidth
						// + scrollX, so the two copies always cover the width. For example,
						// scrollX = -50 on a 176-pixel screen draws copies at -50 and 126.
						if (bgScrollX <= -screenWidth) { bgScrollX = 0; }// restarting the scrolling
						if (scrollX <= -screenWidth) { scrollX = 0; }// restarting the scrolling
						if (scrollY < 0) { scrollY = 0; }// restarting the scrolling
						// Draw Background
                                                offscreenGraphics.drawImage(background1Image, scrollX, scrollY, Graphics.TOP | Graphics.LEFT);
                                                offscreenGraphics.drawImage(background1Image, screenWidth + scrollX, scrollY, Graphics.TOP | Graphics.LEFT);
						// The layers are stacked one screen height apart (background1 at 0,
						// background2 one screen up, and so on). As scrollY grows during climbs
						// the higher layers slide into view; background2 does not scroll sideways,
						// and background5 fills the top four rows.
						offscreenGraphics.drawImage(background2Image, 0, (-screenHeight) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background3Image, scrollX, (-(2 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background3Image, (screenWidth + scrollX), (-(2 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background4Image, scrollX, (-(3 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background4Image, (screenWidth + scrollX), (-(3 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background5Image, scrollX, (-(4 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background5Image, (screenWidth + scrollX), (-(4 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background5Image, scrollX, (-(5 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background5Image, (screenWidth + scrollX), (-(5 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background5Image, scrollX, (-(6 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background5Image, (screenWidth + scrollX), (-(6 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background5Image, scrollX, (-(7 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						offscreenGraphics.drawImage(background5Image, (screenWidth + scrollX), (-(7 * screenHeight)) + scrollY, Graphics.TOP | Graphics.LEFT);
						
						// The score is the camera distance divided by 10, plus bonusBase. When
						// cameraPosX passes 5000 it resets to 0 and bonusBase grows by 500, so the
						// score does not jump: at 5000 it was 500, and after the reset it is 0 +
						// 500.
						if (cameraPosX < 10) 
                                                {
							currentScore = 0;
						} 
                                                else 
                                                {
							currentScore = (cameraPosX / 10);
						}
						if (cameraPosX > 5000) 
                                                {
							cameraPosX = 0;
							bonusBase += 500;
						}
						if (cameraPosX < 10) 
                                                {
							currentScore = 0 + bonusBase;
						}
                                                else 
                                                {
							currentScore = (cameraPosX / 10) + bonusBase;
						}
						// Writes the running score into the slot of the current penguin and sets
						// its padding; rank 5 is the first penguin.
						switch (playerRank) 
                                                {
							case 1:
								penguin5Score = currentScore;
								if (penguin5Score < 10) {
									penguin5Name = "   ";
								} else if (penguin5Score < 100) {
									penguin5Name = "  ";
								} else if (penguin5Score < 1000) {
									penguin5Name = " ";
								} else {
									penguin5Name = "";
								}
							    break;
							case 2:
								penguin4Score = currentScore;
								if (penguin4Score < 10) {
									penguin4Name = "   ";
								} else if (penguin4Score < 100) {
									penguin4Name = "  ";
								} else if (penguin4Score < 1000) {
									penguin4Name = " ";
								} else {
									penguin4Name = "";
								}
							    break;
							case 3:
								penguin3Score = currentScore;
								if (penguin3Score < 10) {
									penguin3Name = "   ";
								} else if (penguin3Score < 100) {
									penguin3Name = "  ";
								} else if (penguin3Score < 1000) {
									penguin3Name = " ";
								} else {
									penguin3Name = "";
								}
							    break;
							case 4:
								penguin2Score = currentScore;
								if (penguin2Score < 10) {
									penguin2Name = "   ";
								} else if (penguin2Score < 100) {
									penguin2Name = "  ";
								} else if (penguin2Score < 1000) {
									penguin2Name = " ";
								} else {
									penguin2Name = "";
								}
							    break;
							case 5:
								penguin1Score = currentScore;
								if (penguin1Score < 10) {
									penguin1Name = "   ";
								} else if (penguin1Score < 100) {
									penguin1Name = "  ";
								} else if (penguin1Score < 1000) {
									penguin1Name = " ";
								} else {
									penguin1Name = "";
								}
							    break;
						}
						// With the prompt up no update runs, so the level stays frozen until a
						// soft key is pressed.
						if (saveDialogShown)
						{
							if (fontBlueImage == null) { fontBlueImage = Image.createImage("/Font7x9_Blue.png"); }
							drawTextPink(offscreenGraphics, "Do you want to save?".toCharArray(), 10, (screenHeight / 2));
							drawSprite(offscreenGraphics, screenWidth - 32, screenHeight - 12, elementsImage, 85, 73, 17, 10);
							drawSprite(offscreenGraphics, 5, screenHeight - 12, elementsImage, 84, 61, 23, 10);
						}
                                                else 
                                                {
							// The cliff and the hero are drawn only while the cliff is still near
							// the screen; updatePenguin scrolls both until cliffX reaches -70.
							if (cliffX > -70) 
							{
								offscreenGraphics.drawImage(cliffImage, cliffX, cliffY - 12, Graphics.TOP | Graphics.LEFT);
								hero.draw(offscreenGraphics);
							}
							// Update order: collisions are tested in the tile window computed on
							// the previous frame, the camera then moves, the window is recomputed,
							// and the map is drawn. drawMap relies on updateTiles having already
							// turned a hit pole into 'P'.
							frameTicks++;
							updateTiles();
							updatePenguin(cameraPosX, cameraPosY);// update penguin coordinates
							updateCamera(mapRows, mapCols, tileWidth, tileHeight, false);/*Penguin Specific*/
							drawMap(offscreenGraphics, tileWidth, tileHeight);
							//draw the hints
							if (currentScore > 1500 && hintCountC < 18) {
								// Only the highest hint whose threshold is passed and whose
								// counter is not used up is drawn, so at 1200 points the 1000 hint
								// shows until its 19 frames run out, then the 500 hint shows for
								// any frames it has left.
								drawSprite(offscreenGraphics, (screenWidth / 2) - 31, 40, elementsImage, 0, 156, 62, 22);
								hintCountC++;
							} else if (currentScore > 1000 && hintCountB < 19) {
								drawSprite(offscreenGraphics, (screenWidth / 2) - 55, 40, elementsImage, 0, 111, 111, 22);
								hintCountB++;
							} else if (currentScore > 500 && hintCountA < 20) {
								drawSprite(offscreenGraphics, (screenWidth / 2) - 53, 40, elementsImage, 0, 133, 106, 22);
								hintCountA++;
							}
							//To draw at the last so that the it is over the drawn tiles
							if (player.active)  
                                                        {
                                                        player.render(offscreenGraphics);     // update penguin looks and poses								
                                                        }
						}
						// Draws one icon per waiting penguin, 10 pixels apart from x 4. Rank 3,
						// for example, draws icons at x 4 and 14.
						int curIdx = (playerRank - 1);
						int iconX = 4;//x of the first penguin icon
						while (curIdx > 0) 
						{
							drawSprite(offscreenGraphics, iconX, 4, Penguin.stripImage, 171, 56, 9, 14);
							iconX += 10;
							curIdx--;
						}
						offscreenGraphics.setColor(255,0,0);
						// The bar starts 3 pixels inside its frame and is 2 pixels wide per glide
						// charge; the frame sprite is drawn over it.
						offscreenGraphics.fillRect((screenWidth - 40 - 2) + 3,8,glideEnergy*2,4);                                                
						drawSprite(offscreenGraphics, screenWidth - 40 - 2, 4, Penguin.stripImage, 84, 110, 40, 12);
						// Ends play when no penguins are left: game-over state plus sound 5.
						if (playerRank <= 0) 
                                                {
							screenState = 13;
							playSound(5);
							restartPending = false;
						}
					}
				    break;
				case 11:
					x = drawLevelScreen(offscreenGraphics, storyLevel, (byte) 2);
					if (!x) {
						abort("Exception in levelScreens", false);
					}
					break;
				// Releases the level images and loads the two game-over images on every frame;
				// after the first frame all three calls find nothing to do.
				case 13:  // Game Over
					unloadLevelImages();
					if (buttonsImage == null) 
                                        {
						buttonsImage = Image.createImage("/buttons.png");
					}
					if (gameOverImage == null) 
                                        {
						gameOverImage = Image.createImage("/Game Over.png");
					}
					x = drawLevelScreen(offscreenGraphics, storyLevel, (byte) 3);
					if (!x) 
                                        {
						abort("Exception in levelScreens", false);
					}
					break;
			}
			x = true;
		} catch (Exception e) 
                {
			abort("Error PaintGame : " + e, true);
		}
		g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		return x;
	}// end of drawgame

	/**
	 * Routes each key to the handler for the current state. The handlers return false only after
	 * an exception, and then the state is set back to the same value. The repaint thread redraws
	 * within one frame delay, so the states that do not call repaint here only wait for the next
	 * frame.
	 */
	protected void keyPressed(int k) 
        {
		try 
                {
			switch (screenState) 
                        {
				case 2:
                                        //For Navigating main menu
					if (!mainMenuSelect(k)) 
                                        {
						screenState = 2;
					}
					repaint();
					break;
				case 3:
					if (!settingsSelect(k)) 
                                        {
						screenState = 3;
					}
					repaint();
					break;
				case 4:  // Help Screen
					switch (k) 
                                        {
								default:
									if(k==(-7))screenState=2;
									repaint();
								break;
					}
					break;
				case 5:  // About Us Screen
					if (k == -7) 
                                        {  // Right Soft key
						screenState = 2;
					}
					repaint();
					break;
				case 6:
					if (k == -7) 
                                        {
						// Closes the store opened when entering the scores screen.
						recordStore.closeRecordStore();
						screenState = 2;
					}
					if (k == -6) 
                                        {
						// Left soft key clears the three score records; the store stays open so
						// the screen can redraw them.
						resetHighScores();
					}
					repaint();
					break;
				case 9:
				case 11:
				case 13:
                                        //keypresses in game
                                        if (!gameKey(k))
					{
						screenState = 9;
					}
					repaint();
					break;
				case 10:
					if (!continueSelect(k)) 
                                        {
						screenState = 10;
					}
					break;
				case 14:
					// No Saved Game Exists
					if (k == -7) 
                                        {  // Right Soft Key
						screenState = 2;
					}
					break;
			}// ending switch
		} catch (Exception e) 
                {
			abort("Exception in keyPressed" + e.toString(), true);
			e.printStackTrace();
		}
	}

	/** Main Menu Navigation **/
	public boolean mainMenuSelect(int tempCode) 
        {
		// Left/Right wrap: with fromMenu the indexes 0 to 7 cycle; otherwise 1 to 7. For example,
		// Right at 7 gives 8, which wraps to 1, and Left at 1 gives 0, which wraps to 7. Both keys
		// restart the three-frame title display.
		boolean x = false;
		try 
                {
			switch (tempCode) 
                        {
				case -6:  // Left Soft key
				case (53):  // 5 key
						selectMenuOption();
					break;
				case -4:  // Right Arrow
				case 54:  // 6 key
					menuSelection++;
					if ((fromMenu) && (menuSelection >= 8)) 
                                        {  // Len
						menuSelection = 0;
					}
                                        else if ((!fromMenu) && (menuSelection >= 8)) 
                                        {
						menuSelection = 1;
					}
					showTitle = true;
					titleBlinkCount = 0;
					break;
				case -3:  // Left Arrow
				case 52:  // 4 key
					menuSelection--;
					if ((fromMenu) && (menuSelection < 0))
                                        {
						menuSelection = 7;
					}
                                        else if ((!fromMenu) && (menuSelection < 1)) 
                                        {
						menuSelection = 7;
					}
					showTitle = true;
					titleBlinkCount = 0;
					break;
			}
			// The centre key selects the current option as well, alongside the left soft key and
			// 5.
			if (tempCode == fireKey) 
                        {  // Center,OK
				selectMenuOption();
			}
			x = true;
		}catch (Exception e) 
                {
			abort("Exception in mainMenuSelect" + e.toString(), false);
		}
		return x;
	}// End Of Menu Selection Using Keys

	/**
	 * Any vertical key toggles soundOn and the right soft key returns to the menu; other keys do
	 * nothing, because the abort is non-fatal. Toggling does not start or stop a player; playSound
	 * checks the flag the next time it is called.
	 */
	public boolean settingsSelect(int tempCode) 
        {
		boolean x = false;
		try 
                {
			switch (tempCode) 
                        {
				case -7:  // Right Soft Key
					screenState = 2;
					break;
				case (-1):  // Up key
				case 50:  // 2 key
				case -2:  // Down key
				case (56):  // 8 key
						soundOn = !soundOn;
					break;
				default:  // Any other key
						abort("Improper key pressed", false);
					break;
			}
			x = true;
		}catch (Exception e) {
			abort("Exception in settingsSelect" + e.toString(), false);
			e.printStackTrace();
		}
		return x;
	}//Ending Of settingsSelect

	/**
	 * Navigation for state 10: it always cycles through 0 to 7, so Continue stays reachable
	 * whatever fromMenu holds.
	 */
	public boolean continueSelect(int tempCode) 
        {
		boolean x = false;
		try 
                {
			switch (tempCode) 
                        {
				case -6:  // Left Soft key
				case (53):  // 5 key
						selectMenuOption();
					break;
				case -4:  // Right Arrow
				case 54:  // 6 key
					if (menuSelection >= 7) 
                                        {  // Len
						menuSelection = 0;
					} 
                                        else 
                                        {
						menuSelection++;
					}
					showTitle = true;
					titleBlinkCount = 0;
					break;
				case -3:  // Left Arrow
				case 52:  // 4 key
					if (menuSelection <= 0) 
                                        {
						menuSelection = 7;
					} 
                                        else 
                                        {
						menuSelection--;
					}
					showTitle = true;
					titleBlinkCount = 0;
					break;
			}
			if (tempCode == fireKey) 
                        {  // Center,OK
				selectMenuOption();
			}
			x = true;
		} catch (Exception e) 
                {
			abort("Exception in continueSelect" + e.toString(), false);
			e.printStackTrace();
		}
		return x;
	}

	/**
	 * Handles keys in play, story and game over. The soft keys depend on the screen, and the glide
	 * and fire keys depend on the penguin's state2.
	 */
	public boolean gameKey(int tempCode)
        {
		boolean x = false;
		try 
                {
			switch (tempCode) 
                        {
				case -7:  // Right Softkey
					switch (screenState) 
                                        {
						case 9:  // Level In Progress
							// The first right soft press only raises the save prompt. A second
							// press leaves for the Continue menu without saving; saveDialogShown
							// stays true until Continue clears it.
							if (saveDialogShown) 
                                                        {
								unloadLevelImages();
								loadMenuImages();
								screenState = 10;
								fromMenu = true;
								menuSelection = 0;
							}
							saveDialogShown = true;
							break;
						case 11:
							// Leaving the story frees the menu images, loads the level images and
							// stops the intro music (index 0 falls to the default case).
							unloadSplashImages();
							loadLevelImages();
							screenState = 15;
							stopSound(0);
							break;
						case 13:  // Game Over
							// Leaving game over. If any stored score was beaten, the name form
							// opens and the store stays open for addHighScore; otherwise the menu
							// is shown and the store is closed here.
							stopSound(5);
							buttonsImage = null;
							gameOverImage = null;
							System.gc();
							saveInProgress = false;
							if (openHighScores()) 
                                                        {
								if (checkHighScore()) 
                                                                {
									showNameEntry();
								} 
                                                                else 
                                                                {
									loadMenuImages();
									screenState = 2;
									fromMenu = false;
									menuSelection = 1;
									recordStore.closeRecordStore();
								}
							}
							break;
					}
				break;
				case -6:  // Left Soft Key
					switch (screenState) 
					{
						case 9: // Game In Progress
							// With the prompt up, the left soft key saves the rank and all five
							// scores, then shows the Continue menu.
							if (saveDialogShown) 
							{
								unloadLevelImages();
								loadMenuImages();
								saveRecord(playerRank,penguin1Score, penguin2Score, penguin3Score, penguin4Score, penguin5Score);
								screenState = 10;
								saveDialogShown = false;
								fromMenu = true;
								menuSelection = 0;
							}
							break;
					}
				break;
				case -1:  // Up key
				case 50:  // 2 key
				// Glide works only in flight. It raises the target by 60 (penguinHeight is a y
				// value, so smaller is higher), sets speeds 4 and 3, and restarts the take-off
				// poses. glideTicks is reset even when no charge is left.
				if(player.state2==player.stateFlight)
				{
					if (glideEnergy > 0)
					{
						jumpSpeedX = 4;
						jumpSpeedY = 3;
						penguinHeight -= 60;
						hitGround = false;
						jumpPending = true;
						jumpFrames = 0;
						glideEnergy--;
						glideUsed += 2;
					}
					player.glideTicks = 0;
				}
   				break;
				case -4:
				case -3:
				case -2:
				case (52):  // 4 key
					break;
				case (56):  // 8 key
					break;
				case (53)://5 key
				case fireKey://center key
				// The fall check runs before the charge-to-fall switch. From the charge state, one
				// press only moves the penguin to falling; a second press readies the hero with
				// endTimer 15.
				player.active=true;
				if(player.state2==player.stateFall)
				{
					hero.ready=true;
					endTimer=15;
					repaint();
				}
				if(player.state2==player.stateCharge)
				{
				   player.state2=player.stateFall;
				}
				break;
				case(54): // 6 key
					break;
				case (49): // 1 key
					break;
				default://any other key
					// Unlisted keys end here; the non-fatal abort makes this a no-op.
					abort("Error in game key", false);
				break;
			}
			x = true;
		} catch (Exception e) 
                {
			abort("Exception in gameKey" + e.toString(), false);
			e.printStackTrace();
		}
		return x;
	}//ending of code handling keys pressed during the level

	/**For Selecting menu Options **/
	public void keyRepeated(int tempCode) 
        {
		// Outside the main menu, held Left/Right keys repeat through both keyPressed and gameKey.
		if (screenState != 2) 
                {
			switch (tempCode) 
                        {
				case -4:  // Right Arrow
				case 54:
				case -3:  // Left Arrow
				case (52):
						keyPressed(tempCode);
						gameKey(tempCode);
					break;
			}
		}
	}

	/**
	 * A release only requests a redraw.
	 */
	public void keyReleased(int k) 
        {
		repaint();
	}

	public boolean selectMenuOption() 
        {
		boolean x = false;
		try 
                {
			switch (menuSelection) 
                        {
				// Continue resumes the existing map, position and score without reloading them;
				// loadLevel runs only in loading step 2.
				case 0:  // Continue
					unloadSplashImages();
					loadLevelImages();
					saveDialogShown = false;
					screenState = 9;
					repaint();
					break;
				// New Game resets the counters and shows the story; the map is read later, in
				// loading state 15.
				case 1:  // New Game
					System.out.println("setting new game");
					x = setNewGame();
					System.out.println("canging state to story");
					screenState = 11;
					repaint();
					break;
				case 2:  // Load
					// Loading progress is reset before loadGame chooses state 15 or 14. If the
					// save cannot be parsed, the state stays on the menu.
					loadingStep=0;
					loadingSlots=7;
					saveDialogShown=false;
					x = loadGame();
					repaint();
					break;
				case 3:  // Settings
					screenState = 3;
					repaint();
					break;
				case 4:  // Top Scores
					// Opens the store that drawHighScores reads; the back key in state 6 closes
					// it.
					openHighScores();
					screenState = 6;
					repaint();
					break;
				case 5:  // Help
					screenState = 4;
					helpPage = 1;
					repaint();
					break;
				case 6:  // About Us
					screenState = 5;
					repaint();
					break;
				// Index 7 and any other value exit the game.
				default:  // Exit
					game.exitGame();
					break;
			}
			x = true;
		} catch (Exception e) 
                {
			abort("Exception in menuOptions" + e.toString(), true);
		}
		return x;
	}

	/**
	 * Reacts only to the Back command of the score form. On success it shows the scores screen
	 * with the store still open, so the back key there closes it; if saving fails the form stays
	 * shown.
	 */
	public void commandAction(Command c, Displayable d) 
        {
		if ((c == menuCommand) && (d == scoreForm)) 
                {
			if (addHighScore(nameField.getString())) 
                        {
				loadMenuImages();
				screenState = 6;
				fromMenu = false;
				menuSelection = 1;
				game.display.setCurrent(this);
				repaint();
			}
		}
	}

	//this method saves the penguin scores in the record store
	public boolean saveRecord( byte playerRank,int oneScore, int twoScore,
			int threeScore, int fourScore, int fiveScore) 
        {
		boolean x = false;
		try 
                {
			openHighScores(); // Recordstore Opened
			// Save format is rank*s1:s2$s3@s4#s5; for example, rank 3 with scores 120 and 45 gives
			// "3*120:45$0@0#0". Record 4 is the save slot that openHighScores creates, and the
			// playerRank parameter shadows the field.
			String record = (playerRank + "*" + oneScore + ":" + twoScore + "$" + threeScore + "@" + fourScore + "#" + fiveScore);
			byte[] temp = record.getBytes();
			try 
                        {
				recordStore.setRecord(4, temp, 0, temp.length);
				x = true;
			}
                        catch (Exception e) 
                        {
			}
			recordStore.closeRecordStore();// Recordstore closed
		}catch (Exception e) 
                {
		}
		return x;
	}

	public boolean loadGame()
        {
		boolean x = false;
		try 
                {
			//read the saved game
			openHighScores();
			String tempString=readRecord(4);
			try 
                        {
				recordStore.closeRecordStore();// Recordstore closed
			}
			catch (Exception ex) 
                        {
			}
			// Rank 8 is the empty-save marker written by openHighScores. Values are parsed into
			// locals and copied to the fields only after every part parses, so a malformed record
			// leaves the game state unchanged and returns false.
			int a1 = tempString.indexOf('*');
			int b1 = tempString.indexOf(':');
			int c1 = tempString.indexOf('$');
			int d1 = tempString.indexOf('@');
			int e1 = tempString.indexOf('#');
			String ranks = tempString.substring(0, a1);
			String a = tempString.substring(a1 + 1, b1);
			String b = tempString.substring(b1 + 1, c1);
			String c = tempString.substring(c1 + 1, d1);
			String d = tempString.substring(d1 + 1, e1);
                        String e = tempString.substring(e1 + 1);
			byte playerRank = Byte.parseByte(ranks);
			int penguin1Score = Integer.parseInt(a);
			int penguin2Score = Integer.parseInt(b);
			int penguin3Score = Integer.parseInt(c);
			int penguin4Score = Integer.parseInt(d);
                        int penguin5Score = Integer.parseInt(e);
			if (playerRank == 8) 
                        {// no game to load
				screenState = 14;
				x = true;
			} 
                        else 
                        {
				this.playerRank = playerRank;
				this.penguin1Score = penguin1Score;
				this.penguin2Score = penguin2Score;
				this.penguin3Score = penguin3Score;
				this.penguin4Score = penguin4Score;
                                this.penguin5Score = penguin5Score;
				unloadSplashImages();
				screenState = 15;
				x = true;
			}
		} catch (Exception e) 
                {
		}
		return x;
	}//ending of load game

	public boolean resetHighScores() 
        {
		// Overwrites score records 1 to 3 with the default name, level 0 and score 0, keeping the
		// save in record 4. The store is left open for the scores screen, which closes it on back.
		int a = 0;
		String record = GameStrings.defaultPlayerName + "*0:0";
		boolean x;
		try 
                {
			recordStore = RecordStore.openRecordStore(GameStrings.recordStoreName, true);
			for (int i = 1; i <= 3; i++) 
                        {
				recordStore.setRecord(i, record.getBytes(), a, record.length());
			}
			x = true;
		} catch (Exception e) 
                {
			x = false;
			abort("Exception   in ResetHS" + e.toString(), false);
		}
		return x;
	}

	public boolean openHighScores() 
        {
		// Opens the store, creating it if needed. On an empty store it adds three default score
		// records and then the empty save "8*0:0$0@0#0"; since MIDP record IDs start at 1 and rise
		// with each add, these become IDs 1 to 3 and 4. The store is left open, and callers close
		// it.
		int a = 0;
		String record = GameStrings.defaultPlayerName + "*0:0";
		boolean x;
		try 
                {
			recordStore = RecordStore.openRecordStore(GameStrings.recordStoreName, true);
			// If record store is empty add records
			if (recordStore.getNumRecords() == 0) 
                        {
				for (int ix = 1; ix <= 3; ix++) 
                                {
					recordStore.addRecord(record.getBytes(), a, record.length());
				}
                                String longRecord = "8*0:0$0@0#0";
                                recordStore.addRecord(longRecord.getBytes(), a, longRecord.length());
			}
			x = true;
		} catch (Exception e) 
                {
			abort("Exception   in openHS" + e.toString(), false);
			x = false;
		}
		return x;
	}

	//reads the record store and returns the data stored 
	public static String readRecord(int id)
        {
		// Reads from the store currently open; the bytes become a String in the platform's default
		// encoding. A failed read is swallowed.
		byte[] tempStore = new byte[20];
		try 
                {
			tempStore = recordStore.getRecord(id);
		}catch (Exception e) 
                {
		}
		return (new String(tempStore));
	}

	/**
	 * Returns true when currentScore beats at least one of the three stored scores; the level
	 * field is parsed but not compared. For example, stored 300, 200 and 0 with a total of 150
	 * returns true, because 150 > 0.
	 */
	public boolean checkHighScore() 
        {
		boolean x = false;
		int b = 0,
                a = 0;
                String dets,sp;
                String tempLevels;
		try {
			for (int i = 1; i <= 3; i++) 
                        {
				dets = readRecord(i);
                                b=dets.indexOf('*');
				a = dets.indexOf(':');
                                tempLevels=dets.substring(b+1,a);
                                sp = dets.substring(a + 1);
				b=Integer.parseInt(tempLevels);
				a=Integer.parseInt(sp);
				if (currentScore > a) 
                                {
					x = true;
				}
			}
		}catch (Exception e) 
                {
			x = false;
			abort("Exception   in checkHighScore" + e.toString(), false);
		}
		return x;
	}//end of checkHighScore

	/**
	 * Records have the form name*level:score. The three stored records and the new one fill
	 * indexes 0 to 3, and after sorting only indexes 0 to 2 are written back, so the lowest of the
	 * four drops out. The store must already be open.
	 */
	public boolean addHighScore(String player) 
        {
		boolean x = false;
		// Extracting the name and score of the last player
		int b = 0,nowPlayer = 0;
		int scores[] = new int[10],arLevels[] = new int[10];
                String levels;
                String dets, sp, str;
		String arRecords[] = new String[10];
		// To hold all scores
		if (player.trim().length() == 0) 
                {
			// A blank or all-space name is replaced by the default name.
			player = GameStrings.defaultPlayerName;  // If Possibility Space Skipping
		}
		// Now Current Player's Data
		levels=(player + "*" + storyLevel + ":" + currentScore);
		try 
                {
			//extract the scores and save in an array
                        int i=0;
			for ( i = 0; i < 3; i++) {
				dets = readRecord(i + 1);
				b = dets.indexOf(':');
                                nowPlayer=dets.indexOf('*');
				sp = dets.substring(b + 1);
                                str=dets.substring(nowPlayer+1,b);
				scores[i] = Integer.parseInt(sp);
				arLevels[i] = Integer.parseInt(str);
				arRecords[i] = dets;
			}
			//Handling The Newly Added Player
			scores[i] = currentScore;
			arLevels[i] = storyLevel;
			arRecords[i] = levels;
			int tempLevels,tempScore;
			String tempRecord;
			// This is for sorting the array in descending order of level
                        for(i=0;i<4;i++)
                        {
                            // First pass orders by level, highest first; equal levels are swapped
                            // too, so their order is settled only by the next pass.
                            for(int j=i+1;j<4;j++)
                            {
				if (arLevels[i] <= arLevels[j]) 
                                {
					//swapping of the levels
					tempLevels = arLevels[i];
					arLevels[i] = arLevels[j];
					arLevels[j] = tempLevels;
					//swapping of the scores
					tempScore = scores[i];
					scores[i] = scores[j];
					scores[j] = tempScore;
					//swapping of the names
					tempRecord = arRecords[i];
					arRecords[i] = arRecords[j];
					arRecords[j] = tempRecord;
				}
                            }
			}
                        // within the same level, sort in descending order of score
                        for(i=0;i<4;i++)
                        {
                            // Second pass: within the same level, higher score first. For example,
                            // all at level 1 with 300, 200, 0 and a new 150 gives 300, 200, 150,
                            // 0, and the 0 is dropped.
                            for(int j=i+1;j<4;j++)
                            {
				if (scores[i] <= scores[j] && arLevels[i] == arLevels[j]) 
                                {
					//swapping of the levels
					tempLevels = arLevels[i];
					arLevels[i] = arLevels[j];
					arLevels[j] = tempLevels;
					//swapping of the scores
					tempScore = scores[i];
					scores[i] = scores[j];
					scores[j] = tempScore;
					//swapping of the names
					
					tempRecord = arRecords[i];
					arRecords[i] = arRecords[j];
					arRecords[j] = tempRecord;
				}
                            }
			}
			//Now store them back
			for (i = 0; i < 3; i++) 
                        {
                            // Writes the top three back to records 1 to 3; the save record 4 is
                            // not touched.
                            byte[] temp = arRecords[i].getBytes();  
			    recordStore.setRecord(i + 1,temp , 0, temp.length);
			}
			x = true;
		}catch (Exception e) 
                {
			abort("Exception in Adding The record" + e.toString(), false);
		}
		return x;
	}// End of AddHighScore Method

	/**
	 * Builds a form with a 6-character name field prefilled with the default name and makes this
	 * canvas its listener. The store opened at game over stays open until addHighScore writes to
	 * it.
	 */
	public boolean showNameEntry() 
        {
		boolean x = false;
		try 
                {
			menuCommand = new Command("Menu", Command.BACK, 1);
			scoreForm = new Form("High Score");
			nameField = new TextField(GameStrings.highScoreMessage, GameStrings.defaultPlayerName, 6, TextField.ANY);
			scoreForm.append(nameField);
			scoreForm.addCommand(menuCommand);
			scoreForm.setCommandListener(this);
			// Set Current To Form
			game.display.setCurrent(scoreForm);
			x = true;
		} catch (Exception e) 
                {
			abort("Exception\tAppScreen.getPlayerName()" + e.toString(), false);
		}
		return x;
	}// end of showNameEntry method

	/**
	 * Column positions come from screenWidth / 7: names at a + 10 and scores at 4.5a + 8. Rows
	 * start at screenHeight / 6 + screenHeight / 4 and step by screenHeight / 8 - 3. Record 1 also
	 * sets topLevel and topScore. It returns true even if reading stops early.
	 */
	public boolean drawHighScores(Graphics g) 
        {
		int a = screenWidth / 7,
                b = screenHeight / 6;
		drawText(g, "HIGH SCORE".toCharArray(), (screenWidth / 4) + 4, b);
		drawText(g, "Name".toCharArray(), a + 8, b + (screenHeight / 8));
		drawText(g, "Score".toCharArray(), (a * 9 / 2) + 6, b + (screenHeight / 8));
		int i = 0;
		try 
                {
                    for ( i = 1; i <= 3; i++) 
                      {
                        byte[] thestore = recordStore.getRecord(i);
			String tmp = new String(thestore);
			int a1 = tmp.indexOf('*');
			int b1 = tmp.indexOf(':');
			String name = tmp.substring(0, a1);
			topLevelText = tmp.substring(a1 + 1, b1);
			topScoreText = tmp.substring(b1 + 1);
			if (i == 1) 
                        {
				topLevel = Integer.parseInt(topLevelText);
				topScore = Integer.parseInt(topScoreText);
			}
			drawText(g, name.toCharArray(), a + 10, b + (screenHeight / 4));
			drawText(g, topScoreText.toCharArray(), (a * 9 / 2) + 8, b + (screenHeight / 4));
			b += ((screenHeight / 8) - 3);
                     }
                 }
                catch (Exception e) 
                {
		}
		return true;
	}// End of showHighScore

      //This method is used for clipping the image so that the part drawn does not go outside the specified width and height 
	public boolean drawImageClipped(int tx, int ty, int w, int h, int x, int y, Image tempImg, Graphics g) 
        {
		// Draws the w by h piece found at (x, y) in the image at (tx, ty) by clipping to the
		// target and shifting the whole image. For example, a pole is the 19x23 piece at (0, 0). A
		// null image is skipped, but the clip is still reset.
		boolean xx = false;
		try 
                {
			// Set The Clip
			g.setClip(tx, ty, w, h);
			// Draw Image
			if (tempImg != null) 
                        {
				g.drawImage(tempImg, tx - x, ty - y, Graphics.TOP | Graphics.LEFT);
			}
			// Again Set ActualClip
			g.setClip(0, 0, screenWidth, screenHeight);
			xx = true;
		}catch (Exception e) 
                {
		}
		return xx;
	}// end of drawImageClipped method

	/** To Draw any frame of a sprite from a sprite sheet**/
	public static void drawSprite(Graphics g, int dx1, int dy1, 
                Image dSrcImg, int dx2, int dy2, int dWidth, int dHeight) 
        {
		// Same clip-and-shift drawing as drawImageClipped, with source (dx2, dy2), but static and
		// without a null check.
		g.setClip(dx1, dy1, dWidth, dHeight);
		g.drawImage(dSrcImg, dx1 - dx2, dy1 - dy2, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, screenWidth, screenHeight);
	}//END OF DrawSprite method

	public boolean setNewGame() 
        {
		boolean x = false;
		try 
                {
			// The story text starts 15 pixels above the bottom and scrolls up from there.
			textOffsetX = screenHeight - 15;
			restartPending = false;
			currentScore = 0;
			// Resets rank, level, score and loading progress for a fresh run; positions and the
			// map are reset later by loadLevel during loading step 2.
			playerRank = 5;
			storyLevel = 1;
			frameTicks = 0;
			player.hitFrame = 0;
			player.active = true;
			newGameFlag = true;
			loadingStep=0;
			loadingSlots = 7;
			saveDialogShown = false;
			saveInProgress = false;
			x = true;
		}catch (Exception e) 
                {
			abort("Error in setNewGame : " + e, true);
		}
		return x;
	}// ending of set New Game

	/**Method To Load a Level.. Parsing the map etc**/
	public boolean loadLevel() 
        {
		// Puts the hero and the penguin back at the cliff, clears boosts, hints and scroll
		// offsets, refills glide energy, then reads one of four maps with 20x20 tiles. The
		// distance score and bonusBase restart at zero; playerRank and the per-penguin scores are
		// kept.
		hero.baseX=0;
		hero.baseY=130;
		player.baseX=0;
		player.baseY=64;
		player.setVelocity(2,0);
		player.hasHit=false;
                player.bounced=false;
                player.bounceCount=0;
                player.stop=false;
                player.glideTicks=0;
                player.poseStep=1;
		player.state2=player.stateIntro;
		cliffX = -10;
		cliffY = screenHeight - 124;
		cameraPosX = 0;
		cameraPosY = 120;
		saveDialogShown = false;
		newGameFlag = false;
		hitGround = false;
		coinTaken = false;
		rocketActive = false;
		bonusTicks = 0;
		bonusOffsetX = 0;
		bonusOffsetY = 0;
		jumpPending = false;
		landed = true;
		showPowerEffect = false;
		currentScore = 0;
		bonusBase = 0;
		jumpFrames = 0;
		scrollY = 0;
		scrollX = 0;
		bgScrollX = 0;
                hero.state=1;
                hero.ready=false;
		glideEnergy = 16;
		hintCountC = 0;
		hintCountB = 0;
		hintCountA = 0;
		glideUsed = 0;
		// Picks "Level 1" to "Level 4" at random for readLevelData.
		currentLevel = randomRange(1, 4);
		player.state2=player.stateIntro;
		readLevelData("Level " + (currentLevel), "/levelData.udi");
		// Receives the counts just read, so mapCols and mapRows keep their values.
		setMapSize((byte) 20, (byte) 20, mapCols, mapRows, (byte) 40, (byte) 60);
		return mapLoaded;
	}// end Of load Level

        //used for getting random height,delay and speed
	public static int randomRange(int min, int max) 
        {
		// The unsigned shift already makes the value non-negative, and the modulo picks one of
		// (max - min + 1) values. For example, (1, 4) gives 1 to 4.
		return min + (Math.abs(random.nextInt() >>> 1) % ((max - min) + 1));
	}

	//starting height of jumping of penguin
	public void setStartHeight(int height) 
        {
		// Four start heights 75 pixels apart, each paired with the matching row of setJumpParams;
		// any other value leaves the fields unchanged.
		switch (height) 
                {
			case 1:
				penguinHeight = -100;
                                setJumpParams(1);
				break;
			case 2:
				penguinHeight = -25;
                                setJumpParams(2);
				break;
			case 3:
				penguinHeight = 50;
                                setJumpParams(3);
				break;
			case 4:
				penguinHeight = 125;
                                setJumpParams(4);
				break;
		}
	}

        //jump velocity of penguin
        public void setJumpParams(int height) 
	{
		// Higher rows move faster forward and climb less; row 4 is level flight with no climb and
		// no drop. Values outside 1 to 4 change nothing.
		switch (height) 
                {
			case 1:
				jumpSpeedX = 3;
				jumpSpeedY = 7;
				jumpDrop = 6;
				break;
			case 2:
				jumpSpeedX = 4;
				jumpSpeedY = 6;
				jumpDrop = 4;
				break;
			case 3:
				jumpSpeedX = 5;
				jumpSpeedY = 5;
				jumpDrop = 3;
				break;
			case 4:
				jumpSpeedX = 8;
				jumpSpeedY = 0;
				jumpDrop = 0;
				break;

		}
	}

        //reads the level data from the file
	public int readLevelData(String data, String Path) 
        {
		// Reads the level file character by character, ending a line at each CR (13). The LF that
		// follows starts the next line and is removed by trim.
		InputStream is = null;
		StringBuffer st = null;
		InputStreamReader reader = null;
		String val = null;
		String[] rows = null;
		try {
			is = getClass().getResourceAsStream(Path);
			if (is == null) {
				// A missing level file is fatal.
				abort("File Does Not Exist", true);
			}
			reader = new InputStreamReader(is);
			int ch;
			val = "";
			st = new StringBuffer();
			int sRow = 0;// to check the start rows
			int rowCount = 0;
			boolean check = false;
			while ((ch = reader.read()) > -1) {
				st.append((char) ch);
				if (ch == 13) {
					val = st.toString();
					val = val.trim();
					st = null;
					st = new StringBuffer();
					// skip lines until the wanted level starts
					if (!val.startsWith(data) && !check) {
						continue;
					}
					// Once the wanted header is found, every later line is processed. The "col="
					// and "row=" lines must come before the map lines.
					check = true;
					if (val.startsWith("col")) {
						mapCols = Integer.parseInt(val.substring(val.indexOf("=") + 1));
					} else if (val.startsWith("row")) {
						// "row=" gives both the map height and the number of following lines to
						// store; continue skips the countdown for the row line itself.
						sRow = Integer.parseInt(val.substring(val.indexOf("=") + 1));
						mapRows = sRow;
						rows = new String[sRow];
						continue;
					}
					// Before the row line sRow is zero or negative, so the header and col lines
					// are neither stored nor able to stop the loop. After "row=20", for example,
					// the next 20 lines are stored and reading stops.
					if (sRow > 0) {
						rows[rowCount] = val;
						rowCount++;
					}
					if (--sRow == 0) {
						break;
					}
				}
			}
			if (reader != null) {
				reader.close();
			}
		} catch (Exception ex) {
			abort("ReadLevelData : " + ex, true);
		
		}
		val = null;
		st = null;
		reader = null;
		is = null;
		// The grid is sized from the header; characters are then copied from the stored lines into
		// it.
		levelMap = new char[mapRows][mapCols];//Here we assigned the size of array
		try {

			for (int i = 0; i < mapRows - 1; i++) {
				for (int j = 0; j < mapCols - 1; j++) {
					levelMap[i][j] = rows[i].charAt(j);
				}

			}
		} catch (Exception e) {
			abort("ERR11 = " + e.toString(), true);
		}


		return 1;
	}//end of readLevelData file

        /**
         * Stores the tile sizes and map dimensions and derives the scroll ranges: 20 columns give
         * (20 * 20) / 40 = 10, and 20 rows give 400 / 60 = 6.
         */
        public int setMapSize(byte TW, byte TH, int tx_cols, int tx_rows, byte ignoreWidth, byte ignoreHeight)
        {
            tileWidth=TW;
            tileHeight=TH;
            mapCols=tx_cols;
            mapRows=tx_rows;
            tileWidthRef=ignoreWidth;
            tileHeightRef=ignoreHeight;
            scrollRangeX=(mapCols*20)/40;
            scrollRangeY=(mapRows*20)/60;
            return 1;
        }

        /**
         * Moves the camera only while the penguin is in flight, in three phases: climb, level
         * flight, descent. Outside flight the camera is set to the arguments, which drawGame
         * passes as cameraPosX and cameraPosY, so it stays where it is.
         */
        public final int updatePenguin(int posX,int posY)
	{
		if(player.state2==player.stateFlight)
		{
			// Counts the rocket boost down; a rocket adds 25 ticks, and at the last tick the boost
			// offsets are cleared.
			if(bonusTicks>0)
			{
				if(bonusTicks==1)
				{
					bonusOffsetX=0;
					bonusOffsetY=0;
					bonusCount=0;
					rocketActive=false;
				}
				bonusTicks--;
			}
			// Climbs while the camera y is below (greater than) the target and hitGround is false:
			// pose 0 for the first 10 frames, then 1, then 2 within 15 pixels of the target. With
			// jumpSpeedX 4 and a rocket offset of 8, the camera moves 12 forward, scrollX drops by
			// 12 and bgScrollX by 14, since the background scrolls 2 extra.
			if (posY > penguinHeight && !hitGround)
			{
				if (jumpFrames < 10) 
				{  // Delay When Taking Off
					player.flightPose = 0;
					jumpFrames++;
				}
				else 
				{
					player.flightPose=1;
					if(posY<penguinHeight+15) 
					{
						player.flightPose=2;
						jumpPending=false;
					}
				}
				cameraPosY=posY-jumpSpeedY-bonusOffsetY;
				cameraPosX=posX+jumpSpeedX+bonusOffsetX;
				scrollX=scrollX-jumpSpeedX-bonusOffsetX;
				bgScrollX=bgScrollX-jumpSpeedX-bonusOffsetX-2;
				scrollY=scrollY+jumpSpeedY+bonusOffsetY;
				// Refilled on every climbing frame, so 20 frames of level flight follow each
				// climb.
				airTime=20;
			}
			else if(airTime>0)
			{
				airTime--;
				player.flightPose=3;
				cameraPosX=posX+jumpSpeedX+bonusOffsetX;
				scrollX=scrollX-jumpSpeedX-bonusOffsetX;
				bgScrollX=bgScrollX-jumpSpeedX-bonusOffsetX-2;
				penguinHeight=cameraPosY;
			}
			else
			{
				// Descent: the camera moves down, and any y above 125 snaps back to 120. Setting
				// hitGround keeps the climb branch off until something clears it.
				if(landed)
				{
					player.flightPose=6;
				}
				else 
				{
					player.flightPose=5;
					if (jumpFrames > 0) 
					{
						player.flightPose=4;
						jumpFrames--;
					}
				}
				cameraPosY=posY+jumpSpeedY+bonusOffsetY;
				cameraPosX=posX+jumpSpeedX+bonusOffsetX;
				if (cameraPosY>125)cameraPosY =120;
				scrollX=scrollX-jumpSpeedX-bonusOffsetX;
				bgScrollX=bgScrollX-jumpSpeedX-bonusOffsetX-2;
				scrollY=scrollY-jumpSpeedY-bonusOffsetY;
				hitGround=true;
				penguinHeight=cameraPosY;
			}
			// The cliff and the hero scroll with the base jump speed (without the boost) until the
			// cliff is off screen.
			if (cliffX > -70)
			{
				hero.baseX-=jumpSpeedX;
				hero.baseY+=jumpSpeedY;
				cliffX-=jumpSpeedX;
				cliffY+=jumpSpeedY;
			}
		}
		else
		{
			cameraPosX=posX;
			cameraPosY=posY;
		}
		return 1;
	}// end of update Penguin

	/** Camera Specific **/
	public int updateCamera(int tileRows, int tileCols, int tile_W, int tile_H, boolean restricted) 
        {
		// drawGame passes restricted as false, which gives a 3-tile margin. For example,
		// cameraPosX 100 with 20-pixel tiles on a 176-pixel screen gives columns 2 to 16 before
		// the window is clamped to the map.
		try 
		{
			if (restricted) 
			{  // Restricted
				setCameraBounds(1, tile_W, tile_H);
			}
			else 
			{  // Free Area
				setCameraBounds(3, tile_W, tile_H);
			}
			// If Crossed Fix Value
			if (endCol > tileCols) 
			{
				endCol = tileCols;
			}
			if (endRow > tileRows) 
			{
				endRow = tileRows;
			}
			if (startCol < 0) 
			{
				startCol = 0;
			}
			if (startRow < 0) 
			{
				startRow = 0;
			}
		}  catch (Exception ex) {}
		return 1;
	}// end of update Camera

	/** set bounds for the camera (starting and end tiles for both row and column)**/
	public void setCameraBounds(int tileOffset,int imgTW,int imgTH) 
        {
		// Start tiles are the camera tile minus the margin, and end tiles add the screen size plus
		// the margin; updateCamera clamps the results to the map.
		startCol = (cameraPosX / imgTW) - tileOffset;
		startRow = (cameraPosY / imgTH) - tileOffset;
		endCol = ((Math.abs(cameraPosX) + screenWidth) / imgTW) + tileOffset;
		endRow = ((Math.abs(cameraPosY) + screenHeight) / imgTH) + tileOffset;
	}// end of setCameraBounds

	/* **********************Starting of the methods for the Penguin*********************** **/
	/** Draw the map on the level **/
	public boolean drawMap(Graphics g, int tile_width, int tile_height) 
        {
		// Draws the item for each tile in the window from elementsImage, placed relative to the
		// camera; '.' and any other character draw nothing.
		boolean x = false;
		try 
                {
			// First Layer Draw
			for (int i = startRow; i < endRow; i++) 
                        {
				for (int j = startCol; j < endCol; j++) 
                                {
					drawX = ((j * tile_width) - cameraPosX);
					drawY = ((i * tile_height) - cameraPosY);
					switch (levelMap[i][j]) 
                                        {
						// Draws an 84x42 piece of the elements sheet at this tile.
						case '$':
							drawImageClipped(drawX, drawY, 84, 42, 0, 28, elementsImage, g);
							break;
						// A pole hit this frame gets an extra piece drawn above it and is turned
						// back into 'S', so the hit picture lasts one frame.
						case 'P':  // Erased Pole
							drawImageClipped(drawX, (drawY) + 5 - 16, 
                                                                20, 16, 76, 93, elementsImage, g);
							drawImageClipped(drawX, (drawY) + 5, 19, 18, 20, 5, elementsImage, g);
							levelMap[i][j] = 'S';// And restore pole
							break;
						case 'S':  // Pole
							drawImageClipped(drawX, drawY, 19, 23, 0, 0, elementsImage, g);
							break;
						case 'C':  // Fish
							drawImageClipped(drawX, drawY, 61, 26, 88, 0, elementsImage, g);
							break;
						case 'F':  // Flower
							drawImageClipped(drawX, drawY, 17, 10, 70, 1, elementsImage, g);
							break;
						// Two rocket frames alternate through the shared flag; the second frame is
						// drawn 5 pixels to the right.
						case 'R':  // Rocket
							if (rocketFlip) 
                                                        {
								drawImageClipped(drawX, drawY, 29, 13, 40, 0, elementsImage, g);
								rocketFlip = false;
							} 
                                                        else 
                                                        {
								drawImageClipped(drawX + 5, drawY, 24, 13, 45, 14, elementsImage, g);
								rocketFlip = true;
							}
							break;
						case 'A':  // Bird
                                                        // After a bird knocks the penguin down, a
                                                        // fallen-penguin picture is drawn at the bird for 3
                                                        // draws, counted on the penguin.
                                                        if(player.state2==player.stateDefeat && player.birdIconTicks<3)//drawing the penguin icon that has fallen on the bird
                                                        {
                                                            int iconX=(drawX-7);
                                                            int iconY=(drawY+wobble-9);
                                                            drawSprite(g, iconX, iconY , Penguin.powerEffectImage, 126, 65, 29, 31);
                                                            player.birdIconTicks++;
                                                        }

							if (birdFlip) 
                                                        {
								drawImageClipped(drawX, drawY + wobble, 16, 13, 125, 80, elementsImage, g);
								birdFlip = false;
							} 
                                                        else 
                                                        {
								drawImageClipped(drawX, drawY + wobble, 16, 13, 125, 95, elementsImage, g);
								birdFlip = true;
							}
							// wobble climbs 0, 2, up to 28, then falls back to 0. Every bird tile
							// drawn advances it, so several birds on screen speed up the swing.
							if (wobble < 30 && wingDown) 
                                                        {
								wobble += 2;
								if (wobble == 28) 
                                                                {
									wingDown = false;
								}
							} 
                                                        else {
								wobble -= 2;
								if (wobble == 0) 
                                                                {
									wingDown = true;
								}
							}
							break;
                                                case 'B':
							drawImageClipped(drawX, drawY, 27, 27, 85, 27, elementsImage, g);
							break;

					}
				}
			}
			x = true;
		}catch (Exception e) {
		}
		return x;
	}// end of drawMap

	/* ********************* Starting of the methods for the Tiles *********************** **/
	/** method to update the position and the images of the tile **/
	public int updateTiles() 
        {
		// Uses the same tile window and screen positions as drawMap, with tileWidth back at 20
		// after each checkCollision. Fish 'C' have no collision, and other characters are ignored.
		try {
			// First Layer Draw
			for (int i = startRow; i < endRow; i++) 
                        {
				for (int j = startCol; j < endCol; j++) 
                                {
					drawX = ((j * tileWidth) - cameraPosX);
					drawY = ((i * tileHeight) - cameraPosY);
					switch (levelMap[i][j]) 
                                        {
						case 'A':  // Bird
							checkCollision(drawX, drawY + wobble, j, i, levelMap[i][j]);
							break;
						case 'C':  // Fish
							break;
						case 'F':  // Flower
						case 'P':  // Erased Pole
						case 'R':  // Rocket
						case 'S':  // Pole
						case 'B':  // Coin
							checkCollision(drawX, drawY, j, i, levelMap[i][j]);
							break;
					}
				}
			}
		} catch (Exception ex) {
		}
		return 1;
	}// end of updateTiles

	/** Method To Check Collision */
	public int checkCollision(int destX, int destY, int col, int row, char mapEntry) 
        {
		// Sets the item's size so its centre can be found, then reports a hit when the item's left
		// edge + 5 or its horizontal centre lies within the penguin box, and its top + 5 or its
		// vertical centre lies on the box's vertical span.
		if (mapEntry == 'B')// Coin
                {
			tileWidth = 28;
			tileHeight = 28;
		}
                //Pole
                else if (mapEntry == 'S') 
                {
			tileWidth = 20;
			tileHeight = 24;
		}
                //Erased Pole
                else if ((mapEntry == 'P')) 
                {
			tileWidth = 20;
			tileHeight = 19;
		} 
                //Flower
                else if (mapEntry == 'F') 
                {
			tileWidth = 18;
			tileHeight = 11;
		}
                // If Bird
		else if (mapEntry == 'A') {
			tileWidth = 17;
			tileHeight = 14;
		}
                //Rocket
                else if (mapEntry == 'R') 
                {
			tileWidth = 30;
			tileHeight = 14;
		}
		// Check Collision		
		if (((destX + 5 >= penguinX && destX + 5 <= penguinX + hitboxWidth) ||
				(destX + tileWidth / 2 >= penguinX && destX + tileWidth / 2 <= penguinX + hitboxWidth)) &&
			    ((destY  + 5 >= penguinY + hitboxHeight && destY <= penguinY + hitboxHeight) ||
				(destY + tileHeight / 2 >= penguinY && destY + tileHeight / 2 <= penguinY + hitboxHeight))) {
			switch (mapEntry) {
				// A 'P' still on the map is turned back into a plain pole.
				case 'P':  // Backup The Pole(it gets reached first)
					levelMap[row][col] = 'S';
					break;
				case 'S':  // Pole
					// A pole cancels any rocket boost, sets climb speeds 3 and 3 with target y 10,
					// starts flight, and marks the tile 'P' for the one-frame hit picture.
					bonusOffsetX = 0;
					bonusOffsetY = 0;
					bonusCount = 0;
					rocketActive = false;
					hitGround = false;
					jumpSpeedX = 3;
					jumpSpeedY = 3;
					penguinHeight = 10;
					player.state2 = player.stateFlight;
					levelMap[row][col] = 'P';
					break;
				case 'R':  // Rocket
					// A rocket is removed and its boost stacks: two rockets give 50 ticks and
					// offsets of 16.
					levelMap[row][col] = '.';
					rocketActive = true;
					bonusTicks += 25;
					bonusOffsetX += 8;
					bonusOffsetY += 8;
					bonusCount += 4;
					playSound(3);
					break;
				case 'A':  // Bird
					player.state2 = player.stateDefeat;
					break;
				case 'F':  // Flower
					// A flower is removed, switches to jump row 3, raises the target by 50,
					// restarts the take-off, and adds 2 glide charges if fewer than 16 are left.
					levelMap[row][col] = '.';
					setJumpParams(3);
					penguinHeight -= 50;
					hitGround = false;
					jumpFrames = 0;
					showPowerEffect = true;
					if (glideEnergy < 16) 
					{
						glideEnergy += 2;
						glideUsed -= 4;
					}
					playSound(2);
					break;
				case 'B':  // Coin
					// Only the first coin of a level is taken; coinTaken stays set until
					// loadLevel.
					if (!coinTaken)
					{
						levelMap[row][col] = '.';
						coinTaken = true;
						showPowerEffect=true;
					}
					break;
			}
		}
		// Restores the map tile size, which updateTiles and drawGame depend on.
		tileWidth = 20;// this for the penguin
		tileHeight = 20;
		return 1;
	}// end of checkCollision

	/** To Load Audio/Music */
	public boolean loadSounds() 
        {
		// Creates six MIDI players from resources. Any failure reports through the MIDlet, marks
		// sound unsupported and switches it off.
		boolean x = false;
		soundSupported = true;
		try 
                {
                    String type = "audio/midi";
                    introMusic = Manager.createPlayer(getClass().getResourceAsStream("/sound/Intro.mid"), type);
                    hitSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/Hit.mid"), type);
                    fishSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/fish.mid"), type);
                    rocketSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/rocket.mid"), type);
                    scoreSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/Single_Score.mid"), type);
                    gameOverSound = Manager.createPlayer(getClass().getResourceAsStream("/sound/GameOver.mid"), type);
		    x = true;
		} catch (Exception ex) 
                {
		    game.showError("Exception in loadSounds " + ex.toString());
                    soundSupported = false;
                    soundOn = false;
		}
		return x;
	}

	/** Method to start playing any sound **/
 	/*
 	Index: 1 - // Hit
 	Index: 2 - // Flower Collection
 	Index: 3 - // Hit To Rocket
 	Index: 4 - // Score
 	Index: 5 - // Game Over
 	Any other index - // Intro
	*/
	public boolean playSound(int i) 
        {
		// Starts a player only if it is not already playing, so repeated triggers do not restart a
		// sound. With sound off it returns true without playing; an exception stops every player.
		boolean x = false;
		if (soundOn) 
		{
			try {
				switch (i) {
					default:  
						if (introMusic.getState() != Player.STARTED) introMusic.start();
						break;
					case 1:
						if (hitSound.getState() != Player.STARTED) hitSound.start();
						break;
					case 2: 
						if (fishSound.getState() != Player.STARTED) fishSound.start();
						break;
					case 3: 
						if (rocketSound.getState() != Player.STARTED) rocketSound.start();
						break;
					case 4:
						if (scoreSound.getState() != Player.STARTED) scoreSound.start();
						break;
					case 5:  
						if (gameOverSound.getState() != Player.STARTED) gameOverSound.start();
						break;
				}
				x = true;
			} catch (Exception mae) {
				stopAllSounds();
		
			}
		} 
                else {
			x = true;
		}
		return x;
	}// End Of Play Sound
        /**
         * Stops the chosen player only if it is playing; it checks soundSupported, so it still
         * runs after the user turns sound off.
         */
        public boolean stopSound(int i) 
        {
		boolean x = false;
		if (soundSupported) {
			try 
                        {
				switch (i) 
                                {
					default:  // Intro
						if (introMusic.getState() == Player.STARTED) introMusic.stop();
						break;
					case 1:
						if (hitSound.getState() == Player.STARTED) hitSound.stop();
						break;
					case 2:
						if (fishSound.getState() == Player.STARTED) fishSound.stop();
						break;
					case 3:
						if (rocketSound.getState() == Player.STARTED) rocketSound.stop();
						break;
					case 4:
						if (scoreSound.getState() == Player.STARTED) scoreSound.stop();
						break;
					case 5:
						if (gameOverSound.getState() == Player.STARTED) gameOverSound.stop();
						break;
				}
				x = true;
			} catch (Exception mae) 
                        {
			}
		}
		return x;
	}
        /**
         * Stops all six players. If any stop throws, all six references are cleared instead.
         */
        public boolean stopAllSounds() 
        {
		boolean x = false;
		try 
                {
			introMusic.stop();
			hitSound.stop();
			fishSound.stop();
			rocketSound.stop();
			scoreSound.stop();
			gameOverSound.stop();
			x = true;
		} catch (Exception mae) 
                {
			introMusic = null;
			hitSound = null;
			fishSound = null;
			rocketSound = null;
			scoreSound = null;
		        gameOverSound = null;
		}
		return x;
	}// End of stopAllSounds
///**************Ending of the methods for the Sounds***************///
}// end of GameCanvas class
