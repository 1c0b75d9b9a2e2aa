// Stand-in for the game service's players client.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

/**
 * The SDK's interface also declares getGamePlayer.
 */
public interface PlayersClient {
    void setGameTrialProcess(GameTrialProcess gameTrialProcess);

    Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId);
}
