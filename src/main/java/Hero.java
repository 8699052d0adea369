import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An instance of this class represents the human character of the game
 *  
 */
public class Hero extends Sprite {

	/**
	 * Image used for the Hero.
	 */
	static Image heroImage;

	/**
	 * Reference to the game class
	 */
	GameCanvas game;
	/**
	 * When set, the hero leaves its idle state.
	 */
	boolean ready;
	/**
	 * Animation frame counter of the idle state (1 to 10); frames 9 and 10
	 * draw an extra part.
	 */
	byte frame = 1;

	int groundY = 70;

	/**
	 * Creates the hero for the given game.
	 * 
	 * @param g
	 */
	public Hero(GameCanvas g) {
		super(null, 0, 0, 0, 0, 130, 0, 0, 0, 0, 0, 0);
		state = 1;
		game = g;
	}

	/**
	 * Loads the image for the hero once
	 */
	public static void loadHeroImage() {
		try {
			// A failed load leaves heroImage null, so the next call tries again.
			if (heroImage == null) {
				heroImage = Image.createImage("/hero-strip.png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}// END FUNC.loadHeroImage

	/**
	 * Draws the hero's parts from heroImage at the base location, animating
	 * the idle state, then updates the hero
	 */
	public void draw(Graphics g) {
		try {
			switch (state) {
			case 0:
				break;
			case 1:

				switch (frame) {
				// Frames 1 to 8 all fall through to one drawing and only advance the counter.
				case 1:

				case 2:

				case 3:

				case 4:

				case 5:

				case 6:

				case 7:

				case 8:
					this.game.drawSprite(g, baseX - 7, baseY - 15, heroImage, 28, 00, 30, 46);
					frame++;
					break;
				case 9:

				case 10:
					this.game.drawSprite(g, baseX - 7, baseY - 15, heroImage, 28, 00, 30, 46);

					this.game.drawSprite(g, baseX - 7 + 13, baseY - 15 + 7, heroImage, 72, 100, 12, 7);

					// Counting 1 to 10 then back to 1 gives a ten-step idle cycle, with the extra
					// part shown only in the last two steps.
					if (frame < 10)
						frame++;
					else
						frame = 1;
					break;
				}

				this.game.drawSprite(g, baseX - 7 - 9, (baseY + 35) - 10, heroImage, 59, 00, 43, 40);
				this.game.drawSprite(g, baseX + 30 - 9, (baseY + 35 + 10) - 15, heroImage, 64, 41, 21, 26);
				break;
			case 2:
				this.game.drawSprite(g, baseX - 7, baseY - 15, heroImage, 32, 47, 31, 47);
				this.game.drawSprite(g, baseX - 7 - 9, (baseY + 35) - 10, heroImage, 59, 00, 43, 40);
				this.game.drawSprite(g, baseX + 30 - 9, (baseY + 35 + 10) - 15, heroImage, 64, 41, 21, 26);
				break;
			
			case 3:
				this.game.drawSprite(g, baseX - 7, baseY - 15, heroImage, 00, 00, 28, 47);
				this.game.drawSprite(g, baseX - 7 - 9, (baseY + 35) - 10, heroImage, 59, 00, 43, 40);
				this.game.drawSprite(g, baseX + 30 - 9, (baseY + 35 + 10) - 10, heroImage, 00, 101, 32, 26);
				break;
			case 4:
				this.game.drawSprite(g, baseX - 7, baseY - 15, heroImage, 00, 00, 28, 47);
				this.game.drawSprite(g, baseX - 7 - 9, (baseY + 35) - 10, heroImage, 59, 00, 43, 40);
				this.game.drawSprite(g, baseX + 30 - 9, (baseY + 35 + 10) - 10, heroImage, 36, 101, 32, 26);
				break;
			case 5:
				this.game.drawSprite(g, baseX - 7, baseY - 15, heroImage, 00, 48, 31, 47);
				this.game.drawSprite(g, baseX - 7 - 9, (baseY + 35) - 10, heroImage, 59, 00, 43, 40);
				this.game.drawSprite(g, baseX + 30 - 9, (baseY + 35 + 10) - 10, heroImage, 36, 101, 32, 26);
				break;
			}

			update();
			
		
		} catch (Exception e) {
		}

	}

	/**
	 * Moves the hero and advances its state; in state 3 a hit of the player
	 * at one of the start heights pauses the game and sets that height.
	 */
	public int update() {
		int temp = 0;

		try {

			super.update();

			// States 2, 3 and 4 each last one update, state 1 waits for ready, and states 0 and 5
			// stay unchanged.
			switch (state) {
			case 0:
				break;
			case 1:
				if (ready)
					state++;
				break;
			case 2:
				state++;
				break;
			// State moves on before the check, so state 3 lasts a single update whether or not the
			// player is hit.
			case 3:
				state++;
				// Any fall with baseY from 141 to 162 stops the fall and pauses, but only 141,
				// 148, 155 and 162 set a start height.
				if (game.player.baseY > 140 && (game.player.baseY < (140 + 23))) {
					if (game.player.state2 == game.player.stateFall) {
						if (game.player.baseY == 141)
							game.setStartHeight(1);
						if (game.player.baseY == 148)
							game.setStartHeight(2);
						if (game.player.baseY == 155)
							game.setStartHeight(3);
						if (game.player.baseY == 162)
							game.setStartHeight(4);
						game.player.state2 = game.player.stateFlight;
						game.paused = true;
						game.flapCount = 0;
					game.playSound(1);
						game.repaint();
					}
				}
				
				
				break;
			case 4:
				state++;
				break;
			case 5:
			}
			// Reached only when no exception occurs, so 1 means success and 0 means failure.
			temp = 1;
		} catch (Exception e) {
		}
		return temp;

	}
}
