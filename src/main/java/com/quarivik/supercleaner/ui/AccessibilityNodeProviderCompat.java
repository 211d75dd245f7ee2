/*
 * Adapts a platform AccessibilityNodeProvider to three overridable compat-style methods. The
 * no-arg constructor picks a platform provider subclass by SDK level and passes itself in as host.
 * The platform's callbacks for node creation, actions and focus lookup are then forwarded to the
 * host's createNodeInfo, performNodeAction and findFocusNode, and the returned compat nodes are
 * unwrapped. Subclasses override those three methods, since the base versions report no node and
 * no handled action.
 */
package com.quarivik.supercleaner.ui;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityNodeProviderCompat {
    /**
     * Platform-facing provider that forwards each call to the host. A null compat node becomes a
     * null platform node instead of being unwrapped.
     */
    public static class NodeProviderBridge extends AccessibilityNodeProvider {
        public final AccessibilityNodeProviderCompat host;
        public NodeProviderBridge(AccessibilityNodeProviderCompat host) {
            this.host = host;
        }
        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat nodeInfoCompat = host.createNodeInfo(virtualViewId);
            return nodeInfoCompat == null ? null : nodeInfoCompat.unwrap();
        }
        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            if (host == null) {
                throw new NullPointerException();
            }
            return null;
        }
        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return host.performNodeAction(virtualViewId, action, arguments);
        }
    }
    /**
     * Adds focus lookup on top of the base forwarding, using the same null-to-null rule for the
     * returned node.
     */
    public static class LegacyNodeProvider extends NodeProviderBridge {
        public LegacyNodeProvider(AccessibilityNodeProviderCompat host) {
            super(host);
        }
        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat focusedNode = host.findFocusNode(focus);
            return focusedNode == null ? null : focusedNode.unwrap();
        }
    }
    /**
     * Used from API 26 (O) on, where addExtraDataToAccessibilityNodeInfo exists. This override
     * adds no extra data to the node.
     */
    public static class Api26NodeProvider extends LegacyNodeProvider {
        public Api26NodeProvider(AccessibilityNodeProviderCompat host) {
            super(host);
        }
        @Override
        public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
            if (host == null) {
                throw new NullPointerException();
            }
        }
    }
    /**
     * Holds either the bridge built by the no-arg constructor or whatever object the other
     * constructor was given. Its type is not checked.
     */
    public final Object provider;
    public AccessibilityNodeProviderCompat() {
        // On API 26 and above the Api26 subclass is built, otherwise the legacy one. Both forward
        // to this instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            provider = new Api26NodeProvider(this);
        } else {
            provider = new LegacyNodeProvider(this);
        }
    }
    /**
     * Stores the caller's object as is. No bridge is built, so this class does not route platform
     * callbacks to the three overridable methods.
     */
    public AccessibilityNodeProviderCompat(Object object) {
        this.provider = object;
    }
    /**
     * Returning null makes the bridge hand the platform a null node for this id.
     */
    public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }
    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
    public AccessibilityNodeInfoCompat findFocusNode(int focus) {
        return null;
    }
}
