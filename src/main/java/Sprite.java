import javax.microedition.lcdui.Image;

/**
 * @see Hero.java
 */
public class Sprite {

	protected int frameIndex = -1;
	/**
	 * When true, update does not decrement repeatsLeft
	 */
	protected boolean looping = false;
	/**
	 * Event code returned by update; reset to 0 on every update
	 */
	protected int event = 0;
	/**
	 * Image of the sprite
	 */
	protected Image image;
	/**
	 * Current state of the sprite; subclasses use it to pick what to draw
	 */
	protected int state;
	/**
	 * Remaining repeat count, decremented on each update unless looping is set
	 */
	protected int repeatsLeft;
	/**
	 * Initial repeat count
	 */
	protected int repeatTotal;
	/**
	 * X position of the sprite
	 */
	protected int baseX;
	/**
	 * Y position of the sprite
	 */
	protected int baseY;
	/**
	 * Width of the sprite (used for checking the bounds)
	 */
	protected int width;
	/**
	 * Height of the sprite (used for checking the bounds)
	 */
	protected int height;
	/**
	 * X velocity of the sprite. How fast image is moving in x direction
	 */
	protected int velX;
	/**
	 * Y velocity of the sprite. How fast image is moving in y direction
	 */
	protected int velY;
	/**
	 * Left edge of the movement bounds
	 */
	protected int minX;
	/**
	 * Top edge of the movement bounds
	 */
	protected int minY;
	/**
	 * Width of the movement bounds
	 */
	protected int boundsW;
	/**
	 * Height of the movement bounds
	 */
	protected int boundsH;
	protected int originX;
	protected int depth;
	/**
	 * Movement mode: 1 wraps around, 2 bounces, anything else stops at the
	 * bounds
	 */
	protected int moveMode;

	/**
	 * Creates a sprite.
	 */
	public Sprite(Image image, int state, int originX, int repeatTotal, int baseX, int baseY, int velX, int velY,
			int depth, int boundsW, int boundsH, int moveMode) {
		this.image = image;
		setOrigin(baseX, baseY);

		if (image != null) {
			this.width = image.getWidth();
			this.height = image.getHeight();
		}

		setVelocity(velX, velY);
		this.state = state;
		this.originX = originX;
		this.repeatsLeft = repeatTotal;
		this.repeatTotal = repeatTotal;
		this.depth = depth;
		this.minX = 0;
		this.minY = 0;
		this.boundsW = boundsW;
		this.boundsH = boundsH;

		this.moveMode = moveMode;
	}

	/**
	 * Used to set base position or origin of the sprite
	 */
	public void setOrigin(int x, int y) {
		baseX = x;
		baseY = y;
	}

	/**
	 * Set the velocity with which the sprite is supposed to move
	 */
	public void setVelocity(int velX, int velY) {
		this.velX = velX;
		this.velY = velY;
	}

	/**
	 * Position computed during <code>update</code>
	 */
	int nextX = 0;
	int nextY = 0;

	/**
	 * Moves the sprite by its velocity, applying the movement mode, and
	 * returns the event code.
	 */
	public int update() {

		event = 0;

		nextX = baseX;
		nextY = baseY;

		nextX += velX;
		nextY += velY;

		if (moveMode == 1) {
			if (nextX + width < minX)
				nextX = minX + boundsW;
			else if (nextX > minX + boundsW)
				nextX = minX - width;
			if (nextY + height < minY)
				nextY = minY + boundsH;
			else if (nextY > minY + boundsH)
				nextY = minY - height;

		} else if (moveMode == 2) {
			boolean bounce = false;
			int tempVelX = velX;
			int tempVelY = velY;

			if (nextX < minX) {
				bounce = true;
				nextX = minX;
				tempVelX = -tempVelX;
			} else if (nextX + width > minX + boundsW) {
				bounce = true;
				nextX = minX + boundsW - width;
				tempVelX = -tempVelX;
			}
			if (nextY < minY) {
				bounce = true;
				nextY = minY;
				tempVelY = -tempVelY;
			} else if (nextY + height > minY + boundsH) {
				bounce = true;
				nextY = minY + boundsH - height;
				tempVelY = -tempVelY;
			}
			if (bounce)
				setVelocity(tempVelX, tempVelY);

		} else {
			if (nextX < minX || nextX > (minX + boundsW - width))
				setVelocity(0, 0);
			if (nextY < minY || nextY > (minY + boundsH - height))
				setVelocity(0, 0);
		}

		setOrigin(nextX, nextY);

		if (!looping)
			repeatsLeft--;

		return event;
	}
}
