/*
 * Keeps one DialogLayer per string tag in a static map shared by the whole process, so repeated
 * build calls with the same tag reuse the same layer. A cached layer is replaced when the Activity
 * it was built with is finishing or destroyed. clearPopAnyLayer dismisses the layers that are
 * showing and empties the map.
 */
package com.telvito.widget;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;

import per.goweii.anylayer.dialog.DialogLayer;

public class PopAnyLayer extends DialogLayer {
    private static final HashMap<String, PopAnyLayer> popMap = new HashMap<>();
    
    private final Context buildContext;
    
    private PopAnyLayer(Context context) {
        super(context);
        buildContext = context;
    }
    
    /**
     * Only layers built with an Activity can be stale; a null entry or a layer built with any
     * other Context is kept.
     */
    private static boolean isStale(PopAnyLayer layer) {
        if (layer == null || !(layer.buildContext instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) layer.buildContext;
        return activity.isFinishing() || activity.isDestroyed();
    }
    
    /**
     * The context is used only when the tag is new or the cached layer's Activity has finished;
     * otherwise later calls return the cached layer even when given another context.
     */
    public static PopAnyLayer build(Context context, String tag) {
        PopAnyLayer popAnyLayer;
        if (!popMap.containsKey(tag) || isStale(popMap.get(tag))) {
            popAnyLayer = new PopAnyLayer(context);
            popMap.put(tag, popAnyLayer);
        } else {
            popAnyLayer = popMap.get(tag);
        }
        return popAnyLayer;
    }
    
    /**
     * Returns null for an unknown tag and makes no stale check, unlike build.
     */
    public static PopAnyLayer getPopAnyLayer(String tag) {
        return popMap.get(tag);
    }
    
    public static void clearPopAnyLayer() {
        Iterator<String> iterator = popMap.keySet().iterator();
        while (iterator.hasNext()){
            String key = iterator.next();
            PopAnyLayer layer = PopAnyLayer.popMap.get(key);
            // Only shown layers are dismissed; every entry is removed by the clear below
            // regardless.
            if (layer != null && layer.isShown()) {
                layer.dismiss(false);
            }
        }
        popMap.clear();
    }
}
