/*
 * Names the kinds of change a list of items can report, from edits and filtering to expand and
 * collapse.
 */
package com.quarivik.supercleaner.ui;

public enum ItemChangeKind {
    CHANGE,
    NO_MORE_LOAD,
    FILTER,
    UNDO,
    ADD_SUB_ITEM,
    REM_SUB_ITEM,
    MOVE,
    LINK,
    UNLINK,
    SELECTION,
    MERGE,
    SPLIT,
    EXPANDED,
    COLLAPSED;

    private ItemChangeKind() {
    }
}
