// Stand-in for the game service's health tip callback; the stand-in never asks a player to exit.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
