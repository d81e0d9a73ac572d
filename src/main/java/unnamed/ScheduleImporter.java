/*
 * Turns the HTML of a timetable page, delivered as a JavaScript string result from the import
 * screen's WebView, into a list of CourseEntry records and saves them. onReceiveValue unescapes
 * the string, then tries three extraction passes in turn, each only when the earlier ones found
 * nothing: the table1 grid of kbcontent cells, flat JSON objects keyed by kcmc, and objects
 * matched by CourseJsonParser.pattern. A non-empty result replaces the stored course list in the
 * schedule_store preferences as a JSON array, with reminders cancelled before the write and
 * scheduled again after it. The page URL and the activity's lastTipText are then kept in
 * import_prefs and the activity is closed; an empty result only shows a toast.
 */
package unnamed;

import android.content.Context;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import android.content.SharedPreferences;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.tortalor.app.ImportActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;

// Receives the page HTML from the import WebView, extracts the courses and stores them.
public final class ScheduleImporter implements ValueCallback {
    /**
     * Screen that owns the WebView; it supplies the page URL, serves as Context for preferences,
     * toasts and reminders, and is finished after a successful import.
     */
    public final ImportActivity activity;

    public ScheduleImporter(ImportActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the whole import on one string result; every failure, including a non-String value
     * hitting the cast below, is rethrown unchecked from the catch at the end.
     */
    @Override
    public final void onReceiveValue(Object value) {
        try {
            String str = (String) value;
            ImportActivity importActivity = this.activity;
            WebView webView = importActivity.webView;
            // The URL is read when the callback runs, so it is whatever page the WebView shows
            // then; a null URL is stored as an empty string.
            String currentUrl = webView.getUrl();
            if (currentUrl == null) {
                currentUrl = "";
            }
            String unescaped = StringsKt.replace(StringsKt.replace(StringsKt.replace(str.length() >= 2 && str.startsWith("\"") && str.endsWith("\"")
                    ? str.substring(1, str.length() - 1) : str, "\\\"", "\"", false), "\\n", "\n", false), "\\u003C", "<", false);
            // courses gathers the first two passes; result aliases it and is replaced only by the
            // third pass, so the saving code reads result, not courses.
            ArrayList courses = new ArrayList<>();
            List result = courses;

            // First attempt: the HTML timetable grid
            Matcher matcher = Pattern.compile("<table[^>]*id=\"table1\"[^>]*>(.*?)</table>", 32).matcher(unescaped);
            // Flag 32 is Pattern.DOTALL, so .*? spans line breaks; when no table with id table1 is
            // found, the whole page is searched for rows instead.
            String group = matcher.find() ? matcher.group(1) : unescaped;
            Pattern rowPattern = Pattern.compile("<tr[^>]*>(.*?)</tr>", 32);
            Pattern cellPattern = Pattern.compile("<td[^>]*>(.*?)</td>", 32);
            Pattern contentPattern = Pattern.compile("<div class=\"kbcontent[^\"]*\"[^>]*>(.*?)</div>", 32);
            Matcher rowMatcher = rowPattern.matcher(group);
            // rowIndex counts only rows that hold timetable cells, so header or spacer rows do not
            // shift the section numbers computed from it.
            int rowIndex = 0;
            while (rowMatcher.find()) {
                String row = rowMatcher.group(1);
                // A row is kept when it mentions either the timetable_con class or kbcontent; a
                // null row group is skipped the same way.
                if (row == null || !StringsKt.contains(row, "class=\"timetable_con\"", false) && !StringsKt.contains(row, "kbcontent", false)) {
                    continue;
                }
                rowIndex++;
                Matcher cellMatcher = cellPattern.matcher(row);
                // dayOfWeek is the 1-based position of the td within the row, counted for every td
                // including empty ones, so the Nth cell maps to day N.
                int dayOfWeek = 0;
                while (cellMatcher.find()) {
                    dayOfWeek++;
                    String cell = cellMatcher.group(1);
                    if (cell != null) {
                        Matcher contentMatcher = contentPattern.matcher(cell);
                        // One cell may hold several kbcontent divs, and each becomes its own entry
                        // with the same day and sections.
                        while (contentMatcher.find()) {
                            String content = contentMatcher.group(1);
                            if (content == null) {
                                continue;
                            }
                            Pattern tagPattern = Pattern.compile("<[^>]+>");
                            // The content is split on <br/>, </font>, line breaks and dash rules
                            // first; inner tags are removed from each piece afterwards.
                            String text = StringsKt.trim(StringsKt.replace(content, "&nbsp;", " ", false)).toString();
                            CourseEntry course;
                            // Text that is blank after &nbsp; replacement and trimming yields no
                            // course.
                            if (!StringsKt.isBlank(text) && !text.equals(" ")) {
                                // A run of br tags, closing font tags, newlines or two or more
                                // dashes counts as one separator; the loop below splits on it and
                                // keeps leading, trailing and inner empty pieces, which are
                                // dropped after trimming.
                                Pattern separatorPattern = Pattern.compile("(?:<br\\s*/?>|</font>|\\n|[-—]{2,})+");
                                Matcher separatorMatcher = separatorPattern.matcher(text);
                                Iterable parts;
                                if (!separatorMatcher.find()) {
                                    // Without any separator the whole text is the only part.
                                    parts = AppUtils2.singletonList(text.toString());
                                } else {
                                    ArrayList pieces = new ArrayList<>(10);
                                    int pieceStart = 0;
                                    do {
                                        // Each piece is the text between the previous separator's
                                        // end and the next separator's start.
                                        pieces.add(text.subSequence(pieceStart, separatorMatcher.start()).toString());
                                        pieceStart = separatorMatcher.end();
                                    } while (separatorMatcher.find());
                                    pieces.add(text.subSequence(pieceStart, text.length()).toString());
                                    parts = pieces;
                                }
                                // Each piece then loses any remaining tags and outer whitespace;
                                // the list keeps the pieces' order, which decides the fields
                                // below.
                                int capacity = CollectionsKt.collectionSizeOrDefault(parts, 10);
                                ArrayList trimmedParts = new ArrayList<>(capacity);
                                for (String part : (Iterable<String>) parts) {
                                    trimmedParts.add(StringsKt.trim(tagPattern.matcher(part).replaceAll("")).toString());
                                }
                                // Only non-blank pieces become items. For example
                                // "Physics<br/>Tutor<br/>1-16周<br/>A-101" gives the items Physics,
                                // Tutor, 1-16周 and A-101.
                                ArrayList items = new ArrayList<>();
                                int partCount = trimmedParts.size();
                                int partIndex = 0;
                                while (partIndex < partCount) {
                                    Object part = trimmedParts.get(partIndex);
                                    partIndex++;
                                    if (!StringsKt.isBlank((String) part)) {
                                        items.add(part);
                                    }
                                }
                                if (!items.isEmpty()) {
                                    // The first item is the course name and the second the
                                    // teacher; a missing second item leaves the teacher empty.
                                    String first = (String) CollectionsKt.getOrNull(items, 0);
                                    String courseName = first == null ? "" : first;
                                    String second = (String) CollectionsKt.getOrNull(items, 1);
                                    String teacher = second == null ? "" : second;
                                    int itemCount = items.size();
                                    // Weeks come from the first item, in order, that contains the
                                    // character 周, and are left empty when none does.
                                    int weekIndex = 0;
                                    Object weekItem;
                                    do {
                                        if (weekIndex >= itemCount) {
                                            weekItem = null;
                                            break;
                                        }
                                        weekItem = items.get(weekIndex);
                                        weekIndex++;
                                    } while (!StringsKt.contains((String) weekItem, "周", false));
                                    String weekText = (String) weekItem;
                                    String weeks = weekText == null ? "" : weekText;
                                    int roomCount = items.size();
                                    // Items are tested from the first one, so the course name and
                                    // teacher are candidates too; the first item holding one of
                                    // the four room words, or failing that any digit run, is
                                    // taken.
                                    int roomIndex = 0;
                                    Object roomItem;
                                    String candidate;
                                    Pattern numberPattern;
                                    // Location: first item naming a building/room, or containing a room number
                                    do {
                                        if (roomIndex >= roomCount) {
                                            roomItem = null;
                                            break;
                                        }
                                        roomItem = items.get(roomIndex);
                                        roomIndex++;
                                        candidate = (String) roomItem;
                                        if (StringsKt.contains(candidate, "楼", false) || StringsKt.contains(candidate, "室", false)
                                                || StringsKt.contains(candidate, "实验", false) || StringsKt.contains(candidate, "教", false)) {
                                            break;
                                        }
                                        numberPattern = Pattern.compile("\\d+-?\\d*");
                                    } while (!numberPattern.matcher(candidate).find());
                                    String location = (String) roomItem;
                                    // With no matching item the third item is used, or an empty
                                    // string when there are fewer than three.
                                    if (location == null) {
                                        location = (String) (2 < items.size() ? items.get(2) : "");
                                    }
                                    // Each kept timetable row is treated as a two-section block:
                                    // the third kept row gives sections 5 and 6.
                                    int endSection = rowIndex * 2;
                                    course = new CourseEntry(courseName, teacher, location, dayOfWeek, endSection - 1, endSection, weeks);
                                } else {
                                    course = null;
                                }
                            } else {
                                course = null;
                            }
                            if (course != null) {
                                courses.add(course);
                            }
                        }
                    }
                }
            }

            // Second attempt: JSON objects with kcmc/xm/cdmc fields
            if (courses.isEmpty()) {
                ArrayList jsonCourses = new ArrayList<>();
                // This pass matches flat objects only, since [^}]* stops at the first closing
                // brace; group 0 is the whole object text that JsonFieldReader reads fields from.
                Matcher jsonMatcher = Pattern.compile("\\{[^}]*\"kcmc\"\\s*:\\s*\"([^\"]+)\"[^}]*\\}", 32).matcher(unescaped);
                while (jsonMatcher.find()) {
                    String entry = jsonMatcher.group(0);
                    if (entry == null) {
                        continue;
                    }
                    String courseName = JsonFieldReader.readField(entry, "kcmc");
                    if (!StringsKt.isBlank(courseName)) {
                        String teacher = JsonFieldReader.readField(entry, "xm");
                        String location = JsonFieldReader.readField(entry, "cdmc");
                        // A missing or non-numeric xqj gives day 0 rather than skipping the entry.
                        Integer weekday = StringsKt.toIntOrNull(JsonFieldReader.readField(entry, "xqj"));
                        int dayOfWeek = weekday != null ? weekday.intValue() : 0;
                        String sections = JsonFieldReader.readField(entry, "jcs");
                        // zcd is stored verbatim as the weeks text.
                        String weeks = JsonFieldReader.readField(entry, "zcd");
                        // Every digit run in jcs is collected and each match is mapped by
                        // MatchMapper: "3-4" gives sections 3 to 4, "5" gives 5 to 5, "1-2-3"
                        // gives 1 to 3 by taking first and last, and no digits gives the default 1
                        // to 2.
                        Sequence sectionMatches = new Regex("\\d+").findAll(sections, 0);
                        MatchMapper matchMapper = new MatchMapper(5);
                        List sectionNumbers = SequencesKt.toList(SequencesKt.map(sectionMatches, matchMapper));
                        Pair sectionRange;
                        if (sectionNumbers.size() >= 2) {
                            if (sectionNumbers.isEmpty()) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            Object firstSection = sectionNumbers.get(0);
                            Object lastSection = CollectionsKt.last(sectionNumbers);
                            sectionRange = new Pair(firstSection, lastSection);
                        } else if (sectionNumbers.size() == 1) {
                            Object firstSection = sectionNumbers.get(0);
                            Object lastSection = sectionNumbers.get(0);
                            sectionRange = new Pair(firstSection, lastSection);
                        } else {
                            Integer defaultStart = 1;
                            Integer defaultEnd = 2;
                            sectionRange = new Pair(defaultStart, defaultEnd);
                        }
                        // The Pair holds boxed numbers, unboxed here into the inclusive section
                        // range.
                        int startSection = ((Number) sectionRange.getFirst()).intValue();
                        int endSection = ((Number) sectionRange.getSecond()).intValue();
                        jsonCourses.add(new CourseEntry(courseName, teacher, location, dayOfWeek, startSection, endSection, weeks));
                    }
                }
                courses.addAll(jsonCourses);
            }

            // Third attempt: generic share format with courseName/day/startNode fields
            if (courses.isEmpty()) {
                Regex regexHelper = CourseJsonParser.pattern;
                // Quotes encoded as named or numeric HTML entities, or as the JS-escaped entity,
                // become plain quotes so CourseJsonParser.pattern and its field readers see
                // ordinary JSON.
                String normalized = StringsKt.replace(StringsKt.replace(StringsKt.replace(unescaped, "&quot;", "\"", false), "&#34;", "\"", false), "\\u0026quot;", "\"", false);
                ArrayList parsedCourses = new ArrayList<>();
                Sequence courseMatches = CourseJsonParser.pattern.findAll(normalized, 0);
                Iterator matchIterator = courseMatches.iterator();
                while (matchIterator.hasNext()) {
                    MatchResult found = (MatchResult) matchIterator.next();
                    // Each pattern match is widened to its enclosing object: the nearest { at or
                    // before the match start through the first } after the match end; with no {
                    // before it the match is skipped.
                    int objectStart = StringsKt.lastIndexOf(normalized, '{', found.getRange().getFirst(), false);
                    if (objectStart >= 0) {
                        int closeIndex = StringsKt.indexOf(normalized, '}', found.getRange().getLast() + 1, false);
                        Integer objectEnd = closeIndex;
                        // indexOf returns -1 when no } follows, which is never above objectStart,
                        // so that case is skipped as well.
                        if (closeIndex <= objectStart) {
                            objectEnd = null;
                        }
                        if (objectEnd != null) {
                            String objectText = normalized.substring(objectStart, objectEnd.intValue() + 1);
                            String rawName = CourseJsonParser.getString(objectText, "courseName");
                            if (rawName == null) {
                                rawName = "";
                            }
                            String courseName = StringsKt.trim(rawName).toString();
                            Integer day = CourseJsonParser.getInt(objectText, "day");
                            if (day != null) {
                                int dayOfWeek = day;
                                Integer startNode = CourseJsonParser.getInt(objectText, "startNode");
                                if (startNode != null) {
                                    int startSection = startNode;
                                    Integer step = CourseJsonParser.getInt(objectText, "step");
                                    int sectionCount;
                                    if (step != null) {
                                        sectionCount = step;
                                    } else {
                                        sectionCount = 1;
                                    }
                                    // A missing step means one section, and zero or negative steps
                                    // are raised to one.
                                    if (sectionCount < 1) {
                                        sectionCount = 1;
                                    }
                                    // An entry is kept only with a non-blank name, a day from 1 to
                                    // 7 and a startNode from 1 to 30; anything else is dropped
                                    // without notice.
                                    if (!StringsKt.isBlank(courseName) && 1 <= dayOfWeek && dayOfWeek < 8 && 1 <= startSection && startSection < 31) {
                                        Integer startWeekValue = CourseJsonParser.getInt(objectText, "startWeek");
                                        int startWeek;
                                        if (startWeekValue != null) {
                                            startWeek = startWeekValue;
                                        } else {
                                            startWeek = 1;
                                        }
                                        // Weeks default to a single week: a missing startWeek is
                                        // 1, values below 1 become 1, and endWeek falls back to or
                                        // is raised to startWeek.
                                        if (startWeek < 1) {
                                            startWeek = 1;
                                        }
                                        Integer endWeekValue = CourseJsonParser.getInt(objectText, "endWeek");
                                        int endWeek;
                                        if (endWeekValue != null) {
                                            endWeek = endWeekValue;
                                        } else {
                                            endWeek = startWeek;
                                        }
                                        if (endWeek < startWeek) {
                                            endWeek = startWeek;
                                        }
                                        Integer typeValue = CourseJsonParser.getInt(objectText, "type");
                                        int weekType;
                                        if (typeValue != null) {
                                            weekType = typeValue;
                                        } else {
                                            weekType = 0;
                                        }
                                        // Name, teacher and room pass through
                                        // CourseJsonParser.sanitize; the validity check above used
                                        // the trimmed name before sanitizing.
                                        String name = CourseJsonParser.sanitize(courseName);
                                        String rawTeacher = CourseJsonParser.getString(objectText, "teacher");
                                        if (rawTeacher == null) {
                                            rawTeacher = "";
                                        }
                                        String teacher = CourseJsonParser.sanitize(rawTeacher);
                                        String rawRoom = CourseJsonParser.getString(objectText, "room");
                                        if (rawRoom == null) {
                                            rawRoom = "";
                                        }
                                        String room = CourseJsonParser.sanitize(rawRoom);
                                        // Sections run inclusively from startNode: startNode 3
                                        // with step 2 ends at section 4.
                                        int endSection = sectionCount + startSection - 1;
                                        // type 1 = odd weeks only, type 2 = even weeks only
                                        Collection weekList;
                                        // For types 1 and 2 the week range is filtered by parity
                                        // and listed one by one; any other type keeps the plain
                                        // range.
                                        if (weekType == 1) {
                                            IntProgression progression = new IntRange(startWeek, endWeek);
                                            ArrayList oddWeeks = new ArrayList<>();
                                            Iterator iterator = progression.iterator();
                                            while (true) {
                                                IntIterator rangeIterator = (IntIterator) iterator;
                                                if (!rangeIterator.hasNext()) {
                                                    break;
                                                }
                                                Object week = rangeIterator.next();
                                                if (((Number) week).intValue() % 2 == 1) {
                                                    oddWeeks.add(week);
                                                }
                                            }
                                            weekList = oddWeeks;
                                        } else if (weekType == 2) {
                                            IntProgression progression = new IntRange(startWeek, endWeek);
                                            ArrayList evenWeeks = new ArrayList<>();
                                            Iterator iterator = progression.iterator();
                                            while (true) {
                                                IntIterator rangeIterator = (IntIterator) iterator;
                                                if (!rangeIterator.hasNext()) {
                                                    break;
                                                }
                                                Object week = rangeIterator.next();
                                                if (((Number) week).intValue() % 2 == 0) {
                                                    evenWeeks.add(week);
                                                }
                                            }
                                            weekList = evenWeeks;
                                        } else {
                                            weekList = CollectionsKt.emptyList();
                                        }
                                        // Examples: type 1 over weeks 1 to 6 gives "1,3,5周", type
                                        // 0 gives "1-6周", and a single week gives "5周". A parity
                                        // list that comes out empty, such as type 2 over weeks 3
                                        // to 3, falls back to the range form; the -1 limit means
                                        // the list is never shortened.
                                        String weeks = !weekList.isEmpty()
                                                ? CollectionsKt.joinToString(weekList, ",", "", "周", -1, "...", null)
                                                : startWeek == endWeek ? startWeek + "周"
                                                : startWeek + "-" + endWeek + "周";
                                        parsedCourses.add(new CourseEntry(name, teacher, room, dayOfWeek, startSection, endSection, weeks));
                                    }
                                }
                            }
                        }
                    }
                }
                // The LinkedHashSet drops entries equal under CourseEntry's equality and keeps
                // first-seen order, so two matches inside one object, which widen to the same
                // text, give one course.
                result = CollectionsKt.toList(new LinkedHashSet<>(parsedCourses));
            }
            // No pass found anything: the stored schedule, reminders and import_prefs stay
            // unchanged and the activity stays open.
            if (result.isEmpty()) {
                Toast.makeText(importActivity, "没识别到课表。请打开包含完整周次的个人课表，或使用通用格式分享页后重试", Toast.LENGTH_LONG).show();
                return;
            }
            Map map = CourseReminderScheduler.SECTION_START_TIMES;
            // Existing reminders are cancelled before the stored list is replaced, and scheduleAll
            // runs only after the new list is in the preferences; apply updates the in-memory
            // values at once and writes to disk later.
            CourseReminderScheduler.cancelAll(importActivity);
            SharedPreferences sharedPreferencesEdit = importActivity.getSharedPreferences("schedule_store", Context.MODE_PRIVATE);
            // The stored list is replaced as a whole, not merged; each course becomes an object
            // with these seven keys.
            JSONArray jSONArray = new JSONArray();
            for (CourseEntry courseEntry : (List<CourseEntry>) result) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("name", courseEntry.name);
                jSONObject.put("teacher", courseEntry.teacher);
                jSONObject.put("location", courseEntry.location);
                jSONObject.put("dayOfWeek", courseEntry.dayOfWeek);
                jSONObject.put("startSection", courseEntry.startSection);
                jSONObject.put("endSection", courseEntry.endSection);
                jSONObject.put("weeks", courseEntry.weeks);
                jSONArray.put(jSONObject);
            }
            sharedPreferencesEdit.edit().putString("courses", jSONArray.toString()).apply();
            Map map2 = CourseReminderScheduler.SECTION_START_TIMES;
            CourseReminderScheduler.scheduleAll(importActivity);
            importActivity.getSharedPreferences("import_prefs", Context.MODE_PRIVATE).edit().putString("last_schedule_url", currentUrl).apply();
            // The activity's lastTipText is saved under last_portal_id, next to the URL saved just
            // above.
            importActivity.getSharedPreferences("import_prefs", Context.MODE_PRIVATE).edit().putString("last_portal_id", importActivity.lastTipText).apply();
            Toast.makeText(importActivity, "导入成功，共 " + result.size() + " 节课", Toast.LENGTH_LONG).show();
            // Closing the activity ends the import; it happens only after both preference writes
            // and the success toast.
            importActivity.finish();
        } catch (Throwable thrown) {
            // Throwable is caught so the checked JSONException that JSONObject.put can throw
            // leaves this callback, which declares no exceptions, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
