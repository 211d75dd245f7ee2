/*
 * Holds one equation row's nonzero variable weights as a singly linked list threaded through three
 * parallel arrays, and the insert methods keep that list in ascending variable-id order.
 * removeVariable marks freed slots -1 in variableIds, and those slots are reused before the arrays
 * double in size. Each add or remove also adjusts the variable's stackDepth and, through
 * addRow/removeRow, its link to the owning equation, so both stay in step with membership. Reads
 * start at head, follow nextIndices and stop after size entries.
 */
package com.quarivik.supercleaner.ui;

import java.util.Arrays;

/**
 * Variable/weight pairs of an equation, kept as a linked list inside parallel arrays.
 */
public class SparseVariableRow implements LinearEquation.EquationRow {
    /**
     * Number of entries linked into the list; every walk stops after this many steps, even if the
     * links go further.
     */
    public int size;
    /**
     * Current array length; starts at 8 and doubles when no free slot is left.
     */
    public int capacity;
    /**
     * Reset to null when the variable it points at is removed from this row.
     */
    public EquationVariable cursor;
    /**
     * Variable id stored in each slot; removeVariable writes -1 here to mark the slot free for
     * reuse.
     */
    public int[] variableIds;
    /**
     * Slot of the next entry in list order, with -1 marking the end.
     */
    public int[] nextIndices;
    public float[] weights;
    /**
     * Slot of the first entry, or -1 when the row is empty.
     */
    public int head;
    /**
     * Highest slot handed out in sequence; once isFull is set it instead holds the most recently
     * freed slot, which the next insert tries first.
     */
    public int tail;
    /**
     * Set when sequential slots run out; slot search then switches from tail + 1 to reusing freed
     * slots.
     */
    public boolean isFull;

    public final LinearEquation owner;
    public final VariablePool variablePool;

    public SparseVariableRow(LinearEquation linearEquation, VariablePool variablePool) {
        this.size = 0;
        this.capacity = 8;
        this.cursor = null;
        this.variableIds = new int[this.capacity];
        this.nextIndices = new int[this.capacity];
        this.weights = new float[this.capacity];
        this.head = -1;
        this.tail = -1;
        this.isFull = false;
        this.owner = linearEquation;
        this.variablePool = variablePool;
    }

    /**
     * Removes the owner from each linked variable's rows, then resets the list. Array contents are
     * left in place, and with tail back at -1 the next insert starts at slot 0.
     */
    @Override
    public final void clear() {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            EquationVariable next = variablePool.variables[variableIds[current]];
            if (next != null) {
                next.removeRow(owner);
            }
            current = nextIndices[current];
        }
        head = -1;
        tail = -1;
        isFull = false;
        size = 0;
    }

    @Override
    public String toString() {
        int current = head;
        String result = "";
        int count = 0;
        while (current != -1 && count < size) {
            result = result + " -> " + weights[current]
                    + " : " + variablePool.variables[variableIds[current]];
            int next = nextIndices[current];
            count++;
            current = next;
        }
        return result;
    }

    /**
     * Scales each linked weight; a divisor of zero gives infinities or NaN under float rules.
     */
    @Override
    public void divideAll(float divisor) {
        int current = head;
        for (int i = 0; current != -1 && i < size; i++) {
            weights[current] /= divisor;
            current = nextIndices[current];
        }
    }

    /**
     * Unlinks the variable's entry and returns its weight, or 0 if the variable is absent. The
     * slot is marked -1 for reuse, and when the row is full tail moves to it so the next insert
     * takes it without a scan. detachRow decides whether the variable also drops the owner.
     */
    @Override
    public final float removeVariable(EquationVariable solverVariable, boolean detachRow) {
        if (cursor == solverVariable) {
            cursor = null;
        }
        if (head == -1) {
            return 0.0f;
        }

        int last = -1;
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            if (variableIds[current] == solverVariable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[last] = nextIndices[current];
                }
                if (detachRow) {
                    solverVariable.removeRow(owner);
                }
                solverVariable.stackDepth--;
                size--;
                variableIds[current] = -1;
                if (isFull) {
                    tail = current;
                }
                return weights[current];
            }
            int next = nextIndices[current];
            count++;
            last = current;
            current = next;
        }
        return 0.0f;
    }

    /**
     * Substitutes another equation into this one: the weight w of that equation's variable is
     * removed here, and w times each entry of its row is added. Example: x at 2 here and the other
     * row {y: 3, z: -1} for x give y: 6 and z: -2 here, and the method returns 2.
     */
    @Override
    public float updateFromRow(LinearEquation linearEquation, boolean detachRow) {
        float weight = getVariableWeight(linearEquation.variable);
        removeVariable(linearEquation.variable, detachRow);
        LinearEquation.EquationRow row = linearEquation.row;
        int size = row.getCurrentSize();
        for (int i = 0; i < size; i++) {
            EquationVariable variableAt = row.getVariableAt(i);
            addVariableValue(variableAt, row.getVariableWeight(variableAt) * weight, detachRow);
        }
        return weight;
    }

    @Override
    public boolean hasVariable(EquationVariable solverVariable) {
        int current = head;
        if (current == -1) {
            return false;
        }

        int count = 0;
        while (current != -1 && count < size) {
            if (variableIds[current] == solverVariable.id) {
                return true;
            }
            current = nextIndices[current];
            count++;
        }

        return false;
    }

    /**
     * Sets the weight outright and overwrites any existing entry; a weight of exactly 0 removes
     * the variable instead.
     */
    @Override
    public final void addVariable(EquationVariable solverVariable, float weight) {
        if (weight == 0.0f) {
            removeVariable(solverVariable, true);
            return;
        }
        // The first entry of an empty row always goes in slot 0.
        if (head == -1) {
            head = 0;
            weights[head] = weight;
            variableIds[head] = solverVariable.id;
            nextIndices[head] = -1;
            solverVariable.stackDepth++;
            solverVariable.addRow(owner);
            size++;
            if (!isFull) {
                tail++;
            }
            if (tail >= variableIds.length) {
                isFull = true;
                tail = variableIds.length - 1;
            }
            return;
        }

        // Walks the sorted list; last ends as the final entry with a smaller id, so the new entry
        // is linked right after it, or at the head if no id is smaller.
        int current = head;
        int last = -1;
        int count = 0;
        while (current != -1 && count < size) {
            if (variableIds[current] == solverVariable.id) {
                weights[current] = weight;
                return;
            }
            if (variableIds[current] < solverVariable.id) {
                last = current;
            }
            current = nextIndices[current];
            count++;
        }

        // Picks a slot. While slots are still handed out in order this is tail + 1; when full it
        // is the freed slot at tail if there is one, else any -1 slot found by a scan, else the
        // array length, which forces growth. Example: with 8 slots all used it picks 8, capacity
        // becomes 16, and the entry goes in slot 8.
        int availableIndex = tail + 1;
        if (isFull) {
            if (variableIds[tail] != -1) {
                availableIndex = variableIds.length;
            } else {
                availableIndex = tail;
            }
        }
        if (availableIndex >= variableIds.length && size < variableIds.length) {
            int i = 0;
            while (true) {
                if (i >= variableIds.length) {
                    break;
                } else if (variableIds[i] == -1) {
                    availableIndex = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        if (availableIndex >= variableIds.length) {
            availableIndex = variableIds.length;
            capacity *= 2;
            isFull = false;
            tail = availableIndex - 1;
            weights = Arrays.copyOf(weights, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableIndex] = solverVariable.id;
        weights[availableIndex] = weight;
        if (last != -1) {
            nextIndices[availableIndex] = nextIndices[last];
            nextIndices[last] = availableIndex;
        } else {
            nextIndices[availableIndex] = head;
            head = availableIndex;
        }

        solverVariable.stackDepth++;
        solverVariable.addRow(owner);
        size++;
        if (!isFull) {
            tail++;
        }
        // The row counts as full when every slot holds an entry or when tail has reached the last
        // index.
        if (size >= variableIds.length) {
            isFull = true;
        }
        if (tail >= variableIds.length) {
            isFull = true;
            tail = variableIds.length - 1;
        }
    }

    @Override
    public int getCurrentSize() {
        return size;
    }

    /**
     * The index counts positions along the list, not array slots, so each call walks from head; an
     * index past the end returns null.
     */
    @Override
    public EquationVariable getVariableAt(int index) {
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            if (count == index) {
                return variablePool.variables[variableIds[current]];
            }
            current = nextIndices[current];
            count++;
        }
        return null;
    }

    /**
     * Uses the same positional walk as getVariableAt and returns 0 when the index is past the end.
     */
    @Override
    public float getVariableValue(int index) {
        int current = head;
        int counter = 0;

        while (current != -1 && counter < size) {
            if (counter == index) {
                return weights[current];
            }
            current = nextIndices[current];
            counter++;
        }

        return 0.0f;
    }

    @Override
    public void invert() {
        int current = head;
        int n = 0;

        while (current != -1 && n < size) {
            weights[current] *= -1.0f;
            current = nextIndices[current];
            n++;
        }
    }

    @Override
    public final float getVariableWeight(EquationVariable solverVariable) {
        int current = head;
        int count = 0;
        while (current != -1 && count < size) {
            if (variableIds[current] == solverVariable.id) {
                return weights[current];
            }
            current = nextIndices[current];
            count++;
        }
        return 0.0f;
    }

    /**
     * Adds to any existing weight instead of replacing it. Increments within ±0.001 are dropped,
     * and a sum that falls in that band is snapped to 0 and its entry unlinked; e.g. 0.5 plus
     * -0.4995 gives about 0.0005, which counts as 0.
     */
    @Override
    public void addVariableValue(EquationVariable solverVariable, float weight, boolean detachRow) {
        if (weight > -0.001f && weight < 0.001f) {
            return;
        }
        if (head == -1) {
            head = 0;
            weights[head] = weight;
            variableIds[head] = solverVariable.id;
            nextIndices[head] = -1;
            solverVariable.stackDepth++;
            solverVariable.addRow(owner);
            size++;
            if (!isFull) {
                tail++;
            }
            if (tail >= variableIds.length) {
                isFull = true;
                tail = variableIds.length - 1;
            }
            return;
        }

        int current = head;
        int last = -1;
        int count = 0;
        while (current != -1 && count < size) {
            if (variableIds[current] == solverVariable.id) {
                float sum = weights[current] + weight;
                if (sum > -0.001f && sum < 0.001f) {
                    sum = 0.0f;
                }
                weights[current] = sum;
                if (sum == 0.0f) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[last] = nextIndices[current];
                    }
                    if (detachRow) {
                        solverVariable.removeRow(owner);
                    }
                    if (isFull) {
                        tail = current;
                    }
                    solverVariable.stackDepth--;
                    size--;
                }
                return;
            }
            if (variableIds[current] < solverVariable.id) {
                last = current;
            }
            current = nextIndices[current];
            count++;
        }
        // Slot choice and growth work the same way as in addVariable.
        int availableIndex = tail + 1;
        if (isFull) {
            if (variableIds[tail] != -1) {
                availableIndex = variableIds.length;
            } else {
                availableIndex = tail;
            }
        }
        if (availableIndex >= variableIds.length && size < variableIds.length) {
            int i = 0;
            while (true) {
                if (i >= variableIds.length) {
                    break;
                } else if (variableIds[i] == -1) {
                    availableIndex = i;
                    break;
                } else {
                    i++;
                }
            }
        }
        if (availableIndex >= variableIds.length) {
            availableIndex = variableIds.length;
            capacity *= 2;
            isFull = false;
            tail = availableIndex - 1;
            weights = Arrays.copyOf(weights, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableIndex] = solverVariable.id;
        weights[availableIndex] = weight;
        if (last != -1) {
            nextIndices[availableIndex] = nextIndices[last];
            nextIndices[last] = availableIndex;
        } else {
            nextIndices[availableIndex] = head;
            head = availableIndex;
        }

        solverVariable.stackDepth++;
        solverVariable.addRow(owner);
        size++;
        if (!isFull) {
            tail++;
        }
        if (tail >= variableIds.length) {
            isFull = true;
            tail = variableIds.length - 1;
        }
    }
}
