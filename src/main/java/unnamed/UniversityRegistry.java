/*
 * Keeps a fixed list of universities, each built from an id, a full name, a short name and a URL,
 * and looks entries up by id. The list joins a first group made with the four-argument constructor
 * and a second group that also passes LoginMode.COMPATIBLE. The list is built once when the class
 * initializes and is then shared by every caller. findByKey scans it in order and returns the
 * first id match or null, and findByKeyWithAlias rewrites one alias before delegating to
 * findByKey.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class UniversityRegistry {
    /**
     * CollectionsKt.plus of a collection and an iterable builds an ArrayList, which makes this
     * cast succeed. Entries keep insertion order, the first group before the second, and lookups
     * scan in that order.
     */
    public static final ArrayList universities;

    static {
        // Lookups match on the first University argument. Those ids must stay unique, since
        // findByKey returns the first match. Entries in the second list carry a "compatible_"
        // prefix in their id, so callers must pass the full prefixed id.
        universities = (ArrayList) CollectionsKt.plus(CollectionsKt.listOf(new University[]{
                new University("sdu", "山东大学", "山大", "https://service.sdu.edu.cn/"),
                new University("ouc", "中国海洋大学", "海大", "https://my.ouc.edu.cn/"),
                new University("sdnu", "山东师范大学", "山师", "https://bkjy.sdnu.edu.cn/"),
                new University("qfnu", "曲阜师范大学", "曲师", "https://ids.qfnu.edu.cn/authserver/login"),
                new University("lcu", "聊城大学", "聊大", "https://jwc.lcu.edu.cn/"),
                new University("sdau", "山东农业大学", "山农", "https://jw.sdau.edu.cn/jwglxt/xtgl/login_slogin.html"),
                new University("sdust", "山东科技大学", "山科", "https://jwgl.sdust.edu.cn/jsxsd/"),
                new University("qdu", "青岛大学", "青大", "https://xjw.qdu.edu.cn/"),
                new University("ytu", "烟台大学", "烟大", "https://jwxs.ytu.edu.cn/"),
                new University("sdutcm", "山东中医药大学", "山中医", "http://jwgl8.sdutcm.edu.cn/jwglxt/xtgl/login_slogin.html"),
                new University("sdut", "山东理工大学", "山理工", "https://ehall.sdut.edu.cn/new/ehall.html"),
                new University("ujn", "济南大学", "济大", "https://sso.ujn.edu.cn/tpass/login"),
                new University("sdufe", "山东财经大学", "山财", "https://jw.sdufe.edu.cn/jsxsd/"),
                new University("lyu", "临沂大学", "临大", "https://jwc.lyu.edu.cn/"),
                new University("ldu", "鲁东大学", "鲁大", "https://oa.ldu.edu.cn/"),
                new University("qust", "青岛科技大学", "青科大", "https://jw.qust.edu.cn/"),
                new University("qau", "青岛农业大学", "青农大", "http://jwglxt.qau.edu.cn/"),
                new University("sdwu", "山东女子学院", "女院", "https://jwc.sdwu.edu.cn/")}), CollectionsKt.listOf(new University[]{
                new University("compatible_jlu", "吉林大学", "吉大", "https://uims.jlu.edu.cn", LoginMode.COMPATIBLE),
                new University("compatible_hust", "华中科技大学", "华科", "https://pass.hust.edu.cn/cas/login", LoginMode.COMPATIBLE),
                new University("compatible_sustech", "南方科技大学", "南科大", "https://tis.sustech.edu.cn/authentication/main", LoginMode.COMPATIBLE),
                new University("compatible_tsinghua", "清华大学", "清华", "https://learn.tsinghua.edu.cn", LoginMode.COMPATIBLE),
                new University("compatible_ahnu", "安徽师范大学", "安师大", "https://jw.ahnu.edu.cn/student", LoginMode.COMPATIBLE),
                new University("compatible_cppu", "中国人民警察大学", "警察大学", "https://jw.cppu.edu.cn/je/load", LoginMode.COMPATIBLE),
                new University("compatible_shsmu", "上海交通大学医学院", "上交医", "https://jwstu.shsmu.edu.cn", LoginMode.COMPATIBLE),
                new University("compatible_nwpu", "西北工业大学", "西工大", "https://jwxt.nwpu.edu.cn/student/for-std/course-table", LoginMode.COMPATIBLE),
                new University("compatible_sysu", "中山大学", "中大", "https://jwxt.sysu.edu.cn/jwxt/mk/schedule-web/#/studentTimeTabPrint", LoginMode.COMPATIBLE),
                new University("compatible_jjvu", "九江职业大学", "九职大", "https://jwyy.jjvu.jx.cn/eams/loginExt.action", LoginMode.COMPATIBLE),
                new University("compatible_xauat", "西安建筑科技大学", "西建大", "https://swjw.xauat.edu.cn/student", LoginMode.COMPATIBLE)}));
    }


    /**
     * Returns the first entry whose id equals str. For example, "sdu" matches on the very first
     * step, while "jlu" returns null because that entry's id is "compatible_jlu".
     */
    public static University findByKey(String str) {
        // Null or empty keys return null without scanning, so an entry with an empty id can never
        // be found.
        if (str == null || str.length() == 0) {
            return null;
        }
        Iterator it = universities.iterator();
        while (it.hasNext()) {
            University importOption = (University) it.next();
            // Intrinsics.areEqual compares with equals, so the match is exact and case-sensitive:
            // "SDU" does not find "sdu".
            if (Intrinsics.areEqual(importOption.id, str)) {
                return importOption;
            }
        }
        // Reached when no id matches. Callers must handle null, because nothing is thrown.
        return null;
    }


    // "lcudcc" is an alias for the "lcu" entry
    public static University findByKeyWithAlias(String str) {
        // This guard runs before str.equals, which would throw on a null str.
        if (str == null || str.length() == 0) {
            return null;
        }
        // Only the exact string "lcudcc" is rewritten, so it resolves to the "lcu" entry. Every
        // other key, including "lcu" itself, goes to findByKey unchanged.
        return str.equals("lcudcc") ? findByKey("lcu") : findByKey(str);
    }
}
