/*
 * Share-type callback for the red-bag share; it only prints the chosen share type index to
 * standard output.
 */
package com.dalneto.zhongkedai.utils;

class ShareResultCallback implements ShareDialog.ShareTypeListener {
    final ShareRedBagClickListener owner;

    ShareResultCallback(ShareRedBagClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShareTypeSelected(int p) {
        System.out.println("share:" + p);
    }
}
