/*
 * Holds process-wide in-memory caches of loaded lists and details, keyed by string, in one eagerly
 * created instance. Callers read and write the public ArrayMap fields directly. Nothing here
 * expires entries; release is the only method that empties them, and init does no work, so the
 * maps exist from construction onward.
 */
package com.dalneto.zhongkedai.app;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.dalneto.zhongkedai.api.ContextLifecycle;
import com.dalneto.zhongkedai.model.HomeBannerBean;
import com.dalneto.zhongkedai.model.BorrowingBean;
import com.dalneto.zhongkedai.model.BorrowingProduct;
import com.dalneto.zhongkedai.model.InvestBean;
import com.dalneto.zhongkedai.model.RecoveringBean;
import com.dalneto.zhongkedai.model.TransactionBean;

import java.util.List;

public class DataCache implements ContextLifecycle {
    private static DataCache instance = new DataCache();
    public ArrayMap<String, List<BorrowingBean>> borrowingCache;
    public ArrayMap<String, List<InvestBean>> investCache;
    public ArrayMap<String, List<RecoveringBean>> recoveringCache;


    /**
     * Holds one BorrowingBean per key, unlike the list-valued maps around it.
     */
    public ArrayMap<String, BorrowingBean> borrowingDetailCache;
    public ArrayMap<String, List<BorrowingProduct>> creditorCache;

    public ArrayMap<String, List<TransactionBean>> extraCache;

    public ArrayMap<String, String[]> stringArrayCache;

    public ArrayMap<String, List<HomeBannerBean>> loanCache;

    private DataCache() {
        this.borrowingCache = new ArrayMap<String, List<BorrowingBean>>();
        this.investCache = new ArrayMap<String, List<InvestBean>>();
        this.recoveringCache = new ArrayMap<String, List<RecoveringBean>>();
        this.borrowingDetailCache = new ArrayMap<>();
        this.loanCache = new ArrayMap<>();
        this.creditorCache = new ArrayMap<>();
        this.extraCache = new ArrayMap<String, List<TransactionBean>>();
        this.stringArrayCache = new ArrayMap<String, String[]>();
    }

    /**
     * Returns the single shared cache; the field is filled when the class loads, so every caller
     * gets the same maps.
     */
    public static DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }

        return instance;
    }

    /**
     * 初始化
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Empties all eight maps but keeps the map objects, so references to these fields held by
     * callers stay valid and see the empty state.
     */
    @Override
    public void release(Context context) {
        this.borrowingCache.clear();
        this.investCache.clear();
        this.recoveringCache.clear();
        this.borrowingDetailCache.clear();
        this.loanCache.clear();
        this.creditorCache.clear();
        this.extraCache.clear();
        this.stringArrayCache.clear();
    }

}
