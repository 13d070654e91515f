// Stand-in for the cocos2d-x engine's activity, which no registry serves. There is no GL thread
// here: runOnGLThread runs the runnable at once on the calling thread.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Unlike cocos2d-x's activity, this stub sets up no GL view or native library.
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(final Runnable runnable) {
        runnable.run();
    }
}
