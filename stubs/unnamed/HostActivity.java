// Stand-in for the AndroidX activity base (androidx.activity.ComponentActivity +
// androidx.fragment.app.FragmentActivity + the AppCompat delegate hook) built on the framework
// android.app.Activity: fragments (a FragmentManager driven by this activity's lifecycle), the
// activity-result registry activityResultRegistry (launchers go through startActivityForResult / requestPermissions and
// come back through onActivityResult / onRequestPermissionsResult), the back dispatcher getOnBackPressedDispatcher(), the
// lifecycle (a LifecycleRegistry, which LiveData observes), and the view-model store getViewModelStore()
// with its creation extras getDefaultViewModelCreationExtras().
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class HostActivity extends Activity implements LifecycleOwner {

    /** androidx.fragment.app.FragmentController: holds the host, whose fragmentManager is used. */
    public static final class FragmentController {
        public final FragmentHost host;

        public FragmentController(FragmentHost host) {
            this.host = host;
        }
    }

    /** androidx.activity.result.ActivityResultRegistry of this activity. */
    public final class Registry {
        public final HashMap<Integer, RegisteredLauncher> launchers = new HashMap<>();

        /** register(key, owner, contract, callback): a launcher with its own request code. */
        public final RegisteredLauncher register(String key, Object owner, ResultContract contract, ResultCallback callback) {
            // The key is ignored and codes count up from 0x10000. AndroidX picks a random code at
            // or above 0x10000 and gives a key that is already registered its old code again.
            RegisteredLauncher launcher = new RegisteredLauncher(this, key, 0x10000 + launchers.size(), contract, callback);
            launchers.put(launcher.requestCode, launcher);
            return launcher;
        }

        public final void launch(RegisteredLauncher launcher, Object input) {
            Object synchronous = launcher.contract.getSynchronousResult(HostActivity.this, input);
            if (synchronous != null) {
                launcher.callback.onResult(synchronous);
                return;
            }
            Intent intent = launcher.contract.createIntent(HostActivity.this, input);
            if (ResultContract.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                requestPermissions(intent.getStringArrayExtra(ResultContract.EXTRA_PERMISSIONS), launcher.requestCode);
            } else {
                startActivityForResult(intent, launcher.requestCode);
            }
        }

        /** Hands a result to the launcher that asked for it; false if the code is not ours. */
        public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
            RegisteredLauncher launcher = launchers.get(requestCode);
            if (launcher == null) {
                return false;
            }
            // The result goes straight to the callback. AndroidX holds it until the owner's
            // lifecycle is at least STARTED, and it posts synchronous results to the main looper
            // instead of calling back at once.
            launcher.callback.onResult(launcher.contract.parseResult(resultCode, data));
            return true;
        }
    }

    /**
     * androidx.activity.OnBackPressedDispatcher: Back goes to the last added enabled callback,
     * else to the framework's onBackPressed (finish). On API 33+ it also keeps an
     * OnBackInvokedCallback registered while some callback is enabled.
     */
    public final class BackDispatcher implements StateChangeCallback {
        public final ArrayList<BackPressCallback> callbacks = new ArrayList<>();
        public OnBackInvokedCallback invokedCallback;
        public boolean invokedRegistered;

        /** addCallback(owner, callback). */
        public final void addCallback(Object owner, BackPressCallback callback) {
            // The owner is ignored. AndroidX ties the callback to the owner's lifecycle: it is
            // active only while STARTED and is removed on DESTROYED.
            callbacks.add(callback);
            callback.changeCallback = this;
            onChanged();
        }

        public final boolean hasEnabledCallbacks() {
            for (BackPressCallback callback : callbacks) {
                if (callback.active) {
                    return true;
                }
            }
            return false;
        }

        public final void onBackPressed() {
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                BackPressCallback callback = callbacks.get(i);
                if (callback.active) {
                    callback.handleOnBackPressed();
                    return;
                }
            }
            HostActivity.super.onBackPressed();
        }

        /** A callback was added or enabled/disabled. */
        @Override
        public final void onChanged() {
            if (Build.VERSION.SDK_INT < 33) {
                return;
            }
            boolean enabled = hasEnabledCallbacks();
            if (enabled && !invokedRegistered) {
                if (invokedCallback == null) {
                    invokedCallback = () -> onBackPressed();
                }
                getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, invokedCallback);
                invokedRegistered = true;
            } else if (!enabled && invokedRegistered) {
                getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(invokedCallback);
                invokedRegistered = false;
            }
        }
    }

    public final FragmentController fragments = new FragmentController(new FragmentHost(this));
    /** The activity-result registry. */
    public final Registry activityResultRegistry = new Registry();
    /** Next local request code, used to make registry keys unique. */
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final BackDispatcher backDispatcher = new BackDispatcher();
    /** Lifecycle of this activity; its observers (LiveData) are told after each state change. */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /** ViewModelStore: view models by key, kept across a configuration change. */
    public HashMap<String, Object> viewModelStore;
    /** The AppCompat delegate of this activity (night mode). */
    public NightModeDelegate delegate;

    /** getOnBackPressedDispatcher(). */
    public final BackDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    /** getViewModelStore(). */
    public final HashMap<String, Object> getViewModelStore() {
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof HashMap ? (HashMap<String, Object>) retained : new HashMap<>();
        }
        return viewModelStore;
    }

    /** getDefaultViewModelCreationExtras(). */
    public final HashMap<String, Object> getDefaultViewModelCreationExtras() {
        // Only the application is put, even when it is null. AndroidX puts it only when it is
        // non-null and also adds the saved-state owner, the view-model store owner and the
        // intent's extras as default arguments.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("application", getApplication());
        return extras;
    }

    public final FragmentManager fragmentManager() {
        return fragments.host.fragmentManager;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public final void setLifecycleState(Lifecycle.State state) {
        fragmentManager().dispatchState(state);
        lifecycleRegistry.markState(state);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As AppCompatDelegate.onCreate: the app-wide night mode is applied before the views.
        delegate = new NightModeDelegate(this);
        delegate.refresh(false, false);
        super.onCreate(savedInstanceState);
        setLifecycleState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setLifecycleState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        setLifecycleState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        setLifecycleState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        setLifecycleState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        setLifecycleState(Lifecycle.State.DESTROYED);
        if (viewModelStore != null && !isChangingConfigurations()) {
            for (Object model : viewModelStore.values()) {
                if (model instanceof ViewModelBase) {
                    ((ViewModelBase) model).onCleared();
                }
            }
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent()
                .putExtra(ResultContract.EXTRA_PERMISSIONS, permissions)
                .putExtra(ResultContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        if (!activityResultRegistry.dispatchResult(requestCode, RESULT_OK, data)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
