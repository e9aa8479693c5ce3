// Stand-in for the Cocos2d-x engine's game activity (org.cocos2dx.lua.AppActivity): not the engine.
// It renders nothing; the game's part is played by whoever calls SDKJNI.
package org.cocos2dx.lua;

import android.app.Activity;

public class AppActivity extends Activity {
}
