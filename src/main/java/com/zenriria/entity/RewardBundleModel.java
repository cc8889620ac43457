/*
 * Copies each reward value out of the bundle once, in the constructor, into final fields. The
 * getters only return those copies, so later changes to the bundle are not seen.
 */
package com.zenriria.entity;

import android.os.Bundle;

/**
 * Reads the reward details that Pangle hands with a granted reward (onRewardArrived's bundle).
 */
public class RewardBundleModel {
    private static final String KEY_REWARD_NAME = "reward_name";
    private static final String KEY_REWARD_AMOUNT = "reward_amount";
    private static final String KEY_REWARD_PROPOSE = "reward_propose";
    private static final String KEY_SERVER_ERROR_CODE = "server_error_code";
    private static final String KEY_SERVER_ERROR_MSG = "server_error_msg";

    private final String rewardName;
    private final int rewardAmount;
    private final String rewardPropose;
    private final int serverErrorCode;
    private final String serverErrorMsg;

    public RewardBundleModel(Bundle bundle) {
        // A null bundle reads as Bundle.EMPTY, so a missing key gives null for the strings and 0
        // for the ints. A server error code of 0 therefore also stands for an absent key.
        Bundle b = bundle != null ? bundle : Bundle.EMPTY;
        rewardName = b.getString(KEY_REWARD_NAME);
        rewardAmount = b.getInt(KEY_REWARD_AMOUNT);
        rewardPropose = b.getString(KEY_REWARD_PROPOSE);
        serverErrorCode = b.getInt(KEY_SERVER_ERROR_CODE);
        serverErrorMsg = b.getString(KEY_SERVER_ERROR_MSG);
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardPropose() {
        return rewardPropose;
    }

    public int getServerErrorCode() {
        return serverErrorCode;
    }

    public String getServerErrorMsg() {
        return serverErrorMsg;
    }
}
