package unnamed;

/**
 * What the exam import screen shows: {@link ImportIdle}, {@link ImportProgress},
 * {@link ImportFailed} or {@link ImportSucceeded} (rendered by ImportStateRenderer kind 0).
 */
public abstract class ImportState {
}
