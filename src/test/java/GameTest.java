/*
 * Plays the game through MicroEmulator's headless phone and checks what it does: startPhone boots
 * the phone once, and every test then shares the one MIDlet, canvas and in-memory record store.
 * Tests run in name order, and each starts from the screen and game that the test before it left.
 * Input goes through press, and pressAndWait or waitFor poll a condition until a deadline. Screen,
 * menu and sound state come from GameCanvas statics read by reflection. Helpers such as emptyLevel
 * and wallAhead rewrite the canvas's levelMap so that each flight meets only the tile a test
 * places.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays the game in MicroEmulator's headless phone, one test a job, in the
 * order a player meets them: each test goes on from where the one before left
 * the game. Keys go through the phone, which queues them with the game's own
 * paints; state is read from the game's fields.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	/**
	 * Soft and arrow key codes sent to the phone; the number keys are the character codes of '2',
	 * '4', '5', '6' and '8', as MIDP numbers them.
	 */
	static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, LEFT = -3, RIGHT = -4;
	static final int KEY_2 = 50, KEY_4 = 52, KEY_5 = 53, KEY_6 = 54, KEY_8 = 56;
	// the falling penguin's y when 5 is pressed: the swing meets it two frames (14 px) lower
	static final int HIT_AT_155 = 141, HIT_AT_162 = 148, MISS = 155;

	/**
	 * Set once by startPhone and shared by every test.
	 */
	static MIDlet midlet;
	static DisplayAccess phone;
	static GameCanvas canvas;

	@BeforeClass
	public static void startPhone() {
		// Boots the emulator with the system class loader and a memory-backed record store,
		// starting the MIDlet class Game.
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "Game" });
		midlet = MIDletBridge.getCurrentMIDlet();
		phone = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		// The canvas is set from startApp, so the phone may not show it yet when main returns.
		waitFor("the game canvas", 5000, () -> phone.getCurrent() instanceof GameCanvas);
		canvas = (GameCanvas) phone.getCurrent();
	}

	@Test
	public void test01Start() {
		// Screen codes as these waits name them: 0 logo, 1 splash, 2 main menu.
		waitFor("the logo", 2000, () -> screen() == 0);
		waitFor("the splash", 5000, () -> screen() == 1);
		waitFor("the main menu", 5000, () -> screen() == 2);
		assertEquals(1, menuSelection());
	}

	@Test
	public void test02Menu() {
		// Forward browsing from item 1 runs 2 to 7 and wraps to 1, so item 0 is not in the main
		// menu's ring; KEY_6 and RIGHT alternate to show both move forward.
		int[] items = { 2, 3, 4, 5, 6, 7, 1 };
		for (int i = 0; i < items.length; i++) {
			browse(i % 2 == 0 ? KEY_6 : RIGHT);
			assertEquals(items[i], menuSelection());
		}
		// Backward from 1 wraps to 7, then LEFT steps to 6.
		browse(KEY_4);
		assertEquals(7, menuSelection());
		browse(LEFT);
		assertEquals(6, menuSelection());

		newGame();
		// Once a game exists, the continue menu (screen 10) opens on item 0, and forward from 7
		// now wraps to 0 rather than 1.
		leaveGame();
		assertEquals(10, screen());
		assertEquals(0, menuSelection());
		browse(KEY_4);
		assertEquals(7, menuSelection());
		browse(RIGHT);
		assertEquals(0, menuSelection());
	}

	@Test
	public void test03NewGame() throws Exception {
		// From item 0 on the continue menu, choose steps once to New Game; RIGHT_SOFT skips the
		// story.
		choose(1);
		waitFor("the story", 2000, () -> screen() == 11);
		press(RIGHT_SOFT);
		waitFor("the loading screen", 2000, () -> screen() == 15);
		waitFor("play", 5000, () -> screen() == 9);
		assertEquals(5, canvas.playerRank);

		// Finds the "Level N" header for the loaded level in the resource file, then checks the
		// size lines and the first 99 characters of 16 rows against levelMap.
		String[] file = new String(readResource("/levelData.udi"), "UTF-8").split("\r\n");
		int level = Arrays.asList(file).indexOf("Level " + staticField("currentLevel"));
		assertTrue(level >= 0);
		assertEquals("col=100", file[level + 1]);
		assertEquals("row=17", file[level + 2]);
		for (int row = 0; row < 16; row++) {
			assertEquals(file[level + 3 + row].substring(0, 99), new String(canvas.levelMap[row], 0, 99));
		}
	}

	@Test
	public void test04Settings() {
		leaveGame();
		choose(3);
		waitFor("the settings", 2000, () -> screen() == 3);
		// KEY_2 turns sound off on screen 3; KEY_8 turns it back on below.
		pressAndWait(KEY_2, () -> !soundOn());
		pressAndWait(RIGHT_SOFT, () -> screen() == 2);
		newGame();
		drop();
		hitAt(HIT_AT_155);
		waitFor("the flight", 2000, () -> canvas.player.state2 == 15);
		Player[] sounds = { canvas.introMusic, canvas.hitSound, canvas.fishSound, canvas.rocketSound,
				canvas.scoreSound, canvas.gameOverSound };
		for (Player sound : sounds) {
			// With sound off, no player may be playing even after a hit has launched the penguin.
			assertTrue(sound.getState() != Player.STARTED);
		}

		leaveGame();
		choose(3);
		waitFor("the settings", 2000, () -> screen() == 3);
		pressAndWait(KEY_8, () -> soundOn());
		pressAndWait(RIGHT_SOFT, () -> screen() == 2);
		newGame();
		drop();
		hitAt(HIT_AT_155);
		waitFor("the hit sound", 2000, () -> canvas.hitSound.getState() == Player.STARTED);
	}

	@Test
	public void test05Launch() {
		newGame();
		drop();
		hitAt(MISS);
		// Pressing at MISS gives state 13 and uses up the penguin, so rank 4 walks in next.
		waitFor("the miss", 2000, () -> canvas.player.state2 == 13);
		waitForPenguin(4, 8000);

		drop();
		hitAt(HIT_AT_155);
		waitFor("the flight", 2000, () -> canvas.player.state2 == 15);
		// A hit at 141 gives these launch values.
		assertEquals(50, canvas.penguinHeight);
		assertEquals(5, canvas.jumpSpeedX);
		assertEquals(5, canvas.jumpSpeedY);
	}

	@Test
	public void test06Flight() {
		// the penguin launched by test05 flies over an emptied level
		emptyLevel();
		// The score tracks distance at about one point per 10 px of camera travel.
		waitFor("distance", 3000, () -> canvas.cameraPosX >= 50);
		int score = canvas.currentScore;
		waitFor("more distance", 3000, () -> canvas.cameraPosX >= 100);
		assertTrue(canvas.currentScore > score);
		assertEquals(canvas.cameraPosX / 10, canvas.currentScore, 1);

		// One glide press takes energy from 16 to 15, sets glideUsed to 2 and marks a jump
		// pending.
		pressAndWait(KEY_2, () -> GameCanvas.glideEnergy != 16);
		assertEquals(15, GameCanvas.glideEnergy);
		assertEquals(2, GameCanvas.glideUsed);
		assertTrue(canvas.jumpPending);

		int pole = wallAhead('S');
		// A pole slows flight to 3 and 3 without ending it, and its column stays whole.
		waitFor("the pole", 3000, () -> canvas.jumpSpeedX == 3 && canvas.jumpSpeedY == 3);
		assertEquals(15, canvas.player.state2);
		waitFor("the pole passed", 3000, () -> passed(pole));
		assertEquals(17, count(pole, 'S'));

		int flower = wallAhead('F');
		// A flower loses at least one tile, then energy ends at 17, glideUsed at -2 and speed back
		// at 5.
		waitFor("the flower", 3000, () -> count(flower, 'F') < 17);
		waitFor("the flower passed", 3000, () -> passed(flower));
		assertEquals(17, GameCanvas.glideEnergy);
		assertEquals(-2, GameCanvas.glideUsed);
		assertEquals(5, canvas.jumpSpeedX);
		assertEquals(5, canvas.jumpSpeedY);

		wallAhead('A');
		// A bird puts the penguin in state 10, and rank 3 follows.
		waitFor("the bird", 3000, () -> canvas.player.state2 == 10);
		waitForPenguin(3, 20000);

		emptyLevel();
		drop();
		hitAt(HIT_AT_155);
		waitFor("the flight", 2000, () -> canvas.player.state2 == 15);
		int coin = wallAhead('B');
		waitFor("the coin", 3000, () -> canvas.coinTaken);
		waitFor("the coin passed", 3000, () -> passed(coin));
		// A coin removes one of its 17 tiles.
		assertEquals(16, count(coin, 'B'));

		int rocket = wallAhead('R');
		waitFor("the rocket", 3000, () -> count(rocket, 'R') < 17);
		assertTrue(canvas.rocketActive);
		assertTrue(GameCanvas.bonusOffsetX >= 8);

		// Pressing until energy is gone leaves glideUsed at 32; later presses then change neither
		// value.
		while (GameCanvas.glideEnergy > 0) {
			int energy = GameCanvas.glideEnergy;
			pressAndWait(KEY_2, () -> GameCanvas.glideEnergy != energy);
		}
		assertEquals(32, GameCanvas.glideUsed);
		press(KEY_2);
		press(KEY_2);
		sleep(300);
		assertEquals(0, GameCanvas.glideEnergy);
		assertEquals(32, GameCanvas.glideUsed);
	}

	@Test
	public void test07FivePenguins() {
		// a new game left during a rocket's boost starts without it
		newGame();
		drop();
		hitAt(HIT_AT_155);
		waitFor("the flight", 2000, () -> canvas.player.state2 == 15);
		int rocket = wallAhead('R');
		waitFor("the rocket", 3000, () -> count(rocket, 'R') < 17);
		// newGame leaves during the rocket's boost, so the new game must start with bonusTicks and
		// bonusOffsetX at 0.
		newGame();
		waitForPenguin(5, 10000);
		assertEquals(0, GameCanvas.bonusTicks);
		assertEquals(0, GameCanvas.bonusOffsetX);
		int[] scores = new int[5];
		for (int penguin = 0; penguin < 5; penguin++) {
			// the first two roll along the ground, the others miss
			playPenguin(5 - penguin, penguin < 2 ? HIT_AT_162 : MISS);
			scores[penguin] = penguinScores()[penguin];
		}
		// With all five penguins used, the game ends on screen 13, and the total is the two
		// scoring penguins' sum.
		waitFor("game over", 2000, () -> screen() == 13);
		assertTrue(scores[0] > 0 && scores[1] > 0);
		assertEquals(0, scores[2] + scores[3] + scores[4]);
		assertTrue(Arrays.equals(scores, penguinScores()));
		waitFor("the total", 2000, () -> canvas.currentScore == scores[0] + scores[1]);
	}

	@Test
	public void test08HighScore() {
		int total = canvas.currentScore;
		// A nonzero total offers the name Form; firing menuCommand on it stores the entry and
		// returns to the canvas on screen 6.
		press(RIGHT_SOFT);
		waitFor("the name form", 3000, () -> phone.getCurrent() instanceof Form);
		Form form = (Form) phone.getCurrent();
		((TextField) form.get(0)).setString("Ann");
		phone.commandAction((Command) staticField("menuCommand"), form);
		waitFor("the high score screen", 3000, () -> screen() == 6 && phone.getCurrent() == canvas);
		// Records 1 to 3 hold name*flag:score; an empty slot reads Player*0:0.
		assertEquals("Ann*1:" + total, record(1));
		assertEquals("Player*0:0", record(2));
		assertEquals("Player*0:0", record(3));

		// LEFT_SOFT on the high-score screen resets all three slots.
		pressAndWait(LEFT_SOFT, () -> !record(1).startsWith("Ann"));
		for (int i = 1; i <= 3; i++) {
			assertEquals("Player*0:0", record(i));
		}
		pressAndWait(RIGHT_SOFT, () -> screen() == 2);

		newGame();
		for (int rank = 5; rank >= 1; rank--) {
			playPenguin(rank, MISS);
		}
		waitFor("game over", 2000, () -> screen() == 13);
		// A zero total goes straight back to the main menu, and 300 ms later no name Form has
		// appeared.
		assertEquals(0, canvas.currentScore);
		pressAndWait(RIGHT_SOFT, () -> screen() == 2);
		assertEquals(1, menuSelection());
		sleep(300);
		assertTrue(phone.getCurrent() == canvas);
	}

	/**
	 * Sorts after test08HighScore because its name extends that one.
	 */
	@Test
	public void test08HighScoreTableKeepsTheBestThreeInOrder() {
		// on the main menu the game's paints leave the record store alone
		assertEquals(2, screen());
		// Called on the test thread, not through keys.
		assertTrue(canvas.openHighScores());
		// A blank name is stored as Player; the totals sort to 50, 40 and 30, and 10 is dropped.
		String[] names = { "Ann", "Bob", " ", "Cy" };
		int[] totals = { 30, 50, 40, 10 };
		for (int i = 0; i < names.length; i++) {
			canvas.currentScore = totals[i];
			assertTrue(canvas.addHighScore(names[i]));
		}
		assertEquals("Bob*1:50", record(1));
		assertEquals("Player*1:40", record(2));
		assertEquals("Ann*1:30", record(3));
		// Equalling the lowest stored score, 30, does not qualify, but 31 does.
		canvas.currentScore = 30;
		assertFalse(canvas.checkHighScore());
		canvas.currentScore = 31;
		assertTrue(canvas.checkHighScore());
		// Puts the score back to 0 for test09.
		canvas.currentScore = 0;
	}

	@Test
	public void test09Load() {
		choose(2);
		// Load with nothing saved shows screen 14.
		waitFor("no game to load", 2000, () -> screen() == 14);
		pressAndWait(RIGHT_SOFT, () -> screen() == 2);

		newGame();
		playPenguin(5, HIT_AT_162);
		waitForPenguin(4, 2000);
		int first = canvas.penguin1Score;
		assertTrue(first > 0);
		// RIGHT_SOFT in play opens the save dialog, and LEFT_SOFT saves and goes to the continue
		// menu.
		pressAndWait(RIGHT_SOFT, () -> canvas.saveDialogShown);
		pressAndWait(LEFT_SOFT, () -> screen() == 10);

		newGame();
		// The new game clears the score, so the check below can only pass through the load.
		waitFor("a new game", 2000, () -> canvas.penguin1Score == 0);
		leaveGame();
		choose(2);
		waitFor("the saved game", 5000, () -> screen() == 9);
		assertEquals(4, canvas.playerRank);
		assertEquals(first, canvas.penguin1Score);
	}

	@Test
	public void test10Save() {
		int first = canvas.penguin1Score;
		pressAndWait(RIGHT_SOFT, () -> canvas.saveDialogShown);
		pressAndWait(LEFT_SOFT, () -> screen() == 10);
		assertEquals(0, menuSelection());
		// Record 4 holds the rank, then the first penguin's score and zeroes for the rest.
		assertEquals("4*" + first + ":0$0@0#0", record(4));

		choose(0);
		waitFor("play", 2000, () -> screen() == 9);
		waitFor("the penguin", 3000, () -> canvas.player.state2 == 1 || canvas.player.state2 == 3);
		drop();
		hitAt(MISS);
		waitFor("the next penguin", 8000, () -> canvas.playerRank == 3);
		leaveGame();
		// Leaving without saving must not overwrite record 4, even though rank 3 is now playing.
		assertEquals("4*" + first + ":0$0@0#0", record(4));
	}

	@Test
	public void test11Continue() {
		int first = canvas.penguin1Score;
		choose(0);
		waitFor("the same game", 2000, () -> screen() == 9);
		// Continue resumes the unsaved game at rank 3 without asking to save.
		assertFalse(canvas.saveDialogShown);
		assertEquals(3, canvas.playerRank);
		assertEquals(first, canvas.penguin1Score);
	}

	@Test
	public void test12HelpAndAbout() {
		leaveGame();
		choose(5);
		waitFor("help", 2000, () -> screen() == 4);
		pressAndWait(RIGHT_SOFT, () -> screen() == 2);
		choose(6);
		waitFor("about us", 2000, () -> screen() == 5);
		pressAndWait(RIGHT_SOFT, () -> screen() == 2);
	}

	@Test
	public void test13HiddenDuringPlay() {
		choose(0);
		waitFor("play", 2000, () -> screen() == 9);
		// Showing another screen during play sends the game to the continue menu.
		phone.setCurrent(new Form("Incoming call"));
		waitFor("the continue menu", 2000, () -> screen() == 10);
		assertEquals(0, menuSelection());
		phone.setCurrent(canvas);
		waitFor("the game back", 2000, () -> phone.getCurrent() == canvas);
	}

	@Test
	public void test14Exit() {
		choose(7);
		// Exit ends the MIDlet, so the phone's current MIDlet changes.
		waitFor("the launcher", 5000, () -> MIDletBridge.getCurrentMIDlet() != midlet);
	}

	/** waits for the penguin of that rank to walk in, its level loaded */
	static void waitForPenguin(int rank, long millis) {
		// The label turns rank into a penguin number: rank 5 is penguin 1. State 1 with baseX
		// above 0 is this penguin walking in.
		waitFor("penguin " + (6 - rank), millis,
				() -> canvas.playerRank == rank && canvas.player.state2 == 1 && canvas.player.baseX > 0);
	}

	/** plays the penguin of that rank to its end over an emptied level, pressing 5 at y */
	static void playPenguin(int rank, int y) {
		waitForPenguin(rank, 10000);
		emptyLevel();
		drop();
		hitAt(y);
		// A hit gets 20 s, since the penguin flies before the rank drops; a miss gets 10 s.
		waitFor("the end of penguin " + (6 - rank), y == MISS ? 10000 : 20000, () -> canvas.playerRank == rank - 1);
	}

	/** drops the penguin once it has walked in */
	static void drop() {
		// State 3 means walked in; pressing 5 then gives state 2, falling.
		waitFor("the penguin to walk in", 5000, () -> canvas.player.state2 == 3);
		pressAndWait(KEY_5, () -> canvas.player.state2 == 2);
	}

	/** presses 5 when the falling penguin is at y */
	static void hitAt(int y) {
		// The check must equal y exactly, so a frame that skips past y fails rather than pressing
		// late.
		waitFor("the fall to y " + y, 3000, () -> canvas.player.baseY >= y);
		assertEquals(y, canvas.player.baseY);
		press(KEY_5);
	}

	/** from the menu or from play: a new game, in play */
	static void newGame() {
		// In play, leaveGame first reaches the continue menu, where choose can browse.
		if (screen() == 9) {
			leaveGame();
		}
		choose(1);
		waitFor("the story", 2000, () -> screen() == 11);
		press(RIGHT_SOFT);
		waitFor("play", 5000, () -> screen() == 9);
	}

	/** leaves play for the continue menu without saving */
	static void leaveGame() {
		// The first RIGHT_SOFT opens the save dialog, and the second declines it.
		press(RIGHT_SOFT);
		pressAndWait(RIGHT_SOFT, () -> screen() == 10);
	}

	/** browses the menu to the item and chooses it */
	static void choose(int item) {
		// Browsing forward wraps, so any item in the ring is reached. Otherwise browse times out
		// after 2 s.
		while (menuSelection() != item) {
			browse(KEY_6);
		}
		press(KEY_5);
	}

	static void browse(int key) {
		int now = menuSelection();
		// Fails if the key does not move the selection.
		pressAndWait(key, () -> menuSelection() != now);
	}

	static void emptyLevel() {
		for (char[] row : canvas.levelMap) {
			// Every tile becomes '.', so the flight meets nothing unless a test places it.
			Arrays.fill(row, '.');
		}
	}

	/** fills a column a few tiles ahead of the penguin with the item, and returns it */
	static int wallAhead(char item) {
		// Tiles are 20 px wide. With cameraPosX 100 and penguinX 40, 140 / 20 = 7, plus 3 gives
		// column 10.
		int col = (canvas.cameraPosX + GameCanvas.penguinX) / 20 + 3;
		for (char[] row : canvas.levelMap) {
			row[col] = item;
		}
		return col;
	}

	static boolean passed(int col) {
		// True once the column's screen x plus 30 is left of penguinX. With column 10 and penguinX
		// 40, 200 - cameraPosX + 30 < 40 holds once cameraPosX exceeds 190.
		return col * 20 - canvas.cameraPosX + 30 < GameCanvas.penguinX;
	}

	static int count(int col, char item) {
		int n = 0;
		for (char[] row : canvas.levelMap) {
			// Counts rows, out of all of levelMap, whose tile in the column is the item.
			n += row[col] == item ? 1 : 0;
		}
		return n;
	}

	static int[] penguinScores() {
		return new int[] { canvas.penguin1Score, canvas.penguin2Score, canvas.penguin3Score, canvas.penguin4Score,
				canvas.penguin5Score };
	}

	static String record(int id) {
		try {
			// Opens without creating, so a missing store throws and fails the test.
			return new String(RecordStore.openRecordStore(GameStrings.recordStoreName, false).getRecord(id));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static int screen() {
		return (Integer) staticField("screenState");
	}

	static int menuSelection() {
		return (Integer) staticField("menuSelection");
	}

	static boolean soundOn() {
		return (Boolean) staticField("soundOn");
	}

	static Object staticField(String name) {
		try {
			// Reads private statics of GameCanvas; callers unbox the result to the field's type.
			Field field = GameCanvas.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static byte[] readResource(String path) throws Exception {
		InputStream in = GameTest.class.getResourceAsStream(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Copies byte by byte until read returns -1.
		for (int b; (b = in.read()) >= 0;) {
			out.write(b);
		}
		return out.toByteArray();
	}

	static void press(int key) {
		// Press and release go together, so each call is one tap.
		phone.keyPressed(key);
		phone.keyReleased(key);
	}

	static void pressAndWait(int key, BooleanSupplier done) {
		press(key);
		waitFor("key " + key + " to act", 2000, done);
	}

	static void waitFor(String what, long millis, BooleanSupplier done) {
		long end = System.currentTimeMillis() + millis;
		// Polls every millisecond; fail throws, which ends the loop at the deadline.
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			sleep(1);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
