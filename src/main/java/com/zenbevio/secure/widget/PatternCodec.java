/*
 * Converts between a list of grid cells and a string with one digit per cell, and decode reverses
 * encode.
 */
package com.zenbevio.secure.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a pattern into text and back: one digit per cell, row * 3 + column ("0".."8").
 */
public final class PatternCodec {
    /**
     * A null list gives "". Each element must be a Cell. For example, (1,2) then (0,0) gives "50".
     */
    public static String encode(List pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pattern.size(); i++) {
            Cell cell = (Cell) pattern.get(i);
            sb.append(cell.row * 3 + cell.column);
        }
        return sb.toString();
    }

    public static List<Cell> decode(String string) {
        List<Cell> result = new ArrayList<Cell>();
        if (string == null) {
            return result;
        }
        for (int i = 0; i < string.length(); i++) {
            // '5' gives 5, and then Cell.of(5/3, 5%3) is (1,2). '9' gives row 3, and '/' gives
            // column -1, so Cell.of throws on any character outside '0' to '8'.
            int b = string.charAt(i) - '0';
            result.add(Cell.of(b / 3, b % 3));
        }
        return result;
    }
}
