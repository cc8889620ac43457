/*
 * Loads and shows one rewarded-video ad for a configured ad space by running up to three stages in
 * the order the space's app strategy gives. The normal stage tries prioritised networks one after
 * another. The bidding stage loads several networks at once and shows the highest eCPM. The flow
 * stage walks a flat list of network slots. The constructor checks the ad id, SDK init and ad
 * type, then starts the first stage. When a stage is used up it hands over to the next code in
 * firLoad, secLoad and thiLoad, or reports finalError to the listener; when permissionFlag is set,
 * the shown ad's scaled eCPM is kept for getECpm.
 */
package com.zenriria.ads.reward;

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
import com.zenriria.listener.YFRewardAdListener;
import com.zenriria.network.bean.DataBean;
import com.zenriria.utils.AdUtils;
import com.zenriria.utils.SdkUtils;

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

public class YFRewardAd {
    private YFRewardAdListener adListener;
    private Activity activity;
    private ViewGroup mContainer;
    private DataBean.AdSpaceListDTO adSpaceListDTO;
    /**
     * Ad spaces whose type is not this code are refused in the constructor, so only reward spaces
     * ever reach the stage loaders.
     */
    private final String advertisementKey = "2";
    private List<PrioritiesEntity> prioritiesEntityList;
    private List<BidEntity> biddingEntities;
    private final String TAG = "YFReward";
    private String firLoad = "-99",secLoad = "-99",thiLoad = "-99";
    private String adId;
    private boolean videoSoundEnable;
    private Map<String,String> extra;
    private ExpEntity expEntity;
    /**
     * Percentage applied to every kept eCPM: the stored value is eCPM*coefficients/100 in integer
     * division, so a bid of 1500 at 80 is kept as 1200.
     */
    private int coefficients;
    private String userId;
    /**
     * Counts the tries made in the current normal pass; the pass is over when it equals the size
     * of prioritiesEntityList.
     */
    private int tryNum = 0;
    /**
     * Holds the latest network failure. It stays at the 1001 config error until some load fails,
     * and it is what the listener receives once every stage is used up.
     */
    private AdError finalError;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;
    /**
     * Position in infoDTOS of the flow entry now being tried; only a failed entry advances it.
     */
    private int index;
    /**
     * Rotating start point used by the normal stage when first-stage ordering is not by priority.
     * It moves only on failed tries and wraps at the end of the list.
     */
    private int norIndex = 0;
    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    /**
     * Gates expEntity: only when the space's permission flag is 1 is an eCPM kept for getECpm.
     */
    private boolean permissionFlag;
    private KSRewardAd ksRewardAd;
    private TXRewardAd txRewardAd;
    private ZYRewardAd zyRewardAd;
    private MSRewardAd msRewardAd;
    private CSJRewardAd csjRewardAd;

    /**
     * All the work starts here, with no separate load or show call: creating the object checks the
     * config, starts the first stage and shows whichever network succeeds.
     */
    public YFRewardAd(YFAdBuilder builder, Activity activity, YFRewardAdListener adListener){
        this.activity = activity;
        this.adListener = adListener;
        this.adId = builder.getAdId();
        this.videoSoundEnable = builder.isVideoSoundEnable();
        this.extra = builder.getExtra();
        this.userId = builder.getUserId();
        // An empty id, or a failed init or type check below, reports the error and returns before
        // any wrapper exists, so no stage starts.
        if(TextUtils.isEmpty(adId)){
            adListener.onError(new AdError(200,"广告位ID不能为空"));
            return;
        }
        finalError = new AdError(1001,"获取该广告配置失败");
        if(!AdUtils.isIsInit()){
            adListener.onError(new AdError(201,"请先初始化"));
            return;
        }
        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
        // A null space means the id was not found through DataUtils; a space of another type is
        // refused in the same way.
        if(adSpaceListDTO==null||!adSpaceListDTO.getAdTypes().equals(advertisementKey)){
            adListener.onError(new AdError(200,"读取广告类型出错，请检查该广告位是否与广告对应"));
            return;
        }

        // One wrapper per network is shared by every stage, so a network loaded in bidding is the
        // same object that is later shown or told of a loss.
        ksRewardAd = new KSRewardAd();
        txRewardAd = new TXRewardAd();
        zyRewardAd = new ZYRewardAd();
        msRewardAd = new MSRewardAd();
        csjRewardAd = new CSJRewardAd();
        firstStageDTO = adSpaceListDTO.getFirstStage();
        secondStageDTO = adSpaceListDTO.getSecondStage();
        thirdStageDTO = adSpaceListDTO.getThirdStage();
        coefficients = adSpaceListDTO.getCoefficients();
        permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;

        // The app strategy must be exactly three comma-separated codes, for example "1,0,2" for
        // bidding, then normal, then flow. Any other shape leaves all three at "-99", which loadAd
        // reports as the error after onLoaded.
        if(adSpaceListDTO.getAppStrategy()!=null){
            String[] split = adSpaceListDTO.getAppStrategy().split(",");
            if(split.length==3){
                firLoad = split[0];
                secLoad = split[1];
                thiLoad = split[2];
            }
        }
        // onLoaded fires as soon as the config is accepted, before any network has loaded. The
        // ad's own success or failure arrives later through the wrappers or onError.
        adListener.onLoaded();
        // Only the first stage is started here; the second and third run only through the fallback
        // at the end of a failed stage.
        loadAd(firLoad);
    }

    /**
     * Maps a strategy code to a stage: "0" is normal, "1" is bidding and "2" is flow. Any other
     * code, including the "-99" default, loads nothing and reports the error.
     */
    private void loadAd(String adSource) {
        // With the strategy "1,0,2", this first call gets "1" and runs loadBidding. Its fallback
        // sees firLoad equal to "1" and calls loadAd("0"), which runs the normal stage.
        int i = -1;
        switch (adSource){
            case "0": //普量
                i = 2;
                break;
            case "1": //竞价
                i = 1;
                break;
            case "2": //流量
                i = 0;
                break;
        }
        switch (i){
            case 0: //流量
                loadFlow();
                break;
            case 1: //竞价
                loadBidding();
                break;
            case 2: //普量
                loadNormal();
                break;
            default:
                adListener.onError(finalError);
                break;
        }
    }

    private void loadNormal() {
        // Without a first stage and priority table the normal stage is skipped. Every stage falls
        // back in the same way: if its code is firLoad it starts secLoad; if its code is secLoad
        // it starts thiLoad; otherwise it reports finalError. With "1,0,2", a failing normal stage
        // sees secLoad equal to "0" and starts the flow stage.
        if(adSpaceListDTO.getFirstStage()==null||adSpaceListDTO.getFirstPriority()==null){
            if(firLoad.equals("0")){
                loadAd(secLoad);
            }else if(secLoad.equals("0")){
                loadAd(thiLoad);
            }else {
                adListener.onError(finalError);
            }
            return;
        }

        initNormalAd();

        // Each call to loadNormal starts a fresh pass that makes at most one try per network in
        // the list.
        tryNum = 0;
        // A firstSS of "1" picks rotation from norIndex. Any other value walks the sorted list in
        // priority order through tryNum-1.
        tryLoadNorAd(!adSpaceListDTO.getFirstSS().equals("1"));
    }

    private void tryLoadNorAd(boolean priorityFlag){
        // Wraps the rotating index so that a pass starting partway through the list carries on
        // from 0. With three entries and a start at 2, the tries go 2, 0, 1. An empty list also
        // resets to 0, and the get below then throws into onError.
        if(norIndex == prioritiesEntityList.size()){
            norIndex = 0;
        }
        // Incremented before the load so that tryNum-1 is this try's index in priority order.
        tryNum ++;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Observable.create runs this body on the calling thread, and any exception thrown
                // here is delivered to onError below.
                PrioritiesEntity prioritiesEntity = prioritiesEntityList.get(priorityFlag?tryNum-1:norIndex);
                switch (prioritiesEntity.getAdType()){
                    case KS:
                            // Every case has the same shape. Failure stores the error and emits
                            // false, so the pass moves on to the next entry. Success shows the ad
                            // and emits nothing, which ends the pass.
                            ksRewardAd.load(prioritiesEntity.getAdId(), extra, userId,adId,coefficients,new LoadCallback(){
                                @Override
                                public void loadFailed(AdError error) {
                                    finalError = error;
                                    e.onNext(false);
                                }

                                @Override
                                public void loadSuccess(int sourceECPM) {
                                    if(permissionFlag){
                                        expEntity = new ExpEntity(sourceECPM*coefficients/100,AdType.KS);
                                    }
                                    ksRewardAd.show(activity,adListener,videoSoundEnable);
                                }
                            });
                        break;
                    case MS://美数
                        msRewardAd.load(activity,prioritiesEntity.getAdId(),adListener,extra,userId,adId,videoSoundEnable,new LoadCallback(){

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }

                            @Override
                            public void loadSuccess(int sourceECPM) {
                                if(permissionFlag){
                                    expEntity = new ExpEntity(sourceECPM*coefficients/100,AdType.MS);
                                }
                                msRewardAd.show();
                            }
                        });
                        break;
                    case CSJ:
                        csjRewardAd.load(activity,prioritiesEntity.getAdId(),adListener,extra,userId,adId,coefficients,new LoadCallback(){

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }

                            @Override
                            public void loadSuccess(int sourceECPM) {
                                // CSJ keeps its eCPM from the price passed to showSuccess rather
                                // than from the load result, so getECpm stays at -1 until the ad
                                // is actually shown.
                                csjRewardAd.show(activity, new ShowCallback() {
                                    @Override
                                    public void showSuccess(int price) {
                                        if(permissionFlag){
                                            expEntity = new ExpEntity(price*coefficients/100,AdType.CSJ);
                                        }
                                    }
                                });
                            }
                        });
                        break;
                    case ZY: //展义
                        zyRewardAd.load(activity,prioritiesEntity.getAdId(),adListener,extra,userId,adId,coefficients,new LoadCallback(){

                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }

                            @Override
                            public void loadSuccess(int sourceECPM) {
                                if(permissionFlag){
                                    expEntity = new ExpEntity(sourceECPM*coefficients/100,AdType.ZY);
                                }
                                zyRewardAd.show();
                            }
                        });
                        break;
                    case TX:
                        txRewardAd.load(activity,prioritiesEntity.getAdId(),adListener,extra,userId,videoSoundEnable,adId,coefficients,new LoadCallback(){
                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }

                            @Override
                            public void loadSuccess(int sourceECPM) {
                                if(permissionFlag){
                                    expEntity = new ExpEntity(sourceECPM*coefficients/100,AdType.TX);
                                }
                                txRewardAd.show(activity);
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
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                // The stage failed before a network answered, so it falls back as a used-up pass
                // does.
                if(firLoad.equals("0")){
                    loadAd(secLoad);
                }else if(secLoad.equals("0")){
                    loadAd(thiLoad);
                }else {
                    adListener.onError(finalError);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Boolean flag) {
                // Only failed tries emit, so norIndex moves past a network that failed and stays
                // on one that succeeded.
                norIndex++;
                if(!flag){
                    // Every network has now failed once in this pass, so the stage hands over
                    // through the shared fallback on code "0".
                    if(tryNum==prioritiesEntityList.size()){
                        //失败了
                        if(firLoad.equals("0")){
                            loadAd(secLoad);
                        }else if(secLoad.equals("0")){
                            loadAd(thiLoad);
                        }else {
                            adListener.onError(finalError);
                        }
                    }else {
                        // The next try starts from inside the network's failure callback. tryNum
                        // keeps climbing across these recursive calls until it reaches the list
                        // size.
                        tryLoadNorAd(priorityFlag);
                    }
                }
            }
        });
    }

    /**
     * Builds the normal-stage list. A priority of 0 means the network is disabled and is left out.
     * Networks without a case in tryLoadNorAd count as failed tries.
     */
    private void initNormalAd() {
        prioritiesEntityList = new ArrayList<>();
        // Each source slot maps to one fixed network type; for example, source2 is always CSJ. The
        // id comes from the first stage and the order from the first priority.
        if(adSpaceListDTO.getFirstPriority().getSource1()!=0){
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource1(),adSpaceListDTO.getFirstPriority().getSource1(),AdType.TX));
        }
        if(adSpaceListDTO.getFirstPriority().getSource2()!=0){
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource2(),adSpaceListDTO.getFirstPriority().getSource2(),AdType.CSJ));
        }
        if(adSpaceListDTO.getFirstPriority().getSource3()!=0){
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource3(),adSpaceListDTO.getFirstPriority().getSource3(),AdType.KS));
        }
        if(adSpaceListDTO.getFirstPriority().getSource5()!=0){
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource5(),adSpaceListDTO.getFirstPriority().getSource5(),AdType.BD));
        }
        if(adSpaceListDTO.getFirstPriority().getSource6()!=0){
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource6(),adSpaceListDTO.getFirstPriority().getSource6(),AdType.ZY));
        }
        if(adSpaceListDTO.getFirstPriority().getSource8()!=0){
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource8(),adSpaceListDTO.getFirstPriority().getSource8(),AdType.SIGMOB));
        }
        if(adSpaceListDTO.getFirstPriority().getSource9()!=0){
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource9(),adSpaceListDTO.getFirstPriority().getSource9(),AdType.MS));
        }
        // Sorts by ascending priority, so the smallest number is tried first: priorities 3, 1, 2
        // for TX, CSJ, KS give the order CSJ, KS, TX. Collections.sort is stable, so entries with
        // equal priority keep the order they were added in.
        Collections.sort(prioritiesEntityList, new Comparator<PrioritiesEntity>() {
            @Override
            public int compare(PrioritiesEntity o1, PrioritiesEntity o2) {
                return o1.getPriority()-o2.getPriority();
            }
        });
    }

    /**
     * Counts the bidding results received in the current round; it is reset to 0 once the round is
     * decided.
     */
    int biddingSize = 0;
    @SuppressLint("HandlerLeak")
    private final Handler biddingHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            biddingSize ++;
            // The round is decided only when the count reaches secondSize. That value must
            // therefore equal the number of non-empty bidding source ids that loadBidding started.
            if(biddingSize==secondStageDTO.getSecondSize()){
                biddingSize = 0;
                //请求完成
                Collections.sort(biddingEntities, new Comparator<BidEntity>() {
                    @Override
                    public int compare(BidEntity o1, BidEntity o2) {
                        // Sorts by ascending eCPM, with failures at -1, so the last element is the
                        // winner. With TX 1200, KS -1 and MS 800 the order becomes KS, MS, TX, and
                        // TX is shown. Ties keep arrival order, so the later arrival wins.
                        return o1.geteCPM()-o2.geteCPM();
                    }
                });
                // A winner at -1 means every network in the round failed; the fallback then runs
                // on code "1", as in loadBidding.
                if(biddingEntities.get(biddingEntities.size()-1).geteCPM()==-1){
                    //所有推广商都没了//判断其他方式
                    if(firLoad.equals("1")){
                        loadAd(secLoad);
                    }else if(secLoad.equals("1")){
                        loadAd(thiLoad);
                    }else {
                        adListener.onError(finalError);
                    }
                }else {
                    if(permissionFlag){
                        // The winner's eCPM is stored before showing; for example, 1200 with
                        // coefficients at 80 is kept as 960.
                        expEntity = new ExpEntity(biddingEntities.get(biddingEntities.size()-1).geteCPM()*coefficients/100,biddingEntities.get(biddingEntities.size()-1).getAdType());
                    }
                    // Only these four types are ever added to biddingEntities, so every possible
                    // winner has a case.
                    switch (biddingEntities.get(biddingEntities.size()-1).getAdType()){
                        case TX:
                            // 优量汇
                            showTx();
                            break;
                        case MS:
                            //美数
                            showMs();
                            break;
                        case ZY:
                            //展义
                            showZy();
                            break;
                        case KS:
                            //快手
                            showKs();
                            break;
                    }
                    //递送竞败
                    sendLoss();
                }
            }
        }
    };

    private void loadBidding() {
        // No bidding config, or a size of 0, skips the stage through the shared fallback on code
        // "1".
        if(secondStageDTO == null || secondStageDTO.getSecondSize()==0){
            if(firLoad.equals("1")){
                loadAd(secLoad);
            }else if(secLoad.equals("1")){
                loadAd(thiLoad);
            }else {
                adListener.onError(finalError);
            }
            return;
        }

        // A fresh list is made for each round. Each network that is started adds exactly one
        // entry, with -1 on failure, and posts one message to biddingHandler.
        biddingEntities = new ArrayList<>();

        // A null or empty id leaves the network out of the round entirely: it adds no entry and
        // posts no message.
        if(secondStageDTO.getSource1()!=null&&!"".equals(secondStageDTO.getSource1())){
            //优量汇
            txRewardAd.load(activity,secondStageDTO.getSource1(),adListener,extra,userId,videoSoundEnable,adId,coefficients,new LoadCallback(){

                @Override
                public void loadFailed(AdError error) {
                    finalError = error;
                    biddingEntities.add(new BidEntity(-1,secondStageDTO.getSource1(),AdType.TX));
                    biddingHandler.sendEmptyMessage(0);
                }

                @Override
                public void loadSuccess(int sourceECPM) {
                    biddingEntities.add(new BidEntity(sourceECPM,secondStageDTO.getSource1(),AdType.TX));
                    biddingHandler.sendEmptyMessage(0);
                }
            });
        }
        if(secondStageDTO.getSource3()!=null&&!"".equals(secondStageDTO.getSource3())){
            //快手
            ksRewardAd.load(secondStageDTO.getSource3(),extra,userId,adId,coefficients,new LoadCallback(){

                @Override
                public void loadFailed(AdError error) {
                    finalError = error;
                    biddingEntities.add(new BidEntity(-1,secondStageDTO.getSource3(),AdType.KS));
                    biddingHandler.sendEmptyMessage(0);
                }

                @Override
                public void loadSuccess(int sourceECPM) {
                    biddingEntities.add(new BidEntity(sourceECPM,secondStageDTO.getSource3(),AdType.KS));
                    biddingHandler.sendEmptyMessage(0);
                }
            });
        }
        if(secondStageDTO.getSource6()!=null&&!"".equals(secondStageDTO.getSource6())){
            //展义
            zyRewardAd.load(activity,secondStageDTO.getSource6(),adListener,extra,userId,adId,coefficients,new LoadCallback(){

                @Override
                public void loadFailed(AdError error) {
                    finalError = error;
                    biddingEntities.add(new BidEntity(-1,secondStageDTO.getSource6(),AdType.ZY));
                    biddingHandler.sendEmptyMessage(0);
                }

                @Override
                public void loadSuccess(int sourceECPM) {
                    biddingEntities.add(new BidEntity(sourceECPM,secondStageDTO.getSource6(),AdType.ZY));
                    biddingHandler.sendEmptyMessage(0);
                }
            });
        }
        if(secondStageDTO.getSource9()!=null&&!"".equals(secondStageDTO.getSource9())){
            //美数
            msRewardAd.load(activity,secondStageDTO.getSource9(),adListener,extra,userId,adId,videoSoundEnable,new LoadCallback(){

                @Override
                public void loadFailed(AdError error) {
                    finalError = error;
                    biddingEntities.add(new BidEntity(-1,secondStageDTO.getSource9(),AdType.MS));
                    biddingHandler.sendEmptyMessage(0);
                }

                @Override
                public void loadSuccess(int sourceECPM) {
                    biddingEntities.add(new BidEntity(sourceECPM,secondStageDTO.getSource9(),AdType.MS));
                    biddingHandler.sendEmptyMessage(0);
                }
            });
        }
    }

    //竞败递送ecpm
    private void sendLoss(){
        // Stops before the last element, which is the winner, and skips entries at -1, so only
        // networks that returned a bid are told of the loss.
        for(int i = 0;i< biddingEntities.size()-1;i++){
            switch (biddingEntities.get(i).getAdType()){
                case TX:
                    if(biddingEntities.get(i).geteCPM()!=-1){
                        sendTxLoss();
                    }
                    break;
                case MS:
                    if(biddingEntities.get(i).geteCPM()!=-1){
                        sendMsLoss();
                    }
                    break;
                case ZY:
                    if(biddingEntities.get(i).geteCPM()!=-1){
                        sendZyLoss();
                    }
                    break;
                case KS:
                    if(biddingEntities.get(i).geteCPM()!=-1){
                        sendKsLoss();
                    }
                    break;
            }
        }
    }

    private void showZy() {
        // With more than one entry, ZY is sent a win price only when the eCPM picked by
        // SdkUtils.fromEnd(2, ...) from the sorted list is above 0. A lone bidder sends no win
        // price.
        if(biddingEntities.size()>1){
            if(SdkUtils.fromEnd(2,biddingEntities).geteCPM()>0) {
                zyRewardAd.sendWin(SdkUtils.fromEnd(2,biddingEntities).geteCPM());
            }
        }
        zyRewardAd.show();
    }

    private void showKs() {
        // KS gets that same positive price as an extra show argument; otherwise it is shown
        // through the plain overload.
        if(biddingEntities.size()>1&&SdkUtils.fromEnd(2,biddingEntities).geteCPM()>0){
            ksRewardAd.show(activity,adListener,videoSoundEnable,SdkUtils.fromEnd(2,biddingEntities).geteCPM());
        }else {
            ksRewardAd.show(activity,adListener,videoSoundEnable);
        }
    }

    private void sendZyLoss() {
        // Each loss report reads the eCPM and type that SdkUtils.fromEnd(1, ...) picks from the
        // sorted list.
        zyRewardAd.sendLoss(SdkUtils.fromEnd(1,biddingEntities).geteCPM(),SdkUtils.fromEnd(1,biddingEntities).getAdType());
    }

    private void showTx(){
        // Bidding shows TX through showB2B, while the normal and flow stages use show.
        txRewardAd.showB2B(activity);
    }

    private void sendMsLoss() {
        msRewardAd.sendLoss();
    }

    private void showMs(){
        msRewardAd.show();
    }

    private void sendTxLoss(){
        txRewardAd.sendLoss(SdkUtils.fromEnd(1,biddingEntities).geteCPM());
    }

    private void sendKsLoss() {
        // Names the network that the KS bid lost to. Bidding entries are only TX, MS, ZY or KS,
        // and KS is the loser here, so TX gets its own name while MS or ZY fall to "other".
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        String name;
        switch (SdkUtils.fromEnd(1,biddingEntities).getAdType()){
            case CSJ:
                name = "chuanshanjia";
                break;
            case TX:
                name = "guangdiantong";
                break;
            case BD:
                name = "baidu";
                break;
            case KS:
            default:
                name = "other";
        }
        adExposureFailedReason.setAdnName(name);
        adExposureFailedReason.setAdnType(2);
        adExposureFailedReason.setWinEcpm(SdkUtils.fromEnd(1,biddingEntities).geteCPM());
        ksRewardAd.sendLoss(adExposureFailedReason);
    }

    private void loadFlow() {
        // No third-stage groups skips the flow stage through the shared fallback on code "2".
        if(thirdStageDTO == null || thirdStageDTO.size()==0){
            if(firLoad.equals("2")){
                loadAd(secLoad);
            }else if(secLoad.equals("2")){
                loadAd(thiLoad);
            }else {
                adListener.onError(finalError);
            }
            return;
        }
        infoDTOS = new ArrayList<>();
        // Flattens the infos of every group into one list in group order, so flow tries every slot
        // in sequence regardless of its group.
        for(int i=0;i<thirdStageDTO.size();i++){
            DataBean.AdSpaceListDTO.ThirdStageDTO thirdStageDTO1 = thirdStageDTO.get(i);
            infoDTOS.addAll(thirdStageDTO1.getInfos());
        }
        // Each flow stage restarts from the first entry.
        index = 0;
        loadAndShowFlow();
    }

    /**
     * Tries infoDTOS at index. A failure moves to index+1 through onNext, and a success shows the
     * ad and ends the stage.
     */
    private void loadAndShowFlow(){
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // index advances only in onNext, so each call tries exactly one entry. An empty
                // flattened list makes this get throw into onError.
                DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO infosDTO = infoDTOS.get(index);
                String sourceType = infosDTO.getSourceType();
                // Only source types "source1" and "source2" start a load. Any other type counts as
                // a failed entry.
                switch (sourceType){
                    case "source1"://优量汇
                        txRewardAd.load(activity,infosDTO.getSign(),adListener,extra,userId,videoSoundEnable,adId,coefficients,new LoadCallback(){
                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }

                            @Override
                            public void loadSuccess(int sourceECPM) {
                                if(permissionFlag){
                                    expEntity = new ExpEntity(sourceECPM*coefficients/100,AdType.TX);
                                }
                                txRewardAd.show(activity);
                            }
                        });
                        break;
                    case "source2":
                        csjRewardAd.load(activity,infosDTO.getSign(),adListener,extra,userId,adId,coefficients,new LoadCallback(){
                            @Override
                            public void loadFailed(AdError error) {
                                finalError = error;
                                e.onNext(false);
                            }

                            @Override
                            public void loadSuccess(int sourceECPM) {
                                csjRewardAd.show(activity, new ShowCallback() {
                                    @Override
                                    public void showSuccess(int price) {
                                        if(permissionFlag){
                                            expEntity = new ExpEntity(price*coefficients/100,AdType.CSJ);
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
        }).observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean flag) {
                        if(!flag){
                            // Flow hands over only after its last entry fails. With three entries,
                            // failures at index 0 and 1 retry the next entry, and a failure at 2
                            // falls back.
                            if(index==infoDTOS.size()-1){
                                if(firLoad.equals("2")){
                                    loadAd(secLoad);
                                }else if(secLoad.equals("2")){
                                    loadAd(thiLoad);
                                }else {
                                    adListener.onError(finalError);
                                }
                            }else{
                                index++;
                                loadAndShowFlow();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stage failed before a network answered, so it falls back as a
                        // failed last info does.
                        if(firLoad.equals("2")){
                            loadAd(secLoad);
                        }else if(secLoad.equals("2")){
                            loadAd(thiLoad);
                        }else {
                            adListener.onError(finalError);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public int getECpm(){
        // Returns -1 when eCPM keeping is off, or when no value has been recorded yet; for
        // example, a CSJ ad before showSuccess, or a bidding round in which every network failed.
        if(!permissionFlag)
            return -1;
        return expEntity!=null?expEntity.geteCpm():-1;
    }
}
