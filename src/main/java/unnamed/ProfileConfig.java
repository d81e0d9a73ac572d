/*
 * A protobuf-lite message that holds an optional Meta and an optional Options submessage. One
 * default instance is created and registered when the class loads. parseFrom, newBuilder and the
 * lazily built parser all start from that instance. The runtime calls s with a request code to get
 * message info, a new instance, a builder, the default instance or the parser. The getters
 * substitute the submessage type's default instance when a field is unset.
 */
package unnamed;

public final class ProfileConfig extends GeneratedMessageLite {
   private static volatile Parser PARSER;
   private static final ProfileConfig DEFAULT_INSTANCE;
   /**
    * Bit 1 records that meta was assigned through setMeta.
    */
   private int bitField0;
   private Meta meta;
   private Options options;

   static {
      ProfileConfig defaultInstance = new ProfileConfig();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(ProfileConfig.class, defaultInstance);
   }

   public static ProfileConfig parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (ProfileConfig)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
   }

   public static ForwardingAdapter newBuilder() {
      return (ForwardingAdapter)DEFAULT_INSTANCE.createBuilder();
   }

   // Returns the message info, a new instance, a builder, the default instance or the parser, by request index
   @Override
   public final Object s(int method) {
      // Codes are shifted down by one. Code 1 returns the byte 1, 3 returns message info, 4 a new
      // message, 5 a builder, 6 the default instance and 7 the parser. Code 2 and any code outside
      // 1 to 7 reach the throw.
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     if (index != 6) {
                        throw null;
                     } else {
                        Parser parser = PARSER;
                        if (parser == null) {
                           // Double-checked locking: the volatile PARSER is read again inside the
                           // lock, so concurrent first calls build only one parser.
                           synchronized(ProfileConfig.class) {
                              parser = PARSER;
                              if (parser == null) {
                                 parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                 PARSER = parser;
                              }
                           }
                        }

                        return parser;
                     }
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new ForwardingAdapter(DEFAULT_INSTANCE);
               }
            } else {
               return new ProfileConfig();
            }
         } else {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         }
      } else {
         return Byte.valueOf((byte)1);
      }
   }

   public final Meta getMeta() {
      Meta current = this.meta;
      Meta result = current;
      if (current == null) {
         result = Meta.getDefaultInstance();
      }

      return result;
   }

   public final Options getOptions() {
      Options current = this.options;
      Options result = current;
      if (current == null) {
         result = Options.getDefaultInstance();
      }

      return result;
   }

   public final void setMeta(Meta meta) {
      this.meta = meta;
      // The presence bit is set even when meta is null, while getMeta still falls back to the
      // default instance.
      this.bitField0 |= 1;
   }
}
