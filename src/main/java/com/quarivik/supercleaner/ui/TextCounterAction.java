/*
 * Two-argument callback for a CounterScreen. It shows the integer in the owner's countText, passes
 * the boolean to CounterScreen.updateAction and returns Unit.INSTANCE.
 */
package com.quarivik.supercleaner.ui;

public final class TextCounterAction extends LambdaBase implements ResultCallback<Integer, Boolean, Unit> {

  public final CounterScreen owner;

  public TextCounterAction(CounterScreen owner) {
    super(2);
    this.owner = owner;
  }

  @Override
  public Unit invoke(Integer pValue, Boolean aBoolean) {
    // Unboxing here throws NullPointerException if either argument is null.
    int value = pValue;
    boolean showAction = aBoolean;
    owner.binding.countText.setText(String.valueOf(value));
    CounterScreen.updateAction(owner, showAction);
    return Unit.INSTANCE;
  }
}
