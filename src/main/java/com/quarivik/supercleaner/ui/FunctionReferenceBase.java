package com.quarivik.supercleaner.ui;

/** A function object that calls a method of its receiver; it keeps the receiver and the method's names. */
public abstract class FunctionReferenceBase {
    private final int arity;
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;

    public FunctionReferenceBase(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    public int getArity() {
        return arity;
    }
}
