import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the one GameCanvas
 */
public class Game extends MIDlet {

	Display display;
	private GameCanvas canvas;

	public void startApp() {
		display = Display.getDisplay(this);
		if (canvas == null) {
			canvas = new GameCanvas(this);
		}
		display.setCurrent(canvas);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	//ends the MIDlet
	public void exitGame() {
		destroyApp(true);
		notifyDestroyed();
	}

	//reports the message
	public void showError(String msg) {
		System.out.println(msg);
	}
}
