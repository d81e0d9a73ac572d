// The ViewModelProvider.Factory of a screen, merged by kind: create(modelClass,
// extras) makes the view model the provider (TypedArrayWrapper) asks for.
//   10: ImportExamActivity's ImportExamViewModel, on the activity (its application context).
package unnamed;

import android.content.Context;

public final class ViewModelFactory {
    public final int kind;
    public final Object target;

    public ViewModelFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object create(Class modelClass, Object extras) {
        // Every call builds a new ImportExamViewModel from target, whatever modelClass, extras or
        // kind, so target must be a Context; reuse is left to the provider's get.
        return new ImportExamViewModel((Context) target);
    }
}
