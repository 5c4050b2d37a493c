/*
 * Two static flags that setEnvConfig writes together; each call replaces both values.
 */
package com.belvirex.push.websocket;

/**
 * Environment of the push WebSocket, set at start-up from the same two flags as PayConstant.
 */
public class WebSocketConfig {

    private static boolean sTmpEnv;
    private static boolean sForTesting;

    public static void setEnvConfig(boolean tmpEnv, boolean forTesting) {
        sTmpEnv = tmpEnv;
        sForTesting = forTesting;
    }
}
