// Stand-in for the Baidu game SDK (com.baidu.gamesdk), which no registry serves: not the real SDK.
package com.baidu.gamesdk;

public interface OnGameExitListener {
	void onGameExit();
}
