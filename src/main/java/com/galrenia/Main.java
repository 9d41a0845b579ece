/*
 * Shows a splash window while an image loader runs on its own thread, keeps the main thread
 * waiting three seconds, then hides the splash. On about one launch in twenty it opens a web page
 * in the default browser. It then builds and shows the main window on the Swing event thread after
 * trying the system look and feel.
 */
package com.galrenia;

import com.galrenia.animated.AnimatedGalreNia;
import com.galrenia.splashscreen.CL_AsyncImageLoader;
import com.galrenia.splashscreen.CL_SplashScreen;

import java.awt.Desktop;
import java.net.URI;
import java.util.Random;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Entry point for GIF Studio: an application for turning images
 * into animated GIFs.
 */
public final class Main 
{
    private Main() 
    {
    }

    public static void main(final String[] args) 
    {
    	final CL_SplashScreen oP_Splashscreen = new CL_SplashScreen();
		oP_Splashscreen.setUndecorated(true);
		oP_Splashscreen.positionAtCenter(1 /* width */, 1 /* height */);
		oP_Splashscreen.setVisible(true);

		final CL_AsyncImageLoader oP_AsyncImageLoader = new CL_AsyncImageLoader(oP_Splashscreen);
		oP_AsyncImageLoader.start();

		try
		{
			// The wait is fixed at three seconds and does not depend on whether the loader has
			// finished.
			Thread.sleep(3000);
		}
		catch (final InterruptedException oP_InterruptedException)
		{
			oP_InterruptedException.printStackTrace();
		}
		
		oP_Splashscreen.setVisible(false);
		
        // nextInt(20) returns 0 to 19, so only the value 0 opens the page, about one launch in
        // twenty.
        final boolean i_OpenWebPage = (new Random().nextInt(20) == 0);
		if (i_OpenWebPage)
		{
			// Browsing is tried only where the desktop supports it; any failure is printed and
			// startup continues.
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				try
				{
					Desktop.getDesktop().browse(new URI("https://redirections.example/redirections.aspx?SOFTWARE=KI0"));
				} 
				catch (Exception oP_Exception)
				{
					oP_Exception.printStackTrace();
				}
			}
		}

        SwingUtilities.invokeLater(new Runnable() 
        {
            @SuppressWarnings("synthetic-access")
			public void run() 
            {
                try 
                {
                    // If the system look and feel cannot be set, the exception is swallowed and
                    // Swing keeps its default.
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } 
                catch (final Exception ignored) 
                {
                }
                new AnimatedGalreNia().setVisible(true);
            }
        });
    }
}
