/*
 * Draw ad callbacks: the loaded views come as one list, and later events name their view.
 */
package com.zenriria.listener;

import com.zenriria.views.DrawItemView;

import java.util.List;

public interface YFDrawAdListener {
    void onLoaded(List<DrawItemView> list);

    void onExposure(DrawItemView view);

    void onClick(DrawItemView view);

    void onClose(DrawItemView view);

    void onError(AdError error);
}
