/*
 * Returns one cached PropertyAnimator per view, creating the weak-keyed cache on first use.
 */
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

public class InsetsHelper {
    public static WeakHashMap<View, PropertyAnimator> viewTags;

    public static PropertyAnimator animate(View view) {
        if (viewTags == null) {
            viewTags = new WeakHashMap<>();
        }
        PropertyAnimator animator = viewTags.get(view);
        if (animator == null) {
            animator = new PropertyAnimator(view);
            // Later calls for the same view return this instance while the view is still
            // reachable.
            viewTags.put(view, animator);
        }
        return animator;
    }
}
