/*
 * Starts several ad platform SDKs from settings fetched at run time and reports one combined
 * outcome through InitCallback. initSdk stores the context, config and callback in static fields,
 * builds privacy adapters from the AdController, starts a main-thread timeout, then fetches init
 * data on a background thread. When data arrives, each platform whose source id is non-empty is
 * started, mostly on its own thread, and each success posts a message to mHandler, which reports
 * success once the count equals the data's sdkNum. Fetch errors, platform failures and the timeout
 * each report fail with their own code.
 */
package com.zenriria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.meishu.sdk.core.AdSdk;
import com.meishu.sdk.core.MSAdConfig;
import com.octopus.ad.Octopus;
import com.octopus.ad.OctopusAdSdkController;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.zenriria.network.NetWork;
import com.zenriria.network.ResultCallback;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdUtils;

import java.util.List;

public class YFSdk {
    /**
     * Bound to the main looper, so the timeout task always runs on the main thread whatever thread
     * posts or removes it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once the fetch returns non-null data; the init methods and mHandler read platform
     * sources and sdkNum from it, so none of them may run before it is set.
     */
    private static DataBean data;
    private static InitCallback initCallback;
    private static Context mContext;
    /**
     * Must be assigned before setConfigs and the postDelayed call, since both read it.
     */
    private static AdConfig adConfig;
    /**
     * Reports code 500 only when it is not removed first; success and every failure (the data
     * fetch's 4, 5 and 501, a platform's start failure 1, 2 or 3) remove it.
     */
    final static Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (initCallback != null) {
                initCallback.fail(500, "初始化超时");
            }
        }
    };
    /**
     * Counts platform start-ups that succeeded since the last initSdk call, which resets it.
     */
    static int successNum = 0;
    /**
     * 初始化各平台SDK
     *
     * @param mContext        上下文
     * @param config          广告配置
     * @param initCallback    初始化回调
     */
    public static void initSdk(Context mContext, AdConfig config, InitCallback initCallback) {
        // All state is static, so a second initSdk call replaces the context, callback and config
        // used by any start-up still in progress.
        YFSdk.mContext = mContext;
        YFSdk.initCallback = initCallback;
        YFSdk.adConfig = config;
        successNum = 0;
        // Runs before the fetch so the adapter fields are ready when the init methods hand them to
        // the platform builders.
        setConfigs();
        // Posted before the fetch starts, so the timeout covers both the network request and every
        // platform start-up.
        mainHandler.postDelayed(timeoutTask, YFSdk.adConfig.timeoutDuration());

        // The fetch runs off the calling thread; onData and onFailed run on whatever thread
        // NetWork invokes them from.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new NetWork().getInitData(config.appId(), new ResultCallback() {
                        @Override
                        public void onData(DataBean dataBean) {
                            // A null response fails with 501 and stops the timer.
                            if (dataBean == null) {
                                YFSdk.initCallback.fail(501, "获取数据失败");
                                // 移除超时任务，因为已经失败
                                mainHandler.removeCallbacks(timeoutTask);
                                return;
                            }

                            // Stored statically because initAds, the per-platform methods and
                            // mHandler all read it rather than taking it as an argument.
                            data = dataBean;

                            // Also shared through the DataUtils singleton for code outside this
                            // class.
                            DataUtils.getInstance().setDataBean(dataBean);
                            initAds();
                        }

                        @Override
                        public void onFailed() {
                            YFSdk.initCallback.fail(4, "获取数据失败");
                            mainHandler.removeCallbacks(timeoutTask);
                        }
                    });
                } catch (Exception e) {
                    // Clears the config so it is not kept after an exception thrown while starting
                    // the fetch.
                    YFSdk.adConfig = null;
                    YFSdk.initCallback.fail(5, e.toString());
                    mainHandler.removeCallbacks(timeoutTask);
                }
            }
        }).start();
    }

    private static void initAds() {
        // Guards against a null data field; onData has already returned early on a null response.
        if(data != null) {
            // Read-only mode means no platform source is set, so success is reported at once and
            // none of the platforms below starts.
            if (data.getRealSource().isOnlyRead()) {
                AdUtils.setIsInit(true);
                // 移除超时任务，因为初始化已经成功
                mainHandler.removeCallbacks(timeoutTask);
                initCallback.success();
            }
            // Each method checks its own source id and does nothing when it is empty, so only
            // configured platforms start. Ks, Tx, Zy and Ms start on new threads, while Csj starts
            // on the current thread, so their completions can arrive in any order.
            initKs();
            initTx();
            initCsj();
            initZy();
            initMs();
        }
    }

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Not reset on failure, so after a platform fails the remaining successes still count.
            successNum++;
            // Compared with ==, so success fires exactly once, on the message that brings the
            // count to sdkNum; for example, with sdkNum 3 and three configured platforms, the
            // third success reports it. If fewer platforms succeed than sdkNum, only the timeout
            // ends initialization.
            if (successNum == data.getRealSource().getSdkNum()) {
                AdUtils.setIsInit(true);
                // 移除超时任务，因为初始化成功
                mainHandler.removeCallbacks(timeoutTask);
                initCallback.success();
            }
        }
    };

    private static void initZy() {
        if (!TextUtils.isEmpty(data.getRealSource().getSource6())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String source6 = data.getRealSource().getSource6();
                    // Init's outcome is not inspected: the success message is sent as soon as
                    // Octopus.init returns.
                    Octopus.init(mContext, source6, octopusAdSdkController);
                    mHandler.sendEmptyMessage(0);
                }
            }).start();
        }
    }

    private static void initKs() {
        if (!TextUtils.isEmpty(data.getRealSource().getSource3())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String source3 = data.getRealSource().getSource3();
                    // Success here is reported by the init callback after KsAdSDK.start, not by
                    // the init call returning.
                    SdkConfig sdkConfig = new SdkConfig.Builder()
                            .appId(source3)
                            .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                            .showNotification(true)
                            .debug(false)
                            .customController(ksCustomController)
                            .setInitCallback(new KsInitCallback() {
                                @Override
                                public void onFail(int code, String msg) {
                                    // A Kuaishou failure reports code 3 at once and cancels the
                                    // timeout.
                                    initCallback.fail(3, msg);
                                    mainHandler.removeCallbacks(timeoutTask);
                                }

                                @Override
                                public void onSuccess() {
                                    mHandler.sendEmptyMessage(0);
                                }
                            })
                            .build();
                    // init must precede start; the callbacks set in sdkConfig report the result.
                    KsAdSDK.init(mContext, sdkConfig);
                    KsAdSDK.start();
                }
            }).start();
        }
    }

    private static void initTx() {
        if (!TextUtils.isEmpty(data.getRealSource().getSource1())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String source1 = data.getRealSource().getSource1();
                    // Initialization without starting lets start attach a listener whose result
                    // drives the count and the failure code 2.
                    GDTAdSdk.initWithoutStart(mContext, source1);
                    GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                        @Override
                        public void onStartFailed(Exception e) {
                            initCallback.fail(2, e.toString());
                            mainHandler.removeCallbacks(timeoutTask);
                        }

                        @Override
                        public void onStartSuccess() {
                            mHandler.sendEmptyMessage(0);
                        }
                    });
                }
            }).start();
        }
    }

    private static void initCsj() {
        if (!TextUtils.isEmpty(data.getRealSource().getSource2())) {
            String source2 = data.getRealSource().getSource2();
            // The builder receives ttController as set by setConfigs.
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(source2)
                    .customController(ttController) // 自定义配置接口
                    .allowShowNotify(true) // 是否允许sdk展示通知栏提示
                    .debug(false) // 测试阶段打开，可以通过日志排查问题
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(false) // 是否支持多进程
                    .useMediation(true); // 开启聚合功能
            TTAdConfig ttAdConfig = builder.build();

            // 穿山甲SDK初始化
            TTAdSdk.init(mContext, ttAdConfig);
            // Runs on the thread that called initAds, unlike the other platforms, and reports
            // through this callback rather than a return value.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    mHandler.sendEmptyMessage(0);
                }

                @Override
                public void fail(int code, String msg) {
                    initCallback.fail(1, msg);
                    mainHandler.removeCallbacks(timeoutTask);
                }
            });
        }
    }

    private static void initMs() {
        if (!TextUtils.isEmpty(data.getRealSource().getSource9())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String source9 = data.getRealSource().getSource9();
                    MSAdConfig msAdConfig = new MSAdConfig.Builder()
                            .appId(source9)
                            .customController(msController)
                            .enableDebug(true)
                            .downloadConfirm(1)
                            .build();
                    // No failure path exists for this platform: a success message follows as soon
                    // as AdSdk.init returns.
                    AdSdk.init(mContext, msAdConfig);

                    mHandler.sendEmptyMessage(0);
                }
            }).start();
        }
    }

    /**
     * These four adapters are built by setConfigs from the AdController and passed to each
     * platform's builder or init call; they stay as they were when no controller is configured.
     */
    private static KsCustomController ksCustomController;
    private static TTCustomController ttController;
    private static OctopusAdSdkController octopusAdSdkController;

    private static MSAdConfig.CustomController msController;

    private static void setConfigs() {
        // Without a controller no adapter is built and the GDT install-status setting is left
        // unchanged.
        if(adConfig.adController() == null) {
            return;
        }
        // Captured final so every adapter method reads the controller's answer at call time, not a
        // snapshot.
        final AdController controller = adConfig.adController();
        ksCustomController = new KsCustomController() {
            @Override
            public boolean canReadInstalledPackages() {
                return controller.alist();
            }

            @Override
            public boolean canReadLocation() {
                return controller.isCanUseLocation();
            }

            @Override
            public boolean canUseMacAddress() {
                // Both MAC address and network state permission map to the controller's Wi-Fi
                // state flag.
                return controller.isCanUseWifiState();
            }

            @Override
            public boolean canUseNetworkState() {
                return controller.isCanUseWifiState();
            }

            @Override
            public boolean canUseOaid() {
                // The OAID permission follows the Android ID flag, while getOaid returns the
                // controller's OAID value.
                return controller.isCanUseAndroidId();
            }

            @Override
            public boolean canUsePhoneState() {
                return controller.isCanUsePhoneState();
            }

            @Override
            public boolean canUseStoragePermission() {
                return controller.isCanUseWriteExternal();
            }

            @Override
            public String getAndroidId() {
                // The Android ID and IMEI getters defer to the Kuaishou defaults instead of the
                // controller.
                return super.getAndroidId();
            }

            @Override
            public String getImei() {
                return super.getImei();
            }

            @Override
            public String[] getImeis() {
                return super.getImeis();
            }

            @Override
            public List<String> getInstalledPackages() {
                return super.getInstalledPackages();
            }

            @Override
            public Location getLocation() {
                return controller.getLocation();
            }

            @Override
            public String getMacAddress() {
                return controller.getMacAddress();
            }

            @Override
            public String getOaid() {
                return controller.getDevOaid();
            }
        };


        ttController = new TTCustomController() {
            @Override
            public boolean alist() {
                return controller.alist();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return controller.isCanUseAndroidId();
            }

            @Override
            public boolean isCanUseLocation() {
                return controller.isCanUseLocation();
            }

            @Override
            public boolean isCanUseWifiState() {
                return controller.isCanUseWifiState();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return controller.isCanUsePhoneState();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return controller.isCanUseWriteExternal();
            }

            @Nullable
            @Override
            public String getDevOaid() {
                return controller.getDevOaid();
            }

            @Nullable
            @Override
            public String getAndroidId() {
                return controller.getAndroidId();
            }

            @Nullable
            @Override
            public String getMacAddress() {
                return controller.getMacAddress();
            }

            @Nullable
            @Override
            public String getDevImei() {
                return controller.getDevImei();
            }

            @Nullable
            @Override
            public LocationProvider getTTLocation() {
                // Converts the controller's Location to a latitude and longitude TTLocation; when
                // it has no location the Pangle default applies.
                if (controller.getLocation() != null) {
                    return new TTLocation(controller.getLocation().getLatitude(), controller.getLocation().getLongitude());
                }
                return super.getTTLocation();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            @Nullable
            @Override
            public IMediationPrivacyConfig getMediationPrivacyConfig() {
                return super.getMediationPrivacyConfig();
            }

        };

        // Only IMEI, OAID and phone-state access are forwarded to the Octopus SDK.
        octopusAdSdkController = new OctopusAdSdkController() {
            @Override
            public String getImei() {
                return controller.getDevImei();
            }

            @Override
            public String getOaid() {
                return controller.getDevOaid();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return controller.isCanUsePhoneState();
            }
        };

        // Applied to the GDT global settings immediately rather than through an adapter object.
        GlobalSetting.setEnableCollectAppInstallStatus(controller.alist());

        msController = new MSAdConfig.CustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return controller.isCanUseWifiState();
            }

            @Override
            public String getDevImei() {
                return controller.getDevImei();
            }

            @Override
            public String getOaid() {
                return controller.getDevOaid();
            }

            @Override
            public String getAndroidId() {
                return controller.getAndroidId();
            }

            @Override
            public boolean isCanUseLocation() {
                return controller.isCanUseLocation();
            }

            @Override
            public Location getLocation() {
                return controller.getLocation();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return controller.isCanUsePhoneState();
            }

            // Uses the same phone-state flag as isCanUsePhoneState.
            @Override
            public boolean isCsjUsePhoneState() {
                return controller.isCanUsePhoneState();
            }

            @Override
            public String getMacAddress() {
                return controller.getMacAddress();
            }

            @Override
            public boolean canReadInstalledPackages() {
                return controller.alist();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return controller.isCanUseAndroidId();
            }

            @Override
            public boolean isCanUseImsi() {
                // IMSI access is left to the SDK's default instead of the controller.
                return super.isCanUseImsi();
            }
        };
    }
    /**
     * 初始化回调接口
     */
    public interface InitCallback {
        //成功回调
        void success();

        /**
         * @param errCode 返回code:
         *                   1:CSJ init error, 穿山甲初始化失败
         *                   2:GDT init error, 广点通初始化失败
         *                   3:KS init error, 快手初始化失败
         *                   4:Network error, 获取数据失败
         *                   5:Network error, 获取数据失败 Exception
         *                   500:初始化超时
         *                   501:获取的数据为空
         * @param errMsg  返回消息
         */
        void fail(int errCode, String errMsg);
    }
}
