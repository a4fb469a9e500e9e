// Stand-in for the window system's browser, with a single column. Its delegate gives the number
// of rows and fills each cell when the column is first loaded.
package com.apple.alpha.app;

import java.util.ArrayList;

public class Browser extends Control {
    private ArrayList<BrowserCell> rows;
    private int selectedRow = -1;

    private void loadColumnZero() {
        if (rows == null) {
            rows = new ArrayList<BrowserCell>();
            Object count = askDelegate("browserNumberOfRowsInColumn", new Object[] { this, 0 });
            for (int i = 0; count != null && i < (Integer)count; i++) {
                BrowserCell cell = new BrowserCell();
                askDelegate("browserWillDisplayCell", new Object[] { this, cell, i, 0 });
                rows.add(cell);
            }
        }
    }

    public void selectRowInColumn(int row, int column) {
        loadColumnZero();
        selectedRow = row;
    }

    public Cell selectedCell() {
        loadColumnZero();
        return selectedRow < 0 ? null : rows.get(selectedRow);
    }

    /** Selects the row given by number, or by title through the delegate, then sends the action. */
    public void userEntered(String value) {
        loadColumnZero();
        int row = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).stringValue().equals(value))
                askDelegate("browserSelectCellWithStringInColumn", new Object[] { this, value, 0 });
            if (rows.get(i).stringValue().equals(value) || String.valueOf(i).equals(value))
                row = i;
        }
        if (row < 0)
            throw new IllegalArgumentException(name + " has no row " + value);
        selectRowInColumn(row, 0);
        performClick();
    }

    protected String value() {
        loadColumnZero();
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < rows.size(); i++)
            list.append("\n    ").append(i).append(i == selectedRow ? " > " : "   ").append(rows.get(i).stringValue());
        return list.toString();
    }
}
