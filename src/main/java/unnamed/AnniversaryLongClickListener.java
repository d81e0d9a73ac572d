/*
 * Each listener is bound to one row's Anniversary. A long press passes it to the adapter's
 * expanded object, cast to ItemClickCallback, and returns true so the long press counts as
 * consumed.
 */
package unnamed;

import android.view.View;

/** Long press on an anniversary row: hands the row's anniversary to the adapter's callback (edit). */
public final class AnniversaryLongClickListener implements View.OnLongClickListener {
    public final ItemAdapter adapter;
    public final Anniversary anniversary;

    public AnniversaryLongClickListener(ItemAdapter adapter, Anniversary anniversary) {
        this.adapter = adapter;
        this.anniversary = anniversary;
    }

    @Override
    public final boolean onLongClick(View view) {
        ((ItemClickCallback) this.adapter.expanded).invoke(this.anniversary);
        return true;
    }
}
