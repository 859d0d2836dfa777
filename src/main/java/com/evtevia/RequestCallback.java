package com.evtevia;

/**
 * <p>Describe: 返回</p>
 */

public interface RequestCallback {
    /**
     * 成功
     * @param result
     */
    void onSuccess(String result);

    /**
     * 失败
     * @param code
     * @param message
     */
    void onFail(String code,String message);
}
