// Stand-in for the game service's player.
package com.huawei.hms.jos.games.player;

public class Player {
    private final String displayName;
    private final String playerId;
    private final String openId;
    private final String signTs = String.valueOf(System.currentTimeMillis());

    public Player(String displayName, String playerId, String openId) {
        this.displayName = displayName;
        this.playerId = playerId;
        this.openId = openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Fixed at 1; the SDK reports the player's actual level.
     */
    public int getLevel() {
        return 1;
    }

    public String getSignTs() {
        return signTs;
    }

    /** The stand-in signs nothing. */
    public String getPlayerSign() {
        return "";
    }
}
