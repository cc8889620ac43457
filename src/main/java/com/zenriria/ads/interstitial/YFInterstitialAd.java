/*
 * Loads and shows one interstitial ad for a configured ad space by running up to three strategy
 * stages in the order given by the space's appStrategy: a priority or rotation waterfall over
 * first-stage ids, a parallel bid across second-stage sources, and a one-at-a-time walk over
 * third-stage entries. The constructor checks the ad id, SDK initialization and ad type, creates
 * one wrapper per ad network, and starts the first stage. Each stage that runs out of sources
 * hands off to the next code in firLoad, secLoad, thiLoad, or reports finalError, which holds the
 * most recent network failure. In the normal and flow stages a successful load shows the ad at
 * once and emits nothing, which ends the chain; bid answers instead meet in biddingHandler, which
 * shows the highest eCPM and reports losses to the others. When permissionFlag is set, the shown
 * ad's eCPM scaled by coefficients percent is kept in expEntity and returned by getECpm.
 */
package com.zenriria.ads.interstitial;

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
import com.zenriria.listener.YFInterstitialAdListener;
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

public class YFInterstitialAd {
    private final String advertisementKey = "3";
    private final String TAG = "YFBanner";
    /**
     * One entry per second-stage source that has answered, with eCPM -1 for a failure; sorted
     * ascending once all answers are in, so the last entry is the winner and the one before it the
     * runner-up.
     */
    private List<BidEntity> biddingEntities;
    /**
     * Set only when permissionFlag is true, by whichever stage got an ad loaded or, for CSJ,
     * shown; read by getECpm.
     */
    private ExpEntity expEntity;
    private YFInterstitialAdListener adListener;
    private ViewGroup mContainer;
    private TXInterstitialAd txInterstitialAd;
    private KSInterstitialAd ksInterstitialAd;
    private ZYInterstitialAd zyInterstitialAd;
    private MSInterstitialAd msInterstitialAd;
    /**
     * True when the space's permission flag is 1; it gates both the recording of expEntity and
     * what getECpm returns.
     */
    private boolean permissionFlag;
    private CSJInterstitialAd csjInterstitialAd;
    /**
     * The ad space's type, which after the constructor's check is 3 or 7; passed to the TX loader.
     */
    private int advertisementKeyNum;
    private DataBean.AdSpaceListDTO adSpaceListDTO;
    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;
    /**
     * Position in infoDTOS of the flow entry being tried; loadFlow resets it to 0 and the flow
     * observer advances it.
     */
    private int index;
    private Activity activity;
    /**
     * Percentage applied to a winning eCPM: for eCPM 500 and coefficients 80, 500 * 80 / 100 gives
     * 400 in expEntity; integer division drops the remainder, so 199 * 50 / 100 gives 99.
     */
    private int coefficients;
    private String userId;
    private boolean videoSoundEnable;
    private Map<String, String> extra;
    /**
     * Error reported when every stage is used up; it starts as the config error and each network
     * loadFailed replaces it, so the caller sees the most recent failure.
     */
    private AdError finalError;
    private String firLoad = "-99";
    private String secLoad = "-99";
    private String thiLoad = "-99";
    /**
     * Count of normal-mode attempts in the current run; loadNormal resets it, tryLoadNorAd
     * increments it before each attempt, and the run ends when it reaches the list size.
     */
    private int tryNum = 0;
    private List<PrioritiesEntity> prioritiesEntityList;
    /**
     * Start position for rotation in non-priority normal mode. loadNormal does not reset it;
     * tryLoadNorAd wraps it to 0 when it reaches the list size.
     */
    private int norIndex = 0;
    private String adId;
    /**
     * All third-stage entries flattened in stage order, built by loadFlow.
     */
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;

    /**
     * Each failed check reports through adListener.onError and returns before any wrapper is
     * created or any stage starts, so the load methods run only with a non-null adSpaceListDTO.
     */
    public YFInterstitialAd(YFAdBuilder yfAdBuilder, Activity activity, YFInterstitialAdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
        this.adId = yfAdBuilder.getAdId();
        this.videoSoundEnable = yfAdBuilder.isVideoSoundEnable();
        if (TextUtils.isEmpty(adId)) {
            adListener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }
        // Set before the later checks so a stage that ends without any network error still has an
        // error to report.
        finalError = new AdError(1001, "获取该广告配置失败");
        if (!AdUtils.isIsInit()) {
            adListener.onError(new AdError(201, "请先初始化"));
            return;
        }
        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
        // Only ad types 3 and 7 pass, which also means the parseInt below always gets "3" or "7".
        if (adSpaceListDTO == null || !(adSpaceListDTO.getAdTypes().equals("3") || adSpaceListDTO.getAdTypes().equals("7"))) {
            adListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
            return;
        }
        advertisementKeyNum = Integer.parseInt(adSpaceListDTO.getAdTypes());
        // One wrapper per network is created for this instance and shared by every stage that uses
        // that network.
        txInterstitialAd = new TXInterstitialAd();
        ksInterstitialAd = new KSInterstitialAd();
        zyInterstitialAd = new ZYInterstitialAd();
        msInterstitialAd = new MSInterstitialAd();
        csjInterstitialAd = new CSJInterstitialAd();
        firstStageDTO = adSpaceListDTO.getFirstStage();

        secondStageDTO = adSpaceListDTO.getSecondStage();
        thirdStageDTO = adSpaceListDTO.getThirdStage();
        coefficients = adSpaceListDTO.getCoefficients();
        permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;
        // appStrategy is a comma-separated list of exactly three stage codes. Any other count
        // leaves all three at "-99", which loadAd reports as the error.
        if (adSpaceListDTO.getAppStrategy() != null) {
            String[] split = adSpaceListDTO.getAppStrategy().split(",");
            if (split.length == 3) {
                firLoad = split[0];
                secLoad = split[1];
                thiLoad = split[2];
            }
        }
        // onLoaded fires here, before any network request has been made, not after an ad has
        // loaded.
        adListener.onLoaded();
        loadAd(firLoad);
    }

    /**
     *
     * 策略请求分发广告
     */
    private void loadAd(String code) {
        // The codes are "0" for normal priority mode, "1" for bidding, and "2" for flow. An
        // unknown code reports the error.
        switch (code) {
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
                // Reached for "-99" when appStrategy was missing or did not split into three
                // parts, and for any code other than "0", "1" or "2".
                adListener.onError(finalError);
        }
    }


    /**
     * 流量请求广告
     */
    private void loadFlow() {
        // A missing or empty third stage counts as a used-up flow stage, so the chain moves on
        // from whichever slot holds "2".
        if (thirdStageDTO != null && thirdStageDTO.size() != 0) {
            infoDTOS = new ArrayList<>();
            // Entries are appended in third-stage list order, so all infos of one stage are tried
            // before the next stage's.
            for (int i = 0; i < thirdStageDTO.size(); i++) {
                DataBean.AdSpaceListDTO.ThirdStageDTO thirdStageDTO = this.thirdStageDTO.get(i);
                infoDTOS.addAll(thirdStageDTO.getInfos());
            }
            // index restarts at 0 each time the flow stage is entered.
            index = 0;
            loadAndShowFlow();
        } else {
            // The next stage depends on where "2" sits in the strategy: as the first code the
            // chain moves to secLoad, as the second to thiLoad; as the third, or not found, it
            // ends with finalError. The other stages pick their successor the same way with their
            // own code.
            if (firLoad.equals("2")) {
                loadAd(secLoad);
            } else if (secLoad.equals("2")) {
                loadAd(thiLoad);
            } else {
                adListener.onError(finalError);
            }
        }


    }

    /**
     * 加载普通模式广告
     */
    private void loadNormal() {
        // Normal mode needs both the first-stage ad ids and their priorities; without either it
        // falls through like an empty stage.
        if (adSpaceListDTO.getFirstStage() != null && adSpaceListDTO.getFirstPriority() != null) {
            initNormalAd();
            tryNum = 0;
            // isPriority is true unless firstSS is "1": true walks the sorted list from its start,
            // false starts at norIndex and rotates.
            tryLoadNorAd(!adSpaceListDTO.getFirstSS().equals("1"));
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

    /**
     * Number of bid answers counted by biddingHandler in the current round; reset to 0 once it
     * reaches getSecondSize.
     */
    int biddingSize = 0;

    /**
     * 加载竞价模式广告
     */
    private void loadBidding() {
        // A second stage whose getSecondSize is 0 is skipped as if absent.
        if (secondStageDTO != null && secondStageDTO.getSecondSize() != 0) {
            // A fresh list per round so answers from an earlier round are not mixed in.
            biddingEntities = new ArrayList<>();

            // Only sources with a non-empty id are requested, and all requests go out at once;
            // each answer, success or failure, adds one entry and sends one message so the handler
            // can count arrivals.
            if (secondStageDTO.getSource1() != null && !"".equals(secondStageDTO.getSource1())) {
                txInterstitialAd.load(activity, secondStageDTO.getSource1(), adListener, videoSoundEnable, advertisementKeyNum, adId, coefficients, new LoadCallback() {
                    @Override
                    public void loadSuccess(int ecpm) {
                        biddingEntities.add(new BidEntity(ecpm, secondStageDTO.getSource1(), AdType.TX));
                        biddingHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void loadFailed(AdError error) {
                        finalError = error;
                        // A failure is kept as eCPM -1 rather than dropped, so the entries still
                        // match the messages and the sort puts it below any real bid.
                        biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource1(), AdType.TX));
                        biddingHandler.sendEmptyMessage(0);
                    }
                });

            }

            if (secondStageDTO.getSource3() != null && !"".equals(secondStageDTO.getSource3())) {
                ksInterstitialAd.load(secondStageDTO.getSource3(), adListener, adId, coefficients, new LoadCallback() {
                    @Override
                    public void loadSuccess(int ecpm) {

                        biddingEntities.add(new BidEntity(ecpm, secondStageDTO.getSource3(), AdType.KS));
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
                zyInterstitialAd.load(activity, secondStageDTO.getSource6(), adListener, adId, coefficients, new LoadCallback() {
                    @Override
                    public void loadSuccess(int ecpm) {

                        biddingEntities.add(new BidEntity(ecpm, secondStageDTO.getSource6(), AdType.ZY));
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
                // MS is the only loader in this stage that takes no coefficients.
                msInterstitialAd.load(activity, secondStageDTO.getSource9(), adListener, adId, new LoadCallback() {
                    @Override
                    public void loadSuccess(int ecpm) {

                        biddingEntities.add(new BidEntity(ecpm, secondStageDTO.getSource9(), AdType.MS));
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
        } else {
            if (firLoad.equals("1")) {
                loadAd(secLoad);
            } else if (secLoad.equals("1")) {
                loadAd(thiLoad);
            } else {
                adListener.onError(finalError);
            }
        }


    }

    @SuppressLint("HandlerLeak")
    private final Handler biddingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            biddingSize++;
            // The round finishes only when the count equals getSecondSize, so that value has to
            // match the number of non-empty sources requested in loadBidding. Example: with
            // source1 and source6 set and getSecondSize 2, the second message triggers the pick.
            if (biddingSize == secondStageDTO.getSecondSize()) {
                biddingSize = 0;
                // Ascending by eCPM: answers 300, -1, 450 become -1, 300, 450, so the winner is
                // the last entry and the runner-up the one before it.
                Collections.sort(biddingEntities, new Comparator<BidEntity>() {
                    @Override
                    public int compare(BidEntity bidEntity1, BidEntity bidEntity2) {
                        return bidEntity1.geteCPM() - bidEntity2.geteCPM();
                    }
                });
                // A last entry of -1 means every entry is -1, since -1 sorts lowest; the stage
                // then falls through as the other stages do.
                if (biddingEntities.get(biddingEntities.size() - 1).geteCPM() == -1) {
                    //都失败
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
                    int ecpm = biddingEntities.get(biddingEntities.size() - 1).geteCPM();
                    // Same percentage scaling as in the other stages, applied to the winner only.
                    int expEcpm = ecpm * coefficients / 100;
                    expEntity = new ExpEntity(expEcpm, biddingEntities.get(biddingEntities.size() - 1).getAdType());
                }
                //根据adtype展示
                switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
                    // CSJ is not requested in bidding, so this case shows nothing.
                    case CSJ:
                        break;
                    case TX:
                        showTx();
                        break;
                    case KS:
                        showKs();
                        break;
                    case MS:
                        showMs();
                        break;
                    case ZY:
                        showZy();
                        break;
                }
                // Losses are reported after the winner's show call, each using the winner's eCPM
                // from the last entry.
                sendLoss();
            }
        }
    };


    /**
     * 发送竞败消息
     */
    private void sendLoss() {
        // Stops before the last entry, the winner; failed entries (-1) are skipped so only
        // networks that returned a bid get a loss notice. CSJ has no branch here.
        for (int i = 0; i < biddingEntities.size() - 1; i++) {
            if (biddingEntities.get(i).getAdType() == AdType.TX) {
                if (biddingEntities.get(i).geteCPM() == -1) {
                    continue;
                }
                sendTxLoss();
            } else if (biddingEntities.get(i).getAdType() == AdType.KS) {
                if (biddingEntities.get(i).geteCPM() == -1) {
                    continue;
                }
                sendKsLoss();
            } else if (biddingEntities.get(i).getAdType() == AdType.ZY) {
                if (biddingEntities.get(i).geteCPM() == -1) {
                    continue;
                }
                sendZyLoss();
            } else if (biddingEntities.get(i).getAdType() == AdType.MS) {
                if (biddingEntities.get(i).geteCPM() == -1) {
                    continue;
                }
                sendMsLoss();
            }

        }
    }

    /**
     * 展示第一流量
     */
    private void loadAndShowFlow() {
        // Results are observed on the main thread, so retries, next-stage loads and listener calls
        // run there.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) {
                // Only "source1" and "source2" are loaded here. Any other source type counts as a
                // failed entry, so the chain moves on to the next one.
                DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO infosDTO = infoDTOS.get(index);
                // The entry comes from infoDTOS at index; loadFlow fills a non-empty list and the
                // observer stops advancing index at size - 1.
                switch (infosDTO.getSourceType()) {
                    case "source1":
                        txInterstitialAd.load(activity, infosDTO.getSign(), adListener, videoSoundEnable, advertisementKeyNum, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                // On success the ad is shown straight away and nothing is emitted,
                                // so the observer does no more work and the chain ends here.
                                if (permissionFlag) {
                                    int expEcpm = ecpm * coefficients / 100;
                                    expEntity = new ExpEntity(expEcpm, AdType.TX);
                                }
                                txInterstitialAd.show(false, activity);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case "source2":
                        csjInterstitialAd.load(activity, infosDTO.getSign(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                // For CSJ, expEntity takes the eCPM given by showSuccess, not the
                                // one from loadSuccess, and is set only after the show reports
                                // success.
                                csjInterstitialAd.show(activity, new ShowCallback() {
                                    @Override
                                    public void showSuccess(int ecpm) {
                                        if (permissionFlag) {
                                            int expEcpm = ecpm * coefficients / 100;
                                            expEntity = new ExpEntity(expEcpm, AdType.CSJ);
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
                    // A failure on the last entry ends the flow stage; otherwise the next entry is
                    // tried by a new Observable, one request at a time. Example: with three
                    // entries, failures at 0 and 1 move index to 2, and a failure there hands off.
                    if (index == infoDTOS.size() - 1) {
                        //如果流量失败及流量失败才请求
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
     * 初始化数据
     */
    private void initNormalAd() {
        // Only networks with a non-zero priority are added, each pairing its first-stage id with
        // its priority.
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
        if (adSpaceListDTO.getFirstPriority().getSource6() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource6(), adSpaceListDTO.getFirstPriority().getSource6(), AdType.ZY));
        }
        if (adSpaceListDTO.getFirstPriority().getSource9() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource9(), adSpaceListDTO.getFirstPriority().getSource9(), AdType.MS));
        }
        // Ascending, so a smaller priority number is tried first: TX 2, CSJ 0, KS 1 gives KS then
        // TX, with CSJ left out. If every priority is 0 the list is empty.
        Collections.sort(prioritiesEntityList, new Comparator<PrioritiesEntity>() {
            @Override
            public int compare(PrioritiesEntity o1, PrioritiesEntity o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });


    }

    /**
     * 请求普通模式逻辑组合
     *
     * @param isPriority 是否优先级
     */
    private void tryLoadNorAd(final boolean isPriority) {
        // Wraps the rotation so norIndex stays inside the list; on an empty list it stays 0.
        if (norIndex == prioritiesEntityList.size()) {
            norIndex = 0;
        }

        // Incremented before the attempt, so priority mode reads entry tryNum - 1: the first call
        // reads 0, the second 1.
        tryNum += 1;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                // In rotation mode with three entries and norIndex 1, attempts read 1, 2, then 0
                // after the wrap. On an empty list this get throws, which Observable.create passes
                // to onError, so the stage falls through.
                PrioritiesEntity prioritiesEntity = prioritiesEntityList.get(isPriority ? tryNum - 1 : norIndex);
                switch (prioritiesEntity.getAdType()) {
                    case TX:
                        txInterstitialAd.load(activity, prioritiesEntity.getAdId(), adListener, videoSoundEnable, advertisementKeyNum, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (permissionFlag) {
                                    int expEcpm = ecpm * coefficients / 100;
                                    expEntity = new ExpEntity(expEcpm, AdType.TX);
                                }
                                txInterstitialAd.show(false, activity);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case CSJ:
                        csjInterstitialAd.load(activity, prioritiesEntity.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                csjInterstitialAd.show(activity, new ShowCallback() {
                                    @Override
                                    public void showSuccess(int ecpm) {
                                        if (permissionFlag) {
                                            int expEcpm = ecpm * coefficients / 100;
                                            expEntity = new ExpEntity(expEcpm, AdType.CSJ);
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
                    case KS:
                        ksInterstitialAd.load(prioritiesEntity.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (permissionFlag) {
                                    int expEcpm = ecpm * coefficients / 100;
                                    expEntity = new ExpEntity(expEcpm, AdType.KS);
                                }
                                ksInterstitialAd.show(activity, videoSoundEnable);

                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case MS:
                        msInterstitialAd.load(activity, prioritiesEntity.getAdId(), adListener, adId, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (permissionFlag) {
                                    int expEcpm = ecpm * coefficients / 100;
                                    expEntity = new ExpEntity(expEcpm, AdType.MS);
                                }
                                msInterstitialAd.show();
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case ZY:
                        zyInterstitialAd.load(activity, prioritiesEntity.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (permissionFlag) {
                                    int expEcpm = ecpm * coefficients / 100;
                                    expEntity = new ExpEntity(expEcpm, AdType.ZY);
                                }
                                zyInterstitialAd.show();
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

            // No observeOn is applied here, unlike the flow stage, so this runs on whichever
            // thread the network's loadFailed called e.onNext from.
            @Override
            public void onNext(Boolean aBoolean) {
                // norIndex advances on every emission, before the result is checked.
                norIndex += 1;

                if (!aBoolean) {
                    // After as many attempts as there are entries the stage is used up, whatever
                    // norIndex points to; with 2 entries the second failure hands off.
                    if (tryNum == prioritiesEntityList.size()) {
                        if (firLoad.equals("0")) {
                            loadAd(secLoad);
                        } else if (secLoad.equals("0")) {
                            loadAd(thiLoad);
                        } else {
                            adListener.onError(finalError);
                        }
                    } else {
                        // Each retry builds a fresh Observable in the same mode.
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
     * ZY receives the winner's eCPM and network type.
     */
    private void sendZyLoss() {
        zyInterstitialAd.sendLoss(biddingEntities.get(biddingEntities.size() - 1).geteCPM(), biddingEntities.get(biddingEntities.size() - 1).getAdType());
    }

    private void sendMsLoss() {
        msInterstitialAd.sendLoss();
    }

    /**
     * Builds the KS loss reason from the winner: its eCPM and a name chosen by its type. Bidding
     * requests only TX, KS, ZY and MS, so a ZY or MS winner is named "other".
     */
    private void sendKsLoss() {
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        adExposureFailedReason.setWinEcpm(biddingEntities.get(biddingEntities.size() - 1).geteCPM());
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
        adExposureFailedReason.setAdnType(2);
        adExposureFailedReason.setAdnName(adnName);
        ksInterstitialAd.sendLoss(adExposureFailedReason);
    }

    /**
     * TX receives the winner's eCPM.
     */
    private void sendTxLoss() {

        txInterstitialAd.sendLoss(biddingEntities.get(biddingEntities.size() - 1).geteCPM());

    }

    /**
     * 展示快手广告
     */
    private void showKs() {

        // The runner-up's price goes to show only when a second entry exists with a positive eCPM;
        // a failed runner-up (-1) or a lone answer uses the plain show.
        if (biddingEntities.size() > 1 && biddingEntities.get(biddingEntities.size() - 2).geteCPM() > 0) {

            ksInterstitialAd.show(activity, biddingEntities.get(biddingEntities.size() - 2).geteCPM(), videoSoundEnable);
        } else {
            ksInterstitialAd.show(activity, videoSoundEnable);
        }
    }

    /**
     * 展示腾讯广告
     */
    private void showTx() {
        // Passes true here, where the flow and normal stages pass false.
        txInterstitialAd.show(true, activity);
    }

    /**
     * 展示MS广告
     */
    private void showMs() {
        msInterstitialAd.show();
    }

    /**
     * 展示ZY广告
     */
    private void showZy() {
        // sendWin sends the runner-up's price (size - 2) when it has one.
        if (biddingEntities.size() > 1 && biddingEntities.get(biddingEntities.size() - 2).geteCPM() > 0)
            zyInterstitialAd.sendWin(biddingEntities.get(biddingEntities.size() - 2).geteCPM());
        // show runs whether or not sendWin was called.
        zyInterstitialAd.show();
    }

    /**
     * Returns -1 when permissionFlag is off or no ad has set expEntity yet; otherwise the scaled
     * eCPM of the most recently recorded ad.
     */
    public int getECpm() {
        if (permissionFlag && expEntity != null) {
            return expEntity.geteCpm();
        }
        return -1;
    }
}
