/*
 * Action that forwards one path to the clean service's onPackageSelected. A null service does
 * nothing, and exceptions are printed rather than rethrown, so the caller always gets
 * Unit.INSTANCE.
 */
package com.quarivik.supercleaner.ui;

public final class PathAction extends LambdaBase implements ActionCallback<RemoteCleanService, Unit> {
    public final String path;

    public PathAction(String path) {
        super(1);
        this.path = path;
    }

    @Override
    public Unit invoke(RemoteCleanService remoteCleanService) {
        if (remoteCleanService != null) try {
            remoteCleanService.onPackageSelected(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
