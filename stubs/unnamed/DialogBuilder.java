// Stand-in for androidx.appcompat.app.AlertDialog.Builder: callers fill `params` (the
// AlertController.AlertParams) and the button/item setters; create()/show() hand everything to a
// framework android.app.AlertDialog.Builder and wrap the dialog it builds.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

public class DialogBuilder {
    public final AlertParams params;
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        // The framework builder has already wrapped the context in the resolved alert-dialog theme.
        params = new AlertParams((ContextThemeWrapper) builder.getContext());
        params.cancelable = true;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }

    public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        params.items = items;
        params.onClickListener = listener;
        return this;
    }

    /**
     * Wraps a framework AlertDialog rather than an AppCompat one, so AppCompat theming and its
     * AlertController do not apply.
     */
    public AlertDialogHandle create() {
        return new AlertDialogHandle(build());
    }

    public AppDialog show() {
        AppDialog dialog = new AppDialog(build());
        dialog.show();
        return dialog;
    }

    /** Copies params into the framework builder, as AlertParams.apply does for AlertController. */
    private AlertDialog build() {
        AlertParams p = params;
        if (p.customTitleView != null) {
            builder.setCustomTitle(p.customTitleView);
        } else {
            builder.setTitle(p.title);
        }
        builder.setIcon(p.icon);
        builder.setMessage(p.message);
        if (p.positiveButtonText != null) {
            builder.setPositiveButton(p.positiveButtonText, p.positiveButtonListener);
        }
        if (p.negativeButtonText != null) {
            builder.setNegativeButton(p.negativeButtonText, p.negativeButtonListener);
        }
        if (p.neutralButtonText != null) {
            builder.setNeutralButton(p.neutralButtonText, p.neutralButtonListener);
        }
        if (p.items != null) {
            // Here checkedItem alone selects a single-choice list; AppCompat also needs its
            // single-choice flag and supports multi-choice lists, which this builder does not
            // copy.
            if (p.checkedItem != -1) {
                builder.setSingleChoiceItems(p.items, p.checkedItem, p.onClickListener);
            } else {
                builder.setItems(p.items, p.onClickListener);
            }
        } else if (p.adapter != null) {
            if (p.checkedItem != -1) {
                builder.setSingleChoiceItems(p.adapter, p.checkedItem, p.onClickListener);
            } else {
                builder.setAdapter(p.adapter, p.onClickListener);
            }
        }
        builder.setView(p.view);
        builder.setCancelable(p.cancelable);
        builder.setOnCancelListener(p.onCancelListener);
        builder.setOnDismissListener(p.onDismissListener);
        builder.setOnKeyListener(p.onKeyListener);
        return builder.create();
    }
}
