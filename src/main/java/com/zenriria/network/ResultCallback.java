/*
 * Receives a DataBean on success, or onFailed with no reason given.
 */
package com.zenriria.network;

import com.zenriria.network.bean.DataBean;

// 初始化数据回调
public interface ResultCallback {
    void onData(DataBean dataBean);

    void onFailed();
}
