/*
 * Class with no state and no behaviour beyond a public no-argument constructor.
 */
package com.quarivik.supercleaner.ui;

public class EmptyHolder {

    public EmptyHolder(){}

}
