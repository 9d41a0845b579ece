/*
 * Runs the application's main method on its own thread and checks the splash screen it shows, then
 * the window that replaces it. The test waits for CL_SplashScreen.imageLoaded, expects a 400×250
 * splash centred on the screen, then joins main. It flushes the event queue and expects the splash
 * hidden and a visible frame titled "GIF Studio", which it disposes.
 */
package com.galrenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galrenia.splashscreen.CL_SplashScreen;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainTest 
{
    @Test
    void showsTheSplashAtItsImageSizeThenOpensTheMainWindow() throws Exception 
    {
        final Thread main = new Thread(() -> Main.main(new String[0]));
        main.start();
        // Bounded wait of at most 100 × 20 ms = 2 s; the next assert fails if the flag never
        // turned true in that time.
        for (int i = 0; i < 100 && !CL_SplashScreen.imageLoaded; i++) Thread.sleep(20);
        assertTrue(CL_SplashScreen.imageLoaded);
        final Frame splash = Arrays.stream(Frame.getFrames()).filter(f -> f instanceof CL_SplashScreen).findFirst().orElseThrow();
        final int w = CL_SplashScreen.splashImage.getWidth(null), h = CL_SplashScreen.splashImage.getHeight(null);
        assertEquals(new Dimension(400, 250), new Dimension(w, h));
        final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // Centring worked through on a 1920×1080 screen: x = (1920 − 400) / 2 = 760, y = (1080 −
        // 250) / 2 = 415.
        assertEquals(new Rectangle((screen.width - w) / 2, (screen.height - h) / 2, w, h), splash.getBounds());
        assertTrue(splash.isVisible());

        // Blocks until main returns, so everything main queued is on the event queue before the
        // flush below.
        main.join();
        // Main builds the window through invokeLater, which runs before this call returns.
        SwingUtilities.invokeAndWait(() -> {});
        assertFalse(splash.isVisible());
        final JFrame window = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> "GIF Studio".equals(f.getTitle()) && f.isVisible()).findFirst().orElseThrow();
        SwingUtilities.invokeAndWait(window::dispose);
    }
}
