// Stand-in for androidx.fragment.app.Fragment, the base of the tab fragments: added to a
// HostActivity's FragmentManager by a FragmentTransaction, which creates its view
// (onCreateView(inflater, container), then onViewCreated(view)), shows/hides it and resumes it
// with the activity. Result launchers made in the constructor are registered in the host's
// result registry when the fragment is added.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.UUID;

public class Fragment {
    /** Unique id of this fragment (mWho), part of its result-registry keys. */
    public final String who = UUID.randomUUID().toString();
    public FragmentManager fragmentManager;
    public HostActivity host;
    /** The view returned by onCreateView. */
    public View rootView;
    public String tag;
    public int containerId;
    public boolean hidden;
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;
    public Lifecycle.State maxState = Lifecycle.State.RESUMED;
    /** Set by onResume (mCalled): an override must call through or set it. */
    public boolean called;
    public final ArrayList<FragmentResultLauncher> launchers = new ArrayList<>();

    public final boolean isAdded() {
        return host != null && fragmentManager != null && fragmentManager.fragments.contains(this);
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final HostActivity getActivity() {
        return host;
    }

    public final Context getContext() {
        return host;
    }

    public final Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public final void startActivity(Intent intent) {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        host.startActivity(intent);
    }

    /** registerForActivityResult(contract, callback). */
    public final FragmentResultLauncher registerForResult(ResultCallback callback, ResultContract contract) {
        FragmentResultLauncher launcher = new FragmentResultLauncher(this, contract, callback);
        launchers.add(launcher);
        if (host != null) {
            launcher.bind(host);
        }
        return launcher;
    }

    /** Called when the fragment is added to its activity's FragmentManager. */
    public final void attach(HostActivity activity) {
        host = activity;
        for (FragmentResultLauncher launcher : launchers) {
            launcher.bind(activity);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // This always returns null, whereas AndroidX's Fragment inflates the layout id given to
        // its constructor when there is one.
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onResume() {
        called = true;
    }

    public void onHiddenChanged(boolean hidden) {
    }
}
