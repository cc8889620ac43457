/*
 * Loads draw-style ads for one configured ad space by running up to three stages in the order
 * given by the ad space's comma-separated strategy: a priority waterfall ("0"), a parallel bid
 * between platforms ("1") and a flow list tried one entry at a time ("2"). The constructor
 * validates the ad id and reads the configuration, then loadAD starts the stage named by firLoad.
 * A stage that runs out of options looks up its own position in firLoad/secLoad and calls loadAd
 * with the following code, or reports finalError to the listener when it was last. Successful
 * loads only call bindData on the platform wrapper, and callers later attach the resulting views
 * through bindADToView.
 */
package com.zenriria.ads.draw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.zenriria.DataUtils;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.entity.BidEntity;
import com.zenriria.entity.ExpEntity;
import com.zenriria.entity.PrioritiesEntity;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFDrawAdListener;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdUtils;
import com.zenriria.views.DrawItemView;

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
import java.util.Map;

public class YFDrawAdManager {
    /**
     * The ad space's type string must equal this value, or the constructor reports error 200 and
     * stops.
     */
    private final String advertisementKey = "6";
    private final String TAG = "YFReward";
    private Activity activity;
    private String adId;
    private YFDrawAdListener adListener;
    private ViewGroup mContainer;
    /**
     * Stage codes taken from the strategy string; they stay "-99" when the strategy is absent or
     * does not split into exactly three parts, and loadAd ignores that code.
     */
    private String firLoad = "-99";
    private String secLoad = "-99";
    private String thiLoad = "-99";
    private ExpEntity expEntity;
    /**
     * Holds the most recent load failure so the error reported after the last stage describes what
     * went wrong; it starts as the generic configuration error.
     */
    private AdError finalError;

    private DataBean.AdSpaceListDTO adSpaceListDTO;
    private KSDrawAd ksDrawAd;
    private TXDrawAd txDrawAd;
    private CSJDrawAd csjDrawAd;

    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;

    private String userId;
    /**
     * Percentage applied to the winning bid's eCPM when permissionFlag is set, and also passed to
     * every platform load call.
     */
    private int coefficients;
    private Map<String, String> extra;
    /**
     * Number of ads requested per load, set by loadAD before any stage runs.
     */
    private int count;
    private boolean videoSoundEnable;


    /**
     * Attempts made in the current waterfall run; reset by loadNormal and compared with the list
     * size to detect that every entry was tried.
     */
    private int tryNum = 0;
    private List<PrioritiesEntity> prioritiesEntityList;
    /**
     * Round-robin position in the waterfall list; loadNormal does not reset it, so a later run
     * continues from where the previous one stopped.
     */
    private int norIndex = 0;
    /**
     * Position of the flow entry being tried in infoDTOS; reset to 0 by loadFlow.
     */
    private int index;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;

    /**
     * True only when the configuration flag equals 1; it gates both the ExpEntity record and
     * getECpm.
     */
    private boolean permissionFlag;


    /**
     * On an empty ad id or an uninitialised SDK the error goes to the listener and the platform
     * wrappers and stage configuration stay unset, so loadAD should only follow a constructor that
     * reported no error.
     */
    public YFDrawAdManager(YFAdBuilder builder, Activity activity, YFDrawAdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
        adId = builder.getAdId();
        videoSoundEnable = builder.isVideoSoundEnable();
        if (TextUtils.isEmpty(adId)) {
            this.adListener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }
        finalError = new AdError(1001, "获取该广告配置失败");
        if (AdUtils.isIsInit()) {
            this.adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
            if (adSpaceListDTO == null || !adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
                this.adListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
                return;
            }
            ksDrawAd = new KSDrawAd();
            txDrawAd = new TXDrawAd();
            csjDrawAd = new CSJDrawAd();

            firstStageDTO = adSpaceListDTO.getFirstStage();
            secondStageDTO = adSpaceListDTO.getSecondStage();
            thirdStageDTO = adSpaceListDTO.getThirdStage();
            coefficients = adSpaceListDTO.getCoefficients();
            //填充优化数据信息
            permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;
            //填充配置信息
            if (adSpaceListDTO.getAppStrategy() != null) {
                // For example a strategy "0,1,2" gives firLoad "0", secLoad "1" and thiLoad "2",
                // so the waterfall runs first, then bidding, then the flow list.
                String[] split = adSpaceListDTO.getAppStrategy().split(",");
                if (split.length == 3) {
                    firLoad = split[0];
                    secLoad = split[1];
                    thiLoad = split[2];
                }
            }
        } else {
            this.adListener.onError(new AdError(201, "请先初始化"));
        }
    }

    /**
     * Builds the waterfall list from the first stage, mapping source1 to TX, source2 to CSJ and
     * source3 to KS, and skips a platform whose priority is 0.
     */
    private void initNormalAd() {
        prioritiesEntityList = new ArrayList<>();
        if (adSpaceListDTO.getFirstPriority().getSource1() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource1(), adSpaceListDTO.getFirstPriority().getSource1(), AdType.TX));
        }
        if (adSpaceListDTO.getFirstPriority().getSource2() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource2(), adSpaceListDTO.getFirstPriority().getSource2(), AdType.CSJ));
        }
        if (adSpaceListDTO.getFirstPriority().getSource3() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource3(), adSpaceListDTO.getFirstPriority().getSource3(), AdType.KS));
        }
        // Sorts ascending, so the smallest priority number is tried first; with TX at 2 and CSJ at
        // 1 the order becomes CSJ, TX.
        Collections.sort(prioritiesEntityList, new Comparator<PrioritiesEntity>() {
            @Override
            public int compare(PrioritiesEntity o1, PrioritiesEntity o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }


    //第一个阶段
    private void loadNormal() {
        // Without first-stage ids or priorities this stage cannot run, so control passes to the
        // next stage in the strategy.
        if (adSpaceListDTO.getFirstStage() == null || adSpaceListDTO.getFirstPriority() == null) {
            //获取不到，则开始下一阶段的加载
            if (firLoad.equals("0")) {
                loadAd(secLoad);
            } else if (secLoad.equals("0")) {
                loadAd(thiLoad);
            } else {
                adListener.onError(finalError);
            }
            return;
        }
        //补充优先级对应广告平台数据
        initNormalAd();
        // Resetting here lets each waterfall run try every entry once, counted by tryNum.
        tryNum = 0;
        //得到该stage是否按照自己的意愿进行展示,不变或者随机
        tryLoadNorAd(!adSpaceListDTO.getFirstSS().equals("1"));

    }

    /**
     * Makes one load attempt per call; a failed attempt re-enters this method from onNext, while a
     * success only binds the data and emits nothing, which ends the chain.
     */
    private void tryLoadNorAd(final boolean isPriority) {
        //当优先阶段全部尝试完毕后，归零
        if (norIndex == prioritiesEntityList.size()) {
            norIndex = 0;
        }
        tryNum++;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        // In priority order the first call uses entry 0, the next entry 1 and so
                        // on; in round-robin order, starting at norIndex 1 with three entries, the
                        // picks are 1, 2, then 0 after the wrap.
                        PrioritiesEntity entity = prioritiesEntityList.get(isPriority ? tryNum - 1 : norIndex);
                        switch (entity.getAdType()) {
                            case TX:
                                txDrawAd.load(activity, entity.getAdId(), count, adListener, coefficients, adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError error) {
                                        finalError = error;
                                        // Emitting false hands the failure to the observer, which
                                        // decides between another entry and the next stage.
                                        e.onNext(false);

                                    }

                                    @Override
                                    public void loadSuccess(int ecpm) {
                                        txDrawAd.bindData();
                                    }
                                });
                                break;
                            case CSJ:
                                csjDrawAd.load(activity, entity.getAdId(), count, adListener, coefficients, adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError error) {
                                        finalError = error;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int ecpm) {
                                        csjDrawAd.bindData();
                                    }
                                });
                                break;
                            case KS:
                                ksDrawAd.load(entity.getAdId(), count, adListener, coefficients, adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError error) {
                                        finalError = error;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int ecpm) {
                                        ksDrawAd.bindData();
                                    }
                                });
                                break;
                            case BD:
                                break;
                        }
                    }
                }
        ).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                // Advances on every emitted value, and only failures are emitted, so the
                // round-robin position moves past each failed entry.
                norIndex++;
                //如果失败
                if (!value) {
                    // Once tryNum equals the list size every entry has been tried once, so the
                    // stage gives up and falls through to the next one.
                    if (tryNum == prioritiesEntityList.size()) {
                        if (firLoad.equals("0")) {
                            loadAd(secLoad);
                        } else if (secLoad.equals("0")) {
                            loadAd(thiLoad);
                        } else {
                            adListener.onError(finalError);
                        }
                    } else {
                        tryLoadNorAd(isPriority);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Observable.create routes an exception thrown inside subscribe, such as an index
                // out of range, here, where it is treated like an exhausted stage.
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


    //第二阶段，多个平台的竞价广告的混合竞价阶段
    private void loadBidding() {
        //如果竞价广告平台没有，就去下一阶段,没有广告,就交给下一个去处理
        if (secondStageDTO == null || secondStageDTO.getSecondSize() == 0) {
            if (firLoad.equals("1")) {
                loadAd(secLoad);

            } else if (secLoad.equals("1")) {
                loadAd(thiLoad);
            } else {
                adListener.onError(finalError);
            }
            return;
        }
        //保存返回的ecmp数据
        biddingEntities = new ArrayList<>();
        //依次加载各竞价平台的广告，在各自的回调中记录ecpm
        if (secondStageDTO.getSource1() != null && !"".equals(secondStageDTO.getSource1())) {
            // Only source1 (TX) and source3 (KS) are requested, and the handler waits for exactly
            // getSecondSize replies, so that size must match the number of sources actually
            // requested here.
            txDrawAd.load(activity, secondStageDTO.getSource1(), count, adListener, coefficients, adId, coefficients, new LoadCallback() {
                @Override
                public void loadFailed(AdError error) {
                    finalError = error;
                    //广告加载失败后，该平台ecpm赋值为-1
                    biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource1(), AdType.TX));
                    biddingHandler.sendEmptyMessage(0);
                }

                @Override
                public void loadSuccess(int ecpm) {
                    biddingEntities.add(new BidEntity(ecpm, secondStageDTO.getSource1(), AdType.TX));
                    biddingHandler.sendEmptyMessage(0);
                }
            });

        }
        if (secondStageDTO.getSource3() != null && !"".equals(secondStageDTO.getSource3())) {
            ksDrawAd.load(secondStageDTO.getSource3(), count, adListener, coefficients, adId, coefficients, new LoadCallback() {
                @Override
                public void loadFailed(AdError error) {
                    finalError = error;
                    //广告加载失败后，该平台ecpm赋值为-1
                    biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource3(), AdType.KS));
                    biddingHandler.sendEmptyMessage(0);
                }

                @Override
                public void loadSuccess(int ecpm) {
                    biddingEntities.add(new BidEntity(ecpm, secondStageDTO.getSource3(), AdType.KS));
                    biddingHandler.sendEmptyMessage(0);
                }
            });
        }
    }

    private List<BidEntity> biddingEntities;
    /**
     * Counts replies in the current bidding run and is reset to 0 once all replies arrive, so the
     * next run starts fresh.
     */
    int biddingSize = 0;

    @SuppressLint("HandlerLeak")
    private final Handler biddingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            biddingSize++;
            if (biddingSize == secondStageDTO.getSecondSize()) {
                biddingSize = 0;
                //取其中的最大值
                Collections.sort(biddingEntities, new Comparator<BidEntity>() {
                    @Override
                    public int compare(BidEntity o1, BidEntity o2) {
                        return o1.geteCPM() - o2.geteCPM();
                    }
                });
                //最大的为-1,则进入下个广告策略
                if (biddingEntities.get(biddingEntities.size() - 1).geteCPM() == -1) {
                    if (firLoad.equals("1")) {
                        loadAd(secLoad);
                    } else if (secLoad.equals("1")) {
                        loadAd(thiLoad);
                    } else {
                        adListener.onError(finalError);
                    }
                    return;
                }
                if (permissionFlag) {
                    // Integer arithmetic truncates; a winning eCPM of 1200 with coefficients 90
                    // gives 1200 * 90 / 100 = 1080.
                    int ecmp = biddingEntities.get(biddingEntities.size() - 1).geteCPM() * coefficients / 100;
                    expEntity = new ExpEntity(ecmp, biddingEntities.get(biddingEntities.size() - 1).getAdType());
                }
                //然后再进行显示
                switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
                    case TX:
                        showTx();
                        break;
                    case KS:
                        showKs();
                        break;
                }
                //录取成功,剩余的平台发送竞败的数据
                sendLoss();
            }
        }
    };

    /**
     * Visits every entry except the last, which is the winner, and skips entries at -1 because
     * those platforms never returned an ad.
     */
    private void sendLoss() {

        for (int i = 0; i < biddingEntities.size() - 1; i++) {
            switch (biddingEntities.get(i).getAdType()) {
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
                case CSJ:
                case BD:
                    break;
            }
        }
    }

    /**
     * Reports to the KS wrapper which network won and at what eCPM, using the unscaled winning
     * value from the sorted list.
     */
    private void sendKsLoss() {
        AdExposureFailedReason advertisementsLoss = new AdExposureFailedReason();

        String adnName;
        switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
            case TX:
                adnName = "guangdiantong";
                break;
            case CSJ:
                adnName = "chuanshanjia";
                break;
            case BD:
                adnName = "baidu";
                break;
            default:
                adnName = "other";
                break;
        }
        advertisementsLoss.setAdnName(adnName);
        advertisementsLoss.setAdnType(2);
        advertisementsLoss.setWinEcpm(biddingEntities.get(biddingEntities.size() - 1).geteCPM());
        ksDrawAd.sendLoss(advertisementsLoss);
    }

    /**
     * Passes the unscaled winning eCPM to the TX wrapper as the price it lost to.
     */
    private void sendTxLoss() {
        txDrawAd.sendLoss(biddingEntities.get(biddingEntities.size() - 1).geteCPM());
    }

    private void showTx() {
        txDrawAd.bindData();
    }

    private void showKs() {
        ksDrawAd.bindData();
    }


    //第三阶段，信息流
    private void loadFlow() {
        // With no flow groups configured the stage cannot run, so control moves to the next stage
        // in the strategy.
        if (thirdStageDTO == null || thirdStageDTO.size() == 0) {
            if (firLoad.equals("2")) {
                loadAd(secLoad);
            } else if (secLoad.equals("2")) {
                loadAd(thiLoad);
            } else {
                adListener.onError(finalError);
            }
            return;
        }
        // Flattens the entries of every flow group, in group order, into one list tried front to
        // back.
        infoDTOS = new ArrayList<>();
        for (int i = 0; i < thirdStageDTO.size(); i++) {
            DataBean.AdSpaceListDTO.ThirdStageDTO stageDTO = thirdStageDTO.get(i);
            infoDTOS.addAll(stageDTO.getInfos());
        }
        //全部加完了
        index = 0;
        loadAndShowFlow();
    }


    /**
     * Tries the entry at index; a failure advances to the next entry, and a failure on the last
     * entry moves to the next stage, while a success binds the data and stops.
     */
    private void loadAndShowFlow() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        // If the flattened list is empty this call throws, and the exception
                        // reaches onError, which moves to the next stage.
                        DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO infosDTO = infoDTOS.get(index);
                        // Only "source1" (TX) and "source2" (CSJ) are loaded. Any other source
                        // type counts as a failed entry, so the chain goes on.
                        switch (infosDTO.getSourceType()) {
                            case "source1":
                                txDrawAd.load(activity, infosDTO.getSign(), count, adListener, coefficients, adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError error) {
                                        finalError = error;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int ecpm) {
                                        txDrawAd.bindData();
                                    }
                                });
                                break;
                            case "source2":
                                csjDrawAd.load(activity, infosDTO.getSign(), count, adListener, coefficients, adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError error) {
                                        finalError = error;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int ecpm) {
                                        csjDrawAd.bindData();
                                    }
                                });
                                break;
                            default:
                                e.onNext(false);
                                break;
                        }
                    }
                }
        ).observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (!value) {
                            // Reaching the last index means every flow entry failed, so the next
                            // stage or the final error follows.
                            if (index == infoDTOS.size() - 1) {
                                if (firLoad.equals("2")) {
                                    loadAd(secLoad);
                                } else if (secLoad.equals("2")) {
                                    loadAd(thiLoad);
                                } else {
                                    adListener.onError(finalError);
                                }
                            } else {
                                index++;
                                loadAndShowFlow();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
     * Attaches a loaded ad view to the given container, which shadows the mContainer field; a TX
     * view fills the container and needs render() after it is added, CSJ builds its view from the
     * container's context, KS from the activity, and any other type adds nothing.
     */
    public void bindADToView(DrawItemView view, FrameLayout mContainer) {
        switch (view.adType) {
            case TX:
                mContainer.addView(view.getView(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.render();
                break;
            case CSJ:
                mContainer.addView(view.getView(mContainer.getContext()));
                break;
            case KS:
                mContainer.addView(view.getView(activity));
                break;
        }
    }

    /**
     * Returns -1 when price reporting is off or no view is given; otherwise the view supplies its
     * own eCPM.
     */
    public int getECpm(DrawItemView view) {
        if (!permissionFlag || view == null) {
            return -1;
        }
        return view.geteCpm();
    }

    /**
     * Stores the requested count used by every platform load and starts the stage named first in
     * the strategy.
     */
    public void loadAD(int count) {
        this.count = count;
        loadAd(firLoad);
    }

    /**
     * Maps a stage code to its loader; any other code, including the default "-99", does nothing,
     * so neither an ad nor an error follows.
     */
    private void loadAd(@NonNull String type) {
        switch (type) {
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
                break;
        }
    }

}
