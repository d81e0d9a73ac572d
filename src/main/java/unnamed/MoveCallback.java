/*
 * Finishes a card-order move in three steps. It saves the already reordered list through the
 * fragment's OrderStore, reapplies the order to the given root view, and reopens the dialog so
 * further moves can follow.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after a Home section was moved in the card-order dialog: stores the new order, applies it to
 * the Home view at once and shows the order dialog again.
 */
public final class MoveCallback {
    public final HomeFragment fragment;
    public final ArrayList order;
    public final View root;

    public MoveCallback(HomeFragment fragment, ArrayList order, View root) {
        this.fragment = fragment;
        this.order = order;
        this.root = root;
    }

    public final void invoke() {
        HomeFragment fragment = this.fragment;
        OrderStore store = fragment.orderStore;
        // orderStore is assigned after construction, so a call made before then throws instead of
        // saving.
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderStore");
            throw null;
        }
        // Saving comes first, so the stored order already matches the list when the view is
        // rearranged and the dialog is rebuilt.
        store.saveOrder(this.order);
        fragment.applySectionOrder(this.root);
        fragment.showCardOrderDialog(this.root);
    }
}
