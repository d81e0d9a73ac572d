// Stand-in for androidx.lifecycle.ViewModel: a view model kept in HostActivity's store (getViewModelStore());
// onCleared runs when the activity is finally destroyed (not on a configuration change).
package unnamed;

public abstract class ViewModelBase {
    protected void onCleared() {
    }
}
