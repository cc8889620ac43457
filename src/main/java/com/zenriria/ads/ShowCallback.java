package com.zenriria.ads;

/**
 * The price a channel learns only when its ad is shown.
 */
public interface ShowCallback {
    /**
     * In the CSJ wrapper, called at exposure, before the exposure report.
     */
    void showSuccess(int ecpm);
}
