package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tortalor.app.ImportActivity;

/**
 * Click listener with two modes chosen by the constructor. Kind 0 opens a dialog for entering a
 * custom official entry URL. Kind 1 applies a listed University.
 */
public final class ImportClickListener implements View.OnClickListener {
  public final int kind;

  public final Object target;

  public final UserPreferences userPrefs;

  public final BottomSheetDialog dialog;

  public final ImportCallback callback;

  public ImportClickListener(
      ImportActivity target,
      UserPreferences userPrefs,
      BottomSheetDialog dialog,
      ImportCallback callback) {
    this.kind = 0;
    this.target = target;
    this.userPrefs = userPrefs;
    this.dialog = dialog;
    this.callback = callback;
  }

  public ImportClickListener(UserPreferences userPrefs, University target, BottomSheetDialog dialog, ImportCallback callback) {
    this.kind = 1;
    this.userPrefs = userPrefs;
    this.target = target;
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        ImportActivity activity = (ImportActivity) target;
        ImportCallback onSaved = new ImportCallback(dialog, 1, callback);
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels.
        container.setPadding(0x30, 0x18, 0x30, 0x8);
        SharedPreferences sp = (SharedPreferences) userPrefs.prefs;
        // A previously saved name and URL prefill the fields. Missing values show as empty.
        String savedName = sp.getString("custom_university_name", null);
        if (savedName == null)
          savedName = "";
        String savedUrl = sp.getString("custom_university_url", null);
        if (savedUrl == null)
          savedUrl = "";
        EditText nameInput = new EditText(activity);
        nameInput.setHint("学校名称（可选）");
        nameInput.setText(savedName);
        EditText urlInput = new EditText(activity);
        urlInput.setHint("官方入口 URL（必填）");
        urlInput.setText(savedUrl);
        // 0x11 is TYPE_CLASS_TEXT (0x1) | TYPE_TEXT_VARIATION_URI (0x10).
        urlInput.setInputType(0x11);
        container.addView(nameInput);
        container.addView(urlInput);
        AlertBuilder builder = new AlertBuilder(activity);
        AlertParams params = builder.params;
        params.title = "手动输入官方入口";
        params.message = "适合学校换系统、默认入口失效，或你有更准确的校内/统一认证地址。";
        params.view = container;
        // The listener is left null here, because the real handler can only be attached to the
        // button after show() creates it.
        builder.setPositiveButton("保存", null);
        builder.setNegativeButton("取消", null);
        AppDialog shownDialog = builder.show();
        // the save button validates the input itself, so the dialog stays open on bad input
        shownDialog.controller.positiveButton.setOnClickListener(new CustomEntryListener(activity, urlInput, nameInput, userPrefs, shownDialog, onSaved));
        return;
      }
      default: {
        University option = (University) target;
        String url = option.url;
        // The school is saved before the dialog closes, so the dismiss listener sees a chosen
        // school and keeps the activity open.
        userPrefs.setUniversity(option.id);
        dialog.dismiss();
        // ImportCallback reads (key, name, url).
        callback.invoke(option.id, option.name, url);
        return;
      }
    }
  }
}
