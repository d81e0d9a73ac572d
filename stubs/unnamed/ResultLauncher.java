// Stand-in for androidx.activity.result.ActivityResultLauncher: launch(input) starts the contract;
// its result comes back to the callback it was registered with.
package unnamed;

public abstract class ResultLauncher {
    /**
     * Only launch(input) exists in this stub; androidx ActivityResultLauncher also has launch with
     * options, unregister and getContract.
     */
    public abstract void launch(Object input);
}
