/*
 * Chooses and shows one splash ad for an ad space by running up to three loading stages in the
 * order given by the space's app strategy: code "0" runs a priority-ordered waterfall, "1" runs a
 * bidding round, and "2" walks a flat list of flow entries. The constructor checks the space,
 * creates the loaders for each network type and starts the first stage. A stage that cannot
 * produce an ad hands off to the code that follows it in firLoad, secLoad and thiLoad, and when no
 * code follows it reports finalError to the listener. Network callbacks update finalError and
 * expEntity, and getECpm reads expEntity back as the scaled price. Bidding gathers every network's
 * result in biddingEntities and lets biddingHandler pick the highest price, show it and notify the
 * losers.
 */
package com.zenriria.ads.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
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
import com.zenriria.listener.YFSplashAdListener;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdUtils;
import com.zenriria.utils.SdkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each instance serves one load. The constructor starts loading at once, so callers learn the
 * outcome only through the listener they pass in and, after an ad has loaded, through getECpm.
 */
public class YFSplashAd {

    /**
     * The ad space's type code must equal this value, or the constructor rejects the space.
     */
    private final String advertisementKey = "1";
    private final String TAG = "YFBanner";
    /**
     * Stage codes in run order, taken from the app strategy. "-99" matches no case in loadAd, so a
     * stage that is never set ends the chain with finalError.
     */
    private String firLoad = "-99", secLoad = "-99", thiLoad = "-99";
    //===================================AD CONFIG===========================================

    private DataBean.AdSpaceListDTO adSpaceListDTO;
    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    /**
     * Groups of flow entries. loadFlow flattens them into infoDTOS.
     */
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;
    /**
     * Starts as the generic config error. Each network's loadFailed overwrites it, so the error
     * reported at the end of the chain is the latest network failure, or the generic one if no
     * network failed.
     */
    private AdError finalError;
    private String adId;
    private boolean videoSoundEnable;
    private Activity activity;
    private ViewGroup mContainer;
    /**
     * Percentage applied to raw prices. For example, a price of 500 with coefficients 80 gives 500
     * * 80 / 100 = 400, and integer division drops any remainder.
     */
    private int coefficients;
    /**
     * True only when the space's permission flag is 1. Without it expEntity is never set, and
     * getECpm returns -1.
     */
    private boolean permissionFlag;

    //===================================AD AD===========================================
    private TXSplashAd txSplashAd;
    private KSSplashAd ksSplashAd;
    private ZYSplashAd zySplashAd;
    private CSJSplashAd csjSplashAd;
    private MSSplashAd msSplashAd;
    //===================================AD AD===========================================

    //===================================NOR AD==========================

    private List<PrioritiesEntity> prioritiesEntityList;
    /**
     * tryNum counts the attempts in the current waterfall pass, and the pass ends when it equals
     * the list size. norIndex is the list position used when priority order is off.
     */
    private int tryNum = 0;
    private int norIndex = 0;
    //===================================NOR AD===================

    //===================================FLOW AD==========================
    private int index;
    //===================================FLOW AD===================

    private ExpEntity expEntity;//期望

    //===================================BIDDING===========================================
    private List<BidEntity> biddingEntities;
    /**
     * Number of bidding results received so far. The handler compares it with the expected count
     * from the second stage and resets it to 0 once all results are in.
     */
    int biddingSize = 0;
    @SuppressLint("HandlerLeak")
    private final Handler biddingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            biddingSize++;
            // Nothing is chosen until every expected network has answered, whether it succeeded or
            // failed.
            if (biddingSize == secondStageDTO.getSecondSize()) {
                biddingSize = 0;
                // Sorts by price in ascending order, so the winner ends up last. For example,
                // prices 300, -1 and 450 become -1, 300, 450, and the 450 entry wins.
                Collections.sort(biddingEntities, new Comparator<BidEntity>() {
                    @Override
                    public int compare(BidEntity bidEntity, BidEntity t1) {
                        return bidEntity.geteCPM() - t1.geteCPM();
                    }
                });
                // Failed loads are stored as -1. A -1 in the last slot therefore means no network
                // produced an ad, and the bidding stage falls back to the next stage code.
                if (biddingEntities.get(biddingEntities.size() - 1).geteCPM() == -1) {//出错了 需要去执行下一个广告
                    if (firLoad.equals("1"))
                        loadAd(secLoad);
                    else if (secLoad.equals("1"))
                        loadAd(thiLoad);
                    else adListener.onError(finalError);
                    return;
                }
                // The winner's price is scaled by coefficients the same way as in the other
                // stages.
                if (permissionFlag) {
                    expEntity = new ExpEntity(
                            biddingEntities.get(biddingEntities.size() - 1).geteCPM() * coefficients / 100
                            , biddingEntities.get(biddingEntities.size() - 1).getAdType());
                }
                // Only TX, KS, ZY and MS have a show branch here, matching the four networks that
                // loadBidding queries.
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
                        showMs();
                        break;
                }
                // Losers are notified after the winner's show call has been made.
                sendLoss();
            }
        }
    };
    //===================================BIDDING===========================================

    private YFSplashAdListener adListener;

    /**
     * Each failed check reports to the listener and returns early. The empty-id check runs before
     * finalError is set, and the init check runs before the space lookup. On an early return, the
     * loaders and stage fields are left unset.
     */
    public YFSplashAd(YFAdBuilder builder, Activity activity, @NonNull ViewGroup mContainer, @NonNull YFSplashAdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
        this.mContainer = mContainer;
        this.adId = builder.getAdId();
        this.videoSoundEnable = builder.isVideoSoundEnable();
        if (TextUtils.isEmpty(adId)) {
            adListener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }
        finalError = new AdError(1001, "获取该广告配置失败");
        if (!AdUtils.isIsInit()) {
            adListener.onError(new AdError(201, "请先初始化"));
            return;
        }
        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
        // A missing space and a space whose type code is not "1" are both rejected with code 200.
        if (adSpaceListDTO == null || !adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
            adListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
            return;
        }
        txSplashAd = new TXSplashAd();
        ksSplashAd = new KSSplashAd();
        zySplashAd = new ZYSplashAd();
        msSplashAd = new MSSplashAd();
        csjSplashAd = new CSJSplashAd();
        firstStageDTO = adSpaceListDTO.getFirstStage();
        secondStageDTO = adSpaceListDTO.getSecondStage();
        thirdStageDTO = adSpaceListDTO.getThirdStage();
        coefficients = adSpaceListDTO.getCoefficients();
        // The flag is read once here and governs every later price record.
        permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;
        // A null strategy leaves all three codes at "-99", so loadAd(firLoad) reports finalError
        // immediately.
        if (adSpaceListDTO.getAppStrategy() != null) {
            String[] strings = adSpaceListDTO.getAppStrategy().split(",");
            // The strategy is only taken when it splits into exactly three comma-separated codes;
            // otherwise the "-99" defaults stay in place, which loadAd reports as the error.
            if (strings.length == 3) {
                firLoad = strings[0];
                secLoad = strings[1];
                thiLoad = strings[2];
            }
        }
        // onLoaded fires once the config is accepted, before any network has loaded an ad.
        adListener.onLoaded();

        loadAd(firLoad);
    }

    /**
     * Builds the waterfall by pairing each first-stage slot id with its priority from the
     * first-priority block. A priority of 0 leaves that network out. The sort is ascending, so
     * priorities TX 3, KS 1 and MS 2 give the order KS, MS, TX.
     */
    private void initNormalAd() {
        prioritiesEntityList = new ArrayList<>();
        if (adSpaceListDTO.getFirstPriority().getSource1() != 0)
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource1(), adSpaceListDTO.getFirstPriority().getSource1(), AdType.TX));
        if (adSpaceListDTO.getFirstPriority().getSource2() != 0)
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource2(), adSpaceListDTO.getFirstPriority().getSource2(), AdType.CSJ));
        if (adSpaceListDTO.getFirstPriority().getSource3() != 0)
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource3(), adSpaceListDTO.getFirstPriority().getSource3(), AdType.KS));
        if (adSpaceListDTO.getFirstPriority().getSource5() != 0)
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource5(), adSpaceListDTO.getFirstPriority().getSource5(), AdType.BD));
        if (adSpaceListDTO.getFirstPriority().getSource6() != 0)
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource6(), adSpaceListDTO.getFirstPriority().getSource6(), AdType.ZY));
        if (adSpaceListDTO.getFirstPriority().getSource8() != 0)
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource8(), adSpaceListDTO.getFirstPriority().getSource8(), AdType.SIGMOB));
        if (adSpaceListDTO.getFirstPriority().getSource9() != 0)
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource9(), adSpaceListDTO.getFirstPriority().getSource9(), AdType.MS));
        Collections.sort(prioritiesEntityList, new Comparator<PrioritiesEntity>() {
            @Override
            public int compare(PrioritiesEntity prioritiesEntity, PrioritiesEntity t1) {
                return (prioritiesEntity.getPriority() - t1.getPriority());
            }
        });
    }

    // "0": normal, "1": bidding, "2": flow
    private void loadAd(String index) {
        // Any other code, including the "-99" default, ends the chain with finalError.
        switch (index) {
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
                break;
        }
    }

    //============================out============================
    public int getECpm() {
        // Returns the scaled price recorded for the loaded or winning ad. It returns -1 when
        // prices are not permitted or nothing has been recorded yet. For CSJ the price is recorded
        // only in showSuccess.
        if (permissionFlag && expEntity != null)
            return expEntity.geteCpm();
        return -1;
    }
    //============================out============================

    private void loadNormal() {
        // Both the slot ids and the priorities are needed to build the waterfall. If either is
        // missing, the stage falls back at once.
        if (adSpaceListDTO.getFirstStage() != null && adSpaceListDTO.getFirstPriority() != null) {
            initNormalAd();
            tryNum = 0;
            // When the first-stage SS value is "1", isPriority is false and attempts use norIndex.
            // Otherwise they follow the sorted order through tryNum.
            tryLoadNorAd(!adSpaceListDTO.getFirstSS().equals("1"));//重新拉起一个广告
            return;
        }
        // The stage's own code is looked up in the strategy to find what runs next. If it was
        // first, the second runs; if it was second, the third runs; otherwise the chain ends with
        // finalError.
        if (firLoad.equals("0"))
            loadAd(secLoad);
        else if (secLoad.equals("0"))
            loadAd(thiLoad);
        else adListener.onError(finalError);
    }

    private void loadFlow() {
        // A missing or empty third stage falls back at once, using the same lookup as the other
        // stages.
        if (thirdStageDTO == null || thirdStageDTO.size() == 0) {
            if (firLoad.equals("2"))
                loadAd(secLoad);
            else if (secLoad.equals("2"))
                loadAd(thiLoad);
            else adListener.onError(finalError);
            return;
        }
        // Entries from all groups are tried in one sequence, group by group and entry by entry
        // within each group.
        infoDTOS = new ArrayList<>();
        for (int i = 0; i < thirdStageDTO.size(); i++) {
            DataBean.AdSpaceListDTO.ThirdStageDTO dto = thirdStageDTO.get(i);
            infoDTOS.addAll(dto.getInfos());
        }
        index = 0;
        loadAndShowFlow();
    }

    /**
     * Each call tries the entry at index. A failure emits false, and onNext then advances index
     * and calls this method again until the last entry fails. A successful load shows the ad
     * straight away and emits nothing, which ends the stage. With no subscribeOn, the Observable
     * runs synchronously on the calling thread.
     */
    private void loadAndShowFlow() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                // loadFlow resets index to 0, and onNext increments it only while it is below the
                // last position.
                DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO dto = infoDTOS.get(index);
                // Only source1 and source2 are handled in flow mode; any other source type counts as
                // a failed entry.
                switch (dto.getSourceType()) {
                    case "source1":
                        txSplashAd.load(activity, dto.getSign(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (permissionFlag)
                                    expEntity = new ExpEntity(ecpm * coefficients / 100, AdType.TX);
                                txSplashAd.show(mContainer);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case "source2":
                        csjSplashAd.load(activity, dto.getSign(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                // For CSJ the price comes from the show callback, not the load
                                // callback, so getECpm stays -1 until the ad has shown.
                                csjSplashAd.show(mContainer, new ShowCallback() {
                                    @Override
                                    public void showSuccess(int ecpm) {
                                        if (permissionFlag)
                                            expEntity = new ExpEntity(ecpm * coefficients / 100, AdType.CSJ);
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
                        break;
                }
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                if (!aBoolean) {
                    // index at the last position means every flow entry has failed, so the stage
                    // falls back.
                    if (index == infoDTOS.size() - 1) {
                        if (firLoad.equals("2"))
                            loadAd(secLoad);
                        else if (secLoad.equals("2"))
                            loadAd(thiLoad);
                        else adListener.onError(finalError);
                    } else {
                        index++;
                        loadAndShowFlow();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The stage failed before a network answered, so it falls back as a failed last
                // entry does.
                if (firLoad.equals("2"))
                    loadAd(secLoad);
                else if (secLoad.equals("2"))
                    loadAd(thiLoad);
                else adListener.onError(finalError);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts every configured network in turn without waiting for answers. Each callback adds one
     * BidEntity, holding its price or -1 on failure, and posts to biddingHandler, which acts once
     * the count reaches getSecondSize. Sources 1, 3, 6 and 9 map to TX, KS, ZY and MS.
     */
    private void loadBidding() {
        // With no second stage, or an expected size of 0, no result could ever arrive, so the
        // stage falls back at once.
        if (secondStageDTO == null || secondStageDTO.getSecondSize() == 0) {

            if (firLoad.equals("1"))
                loadAd(secLoad);
            else if (secLoad.equals("1"))
                loadAd(thiLoad);
            else adListener.onError(finalError);
            return;
        }
        biddingEntities = new ArrayList<>();
        // A null or empty slot id skips that network entirely, and no result is added for it.
        if (secondStageDTO.getSource1() != null && !"".equals(secondStageDTO.getSource1())) {
            txSplashAd.load(activity, secondStageDTO.getSource1(), adListener, adId, coefficients, new LoadCallback() {
                @Override
                public void loadSuccess(int ecpm) {
                    biddingEntities.add(new BidEntity(ecpm, secondStageDTO.getSource1(), AdType.TX));
                    biddingHandler.sendEmptyMessage(0);
                }

                @Override
                public void loadFailed(AdError error) {
                    // The failure is kept both as finalError and as a -1 entry, so the handler
                    // still counts this network as answered.
                    finalError = error;
                    biddingEntities.add(new BidEntity(-1, secondStageDTO.getSource1(), AdType.TX));
                    biddingHandler.sendEmptyMessage(0);
                }
            });
        }
        if (secondStageDTO.getSource3() != null && !"".equals(secondStageDTO.getSource3())) {
            ksSplashAd.load(activity, secondStageDTO.getSource3(), adListener, adId, coefficients, new LoadCallback() {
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
            zySplashAd.load(activity, secondStageDTO.getSource6(), adListener, adId, coefficients, new LoadCallback() {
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
            // MS is the only loader given the container at load time as well as at show time.
            msSplashAd.load(activity, secondStageDTO.getSource9(), adListener, mContainer, adId, coefficients, new LoadCallback() {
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
    }

    /**
     * Before showing, reports a win to ZY with the price of the entry that fromEnd(2,
     * biddingEntities) returns, but only when there are at least two results and that price is
     * positive.
     */
    private void showZy() {
        if (biddingEntities.size() > 1 && SdkUtils.fromEnd(2, biddingEntities).geteCPM() > 0)
            zySplashAd.sendWin(SdkUtils.fromEnd(2, biddingEntities).geteCPM());
        zySplashAd.show(mContainer);
    }

    private void showKs() {
        ksSplashAd.show(mContainer);
    }

    private void showMs() {
        msSplashAd.show(mContainer);
    }

    private void sendMsLoss() {
        msSplashAd.sendLoss();
    }

    private void sendZyLoss() {
        // Sends ZY the price and type of the entry that fromEnd(1, biddingEntities) returns after
        // the ascending sort.
        zySplashAd.sendLoss(SdkUtils.fromEnd(1, biddingEntities).geteCPM(), SdkUtils.fromEnd(1, biddingEntities).getAdType());
    }

    /**
     * Builds the KS loss report from the entry that fromEnd(1, biddingEntities) returns. Its type
     * is mapped to a fixed name string, with "other" for any type not listed, and the adn type is
     * always 2.
     */
    private void sendKsLoss() {
        AdExposureFailedReason reason = new AdExposureFailedReason();
        String adn = "other";
        switch (SdkUtils.fromEnd(1, biddingEntities).getAdType()) {
            case TX:
                adn = "guangdiantong";
                break;
            case CSJ:
                adn = "chuanshanjia";
                break;
            case BD:
                adn = "baidu";
                break;
        }
        reason.setAdnName(adn);
        reason.setAdnType(2);
        reason.setWinEcpm(SdkUtils.fromEnd(1, biddingEntities).geteCPM());
        ksSplashAd.sendLoss(reason);
    }

    private void sendTxLoss() {
        // Sends TX the price of the entry that fromEnd(1, biddingEntities) returns.
        txSplashAd.sendLoss(SdkUtils.fromEnd(1, biddingEntities).geteCPM());
    }

    private void showTx() {
        txSplashAd.show(mContainer);
    }

    /**
     * Walks every entry except the last one, which is the winner after the sort. It sends a loss
     * notice to each network whose load succeeded; entries stored as -1 get no notice.
     */
    private void sendLoss() {
        for (int i = 0; i < biddingEntities.size() - 1; i++) {
            switch (biddingEntities.get(i).getAdType()) {
                case TX:
                    if (biddingEntities.get(i).geteCPM() != -1)
                        sendTxLoss();
                    break;
                case MS:
                    if (biddingEntities.get(i).geteCPM() != -1)
                        sendMsLoss();
                    break;
                case ZY:

                    if (biddingEntities.get(i).geteCPM() != -1)
                        sendZyLoss();


                    break;
                case KS:

                    if (biddingEntities.get(i).geteCPM() != -1)
                        sendKsLoss();
                    break;
            }

        }
    }

    /**
     * Each call makes one waterfall attempt, and tryNum is incremented before the pick. In
     * priority mode, tryNum - 1 is therefore the list position: the third call on a three-item
     * list uses position 2 and is the last attempt. Only failures emit, so a successful load ends
     * the waterfall.
     */
    private void tryLoadNorAd(boolean isPriority) {
        // Wraps the non-priority position back to the start when it has run past the end of the
        // list.
        if (norIndex == prioritiesEntityList.size()) norIndex = 0;
        tryNum++;

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                PrioritiesEntity s;
                if (isPriority)
                    s = prioritiesEntityList.get(tryNum - 1);
                else
                    s = prioritiesEntityList.get(norIndex);
                switch ((s).getAdType()) {
                    case TX:
                        txSplashAd.load(activity, s.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (permissionFlag)
                                    expEntity = new ExpEntity(ecpm * coefficients / 100, AdType.TX);
                                txSplashAd.show(mContainer);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case CSJ:
                        csjSplashAd.load(activity, s.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                csjSplashAd.show(mContainer, new ShowCallback() {
                                    @Override
                                    public void showSuccess(int ecpm) {
                                        if (permissionFlag)
                                            expEntity = new ExpEntity(ecpm * coefficients / 100, AdType.CSJ);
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
                        ksSplashAd.load(activity, s.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (permissionFlag)
                                    expEntity = new ExpEntity(ecpm * coefficients / 100, AdType.KS);
                                ksSplashAd.show(mContainer);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case ZY:
                        zySplashAd.load(activity, s.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (permissionFlag)
                                    expEntity = new ExpEntity(ecpm * coefficients / 100, AdType.ZY);
                                zySplashAd.show(mContainer);
                            }

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }
                        });
                        break;
                    case MS:
                        msSplashAd.load(activity, (s).getAdId(), adListener, mContainer, adId, coefficients, new LoadCallback() {
                            @Override
                            public void loadSuccess(int ecpm) {
                                if (permissionFlag)
                                    expEntity = new ExpEntity(ecpm * coefficients / 100, AdType.MS);
                                msSplashAd.show(mContainer);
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
                        break;
                }

            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                // norIndex advances after every failure in both modes, so a non-priority pass
                // resumes at the next item.
                norIndex++;
                if (!aBoolean) {
                    // The pass ends after as many attempts as the list has items, whichever
                    // position it started from, and then the stage falls back.
                    if (tryNum == prioritiesEntityList.size()) {
                        if (firLoad.equals("0"))
                            loadAd(secLoad);
                        else if (secLoad.equals("0"))
                            loadAd(thiLoad);
                        else adListener.onError(finalError);
                    } else tryLoadNorAd(isPriority);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The stage failed before a network answered, so it falls back as a used-up pass
                // does.
                if (firLoad.equals("0"))
                    loadAd(secLoad);
                else if (secLoad.equals("0"))
                    loadAd(thiLoad);
                else adListener.onError(finalError);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
