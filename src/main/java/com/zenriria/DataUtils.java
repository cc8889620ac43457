package com.zenriria;

import com.zenriria.network.bean.DataBean;

import java.util.List;

/**
 * Holds the app's ad configuration that YFSdk.initSdk fetched, for the ad classes and reports.
 */
public class DataUtils {
    private static final DataUtils instance = new DataUtils();
    /**
     * Volatile, so a bean set on one thread is seen by readers on other threads.
     */
    private volatile DataBean dataBean;

    private DataUtils() {
    }

    public static DataUtils getInstance() {
        return instance;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * The ad space whose advertStr is adId, or null when there is none (or no data yet).
     */
    public DataBean.AdSpaceListDTO getAdSpaceList(String adId) {
        // Read once into a local, so a concurrent setDataBean cannot swap the list in the middle
        // of the search.
        DataBean data = dataBean;
        List<DataBean.AdSpaceListDTO> spaces = data == null ? null : data.getAdSpaceList();
        if (spaces == null || adId == null) {
            return null;
        }
        for (DataBean.AdSpaceListDTO space : spaces) {
            // Calling equals on adId tolerates a null advertStr; with duplicate ids the first
            // match in the list wins.
            if (adId.equals(space.getAdvertStr())) {
                return space;
            }
        }
        return null;
    }
}
