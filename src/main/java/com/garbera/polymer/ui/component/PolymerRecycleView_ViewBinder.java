/*
 * Lets ButterKnife bind PolymerRecycleView's annotated views by creating a
 * PolymerRecycleViewBinding for the target from the given finder and source object.
 */
package com.garbera.polymer.ui.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PolymerRecycleView_ViewBinder implements ViewBinder<PolymerRecycleView> {
    @Override public Unbinder bind(Finder finder, PolymerRecycleView target,
        Object source) {
        return new PolymerRecycleViewBinding<>(target, finder, source);
    }
}
