/*
 * A delayed task whose mode picks its action. Mode 0 disconnects the owner ServiceClient if it is
 * still connected and logs the inactivity at verbose level. Any other mode only logs a warning
 * that tasks have been queued for a long time.
 */
package unnamed;

public final class TimeoutTask extends DelayedTask {
    public final int mode;
    public final ServiceClient owner;

    public TimeoutTask(ServiceClient ownerService, MeasurementRuntime runtime, int m) {
        super(runtime);
        this.mode = m;
        this.owner = ownerService;
    }

    @Override
    public final void execute() {
        int mode = this.mode;
        ServiceClient owner = this.owner;
        switch (mode) {
            case 0:
                owner.checkOnWorkerThread();
                if (owner.isConnected()) {
                    MeasurementLogger logger = ((MeasurementRuntime) owner.runtime).logger;
                    // The runtime's logger is checked with checkInitialized before it is used, in
                    // both branches.
                    MeasurementRuntime.checkInitialized(logger);
                    logger.verbose.log("Inactivity, disconnecting from the service");
                    owner.disconnect();
                }
                break;
            default: {
                MeasurementLogger logger = ((MeasurementRuntime) owner.runtime).logger;
                MeasurementRuntime.checkInitialized(logger);
                logger.warning.log("Tasks have been queued for a long time");
            }
        }

    }
}
