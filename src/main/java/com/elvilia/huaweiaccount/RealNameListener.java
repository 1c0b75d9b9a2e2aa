/*
 * Receives the answer to a real-name check: whether the player may play.
 */
package com.elvilia.huaweiaccount;

public interface RealNameListener {
    void result(boolean canPlay);
}
