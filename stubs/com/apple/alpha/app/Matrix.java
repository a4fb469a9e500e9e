// Stand-in for the window system's matrix: a column of radio button cells, one of them selected.
// Rows are CELL_HEIGHT high.
package com.apple.alpha.app;

import com.apple.alpha.core.Array;
import com.apple.alpha.core.Rect;

import java.util.ArrayList;

public class Matrix extends Control {
    private static final float CELL_HEIGHT = 20;

    private ArrayList<Cell> cells = new ArrayList<Cell>();
    private int selectedRow = -1;

    /** The nib's rows: one button cell per title, tagged with its row, the first selected. */
    public void setCells(Array titles) {
        cells.clear();
        for (int i = 0; i < titles.count(); i++) {
            ButtonCell cell = new ButtonCell();
            cell.setTitle((String)titles.objectAtIndex(i));
            cell.setTag(i);
            cells.add(cell);
        }
        selectedRow = cells.isEmpty() ? -1 : 0;
    }

    public int numberOfRows() {
        return cells.size();
    }

    public void insertRow(int row) {
        cells.add(row, new ButtonCell());
    }

    public void removeRow(int row) {
        cells.remove(row);
        if (selectedRow >= cells.size())
            selectedRow = cells.size() - 1;
    }

    public void sizeToCells() {
        Rect frame = frame();
        frame.height = CELL_HEIGHT * cells.size();
        setFrame(frame);
    }

    public Cell cellAtLocation(int row, int column) {
        return cells.get(row);
    }

    public void selectCellAtLocation(int row, int column) {
        selectedRow = row;
    }

    public int selectedRow() {
        return selectedRow;
    }

    public Cell selectedCell() {
        return selectedRow < 0 ? null : cells.get(selectedRow);
    }

    /** Selects the row given by number or by title, then sends the action. */
    public void userEntered(String value) {
        int row = -1;
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).stringValue().equals(value) || String.valueOf(i).equals(value))
                row = i;
        }
        if (row < 0)
            throw new IllegalArgumentException(name + " has no row " + value);
        selectCellAtLocation(row, 0);
        performClick();
    }

    protected String value() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < cells.size(); i++)
            rows.append("\n    ").append(i).append(i == selectedRow ? " (*) " : " ( ) ").append(cells.get(i).stringValue());
        return rows.toString();
    }
}
