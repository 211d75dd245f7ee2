package com.quarivik.supercleaner.ui;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityNodeProviderCompat {
    public static class NodeProviderBridge extends AccessibilityNodeProvider {
        public final AccessibilityNodeProviderCompat host;
        public NodeProviderBridge(AccessibilityNodeProviderCompat host) {
            this.host = host;
        }
        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
            AccessibilityNodeInfoCompat nodeInfoCompat = host.createNodeInfo(i);
            return nodeInfoCompat == null ? null : nodeInfoCompat.unwrap();
        }
        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String str, int i) {
            if (host == null) {
                throw new NullPointerException();
            }
            return null;
        }
        @Override
        public boolean performAction(int i, int i2, Bundle bundle) {
            return host.performNodeAction(i, i2, bundle);
        }
    }
    public static class LegacyNodeProvider extends NodeProviderBridge {
        public LegacyNodeProvider(AccessibilityNodeProviderCompat host) {
            super(host);
        }
        @Override
        public AccessibilityNodeInfo findFocus(int i) {
            AccessibilityNodeInfoCompat focusedNode = host.findFocusNode(i);
            return focusedNode == null ? null : focusedNode.unwrap();
        }
    }
    public static class Api26NodeProvider extends LegacyNodeProvider {
        public Api26NodeProvider(AccessibilityNodeProviderCompat host) {
            super(host);
        }
        @Override
        public void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo info, String str, Bundle bundle) {
            if (host == null) {
                throw new NullPointerException();
            }
        }
    }
    public final Object provider;
    public AccessibilityNodeProviderCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            provider = new Api26NodeProvider(this);
        } else {
            provider = new LegacyNodeProvider(this);
        }
    }
    public AccessibilityNodeProviderCompat(Object object) {
        this.provider = object;
    }
    public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }
    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }
    public AccessibilityNodeInfoCompat findFocusNode(int i) {
        return null;
    }
}
