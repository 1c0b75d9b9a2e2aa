/*
 * Callback contract through which rewarded-ad outcomes reach the caller: success, failure, close.
 */
package com.example.huaweiads;

public interface HwAdListener {

    public void showSuccess();
    public void showFailed();
    public void close();

}
