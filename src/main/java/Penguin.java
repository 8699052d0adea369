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
    boolean bounced;
    boolean hitSound;
    boolean playSound;
    int i;
    int j;
    int k;
    int m;
    int n;
    int rnd1;
    int rnd2;
    // Landing animation frame
    int landFrame;
    // Ground impact effect frame
    int hitFrame;
    public byte state2;
    boolean flip;
    static Image scoreboardImage;
    static Image powerEffectImage;
    static Image stripImage;
    static Image smokeImage;
    // Intro state
    public final byte stateIntro;
    // Rocket loss state
    public final byte stateFall;
    public final byte stateCharge;
    public final byte stateHurt;
    public final byte stateAttack;
    public final byte stateDefeat;
    public final byte stateLand;
    private final byte stateEnd;
    private final int groundY;
    byte animationState;
    byte timerA;
    byte timerB;
    byte timerC;
    boolean stateFlag;
    boolean powered;
    // Drawn in play once set
    boolean active;
    // Glide counter, reset on each glide and each new penguin
    int glideTicks;
    // Pose step, 1 for each new penguin
    int poseStep;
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
        i = 0;
        j = 0;
        k = 0;
        m = 0;
        n = 0;
        rnd1 = 1;
        rnd2 = 1;
        flip = false;
        stateIntro = 1;
        stateFall = 2;
        stateCharge = 3;
        stateHurt = 5;
        stateAttack = 15;
        stateDefeat = 10;
        stateLand = 8;
        stateEnd = 13;
        groundY = GameCanvas.screenHeight;
        animationState = 0;
        timerA = 0;
        timerB = 0;
        timerC = 0;
        stateFlag = false;
        powered = true;
        screen = baseCanvas;
    }

    // Load resources
    public static void loadImages() {
        try {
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
        switch (this.state2) {
            case 1:
                // Intro state
                if (this.powered) {
                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 0, 0, 16, 25);
                    this.powered = false;
                } else {
                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 17, 0, 16, 25);
                    this.powered = true;
                }
                break;
            case 2:
                // Rocket loss state
                GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 51, 4, 16, 21);
                break;
            case 3:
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
                switch (this.timerB) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 154, 28, 16, 25);
                        ++this.timerB;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 172, 28, 16, 25);
                        if (this.timerB < 7) {
                            ++this.timerB;
                        } else {
                            this.timerB = 0;
                        }
                        break;
                }
                break;
            case 5:
                // When hurt
                GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 69, 2, 17, 23);
                this.screen.hitboxWidth = 17;
                this.screen.hitboxOffsetY = 23;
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
                    this.screen.hitboxOffsetY = 28;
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
                    if (this.baseY > GameCanvas.screenHeight - 44) {
                        this.state2 = this.stateEnd;
                    }
                    this.screen.hitboxWidth = 17;
                    this.screen.hitboxOffsetY = 31;
                }
                break;
            case 10:
                if (this.screen.coinTaken) {
                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 112, 83, 27, 27);
                    this.screen.hitboxWidth = 27;
                    this.screen.hitboxOffsetY = 27;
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
                this.screen.hitboxOffsetY = 31;
                break;
            case 13:
                // Game over screen
                if (this.screen.landed && this.stop) {
                    switch (this.animationState) {
                        case 0:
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
                            if (this.k < 25) {
                                this.animationState = 2;
                            } else {
                                this.animationState = 3;
                            }
                            break;
                        case 3:
                            GameCanvas.drawSprite(g, this.baseX - 10 + 4, this.baseY - 25, Penguin.scoreboardImage, 0, 0, 60, 55);
                            GameCanvas.drawTextPink(g, Integer.toString(this.screen.currentScore).toCharArray(), this.baseX + 7 - 3, this.baseY - 8);
                            this.screen.playSound(4);
                            break;
                    }
                } else {
                    switch (this.animationState) {
                        case 0:
                            GameCanvas.drawSprite(g, this.baseX - 4, 175, Penguin.stripImage, 0, 39, 28, 27);
                            this.animationState = 1;
                            break;
                        case 1:
                            GameCanvas.drawSprite(g, this.baseX - 4, 175, Penguin.stripImage, 0, 39, 28, 27);
                            if (this.k < 25) {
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
                this.velX = 0;
                this.velY = 0;
                break;
            case 15:
                this.timerA = 0;
                if (this.screen.paused) {
                    GameCanvas.drawSprite(g, this.baseX - 10, this.baseY, this.screen.effects.heroImage, 64, 68, 17, 31);
                    GameCanvas.flapCount++;
                    if (GameCanvas.flapCount > 2) {
                        this.screen.paused = false;
                    }
                }
                if (this.screen.needsRepaint) {
                    switch (this.rnd1) {
                        case 1:
                            GameCanvas.drawSprite(g, this.baseX - 20, this.baseY - 15, Penguin.powerEffectImage, 126, 0, 60, 62);
                            ++this.rnd1;
                            break;
                        case 2:
                            GameCanvas.drawSprite(g, this.baseX - 20, this.baseY - 15, Penguin.powerEffectImage, 64, 0, 63, 62);
                            ++this.rnd1;
                            break;
                        case 3:
                            GameCanvas.drawSprite(g, this.baseX - 10, this.baseY - 10, Penguin.powerEffectImage, 0, 0, 64, 62);
                            this.rnd1 = 1;
                            this.screen.needsRepaint = false;
                            break;
                    }
                }
                if (this.screen.rocketActive) {
                    switch (this.rnd2) {
                        case 1: // Rocket propulsion frames
                            GameCanvas.drawSprite(g, this.baseX - 21 + 8, this.baseY + 4 - 12, Penguin.smokeImage, 0, 0, 21, 15);
                            ++this.rnd2;
                            break;
                        case 2:
                            GameCanvas.drawSprite(g, this.baseX - 35 + 8, this.baseY + 9 - 12, Penguin.smokeImage, 22, 0, 35, 15);
                            ++this.rnd2;
                            break;
                        case 3:
                            GameCanvas.drawSprite(g, this.baseX - 45 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 58, 0, 45, 15);
                            ++this.rnd2;
                            break;
                        case 4:
                            GameCanvas.drawSprite(g, this.baseX - 51 + 8, this.baseY + 17 - 12, Penguin.smokeImage, 104, 0, 51, 15);
                            ++this.rnd2;
                            break;
                        case 5:
                            GameCanvas.drawSprite(g, this.baseX - 56 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 0, 15, 56, 15);
                            ++this.rnd2;
                            break;
                        case 6:
                            GameCanvas.drawSprite(g, this.baseX - 55 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 57, 15, 55, 15);
                            ++this.rnd2;
                            break;
                        case 7:
                            GameCanvas.drawSprite(g, this.baseX - 56 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 113, 15, 56, 15);
                            ++this.rnd2;
                            break;
                        case 8:
                            GameCanvas.drawSprite(g, this.baseX - 55 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 0, 30, 55, 15);
                            ++this.rnd2;
                            break;
                        case 9:
                            GameCanvas.drawSprite(g, this.baseX - 55 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 56, 30, 55, 15);
                            ++this.rnd2;
                            break;
                        case 10:
                            GameCanvas.drawSprite(g, this.baseX - 53 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 112, 30, 53, 15);
                            ++this.rnd2;
                            break;
                        case 11:
                            GameCanvas.drawSprite(g, this.baseX - 54 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 0, 45, 54, 15);
                            ++this.rnd2;
                            break;
                        case 12:
                            GameCanvas.drawSprite(g, this.baseX - 110 + 8, this.baseY + 13 - 12, Penguin.smokeImage, 0, 45, 110, 15);
                            this.rnd2 = 3;
                            break;
                    }
                }
                if (this.screen.coinTaken) {
                    switch (this.timerC) {
                        case 0:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 59, 49, 27, 27);
                            break;
                        case 1:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 87, 55, 27, 27);
                            this.i = 0;
                            break;
                        case 2:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 56, 103, 27, 27);
                            this.i = 0;
                            break;
                        case 3:
                            switch (this.i) {
                                case 0:
                                case 1:
                                case 2:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 115, 56, 27, 27);
                                    ++this.i;
                                    break;
                                case 3:
                                case 4:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 143, 56, 27, 27);
                                    ++this.i;
                                    if (this.screen.cameraPosY < 60) {
                                        this.screen.landed = false;
                                    }
                                    break;
                                default:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 0, 67, 27, 27);
                                    break;
                            }
                            this.j = 0;
                            break;
                        case 4:
                            switch (this.j) {
                                case 0:
                                case 1:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 28, 67, 27, 27);
                                    ++this.j;
                                    break;
                                case 2:
                                case 3:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 56, 76, 27, 27);
                                    ++this.j;
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 84, 82, 27, 27);
                                    ++this.j;
                                    break;
                            }
                            this.i = 0;
                            break;
                        case 5:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 84, 82, 27, 27);
                            if (this.screen.cameraPosY > 108) {
                                this.state2 = this.stateLand;
                            }
                            this.landFrame = 0;
                            break;
                    }
                    this.screen.hitboxWidth = 27;
                    this.screen.hitboxOffsetY = 27;
                }
                if (!this.screen.coinTaken) { // When coin not taken
                    switch (this.timerC) {
                        case 0:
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
                            this.screen.hitboxOffsetY = 25;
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
                                this.i = 0;
                            }
                            this.screen.hitboxWidth = 23;
                            this.screen.hitboxOffsetY = 24;
                            break;
                        case 2:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 28, 95, 26, 22);
                            this.i = 0;
                            this.screen.hitboxWidth = 26;
                            this.screen.hitboxOffsetY = 22;
                            break;
                        case 3:
                            switch (this.i) {
                                case 0:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 130, 8, 28, 17);
                                    ++this.i;
                                    this.screen.hitboxWidth = 28;
                                    this.screen.hitboxOffsetY = 17;
                                    break;
                                case 1:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 159, 11, 29, 14);
                                    ++this.i;
                                    if (this.screen.cameraPosY < 60) {
                                        this.screen.landed = false;
                                    }
                                    this.screen.hitboxWidth = 29;
                                    this.screen.hitboxOffsetY = 14;
                                    break;
                                default:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 0, 25, 27, 13);
                                    if (this.screen.cameraPosY < 60) {
                                        this.screen.landed = false;
                                    }
                                    this.screen.hitboxWidth = 27;
                                    this.screen.hitboxOffsetY = 13;
                                    break;
                            }
                            this.j = 0;
                            break;
                        case 4:
                            switch (this.j) {
                                case 0:
                                case 1:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 28, 25, 27, 16);
                                    ++this.j;
                                    this.screen.hitboxWidth = 27;
                                    this.screen.hitboxOffsetY = 16;
                                    break;
                                case 2:
                                case 3:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 56, 25, 25, 24);
                                    ++this.j;
                                    this.screen.hitboxWidth = 25;
                                    this.screen.hitboxOffsetY = 24;
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 82, 25, 21, 28);
                                    ++this.j;
                                    this.screen.hitboxWidth = 21;
                                    this.screen.hitboxOffsetY = 28;
                                    break;
                            }
                            this.i = 0;
                            break;
                        case 5:
                            GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 82, 25, 21, 28);
                            if (this.screen.cameraPosY > 108) {
                                this.state2 = this.stateLand;
                            }
                            this.landFrame = 0;
                            this.screen.hitboxWidth = 21;
                            this.screen.hitboxOffsetY = 28;
                            break;
                        case 6:
                            if (this.baseY < GameCanvas.screenHeight && !this.bounced) {
                                this.n = 1;
                                this.velY = 2;
                                if (this.m == 2) {
                                    this.bounced = false;
                                    this.stop = true;
                                    this.state2 = this.stateEnd;
                                }
                                if (this.baseY > GameCanvas.screenHeight - 33) {
                                    this.bounced = true;
                                    ++this.m;
                                    this.n = 2;
                                }
                            }
                            if (this.bounced) {
                                if (this.baseY < GameCanvas.screenHeight - 38) {
                                    this.bounced = false;
                                    this.n = 1;
                                }
                            }
                            switch (this.n) {
                                case 1:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 0, 25, 27, 13);
                                    if (this.baseY > GameCanvas.screenHeight - 33) {
                                        GameCanvas.drawSprite(g, this.baseX - 9, this.baseY + 11 - 18, this.screen.elementsImage, 113, 27, 31, 22);
                                        GameCanvas.drawSprite(g, this.baseX - 9 - 24, this.baseY + 11 - 18 + 22 - 3, this.screen.elementsImage, 84, 55, 24, 4);
                                    }
                                    this.screen.hitboxWidth = 27;
                                    this.screen.hitboxOffsetY = 13;
                                    break;
                                case 2:
                                    GameCanvas.drawSprite(g, this.baseX, this.baseY, Penguin.stripImage, 159, 11, 29, 14);
                                    if (this.baseY > GameCanvas.screenHeight - 33) {
                                        GameCanvas.drawSprite(g, this.baseX - 9, this.baseY + 11 - 18, this.screen.elementsImage, 113, 27, 31, 22);
                                        GameCanvas.drawSprite(g, this.baseX - 9 - 24, this.baseY + 11 - 18 + 22 - 3, this.screen.elementsImage, 84, 55, 24, 4);
                                    }
                                    this.screen.hitboxWidth = 29;
                                    this.screen.hitboxOffsetY = 14;
                                    break;
                            }
                            break;
                    }
                }
                break;
        }
        this.update();
    }

    // Update movement and state
    public int update() {
        super.update();
        //	Game Begin
        if (this.state2 == this.stateIntro) {
            this.setVelocity(2, 0);
            if (this.baseX > 33) {
                this.state2 = this.stateCharge;
            }
        } // Game Over
        else if (this.state2 == this.stateFall) {
            this.velX = 0;
            this.velY = 7;
            if (this.baseY > 163) {
                this.state2 = this.stateEnd;
                this.screen.hasFocus = true;
                this.velY = 0;
                this.k = 0;
            }
        }
        if (this.state2 >= this.stateCharge && this.state2 == this.stateHurt) {
            this.state2 = this.stateAttack;
        }
        if (this.state2 == this.stateAttack) {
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
                this.state2 = this.stateAttack;
            } else {
                this.velY = 7;
                this.velX = 0;
            }
        }
        if (this.state2 == this.stateDefeat) {
            if (this.screen.cameraPosY > 112) {
                this.state2 = this.stateLand;
            } else {
                this.screen.cameraPosY += 8;
                GameCanvas.scrollY -= 8;
            }
        }
        if (this.state2 == this.stateEnd) {
            ++this.k;
            if (this.k >= 50) {
                this.screen.stopSound(4);
                --this.screen.playerRank;
                this.setVelocity(2, 0);
                this.animationState = 0;
                this.k = 0;
                this.baseX = 0;
                this.baseY = 64;
                if (this.screen.playerRank > 0) {
                    this.screen.loadLevel();
                }
            }
        }
        GameCanvas.penguinX = this.baseX;
        GameCanvas.penguinY = this.baseY;
        return 1;
    }
}
