/*
 * Wraps a Java Class as a class reference; equals and hashCode use only the wrapped class, so two
 * wrappers of the same class compare equal.
 */
package com.quarivik.supercleaner.ui;

public final class JavaClassReference implements KClassLike {
    public final Class<?> jClass;

    @Override
    public boolean equals(Object other) {
        boolean same;
        if (other instanceof JavaClassReference && Preconditions.areEqual(this.jClass, ((JavaClassReference) other).jClass)) {
            same = true;
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public String toString() {
        // Example: for String.class this prints class java.lang.String (Kotlin reflection is not
        // available).
        return Preconditions.stringPlus(this.jClass.toString(), " (Kotlin reflection is not available)");
    }

    public JavaClassReference(Class<?> jClass, String moduleName) {
        Preconditions.checkNotNullParameter(jClass, "jClass");
        // moduleName is checked for null but not stored, so it has no effect on equality or
        // output.
        Preconditions.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
    }
}
