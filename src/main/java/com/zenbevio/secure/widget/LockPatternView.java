/*
 * Draws a 3x3 lock pattern grid and records the cells a finger passes through, in order, in
 * pattern, marking each one in the cellChecked table so no cell is taken twice. onTouchEvent calls
 * detectCellAt to grow the pattern, moves the live end point liveX/liveY, and redraws only the
 * area that changed; when the finger lifts, the pattern goes to the OnPatternListener. onDraw
 * reads the same list and table to paint the cell bitmaps and the connecting path, and in Animate
 * mode it replays the pattern by rewriting the table on each frame. Cell sizes come from
 * onSizeChanged, so touches and drawing depend on layout having happened first.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenbevio.secure.res.ResourceHelper;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class LockPatternView extends View {
    /**
     * Receives the pattern when the finger lifts; with no listener, a lift neither reports the
     * pattern nor changes state.
     */
    private OnPatternListener listener;

    /**
     * Animate needs at least one cell. It stamps the start time that onDraw's replay counts from,
     * starts the live end point at the first cell's centre, and clears the checked table so onDraw
     * can reveal the cells one by one. Other modes only change how cells and the path are drawn.
     */
    public final void setDisplayMode(LockPatternView.DisplayMode displayMode) {
        this.displayMode = displayMode;
        if (displayMode == LockPatternView.DisplayMode.Animate) {
            if (this.pattern.size() == 0) {
                throw new IllegalStateException("you must have a pattern to animate if you want to set the display mode to animate");
            }
            this.animationStart = SystemClock.elapsedRealtime();
            Cell cake = (Cell) this.pattern.get(0);
            this.liveX = getCenterX(cake.column);
            this.liveY = getCenterY(cake.row);
            resetGrid();
        }
        invalidate();
    }

    private boolean touchPending = false;

    /**
     * Maps a touch point to a cell and appends that cell to the pattern. It returns null when the
     * point falls outside every hit area or on a cell already taken. Each hit area is hitScale of
     * the cell, centred: with cellHeight 100, hitScale 0.6 and no padding, row 0 answers for y
     * from 20 to 80 and row 1 for y from 120 to 180, so touches in the 40 px gaps between rows hit
     * nothing.
     */
    private Cell detectCellAt(float x, float y) {
        Cell lastCell;
        Cell hitCell = null;
        float hitSize = this.cellHeight * this.hitScale;
        float hitTop = ((this.cellHeight - hitSize) / 2.0f) + ((float) getPaddingTop());
        int row = 0;
        while (true) {
            if (row == 3) {
                row = -1;
                break;
            }
            float top = hitTop + (this.cellHeight * ((float) row));
            if (y >= top && y <= top + hitSize) {
                break;
            }
            row++;
        }
        int column = 0;
        if (row >= 0) {
            float cellSize = this.cellWidth * this.hitScale;
            float left = ((this.cellWidth - cellSize) / 2.0f) + ((float) getPaddingLeft());
            while (true) {
                if (column == 3) {
                    column = -1;
                    break;
                }
                float left2 = left + (this.cellWidth * ((float) column));
                if (x >= left2 && x <= left2 + cellSize) {
                    break;
                }
                column++;
            }
            if (column >= 0) {
                // A cell already in the pattern counts as a miss, so each cell appears in the
                // pattern at most once.
                if (this.cellChecked[row][column]) {
                    column = -1;
                }
            }
            if (column >= 0) {
                hitCell = Cell.of(row, column);
            }
        }
        if (hitCell == null) {
            return null;
        }
        ArrayList<Cell> pattern = this.pattern;
        if (pattern.isEmpty()) {
            lastCell = null;
        } else {
            // a cell skipped over between the last one and the new one is added as well
            Cell parent = (Cell) pattern.get(pattern.size() - 1);
            int rowOffset = hitCell.row - parent.row;
            int columnOffset = hitCell.column - parent.column;
            int newRow = parent.row;
            int newColumn = parent.column;
            // A middle cell exists only for a jump of two along one axis paired with zero or two
            // along the other. For example, (0,0) to (0,2) gives (0,1), and (0,0) to (2,2) gives
            // (1,1), while (0,0) to (2,1) leaves both coordinates unchanged.
            if (Math.abs(rowOffset) == 2 && Math.abs(columnOffset) != 1) {
                newRow = parent.row + (rowOffset > 0 ? 1 : -1);
            }
            if (Math.abs(columnOffset) == 2 && Math.abs(rowOffset) != 1) {
                newColumn = parent.column + (columnOffset > 0 ? 1 : -1);
            }
            // When nothing was skipped, this cell equals the last pattern cell, which is already
            // checked, so the test below adds nothing.
            lastCell = Cell.of(newRow, newColumn);
        }
        if (!(lastCell == null || this.cellChecked[lastCell.row][lastCell.column])) {
            addCell(lastCell);
        }
        addCell(hitCell);
        return hitCell;
    }

    /**
     * Keeps cellChecked and pattern in step for touch input.
     */
    private void addCell(Cell cell) {
        this.cellChecked[cell.row][cell.column] = true;
        this.pattern.add(cell);
    }

    /**
     * Marks the cells in the pattern. In Animate mode, onDraw rebuilds it each frame to mark only
     * the cells revealed so far.
     */
    private boolean[][] cellChecked;
    /**
     * Cell size in pixels, a third of the padded view size, set by onSizeChanged; it is zero
     * before the first layout.
     */
    private float cellHeight;
    private float cellWidth;
    /**
     * Elapsed-realtime start of the Animate replay, set by setDisplayMode.
     */
    private long animationStart;
    /**
     * End point of the trailing line drawn from the last cell: the finger position while drawing,
     * or an interpolated point during replay. It is -1 until first set.
     */
    private float liveX;

    /**
     * In Animate mode this first rebuilds the checked table for the current replay frame. Then, in
     * every mode, it draws each of the nine cells and, unless stealth hides it, the path through
     * the pattern.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        float f2;
        float f3;
        ArrayList<Cell> pattern = this.pattern;
        int count = pattern.size();
        boolean[][] drawLookupTable = this.cellChecked;
        Cell cell;
        if (this.displayMode == LockPatternView.DisplayMode.Animate) {
            // Each replay cycle gives 700 ms to each cell plus one extra 700 ms slot in which the
            // whole pattern stays shown. With four cells the cycle is 3500 ms, and 1000 ms into it
            // shownCells is 1.
            int cycleTime = ((int) (SystemClock.elapsedRealtime() - this.animationStart)) % ((count + 1) * 700);
            int shownCells = cycleTime / 700;
            resetGrid();
            for (int i = 0; i < shownCells; i++) {
                cell = (Cell) pattern.get(i);
                drawLookupTable[cell.row][cell.column] = true;
            }
            // The live end point glides from the last revealed cell toward the next one. At 1000
            // ms it is 300/700, about 43%, of the way from cell 0 to cell 1. When shownCells is 0
            // or equals count, the point is left where it was.
            boolean betweenCells = shownCells > 0 && shownCells < count;
            if (betweenCells) {
                float percentageOfNextCircle = ((float) (cycleTime % 700)) / 700.0f;
                Cell currentCell = (Cell) pattern.get(shownCells - 1);
                float startX = getCenterX(currentCell.column);
                float startY = getCenterY(currentCell.row);
                Cell nextCell = (Cell) pattern.get(shownCells);
                float dx = (getCenterX(nextCell.column) - startX) * percentageOfNextCircle;
                float dy = (getCenterY(nextCell.row) - startY) * percentageOfNextCircle;
                this.liveX = startX + dx;
                this.liveY = dy + startY;
            }
            // Requesting another frame keeps the replay running for as long as the mode stays
            // Animate.
            invalidate();
        }
        float squareWidth = this.cellWidth;
        float squareHeight = this.cellHeight;
        this.linePaint.setStrokeWidth(this.strokeWidth);
        Path currentPath = this.path;
        // The shared path is rewound so each frame builds it from scratch.
        currentPath.rewind();
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        Bitmap bitmap;
        for (int row = 0; row < 3; row++) {
            float f4 = (((float) row) * squareHeight) + ((float) paddingTop);
            for (int column = 0; column < 3; column++) {
                int f5 = (int) (((float) paddingLeft) + (squareWidth * ((float) column)));
                int top = (int) f4;
                // A checked cell is drawn with the touch bitmap unless stealth mode hides it;
                // Wrong mode shows checked cells even in stealth.
                if (drawLookupTable[row][column] && (!this.stealthMode || this.displayMode == LockPatternView.DisplayMode.Wrong)) {
                    if (this.patternInProgress) {
                        bitmap = this.gridTouchBitmap;
                    } else if (this.displayMode == LockPatternView.DisplayMode.Wrong) {
                        bitmap = this.gridTouchBitmap;
                    } else if (this.displayMode == LockPatternView.DisplayMode.Correct || this.displayMode == LockPatternView.DisplayMode.Animate) {
                        bitmap = this.gridTouchBitmap;
                    } else {
                        throw new IllegalStateException("unknown display mode " + this.displayMode);
                    }
                } else {
                    bitmap = this.gridNormalBitmap;
                }
                // Both bitmaps are centred in the cell using the normal bitmap's size, which the
                // constructor reads.
                canvas.drawBitmap(bitmap, f5 + ((int) ((this.cellWidth - this.bitmapWidth) / 2.0f)), top + ((int) ((this.cellHeight - this.bitmapHeight) / 2.0f)), this.bitmapPaint);
            }
        }
        if (!this.stealthMode || this.displayMode == LockPatternView.DisplayMode.Wrong) {
            int k = 0;
            boolean anyCircles = false;
            // The path follows the pattern only while its cells are checked, so during replay it
            // stops at the first cell not yet revealed.
            while (k < count) {
                cell = (Cell) pattern.get(k);
                if (drawLookupTable[cell.row][cell.column]) {
                    anyCircles = true;
                    f2 = getCenterX(cell.column);
                    f3 = getCenterY(cell.row);
                    if (k == 0) {
                        currentPath.moveTo(f2, f3);
                    } else {
                        currentPath.lineTo(f2, f3);
                    }
                    k++;
                } else {
                    break;
                }
            }
            // The trailing segment to the live point is drawn only while drawing is in progress or
            // a replay is running, and only once at least one cell is on the path.
            if ((this.patternInProgress || this.displayMode == LockPatternView.DisplayMode.Animate) && anyCircles) {
                currentPath.lineTo(this.liveX, this.liveY);
            }
            canvas.drawPath(currentPath, linePaint);
        }
        boolean flag = (this.bitmapPaint.getFlags() & 2) != 0;
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setFilterBitmap(flag);
    }

    private Paint bitmapPaint = new Paint();
    /**
     * Rebuilds pattern and cellChecked from the saved string through PatternCodec. It then writes
     * the saved mode straight into the field, which skips the start-time and live-point setup that
     * setDisplayMode does for Animate.
     */
    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        LockPatternView.SavedState savedState = (LockPatternView.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        List<Cell> list = PatternCodec.decode(savedState.getPatternString());
        ArrayList<Cell> pattern = this.pattern;
        pattern.clear();
        pattern.addAll(list);
        resetGrid();
        for (Cell cell : list) {
            this.cellChecked[cell.row][cell.column] = true;
        }
        // setDisplayMode with Correct only invalidates here; the saved mode replaces it on the
        // next line.
        setDisplayMode(LockPatternView.DisplayMode.Correct);
        this.displayMode = LockPatternView.DisplayMode.values()[savedState.getDisplayModeOrdinal()];
        this.inputEnabled = savedState.isInputEnabled();
        this.stealthMode = savedState.isStealthMode();
        this.tactileFeedbackEnabled = savedState.isTactileFeedbackEnabled();
    }

    private Paint linePaint;
    private ArrayList<Cell> pattern;
    private LockPatternView.DisplayMode displayMode;
    private boolean inputEnabled;
    private boolean stealthMode;
    private boolean tactileFeedbackEnabled;
    /**
     * True while a finger is drawing. It enables the trailing live line and the narrower redraw
     * rectangle used in move events.
     */
    private boolean patternInProgress;
    /**
     * Scales the padding around the redraw rectangle in move events. A value of 0.5 gives a
     * padding of a quarter of a cell width.
     */
    private float hitFactor;
    /**
     * Fraction of each cell, per axis, that accepts touches in detectCellAt.
     */
    private float hitScale;
    private final Path path;
    /**
     * Dirty rectangle reused by move events.
     */
    private final Rect invalidRect;
    private float strokeWidth;
    private float liveY;

    /**
     * Centre of a column in view coordinates: padding, plus whole cells, plus half a cell. With
     * padding 10 and cellWidth 100, column 2 gives 10 + 200 + 50 = 260.
     */
    private float getCenterX(int column) {
        return ((float) getPaddingLeft()) + (((float) column) * this.cellWidth) + (this.cellWidth / 2.0f);
    }

    private float getCenterY(int row) {
        return ((float) getPaddingTop()) + (((float) row) * this.cellHeight) + (this.cellHeight / 2.0f);
    }

    /**
     * Clears only the checked table and leaves the pattern list intact; Animate relies on this to
     * replay the list.
     */
    private void resetGrid() {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                 this.cellChecked[row][column] = false;
            }
        }
    }

    /**
     * Empties the pattern and returns to Correct mode; patternInProgress is left for the caller to
     * set.
     */
    public final void clearPattern() {
        this.pattern.clear();
        resetGrid();
        this.displayMode = LockPatternView.DisplayMode.Correct;
        invalidate();
    }

    /**
     * Measures as a square of the smaller offered size, taking only the sizes from the specs, so
     * cells come out square when the paddings match.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int i = width < height ? width : height;
        setMeasuredDimension(i, i);
    }

    /**
     * Saves the pattern as a PatternCodec string, together with the mode ordinal and the three
     * flags; onRestoreInstanceState reverses this.
     */
    @Override
    protected final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new LockPatternView.SavedState(superState, PatternCodec.encode(this.pattern), this.displayMode.ordinal(), this.inputEnabled, this.stealthMode, this.tactileFeedbackEnabled);
    }

    private Bitmap gridNormalBitmap;
    private Bitmap gridTouchBitmap;
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * Cells take a third of the space inside the padding: with width 330 and padding 15 on each
     * side, cellWidth is 100.
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.cellWidth = ((float) ((w - getPaddingLeft()) - getPaddingRight())) / 3.0f;
        this.cellHeight = ((float) ((h - getPaddingTop()) - getPaddingBottom())) / 3.0f;
    }

    /**
     * Returns false, leaving the event unhandled, when input is switched off or the view is
     * disabled. Action codes 0 to 3 are MotionEvent's down, up, move and cancel, and each of those
     * returns true.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean z = false;
        if (this.inputEnabled) {
            if (!isEnabled()) {
                return z;
            }
        } else {
            return z;
        }
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case 0:
                // A new touch always starts a fresh pattern.
                clearPattern();
                Cell hitCell = detectCellAt(eventX, eventY);
                if (hitCell == null || this.listener == null) {
                    if (this.listener != null) {
                        this.patternInProgress = false;
                    }
                } else {
                    // Drawing counts as in progress only when the first touch hits a cell and a
                    // listener is set. The mode returns to Correct so any earlier Wrong display
                    // clears.
                    this.patternInProgress = true;
                    this.displayMode = LockPatternView.DisplayMode.Correct;
                }
                // Only the hit cell's square is redrawn.
                if (hitCell != null) {
                    float startX = getCenterX(hitCell.column);
                    float startY = getCenterY(hitCell.row);
                    float widthOffset = this.cellWidth / 2.0f;
                    float heightOffset = this.cellHeight / 2.0f;
                    invalidate((int) (startX - widthOffset), (int) (startY - heightOffset), (int) (startX + widthOffset), (int) (startY + heightOffset));
                }
                this.liveX = eventX;
                this.liveY = eventY;
                z = true;
                break;
            case 1:
                // With a non-empty pattern and a listener, the lift ends drawing and passes the
                // view's own list, not a copy. The next touch clears that list, so a listener that
                // keeps the pattern must copy it.
                if (this.pattern.isEmpty() || this.listener == null) {
                    z = true;
                    break;
                } else {
                    this.patternInProgress = false;
                    this.listener.onPatternDetected(this.pattern);
                    invalidate();
                    z = true;
                    break;
                }
            case 2:
                // Comparing the sizes before and after detection shows how many cells this move
                // added: up to two when a skipped cell is filled in.
                int patternSize = this.pattern.size();
                Cell detectedCell = detectCellAt(eventX, eventY);
                int newPatternSize = this.pattern.size();
                // When a move adds the pattern's first cell and a listener is set, drawing begins.
                if (!(detectedCell == null || this.listener == null || newPatternSize != 1)) {
                    this.patternInProgress = true;
                }
                // Moves shorter than 1% of a cell width, measured as Manhattan distance, leave the
                // live point alone; with cellWidth 200 the threshold is 2 px. Cells detected above
                // are kept even when the move is ignored.
                float fractionOfView = this.cellWidth * 0.01f;
                if (!(Math.abs(eventX - this.liveX) + Math.abs(eventY - this.liveY) > fractionOfView)) {
                    z = true;
                    break;
                }
                float oldX = this.liveX;
                float oldY = this.liveY;
                this.liveX = eventX;
                this.liveY = eventY;
                // While drawing, only the region the trailing line could have covered is redrawn.
                // That region is the box from the last cell to the new finger position joined with
                // the box to the old one, both padded by radius.
                if (this.patternInProgress && newPatternSize > 0) {
                    ArrayList<Cell> pattern = this.pattern;
                    float radius = this.cellWidth * this.hitFactor * 0.5f;
                    Cell lastCell = (Cell) pattern.get(newPatternSize - 1);
                    float lastX = getCenterX(lastCell.column);
                    float lastY = getCenterY(lastCell.row);
                    Rect invalidateRect = this.invalidRect;
                    // area between the last cell and the new touch position
                    float minX = lastX < eventX ? lastX : eventX;
                    float maxX = lastX < eventX ? eventX : lastX;
                    float minY = lastY < eventY ? lastY : eventY;
                    float maxY = lastY < eventY ? eventY : lastY;
                    invalidateRect.set((int) (minX - radius), (int) (minY - radius), (int) (maxX + radius), (int) (maxY + radius));

                    // plus the area between the last cell and the previous touch position
                    float oldMinX = lastX < oldX ? lastX : oldX;
                    float oldMaxX = lastX < oldX ? oldX : lastX;
                    float oldMinY = lastY < oldY ? lastY : oldY;
                    float oldMaxY = lastY < oldY ? oldY : lastY;
                    invalidateRect.union((int) (oldMinX - radius), (int) (oldMinY - radius), (int) (oldMaxX + radius), (int) (oldMaxY + radius));
                    // When a cell was just added, the rectangle is replaced by one spanning the
                    // new cell and the last cell from before this move, widened by half a cell on
                    // each side.
                    if (detectedCell != null) {
                        float startX = getCenterX(detectedCell.column);
                        float startY = getCenterY(detectedCell.row);
                        float endX;
                        float endY;
                        if (newPatternSize >= 2) {
                            // This index works out to patternSize - 1. For example, an old size of
                            // 2 plus a skipped cell and a hit cell gives a new size of 4 and index
                            // 1.
                            Cell previousCell = (Cell) pattern.get((newPatternSize - 1) - (newPatternSize - patternSize));
                            float previousX = getCenterX(previousCell.column);
                            float previousY = getCenterY(previousCell.row);
                            if (startX < previousX) {
                                endX = previousX;
                            } else {
                                endX = startX;
                                startX = previousX;
                            }
                            if (startY < previousY) {
                                endY = previousY;
                            } else {
                                endY = startY;
                                startY = previousY;
                            }
                        } else {
                            endX = startX;
                            endY = startY;
                        }
                        float widthOffset = this.cellWidth / 2.0f;
                        float heightOffset = this.cellHeight / 2.0f;
                        invalidateRect.set((int) (startX - widthOffset), (int) (startY - heightOffset), (int) (endX + widthOffset), (int) (endY + heightOffset));
                    }
                    invalidate(invalidateRect);
                    z = true;
                } else {
                    // When no drawing is in progress, the whole view is redrawn.
                    invalidate();
                    z = true;
                    break;
                }

                break;
            case 3:
                // Cancel discards the pattern without telling the listener.
                clearPattern();
                if (this.listener != null) {
                    this.patternInProgress = false;
                }
                z = true;
                break;
        }
        return z;
    }

    /**
     * Only a Context constructor exists, so inflation from XML, which needs an AttributeSet
     * constructor, is not supported.
     */
    public LockPatternView(Context context) {
        this(context, (byte) 0);
    }

    /**
     * Sets the defaults and loads both grid bitmaps by name through ResourceHelper; the normal
     * bitmap's dimensions are used to centre both bitmaps.
     */
    private LockPatternView(Context context, byte useless) {
        super(context, null);
        linePaint = new Paint();
        // Room for all nine cells.
        pattern = new ArrayList(9);
        cellChecked = (boolean[][]) Array.newInstance(Boolean.TYPE, new int[]{3, 3});
        liveX = -1.0f;
        liveY = -1.0f;
        displayMode = LockPatternView.DisplayMode.Correct;
        inputEnabled = true;
        stealthMode = false;
        tactileFeedbackEnabled = true;
        patternInProgress = true;
        hitFactor = 0.5f;
        hitScale = 0.6f;
        this.path = new Path();
        this.invalidRect = new Rect();
        this.strokeWidth = 20.0f;
        setClickable(true);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setDither(true);
        this.linePaint.setColor(-1426173952);
        this.linePaint.setAlpha(128);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        gridNormalBitmap = ResourceHelper.loadBitmap(context, "ll_stand_pattern_grid_normal");
        gridTouchBitmap = ResourceHelper.loadBitmap(context, "ll_stand_pattern_grid_touch");
        this.bitmapWidth = this.gridNormalBitmap.getWidth();
        this.bitmapHeight = this.gridNormalBitmap.getHeight();
    }

    /**
     * Stealth hides the checked cells and the path in every mode except Wrong. It takes effect on
     * the next redraw, which this setter does not request.
     */
    public final void setInStealthMode(boolean inStealthMode) {
        this.stealthMode = inStealthMode;
    }

    public final void setOnPatternListener(OnPatternListener patternListener) {
        this.listener = patternListener;
    }

    public final void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /** How the pattern is drawn. */
    public enum DisplayMode {
        /**
         * Saved state stores the ordinal, so reordering these constants changes which mode a saved
         * state restores.
         */
        Correct, Animate, Wrong
    }

    /** The pattern and the display settings kept across a state save. */
    static final class SavedState extends BaseSavedState {
        private final String patternString;
        private final int displayModeOrdinal;
        private final boolean inputEnabled;
        private final boolean stealthMode;
        private final boolean tactileFeedbackEnabled;

        SavedState(Parcelable superState, String patternString, int displayModeOrdinal,
                boolean inputEnabled, boolean stealthMode, boolean tactileFeedbackEnabled) {
            super(superState);
            this.patternString = patternString;
            this.displayModeOrdinal = displayModeOrdinal;
            this.inputEnabled = inputEnabled;
            this.stealthMode = stealthMode;
            this.tactileFeedbackEnabled = tactileFeedbackEnabled;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them: the string, the mode
         * ordinal, then the three flags as 0 or 1 ints.
         */
        private SavedState(Parcel in) {
            super(in);
            this.patternString = in.readString();
            this.displayModeOrdinal = in.readInt();
            this.inputEnabled = in.readInt() != 0;
            this.stealthMode = in.readInt() != 0;
            this.tactileFeedbackEnabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(patternString);
            dest.writeInt(displayModeOrdinal);
            dest.writeInt(inputEnabled ? 1 : 0);
            dest.writeInt(stealthMode ? 1 : 0);
            dest.writeInt(tactileFeedbackEnabled ? 1 : 0);
        }

        /**
         * Lets the platform rebuild the state from a Parcel during restore.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        String getPatternString() {
            return patternString;
        }

        int getDisplayModeOrdinal() {
            return displayModeOrdinal;
        }

        boolean isInputEnabled() {
            return inputEnabled;
        }

        boolean isStealthMode() {
            return stealthMode;
        }

        boolean isTactileFeedbackEnabled() {
            return tactileFeedbackEnabled;
        }
    }
}
