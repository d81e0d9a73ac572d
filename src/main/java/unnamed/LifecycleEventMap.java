/*
 * Builds a table indexed by LifecycleEvent ordinal that gives the seven events the case numbers 1
 * to 7, so a switch over events can branch on fixed integers. Each assignment has its own try
 * block, so a constant missing at run time leaves its slot at zero and does not stop class
 * initialization.
 */
package unnamed;

// Maps lifecycle event ordinals to switch case numbers
public abstract class LifecycleEventMap {
   public static final int[] $SwitchMap$unnamed$LifecycleEvent;

   static {
      // The array is sized from the enum as loaded, so any event not listed below keeps the value
      // 0.
      int[] cases = new int[LifecycleEvent.values().length];
      try {
         cases[LifecycleEvent.ON_CREATE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LifecycleEvent.ON_START.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LifecycleEvent.ON_RESUME.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LifecycleEvent.ON_STOP.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[LifecycleEvent.ON_ANY.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$LifecycleEvent = cases;
   }
}
