/*
 * Tracks one variable of a linear constraint system: its identity, type, strengths and computed
 * value, plus the equations that reference it. addRow and removeRow maintain that reference list.
 * updateValue fixes the value and pushes it into each referencing equation, while removeFromSystem
 * asks each equation to drop a row; both then empty the list. reset returns the object to a blank
 * state for reuse.
 */
package com.quarivik.supercleaner.ui;

import java.util.Arrays;

public class SolverVariable {
    public static int uniqueId = 1;

    public int id = -1;
    public int definitionId = -1;
    public int strength = 0;

    public boolean isFinalValue = false;
    public float[] strengthVector = new float[9];
    public float[] goalStrengthVector = new float[9];

    /**
     * Only the first mClientEquationsCount slots are live. addRow doubles the array when it is
     * full, so the 17th row grows it from 16 to 32 slots.
     */
    public LinearEquation[] mClientEquations = new LinearEquation[16];
    public int mClientEquationsCount = 0;

    public String name;
    public Type type;

    public float computedValue;
    public int mNumClientEquations = 0;
    public boolean inGoal = false;
    public boolean inUse;
    public int index = -1;
    public float mClientEquationsReferencesAmounts = 0.0F;

    public enum Type {
        UNRESTRICTED, CONSTANT, SLACK, ERROR, UNKNOWN
    }

    public SolverVariable(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder builder;
        if (name != null) {
            builder = HashUtils.newBuilder("");
            builder.append(name);
        } else {
            builder = HashUtils.newBuilder("");
            builder.append(id);
        }
        return builder.toString();
    }

    public void updateValue(LinearSystem system, float value) {
        computedValue = value;
        isFinalValue = true;
        inGoal = false;
        index = -1;
        mClientEquationsReferencesAmounts = 0;

        // Update known value in all equations
        int count = mClientEquationsCount;
        // The loop uses the count captured above, and the list is emptied only after each
        // referencing equation has received the final value.
        definitionId = -1;
        for (int i = 0; i < count; i++) {
            mClientEquations[i].updateFromSystem(system, this, false);
        }
        mClientEquationsCount = 0;
    }

    public final void removeRow(LinearEquation equation) {
        int count = mClientEquationsCount;

        // Removes only the first match and shifts later entries left so their order is kept. If
        // there is no match, the list is unchanged.
        for (int i = 0; i < count; i++) {
            if (mClientEquations[i] == equation) {
                int j = i;
                while (j < count - 1) {
                    mClientEquations[j] = mClientEquations[j + 1];
                    j++;
                }
                mClientEquationsCount--;
                return;
            }
        }
    }

    public void reset() {
        name = null;
        type = Type.UNKNOWN;
        strength = 0;
        id = -1;
        definitionId = -1;
        computedValue = 0;
        isFinalValue = false;
        inGoal = false;
        index = -1;
        mClientEquationsReferencesAmounts = 0;
        int count = mClientEquationsCount;
        // Nulls the live slots so this variable no longer holds references to released equations.
        for (int i = 0; i < count; i++) {
            mClientEquations[i] = null;
        }
        mClientEquationsCount = 0;
        mNumClientEquations = 0;
        inUse = false;
        Arrays.fill(goalStrengthVector, 0);
    }

    public final void addRow(LinearEquation row) {
        int count = mClientEquationsCount;
        // A row that is already present is ignored, so each equation appears at most once.
        for (int i = 0; i < count; i++) if (mClientEquations[i] == row) return;

        if (count >= mClientEquations.length) mClientEquations = Arrays.copyOf(mClientEquations, mClientEquations.length * 2);

        mClientEquations[mClientEquationsCount] = row;
        mClientEquationsCount++;
    }

    public final void removeFromSystem(LinearSystem system, LinearEquation row) {
        int count = mClientEquationsCount;
        for (int i = 0; i < count; i++) {
            LinearEquation equation = mClientEquations[i];
            equation.removeFromSystem(system, row, false);
        }
        mClientEquationsCount = 0;
    }
}
