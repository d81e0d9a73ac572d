/*
 * Span base class bound to a fixed set of extras. Both constructors pass the extras' frozen flag
 * to InsetsCallbackBase.check before storing them. getExtras merges these schema extras with the
 * span's own extras.
 */
package unnamed;

import java.util.UUID;

public abstract class SchemaBoundBase extends SpanBase {
    public final SpanExtras schema;

    public SchemaBoundBase(String str, UUID uuid, String str2, SpanExtras spanExtras, SpanContext context) {
        super(str, uuid, str2, context);
        InsetsCallbackBase.check(spanExtras.frozen);
        schema = spanExtras;
    }

    public SchemaBoundBase(String str, SpanBase parent, SpanExtras spanExtras, SpanContext context) {
        super(str, parent, context);
        InsetsCallbackBase.check(spanExtras.frozen);
        schema = spanExtras;
    }

    @Override // unnamed.SpanBase
    public final SpanExtras getExtras() {
        return SpanExtras.merge(schema, ownExtras());
    }
}
