/*
 * Process-wide holder of the init and login flags and the last login result, created lazily on the
 * first getInstance call.
 */
package com.meltevia.integrate;

import com.meltevia.integrate.bean.LoginResult;

/**
 * SDK会话状态，管理初始化/登录状态和LoginResult
 */
public final class SessionState {
    private static SessionState instance;

    /**
     * Set only through markInitialized, and nothing here resets it, so once true it stays true.
     */
    private boolean initialized;
    private boolean loggedIn;
    private LoginResult loginResult;

    public static SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void markInitialized() {
        this.initialized = true;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }
}
