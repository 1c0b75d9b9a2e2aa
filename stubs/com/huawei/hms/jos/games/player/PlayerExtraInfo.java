// Stand-in for the game service's real-name and age information of a player.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final String playerId;
    private final boolean isRealName;
    private final boolean isAdult;

    public PlayerExtraInfo(String playerId, boolean isRealName, boolean isAdult) {
        this.playerId = playerId;
        this.isRealName = isRealName;
        this.isAdult = isAdult;
    }

    public String getPlayerId() {
        return playerId;
    }

    public boolean getIsRealName() {
        return isRealName;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    /** The stand-in counts no playing time. */
    public int getPlayerDuration() {
        return 0;
    }
}
