/*
 * Base for menu popups that sizes the popup from its adapter rows and forwards row clicks to the
 * menu model behind the list. Subclasses supply the anchor, gravity, offsets, menu and dismiss
 * listener. The expand and collapse hooks both return false, and menu initialisation does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class AbstractMenuPopup implements ShowablePopup, MenuPresenterHooks, AdapterView.OnItemClickListener {

	/**
	 * Measures every item of the adapter and returns the widest one,
	 * capped at {@code itemCount}.
	 */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int itemCount) {

        // The frame is created on the first row and used only as the parent passed to getView, so
        // an empty adapter allocates nothing and returns 0.
        FrameLayout backgroundLayout = null;
        View currentView = null;
        int maxWidth = 0;

        int currentViewType = 0;
        int itemsCount;
        int itemType;

        int itemCountIncrement = View.MeasureSpec.makeMeasureSpec(0, 0);
        int totalContentWidth = View.MeasureSpec.makeMeasureSpec(0, 0);
        itemsCount = listAdapter.getCount();

        for (int index = 0; index < itemsCount; index++) {

            itemType = listAdapter.getItemViewType(index);
            // A previous view is handed back to getView only when this row has the same view type;
            // a type change asks the adapter for a fresh view.
            if (itemType != currentViewType) {
                currentView = null;
            }

            currentViewType = itemType;

            if (backgroundLayout == null) backgroundLayout = new FrameLayout(context);

            currentView = listAdapter.getView(index, currentView, backgroundLayout);

            currentView.measure(itemCountIncrement, totalContentWidth);

            // itemType is reused here to hold the measured width, not a view type.
            itemType = currentView.getMeasuredWidth();

            // With a cap of 250 and row widths 120 then 300, the second row returns 250 and no
            // later row is measured.
            if (itemType >= itemCount) return itemCount;

            if (itemType > maxWidth) maxWidth = itemType;
        }
        return maxWidth;
    }

    public Rect bounds;


    @Override
    public final void onItemClick(AdapterView parent, View itemClicked, int position, long id) {

        // The item is read from the outer adapter, so header rows count in the position, while the
        // menu comes from the wrapped MenuListAdapter; any other adapter type fails the cast.
        Adapter adapter = (ListAdapter) parent.getAdapter();
        MenuListAdapter dataSet;

        if (adapter instanceof HeaderViewListAdapter) {

            dataSet = (MenuListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();

        } else {
            dataSet = (MenuListAdapter) adapter;
        }
        Object clickedItem = adapter.getItem(position);
        MenuItem model = (MenuItem) clickedItem;

        MenuModel menu = dataSet.menu;

        int flags;

        // Cascading subclasses pass flag 4 to performItemAction and all others pass 0.
        if (this instanceof CascadingPopup) {
            flags = 4;
        } else {
            flags = 0;
        }

        menu.performItemAction(model, this, flags);
    }


    @Override
    public final boolean collapseItem(MenuEntry model) {

        return false;
    }


    @Override
    public final boolean expandItem(MenuEntry model) {

        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuModel dataSet) {

    }

    public abstract void setAnchorView(View anchor);
    public abstract void setForceShowIcon(boolean bool);
    public abstract void setGravity(int gravity);
    public abstract void setHorizontalOffset(int offset);
    public abstract void setMenu(MenuModel dataSet);
    public abstract void setOnDismissListener(PopupWindow.OnDismissListener l);
    public abstract void setShowTitle(boolean bool);
    public abstract void setVerticalOffset(int offset);
}
