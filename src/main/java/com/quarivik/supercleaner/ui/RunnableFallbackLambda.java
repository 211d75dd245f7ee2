package com.quarivik.supercleaner.ui;

// Removes the callback from the service, running the fallback when there is no service or the removal fails.
public final class RunnableFallbackLambda extends Lambda implements Transform<RemoteCleanService, Unit> {

	public final Runnable fallback;

	public final FileScanTask callback;

	@Override public Object invoke(Object argument) {
		final RemoteCleanService service;
		service = (RemoteCleanService) argument;
		try {
			{
				if (service == null) {
					throw null;
				}
				{
					service.removeClient(callback);
				}
			}
		} catch (Exception e) {
			fallback.run();
		}
		return Unit.INSTANCE;
	}

	public RunnableFallbackLambda(Runnable fallback, FileScanTask callback) {
		super(1);
		this.fallback = fallback;
		this.callback = callback;
	}
}
