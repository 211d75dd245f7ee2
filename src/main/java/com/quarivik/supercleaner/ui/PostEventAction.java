/*
 * Reads the shared ScanSession.instance on each invoke and posts an UpdateEvent wrapping it
 * through the RemoteServiceManager singleton. A null session throws NullPointerException before
 * anything is posted.
 */
package com.quarivik.supercleaner.ui;

// Posts an UpdateEvent for the current scan session.
public final class PostEventAction extends Lambda implements Callback<Unit> {

  public static final PostEventAction INSTANCE = new PostEventAction();

  @Override  // Callback
  public Object invoke() {
    ScanSession session = ScanSession.instance;

    if (session == null) {
      throw null;
    }
    StringDecoder.decode(new byte[]{}, new byte[]{});

    RemoteServiceManager.InstanceHolder.INSTANCE.post(new UpdateEvent(session));
      return Unit.INSTANCE;
  }

  public PostEventAction() {
    super(0);
  }
}
