// Stand-in for androidx.fragment.app.Fragment under its obfuscated member names, the base of
// ProfileFragment: D = registerForActivityResult, F = requireContext, s = onCreateView,
// w = onResume, R = the root view.
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class yy extends Target {
    public View R;

    public final sy D(ResultCallback callback, ResultContract contract) {
        return registerForResult(callback, contract);
    }

    public final Context F() {
        return requireContext();
    }

    public View s(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void w() {
        called = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = s(inflater, container);
        R = view;
        return view;
    }

    @Override
    public final void onResume() {
        w();
    }
}
