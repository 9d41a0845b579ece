package com.galrenia.splashscreen;

import com.galrenia.constants.CL_Constants;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame implements CL_Constants {

	private static final long serialVersionUID = -5734243938589578280L;

	// Image object
	public static Image splashImage = null;
	/**
	 * Set by the loader on the event thread, after splashImage, and read by paint there.
	 */
	public static boolean imageLoaded = false;

	// Constructor
	public CL_SplashScreen() {

		// decorated, non-resizable Window
		setUndecorated(false);
		setResizable(false);

		// add a window listener and repaint on focus gain and loss
		addWindowFocusListener(new WindowFocusListener() {
			@Override
     public void windowGainedFocus(WindowEvent we) {
				// Repainting on every focus change redraws the image when the window is covered or
				// uncovered.
				repaint();
			}

			@Override
     public void windowLostFocus(WindowEvent we) {
				repaint();
			}
		});
	}

	// position Window at center
	public void positionAtCenter(int width, int height) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Gives the top-left corner that centres the window, e.g. a 400-pixel-wide image on a
		// 1920-pixel-wide screen starts at x=760.
		setBounds((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
	}

	// overwritten paint method
	@Override
 public void paint(Graphics g) {
		// draw the image on the Graphics, location is from top-left corner
		if (imageLoaded) g.drawImage(splashImage, 0, 0, null);
	}

	// overwritten update method
	@Override
 public void update(Graphics g) {
		// Calling paint directly skips the default background clear, which avoids flicker before
		// the image is drawn.
		paint(g);
	}
}
