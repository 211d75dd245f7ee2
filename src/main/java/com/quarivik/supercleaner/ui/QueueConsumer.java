package com.quarivik.supercleaner.ui;

/**
 * Takes items from the worker's queue and hands them to the worker until the end marker arrives.
 */
public class QueueConsumer implements Runnable {

	public final Worker owner;
	
	public QueueConsumer(Worker owner0) {
		owner = owner0;
	}
	
	@Override
	public void run() {
		while (true) {
			try {
				Object task1 = owner.queue.take();

				/*
				 * End of the current task marker.
				 */
				while (task1 != owner.endMarker) {
					final Object tasks2 = task1;
					/* The worker is processing the incoming task. */
					owner.dispatch(false, tasks2);

					task1 = owner.queue.take();
				}

			} catch (InterruptedException ierr1) {
				ierr1.printStackTrace();
				/* Keep waiting for the end marker. */
				continue;
			}

			owner.dispatch(true, null);

			/* The worker is terminated. */
			owner.activeCount.decrementAndGet();
			return;
		}

	}
}
