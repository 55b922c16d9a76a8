/*
 * Holds static tables for levels 1 to 25: the experience at which each level begins, the reverse
 * map from that experience to the level, and a display title for each level. All three maps are
 * filled once when the class loads. levelByExp is built from expByLevel, so its loop must stay
 * after all the expByLevel puts.
 */
package app.levels;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Experience thresholds and titles for each level.
 */
public class LevelTable {
    /**
     * Values are the total experience needed to reach each level. From level 4 on, the step grows
     * by one per level: level 10 starts at 74 and level 11 at 87, a gap of 13.
     */
    public static Map<Integer, Integer> expByLevel = new HashMap();
    /**
     * A TreeMap keeps the thresholds in ascending order, and because every threshold is distinct,
     * inverting the map drops no level.
     */
    public static Map<Integer, Integer> levelByExp = new TreeMap();
    /**
     * Levels 1 and 2 share a title, levels 3 to 23 change title every three levels, and levels 24
     * and 25 each have their own.
     */
    public static Map<Integer, String> titleByLevel = new HashMap();

    static {
        expByLevel.put(1, 0);
        expByLevel.put(2, 5);
        expByLevel.put(3, 11);
        expByLevel.put(4, 17);
        expByLevel.put(5, 24);
        expByLevel.put(6, 32);
        expByLevel.put(7, 41);
        expByLevel.put(8, 51);
        expByLevel.put(9, 62);
        expByLevel.put(10, 74);
        expByLevel.put(11, 87);
        expByLevel.put(12, 101);
        expByLevel.put(13, 116);
        expByLevel.put(14, 132);
        expByLevel.put(15, 149);
        expByLevel.put(16, 167);
        expByLevel.put(17, 186);
        expByLevel.put(18, 206);
        expByLevel.put(19, 227);
        expByLevel.put(20, 249);
        expByLevel.put(21, 272);
        expByLevel.put(22, 296);
        expByLevel.put(23, 321);
        expByLevel.put(24, 347);
        expByLevel.put(25, 374);

        // inverse lookup: experience threshold -> level
        for (Map.Entry<Integer, Integer> e : expByLevel.entrySet()) {
            levelByExp.put(e.getValue(), e.getKey());
        }

        titleByLevel.put(1, "画室学徒");
        titleByLevel.put(2, "画室学徒");
        titleByLevel.put(3, "画室新贵");
        titleByLevel.put(4, "画室新贵");
        titleByLevel.put(5, "画室新贵");
        titleByLevel.put(6, "初露锋芒");
        titleByLevel.put(7, "初露锋芒");
        titleByLevel.put(8, "初露锋芒");
        titleByLevel.put(9, "技压群雄");
        titleByLevel.put(10, "技压群雄");
        titleByLevel.put(11, "技压群雄");
        titleByLevel.put(12, "笔墨大师");
        titleByLevel.put(13, "笔墨大师");
        titleByLevel.put(14, "笔墨大师");
        titleByLevel.put(15, "素手青云");
        titleByLevel.put(16, "素手青云");
        titleByLevel.put(17, "素手青云");
        titleByLevel.put(18, "一代大师");
        titleByLevel.put(19, "一代大师");
        titleByLevel.put(20, "一代大师");
        titleByLevel.put(21, "风华绝代");
        titleByLevel.put(22, "风华绝代");
        titleByLevel.put(23, "风华绝代");
        titleByLevel.put(24, "画坛巨星");
        titleByLevel.put(25, "神笔马良");
    }
}
