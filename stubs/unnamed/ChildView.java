// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder: the real ViewHolder.
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildView extends RecyclerView.ViewHolder {
    public ChildView(View itemView) {
        super(itemView);
    }
}
