// Stand-in for the game service's players client: it answers for the player that a test signed
// in, and fails while nobody is.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;

public class PlayersClientImpl implements PlayersClient {
    private static Player player;
    private static PlayerExtraInfo extraInfo;
    private static int extraInfoErrorCode;
    private static int gamePlayerErrorCode;

    /** Stand-in only: the signed-in player and its information; null signs nobody in. */
    public static void signIn(Player signedIn, PlayerExtraInfo info) {
        player = signedIn;
        extraInfo = info;
    }

    /** Stand-in only: getPlayerExtraInfo fails with this code from now on; 0 lets it answer. */
    public static void failExtraInfo(int errorCode) {
        extraInfoErrorCode = errorCode;
    }

    /** Stand-in only: the next getGamePlayer fails with this code. */
    public static void failGamePlayer(int errorCode) {
        gamePlayerErrorCode = errorCode;
    }

    /**
     * Ignored here; the SDK calls back on trial timeout and real-name checks.
     */
    @Override
    public void setGameTrialProcess(GameTrialProcess gameTrialProcess) {
    }

    public Task<Player> getGamePlayer() {
        if (gamePlayerErrorCode != 0) {
            int errorCode = gamePlayerErrorCode;
            gamePlayerErrorCode = 0;
            return Task.forFailure(new ApiException(errorCode));
        }
        if (player == null) {
            return Task.forFailure(new ApiException(AccountAuthManager.SIGN_IN_REQUIRED));
        }
        return Task.forResult(player);
    }

    @Override
    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        if (extraInfoErrorCode != 0) {
            return Task.forFailure(new ApiException(extraInfoErrorCode));
        }
        if (player == null) {
            return Task.forFailure(new ApiException(AccountAuthManager.SIGN_IN_REQUIRED));
        }
        return Task.forResult(extraInfo);
    }
}
