package com.galrenia.encoder;

import com.madgag.gif.fmsware.AnimatedGifEncoder;

/**
 * The project's GIF encoder: all of the encoding is done by AnimatedGifEncoder from the
 * com.madgag:animated-gif-lib package, which this class extends as it is.
 */
public class CL_GifEncoder extends AnimatedGifEncoder 
{
}
