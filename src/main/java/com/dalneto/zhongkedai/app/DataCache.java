package com.dalneto.zhongkedai.app;

import android.content.Context;
import android.support.v4.k.j;

import com.dalneto.zhongkedai.api.ContextLifecycle;
import com.dalneto.zhongkedai.model.AdBean2;
import com.dalneto.zhongkedai.model.BorrowingBean;
import com.dalneto.zhongkedai.model.BorrowingProduct;
import com.dalneto.zhongkedai.model.InvestBean;
import com.dalneto.zhongkedai.model.RecoveringBean;
import com.dalneto.zhongkedai.model.TransactionBean;

import java.util.List;

/**
 * Single shared holder of per-screen String-keyed data; callers read and write the public fields
 * directly.
 */
public class DataCache implements ContextLifecycle {
    /**
     * Created eagerly when the class loads.
     */
    private static DataCache instance = new DataCache();
    public j<String, List<BorrowingBean>> borrowingCache;
    public j<String, List<InvestBean>> investCache;
    public j<String, List<RecoveringBean>> recoveringCache;


    public j<String, BorrowingBean> borrowingDetailCache;
    public j<String, List<BorrowingProduct>> creditorCache;

    public j<String, List<TransactionBean>> extraCache;

    public j<String, String[]> stringArrayCache;

    public j<String, List<AdBean2>> loanCache;

    private DataCache() {
        this.borrowingCache = new j<String, List<BorrowingBean>>();
        this.investCache = new j<String, List<InvestBean>>();
        this.recoveringCache = new j<String, List<RecoveringBean>>();
        this.borrowingDetailCache = new j<>();
        this.loanCache = new j<>();
        this.creditorCache = new j<>();
        this.extraCache = new j<String, List<TransactionBean>>();
        this.stringArrayCache = new j<String, String[]>();
    }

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
     * Empties all eight fields but keeps the objects, so later writes reuse them.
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
