/*
 * Two-argument callback that writes the count into the countView of the host's binding and then
 * passes the selected flag to the host's onSelectionChanged. Both arguments are cast, so a wrong
 * type throws ClassCastException and a null throws NullPointerException.
 */
package com.quarivik.supercleaner.ui;

public final class CountUpdater extends FunctionBase implements TwoArgFunction<Integer, Boolean, NoValue> {
    public final host host;

    public CountUpdater(host host) {
        super(2);
        this.host = host;
    }

    @Override
    public Object invoke(Object count, Object selected) {
        int intValue = ((Number)count).intValue();
        boolean booleanValue = (Boolean)selected;
        host.binding.countView.setText(String.valueOf(intValue));
        host.onSelectionChanged(this.host, booleanValue);

        return NoValue.INSTANCE;
    }
}
