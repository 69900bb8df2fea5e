/*
 * Caches child-view lookups per parent in a SparseArray kept as the parent's tag, so repeated
 * lookups by id skip findViewById.
 */
package com.dalneto.zhongkedai.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {

    public static <T extends View> T findViewCached(View parent, int id) {
        // A parent whose tag already holds another type makes this cast fail with
        // ClassCastException.
        SparseArray<View> cache = (SparseArray<View>) parent.getTag();
        if (cache == null) {
            cache = new SparseArray<View>();
            parent.setTag(cache);
        }

        View result = cache.get(id);
        // A missing view is stored as null, which get also returns for an absent key, so it is
        // searched again on every call.
        if (result == null) {
            result = parent.findViewById(id);
            cache.put(id, result);
        }

        return (T) result;
    }
}
