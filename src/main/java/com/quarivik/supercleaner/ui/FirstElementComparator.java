/*
 * Orders int arrays ascending by element 0; each array needs at least one element.
 */
package com.quarivik.supercleaner.ui;

import java.util.Comparator;

public class FirstElementComparator implements Comparator<int[]>{
    @Override
    public int compare(int [] v1, int v2[]){
        return v1[0] - v2[0];
    }
}
