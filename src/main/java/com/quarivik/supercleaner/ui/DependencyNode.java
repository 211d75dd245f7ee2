/*
 * Defines a named node that resolves itself against precondition and unresolved node lists.
 */
package com.quarivik.supercleaner.ui;

import java.util.List;

public interface DependencyNode {
    String getName();

    void resolve(List<DependencyNode> preConditions, List<DependencyNode> unresolved);
}
