/*
 * Protocol-buffer style message with a mode field that defaults to 1 and an item list that starts
 * empty. dynamicMethod answers runtime requests by index, and a single default instance is
 * registered when the class loads.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField;
    private int mode;
    private ItemList items;

    public ProtoMessage() {
        this.mode = 1;
        this.items = EmptyLists.EMPTY;
    }

    @Override
    public final Object dynamicMethod(final int i) {
        // Index 1 returns byte 1, 3 the schema information, 4 a fresh instance, 5 a wrapper of the
        // default instance, 6 the default instance and 7 the parser. Any other index throws
        // NullPointerException through throw null.
        switch (i - 1) {
            default:
                throw null;
            case 0:
                return (byte) 1;
            case 2:
                return new SchemaInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                Syntax.PROTO2,
                                "",
                                LegacyMessage.class
                        }
                );
            case 3:
                return new ProtoMessage();
            case 4:
                return new ObjectWrapper(DEFAULT_INSTANCE);
            case 5:
                return ProtoMessage.DEFAULT_INSTANCE;
            case 6:
                // The volatile field plus a second check inside the lock ensure at most one parser
                // is created, even when the first calls run concurrently.
                Parser parser = ProtoMessage.PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = ProtoMessage.PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser(ProtoMessage.DEFAULT_INSTANCE);
                            ProtoMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessage();
        GeneratedMessage.registerDefaultInstance(ProtoMessage.class, ProtoMessage.DEFAULT_INSTANCE);
    }
}
