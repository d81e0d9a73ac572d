/*
 * Lets a Toolbar show one menu item's action view in place of its other children. f expands: it
 * attaches the collapse button and the action view, then moves every other child except the menu
 * view into mHiddenViews. b collapses: it removes both views and restores the hidden children in
 * their original order. expandedItem is the shared state linking these. g collapses it if the item
 * has left the current menu, and initForMenu collapses it before switching menus.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuCallback
        implements MenuPresenter {

    public ToolbarMenuCallback(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean properties) {
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        // Collapses the expanded item in the previous menu before the new menu replaces it.
        if (this.menu != null) {
            MenuItemImpl current = expandedItem;
            if (current != null)
                this.menu.collapseItemActionView(current);
        }
        this.menu = menu;
    }

    @Override
    public final void g() {
        MenuItemImpl current = expandedItem;
        if (current != null) {
            MenuBuilder menu = this.menu;
            if (menu != null) {
                // Compares by identity; if the expanded item is still in the menu, nothing
                // changes. A null menu falls through to the collapse.
                int count = menu.mItems.size();
                for (int i = 0; i < count; i++) {
                    if (this.menu.getItem(i) == this.expandedItem)
                        return;
                }
            }
            b(expandedItem);
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder menu) {
        return false;
    }

    @Override
    public final boolean b(MenuItemImpl item) {
        Toolbar toolbar = this.toolbar;
        View currentExpandedView = toolbar.mExpandedActionView;
        if (currentExpandedView instanceof ActionViewContainer) {
            ((CollapsibleActionWrapper) ((ActionViewContainer) currentExpandedView)).collapsibleView.onActionViewCollapsed();
        }
        toolbar.removeView(toolbar.mExpandedActionView);
        toolbar.removeView(toolbar.mCollapseButtonView);
        toolbar.mExpandedActionView = null;
        ArrayList<View> hiddenViews = toolbar.mHiddenViews;
        // f appended children while walking from the last to the first, so the list is reversed.
        // Re-adding from the end restores the order: children [A, B, C] were stored as [C, B, A]
        // and return as A, B, C.
        for (int i = hiddenViews.size() - 1; i >= 0; i--) {
            toolbar.addView(hiddenViews.get(i));
        }
        hiddenViews.clear();
        expandedItem = null;
        toolbar.requestLayout();
        // Clears the item's flag and tells its menu, so the menu state matches the toolbar.
        item.mIsActionViewExpanded = false;
        item.mMenu.onItemsChanged(false);
        toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override
    public final boolean f(MenuItemImpl item) {
        Toolbar toolbar = this.toolbar;
        toolbar.ensureCollapseButtonView();
        ViewParent collapseButtonParent = toolbar.mCollapseButtonView.getParent();
        // Moves the collapse button from any other parent into the toolbar; a view can have only
        // one parent.
        if (collapseButtonParent != toolbar) {
            if (collapseButtonParent instanceof ViewGroup) {
                ((ViewGroup) collapseButtonParent).removeView(toolbar.mCollapseButtonView);
            }
            toolbar.addView(toolbar.mCollapseButtonView);
        }
        View actionView = item.getActionView();
        toolbar.mExpandedActionView = actionView;
        expandedItem = item;
        ViewParent actionViewParent = actionView.getParent();
        // Layout params are set only when the action view is newly added. Gravity keeps only the
        // vertical bits (mask 112) of mButtonGravity and adds the start-gravity constant, and
        // viewType 2 protects the view from the hiding loop.
        if (actionViewParent != toolbar) {
            if (actionViewParent instanceof ViewGroup) {
                ((ViewGroup) actionViewParent).removeView(toolbar.mExpandedActionView);
            }
            ToolbarLayoutParams lp = Toolbar.h();
            lp.gravity = (8388611 | toolbar.mButtonGravity & 112);
            lp.viewType = 2;
            toolbar.mExpandedActionView.setLayoutParams(lp);
            toolbar.addView(toolbar.mExpandedActionView);
        }
        // Hide every child except the expanded view and the menu view.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            View child = toolbar.getChildAt(i);
            if (((ToolbarLayoutParams) child.getLayoutParams()).viewType != 2 && child != toolbar.mMenuView) {
                toolbar.removeViewAt(i);
                toolbar.mHiddenViews.add(child);
            }
        }
        toolbar.requestLayout();
        item.mIsActionViewExpanded = true;
        item.mMenu.onItemsChanged(false);
        View expandedView = toolbar.mExpandedActionView;
        if (expandedView instanceof ActionViewContainer) {
            ((CollapsibleActionWrapper) ((ActionViewContainer) expandedView)).collapsibleView.onActionViewExpanded();
        }
        toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    public final Toolbar toolbar;
    public MenuBuilder menu;
    public MenuItemImpl expandedItem;
}
