/*
 * A Callable whose kind decides what call does with the stored target. Kind 0 wraps a
 * ServerRequest's payload in a Response. Kind 1 makes sure the ServiceHandler's owner is
 * initialized, checks its scheduler, and then throws. Any other kind clears a CallbackHolder's
 * callback while holding its parent's lock.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SwitchCallable implements Callable {
    public final int kind;
    public final Object target;

    public SwitchCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public SwitchCallable(ServiceHandler target, AppInfo appInfo, String s) {
        // This constructor always selects kind 1.
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ServerRequest serverRequest = (ServerRequest) this.target;
                return new Response(serverRequest.payload);
            case 1:
                ServiceHandler serviceHandler = (ServiceHandler) this.target;
                serviceHandler.owner.ensureInitialized();
                WorkScheduler scheduler = serviceHandler.owner.scheduler;
                // These checks run before the throw, so an error from either of them is raised in
                // place of the IllegalStateException.
                Components.checkInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            default:
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                // The callback is cleared under the parent's lock, so the change is ordered with
                // other code holding that lock.
                synchronized (((CallbackOwner) callbackHolder.parent).lock) {
                    callbackHolder.callback = null;
                    return null;
                }
        }
    }
}
