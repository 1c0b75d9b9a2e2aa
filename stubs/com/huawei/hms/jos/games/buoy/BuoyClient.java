// Stand-in for the game service's buoy: it keeps whether its float window shows.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    private boolean showing;

    public void showFloatWindow() {
        showing = true;
    }

    public void hideFloatWindow() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
