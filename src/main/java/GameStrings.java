/**
 * GameStrings.java holds the game's strings and related values
 * 
 */
class GameStrings {
	/**
	 * data array containing menu titles.
	 */
	static final String[] menuItems = { "CONTINUE", "NEW GAME", "LOAD GAME", "SETTINGS", "HIGH SCORE", "HELP",
			"ABOUT US", "EXIT" };

	public static String recordStoreName = "vi";
	public static String okLabel = "Ok";
	/**
	 * The embedded newline puts the name prompt on its own line below the heading.
	 */
	public static String highScoreMessage = "New High Score\nEnter Your Name";
	public static String defaultPlayerName = "Player";
	static int frameDelay = 100;
}
