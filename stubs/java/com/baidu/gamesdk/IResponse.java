// Stand-in for the Baidu game SDK (com.baidu.gamesdk), which no registry serves: not the real SDK.
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
