/*
 * Two distinct Sentinel instances, SUCCESS and FAILURE, told apart by identity; subclasses
 * implement run.
 */
package unnamed;

public abstract class Sentinels {
    public static final Sentinel SUCCESS = new Sentinel();
    public static final Sentinel FAILURE = new Sentinel();

    public abstract void run();
}
