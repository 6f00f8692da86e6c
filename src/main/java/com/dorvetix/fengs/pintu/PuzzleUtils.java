package com.dorvetix.fengs.pintu;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.dorvetix.fengs.dhcele.config.ZaoplusConfig;
import com.dorvetix.fengs.global.api.bean.BeanDressup;
import com.dorvetix.fengs.mvp.data.DressupData;
import com.xiaopo.flying.puzzle.Area;
import com.xiaopo.flying.puzzle.Line;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;
import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Puzzle layouts and size maths for the puzzle editors.
 * <p>
 * A layout is given by its photo count, its kind (0 = slant, 1 = straight, as PuzzleLayoutFragment
 * reports it) and a theme number inside that count and kind. Every theme is a list of bands
 * (rows stacked from top to bottom, or columns from left to right), each band cut into cells;
 * slant themes tilt every cut.
 */
public class PuzzleUtils {

    /** puzzleLayoutType: slanted cuts. */
    public static final int TYPE_SLANT = 0;
    /** puzzleLayoutType: straight cuts. */
    public static final int TYPE_STRAIGHT = 1;

    /** How far (ratio of an edge) a slant cut leans to each side of its straight place. */
    private static final float SLANT_TILT = 0.08f;

    /** One theme: bands (rows or columns), the cells in each band, optional band weights. */
    private static class Theme {
        final boolean columns;
        final int[] cells;
        final float[] weights;

        Theme(boolean columns, int[] cells, float[] weights) {
            this.columns = columns;
            this.cells = cells;
            this.weights = weights;
        }
    }

    private static Theme rows(int... cells) {
        return new Theme(false, cells, null);
    }

    private static Theme cols(int... cells) {
        return new Theme(true, cells, null);
    }

    private static Theme weighted(Theme t, float... weights) {
        return new Theme(t.columns, t.cells, weights);
    }

    /** Straight themes by photo count (index = count). */
    private static final Theme[][] STRAIGHT = {
            {},
            {rows(1)},
            {cols(1, 1), rows(1, 1), weighted(rows(1, 1), 2, 1), weighted(cols(1, 1), 2, 1)},
            {rows(1, 1, 1), cols(1, 1, 1), rows(1, 2), rows(2, 1), cols(1, 2), cols(2, 1)},
            {rows(2, 2), rows(1, 1, 1, 1), cols(1, 1, 1, 1), weighted(rows(1, 3), 2, 1),
                    weighted(rows(3, 1), 1, 2), weighted(cols(1, 3), 2, 1)},
            {rows(2, 3), rows(3, 2), cols(2, 3), rows(1, 2, 2), rows(2, 1, 2), rows(1, 1, 1, 1, 1)},
            {rows(2, 2, 2), rows(3, 3), cols(3, 3), rows(1, 3, 2)},
            {rows(3, 1, 3), rows(2, 3, 2), rows(3, 4), cols(3, 4)},
            {rows(2, 2, 2, 2), rows(4, 4), rows(3, 2, 3), cols(3, 2, 3)},
            {rows(3, 3, 3), rows(4, 1, 4), rows(2, 3, 4)},
    };

    /** Slant themes by photo count (index = count). */
    private static final Theme[][] SLANT = {
            {},
            {},
            {rows(1, 1), cols(1, 1)},
            {rows(1, 1, 1), cols(1, 1, 1), rows(1, 2), cols(1, 2)},
            {rows(2, 2), rows(1, 3), cols(1, 3)},
            {rows(2, 3), cols(2, 3)},
            {rows(2, 2, 2), rows(3, 3)},
            {rows(3, 1, 3), rows(3, 4)},
            {rows(2, 2, 2, 2), rows(4, 4)},
            {rows(3, 3, 3)},
    };

    /** A layout that knows its theme number (what PuzzleAdapter reports on a pick). */
    public interface ThemeLayout {
        int getTheme();
    }

    /** Straight layout from a theme. */
    public static class StraightThemeLayout extends StraightPuzzleLayout implements ThemeLayout {
        private final Theme theme;
        private final int themeId;

        StraightThemeLayout(Theme theme, int themeId) {
            this.theme = theme;
            this.themeId = themeId;
        }

        @Override
        public int getTheme() {
            return themeId;
        }

        @Override
        public void layout() {
            Line.Direction bandCut = theme.columns ? Line.Direction.VERTICAL : Line.Direction.HORIZONTAL;
            Line.Direction cellCut = theme.columns ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL;
            int bands = theme.cells.length;
            float[] ratios = bandRatios(theme);
            for (int b = 0; b < bands - 1; b++) {
                addLine(b, bandCut, ratios[b]);
            }
            // Later bands first, so the positions of the earlier ones stay where they are.
            for (int b = bands - 1; b >= 0; b--) {
                int n = theme.cells[b];
                for (int c = 0; c < n - 1; c++) {
                    addLine(b + c, cellCut, 1f / (n - c));
                }
            }
        }
    }

    /** Slant layout from a theme: every cut leans, alternating its direction. */
    public static class SlantThemeLayout extends SlantPuzzleLayout implements ThemeLayout {
        private final Theme theme;
        private final int themeId;

        SlantThemeLayout(Theme theme, int themeId) {
            this.theme = theme;
            this.themeId = themeId;
        }

        @Override
        public int getTheme() {
            return themeId;
        }

        @Override
        public void layout() {
            Line.Direction bandCut = theme.columns ? Line.Direction.VERTICAL : Line.Direction.HORIZONTAL;
            Line.Direction cellCut = theme.columns ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL;
            int bands = theme.cells.length;
            float[] ratios = bandRatios(theme);
            for (int b = 0; b < bands - 1; b++) {
                float tilt = b % 2 == 0 ? SLANT_TILT : -SLANT_TILT;
                addLine(b, bandCut, clampRatio(ratios[b] + tilt), clampRatio(ratios[b] - tilt));
            }
            for (int b = bands - 1; b >= 0; b--) {
                int n = theme.cells[b];
                for (int c = 0; c < n - 1; c++) {
                    float r = 1f / (n - c);
                    float tilt = (b + c) % 2 == 0 ? SLANT_TILT : -SLANT_TILT;
                    addLine(b + c, cellCut, clampRatio(r + tilt), clampRatio(r - tilt));
                }
            }
        }
    }

    /** Photos stacked top to bottom, each row as high as its weight (the photo heights). */
    public static class MultiLayout extends StraightPuzzleLayout {
        private final float[] weights;

        MultiLayout(float[] weights) {
            this.weights = weights;
        }

        @Override
        public void layout() {
            float rest = 0;
            for (float w : weights) rest += w;
            for (int i = 0; i < weights.length - 1; i++) {
                float ratio = rest > 0 ? weights[i] / rest : 1f / (weights.length - i);
                addLine(i, Line.Direction.HORIZONTAL, ratio);
                rest -= weights[i];
            }
        }
    }

    /** Rectangular areas at fixed coordinates (cover pixels times the scale), whatever the view size. */
    public static class CoordinateLayout extends PuzzleLayout {
        private final List<DressupData.Area_points> points;
        private final float scaleX;
        private final float scaleY;

        CoordinateLayout(List<DressupData.Area_points> points, float scaleX, float scaleY) {
            this.points = points;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        @Override
        public void layout() {
            List<Area> areas = new ArrayList<>();
            if (points != null) {
                for (DressupData.Area_points p : points) {
                    float left = Math.min(p.getX1(), p.getX2()) * scaleX;
                    float right = Math.max(p.getX1(), p.getX2()) * scaleX;
                    float top = Math.min(p.getY1(), p.getY2()) * scaleY;
                    float bottom = Math.max(p.getY1(), p.getY2()) * scaleY;
                    areas.add(new Area(Arrays.asList(new PointF(left, top), new PointF(right, top),
                            new PointF(right, bottom), new PointF(left, bottom))));
                }
            }
            setAreas(areas);
        }
    }

    /** For each band but the last: the cut ratio of the rest of the area that band is taken from. */
    private static float[] bandRatios(Theme theme) {
        int bands = theme.cells.length;
        float[] w = new float[bands];
        float rest = 0;
        for (int i = 0; i < bands; i++) {
            w[i] = theme.weights != null && i < theme.weights.length ? theme.weights[i] : 1f;
            rest += w[i];
        }
        float[] ratios = new float[bands];
        for (int i = 0; i < bands; i++) {
            ratios[i] = rest > 0 ? w[i] / rest : 1f;
            rest -= w[i];
        }
        return ratios;
    }

    private static float clampRatio(float r) {
        return Math.max(0.05f, Math.min(0.95f, r));
    }

    /** A grid of at least count cells (for counts with no designed theme): full rows, the last one shorter. */
    private static Theme gridTheme(int count) {
        int perRow = (int) Math.ceil(Math.sqrt(count));
        int rowCount = (int) Math.ceil(count / (double) perRow);
        int[] cells = new int[rowCount];
        int left = count;
        for (int i = 0; i < rowCount; i++) {
            cells[i] = Math.min(perRow, left);
            left -= cells[i];
        }
        return rows(cells);
    }

    private static Theme[] straightThemes(int count) {
        if (count < 1) count = 1;
        if (count < STRAIGHT.length) return STRAIGHT[count];
        return new Theme[]{gridTheme(count)};
    }

    private static Theme[] slantThemes(int count) {
        if (count < 0 || count >= SLANT.length) return new Theme[0];
        return SLANT[count];
    }

    /**
     * The layout of one theme for pieceSize photos. type 0 = slant, 1 = straight; an unknown theme
     * gives theme 0, and a count without slant themes gives the straight one.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int themeId) {
        if (type == TYPE_SLANT) {
            Theme[] slant = slantThemes(pieceSize);
            if (slant.length > 0) {
                int id = themeId >= 0 && themeId < slant.length ? themeId : 0;
                return new SlantThemeLayout(slant[id], id);
            }
        }
        Theme[] straight = straightThemes(pieceSize);
        int id = themeId >= 0 && themeId < straight.length ? themeId : 0;
        return new StraightThemeLayout(straight[id], id);
    }

    /** Every layout for photoCount photos: the straight themes, then the slant ones. */
    public static List<PuzzleLayout> getPuzzleLayouts(int photoCount) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        if (photoCount < 1) return layouts;
        Theme[] straight = straightThemes(photoCount);
        for (int i = 0; i < straight.length; i++) layouts.add(new StraightThemeLayout(straight[i], i));
        Theme[] slant = slantThemes(photoCount);
        for (int i = 0; i < slant.length; i++) layouts.add(new SlantThemeLayout(slant[i], i));
        return layouts;
    }

    /** The theme number of a layout made here (0 for any other layout). */
    public static int getTheme(PuzzleLayout layout) {
        return layout instanceof ThemeLayout ? ((ThemeLayout) layout).getTheme() : 0;
    }

    /** count photos stacked in one column, each row as high as its entry in heights (equal rows where one is missing). */
    public static PuzzleLayout getMultiPuzzleLayout(Integer count, List<Float> heights) {
        int n = count == null || count < 1 ? 1 : count;
        float[] weights = new float[n];
        float sum = 0;
        int known = 0;
        for (int i = 0; i < n; i++) {
            if (heights != null && i < heights.size() && heights.get(i) != null && heights.get(i) > 0) {
                weights[i] = heights.get(i);
                sum += weights[i];
                known++;
            }
        }
        float fill = known > 0 ? sum / known : 1f;
        for (int i = 0; i < n; i++) {
            if (weights[i] <= 0) weights[i] = fill;
        }
        return new MultiLayout(weights);
    }

    /** One rectangular area per entry (corners x1,y1 / x2,y2 in cover pixels), scaled to view pixels. */
    public static PuzzleLayout getCoordinateLayout(List<DressupData.Area_points> areaPoints, float scaleX, float scaleY) {
        return new CoordinateLayout(areaPoints, scaleX, scaleY);
    }

    /**
     * The other side of a puzzle of the given ratio type (1 = 1:1, 2 = 3:4, 3 = 4:3, 4 = 9:16,
     * 5 = 16:9, as width:height). mode 0: size is the width, the height is returned; mode 1: size is
     * the height, the width is returned.
     */
    public static int getHeightByRatio(int ratioType, int size, int mode) {
        float w, h;
        switch (ratioType) {
            case 2:
                w = 3;
                h = 4;
                break;
            case 3:
                w = 4;
                h = 3;
                break;
            case 4:
                w = 9;
                h = 16;
                break;
            case 5:
                w = 16;
                h = 9;
                break;
            default:
                w = 1;
                h = 1;
                break;
        }
        return mode == 0 ? Math.round(size * h / w) : Math.round(size * w / h);
    }

    /**
     * The size ([0] width, [1] height) of a bitmap fitted into maxWidth x maxHeight, keeping its
     * aspect. With enlarge false a bitmap that already fits keeps its own size.
     */
    public static ArrayList<Float> getCenterIntoScale(Bitmap bitmap, int maxWidth, int maxHeight, boolean enlarge) {
        return getCenterIntoScale(bitmap.getWidth(), bitmap.getHeight(), maxWidth, maxHeight, enlarge);
    }

    /** As above, for a width x height rectangle. */
    public static ArrayList<Float> getCenterIntoScale(int width, int height, int maxWidth, int maxHeight, boolean enlarge) {
        ArrayList<Float> list = new ArrayList<>();
        if (width <= 0 || height <= 0) {
            list.add((float) maxWidth);
            list.add((float) maxHeight);
            return list;
        }
        float scale = Math.min(maxWidth / (float) width, maxHeight / (float) height);
        if (!enlarge && scale > 1f) scale = 1f;
        list.add(width * scale);
        list.add(height * scale);
        return list;
    }

    /** The largest size ([0] width, [1] height) with width / height = ratio inside maxWidth x maxHeight. */
    public static ArrayList<Float> getMaxWhScale(int maxWidth, int maxHeight, float ratio) {
        ArrayList<Float> list = new ArrayList<>();
        if (ratio <= 0) ratio = 1f;
        float width = maxWidth;
        float height = width / ratio;
        if (height > maxHeight) {
            height = maxHeight;
            width = height * ratio;
        }
        list.add(width);
        list.add(height);
        return list;
    }

    /**
     * width / height of a canvas ratio type, given as the ordinal of ZaoplusConfig.PhotoRatioType
     * (TYPE_1_2 = 1:2 ... as width:height). TYPE_0_0 (the photo's own ratio) and an unknown type
     * give 1, as there is no photo here to take it from.
     */
    public static double getRatio(Integer ratioType) {
        ZaoplusConfig.PhotoRatioType[] types = ZaoplusConfig.PhotoRatioType.values();
        if (ratioType == null || ratioType < 0 || ratioType >= types.length) return 1d;
        switch (types[ratioType]) {
            case TYPE_1_2:
                return 1d / 2d;
            case TYPE_2_1:
                return 2d;
            case TYPE_3_4:
                return 3d / 4d;
            case TYPE_4_3:
                return 4d / 3d;
            case TYPE_9_16:
                return 9d / 16d;
            case TYPE_16_9:
                return 16d / 9d;
            default:
                return 1d;
        }
    }

    /** The bitmap scaled to width x height (the bitmap itself when it has that size already). */
    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The 1-based cover of a template for selectedCount photos: cover n is made for n photos, so it
     * is selectedCount, at least 1 and at most the number of covers the template has.
     */
    public static int getNextCoverIndex(BeanDressup bean, Integer selectedCount) {
        int covers = 1;
        if (bean != null && bean.getData() != null && bean.getData().getOrg_covers() != null) {
            covers = Math.max(1, bean.getData().getOrg_covers().size());
        }
        int n = selectedCount == null ? 1 : selectedCount;
        return Math.max(1, Math.min(n, covers));
    }
}
