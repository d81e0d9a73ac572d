/*
 * Extends ResourceBase with a single no-argument release method.
 */
package unnamed;

public interface Releasable extends ResourceBase {

    void release();
}
