/*
 * Receives the reading page and its jkey, or a failure without details.
 */
package com.zenriria.network;

import com.zenriria.network.bean.ReadDataBean;

// 阅读配置回调
public interface ArtReadCallback {
    void success(ReadDataBean readDataBean);

    void failed();
}
