/*
 * Holds the nine points of a 3x3 grid as shared instances. They are made once in a static block,
 * and of hands back the same object for each position, so two cells can be compared with ==.
 */
package com.zenbevio.secure.widget;

/**
 * One point of the 3x3 pattern grid. The nine cells are made once and shared.
 */
public final class Cell {
    public final int row;
    public final int column;

    /**
     * Indexed [row][column], each index from 0 to 2.
     */
    private static final Cell[][] cells = new Cell[3][3];

    static {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                cells[i][j] = new Cell(i, j);
            }
        }
    }

    private Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public static synchronized Cell of(int row, int column) {
        // The range check comes before the array access, so out-of-range input fails with
        // IllegalArgumentException rather than an array index error.
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            throw new IllegalArgumentException("row and column must be in 0..2");
        }
        return cells[row][column];
    }

    @Override
    public String toString() {
        return "(row=" + row + ",clmn=" + column + ")";
    }
}
