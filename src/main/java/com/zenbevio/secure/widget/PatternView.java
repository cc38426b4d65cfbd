/*
 * Draws a small 3×3 grid of indicator bitmaps, lighting the cells of a given pattern and joining
 * their centres with a semi-transparent white line. setPattern fills both the ordered cell list
 * and the selectedCells lookup, and onDraw follows the list only as far as the lookup allows;
 * animate mode uses this to replay the pattern one cell every 200 ms. onSizeChanged has to set
 * patternWidth and cellWidth before positions come out right. Across state saves the pattern is
 * kept as one byte per cell through SavedState.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;

import com.zenbevio.secure.res.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码指示控件
 */
public final class PatternView extends View {

    private Bitmap normalBitmap;
    private Bitmap focusedBitmap;

    private Paint pathPaint = new Paint();
    private Paint bitmapPaint = new Paint();

    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * Indexed [row][column]; true means the focused bitmap is drawn for that cell and the path may
     * pass through it.
     */
    private boolean[][] selectedCells = new boolean[3][3];

    /**
     * Cells in the order the line visits them; selectedCells holds the same cells as a lookup
     * table.
     */
    private ArrayList pattern = new ArrayList<Cell>(9);

    private float cellWidth;//单元格宽度
    private float cellHeight;//单元格高度
    private float patternWidth;//总宽度

    private float circleRatio = 0.5f;
    private LockPatternView.DisplayMode displayMode = LockPatternView.DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean stealthMode = false;
    private boolean useTactile = true;

    /**
     * Elapsed-realtime start of the replay; onDraw measures the animation position from it.
     */
    private long animationStartTime;

    private boolean showTouchLine = true;
    private final Path path = new Path();
    /**
     * End point of the trailing line segment; animate mode moves it between the current and next
     * cell centres.
     */
    private float touchX = -1f;
    private float touchY = -1f;

    private int verticalSpacing = 6;        //密码小圆点上下间距
    private int horizontalSpacing = 7;      //密码小圆点左右间距
    /**
     * Raw pixel height set in onMeasure; 60 stays when the screen height matches none of the cases
     * there.
     */
    private int preferredHeight = 60;       //密码键盘View高度
    final float screenHeight;          //屏幕高度
    private float strokeWidth = 5f;

    public PatternView(Context context) {
        super(context, null);

        // Read once; onMeasure compares it against fixed pixel heights.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        setClickable(true);
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setColor(Color.WHITE);
        pathPaint.setAlpha(128);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);

        normalBitmap = ResourceHelper.getBitmap(context,
                "ll_stand_patternindicator_grid_normal");
        focusedBitmap = ResourceHelper.getBitmap(context,
                "ll_stand_patternindicator_grid_focused");
        // Only the normal bitmap is measured; the focused one is drawn at the same positions.
        bitmapWidth = normalBitmap.getWidth();
        bitmapHeight = normalBitmap.getHeight();
    }

    private float getCellX(int column) {
        // Centre x of a column, using verticalSpacing as the gap between columns plus one extra
        // pixel per column. With patternWidth 300, 40-pixel bitmaps, spacing 6 and no padding,
        // column 0 gives 150 - 69 + 20 = 101 and each further column adds 47.
        return patternWidth / 2 - (bitmapWidth * 3f + verticalSpacing * 3f) / 2 + getPaddingLeft() + bitmapWidth / 2f
                + column * (float) verticalSpacing + column * (float) bitmapWidth + column - 0;
    }

    private float getCellY(int row) {
        // Centre y of a row: with 40-pixel bitmaps, horizontalSpacing 7 and no padding, row 0
        // gives 19.5 and each further row adds 7 + 40 - 1 = 46.
        return getPaddingTop() + bitmapHeight / 2f
                + row * (float) horizontalSpacing + row * (float) bitmapHeight - row - 0.5f;
    }

    private void resetCells() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selectedCells[i][j] = false;
            }
        }
    }

    /**
     * Sets the pattern explicitly (rather than waiting for the user to input a
     * pattern).
     *
     * @param pattern The pattern.
     */
    public final void setPattern(List<Cell> pattern) {
        // The cells are copied, so later changes to the caller's list don't reach the view; a row
        // or column outside 0–2 throws ArrayIndexOutOfBoundsException from the lookup.
        this.pattern.clear();
        this.pattern.addAll(pattern);
        resetCells();
        for (Cell cell : pattern) {
            selectedCells[cell.row][cell.column] = true;
        }
        invalidate();
    }

    /**
     * Clear the pattern.
     */
    public final void clearPattern() {
        // With list and lookup both empty, onDraw draws no path and only normal bitmaps.
        pattern.clear();
        resetCells();
        invalidate();
    }

    /**
     * Set the display mode of the current pattern. The animate mode requires
     * a pattern to be set.
     *
     * @param displayMode The display mode.
     */
    public final void setDisplayMode(LockPatternView.DisplayMode displayMode) {
        this.displayMode = displayMode;
        if (displayMode == LockPatternView.DisplayMode.Animate) {
            // Animate needs a first cell to start the line from, so an empty pattern is rejected.
            if (pattern.size() == 0) {
                throw new IllegalStateException("you must have a pattern to "
                        + "animate if you want to set the display mode to animate");
            }
            animationStartTime = SystemClock.elapsedRealtime();
            final Cell first = (Cell) pattern.get(0);
            touchX = getCellX(first.column);
            touchY = getCellY(first.row);
            // Clears the lookup so the replay starts with no cell lit; onDraw relights cells as
            // time passes.
            resetCells();
        }
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        final ArrayList<Cell> pattern = this.pattern;
        final int count = pattern.size();
        final boolean[][] drawLookup = selectedCells;

        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setColor(Color.WHITE);
        pathPaint.setAlpha(128);

        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        if (displayMode == LockPatternView.DisplayMode.Animate) {

            // Each cell gets 200 ms plus one extra 200 ms slot at the end. With 4 cells the cycle
            // is 1000 ms; at 650 ms three cells are lit and the line runs 50 / 200 = 25% of the
            // way from the third cell toward the fourth; from 800 ms all four stay lit until the
            // cycle restarts.
            final int oneCycle = (count + 1) * 200;
            final int spotInCycle = (int) (SystemClock.elapsedRealtime() - animationStartTime)
                    % oneCycle;
            final int numCircles = spotInCycle / 200;

            resetCells();
            for (int i = 0; i < numCircles; i++) {
                final Cell cell = (Cell) pattern.get(i);
                drawLookup[cell.row][cell.column] = true;
            }

            // If we are transitioning between two points, interpolate the
            // end point of the line.
            final boolean needToUpdateInProgressPoint = numCircles > 0
                    && numCircles < count;

            // With no cell lit or every cell lit there is no next cell to move toward, so touchX
            // and touchY keep their last value.
            if (needToUpdateInProgressPoint) {
                final float percentageOfNextCircle = ((float) (spotInCycle % 200))
                        / 200.0f;

                final Cell currentCell = (Cell) pattern.get(numCircles - 1);
                final float centerX = getCellX(currentCell.column);
                final float centerY = getCellY(currentCell.row);

                final Cell nextCell = (Cell) pattern.get(numCircles);
                final float dx = percentageOfNextCircle
                        * (getCellX(nextCell.column) - centerX);
                final float dy = percentageOfNextCircle
                        * (getCellY(nextCell.row) - centerY);
                touchX = centerX + dx;
                touchY = centerY + dy;
            }
            // Requests another frame from inside onDraw, so the replay keeps looping for as long
            // as the mode stays Animate.
            invalidate();
        }

        pathPaint.setStrokeWidth(strokeWidth);

        final Path currentPath = path;
        currentPath.rewind();

        // draw the path of the pattern (unless we are in stealth mode and
        // the pattern is not marked wrong)
        final boolean drawPath = (!stealthMode || displayMode == LockPatternView.DisplayMode.Wrong);

        if (drawPath) {
            boolean anyCircles = false;

            // draw the path through the selected cells
            for (int i = 0; i < count; i++) {
                Cell cell = (Cell) pattern.get(i);

                // only draw the part of the pattern stored in
                // the lookup table (this is only different in the case
                // of animation).
                if (!drawLookup[cell.row][cell.column]) {
                    // Stopping at the first unlit cell draws only the lit prefix; outside
                    // animation every listed cell is lit, so the whole path is drawn.
                    break;
                }
                anyCircles = true;

                float centerX = getCellX(cell.column);
                float centerY = getCellY(cell.row);
                if (i == 0) {
                    currentPath.moveTo(centerX, centerY);
                } else {
                    currentPath.lineTo(centerX, centerY);
                }
            }

            // add last in progress section
            if ((showTouchLine || displayMode == LockPatternView.DisplayMode.Animate) && anyCircles) {
                // In animate mode this is the partial segment toward the next cell.
                currentPath.lineTo(touchX, touchY);
            }

            canvas.drawPath(currentPath, pathPaint);
        }

        // draw the cells
        final float cellSize = cellWidth * this.circleRatio * 0.5f;
        pathPaint.setStrokeWidth(cellSize);

        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        float topY, leftX;
        Bitmap outerCircle = null;
        for (int i = 0; i < 3; i++) {
            // Bitmap top-left corners, shifted so the grid is centred in three cell widths with
            // integer arithmetic. With cellWidth 100, 40-pixel bitmaps and spacing 6, the shift is
            // 150 - 69 = 81, so column 0's bitmap is centred at 101, the same x getCellX gives for
            // patternWidth 300.
            topY = paddingTop + (bitmapWidth + verticalSpacing) * i;
            for (int j = 0; j < 3; j++) {
                leftX = paddingLeft + (bitmapHeight + horizontalSpacing) * j;
                outerCircle = drawLookup[i][j] ? focusedBitmap : normalBitmap;
                canvas.drawBitmap(outerCircle,
                        leftX + ((int) cellWidth * 3 / 2 - (bitmapWidth * 3 + verticalSpacing * 3) / 2),
                        topY + 0, bitmapPaint);
            }
        }

        final boolean oldFlag = (bitmapPaint.getFlags() & Paint.FILTER_BITMAP_FLAG) != 0;
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setFilterBitmap(oldFlag);
    }

    /**
     * Each cell becomes one byte row * 3 + column, from 0 to 8: row 2, column 1 is 7. A null list
     * gives an empty string.
     */
    private static String encodePattern(List pattern) {
        if (pattern != null) {
            final int count = pattern.size();
            final byte[] res = new byte[count];

            for (int i = 0; i < count; i++) {
                final Cell cell = (Cell) pattern.get(i);
                res[i] = (byte) (cell.row * 3 + cell.column);
            }

            // Values 0–8 are single-byte characters in Android's default UTF-8 charset, so
            // getBytes in onRestoreInstanceState gets back the same bytes.
            return new String(res);
        }

        return "";
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        // The state has to be the SavedState produced by onSaveInstanceState; any other Parcelable
        // fails the cast.
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        String encodePattern = ss.getSerializedPattern();

        List ct = new ArrayList();
        byte[] patternEncoded = encodePattern.getBytes();
        for (int i = 0; i < patternEncoded.length; i++) {
            byte b = patternEncoded[i];
            // Reverses the encoding: byte 7 becomes row 7 / 3 = 2, column 7 % 3 = 1.
            ct.add(Cell.of(b / 3, b % 3));
        }
        setPattern(ct);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, encodePattern(pattern));
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The view is as wide as the smaller of the two offered sizes.
        final int viewWidth = Math.min(width, height);
        // The height is picked from the exact screen pixel height, not from heightMeasureSpec:
        // 1184 or 1280 give 75, 1920 gives 110, anything above 1920 gives 120, and any other
        // height keeps the previous value.
        if (this.screenHeight == 1184f) {
            this.preferredHeight = 75;
        } else if (this.screenHeight == 1280f) {
            this.preferredHeight = 75;
        } else if (this.screenHeight == 1920f) {
            this.preferredHeight = 110;
        } else if (this.screenHeight > 1920) {
            this.preferredHeight = 120;
        }
        setMeasuredDimension(viewWidth, this.preferredHeight);//调整高度
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 调整九个圆点坐标
        final int width = w - getPaddingLeft() - getPaddingRight();
        // cellWidth drives the bitmap offset in onDraw and patternWidth the line's x coordinates,
        // so both follow every resize.
        cellWidth = width / 3.0f;
        patternWidth = width;
        final int height = h - getPaddingTop() - getPaddingBottom();
        cellHeight = height / 3.0f;
    }

    /** The pattern kept across a state save, one byte per cell. */
    static final class SavedState extends BaseSavedState {
        private final String serializedPattern;

        SavedState(Parcelable superState, String serializedPattern) {
            super(superState);
            this.serializedPattern = serializedPattern;
        }

        /**
         * Reads the string after the superclass state, the same order writeToParcel writes them
         * in.
         */
        private SavedState(Parcel in) {
            super(in);
            serializedPattern = in.readString();
        }

        String getSerializedPattern() {
            return serializedPattern;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(serializedPattern);
        }

        /**
         * The framework uses this to rebuild SavedState from a Parcel when state is restored.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
