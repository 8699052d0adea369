/*
 * Draws and moves the player penguin through a numbered state machine held in state2, covering the
 * intro, charge, hurt, flight, defeat, landing and end states. render draws the sprite and effects
 * for the current state, steps that state's frame counters, copies the drawn frame's size into the
 * canvas hitbox fields and may change state2, then ends by calling update, so one render call is
 * one tick of the penguin. update runs the Sprite update, sets velocities and moves between states
 * on position, camera and tick thresholds, then publishes the position to GameCanvas statics. Much
 * of the state is shared with the GameCanvas through its fields, such as coinTaken, landed,
 * cameraPosY and playerRank. The static images must be loaded with loadImages before the first
 * render.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The player character sprite
public class Penguin extends Sprite {
    // Invicible blinking
    boolean blink;
    // Stop code
    boolean stop;
    // Has hit ground
    boolean hasHit;
    /**
     * True from the tick baseY passes screenHeight - 33 in the flight pose 6 roll until baseY
     * rises above screenHeight - 38; while set, no further bounce is counted.
     */
    boolean bounced;
    boolean hitSound;
    boolean playSound;
    /**
     * Counter for the hover frames of flight pose 3; poses 1, 2 and 4 reset it to 0 so pose 3
     * restarts its sequence.
     */
    int hoverFrame;
    /**
     * Counter for flight pose 4's descent frames, running 0 to 9; pose 3 resets it so each descent
     * starts from its first frame.
     */
    int descentFrame;
    /**
     * Ticks spent in stateEnd: update raises it each tick and resets the round at 50, and render's
     * end animation moves to the scoreboard once it reaches 25.
     */
    int endTicks;
    /**
     * Bounces counted in the flight pose 6 roll; the roll ends in stateEnd on the first unbounced
     * tick after it reaches 2. In this class only the constructor sets it to 0.
     */
    int bounceCount;
    /**
     * Roll frame for flight pose 6: 1 while not bounced, 2 from a counted bounce until baseY rises
     * above screenHeight - 38.
     */
    int rollFrame;
    /**
     * Step 1 to 3 of the power effect burst; it returns to 1 when the burst ends.
     */
    int powerFrame;
    /**
     * Step 1 to 12 of the rocket smoke trail.
     */
    int smokeFrame;
    // Landing animation frame
    int landFrame;
    // Ground impact effect frame
    int hitFrame;
    /**
     * Current state, one of the state constants; render's switch uses their literal values (1, 2,
     * 3, 5, 8, 10, 13, 15), so a changed constant must be changed there too.
     */
    public byte state2;
    /**
     * Toggled on each tick a jump is pending in flight poses 0 and 1, so two jump frames
     * alternate.
     */
    boolean flip;
    /**
     * Static images shared by every Penguin and filled by loadImages; render passes them straight
     * to GameCanvas.drawSprite.
     */
    static Image scoreboardImage;
    static Image powerEffectImage;
    static Image stripImage;
    static Image smokeImage;
    // Intro state
    public final byte stateIntro;
    // Falling to the yeti
    public final byte stateFall;
    /**
     * State values; each must equal the matching case label in render's switch.
     */
    public final byte stateCharge;
    public final byte stateHurt;
    public final byte stateFlight;
    public final byte stateDefeat;
    public final byte stateLand;
    private final byte stateEnd;
    private final int groundY;
    /**
     * Step of the stateEnd animation, 0 to 3, where 3 shows the scoreboard; update sets it back to
     * 0 when the round resets.
     */
    byte animationState;
    byte birdIconTicks;
    /**
     * Counter 0 to 7 for stateCharge: 0 to 3 draw one frame, 4 to 7 the other, then it wraps to 0,
     * giving an eight-tick cycle.
     */
    byte chargeFrame;
    /**
     * Selects the flight frame set, 0 to 6, in stateFlight; this class only reads it.
     */
    byte flightPose;
    boolean stateFlag;
    /**
     * Alternates the two intro frames; starting true makes the first frame drawn the one at strip
     * x 0.
     */
    boolean walkFlip;
    // Drawn in play once set
    boolean active;
    // Glide counter, reset on each glide and each new penguin
    int glideTicks;
    // Pose step, 1 for each new penguin
    int poseStep;
    /**
     * Canvas whose fields this sprite reads and writes: hitbox size, camera position, flags,
     * sounds and level loading.
     */
    GameCanvas screen;

    // Constructor
    public Penguin(GameCanvas baseCanvas) {
        super(null, 0, 0, 0, 0, 64, 0, 0, 0, 10, GameCanvas.screenHeight, 0);
        blink = false;
        stop = false;
        hasHit = false;
        bounced = false;
        hitSound = true;
        playSound = true;
        hoverFrame = 0;
        descentFrame = 0;
        endTicks = 0;
        bounceCount = 0;
        rollFrame = 0;
        // powerFrame and smokeFrame start at 1 because their switches begin at case 1 and have no
        // case 0.
        powerFrame = 1;
        smokeFrame = 1;
        flip = false;
        // The state constants are blank finals, so they get their values here; each number must
        // equal the case label render switches on.
        stateIntro = 1;
        stateFall = 2;
        stateCharge = 3;
        stateHurt = 5;
        stateFlight = 15;
        stateDefeat = 10;
        stateLand = 8;
        stateEnd = 13;
        groundY = GameCanvas.screenHeight;
        animationState = 0;
        birdIconTicks = 0;
        chargeFrame = 0;
        flightPose = 0;
        stateFlag = false;
        walkFlip = true;
        screen = baseCanvas;
    }

    // Load resources
    public static void loadImages() {
        // Any exception is swallowed, so if one load fails, that field and any not yet tried keep
        // their previous values.
        try {
            // Loaded on every call, unlike the three below, which are loaded only while still
            // null.
            scoreboardImage = Image.createImage("/scoreboard.png");
            // Load player spritesheet
            if (stripImage == null) {
                stripImage = Image.createImage("/pengu-strip.png");
            }
            if (powerEffectImage == null) {
                powerEffectImage = Image.createImage("/powerEffect.png");
            }
            if (smokeImage == null) {
                smokeImage = Image.createImage("/smoke.png");
            }
        } catch (Exception ex) {
        }
    }

    // Draw player on screen
    public void render(Graphics g) {
        // Draws according to state2; values with no case here draw nothing but still reach update
        // at the end.
        switch (this.state2) {
            case 1:
                // Intro state
                if (this.walkFlip) {
                    // walkFlip flips on each call, so the two walk frames alternate every tick.
                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 0, 0, 16, 25);
                    this.walkFlip = false;
                } else {
                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 17, 0, 16, 25);
                    this.walkFlip = true;
                }
                break;
            case 2:
                // Falling to the yeti
                GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 51, 4, 16, 21);
                break;
            case 3:
                // At rank 5 the charge also shows two alternating bird icons and the 124-wide
                // power strip at baseX - 10; the icons sit at baseX - 15 and baseX + 103 (-10 +
                // 124 - 11), 43 px above baseY, so they flank the strip. birdFlip is a canvas
                // field, so the toggle lives there.
                if (this.screen.playerRank == 5) {
                    if (this.screen.birdFlip) {
                        GameCanvas.drawSprite(g, this.baseX - 10 - 5, this.baseY - 30 - 13, this.screen.elementsImage, 125, 51, 16, 13);
                        GameCanvas.drawSprite(g, this.baseX - 10 + 124 - 11, this.baseY - 30 - 13, this.screen.elementsImage, 125, 80, 16, 13);
                        this.screen.birdFlip = false;
                    } else {
                        GameCanvas.drawSprite(g, this.baseX - 10 - 5, this.baseY - 30 - 13, this.screen.elementsImage, 125, 66, 16, 13);
                        GameCanvas.drawSprite(g, this.baseX - 10 + 124 - 11, this.baseY - 30 - 13, this.screen.elementsImage, 125, 95, 16, 13);
                        this.screen.birdFlip = true;
                    }
                    GameCanvas.drawSprite(g, this.baseX - 10, this.baseY - 30, Penguin.powerEffectImage, 0, 61, 124, 40);
                }
                switch (this.chargeFrame) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 154, 28, 16, 25);
                        ++this.chargeFrame;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 172, 28, 16, 25);
                        // At 7 it wraps to 0 instead of counting on, so the eight-tick cycle
                        // repeats.
                        if (this.chargeFrame < 7) {
                            ++this.chargeFrame;
                        } else {
                            this.chargeFrame = 0;
                        }
                        break;
                }
                break;
            case 5:
                // When hurt
                GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 69, 2, 17, 23);
                // The canvas hitbox follows the frame drawn; states that do not set it leave the
                // previous size in place.
                this.screen.hitboxWidth = 17;
                this.screen.hitboxHeight = 23;
                break;
            case 8:
                // When preparing for landing
                if (this.screen.coinTaken) {
                    switch (this.landFrame) {
                        case 0:
                        case 1:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 112, 83, 27, 27);
                            ++this.landFrame;
                            break;
                        case 2:
                        case 3:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 140, 83, 27, 27);
                            ++this.landFrame;
                            break;
                        default:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 0, 95, 27, 27);
                            break;
                    }
                    this.screen.hitboxWidth = 27;
                    this.screen.hitboxHeight = 28;
                }
                if (!this.screen.coinTaken) {
                    switch (this.landFrame) {
                        case 0:
                        case 1:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 104, 25, 17, 31);
                            ++this.landFrame;
                            break;
                        case 2:
                        case 3:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 122, 25, 16, 30);
                            ++this.landFrame;
                            break;
                        default:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 122, 25, 16, 30);
                            break;
                    }
                    // Without the coin the landing ends in stateEnd once baseY is more than
                    // screenHeight - 44, that is, once the sprite's top is within 44 px of the
                    // bottom edge.
                    if (this.baseY > GameCanvas.screenHeight - 44) {
                        this.state2 = this.stateEnd;
                    }
                    this.screen.hitboxWidth = 17;
                    this.screen.hitboxHeight = 31;
                }
                break;
            case 10:
                // With the coin a fixed 27 by 27 frame is drawn and the case ends early; otherwise
                // blink alternates two frames each tick.
                if (this.screen.coinTaken) {
                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 112, 83, 27, 27);
                    this.screen.hitboxWidth = 27;
                    this.screen.hitboxHeight = 27;
                    break;
                }
                if (this.blink) {
                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 104, 25, 17, 31);
                    this.blink = false;
                } else {
                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 169, 78, 17, 31);
                    this.blink = true;
                }
                this.screen.hitboxWidth = 17;
                this.screen.hitboxHeight = 31;
                break;
            case 13:
                // Game over screen
                if (this.screen.landed && this.stop) {
                    switch (this.animationState) {
                        case 0:
                            // Steps 0, 1 and 2 draw the slide frame and the strip under it 0, 2
                            // and 4 px right of baseX; step 2 holds until endTicks reaches 25.
                            GameCanvas.drawSprite(g, this.baseX, GameCanvas.screenHeight - 20, Penguin.stripImage, 132, 111, 43, 13);
                            GameCanvas.drawSprite(g, this.baseX, GameCanvas.screenHeight - 20 + 5, this.screen.elementsImage, 84, 55, 24, 4);
                            this.animationState = 1;
                            break;
                        case 1:
                            GameCanvas.drawSprite(g, this.baseX + 2, GameCanvas.screenHeight - 20, Penguin.stripImage, 132, 111, 43, 13);
                            GameCanvas.drawSprite(g, this.baseX + 2, GameCanvas.screenHeight - 20 + 5, this.screen.elementsImage, 84, 55, 24, 4);
                            this.animationState = 2;
                            break;
                        case 2:
                            GameCanvas.drawSprite(g, this.baseX + 4, GameCanvas.screenHeight - 20, Penguin.stripImage, 132, 111, 43, 13);
                            GameCanvas.drawSprite(g, this.baseX + 4, GameCanvas.screenHeight - 20 + 5, this.screen.elementsImage, 84, 55, 24, 4);
                            if (this.endTicks < 25) {
                                this.animationState = 2;
                            } else {
                                this.animationState = 3;
                            }
                            break;
                        case 3:
                            // Step 3 draws the scoreboard with currentScore in pink text and
                            // requests sound 4 on every tick it is shown; update stops sound 4
                            // when endTicks reaches 50.
                            GameCanvas.drawSprite(g, this.baseX - 10 + 4, this.baseY - 25, Penguin.scoreboardImage, 0, 0, 60, 55);
                            GameCanvas.drawTextPink(g, Integer.toString(this.screen.currentScore).toCharArray(), this.baseX + 7 - 3, this.baseY - 8);
                            this.screen.playSound(4);
                            break;
                    }
                } else {
                    // Steps 1 and 2 alternate two frames at fixed y 175 and 176 until endTicks
                    // reaches 25. Step 3 then shows a 50-wide scoreboard 4 px further left than in
                    // the slide branch, with the text 2 px left and 2 px higher.
                    switch (this.animationState) {
                        case 0:
                            GameCanvas.drawSprite(g, this.baseX - 4, 175, Penguin.stripImage, 0, 39, 28, 27);
                            this.animationState = 1;
                            break;
                        case 1:
                            GameCanvas.drawSprite(g, this.baseX - 4, 175, Penguin.stripImage, 0, 39, 28, 27);
                            if (this.endTicks < 25) {
                                this.animationState = 2;
                            } else {
                                this.animationState = 3;
                            }
                            break;
                        case 2:
                            GameCanvas.drawSprite(g, this.baseX - 4, 176, Penguin.stripImage, 29, 41, 29, 26);
                            this.animationState = 1;
                            break;
                        case 3:
                            GameCanvas.drawSprite(g, this.baseX - 10, this.baseY - 25, Penguin.scoreboardImage, 0, 0, 50, 55);
                            GameCanvas.drawTextPink(g, Integer.toString(this.screen.currentScore).toCharArray(), this.baseX + 5 - 3, this.baseY - 10);
                            this.screen.playSound(4);
                            break;
                    }
                }
                // Velocity is cleared on every end tick, so the sprite holds still while the
                // animation plays.
                this.velX = 0;
                this.velY = 0;
                break;
            case 15:
                this.birdIconTicks = 0;
                // While the canvas is paused, a hero frame is drawn 10 px left of the penguin and
                // the static flapCount grows each tick; the pause ends on the tick it passes 2,
                // which is the third tick when it starts from 0.
                if (this.screen.paused) {
                    GameCanvas.drawSprite(g, this.baseX - 10, this.baseY, this.screen.hero.heroImage, 64, 68, 17, 31);
                    GameCanvas.flapCount++;
                    if (GameCanvas.flapCount > 2) {
                        this.screen.paused = false;
                    }
                }
                if (this.screen.showPowerEffect) {
                    // Three-tick burst with frames 60, 63 and 64 px wide; after the third it
                    // clears showPowerEffect and resets powerFrame, so one request plays the burst
                    // once.
                    switch (this.powerFrame) {
                        case 1:
                            GameCanvas.drawSprite(g, this.baseX - 20, this.baseY - 15, Penguin.powerEffectImage, 126, 0, 60, 62);
                            ++this.powerFrame;
                            break;
                        case 2:
                            GameCanvas.drawSprite(g, this.baseX - 20, this.baseY - 15, Penguin.powerEffectImage, 64, 0, 63, 62);
                            ++this.powerFrame;
                            break;
                        case 3:
                            GameCanvas.drawSprite(g, this.baseX - 10, this.baseY - 10, Penguin.powerEffectImage, 0, 0, 64, 62);
                            this.powerFrame = 1;
                            this.screen.showPowerEffect = false;
                            break;
                    }
                }
                if (this.screen.rocketActive) {
                    // Each trail frame is drawn at baseX - width + 8, so its right edge stays 8 px
                    // right of baseX while the trail grows to the left; for example, frame 4 is 51
                    // wide and starts at baseX - 43.
                    switch (this.smokeFrame) {
                        case 1: // Rocket propulsion frames
                            GameCanvas.drawSprite(g, this.baseX - 21 + 8, this.baseY + 4 - 12, Penguin.smokeImage, 0, 0, 21, 15);
                            ++this.smokeFrame;
                            break;
                        case 2:
                            GameCanvas.drawSprite(g, this.baseX - 35 + 8, this.baseY + 9 - 12, Penguin.smokeImage, 22, 0, 35, 15);
                            ++this.smokeFrame;
                            break;
                        case 3:
                            GameCanvas.drawSprite(g, this.baseX - 45 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 58, 0, 45, 15);
                            ++this.smokeFrame;
                            break;
                        case 4:
                            GameCanvas.drawSprite(g, this.baseX - 51 + 8, this.baseY + 17 - 12, Penguin.smokeImage, 104, 0, 51, 15);
                            ++this.smokeFrame;
                            break;
                        case 5:
                            GameCanvas.drawSprite(g, this.baseX - 56 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 0, 15, 56, 15);
                            ++this.smokeFrame;
                            break;
                        case 6:
                            GameCanvas.drawSprite(g, this.baseX - 55 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 57, 15, 55, 15);
                            ++this.smokeFrame;
                            break;
                        case 7:
                            GameCanvas.drawSprite(g, this.baseX - 56 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 113, 15, 56, 15);
                            ++this.smokeFrame;
                            break;
                        case 8:
                            GameCanvas.drawSprite(g, this.baseX - 55 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 0, 30, 55, 15);
                            ++this.smokeFrame;
                            break;
                        case 9:
                            GameCanvas.drawSprite(g, this.baseX - 55 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 56, 30, 55, 15);
                            ++this.smokeFrame;
                            break;
                        case 10:
                            GameCanvas.drawSprite(g, this.baseX - 53 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 112, 30, 53, 15);
                            ++this.smokeFrame;
                            break;
                        case 11:
                            GameCanvas.drawSprite(g, this.baseX - 54 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 0, 45, 54, 15);
                            ++this.smokeFrame;
                            break;
                        case 12:
                            GameCanvas.drawSprite(g, this.baseX - 110 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 0, 45, 110, 15);
                            // Frame 12 loops back to 3, so frames 1 and 2 play only before the
                            // first loop; in this class only the constructor sets smokeFrame to 1.
                            this.smokeFrame = 3;
                            break;
                    }
                }
                if (this.screen.coinTaken) {
                    switch (this.flightPose) {
                        case 0:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 59, 49, 27, 27);
                            break;
                        case 1:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 87, 55, 27, 27);
                            this.hoverFrame = 0;
                            break;
                        case 2:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 56, 103, 27, 27);
                            this.hoverFrame = 0;
                            break;
                        case 3:
                            // hoverFrame 0 to 2 draws one frame and 3 to 4 a second, then the last
                            // frame holds; during the second frame landed is cleared while
                            // cameraPosY is under 60.
                            switch (this.hoverFrame) {
                                case 0:
                                case 1:
                                case 2:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 115, 56, 27, 27);
                                    ++this.hoverFrame;
                                    break;
                                case 3:
                                case 4:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 143, 56, 27, 27);
                                    ++this.hoverFrame;
                                    if (this.screen.cameraPosY < 60) {
                                        this.screen.landed = false;
                                    }
                                    break;
                                default:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 0, 67, 27, 27);
                                    break;
                            }
                            // Zeroing descentFrame here makes pose 4 start its descent from the
                            // first frame.
                            this.descentFrame = 0;
                            break;
                        case 4:
                            // Two ticks each for the first two frames, then six ticks (4 to 9) on
                            // the third.
                            switch (this.descentFrame) {
                                case 0:
                                case 1:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 28, 67, 27, 27);
                                    ++this.descentFrame;
                                    break;
                                case 2:
                                case 3:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 56, 76, 27, 27);
                                    ++this.descentFrame;
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 84, 82, 27, 27);
                                    ++this.descentFrame;
                                    break;
                            }
                            this.hoverFrame = 0;
                            break;
                        case 5:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 84, 82, 27, 27);
                            // Pose 5 hands over to stateLand once cameraPosY passes 108, and it
                            // zeroes landFrame every tick so the landing animation starts from its
                            // first frame.
                            if (this.screen.cameraPosY > 108) {
                                this.state2 = this.stateLand;
                            }
                            this.landFrame = 0;
                            break;
                    }
                    this.screen.hitboxWidth = 27;
                    this.screen.hitboxHeight = 27;
                }
                if (!this.screen.coinTaken) { // When coin not taken
                    switch (this.flightPose) {
                        case 0:
                            // A pending jump makes flip alternate two frames each tick; without a
                            // jump the steady frame is drawn and any ground impact effect plays
                            // over it.
                            if (this.screen.jumpPending) {
                                if (this.flip) {
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 87, 0, 18, 25);
                                    this.flip = false;
                                } else {
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 0, 123, 18, 25);
                                    this.flip = true;
                                }
                            } else {
                                GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 87, 0, 18, 25);
                                if (this.hasHit) {
                                    // update sets hasHit with hitFrame 0 when a coin landing
                                    // touches down; the effect shows a small and then a large
                                    // splash for two ticks each, and hasHit clears when hitFrame
                                    // reaches 4.
                                    switch (this.hitFrame) {
                                        case 0:
                                        case 1:
                                            GameCanvas.drawSprite(g, this.baseX - 3, this.baseY - 3, this.screen.elementsImage, 0, 70, 31, 30);
                                            ++this.hitFrame;
                                            break;
                                        case 2:
                                        case 3:
                                            GameCanvas.drawSprite(g, this.baseX - 10, this.baseY - 12, this.screen.elementsImage, 32, 70, 42, 39);
                                            ++this.hitFrame;
                                            break;
                                    }
                                    if (this.hitFrame == 4) {
                                        this.hasHit = false;
                                    }
                                }
                            }
                            this.screen.hitboxWidth = 18;
                            this.screen.hitboxHeight = 25;
                            break;
                        case 1:
                            if (this.screen.jumpPending) {
                                if (this.flip) {
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 106, 1, 23, 24);
                                    this.flip = false;
                                } else {
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 19, 124, 23, 24);
                                    this.flip = true;
                                }
                            } else {
                                GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 106, 1, 23, 24);
                                this.hoverFrame = 0;
                            }
                            this.screen.hitboxWidth = 23;
                            this.screen.hitboxHeight = 24;
                            break;
                        case 2:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 28, 95, 26, 22);
                            this.hoverFrame = 0;
                            this.screen.hitboxWidth = 26;
                            this.screen.hitboxHeight = 22;
                            break;
                        case 3:
                            // Three frames: the first two last one tick each and the third holds.
                            // From the second frame on, landed is cleared while cameraPosY is
                            // under 60, and each frame sets the hitbox to its own size.
                            switch (this.hoverFrame) {
                                case 0:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 130, 8, 28, 17);
                                    ++this.hoverFrame;
                                    this.screen.hitboxWidth = 28;
                                    this.screen.hitboxHeight = 17;
                                    break;
                                case 1:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 159, 11, 29, 14);
                                    ++this.hoverFrame;
                                    if (this.screen.cameraPosY < 60) {
                                        this.screen.landed = false;
                                    }
                                    this.screen.hitboxWidth = 29;
                                    this.screen.hitboxHeight = 14;
                                    break;
                                default:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 0, 25, 27, 13);
                                    if (this.screen.cameraPosY < 60) {
                                        this.screen.landed = false;
                                    }
                                    this.screen.hitboxWidth = 27;
                                    this.screen.hitboxHeight = 13;
                                    break;
                            }
                            this.descentFrame = 0;
                            break;
                        case 4:
                            // Same timing as the coin descent (ticks 0–1, 2–3, 4–9), with the
                            // hitbox following each frame's size.
                            switch (this.descentFrame) {
                                case 0:
                                case 1:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 28, 25, 27, 16);
                                    ++this.descentFrame;
                                    this.screen.hitboxWidth = 27;
                                    this.screen.hitboxHeight = 16;
                                    break;
                                case 2:
                                case 3:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 56, 25, 25, 24);
                                    ++this.descentFrame;
                                    this.screen.hitboxWidth = 25;
                                    this.screen.hitboxHeight = 24;
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 82, 25, 21, 28);
                                    ++this.descentFrame;
                                    this.screen.hitboxWidth = 21;
                                    this.screen.hitboxHeight = 28;
                                    break;
                            }
                            this.hoverFrame = 0;
                            break;
                        case 5:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 82, 25, 21, 28);
                            // Same hand-over to stateLand as with the coin, with a 21 by 28
                            // hitbox.
                            if (this.screen.cameraPosY > 108) {
                                this.state2 = this.stateLand;
                            }
                            this.landFrame = 0;
                            this.screen.hitboxWidth = 21;
                            this.screen.hitboxHeight = 28;
                            break;
                        case 6:
                            // The roll counts bounces. While not bounced it sets rollFrame 1 and
                            // velY 2, and once baseY passes screenHeight - 33 it marks a bounce.
                            // The bounceCount check comes before the increment: the first touch
                            // makes it 1, the second makes it 2, and the next unbounced tick sets
                            // stop and stateEnd.
                            if (this.baseY < GameCanvas.screenHeight && !this.bounced) {
                                this.rollFrame = 1;
                                this.velY = 2;
                                if (this.bounceCount == 2) {
                                    this.bounced = false;
                                    this.stop = true;
                                    this.state2 = this.stateEnd;
                                }
                                if (this.baseY > GameCanvas.screenHeight - 33) {
                                    this.bounced = true;
                                    ++this.bounceCount;
                                    this.rollFrame = 2;
                                }
                            }
                            // bounced clears only once baseY is above screenHeight - 38, 5 px
                            // above where it was set, so it does not toggle on every tick near the
                            // floor.
                            if (this.bounced) {
                                if (this.baseY < GameCanvas.screenHeight - 38) {
                                    this.bounced = false;
                                    this.rollFrame = 1;
                                }
                            }
                            // Both roll frames add a splash and a strip from elementsImage, left
                            // of and above the penguin, while baseY is past screenHeight - 33.
                            switch (this.rollFrame) {
                                case 1:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 0, 25, 27, 13);
                                    if (this.baseY > GameCanvas.screenHeight - 33) {
                                        GameCanvas.drawSprite(g, this.baseX - 9, this.baseY + 11 - 18, this.screen.elementsImage, 113, 27, 31, 22);
                                        GameCanvas.drawSprite(g, this.baseX - 9 - 24, this.baseY + 11 - 18 + 22 - 3, this.screen.elementsImage, 84, 55, 24, 4);
                                    }
                                    this.screen.hitboxWidth = 27;
                                    this.screen.hitboxHeight = 13;
                                    break;
                                case 2:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 159, 11, 29, 14);
                                    if (this.baseY > GameCanvas.screenHeight - 33) {
                                        GameCanvas.drawSprite(g, this.baseX - 9, this.baseY + 11 - 18, this.screen.elementsImage, 113, 27, 31, 22);
                                        GameCanvas.drawSprite(g, this.baseX - 9 - 24, this.baseY + 11 - 18 + 22 - 3, this.screen.elementsImage, 84, 55, 24, 4);
                                    }
                                    this.screen.hitboxWidth = 29;
                                    this.screen.hitboxHeight = 14;
                                    break;
                            }
                            break;
                    }
                }
                break;
        }
        // Every render ends with update, so drawing one frame also advances movement and state,
        // and update sees any state change made above in the same call.
        this.update();
    }

    // Update movement and state
    public int update() {
        // Runs the Sprite update first, then tests state2 block by block in order. A state set by
        // an earlier block is handled by a later block in the same call: stateFall to stateEnd
        // also counts its first end tick. stateLand set by the defeat block waits for the next
        // call, because its block comes earlier.
        super.update();
        //	Game Begin
        if (this.state2 == this.stateIntro) {
            // Moves with velocity (2, 0) until baseX passes 33, then switches to the charge.
            this.setVelocity(2, 0);
            if (this.baseX > 33) {
                this.state2 = this.stateCharge;
            }
        } // Game Over
        else if (this.state2 == this.stateFall) {
            // Uses velY 7 until baseY passes 163, then stops, sets the canvas hasFocus and enters
            // stateEnd with endTicks 0; the end block below then raises endTicks to 1 in the same
            // call.
            this.velX = 0;
            this.velY = 7;
            if (this.baseY > 163) {
                this.state2 = this.stateEnd;
                this.screen.hasFocus = true;
                this.velY = 0;
                this.endTicks = 0;
            }
        }
        // The test holds only for state 5, so a hurt penguin goes straight to stateFlight, whose
        // block below runs in the same call.
        if (this.state2 >= this.stateCharge && this.state2 == this.stateHurt) {
            this.state2 = this.stateFlight;
        }
        if (this.state2 == this.stateFlight) {
            // In flight velY is -1 while baseY is over 126 and 0 once it is not; the position is
            // copied to the canvas statics either way.
            if (this.baseY > 126) {
                this.velX = 0;
                this.velY = -1;
                GameCanvas.penguinX = this.baseX;
                GameCanvas.penguinY = this.baseY;
            } else {
                this.velX = 0;
                this.velY = 0;
                GameCanvas.penguinX = this.baseX;
                GameCanvas.penguinY = this.baseY;
            }
        } else if (this.state2 == this.stateLand) {
            // A coin landing touches down once baseY passes screenHeight - 30. Bonus counters and
            // the rocket and coin flags reset, the impact effect is armed, the start height is set
            // to 1 and the penguin returns to flight. Otherwise velY is 7.
            if (this.baseY > GameCanvas.screenHeight - 30 && this.screen.coinTaken) {
                GameCanvas.bonusOffsetX = 1;
                GameCanvas.bonusOffsetY = 0;
                GameCanvas.bonusCount = 0;
                this.screen.rocketActive = false;
                GameCanvas.hitGround = false;
                this.hasHit = true;
                this.hitFrame = 0;
                this.screen.coinTaken = false;
                this.screen.setStartHeight(1);
                this.state2 = this.stateFlight;
            } else {
                this.velY = 7;
                this.velX = 0;
            }
        }
        if (this.state2 == this.stateDefeat) {
            // Each tick moves cameraPosY up by 8 and scrollY down by 8 until cameraPosY passes
            // 112, then stateLand takes over; from 100 it steps to 108 and then 116, and the third
            // call switches.
            if (this.screen.cameraPosY > 112) {
                this.state2 = this.stateLand;
            } else {
                this.screen.cameraPosY += 8;
                GameCanvas.scrollY -= 8;
            }
        }
        if (this.state2 == this.stateEnd) {
            // After 50 end ticks the round resets: sound 4 stops, playerRank drops by one,
            // endTicks and animationState go to 0, and the penguin returns to (0, 64) with
            // velocity (2, 0). A new level loads only while playerRank stays above 0.
            ++this.endTicks;
            if (this.endTicks >= 50) {
                this.screen.stopSound(4);
                --this.screen.playerRank;
                this.setVelocity(2, 0);
                this.animationState = 0;
                this.endTicks = 0;
                this.baseX = 0;
                this.baseY = 64;
                if (this.screen.playerRank > 0) {
                    this.screen.loadLevel();
                }
            }
        }
        // The position is published to the GameCanvas statics on every call, whatever the state.
        GameCanvas.penguinX = this.baseX;
        GameCanvas.penguinY = this.baseY;
        return 1;
    }
}
