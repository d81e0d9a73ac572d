package unnamed;

/**
 * A Profile row action with no arguments (MainMenuAction): a value row reads its label through it
 * and every row runs its click through it. Label kinds return the text, the others Unit.INSTANCE.
 */
public interface ChangeListener {
    Object execute();
}
