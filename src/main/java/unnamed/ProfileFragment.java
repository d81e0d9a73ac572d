/*
 * Builds the profile screen. onCreateView inflates the layout, creates the preference holders,
 * binds the header, avatar and cog listeners, and wires each settings row through the three
 * bind*Row helpers with selector-numbered ProfileRowAction and ProfileSwitchAction objects. It
 * then starts the entry animations. The avatar path takes an image URI, center-crops it to a
 * 720×720 JPEG in the avatar directory, flips the custom-avatar flag, then redraws and animates
 * the avatar view. The university and term-start labels are computed from preferences on each
 * call, and showUniversityList renders a filterable picker into a container. onResume re-reads the
 * same preferences so the switches, nickname and bio reflect changes made while the screen was
 * away.
 */
package unnamed;

import android.content.pm.PackageManager;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Profile screen. Every method that reads userPrefs or store assumes onCreateView() has already created them,
 * and most throw through Intrinsics.throwUninitializedPropertyAccessException if it has not.
 */
public final class ProfileFragment extends Fragment {
    /**
     * Its prefs hold the "dnd_enabled" and "alarm_enabled" flags read by the switch rows and by
     * onResume.
     */
    public StudyRecordStore store;
    /**
     * Supplies the avatar directory plus the prefs for nickname, bio, the custom-avatar flag and
     * the selected-university keys.
     */
    public UserPreferences userPrefs;
    /**
     * Stays null when the layout has no iv_avatar view; each use checks for null before touching
     * it.
     */
    public ImageView avatarView;
    /**
     * Holds the FileProvider URI of the capture file most recently handed to takePhotoLauncher by
     * launchCamera.
     */
    public Uri pendingPhotoUri;

    /**
     * All six launchers are registered as field initializers, so they exist before any view is
     * created. Each pairs a numbered ProfileResultCallback selector with a ResultContract, and the
     * two permission launchers share contract 3.
     */
    public final FragmentResultLauncher policySettingsLauncher = registerForResult(
            new ProfileResultCallback(this, 0),
            new ResultContract(4));

    public final FragmentResultLauncher notificationPermissionLauncher = registerForResult(
            new ProfileResultCallback(this, 1),
            new ResultContract(3));

    public final FragmentResultLauncher pickPhotoLauncher = registerForResult(
            new ProfileResultCallback(this, 2),
            new ResultContract(1));

    public final FragmentResultLauncher pickDocumentLauncher = registerForResult(
            new ProfileResultCallback(this, 3),
            new ResultContract(0));

    public final FragmentResultLauncher takePhotoLauncher = registerForResult(
            new ProfileResultCallback(this, 4),
            new ResultContract(5));

    public final FragmentResultLauncher cameraPermissionLauncher = registerForResult(
            new ProfileResultCallback(this, 5),
            new ResultContract(3));

    /**
     * The value text is computed once here from valueGetter. The ValueRowTag stores that getter
     * together with the value view on the row, so any code holding the row has both.
     */
    public static final void bindValueRow(View parent, int rowId, String title, String subtitle,
                                          RowAction valueGetter, RowAction onClick) {
        View row = parent.findViewById(rowId);
        TextView tvTitle = row.findViewById(com.tortalor.app.R.id.tv_title);
        TextView tvSubtitle = row.findViewById(com.tortalor.app.R.id.tv_subtitle);
        TextView tvValue = row.findViewById(com.tortalor.app.R.id.tv_value);

        tvTitle.setText(title);
        tvSubtitle.setText(subtitle);
        // The getter's result is cast to CharSequence, so a getter that returns another type fails
        // here with ClassCastException.
        tvValue.setText((CharSequence) valueGetter.execute());
        WindowSetup.applyClickEffect(row);
        row.setOnClickListener(v -> onClick.execute());
        row.setTag(new ValueRowTag(tvValue, valueGetter));
    }

    /**
     * Binds only a title and a click; unlike bindValueRow, it leaves any subtitle or value views
     * untouched.
     */
    public static final void bindActionRow(View parent, int rowId, String title, RowAction onClick) {
        View row = parent.findViewById(rowId);
        TextView tvTitle = row.findViewById(com.tortalor.app.R.id.tv_title);

        tvTitle.setText(title);
        WindowSetup.applyClickEffect(row);
        row.setOnClickListener(v -> onClick.execute());
    }

    public final void bindSwitchRow(View parent, int rowId, String title, String subtitle, SwitchRowAction onToggle) {
        View row = parent.findViewById(rowId);
        TextView tvTitle = row.findViewById(com.tortalor.app.R.id.tv_title);
        TextView tvSubtitle = row.findViewById(com.tortalor.app.R.id.tv_subtitle);
        Switch switchWidget = row.findViewById(com.tortalor.app.R.id.switch_widget);

        tvTitle.setText(title);
        tvSubtitle.setText(subtitle);

        // The initial checked state is set before the listener is attached at the end, so
        // restoring it does not fire SwitchRowCheckedListener. Row ids other than these three keep
        // the layout's default state.
        if (rowId == com.tortalor.app.R.id.row_reminder) {
            // Reminder state lives in its own "reminder_prefs" file, not in store.prefs like the
            // other two switches.
            switchWidget.setChecked(requireContext().getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE).getBoolean("enabled", false));
        } else if (rowId == com.tortalor.app.R.id.row_dnd) {
            switchWidget.setChecked(this.store.prefs.getBoolean("dnd_enabled", false));
        } else if (rowId == com.tortalor.app.R.id.row_alarm) {
            switchWidget.setChecked(this.store.prefs.getBoolean("alarm_enabled", false));
        }

        switchWidget.setOnCheckedChangeListener(new SwitchRowCheckedListener(rowId, this, onToggle, switchWidget));
        WindowSetup.applyClickEffect(row);
        // Tapping anywhere on the row toggles the switch, which fires the same checked listener as
        // tapping the switch itself.
        row.setOnClickListener(v -> switchWidget.toggle());
    }

    public final void animateAvatarPop() {
        ImageView imageView = this.avatarView;
        if (imageView == null)
            return;
        // Cancelling first makes a repeated call restart cleanly from 0.85 scale instead of
        // stacking on a running animation.
        imageView.animate().cancel();
        imageView.setScaleX(0.85f);
        imageView.setScaleY(0.85f);
        imageView.animate().scaleX(1f).scaleY(1f).setDuration(420L)
                .setInterpolator(new OvershootInterpolator(2.4f)).start();
    }

    public final void refreshAvatar() {
        UserPreferences cfg = this.userPrefs;
        if (cfg == null)
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
        File avatarDir = (File) cfg.avatarDir;
        File avatarFile = null;
        // The custom image is used only when the flag is set and avatar.jpg exists. If the file
        // fails to decode, bitmap stays null and the default drawable is shown.
        if (((SharedPreferences) cfg.prefs).getBoolean("has_custom_avatar", false)
                && new File(avatarDir, "avatar.jpg").exists()) {
            avatarFile = new File(avatarDir, "avatar.jpg");
        }
        Bitmap bitmap = null;
        if (avatarFile != null) {
            bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
        }
        if (bitmap != null) {
            ImageView imageView = this.avatarView;
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            ImageView imageView2 = this.avatarView;
            if (imageView2 != null) {
                imageView2.setImageResource(com.tortalor.app.R.drawable.avatar_default);
            }
        }
    }

    /**
     * Any Exception raised while opening, decoding, cropping or writing is caught at the end and
     * shown as the same failure toast, leaving the previous avatar and flag unchanged.
     */
    public final void saveAvatarFromUri(Uri uri) {
        UserPreferences cfg = this.userPrefs;
        if (cfg == null)
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
        try {
            InputStream is = requireContext().getContentResolver().openInputStream(uri);
            if (is == null) {
                Toast.makeText(requireContext(), "图片处理失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Bitmap raw;
            // If decoding throws, the stream is closed with the error attached as suppressed and
            // then rethrown to the outer catch.
            try {
                raw = BitmapFactory.decodeStream(is);
            } catch (Throwable th) {
                WindowSetup.closeSuppressed(is, th);
                throw th;
            }
            is.close();
            // decodeStream returns null for data it cannot read as an image.
            if (raw == null) {
                Toast.makeText(requireContext(), "图片处理失败", Toast.LENGTH_SHORT).show();
                return;
            }

            // Center-crops to a square on the shorter side. For example, a 1080×1920 photo gives
            // size 1080, offsetX 0 and offsetY 420, keeping the middle 1080×1080 block.
            int size = Math.min(raw.getWidth(), raw.getHeight());
            int offsetX = (raw.getWidth() - size) / 2;
            int offsetY = (raw.getHeight() - size) / 2;
            Bitmap cropped = Bitmap.createBitmap(raw, offsetX, offsetY, size, size);
            // Scaling is skipped only when the square is already 720 pixels. The 1080 example
            // above is downscaled to 720×720.
            Bitmap scaled = size != 720
                    ? Bitmap.createScaledBitmap(cropped, 720, 720, true)
                    : cropped;

            // Overwrites any earlier avatar.jpg in place, since the name is fixed.
            File dest = new File((File) cfg.avatarDir, "avatar.jpg");
            FileOutputStream os = new FileOutputStream(dest);
            try {
                scaled.compress(Bitmap.CompressFormat.JPEG, 92, os);
            } catch (Throwable th) {
                WindowSetup.closeSuppressed(os, th);
                throw th;
            }
            os.close();
            scaled.recycle();
            raw.recycle();
            ((SharedPreferences) cfg.prefs).edit().putBoolean("has_custom_avatar", true).apply();
            // The flag was committed just above after the file write succeeded, so this redraw
            // finds and decodes the new file.
            refreshAvatar();
            animateAvatarPop();
        } catch (Exception e) {
            Toast.makeText(requireContext(), "图片处理失败", Toast.LENGTH_SHORT).show();
        }
    }

    public final void launchCamera() {
        File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to internal app storage when external storage is unavailable.
        File storageDir = (dir != null) ? dir : requireContext().getFilesDir();
        if (!storageDir.exists())
            storageDir.mkdirs();
        // The millisecond timestamp gives each capture its own file name, so earlier captures are
        // not overwritten.
        File photoFile = new File(storageDir, "capture_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException unless a FileProvider with that authority covers this
        // directory.
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", photoFile);
        this.pendingPhotoUri = uri;
        this.takePhotoLauncher.launch(uri);
    }

    /**
     * Each of the four options gets an AvatarOptionClickListener holding the sheet and a selector
     * from 1 to 4, while the cancel button only dismisses the sheet.
     */
    public final void showAvatarSheet() {
        BottomSheetDialog sheet = new BottomSheetDialog(requireContext());
        View sheetView = LayoutInflater.from(requireContext()).inflate(com.tortalor.app.R.layout.bottom_sheet_avatar, null);
        sheet.setContentView(sheetView);

        sheetView.findViewById(com.tortalor.app.R.id.opt_choose_photo)
                .setOnClickListener(new AvatarOptionClickListener(sheet, this, 1));

        sheetView.findViewById(com.tortalor.app.R.id.opt_take_photo)
                .setOnClickListener(new AvatarOptionClickListener(sheet, this, 2));

        sheetView.findViewById(com.tortalor.app.R.id.opt_edit_profile)
                .setOnClickListener(new AvatarOptionClickListener(sheet, this, 3));

        sheetView.findViewById(com.tortalor.app.R.id.opt_reset)
                .setOnClickListener(new AvatarOptionClickListener(sheet, this, 4));

        sheetView.findViewById(com.tortalor.app.R.id.btn_cancel_sheet)
                .setOnClickListener(v -> sheet.dismiss());
        sheet.show();
    }

    public final String universityLabel() {
        UserPreferences cfg = this.userPrefs;
        if (cfg == null)
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
        String key = ((SharedPreferences) cfg.prefs).getString("selected_university_key", null);

        if (Intrinsics.areEqual(key, "__custom__")) {
            UserPreferences cfg2 = this.userPrefs;
            if (cfg2 == null)
                Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            String name = ((SharedPreferences) cfg2.prefs).getString("custom_university_name", null);
            if (name == null)
                name = "";
            if (name == null || StringsKt.isBlank(name))
                name = "自定义入口";
            UserPreferences cfg3 = this.userPrefs;
            if (cfg3 == null)
                Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            String url = ((SharedPreferences) cfg3.prefs).getString("custom_university_url", null);
            if (url == null)
                url = "";
            return url != null && !StringsKt.isBlank(url) ? name.concat("（自定义）") : name + " ▾";
        }

        // A null or unknown key yields no option, giving the "not selected" label. A known key
        // renders as "name（shortName）".
        University option = UniversityRegistry.findByKeyWithAlias(key);
        if (option == null)
            return "未选择 ▾";
        return option.name + "（" + option.shortName + "）";
    }

    public final String termStartLabel() {
        // A start date of zero or less counts as unset.
        long startDate = CourseReminderScheduler.getStartDate(requireContext());
        if (startDate <= 0L)
            return "未设置 ▾";
        // For example, a start date of March 3 with currentWeek returning 5 produces "3月3日 · 第5周".
        SimpleDateFormat fmt = new SimpleDateFormat("M月d日", Locale.CHINA);
        return fmt.format(new Date(startDate)) + " · 第" + CourseReminderScheduler.currentWeek(requireContext()) + "周";
    }

    /**
     * The list is rebuilt from scratch on every call. A non-blank filter matches name, short name
     * or registry id, ignoring case; a blank filter shows every item. When nothing matches, a single
     * hint row replaces the list.
     */
    public static final void showUniversityList(LinearLayout listContainer, List items, ProfileFragment profileFragment,
                                                String selectedKey, BottomSheetDialog sheet, String filter) {
        // Clearing first means each call rebuilds the list without duplicating rows from an
        // earlier filter.
        listContainer.removeAllViews();

        // Without a filter, the caller's list is used directly. With one, the matches keep their
        // original order.
        List filtered = items;
        if (filter != null && !StringsKt.isBlank(filter)) {
            ArrayList matches = new ArrayList<>();
            Iterator itemIt = items.iterator();
            while (itemIt.hasNext()) {
                Object item = itemIt.next();
                University option = (University) item;
                if (StringsKt.contains(option.name, filter, true)
                        || StringsKt.contains(option.shortName, filter, true)
                        || StringsKt.contains(option.id, filter, true)) {
                    matches.add(item);
                }
            }
            filtered = matches;
        }

        if (filtered.isEmpty()) {
            TextView tv = new TextView(profileFragment.requireContext());
            tv.setText("没有匹配的学校");
            tv.setTextColor(tv.getResources().getColor(com.tortalor.app.R.color.text_hint, null));
            tv.setTextSize(14f);
            tv.setPadding(24, 32, 24, 32);
            listContainer.addView(tv);
            return;
        }

        Iterator idx = filtered.iterator();
        while (idx.hasNext()) {
            University option = (University) idx.next();
            View itemView = LayoutInflater.from(profileFragment.requireContext())
                    .inflate(com.tortalor.app.R.layout.item_university, listContainer, false);

            TextView tvName = itemView.findViewById(com.tortalor.app.R.id.tv_name);
            TextView tvShort = itemView.findViewById(com.tortalor.app.R.id.tv_short);
            TextView tvCheck = itemView.findViewById(com.tortalor.app.R.id.tv_check);

            tvName.setText(option.name);
            String label;
            // Ordinal 0 is labelled as an official entry and 1 as an extension entry. Any further
            // enum constant throws NoWhenBranchMatchedException, so a new kind needs its own case
            // here.
            switch (option.kind.ordinal()) {
                case 0:
                    label = "官方入口 · " + option.shortName;
                    break;
                case 1:
                    label = "扩展入口 · " + option.shortName;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            tvShort.setText(label);

            // The selection is matched on the registry id, so a null selectedKey marks nothing as
            // selected unless an id is also null.
            boolean isSelected = Intrinsics.areEqual(option.id, selectedKey);
            tvCheck.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            itemView.setBackground(profileFragment.requireContext().getResources().getDrawable(
                    isSelected ? com.tortalor.app.R.drawable.bg_university_item_selected
                            : com.tortalor.app.R.drawable.bg_glass_card, null));

            // Selector 4 of ClickHandler receives both the chosen option and the sheet.
            itemView.setOnClickListener(new ClickHandler(profileFragment, option, sheet, 4));

            listContainer.addView(itemView);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Dereferencing the inflater throws NullPointerException right away when it is null.
        inflater.getClass();
        View view = inflater.inflate(com.tortalor.app.R.layout.fragment_me, container, false);

        // Both holders are created before refreshAvatar and the bind*Row calls below, because
        // those calls read them.
        this.store = new StudyRecordStore(requireContext(), 0);
        Context ctx = requireContext();
        this.userPrefs = new UserPreferences(ctx, 8);

        this.avatarView = view.findViewById(com.tortalor.app.R.id.iv_avatar);
        refreshAvatar();

        // The header, avatar and cog use ProfileHeaderClickListener selectors 2, 0 and 1
        // respectively.
        view.findViewById(com.tortalor.app.R.id.header_profile).setOnClickListener(new ProfileHeaderClickListener(this, 2));

        View members_avatar = this.avatarView;
        if (members_avatar != null) {
            members_avatar.setOnClickListener(new ProfileHeaderClickListener(this, 0));
        }

        View settingsCog = view.findViewById(com.tortalor.app.R.id.btn_settings_cog);
        // This throws NullPointerException if the layout lacks btn_settings_cog.
        settingsCog.getClass();
        WindowSetup.applyClickEffect(settingsCog);
        settingsCog.setOnClickListener(new ProfileHeaderClickListener(this, 1));

        TextView tvNickname = view.findViewById(com.tortalor.app.R.id.tv_nickname);
        TextView tvBio = view.findViewById(com.tortalor.app.R.id.tv_bio);
        UserPreferences cfg = this.userPrefs;
        if (cfg == null)
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
        String nickname = ((SharedPreferences) cfg.prefs).getString("nickname", "");
        if (nickname == null)
            nickname = "";
        tvNickname.setText(nickname);
        // An empty nickname hides the view entirely instead of showing a blank line.
        tvNickname.setVisibility(nickname.length() > 0 ? View.VISIBLE : View.GONE);

        UserPreferences cfg2 = this.userPrefs;
        if (cfg2 == null)
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
        // The default motto is used both when the key is absent and when the stored value is null.
        String bio = ((SharedPreferences) cfg2.prefs).getString("bio", "保持专注，慢慢来。");
        tvBio.setText(bio != null ? bio : "保持专注，慢慢来。");

        // The two action numbers given to each value row are the value getter and the click
        // handler. Selectors 0 to 13 of ProfileRowAction are spread across the rows, and
        // ProfileSwitchAction uses 0 to 2.
        bindSwitchRow(view, com.tortalor.app.R.id.row_reminder, "课程提醒", "上课前 15 分钟发出提醒",
                new ProfileSwitchAction(this, 0));

        bindSwitchRow(view, com.tortalor.app.R.id.row_dnd, "专注时勿扰", "番茄钟开始后自动开启勿扰",
                new ProfileSwitchAction(this, 1));

        bindValueRow(view, com.tortalor.app.R.id.row_break, "休息时长", "每次专注结束后的休息时间（1-30 分钟）",
                new ProfileRowAction(this, 7),
                new ProfileRowAction(this, 8));

        bindValueRow(view, com.tortalor.app.R.id.row_university, "课表入口", "支持官方入口，也支持手动填写新地址",
                new ProfileRowAction(this, 9),
                new ProfileRowAction(this, 10));

        bindValueRow(view, com.tortalor.app.R.id.row_term_start, "学期开始日", "用于计算教学周和单双周课程",
                new ProfileRowAction(this, 11),
                new ProfileRowAction(this, 12));

        bindSwitchRow(view, com.tortalor.app.R.id.row_alarm, "结束提醒", "专注结束后播放提醒铃声",
                new ProfileSwitchAction(this, 2));

        bindActionRow(view, com.tortalor.app.R.id.row_pomodoro, "专注计时",
                new ProfileRowAction(this, 13));

        bindValueRow(view, com.tortalor.app.R.id.row_study_mode, "内容偏好", "决定岗位、计划和题库展示什么内容",
                new ProfileRowAction(this, 0),
                new ProfileRowAction(this, 1));

        bindActionRow(view, com.tortalor.app.R.id.row_jobs, "岗位与研招",
                new ProfileRowAction(this, 2));
        UserPreferences cfgJobs = this.userPrefs;
        if (cfgJobs == null)
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
        // The jobs and exams rows are still bound but stay hidden while the exam type is NONE;
        // this is checked only when the view is created.
        if (cfgJobs.getExamType() == ExamType.NONE) {
            view.findViewById(com.tortalor.app.R.id.row_jobs).setVisibility(View.GONE);
        }

        bindActionRow(view, com.tortalor.app.R.id.row_exams, "题库",
                new ProfileRowAction(this, 3));
        UserPreferences cfgExams = this.userPrefs;
        if (cfgExams == null)
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
        if (cfgExams.getExamType() == ExamType.NONE) {
            view.findViewById(com.tortalor.app.R.id.row_exams).setVisibility(View.GONE);
        }

        bindActionRow(view, com.tortalor.app.R.id.row_mood, "状态记录",
                new ProfileRowAction(this, 4));

        bindActionRow(view, com.tortalor.app.R.id.row_check_update, "版本更新",
                new ProfileRowAction(this, 5));

        bindActionRow(view, com.tortalor.app.R.id.row_changelog, "最近更新",
                new ProfileRowAction(this, 6));

        view.findViewById(com.tortalor.app.R.id.header_profile)
                .startAnimation(AnimationUtils.loadAnimation(requireContext(), com.tortalor.app.R.anim.header_enter));

        {
            // Groups missing from the layout are skipped, so the delays close up. With all three
            // present, they start at 80, 150 and 220 ms, each fading in and rising 40 px over 380
            // ms.
            View g1 = view.findViewById(com.tortalor.app.R.id.card_group_settings);
            View g2 = view.findViewById(com.tortalor.app.R.id.card_group_study);
            View g3 = view.findViewById(com.tortalor.app.R.id.card_group_tools);

            View[] candidates = {g1, g2, g3};
            List<View> groups = new ArrayList<>();
            for (int k = 0; k < 3; k++) {
                View candidate = candidates[k];
                if (candidate != null)
                    groups.add(candidate);
            }
            int delay = 80;
            Iterator groupIt = groups.iterator();
            int step = 0;
            while (groupIt.hasNext()) {
                View group = (View) groupIt.next();
                // step is used only for this index-overflow guard, which cannot trigger with three
                // groups.
                if (step < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                group.setAlpha(0f);
                group.setTranslationY(40f);
                group.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setStartDelay((long) delay)
                        .setDuration(380L)
                        .setInterpolator(new DecelerateInterpolator(1.6f))
                        .start();
                delay += 70;
                step++;
            }
        }

        {
            // Press feedback covers the header and the plain and value rows, but not the switch
            // rows, the university row or the study-mode row.
            List<View> pressTargets = CollectionsKt.listOf(new View[]{
                    view.findViewById(com.tortalor.app.R.id.header_profile),
                    view.findViewById(com.tortalor.app.R.id.row_break),
                    view.findViewById(com.tortalor.app.R.id.row_term_start),
                    view.findViewById(com.tortalor.app.R.id.row_pomodoro),
                    view.findViewById(com.tortalor.app.R.id.row_jobs),
                    view.findViewById(com.tortalor.app.R.id.row_exams),
                    view.findViewById(com.tortalor.app.R.id.row_mood),
                    view.findViewById(com.tortalor.app.R.id.row_check_update),
                    view.findViewById(com.tortalor.app.R.id.row_changelog)});
            Iterator targetIt = pressTargets.iterator();
            while (targetIt.hasNext()) {
                View target = (View) targetIt.next();
                target.setOnTouchListener(new PressFeedbackListener(target));
            }
        }

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Preferences may have changed while the screen was away. Each refresh below looks up its
        // view from rootView and skips quietly when any lookup is null.
        View view = this.rootView;
        Switch switchDnd = null;
        if (view != null) {
            View dndRow = view.findViewById(com.tortalor.app.R.id.row_dnd);
            if (dndRow != null) {
                switchDnd = dndRow.findViewById(com.tortalor.app.R.id.switch_widget);
            }
        }
        // A switch's listener fires only when setChecked actually changes its state, so a stored
        // value that changed elsewhere goes through the same handling as a tap.
        if (switchDnd != null) {
            StudyRecordStore storeRef = this.store;
            if (storeRef == null)
                Intrinsics.throwUninitializedPropertyAccessException("store");
            switchDnd.setChecked(storeRef.prefs.getBoolean("dnd_enabled", false));
        }

        // 通知权限若被系统撤销，自动关闭课程提醒开关
        if (Build.VERSION.SDK_INT >= 33) {
            // This runs before the reminder switch refresh below, so a reminder just disabled here
            // is already reflected when that switch is read back.
            int perm = ContextCompat.checkSelfPermission(requireContext(), "android.permission.POST_NOTIFICATIONS");
            if (perm != PackageManager.PERMISSION_GRANTED && requireContext().getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE).getBoolean("enabled", false))
                CourseReminderScheduler.setEnabled(requireContext(), false);
        }

        // 刷新课程提醒开关状态
        View reminderRow = this.rootView;
        if (reminderRow != null) {
            View remRow = reminderRow.findViewById(com.tortalor.app.R.id.row_reminder);
            if (remRow != null) {
                Switch swReminder = remRow.findViewById(com.tortalor.app.R.id.switch_widget);
                if (swReminder != null)
                    swReminder.setChecked(
                            requireContext().getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE).getBoolean("enabled", false));
            }
        }

        View bioRow = this.rootView;
        TextView tvBioUpd = null;
        // Either text view stays null when rootView is null, and the null checks below then skip
        // its update.
        TextView tvNicknameUpd = bioRow != null ? (TextView) bioRow.findViewById(com.tortalor.app.R.id.tv_nickname) : null;
        View bioRow2 = this.rootView;
        if (bioRow2 != null)
            tvBioUpd = bioRow2.findViewById(com.tortalor.app.R.id.tv_bio);

        UserPreferences cfgUpd = this.userPrefs;
        if (cfgUpd == null)
            Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
        // A stored null nickname becomes "", which hides the view just as onCreateView does.
        String nick = ((SharedPreferences) cfgUpd.prefs).getString("nickname", "");
        if (nick == null)
            nick = "";
        if (tvNicknameUpd != null)
            tvNicknameUpd.setText(nick);
        if (tvNicknameUpd != null)
            tvNicknameUpd.setVisibility(nick.length() > 0 ? View.VISIBLE : View.GONE);
        // The bio is updated only when its view was found, using the same default motto as
        // onCreateView.
        if (tvBioUpd != null) {
            UserPreferences cfgBio = this.userPrefs;
            if (cfgBio == null)
                Intrinsics.throwUninitializedPropertyAccessException("userPrefs");
            String bioStr = ((SharedPreferences) cfgBio.prefs).getString("bio", "保持专注，慢慢来。");
            if (bioStr == null)
                bioStr = "保持专注，慢慢来。";
            tvBioUpd.setText(bioStr);
        }
    }
}
