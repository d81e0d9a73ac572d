// Stand-in for the merged ActivityResultContracts an activity registers (ImportExamActivity,
// PomodoroActivity): a ResultContract of the given kind (0 OpenDocument, 3 RequestPermission, ...).
package unnamed;

public final class ViewModelParams extends ResultContract {
    public ViewModelParams(int kind) {
        super(kind);
    }
}
