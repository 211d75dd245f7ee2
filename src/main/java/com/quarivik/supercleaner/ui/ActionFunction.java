/*
 * Adapts a Callback<Unit> onto LambdaBase: invoke runs the wrapped action, then returns
 * Unit.INSTANCE.
 */
package com.quarivik.supercleaner.ui;

public final class ActionFunction extends LambdaBase implements Callback<Unit> {
   public final Callback<Unit> action;

   @Override
   public Object invoke() {
      this.action.invoke();
      return Unit.INSTANCE;
   }

   public ActionFunction(Callback<Unit> action) {
      super(0);
      this.action = action;
   }
}
