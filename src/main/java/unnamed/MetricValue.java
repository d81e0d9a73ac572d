/*
 * A parcelable record of a named metric or user attribute, holding a long, double or string value
 * together with a timestamp and a source. The full constructor takes every field directly. The
 * other two build from a MetricEntry or from an untyped Object, fix valueType at 2 and route the
 * object into the matching typed field. getValue reads the fields back in the order long, double,
 * string. writeToParcel hands the whole object to MetricValueCreator.writeValue.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetricValue extends SafeParcelable {
   public static final Parcelable.Creator<MetricValue> CREATOR = new MetricValueCreator(19);
   public final int valueType;
   public final String name;
   public final long timestamp;
   public final Long longValue;
   public final Double doubleValue;
   public final String stringValue;
   public final String source;

   public MetricValue(int valueType, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String source, Double doubleValue) {
      this.valueType = valueType;
      this.name = name;
      this.timestamp = timestamp;
      this.longValue = longValue;
      // For any valueType other than 1, the doubleValue argument is kept as given and floatValue
      // is ignored. For type 1, a null float gives a null double.
      Double resolvedDouble = doubleValue;
      // Value type 1 carries the number in floatValue
      if (valueType == 1) {
         if (floatValue != null) {
            resolvedDouble = floatValue.doubleValue();
         } else {
            resolvedDouble = null;
         }
      }

      this.doubleValue = resolvedDouble;
      this.stringValue = stringValue;
      this.source = source;
   }

   public MetricValue(MetricEntry entry) {
      this(entry.timestamp, entry.value, entry.name, entry.source);
   }

   public MetricValue(long timestamp, Object value, String name, String source) {
      KotlinUtils.checkNotNull(name);
      this.valueType = 2;
      this.name = name;
      this.timestamp = timestamp;
      this.source = source;
      // A null value is accepted and leaves all three typed fields null, so getValue then returns
      // null.
      if (value == null) {
         this.longValue = null;
         this.doubleValue = null;
         this.stringValue = null;
      } else if (value instanceof Long) {
         this.longValue = (Long)value;
         this.doubleValue = null;
         this.stringValue = null;
      } else if (value instanceof String) {
         this.longValue = null;
         this.doubleValue = null;
         this.stringValue = (String)value;
      } else {
         // Any other type, for example Integer or Float, is logged and then rejected by throwing a
         // NullPointerException.
         if (!(value instanceof Double)) {
            Logger2.logError("User attribute given of un-supported type");
            throw null;
         }

         this.longValue = null;
         this.doubleValue = (Double)value;
         this.stringValue = null;
      }

   }

   public final Object getValue() {
      Long longValue = this.longValue;
      // If the full constructor set more than one field, the long takes precedence over the
      // double, and the double over the string.
      if (longValue != null) {
         return longValue;
      } else {
         Double doubleValue = this.doubleValue;
         if (doubleValue != null) {
            return doubleValue;
         } else {
            String stringValue = this.stringValue;
            return stringValue != null ? stringValue : null;
         }
      }
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      MetricValueCreator.writeValue(this, parcel);
   }
}
