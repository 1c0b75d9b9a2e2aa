// Stand-in for the game service's entry point.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;

public class Games {
    private static final BuoyClient BUOY_CLIENT = new BuoyClient();

    public static BuoyClient getBuoyClient(Activity activity) {
        return BUOY_CLIENT;
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClientImpl();
    }
}
