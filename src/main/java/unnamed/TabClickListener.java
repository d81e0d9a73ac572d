/*
 * Forwards a tab click to MainActivity.selectTab with the index fixed at construction; the clicked
 * view itself is not read.
 */
package unnamed;

import android.view.View;

import com.tortalor.app.MainActivity;

/** A bottom-navigation tab: selects tab `index` of MainActivity. */
public final class TabClickListener implements View.OnClickListener {
    public final View tabView;
    public final MainActivity activity;
    public final int index;

    public TabClickListener(View tabView, MainActivity activity, int index) {
        this.tabView = tabView;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectTab(this.index);
    }
}
