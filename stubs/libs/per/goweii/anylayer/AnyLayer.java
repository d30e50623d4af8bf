/*
 * Stand-in for the AnyLayer dialog library (per.goweii.anylayer 4.x, not served by any registry):
 * the entry point that builds dialog and popup layers.
 */
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;

import per.goweii.anylayer.dialog.DialogLayer;
import per.goweii.anylayer.popup.PopupLayer;

/**
 * AnyLayer also has toast() and notification(), which this stub lacks.
 */
public final class AnyLayer {

    private AnyLayer() {
    }

    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }

    public static PopupLayer popup(View target) {
        return new PopupLayer(target);
    }
}
