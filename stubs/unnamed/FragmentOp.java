// Stand-in for androidx.fragment.app.FragmentTransaction.Op: one operation of a transaction.
// cmd: 1 = add, 4 = hide, 5 = show, 10 = set max lifecycle (to maxState).
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class FragmentOp {
    public final int cmd;
    public final Fragment fragment;
    public Lifecycle.State maxState;

    public FragmentOp(int cmd, Fragment fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
    }
}
