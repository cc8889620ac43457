/*
 * Loads one native express ad for a configured ad space by running up to three stages in the order
 * that appStrategy gives. The stages are a priority-ordered waterfall, a parallel bidding round
 * whose highest cpm wins, and a flow list tried entry by entry. The constructor checks its inputs,
 * reads the space configuration from DataUtils, creates one wrapper per network and starts with
 * loadAd(firLoad). When a stage is unconfigured or runs out of sources, it hands off to the next
 * stage code if it sits first or second in the order; otherwise it reports finalError to the
 * listener. The shown ad's eCPM, scaled by coefficients, is stored in expEntity and read back
 * through getECpm.
 */
package com.zenriria.ads.nativeExpress;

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
import com.zenriria.listener.YFNativeAdListener;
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
import java.util.Map;

/**
 * @Des 信息流加载
 **/
public class YFNativeExpressAd {
    /**
     * 广告大类
     */
    private final String advertisementKey = "5";
    private final String TAG = "YFNative";

    /**
     * context
     */
    private Activity activity;
    /**
     * 新广告加载路线
     */
    private String firLoad = "-99";
    /**
     * The second and third stage codes are read in loadAd, and "-99" reaches its default branch;
     * each stage's fallback checks which position holds its own code to pick the next one.
     */
    private String secLoad = "-99";
    private String thiLoad = "-99";
    /**
     * 信息流接口
     */
    private YFNativeAdListener adListener;
    /**
     * 广告容器
     */
    private ViewGroup mContainer;
    /**
     * 广点通信息流
     */
    private TXNativeExpressAd txNativeExpressAd;
    /**
     * 快手信息流
     */
    private KSNativeExpressAd ksNativeExpressAd;
    /**
     * 中远信息流
     */
    private ZYNativeExpressAd zyNativeExpressAd;
    /**
     * 穿山甲信息流
     */
    private CSJNativeExpressAd csjNativeExpressAd;
    /**
     * 美数信息流
     */
    private MSNativeExpressAd msNativeExpressAd;

    /**
     * The app-level ad space ID, passed to every network wrapper alongside the network's own ad
     * ID.
     */
    private String adId;
    /**
     * Taken from the builder and passed only to the TX and KS wrappers.
     */
    private boolean videoSoundEnable;

    /**
     * True when the space's permissionFlag is 1; only then is expEntity recorded and getECpm able
     * to return a value other than -1.
     */
    private boolean permissionFlag;

    /**
     * The winner's cpm scaled by coefficients / 100 with integer division, e.g. coefficients 80
     * and cpm 505 give 404.
     */
    private ExpEntity expEntity;
    /**
     * 动态分配系数
     */
    private int coefficients;

    /**
     * 广告位配置
     */
    private DataBean.AdSpaceListDTO adSpaceListDTO;

    /**
     * 普通广告ID
     */
    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    /**
     * Bidding configuration: getSecondSize is the number of bidding replies biddingHandler waits
     * for before it picks a winner.
     */
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;

    /**
     * tryNum counts attempts in the current waterfall run and is reset by loadNormal; norIndex
     * chooses the entry when firstSS is "1", rises after each failed attempt and wraps to 0 at the
     * list size.
     */
    private int tryNum = 0, norIndex = 0;

    /**
     * Waterfall sources built by initNormalAd, sorted by ascending priority value.
     */
    private List<PrioritiesEntity> prioritiesEntityList;

    /**
     * 信息流广告
     */
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;


    /**
     * Flow entries from every third-stage group, flattened in group order; index is the cursor
     * into this list.
     */
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;

    //当前循环到第几个流广告
    private int index;


    //竞价使用数据
    private List<BidEntity> biddingEntities;

    private Map<String, String> extra;
    private String userId;
    /**
     * Starts as the configuration error, and every network failure overwrites it, so the error
     * finally reported is the most recent one.
     */
    private AdError finalError;

    /**
     * Every failed check calls onError and returns before any wrapper is created, so nothing
     * loads; the listener is used directly and must not be null.
     */
    public YFNativeExpressAd(YFAdBuilder builder, Activity activity, ViewGroup mContainer, YFNativeAdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
        this.mContainer = mContainer;
        adId = builder.getAdId();
        videoSoundEnable=builder.isVideoSoundEnable();
        if (TextUtils.isEmpty(adId)) {
            this.adListener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }
        if (!AdUtils.isIsInit()) {
            adListener.onError(new AdError(201, "请先初始化"));
            return;
        }
        finalError = new AdError(1001, "获取该广告配置失败");
        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
        // The space's ad type must equal advertisementKey ("5"); a missing space or any other type
        // is reported with code 200.
        if (adSpaceListDTO != null && adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
            ksNativeExpressAd = new KSNativeExpressAd();
            txNativeExpressAd = new TXNativeExpressAd();
            zyNativeExpressAd = new ZYNativeExpressAd();
            csjNativeExpressAd = new CSJNativeExpressAd();
            msNativeExpressAd = new MSNativeExpressAd();
            firstStageDTO = adSpaceListDTO.getFirstStage();
            secondStageDTO = adSpaceListDTO.getSecondStage();
            thirdStageDTO = adSpaceListDTO.getThirdStage();
            coefficients = adSpaceListDTO.getCoefficients();
            // Any value other than 1 turns off eCPM recording.
            permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;
            if (adSpaceListDTO.getAppStrategy() != null) {
                String[] data = adSpaceListDTO.getAppStrategy().split(",");
                // appStrategy must contain exactly three comma-separated stage codes ("0" normal,
                // "1" bidding, "2" flow). Any other count leaves all three at "-99", and loadAd
                // reports finalError for that value.
                if (data.length == 3) {
                    firLoad = data[0];
                    secLoad = data[1];
                    thiLoad = data[2];
                }
            }
            // onLoaded fires as soon as the configuration is accepted, before any network has
            // returned an ad.
            this.adListener.onLoaded();
            loadAd(firLoad);
        } else {
            this.adListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
        }
    }

    /**
     * Stage dispatcher, re-entered from every stage's fallback with secLoad or thiLoad.
     */
    private void loadAd(String data) {
        // Any code other than 0, 1 or 2 falls to the default case, which loads nothing and
        // reports finalError.
        switch (data) {
            case "1":
                // 分配（竞价）
                loadBidding();
                break;
            case "0":
                // 普通广告配置
                loadNormal();
                break;
            case "2":
                // 流量广告
                loadFlow();
                break;
            default:
                adListener.onError(finalError);
                break;
        }
    }

    /**
     * Adds an entry only for sources whose priority is non-zero, so a zero priority removes that
     * network from the waterfall; source4, source7 and source8 are never read. Sorting by priority
     * puts the lowest number first: source1 with priority 2 and source3 with priority 1 give the
     * order KS, then TX.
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
        if (adSpaceListDTO.getFirstPriority().getSource5() != 0) {
            // BD entries have no branch in tryLoadNorAd's switch, so they reach its default and
            // count as a failed attempt.
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource5(), adSpaceListDTO.getFirstPriority().getSource5(), AdType.BD));
        }
        if (adSpaceListDTO.getFirstPriority().getSource6() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource6(), adSpaceListDTO.getFirstPriority().getSource6(), AdType.ZY));
        }
        if (adSpaceListDTO.getFirstPriority().getSource9() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource9(), adSpaceListDTO.getFirstPriority().getSource9(), AdType.MS));
        }
        Collections.sort(prioritiesEntityList, new Comparator<PrioritiesEntity>() {
            @Override
            public int compare(PrioritiesEntity o1, PrioritiesEntity o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    /**
     * 加载普通广告
     */
    private void loadNormal() {
        // Without a first-stage ID set or a priority set there is nothing to try, so control goes
        // straight to the next stage.
        if (adSpaceListDTO.getFirstStage() == null || adSpaceListDTO.getFirstPriority() == null) {
            // 普通广告未配置，跳转下一级别
            if (firLoad.equals("0")) {
                loadAd(secLoad);
            } else if (secLoad.equals("0")) {
                loadAd(thiLoad);
            } else {
                adListener.onError(finalError);
            }
        } else {
            //配置普通广告
            initNormalAd();
            tryNum = 0;
            // firstSS "1" selects the rotating norIndex cursor; any other value walks the sorted
            // list by attempt number.
            boolean isPriority = !adSpaceListDTO.getFirstSS().equals("1");
            tryLoadNorAd(isPriority);
        }
    }

    /**
     * 普通广告：重试方法
     *
     * @param isPriority 是否是正常权重
     */
    private void tryLoadNorAd(boolean isPriority) {
        // Wraps the rotating cursor back to the start once it has passed the last entry.
        if (norIndex == prioritiesEntityList.size()) {
            norIndex = 0;
        }
        tryNum++;
        // No scheduler is set, so subscribe runs on the calling thread, and onNext runs on
        // whichever thread the network callback uses. Only failures emit: a successful load shows
        // the ad and the chain simply stops.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        // With normal priority the first call uses entry 0 (tryNum is already 1),
                        // the second uses entry 1, and so on.
                        PrioritiesEntity prioritiesEntity = prioritiesEntityList.get(isPriority ? tryNum - 1 : norIndex);
                        switch (prioritiesEntity.getAdType()) {
                            case TX:
                                txNativeExpressAd.load(activity, prioritiesEntity.getAdId(), videoSoundEnable, adListener, adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError adError) {
                                        finalError = adError;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int cpm) {
                                        if (permissionFlag) {
                                            // Recorded on load success for this network, before
                                            // show is called.
                                            expEntity = new ExpEntity(coefficients * cpm / 100, AdType.TX);
                                        }
                                        txNativeExpressAd.show(mContainer);
                                    }
                                });
                                break;
                            case KS:
                                ksNativeExpressAd.load(prioritiesEntity.getAdId(), adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError adError) {
                                        finalError = adError;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int cpm) {
                                        if (permissionFlag) {
                                            expEntity = new ExpEntity(coefficients * cpm / 100, AdType.KS);
                                        }
                                        ksNativeExpressAd.show(activity, mContainer, videoSoundEnable, adListener);
                                    }
                                });
                                break;
                            case CSJ:
                                csjNativeExpressAd.load(activity, prioritiesEntity.getAdId(), adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError adError) {
                                        finalError = adError;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int cpm) {
                                        // This network records its eCPM from the cpm passed to
                                        // showSuccess, not from the load cpm, so nothing is
                                        // recorded unless the show succeeds.
                                        csjNativeExpressAd.show(activity, adListener, mContainer, new ShowCallback() {
                                            @Override
                                            public void showSuccess(int cpm) {
                                                if (permissionFlag) {
                                                    expEntity = new ExpEntity(coefficients * cpm / 100, AdType.CSJ);
                                                }
                                            }
                                        });
                                    }
                                });
                                break;
                            case ZY:
                                zyNativeExpressAd.load(activity, prioritiesEntity.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError adError) {
                                        finalError = adError;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int cpm) {
                                        if (permissionFlag) {
                                            expEntity = new ExpEntity(coefficients * cpm / 100, AdType.ZY);
                                        }
                                        zyNativeExpressAd.show(mContainer);
                                    }
                                });
                                break;
                            case MS:
                                // The MS wrapper receives no coefficients and no listener at load
                                // time; the listener is passed to show instead.
                                msNativeExpressAd.load(activity, prioritiesEntity.getAdId(), adId, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError adError) {
                                        finalError = adError;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int cpm) {
                                        if (permissionFlag) {
                                            expEntity = new ExpEntity(coefficients * cpm / 100, AdType.MS);
                                        }
                                        msNativeExpressAd.show(activity, mContainer, adListener);
                                    }
                                });
                                break;
                            // Covers BD and any other type without a branch here, so the next
                            // source is still tried.
                            default:
                                e.onNext(false);
                                break;
                        }
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean data) {
                        // Runs for every emitted failure and moves the rotating cursor ahead of
                        // the next attempt.
                        norIndex++;
                        if (!data) {
                            // Once tryNum equals the list size every source has failed, and the
                            // normal stage hands off to whichever stage follows it.
                            if (tryNum != prioritiesEntityList.size()) {
                                tryLoadNorAd(isPriority);
                            } else {
                                if (firLoad.equals("0")) {
                                    loadAd(secLoad);
                                } else if (secLoad.equals("0")) {
                                    loadAd(thiLoad);
                                } else {
                                    adListener.onError(finalError);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown inside subscribe ends this stage at once, skipping
                        // any sources not yet tried.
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
     * 竞价
     */
    private void loadBidding() {
        if (secondStageDTO == null || secondStageDTO.getSecondSize() == 0) {
            // 竞价广告未配置，跳转下一级别
            if (firLoad.equals("1")) {
                loadAd(secLoad);
            } else if (secLoad.equals("1")) {
                loadAd(thiLoad);
            } else {
                adListener.onError(finalError);
            }
        } else {
            //配置竞价广告
            biddingEntities = new ArrayList<>();
            if (secondStageDTO.getSource1() != null && !"".equals(secondStageDTO.getSource1())) {
                //广点通
                txNativeExpressAd.load(activity, secondStageDTO.getSource1(), videoSoundEnable, adListener, adId, coefficients, new LoadCallback() {
                    @Override
                    public void loadFailed(AdError adError) {
                        finalError = adError;
                        // A failure is stored with eCPM -1 so that it sorts below any successful
                        // bid.
                        biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource1(), AdType.TX));
                        biddingHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void loadSuccess(int cpm) {
                        biddingEntities.add(new BidEntity(cpm, secondStageDTO.getSource1(), AdType.TX));
                        biddingHandler.sendEmptyMessage(0);
                    }
                });
            }
            if (secondStageDTO.getSource3() != null && !"".equals(secondStageDTO.getSource3())) {
                //快手
                ksNativeExpressAd.load(secondStageDTO.getSource3(), adId, coefficients, new LoadCallback() {
                    @Override
                    public void loadFailed(AdError adError) {
                        finalError = adError;
                        biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource3(), AdType.KS));
                        biddingHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void loadSuccess(int cpm) {
                        biddingEntities.add(new BidEntity(cpm, secondStageDTO.getSource3(), AdType.KS));
                        biddingHandler.sendEmptyMessage(0);
                    }
                });
            }
            if (secondStageDTO.getSource9() != null && !"".equals(secondStageDTO.getSource9())) {
                //美数
                msNativeExpressAd.load(activity, secondStageDTO.getSource9(), adId, new LoadCallback() {
                    @Override
                    public void loadFailed(AdError adError) {
                        finalError = adError;
                        biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource9(), AdType.MS));
                        biddingHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void loadSuccess(int cpm) {
                        biddingEntities.add(new BidEntity(cpm, secondStageDTO.getSource9(), AdType.MS));
                        biddingHandler.sendEmptyMessage(0);
                    }
                });
            }
            if (secondStageDTO.getSource6() != null && !"".equals(secondStageDTO.getSource6())) {
                //中远
                zyNativeExpressAd.load(activity, secondStageDTO.getSource6(), adListener, adId, coefficients, new LoadCallback() {
                    @Override
                    public void loadFailed(AdError adError) {
                        finalError = adError;
                        biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource6(), AdType.ZY));
                        biddingHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void loadSuccess(int cpm) {
                        biddingEntities.add(new BidEntity(cpm, secondStageDTO.getSource6(), AdType.ZY));
                        biddingHandler.sendEmptyMessage(0);
                    }
                });
            }
        }
    }

    /**
     * Counts bidding replies on the handler's thread and goes back to 0 once a round is decided.
     */
    int biddingSize = 0;

    private void loadFlow() {
        // A missing or empty third stage moves straight to the next stage, the same way the other
        // stages do.
        if (thirdStageDTO == null || thirdStageDTO.size() == 0) {
            // 流量广告未配置，跳转下一级别
            if (firLoad.equals("2")) {
                loadAd(secLoad);
            } else if (secLoad.equals("2")) {
                loadAd(thiLoad);
            } else {
                adListener.onError(finalError);
            }
        } else {
            //配置流量广告
            infoDTOS = new ArrayList<>();
            for (int i = 0; i < thirdStageDTO.size(); i++) {
                DataBean.AdSpaceListDTO.ThirdStageDTO stageDTO = thirdStageDTO.get(i);
                // Groups are concatenated in list order, so entries of the first group are tried
                // before those of the second.
                infoDTOS.addAll(stageDTO.getInfos());
            }
            index = 0;
            loadAndShowFlow();
        }
    }

    /**
     * 加载流量广告方法
     */
    private void loadAndShowFlow() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO infosDTO = infoDTOS.get(index);
                        // Only "source1" and "source2" are loaded. Any other type counts as a
                        // failed entry, so later entries and stages are still tried.
                        switch (infosDTO.getSourceType()) {
                            case "source1":
                                txNativeExpressAd.load(activity, infosDTO.getSign(), videoSoundEnable, adListener, adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError adError) {
                                        finalError = adError;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int cpm) {
                                        if (permissionFlag) {
                                            expEntity = new ExpEntity(coefficients * cpm / 100, AdType.TX);
                                        }
                                        txNativeExpressAd.show(mContainer);
                                    }
                                });
                                break;
                            case "source2":
                                csjNativeExpressAd.load(activity, infosDTO.getSign(), adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError adError) {
                                        finalError = adError;
                                        e.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int cpm) {
                                        csjNativeExpressAd.show(activity, adListener, mContainer, new ShowCallback() {
                                            @Override
                                            public void showSuccess(int cpm) {
                                                if (permissionFlag) {
                                                    expEntity = new ExpEntity(coefficients * cpm / 100, AdType.CSJ);
                                                }
                                            }
                                        });
                                    }
                                });
                                break;
                            default:
                                e.onNext(false);
                                break;
                        }
                    }
                })
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean data) {
                        if (!data) {
                            // The last entry failing means the whole flow list is used up, so the
                            // flow stage hands off to the stage after it or reports finalError.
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
     * 结束竞价
     */
    @SuppressLint("HandlerLeak")
    private final Handler biddingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            biddingSize++;
            // The round is decided only when the number of replies equals getSecondSize; until
            // then each reply just raises the count.
            if (biddingSize == secondStageDTO.getSecondSize()) {
                biddingSize = 0;
                //1、加载成功、开始竞价方法
                Collections.sort(biddingEntities, new Comparator<BidEntity>() {
                    //排列顺序从小到大
                    @Override
                    public int compare(BidEntity lhs, BidEntity rhs) {
                        return lhs.geteCPM() - rhs.geteCPM();
                    }
                });
                //只有失败
                if (biddingEntities.get(biddingEntities.size() - 1).geteCPM() == -1) {
                    if (firLoad.equals("1")) {
                        loadAd(secLoad);
                    } else if (secLoad.equals("1")) {
                        loadAd(thiLoad);
                    } else {
                        adListener.onError(finalError);
                    }
                } else {
                    if (permissionFlag) {
                        // The winner's cpm is scaled like every other stage's: coefficients 90 and
                        // cpm 500 record 450.
                        int cp = coefficients * biddingEntities.get(biddingEntities.size() - 1).geteCPM() / 100;
                        expEntity = new ExpEntity(cp, biddingEntities.get(biddingEntities.size() - 1).getAdType());
                    }
                    // No CSJ branch is needed, since CSJ never takes part in bidding.
                    switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
                        case TX:
                            showTx();
                            break;
                        case KS:
                            showKs();
                            break;
                        case ZY:
                            showZy();
                            break;
                        case MS:
                            showMS();
                            break;
                    }
                    // Called after the winner's show call, so losing networks hear about it only
                    // once the winner has been shown.
                    sendLoss();
                }
            }
        }
    };

    /**
     * 发送竞败方法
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
                case ZY:
                    if (biddingEntities.get(i).geteCPM() != -1) {
                        sendZyLoss();
                    }
                    break;
                case MS:
                    if (biddingEntities.get(i).geteCPM() != -1) {
                        sendMsLoss();
                    }
                    break;
            }
        }
    }

    private void showTx() {
        // The bidding path uses showB2B rather than the show call that the waterfall and flow
        // stages use.
        txNativeExpressAd.showB2B(mContainer);
    }

    private void sendTxLoss() {
        // The loss notice carries the winning eCPM.
        txNativeExpressAd.sendLoss(biddingEntities.get(biddingEntities.size() - 1).geteCPM());
    }

    private void showKs() {
        // When a runner-up has a positive bid, its eCPM is passed along with show; otherwise the
        // plain show overload is used.
        if (biddingEntities.size() > 1 && biddingEntities.get(biddingEntities.size() - 2).geteCPM() > 0) {
            ksNativeExpressAd.show(activity, mContainer, videoSoundEnable, adListener, biddingEntities.get(biddingEntities.size() - 2).geteCPM());
        } else {
            ksNativeExpressAd.show(activity, mContainer, videoSoundEnable, adListener);
        }
    }

    /**
     * Builds the loss reason from the winner: its type is mapped to a network-name string (types
     * without a mapping become "other"), the adn type is set to 2 and the winning eCPM is
     * attached.
     */
    private void sendKsLoss() {
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
            case BD:
                adExposureFailedReason.setAdnName("baidu");
                break;
            case TX:
                adExposureFailedReason.setAdnName("guangdiantong");
                break;
            case CSJ:
                adExposureFailedReason.setAdnName("chuanshanjia");
                break;
            default:
                adExposureFailedReason.setAdnName("other");
                break;
        }
        adExposureFailedReason.setAdnType(2);
        adExposureFailedReason.setWinEcpm(biddingEntities.get(biddingEntities.size() - 1).geteCPM());
        ksNativeExpressAd.sendLoss(adExposureFailedReason);
    }

    private void showZy() {
        // A positive runner-up bid is sent with sendWin before showing; without one, the ad is
        // shown with no win notice.
        if (biddingEntities.size() > 1 && biddingEntities.get(biddingEntities.size() - 2).geteCPM() > 0) {
            zyNativeExpressAd.sendWin(biddingEntities.get(biddingEntities.size() - 2).geteCPM());
        }
        zyNativeExpressAd.show(mContainer);
    }

    private void sendZyLoss() {
        // Passes both the winning eCPM and the winner's ad type.
        zyNativeExpressAd.sendLoss(biddingEntities.get(biddingEntities.size() - 1).geteCPM(), biddingEntities.get(biddingEntities.size() - 1).getAdType());
    }

    private void showMS() {
        msNativeExpressAd.show(activity, mContainer, adListener);
    }

    private void sendMsLoss() {
        msNativeExpressAd.sendLoss();
    }

    /**
     * Returns the stored scaled eCPM only when permissionFlag is on and some stage recorded a
     * winner; it returns -1 before any ad is shown or when recording is off.
     */
    public int getECpm() {
        if (permissionFlag && expEntity != null) {
            return expEntity.geteCpm();
        } else {
            return -1;
        }
    }

}
