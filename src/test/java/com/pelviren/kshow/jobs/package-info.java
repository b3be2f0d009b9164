/** The job tests draw and measure text as the start's phone does (native graphics), so what does not fit on it fails here too. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.pelviren.kshow.jobs;

import org.robolectric.annotation.GraphicsMode;
