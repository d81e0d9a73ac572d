/*
 * Abstract subtype of TaskRunner that declares no members of its own.
 */
package unnamed;

public abstract class AbstractTaskRunner extends TaskRunner
{
}
