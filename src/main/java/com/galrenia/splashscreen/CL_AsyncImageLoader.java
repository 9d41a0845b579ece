/*
 * Loads the splash image on a background thread, then sizes, centres and repaints the splash
 * window on the event thread. The image goes into CL_SplashScreen's static fields, which paint
 * reads.
 */
package com.galrenia.splashscreen;

import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.SwingUtilities;

public class CL_AsyncImageLoader implements Runnable {

	String imageFileName = "/Images/LOGOEuropeSoftwares.jpg";
	Thread loaderThread = null;
	CL_SplashScreen parentFrame = null;

	// CONSTRUCTOR
	public CL_AsyncImageLoader(CL_SplashScreen p) {
		parentFrame = p;
		// The thread is only created here; start() must be called once, because a second call
		// throws IllegalThreadStateException.
		loaderThread = new Thread(this);
	}

	// just start loading
	public void start() {
		loaderThread.start();
	}

	@Override
	public void run() {

		// load the splash image through the ToolKit
		CL_SplashScreen.splashImage = Toolkit.getDefaultToolkit().getImage(getClass().getResource(imageFileName));

		MediaTracker tracker = new MediaTracker(parentFrame);
		tracker.addImage(CL_SplashScreen.splashImage, 0);

		try {
			// Blocks this background thread, not the event thread, until loading ends or fails.
			tracker.waitForID(0);
		} catch (InterruptedException ie) {
			ie.printStackTrace();
			System.exit(1);
		}

		if (tracker.isErrorID(0)) {
			System.err.println("splashloader: error loading image : " + imageFileName);
			// On failure imageLoaded stays false, so paint draws nothing and the window is never
			// resized.
			return;
		}

		// position and display the window on the event thread, which also paints it
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Safe after waitForID, since the size is known; a null observer is enough.
				parentFrame.positionAtCenter(CL_SplashScreen.splashImage.getWidth(null), CL_SplashScreen.splashImage.getHeight(null));
				CL_SplashScreen.imageLoaded = true;
				parentFrame.repaint();
			}
		});
	}
}
