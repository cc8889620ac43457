/*
 * Receives the reading token bean, or a failure without any details.
 */
package com.zenriria.network;

import com.zenriria.network.bean.DomainDataBean;

// 阅读域名回调
public interface ReadCallback {
    void success(DomainDataBean domainDataBean);

    void failed();
}
