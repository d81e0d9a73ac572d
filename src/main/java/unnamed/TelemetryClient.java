/*
 * Sends telemetry records through a shared API descriptor named ClientTelemetry.API, built once in
 * the static initializer.
 */
package unnamed;

import android.content.Context;

public final class TelemetryClient extends ApiClientBase {
    public static final OrderStore API;

    static {
        KeyHolder keyHolder = new KeyHolder(5);
        ClientFactory clientFactory = new ClientFactory(2);
        API = new OrderStore("ClientTelemetry.API", clientFactory, keyHolder);
    }

    /**
     * Builds a call limited to the telemetry feature, with autoResolve off and a runner wrapping
     * the data under code 21, then submits it with code 2.
     */
    public final TaskResult sendTelemetry(TelemetryData telemetryData) {
        ApiCallBuilder builder = ApiCallBuilder.create();
        builder.features = new ApiFeature[]{InsetsCallbackBase.clientTelemetryFeature};
        builder.autoResolve = false;
        builder.runner = new IndexedCall(21, telemetryData);
        return submit(2, builder.build());
    }

    public TelemetryClient(Context context, OrderStore orderStore, Constants constants, MainThreadHandler mainThreadHandler) {
        super(context, orderStore, constants, mainThreadHandler);
    }
}
