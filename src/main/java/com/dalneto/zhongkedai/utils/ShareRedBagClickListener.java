/*
 * Share button handler that builds a red-bag share from a bundled PNG image, the share config
 * entry with key "share_red_bag" and the owner's invest-invite URL. When no such config entry
 * exists, or the image cannot be decoded, nothing is shown.
 */
package com.dalneto.zhongkedai.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.dalneto.zhongkedai.Activitys.NewUI.Activity_ManageMoney_Home;
import com.dalneto.zhongkedai.R;
import com.dalneto.zhongkedai.base.FunAplication;
import com.dalneto.zhongkedai.beans.ProductDesc;

import java.io.ByteArrayOutputStream;

class ShareRedBagClickListener implements View.OnClickListener {
    final TouZhiShareDialog owner;

    ShareRedBagClickListener(TouZhiShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // The bundled picture is sent as PNG bytes; for PNG the quality value 100 has no effect
        // because the format is lossless.
        Bitmap defaultImage = BitmapFactory.decodeResource(
                owner.activity.getResources(),
                R.drawable.pic_pkgshare);
        if (defaultImage != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            defaultImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] b = baos.toByteArray();
            ShareDialog shareDialog = new ShareDialog(owner.activity);
            // 获取分享邀请配置项
            if (Activity_ManageMoney_Home.productDescs == null) {
                // The config list is loaded only when it was never loaded; an empty list is not
                // reloaded.
                Activity_ManageMoney_Home.loadProductDescs(owner.activity);
            }
            ProductDesc desc = null;
            if (Activity_ManageMoney_Home.productDescs != null && Activity_ManageMoney_Home.productDescs.size() > 0) {
                // There is no break, so if several entries share the key the last one wins.
                for (ProductDesc d : Activity_ManageMoney_Home.productDescs) {
                    if ("share_red_bag".equals(d.configKey)) {
                        desc = d;
                    }
                }
            }
            if (desc != null) {
                AppLog.error("rest", "share==>>" + JsonMapper.toJsonString(desc));
                shareDialog.showShareImageWithTitle(
                        new ShareResultCallback(this),
                        desc.configMemo,
                        owner.touzhi.getInvestInviteUrl(),
                        b, desc.configValue.replace("#", FunAplication.loginBean != null && FunAplication.loginBean.getName() != null ? FunAplication.loginBean.getName() : ""));
            }
        }
    }
}
