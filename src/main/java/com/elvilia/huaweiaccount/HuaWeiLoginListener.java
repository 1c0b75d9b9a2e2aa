/*
 * Callbacks through which HuaWeiAccountUtil reports sign-in success or failure.
 */
package com.elvilia.huaweiaccount;

public interface HuaWeiLoginListener {
    void success();
    void failed();
}
