/*
 * Loads a native ad for one ad space by running up to three stages in the order set by the space's
 * app strategy: a priority-fill stage ("0"), a bidding stage ("1") and a flow stage ("2"). The
 * constructor checks the ad id and SDK initialisation, reads the stage configuration from
 * DataUtils, calls onLoaded and starts the first stage through loadAd. A stage that has nothing to
 * load, or whose sources all fail, passes on to the next strategy entry; after the third entry,
 * adListener.onError(finalError) ends the chain. Every source is requested through the one shared
 * TXNativeUnified, and a successful load shows the ad in the container. finalError holds the
 * latest failure, and expEntity holds the latest price to pass on, which getECpm reads.
 */
package com.zenriria.ads.nativeUnified;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zenriria.DataUtils;
import com.zenriria.ads.AdType;
import com.zenriria.ads.LoadCallback;
import com.zenriria.ads.YFAdBuilder;
import com.zenriria.entity.BidEntity;
import com.zenriria.entity.ExpEntity;
import com.zenriria.entity.PrioritiesEntity;
import com.zenriria.listener.AdError;
import com.zenriria.listener.YFNativeUnifiedADListener;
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

public class YFNativeUnified {

    private final String TAG = "YFNative";
    /**
     * The ad space's getAdTypes() must equal this value; any other type makes the constructor
     * report error 200 instead of loading.
     */
    private final String advertisementKey = "9";

    /**
     * activity
     */
    private Activity activity;

    /**
     * 反馈广告请求的监听接口
     */
    private YFNativeUnifiedADListener adListener;

    /**
     * 首选加载策略
     */
    private String firLoad = "-99";

    /**
     * 第二加载策略
     */
    private String secLoad = "-99";

    /**
     * 第三加载策略
     */
    private String thiLoad = "-99";

    /**
     * Passed to txNativeUnified.show on every successful load, whichever stage produced it.
     */
    private ViewGroup mContainer;


    private String adId;
    private boolean videoSoundEnable;

    /**
     * Set only when the ad space config is found and matches, so it stays null after any
     * constructor error; recycle checks for that.
     */
    TXNativeUnified txNativeUnified;

    /**
     * 第一阶段原生填充优先级
     */
    private List<PrioritiesEntity> prioritiesEntityList;

    /**
     * 已尝试的次数
     */
    private int tryNum = 0;
    /**
     * Rotation position used when FirstSS is "1". It advances on every result in tryLoadNorAd,
     * wraps to 0 when it reaches the list size, and keeps its value across loadNormal calls.
     */
    private int norIndex = 0;
    /**
     * 流量广告数据
     */
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO> infoDTOS;
    /**
     * Position in infoDTOS for the flow stage; loadFlow resets it to 0 and each failed entry
     * advances it by one.
     */
    private int index;


    /**
     * One BidEntity per bidding response, with eCPM -1 for a failure; each loadBidding call builds
     * a new list.
     */
    private List<BidEntity> biddingEntities;
    /**
     * Counts responses delivered to biddingHandler and is reset to 0 once it reaches
     * getSecondSize().
     */
    int biddingSize = 0;

    private DataBean.AdSpaceListDTO adSpaceListDTO;
    private String userId;
    private Map<String, String> extra;
    /**
     * Starts as error 1001 and is replaced by each source failure, so onError reports the most
     * recent failure.
     */
    private AdError finalError;
    /**
     * 第一阶段：优先填充源
     */
    private DataBean.AdSpaceListDTO.FirstStageDTO firstStageDTO;

    /**
     * 第二阶段:竞价
     */
    private DataBean.AdSpaceListDTO.SecondStageDTO secondStageDTO;
    /**
     * 第三阶段：流量广告
     */
    private List<DataBean.AdSpaceListDTO.ThirdStageDTO> thirdStageDTO;

    /**
     * 系数
     */
    private int coefficients;
    /**
     * True only when the config's permission flag is 1; only then is expEntity set and a price
     * returned by getECpm.
     */
    private boolean permissionFlag;
    private ExpEntity expEntity;
    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that
     * creates this object; bid callbacks only post a message, and the counting and sorting run
     * there.
     */
    @SuppressLint("HandlerLeak")
    private final Handler biddingHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //接收全部广告商的竞价
            if (++biddingSize == secondStageDTO.getSecondSize()) {
                biddingSize = 0;

                //对biddingEntities进行排序
                Collections.sort(biddingEntities, new Comparator<BidEntity>() {
                    @Override
                    public int compare(BidEntity o1, BidEntity o2) {
                        return o1.geteCPM() - o2.geteCPM();
                    }
                });

                //当竞价失败返回 error 时，会在列表中设置为-1。校验是否全部广告商都返回 error，all返回error跳转到下一条
                if (biddingEntities.get(biddingEntities.size() - 1).geteCPM() == -1) {
                    // The chain goes on only if bidding held the first or second strategy slot; in
                    // the third slot the error ends the chain.
                    if (firLoad.equals("1")) {
                        loadAd(secLoad);
                        return;
                    }
                    if (secLoad.equals("1")) {
                        loadAd(thiLoad);
                        return;
                    }
                    adListener.onError(finalError);
                } else {
                    //若允许价格下传，则排序完成后获取最高 eCPM，计算下传 eCPM
                    if (permissionFlag) {
                        // The price passed on is a percentage of the winning eCPM in integer
                        // arithmetic: 200 with coefficients 80 gives 200*80/100 = 160.
                        expEntity = new ExpEntity((biddingEntities.get(biddingEntities.size() - 1).geteCPM() * coefficients / 100), biddingEntities.get(biddingEntities.size() - 1).getAdType());
                    }
                    // Only a TX winner is shown; any other ad type does nothing here.
                    switch (biddingEntities.get(biddingEntities.size() - 1).getAdType()) {
                        case TX:
                            showTx();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Validates input and config, then starts loading at once. Each early failure reports through
     * adListener and returns before any stage runs.
     */
    public YFNativeUnified(YFAdBuilder builder, Activity activity, ViewGroup container, YFNativeUnifiedADListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
        this.mContainer = container;
        adId = builder.getAdId();
        videoSoundEnable = builder.isVideoSoundEnable();
        if (TextUtils.isEmpty(adId)) {
            this.adListener.onError(new AdError(200, "广告位ID不能为空"));
            return;
        }

        if (!AdUtils.isIsInit()) {
            this.adListener.onError(new AdError(201, "请先初始化"));
            return;
        }

        finalError = new AdError(1001, "获取该广告配置失败");
        adSpaceListDTO = DataUtils.getInstance().getAdSpaceList(adId);
        if (adSpaceListDTO != null && adSpaceListDTO.getAdTypes().equals(advertisementKey)) {
            txNativeUnified = new TXNativeUnified();

            //阶段
            firstStageDTO = adSpaceListDTO.getFirstStage();
            secondStageDTO = adSpaceListDTO.getSecondStage();
            thirdStageDTO = adSpaceListDTO.getThirdStage();
            // Percentage applied to winning prices before they are stored in expEntity.
            coefficients = adSpaceListDTO.getCoefficients();
            permissionFlag = adSpaceListDTO.getPermissionFlag() == 1;
            //策略进行调用
            if (adSpaceListDTO.getAppStrategy() != null) {
                // AppStrategy must hold exactly three comma-separated entries, e.g. "1,0,2"; any
                // other count keeps all three at "-99", for which loadAd reports finalError.
                String[] split = adSpaceListDTO.getAppStrategy().split(",");
                if (split.length == 3) {
                    firLoad = split[0];
                    secLoad = split[1];
                    thiLoad = split[2];
                }
            }
            // Fires as soon as the config is accepted, before any source has answered; the stages'
            // results arrive later through adListener.
            this.adListener.onLoaded();
            loadAd(firLoad);
            return;
        }
        this.adListener.onError(new AdError(200, "读取广告类型出错，请检查该广告位是否与广告对应"));
    }

    /**
     * 根据策略进行广告的请求
     *
     * @param loadType "0" 优先填充，"1" 竞价，"2" 流量
     */
    private void loadAd(String loadType) {
        // Unknown values such as the default "-99" match no case: nothing is requested and
        // finalError is reported.
        switch (loadType) {
            // Each loader moves on by finding its own code in firLoad or secLoad and passing the
            // next slot back here: a code in firLoad moves to secLoad, and a code in secLoad moves
            // to thiLoad.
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


    /**
     * 优先填充源加载
     */
    private void loadNormal() {
        // The stage is skipped when either the source ids or the priorities are missing.
        if (adSpaceListDTO.getFirstStage() == null || adSpaceListDTO.getFirstPriority() == null) {
            if (firLoad.equals("0")) {
                loadAd(secLoad);
                return;
            }
            if (secLoad.equals("0")) {
                loadAd(thiLoad);
                return;
            }
            adListener.onError(finalError);
        } else {
            //对多阶段和单阶段的广告信息进行整合
            initNormalAd();
            // tryNum counts attempts in this run; resetting it makes the priority walk start at
            // list index 0.
            tryNum = 0;
            // FirstSS "1" rotates from norIndex, which keeps its value across calls; any other
            // value walks the list in priority order from the start.
            tryLoadNorAd(!adSpaceListDTO.getFirstSS().equals("1"));
        }
    }

    /**
     * 将优先级和源的id记录成数组，按照优先级进行升序
     */
    private void initNormalAd() {
        // Only source1 exists here, and it is added only when its priority is non-zero. With an
        // empty list, the get in tryLoadNorAd throws inside subscribe, which RxJava routes to
        // onError and so on to the next stage.
        prioritiesEntityList = new ArrayList<>();
        // 第一阶段
        if (adSpaceListDTO.getFirstPriority().getSource1() != 0) {
            prioritiesEntityList.add(new PrioritiesEntity(adSpaceListDTO.getFirstStage().getSource1(), adSpaceListDTO.getFirstPriority().getSource1(), AdType.TX));
        }
        // Ascending priority, so the lowest number is tried first.
        Collections.sort(prioritiesEntityList, new Comparator<PrioritiesEntity>() {
            @Override
            public int compare(PrioritiesEntity o1, PrioritiesEntity o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    /**
     * Tries one source per call and calls itself again on failure until tryNum equals the list
     * size. In priority mode the entry is tryNum-1; in rotation mode it is norIndex, wrapped to 0
     * here at the end of the list.
     */
    private void tryLoadNorAd(boolean isPriority) {
        if (norIndex == prioritiesEntityList.size()) {
            norIndex = 0;
        }
        // Incremented before subscribe reads it, so the first attempt in priority mode reads index
        // 0.
        tryNum++;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        PrioritiesEntity me;
                        if (isPriority) {
                            me = prioritiesEntityList.get(tryNum - 1);
                        } else {
                            me = prioritiesEntityList.get(norIndex);
                        }
                        switch (me.getAdType()) {
                            case TX:
                                // A failure emits false to drive the retry. A success shows the ad
                                // and emits nothing, so the chain stops there.
                                txNativeUnified.load(activity, me.getAdId(), adListener, adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError e) {
                                        finalError = e;
                                        emitter.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int price) {
                                        if (permissionFlag) {
                                            expEntity = new ExpEntity((price * coefficients / 100), AdType.TX);
                                        }
                                        txNativeUnified.show(mContainer);
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Advanced on every result, so the next rotation attempt starts from the
                        // following source, even in a later loadNormal call.
                        norIndex++;
                        if (!aBoolean) {
                            // With three sources, failures at tryNum 1 and 2 retry; the third
                            // failure moves to the next strategy slot.
                            if (tryNum != prioritiesEntityList.size()) {
                                tryLoadNorAd(isPriority);
                            } else {
                                if (firLoad.equals("0")) {
                                    loadAd(secLoad);
                                    return;
                                }
                                if (secLoad.equals("0")) {
                                    loadAd(thiLoad);
                                    return;
                                }
                                adListener.onError(finalError);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown in subscribe, such as an index past the list, is
                        // handled like running out of sources.
                        if (firLoad.equals("0")) {
                            loadAd(secLoad);
                            return;
                        }
                        if (secLoad.equals("0")) {
                            loadAd(thiLoad);
                            return;
                        }
                        adListener.onError(finalError);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 竞价加载
     */
    private void loadBidding() {
        // The stage is skipped when there is no bidding config or zero responses are expected.
        if (secondStageDTO == null || secondStageDTO.getSecondSize() == 0) {
            if (firLoad.equals("1")) {
                loadAd(secLoad);
                return;
            }
            if (secLoad.equals("1")) {
                loadAd(thiLoad);
                return;
            }
            adListener.onError(finalError);
        } else {
            //初始化竞价结果列表，全部返回后在 biddingHandler 中排序
            biddingEntities = new ArrayList<>();
            // Only source1 is requested. When it is null or empty, nothing is loaded and no
            // message reaches biddingHandler.
            if (secondStageDTO.getSource1() != null && !"".equals(secondStageDTO.getSource1())) {
                txNativeUnified.load(activity, secondStageDTO.getSource1(), adListener, adId, coefficients, new LoadCallback() {
                    @Override
                    public void loadFailed(AdError e) {
                        finalError = e;
                        // A failure is recorded as a -1 bid, so the handler still counts it and
                        // can tell a run where every bid failed from one with a real price.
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
        }
    }

    /**
     * 流量广告加载
     */
    private void loadFlow() {
        // The stage is skipped when there is no third-stage list or it is empty.
        if (thirdStageDTO == null || thirdStageDTO.size() == 0) {
            if (firLoad.equals("2")) {
                loadAd(secLoad);
                return;
            }
            if (secLoad.equals("2")) {
                loadAd(thiLoad);
                return;
            }
            adListener.onError(finalError);
        } else {
            //流量还是个集合，先将流量进行填充
            infoDTOS = new ArrayList<>();
            // Infos from every third-stage entry are flattened in list order; for example, entries
            // with 2 and 3 infos give five flow attempts, index 0 to 4.
            for (int i = 0; i < thirdStageDTO.size(); i++) {
                DataBean.AdSpaceListDTO.ThirdStageDTO thirdS = thirdStageDTO.get(i);
                infoDTOS.addAll(thirdS.getInfos());
            }
            // If every entry has no infos, the list is empty, the get in loadAndShowFlow throws,
            // and onError moves to the next slot.
            index = 0;
            loadAndShowFlow();
        }
    }


    /**
     * 流量调用及展示
     */
    private void loadAndShowFlow() {
        // Tries infoDTOS at index. A false result advances index and calls this method again, and
        // the last false moves to the next strategy slot.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        final DataBean.AdSpaceListDTO.ThirdStageDTO.InfosDTO infosDTO = infoDTOS.get(index);
                        // Only "source1" entries are loaded; any other source type counts as a
                        // failed entry, so the chain goes on.
                        switch (infosDTO.getSourceType()) {
                            case "source1":
                                txNativeUnified.load(activity, infosDTO.getSign(), adListener, adId, coefficients, new LoadCallback() {
                                    @Override
                                    public void loadFailed(AdError e) {
                                        finalError = e;
                                        emitter.onNext(false);
                                    }

                                    @Override
                                    public void loadSuccess(int ecpm) {
                                        if (permissionFlag) {
                                            expEntity = new ExpEntity((ecpm * coefficients / 100), AdType.TX);
                                        }
                                        txNativeUnified.show(mContainer);
                                    }
                                });
                                break;
                            default:
                                emitter.onNext(false);
                                break;
                        }
                    }
                }).observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))//指定观察者所在线程为主线程
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean signModelListDTO) {
                        if (!signModelListDTO) {
                            // With five entries, failures at index 0 to 3 advance; a failure at
                            // index 4 ends the stage.
                            if (index != infoDTOS.size() - 1) {
                                index++;
                                loadAndShowFlow();
                            } else {
                                if (firLoad.equals("2")) {
                                    loadAd(secLoad);
                                    return;
                                }
                                if (secLoad.equals("2")) {
                                    loadAd(thiLoad);
                                    return;
                                }
                                adListener.onError(finalError);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (firLoad.equals("2")) {
                            loadAd(secLoad);
                            return;
                        }
                        if (secLoad.equals("2")) {
                            loadAd(thiLoad);
                            return;
                        }
                        adListener.onError(finalError);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Shows whatever the shared txNativeUnified last loaded; in bidding, the winner was loaded
     * through this same instance.
     */
    private void showTx() {
        txNativeUnified.show(mContainer);
    }

    /**
     * Releases the loaded ad, if any.
     */
    public void recycle() {
        // The null check covers constructor paths that return before txNativeUnified is created.
        if (txNativeUnified != null) {
            txNativeUnified.recycle();
        }
    }


    private void sendLoss() {
        for (int i = 0; i < biddingEntities.size() - 1; i++) {
            biddingEntities.get(i).getAdType().ordinal();
        }
    }
    /**
     * 获取当前竞价价格。
     * 未获取到价格或不允许下传时返回 -1。
     *
     * @return 返回当前竞价价格
     */
    public int getECpm() {
        // Returns -1 when passing the price on is not allowed or no price has been stored yet;
        // otherwise it returns the scaled price, for example 160 for a 200 eCPM at coefficients
        // 80.
        int compare = -1;
        if (permissionFlag && expEntity!=null) {
            compare = expEntity.geteCpm();
        }
        return compare;
    }
}
