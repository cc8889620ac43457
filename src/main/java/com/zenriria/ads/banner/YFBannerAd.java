/*
 * Picks and shows one banner ad for a configured ad space by running up to three loading stages in
 * the order set by the comma-separated app strategy. "0" tries first-stage sources one at a time,
 * "1" loads every second-stage source at once and shows the highest bid, and "2" walks the
 * flattened third-stage entries one at a time. The constructor reads the config, creates one
 * wrapper per ad network and starts the first slot. A used-up stage hands over to the next
 * strategy slot, and after the last slot the last recorded error goes to the listener. Failed
 * loads drive retries through RxJava observers or a Handler that share the stage cursors, bid list
 * and error fields. The shown ad's price, scaled by the coefficients percentage, is kept for
 * getECpm.
 */
package com.zenriria.ads.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zenriria.DataUtils;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.ShowCallback;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.entity.BidEntity;
import com.zenriria.entity.ExpEntity;
import com.zenriria.entity.PrioritiesEntity;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFBannerAdListener;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 横幅广告
 */

public class YFBannerAd {
    /**
     * Price record of the ad that won or was shown, read by getECpm. It stays null until some
     * channel reports a successful load, or for CSJ a successful show.
     */
    private ExpEntity expEntity;
    /**
     * permissionFlag is true only when the config's permission flag is 1, and it gates whether
     * prices are recorded and reported. videoSoundEnable is only passed on to the KS banner show
     * call.
     */
    private boolean permissionFlag, videoSoundEnable;
    /**
     * Percentage applied to every raw price before it is stored, computed as price * coefficients
     * / 100 in integer math. For example, price 500 with coefficients 80 gives 400, and 199 with
     * 50 gives 99 because the remainder is truncated.
     */
    private int coefficients;
    /**
     * The ad space config is accepted only when its ad type string equals this key; any other type
     * reports error 200.
     */
    private final String advertisementKey = "4";
    private ViewGroup mContainer;
    private final String TAG = "YFBanner";
    // 广点通
    private TXBannerAd txBannerAd;
    // 穿山甲
    private CSJBannerAd csjBannerAd;
    // 快手
    private KSBannerAd ksBannerAd;
    // 聚阵
    private ZyBannerAd zyBannerAd;
    // 米思
    private MSBannerAd msBannerAd;
    // 优先级策略  "0","1","2"
    private String firLoad = "-99", secLoad = "-99", thiLoad = "-99";
    /**
     * Never null after the constructor: a missing listener is replaced by a no-op one, so the rest
     * of the class calls it without checks.
     */
    private YFBannerAdListener adListener;
    private String adId;
    private DataBean.AdSpaceListDTO adSpaceListDTO;
    /**
     * 普通策略
     */
    private int norIndex, tryNum = 0;
    /**
     * First-stage sources with a non-zero priority, sorted ascending by priority; rebuilt each
     * time loadNormal finds a first stage.
     */
    private List<PrioritiesEntity> prioritiesEntityList;
    /**
     * 竞价策略
     */
    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;
    private List<BidEntity> biddingEntities;
    /**
     * Count of bidding results received so far. It is compared against getSecondSize and reset to
     * 0 once the round completes.
     */
    int biddingSize = 0;
    /**
     * Error reported when every remaining stage is used up. Each loadFailed callback overwrites
     * it, so the listener gets the most recent failure rather than the 1001 default.
     */
    private AdError finalError;

    /**
     * 信息流策略
     */
    private int index;
    /**
     * All third-stage info entries in config order, walked by the index cursor in loadAndShowFlow.
     */
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;
    private Activity mActivity;


    /**
     * Everything starts here: validation, config lookup and the first loadAd call all run
     * synchronously in the constructor, so the caller gets onLoaded or onError before or during
     * construction.
     */
    public YFBannerAd(YFAdBuilder yfAdBuilder, Activity activity, ViewGroup container, YFBannerAdListener adListener) {
        mActivity = activity;
        this.adListener = adListener;
        this.mContainer = container;
        // 获取该广告位配置
        adId = yfAdBuilder.getAdId();
        videoSoundEnable = yfAdBuilder.isVideoSoundEnable();
        // Calling toString makes a null activity or container throw NullPointerException here,
        // before any listener call or loading.
        activity.toString();
        container.toString();
        // 设置广告监听，如果为空，赋默认值
        if (adListener == null) {
            adListener = new YFBannerAdListener() {
                @Override
                public void onExposure() {
                }

                @Override
                public void onError(AdError adError) {
                }

                @Override
                public void onClick() {
                }

                @Override
                public void onClose() {
                }

                @Override
                public void onLoaded() {
                }
            };
            // The local parameter was replaced as well, so the onError calls below the null check
            // reach the no-op listener instead of dereferencing null.
            this.adListener = adListener;
        }
        // 如果没有广告位ID，直接返回
        if (TextUtils.isEmpty(adId)) {
            adListener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }

        // 错误，此处使用兜底 1001:获取该广告配置失败
        finalError = new AdError(1001, "获取该广告配置失败");

        // 未初始化 直接返回错误
        if (!AdUtils.isIsInit()) {
            adListener.onError(new AdError(201, "请先初始化"));
            return;
        }

        // A null config or a wrong ad type both fall through to the error 200 branch below.
        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
        if (adSpaceListDTO != null && adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
            // 获取广告配置成功
            // 创建各渠道横幅广告，后续加载使用
            txBannerAd = new TXBannerAd();
            ksBannerAd = new KSBannerAd();
            zyBannerAd = new ZyBannerAd();
            msBannerAd = new MSBannerAd();
            csjBannerAd = new CSJBannerAd();
            // 首选渠道
            firstStageDTO = adSpaceListDTO.getFirstStage();
            // 竞价渠道
            secondStageDTO = adSpaceListDTO.getSecondStage();
            // 信息流渠道
            thirdStageDTO = adSpaceListDTO.getThirdStage();


            coefficients = adSpaceListDTO.getCoefficients();
            // Only the exact value 1 enables price reporting; any other value leaves getECpm
            // returning -1.
            permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;
            // 整理优先级策略
            if (adSpaceListDTO.getAppStrategy() != null) {
                // For example, "1,0,2" makes bidding run first, then the normal stage, then the
                // flow stage.
                String[] strings = adSpaceListDTO.getAppStrategy().split(",");
                // The strategy is only taken when it has exactly three entries. Otherwise all
                // slots keep "-99", which loadAd reports as the error.
                if (strings.length == 3) {
                    firLoad = strings[0];
                    secLoad = strings[1];
                    thiLoad = strings[2];
                }
            }

            // Fired once the config is accepted and before any channel has loaded, so it does not
            // mean an ad is ready to show.
            adListener.onLoaded();
            loadAd(firLoad);
        } else {
            adListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
        }

    }

    /**
     * Central dispatcher for strategy slot values, also re-entered by every stage when it runs out
     * of sources to hand off to the next slot.
     */
    private void loadAd(String id) {
        // Unknown IDs, including the "-99" default, report the error.
        switch (id) {
            case "0":
                loadNormal();
                break;
            case "1":
                loadBidding();
                break;
            case "2":
                loadFlow();
                break;
            default:
                adListener.onError(finalError);
        }
    }

    /**
     * 初始化普通渠道
     */
    private void initNormalAd() {
        // 过滤筛选出第一个级别中非0 填充的sdk和优先级
        prioritiesEntityList = new ArrayList<>();
        // Each source is kept only when its priority is non-zero, pairing the first-stage ad unit
        // id with that priority and network type. Insertion order is CSJ, TX, MS, KS, ZY, and
        // Collections.sort is stable, so equal priorities keep this order.
        if (adSpaceListDTO.getFirstPriority().getSource2() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource2(), adSpaceListDTO.getFirstPriority().getSource2(), AdType.CSJ));
        }
        if (adSpaceListDTO.getFirstPriority().getSource1() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource1(), adSpaceListDTO.getFirstPriority().getSource1(), AdType.TX));
        }
        if (adSpaceListDTO.getFirstPriority().getSource9() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource9(), adSpaceListDTO.getFirstPriority().getSource9(), AdType.MS));
        }
        if (adSpaceListDTO.getFirstPriority().getSource3() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource3(), adSpaceListDTO.getFirstPriority().getSource3(), AdType.KS));
        }
        if (adSpaceListDTO.getFirstPriority().getSource6() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource6(), adSpaceListDTO.getFirstPriority().getSource6(), AdType.ZY));
        }
        // 优先级排序
        Collections.sort(prioritiesEntityList, new Comparator<PrioritiesEntity>() {
            @Override
            public int compare(PrioritiesEntity o1, PrioritiesEntity o2) {
                // Ascending order puts the smallest priority number first. For example, TX with 1
                // and CSJ with 3 gives TX, then CSJ.
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    /**
     * 普通加载广告
     */

    private void loadNormal() {
        // 获取广告成功 加载广告
        if (adSpaceListDTO.getFirstStage() != null && adSpaceListDTO.getFirstPriority() != null) {
            // The list must be built before tryLoadNorAd, which indexes into it on every attempt.
            initNormalAd();
            // 轮询加载优先级
            tryNum = 0;
            // A first-stage switch of "1" selects rotation mode driven by norIndex. Anything else
            // walks the sorted list from the top using tryNum.
            if (adSpaceListDTO.getFirstSS().equals("1")) {
                tryLoadNorAd(false);
            } else {
                tryLoadNorAd(true);
            }
        } else {
            // 不存在普通渠道  优先级第2
            if (firLoad.equals("0")) {
                // Same hand-off rule as every stage: if this stage sat in the first slot move to
                // the second, if in the second move to the third, otherwise report finalError.
                loadAd(secLoad);
            } else if (secLoad.equals("0")) {
                loadAd(thiLoad);
            } else {
                // 优先级第三也不存在 直接返回错误
                adListener.onError(finalError);
            }
        }
    }

    /**
     * 普通渠道轮询加载广告
     */
    private void tryLoadNorAd(boolean isPriority) {
        // After the last entry norIndex equals the list size, so it wraps back to 0 and rotation
        // restarts at the top. With three sources and norIndex 2, the next pass uses 2, then 0.
        if (norIndex == prioritiesEntityList.size()) {
            norIndex = 0;
        }
        // tryNum counts attempts in this stage and is incremented before the lookup, so the first
        // priority-mode attempt reads index 0.
        tryNum++;
        // Without subscribeOn, subscribe runs at once on the calling thread, and the observer
        // below runs on whichever thread calls loadFailed.
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // An empty list makes this get throw. Observable.create routes the exception to
                // onError, which moves on to the next strategy slot.
                PrioritiesEntity prioritiesEntity = prioritiesEntityList.get(isPriority ? tryNum - 1 : norIndex);
                switch (prioritiesEntity.getAdType()) {
                    // 广点通GDT
                    case TX:
                        // 调用广点通加载方法
                        txBannerAd.load(mActivity, prioritiesEntity.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int price) {
                                if (permissionFlag) {
                                    // Recorded before show is called, so getECpm reflects the
                                    // loaded price even if display later fails.
                                    expEntity = new ExpEntity(price * coefficients / 100, AdType.TX);
                                }
                                txBannerAd.show(mActivity, mContainer, false);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                // 加载失败 执行异步轮询
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case CSJ:
                        // 穿山甲
                        csjBannerAd.load(mActivity, prioritiesEntity.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int price) {
                                // CSJ records its price only from the show callback, using the
                                // price given there, so nothing is stored until the banner
                                // actually displays.
                                csjBannerAd.show(mContainer, new ShowCallback() {
                                    @Override
                                    public void showSuccess(int price) {
                                        if (permissionFlag) {
                                            expEntity = new ExpEntity(price * coefficients / 100, AdType.CSJ);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case BD:
                        // 百度
                        break;
                    case ZY:
                        //聚阵
                        zyBannerAd.load(mActivity, prioritiesEntity.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int price) {
                                if (permissionFlag) {
                                    expEntity = new ExpEntity(price * coefficients / 100, AdType.ZY);
                                }
                                zyBannerAd.show(mContainer);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case KS:
                        //快手
                        ksBannerAd.load(mActivity, prioritiesEntity.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int price) {
                                if (permissionFlag) {
                                    expEntity = new ExpEntity(price * coefficients / 100, AdType.KS);
                                }
                                // The 0 is the price argument used in the bidding path for the
                                // runner-up bid; no runner-up exists in sequential loading.
                                ksBannerAd.show(mActivity, videoSoundEnable, 0, mContainer);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case MS:
                        //米思
                        msBannerAd.load(mActivity, prioritiesEntity.getAdId(), adListener, adId, new LoadCallback() {
                            @Override
                            public void loadSuccess(int price) {
                                if (permissionFlag) {
                                    expEntity = new ExpEntity(price * coefficients / 100, AdType.MS);
                                }
                                msBannerAd.show(mContainer);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                }
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // 轮询索引+1
                norIndex = norIndex + 1;
                if (!aBoolean) {
                    // 失败
                    if (tryNum == prioritiesEntityList.size()) {
                        // 轮询所有广告ID
                        if (firLoad.equals("0")) {
                            // With strategy "0,1,2", normal runs out and hands over to bidding.
                            // With "1,0,2", the check below sends it to the flow stage instead.
                            loadAd(secLoad);
                        } else if (secLoad.equals("0")) {
                            loadAd(thiLoad);
                        } else {
                            // 优先级第三也不存在 直接返回错误
                            adListener.onError(finalError);
                        }
                    } else {
                        // 轮询加载优先级
                        tryLoadNorAd(isPriority);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An exception counts as the normal stage used up.
                if (firLoad.equals("0")) {
                    loadAd(secLoad);
                } else if (secLoad.equals("0")) {
                    loadAd(thiLoad);
                } else {
                    adListener.onError(finalError);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 竞价加载广告
     */

    private void loadBidding() {
        // A second size of 0 is treated the same as a missing bidding stage and passes straight to
        // the next slot.
        if (secondStageDTO == null || secondStageDTO.getSecondSize() == 0) {
            // 当前策略下没有广告位可用
            if (firLoad.equals("1")) {
                loadAd(secLoad);
            } else if (secLoad.equals("1")) {
                loadAd(thiLoad);
            } else {
                // 优先级第三也不存在 直接返回错误
                adListener.onError(finalError);
            }
        } else {
            // 存在广告
            biddingEntities = new ArrayList<>();
            // Sources are loaded in parallel, with no waiting between them; CSJ takes no part in
            // bidding.
            if (secondStageDTO.getSource1() != null && !"".equals(secondStageDTO.getSource1())) {
                // 广点通
                txBannerAd.load(mActivity, secondStageDTO.getSource1(), adListener, adId, coefficients, new LoadCallback() {
                    @Override
                    public void loadSuccess(int price) {
                        biddingEntities.add(new BidEntity(price, secondStageDTO.getSource1(), AdType.TX));
                        biddingHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void loadFailed(AdError error) {
                        // 加载失败 记录为-1
                        finalError = error;
                        biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource1(), AdType.TX));
                        biddingHandler.sendEmptyMessage(0);
                    }
                });
            }
            if (secondStageDTO.getSource3() != null && !"".equals(secondStageDTO.getSource3())) {
                ksBannerAd.load(mActivity, secondStageDTO.getSource3(), adListener, adId, coefficients, new LoadCallback() {
                    @Override
                    public void loadSuccess(int price) {
                        biddingEntities.add(new BidEntity(price, secondStageDTO.getSource3(), AdType.KS));
                        biddingHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void loadFailed(AdError error) {
                        finalError = error;
                        biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource3(), AdType.KS));
                        biddingHandler.sendEmptyMessage(0);
                    }
                });
            }
            if (secondStageDTO.getSource6() != null && !"".equals(secondStageDTO.getSource6())) {
                zyBannerAd.load(mActivity, secondStageDTO.getSource6(), adListener, adId, coefficients, new LoadCallback() {
                    @Override
                    public void loadSuccess(int price) {
                        biddingEntities.add(new BidEntity(price, secondStageDTO.getSource6(), AdType.ZY));
                        biddingHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void loadFailed(AdError error) {
                        finalError = error;
                        biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource6(), AdType.ZY));
                        biddingHandler.sendEmptyMessage(0);
                    }
                });
            }
            if (secondStageDTO.getSource9() != null && !"".equals(secondStageDTO.getSource9())) {
                msBannerAd.load(mActivity, secondStageDTO.getSource9(), adListener, adId, new LoadCallback() {
                    @Override
                    public void loadSuccess(int price) {
                        biddingEntities.add(new BidEntity(price, secondStageDTO.getSource9(), AdType.MS));
                        biddingHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void loadFailed(AdError error) {
                        finalError = error;
                        biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource9(), AdType.MS));
                        biddingHandler.sendEmptyMessage(0);
                    }
                });
            }
        }
    }


    /**
     * 竞价处理
     */
    @SuppressLint("HandlerLeak")
    private final Handler biddingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            biddingSize++;
            // The round completes only when the message count equals getSecondSize, so that value
            // must match the number of non-empty sources loaded in loadBidding.
            if (biddingSize == secondStageDTO.getSecondSize()) {
                // 当前策略下的广告拉取完毕,进行统一展示
                biddingSize = 0;
                Collections.sort(biddingEntities, new Comparator<BidEntity>() {
                    @Override
                    public int compare(BidEntity o1, BidEntity o2) {
                        // Ascending by eCPM, so failed entries (-1) come first and the highest bid
                        // is last. For example, TX 300, KS -1 and ZY 500 sort to KS, TX, ZY.
                        return o1.geteCPM() - o2.geteCPM();
                    }
                });
                // 升序排列后最后一个为最高价，如果为-1 那么证明所有广告在此策略下，都加载失败，走下优先级策略
                // If the highest bid is -1, every source in the bidding stage failed.
                if (biddingEntities.get(biddingEntities.size() - 1).geteCPM() == -1) {
                    if (firLoad.equals("1")) {
                        loadAd(secLoad);
                    } else if (secLoad.equals("1")) {
                        loadAd(thiLoad);
                    } else {
                        // 优先级第三也不存在 直接返回错误
                        adListener.onError(finalError);
                    }
                } else {
                    // 说明最后一个原来是有数据的 也就是当前组竞价数据至少存在一条
                    // 获取eCPM
                    if (permissionFlag) {
                        // Winner's price scaled by coefficients. In the example above, ZY wins at
                        // 500, and coefficients 90 stores 450.
                        expEntity = new ExpEntity(biddingEntities.get(biddingEntities.size() - 1).geteCPM() * coefficients / 100, biddingEntities.get(biddingEntities.size() - 1).getAdType());
                    }

                    // Only the winning network is shown. The losers were loaded too but are never
                    // displayed.
                    switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
                        case TX:
                            showTx();
                            break;
                        case KS:
                            // 快手
                            showKs();
                            break;
                        case BD:
                            // 百度
                            break;
                        case ZY:
                            //聚阵
                            showZY();
                            break;
                        case MS:
                            //米思
                            showMs();
                            break;
                    }
                    // Called after the winner is shown; relies on biddingEntities still being
                    // sorted.
                    sendLoss();
                }
            }
        }
    };

    private void sendLoss() {
        // Stops before the last index, so the winner is never told it lost. In the example, KS at
        // -1 is skipped and TX at 300 gets a loss notice.
        for (int i = 0; i < biddingEntities.size() - 1; i++) {
            switch (biddingEntities.get(i).getAdType()) {
                case CSJ:
                    break;
                case BD:
                    break;
                case TX:
                    if (biddingEntities.get(i).geteCPM() != -1) {
                        sendTxLoss();
                    }
                    break;
                case KS:
                    if (biddingEntities.get(i).geteCPM() != -1) {
                        sendKsLoss();
                    }
                    break;
                case ZY:
                    // 聚阵
                    if (biddingEntities.get(i).geteCPM() != -1) {
                        sendZyLoss();
                    }
                    break;
                case MS:
                    //米思
                    if (biddingEntities.get(i).geteCPM() != -1) {
                        sendMsLoss();
                    }
                    break;
            }
        }
    }

    /**
     * 发送米思竞败
     */

    private void sendMsLoss() {
        msBannerAd.sendLoss();
    }

    /**
     * 发送聚阵竞败
     */

    private void sendZyLoss() {
        // Loss notices carry the winner's price, and for ZY also the winner's network type.
        zyBannerAd.sendLoss(biddingEntities.get(biddingEntities.size() - 1).geteCPM(), biddingEntities.get(biddingEntities.size() - 1).getAdType());
    }

    /**
     * 发送广点通竞败
     */
    private void sendTxLoss() {
        txBannerAd.sendLoss(biddingEntities.get(biddingEntities.size() - 1).geteCPM());
    }

    /**
     * 发送快手竞败
     */
    private void sendKsLoss() {
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        String name;
        // The winner's network is mapped to a name for the KS loss report; KS, ZY and MS winners
        // all map to "other".
        switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
            case CSJ:
                name = "chuanshanjia";
                break;
            case TX:
                name = "guangdiantong";
                break;
            case BD:
                name = "baidu";
                break;
            default:
                name = "other";
                break;
        }
        adExposureFailedReason.setAdnName(name);
        adExposureFailedReason.setAdnType(2);
        // The winning price here is the stored raw eCPM, not the coefficient-scaled value.
        adExposureFailedReason.setWinEcpm(biddingEntities.get(biddingEntities.size() - 1).geteCPM());
        ksBannerAd.sendLoss(adExposureFailedReason);
    }

    /**
     * The bidding path passes true for the third argument, while the normal and flow paths pass
     * false.
     */
    private void showTx() {
        //广点通
        txBannerAd.show(mActivity, mContainer, true);
    }

    /**
     * When KS wins, the runner-up price is the entry just below the last. For example, -1, 300,
     * 500 passes 300, while a runner-up of -1 or 0 passes 0.
     */
    private void showKs() {
        // 传入次高价
        if (biddingEntities.size() > 1 && biddingEntities.get(biddingEntities.size() - 2).geteCPM() > 0) {
            ksBannerAd.show(mActivity, videoSoundEnable, biddingEntities.get(biddingEntities.size() - 2).geteCPM(), mContainer);
        } else {
            // 没有有效的次高价时传0
            ksBannerAd.show(mActivity, videoSoundEnable, 0, mContainer);
        }

    }

    private void showZY() {
        //聚阵
        zyBannerAd.show(mContainer);
    }

    private void showMs() {
        //米思
        msBannerAd.show(mContainer);
    }

    /**
     * 信息流策略
     */
    private void loadFlow() {
        // Same hand-off rule as the other stages, keyed on slot value "2".
        if (thirdStageDTO == null || thirdStageDTO.size() == 0) {
            // 一个渠道都没有
            // 优先级第二  加载第三优先级
            if (firLoad.equals("2")) {
                loadAd(secLoad);
            } else if (secLoad.equals("2")) {
                // 优先级第三
                loadAd(thiLoad);
            } else {
                // 优先级第三也不存在 直接返回错误
                adListener.onError(finalError);
            }

        } else {
            // 存在信息流广告
            infoDTOS = new ArrayList<>();
            // 整理广告 id顺序
            for (int i = 0; i < thirdStageDTO.size(); i++) {
                // The local variable shadows the field, so the list is read through
                // this.thirdStageDTO.
                DataBean.AdSpaceListDTO.ThirdStageDTO thirdStageDTO = this.thirdStageDTO.get(i);
                // Flattens entries in stage order, then info order within each stage; that becomes
                // the try order.
                infoDTOS.addAll(thirdStageDTO.getInfos());
            }
            index = 0;
            loadAndShowFlow();
        }
    }

    /**
     * 轮询加载广告
     */
    private void loadAndShowFlow() {
        // Results are observed on the main thread, so retries, next-stage loads and listener calls
        // run there.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                // If the flattened list is empty, get throws here and onError moves to the next
                // strategy slot.
                DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO dto = infoDTOS.get(index);
                // Only source1 and source2 are loaded. Any other source type counts as a failed
                // entry, so the loop goes on.
                switch (dto.getSourceType()) {
                    // Entries are matched by the exact source type string; unmatched entries are
                    // skipped as failures.
                    case "source1":
                        // 广点通
                        txBannerAd.load(mActivity, dto.getSign(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int price) {
                                // Stored whatever permissionFlag is, but getECpm still returns -1
                                // unless the flag is on.
                                expEntity = new ExpEntity(price * coefficients / 100, AdType.TX);
                                txBannerAd.show(mActivity, mContainer, false);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case "source2":
                        // 穿山甲
                        csjBannerAd.load(mActivity, dto.getSign(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int price) {
                                csjBannerAd.show(mContainer, new ShowCallback() {
                                    @Override
                                    public void showSuccess(int showPrice) {
                                        // 使用加载时返回的价格
                                        if (permissionFlag) {
                                            // For example, a load price of 300 with coefficients
                                            // 50 stores 150, whatever showPrice says.
                                            expEntity = new ExpEntity(price * coefficients / 100, AdType.CSJ);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    default:
                        e.onNext(false);
                }
            }
        }).observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post)).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    // The stage ends after the last entry fails. With three entries, failures at
                    // index 0 and 1 retry, and a failure at index 2 hands over.
                    if (index == infoDTOS.size() - 1) {
                        if (firLoad.equals("2")) {
                            loadAd(secLoad);
                        } else if (secLoad.equals("2")) {
                            // 优先级第三
                            loadAd(thiLoad);
                        } else {
                            // 优先级第三也不存在 直接返回错误
                            adListener.onError(finalError);
                        }
                    } else {
                        index++;
                        // Each retry builds a new Observable for the next entry, so every entry is
                        // tried at most once per pass.
                        loadAndShowFlow();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An exception counts as the flow stage used up.
                if (firLoad.equals("2")) {
                    loadAd(secLoad);
                } else if (secLoad.equals("2")) {
                    loadAd(thiLoad);
                } else {
                    adListener.onError(finalError);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 返回eCPM
     */
    public int getECpm() {
        // Returns -1 when reporting is off or no ad has recorded a price yet; otherwise it returns
        // the coefficient-scaled price of the ad that was loaded or shown.
        int eCpm = -1;
        if (permissionFlag) {
            if (expEntity != null) {
                eCpm = expEntity.geteCpm();
            }
        }
        return eCpm;
    }
}
