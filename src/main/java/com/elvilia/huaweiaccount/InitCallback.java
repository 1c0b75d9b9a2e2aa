/*
 * Reports to its caller whether an initialisation succeeded or failed.
 */
package com.elvilia.huaweiaccount;

public interface InitCallback {
    void initSuccess();
    void initFailed();
}
