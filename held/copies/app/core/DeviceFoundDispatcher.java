/*
 * Runs a dedicated thread that turns queued device-and-channel sightings into verification jobs.
 * Each entry taken from the verifier's blocking queue is looked up as a device through the
 * connector's registry and checked against a per-entry attempt tracker kept in the verifier. If
 * the task executor is initialized, the entry is then handed to it as a VerifyTask. That task
 * checks the device on its channel and, on failure, undoes the state kept for it: the attempt
 * tracker, the search history entry and the listeners' view of the device.
 */
package app.core;

import com.amazon.whisperlink.util.Log;
import java.util.HashSet;

import org.apache.thrift.TException;

public
class DeviceFoundDispatcher extends Thread
{
	public final DiscoveryVerifier verifier;
	
	public final SearchVerifier history;
	
	public final TaskExecutor service;
	
	public final DiscoveryManager2 connector;
	
	public DeviceFoundDispatcher(DiscoveryVerifier verifier, SearchVerifier history, TaskExecutor service, DiscoveryManager2 connector)
	{
		// The thread is named and placed in the shared thread group; the four collaborators are
		// fixed here and locked individually whenever their mutable state is read or changed.
		super(ThreadUtils.THREAD_GROUP, "DeviceFoundTaskDispatcher");
		this.verifier = verifier;
		this.history = history;
		this.service = service;
		this.connector = connector;
	}
	
	@Override
	public final void run()
	{
		while (!Thread.currentThread().isInterrupted())
		{
			DeviceChannel entry;
			
			String uuid;
			
			Device device = null;
			
			boolean proceed = true;
			
			try
			{
				// Blocks until an entry arrives; catching the interrupt clears the thread's flag,
				// so the loop ends through the null check below rather than through the loop
				// condition.
				entry = (DeviceChannel) verifier.taskQueue.take();
			}
			catch (InterruptedException e)
			{
				Log.i("DeviceFoundVerifier", null, "Interrupted while waiting for next task");
				entry = null;
			}
			if (entry == null)
			{
				break;
			}
			
			uuid = entry.getUuid();
			try
			{
				// A lookup failure is only logged; device stays null and the entry is dropped
				// without touching attempt state.
				device = connector.registry.findDevice(uuid, true);
			}
			catch (TException e)
			{
				Log.i("DeviceFoundTaskDispatcher", null, "Can't get device with uuid, uuid=" + uuid);
			}
			if (device != null)
			{
				// The first sighting registers an attempt tracker; later ones ask it whether to verify again
				synchronized (verifier)
				{
					VerifyAttempt attempt = (VerifyAttempt) verifier.attempts.get(entry);
					if (attempt == null)
					{
						verifier.attempts.put(entry, new VerifyAttempt(verifier.attemptLimit));
					}
					else
					{
						proceed = attempt.allowRetry();
					}
				}
				if (proceed)
				{
					boolean initialized;
					synchronized (service)
					{
						initialized = service.initialized;
					}
					// When the executor is not yet initialized the sighting is discarded, even
					// though its attempt was already recorded above.
					if (initialized)
					{
						service.runTask(new VerifyTask(device, entry.getChannel()));
					}
				}
			}
		}	
	}
	
	public
	class VerifyTask extends TaskExecutor.Task
	{
		public final Device device;
		
		public final String channel;
		
		public VerifyTask(Device device, String channel)
		{
			super();
			this.device = device;
			this.channel = channel;
		}
		
		@Override
		public
		void runWork()
		{
			boolean success;
			
			String uuid;
			
			// The cloud channel gets the larger timeout argument, 20000 against 15000 for every
			// other channel.
			success = CastSessionManager.verify(device, channel, "cloud".equals(
					channel) ? 20000: 15000);
			
			Log.i("DeviceFoundTaskDispatcher", null, "device=" + CastSessionManager
					.describe(device) + ", channel=" + channel + ", success=" + success);
			
			uuid = device.uuid;
			if (!success)
			{
				synchronized (verifier)
				{
					// A new DeviceChannel is built as the key, so this only removes the tracker if
					// DeviceChannel compares by value; once removed, the next sighting of the pair
					// counts as a first one again.
					verifier.attempts.remove(new DeviceChannel(uuid, channel));
				}
				
				synchronized (history)
				{
					history.removeDevice(uuid, channel);
					// Non-cloud channels are queued for another search; cloud entries are only
					// removed from the history.
					if (!"cloud".equals(channel))
					{
						history.pendingSearches.add(new PendingSearch(history.config, uuid, channel));
					}
				}
				
				DiscoveryManager2 manager = DeviceFoundDispatcher.this.connector;
				// Every listener registered for this channel is told the device is lost.
				for (DiscoveryListener listener : (HashSet<DiscoveryListener>) DiscoveryManager2.listenersFor(channel))
				{
					manager.deviceLost(listener, device);
				}
			}
		}
	}
}
