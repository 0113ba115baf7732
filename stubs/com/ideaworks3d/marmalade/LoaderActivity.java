// Stand-in for the game engine's loader activity, which loads and runs the game's native code. It
// keeps only the focus-loss flag that mybfglib sets.
package com.ideaworks3d.marmalade;

import android.app.Activity;

public class LoaderActivity extends Activity {
    private boolean ignoreFocusLoss = false;

    public void setIgnoreFocusLoss(boolean ignore) {
        ignoreFocusLoss = ignore;
    }
}
