/*
 * Test helpers that search a view tree for a visible text view and tap it the way a finger would,
 * climbing up to a view that handles clicks. names reads the goods names from a list adapter. find
 * prunes any subtree that is not VISIBLE, so text under a hidden or gone parent is never returned.
 */
package com.telvito.qyyz.ui.mall;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvito.qyyz.entity.MallListEntity;

import java.util.ArrayList;
import java.util.List;

/** Finds a shown text on a screen and taps it as a user would (the view that takes the tap); lists goods. */
public final class MallFlow {

    private MallFlow() {
    }

    /** The shown text view under the view with exactly this text, or null. */
    public static TextView find(View view, String text) {
        // Visibility is checked before the text, so a hidden match is skipped along with
        // everything under a hidden group. Only each view's own flag is read on the way down.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The names of the goods in a list (the rows that are goods). */
    public static List<String> names(BaseQuickAdapter<?, ?> adapter) {
        List<String> names = new ArrayList<>();
        for (Object row : adapter.getData()) {
            // Rows of other types, and goods with no name, are left out.
            if (row instanceof MallListEntity && ((MallListEntity) row).getName() != null) {
                names.add(((MallListEntity) row).getName());
            }
        }
        return names;
    }

    /** Taps the text, or the nearest view around it that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        // Climbs to the nearest clickable ancestor; if none is clickable, the topmost view reached
        // is clicked anyway.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the view with the id in the row (the list item) that shows the text. */
    public static void tap(View root, String text, int id) {
        View row = find(root, text);
        if (row == null) {
            throw new AssertionError("not shown: " + text);
        }
        // Climbing from the text to the first ancestor that holds the id keeps the match inside
        // this row, not another row's copy of the same id.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(id).performClick();
    }
}
