/*
 * Base for self-typed builders that can be copied. clone and copy both call Object.clone and wrap
 * the checked exception in a RuntimeException. The copies are shallow, so they share field
 * references such as transition, which starts as DefaultTransition.INSTANCE.
 */
package com.quarivik.supercleaner.ui;

public abstract class RequestBuilder<CHILD extends RequestBuilder<CHILD, TranscodeType>, TranscodeType> implements Cloneable  {

  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  public final CHILD copy() {
    try {
      return (CHILD) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  public TranscodeTransition<? super TranscodeType> transition =
      (TranscodeTransition<? super TranscodeType>) DefaultTransition.INSTANCE;


}
